/*
 * Static helpers shared across screens: input checks, dp-to-pixel conversion, mapping codes to
 * string resources, building and sending content reports, showing network errors, and opening
 * companion apps or their store page. Reports run through getReportRequest, which turns a list
 * index into a reason and adds the uid of the stored login from SessionPrefs, and then
 * reportIssue, which enqueues the call through ProxyService and shows a toast when it completes.
 * handleError and openPlayStore reach other parts of the app by posting events instead of calling
 * them directly. The class holds no mutable state.
 */
package com.zalnenor.ukuleletabs2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.danimahardhika.cafebar.CafeBar;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventLaunchCustomTab;
import com.zalnenor.ukuleletabs2.events.EventSocketTimeout;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Helper {

    /**
     * A row of dashes ending in a newline, for use as a separator line in built-up text.
     */
    public static final String SEP = "------------------------------------------------\n";

    /**
     * Rejects null, text that is blank after trimming, and the literal word "null", so "  " and
     * "null" give false while " a " gives true.
     */
    public static boolean checkIfStringIsValid(String in){
        if(in != null && !in.trim().isEmpty() && !in.equals("null") && !in.equals(null)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * False for null or an empty list; the elements themselves are not looked at.
     */
    public static boolean checkIfListIsValid(List arrayList){
        if(arrayList != null && !arrayList.isEmpty()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Rounds up, so a fractional result becomes the next whole pixel: 1.3 dp at density 2.0 is
     * 2.6, which gives 3.
     */
    public static int dpToPixel(float dp, float density) {
        return (int) Math.ceil(dp * density);
    }

    /**
     * A null context makes this do nothing; the view's window token tells the input method which
     * window to hide the keyboard from.
     */
    public static void hideKeyboard(View view, Context context){
        if(context != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void themeSwipeRefreshLayout(SwipeRefreshLayout container){
        container.setColorSchemeResources(R.color.primary, R.color.golden_poppy);
    }

    public static String boldenText(String text){
        return "<b>" + text + "</b>";
    }

    /**
     * Finds a drawable by name at run time; getIdentifier returns 0 when no drawable has that
     * name.
     */
    public static int getDrawableResourceIdByName(Context context, String resourceName){
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    /**
     * A Locale with an empty language and the given region reports that country's name in the
     * default locale, so "DE" gives "Germany" on an English device.
     */
    public static String getCountryNameByIsoCode(String isoCode){
        return new Locale("", isoCode).getDisplayCountry();
    }

    /**
     * When bandwidth saving is on, an empty string is returned in place of the URL.
     */
    public static String getGlideBandwidthSave(String url){
        if(UserSettings.get().getSaveBandwith()){
            return "";
        }else{
            return url;
        }
    }

    /**
     * Only lower-case f, m and o are matched; any other letter maps to not_available, and a null
     * argument throws in the switch.
     */
    public static int getGenderResourceId(String genderLetter){
        switch (genderLetter){
            case "f":
                return R.string.female;

            case "m":
                return R.string.male;

            case "o":
                return R.string.other;

            default:
                return R.string.not_available;

        }
    }

    /**
     * The two arrays are read in parallel: the index of the first key equal to parameterKey picks
     * the value at the same index, so keys {a, b} with values {X, Y} and key b give Y. When
     * nothing matches, the fixed text N/A is returned.
     */
    public static String getItemArrayValue(Context context, int arrayKeyId, int arrayValueId, String parameterKey){
        String key = parameterKey;
        String[] keys = context.getResources().getStringArray(arrayKeyId);
        for(int i=0; i<keys.length; i++){
            if(keys[i].equals(key)){
                return context.getResources().getStringArray(arrayValueId)[i];
            }
        }

        return "N/A";
    }

    /**
     * Uses the system display density and truncates, unlike dpToPixel, which rounds up: 3 dp at
     * density 1.5 is 4.5, which becomes 4.
     */
    public static int dpToPx(int dp) {
        int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        return px;
    }

    /**
     * Type codes "1" to "3" map to the chords, mix and tab labels; any other code gives
     * not_available.
     */
    public static String getTypeText(Context context, String type){
        int stringId;
        switch (type){
            case "1":
                stringId = R.string.type_chords;
                break;
            case "2":
                stringId = R.string.type_mix;
                break;
            case "3":
                stringId = R.string.type_tab;
                break;
            default:
                stringId = R.string.not_available;
                break;
        }

        return context.getResources().getString(stringId);
    }

    /**
     * Part codes "1" to "5" map to the full, intro, solo, riff and short labels; any other code
     * gives not_available.
     */
    public static String getPartText(Context context, String type){
        int stringId;
        switch (type){
            case "1":
                stringId = R.string.part_full;
                break;
            case "2":
                stringId = R.string.part_intro;
                break;
            case "3":
                stringId = R.string.part_solo;
                break;
            case "4":
                stringId = R.string.part_riff;
                break;
            case "5":
                stringId = R.string.part_short;
                break;
            default:
                stringId = R.string.not_available;
                break;
        }

        return context.getResources().getString(stringId);
    }

    /**
     * Opens the system app-details settings screen for this app's own package, where permissions
     * and storage can be managed.
     */
    public static void openAppSettings(Context context){
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }

    /**
     * reportTypeId follows the order of the report dialog list. Any other id sends an empty
     * reason. type is one of ReportIssueRequest's TYPE_ values, naming what songId refers to.
     */
    public static ReportIssueRequest getReportRequest(int reportTypeId, String songId, String type, String comment){
        String reason;
        switch (reportTypeId){
            case 0:
                reason = "spam";
                break;

            case 1:
                reason = "nudity";
                break;

            case 2:
                reason = "abusive";
                break;

            case 3:
                reason = "other";
                break;

            default:
                reason = "";
                break;
        }

        // The uid is read from the session's stored login and turned into text before it is put
        // into the request.
        return ReportIssueRequest.newBuilder()
                .withUid(SessionPrefs.get().getUserLogin().getUid() + "")
                .withId(songId)
                .withType(type)
                .withReason(reason)
                .withComment(comment)
                .build();
    }

    /**
     * The request runs asynchronously, and the context is held by the callback until it finishes.
     * Success needs both an HTTP success code and a body status of 1; any other reply, or a
     * network failure, shows the generic error toast.
     */
    public static void reportIssue(Context context, ReportIssueRequest request){
        Call<ReportIssueResponse> responseCall = ProxyService.reportIssue(request);
        responseCall.enqueue(new Callback<ReportIssueResponse>() {
            @Override
            public void onResponse(Call<ReportIssueResponse> call, Response<ReportIssueResponse> response) {
                if(response.isSuccessful() && response.body().getStatus() == 1){
                    Toast.makeText(context, R.string.your_report_submitted, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReportIssueResponse> call, Throwable t) {
                Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A socket timeout gets a CafeBar that stays up until the user acts. RETRY posts requestCode
     * through EventSocketTimeout so listeners can tell which request timed out, and HIDE just
     * dismisses it. Any other error becomes a short toast with the text from
     * ErrorUtils.parseError.
     */
    public static void handleError(Context context, Throwable throwable, int requestCode){
        if(throwable instanceof SocketTimeoutException){
            String message = context.getString(R.string.socket_timeout_message);

            CafeBar.builder(context)
                    .content(message)
                    .maxLines(5)
                    .autoDismiss(false)
                    .positiveText("RETRY")
                    .positiveColor(Color.parseColor("#FFFFFF"))
                    .onPositive(cafeBar2 -> {
                        EventSocketTimeout.post(requestCode);
                        cafeBar2.dismiss();
                    })
                    .negativeText("HIDE")
                    .negativeColor(Color.parseColor("#fcde79"))
                    .onNegative(cafeBar2 -> {
                        cafeBar2.dismiss();
                    })
                    .show();

        }else{
            Toast.makeText(context, ErrorUtils.parseError(throwable, context), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ids 8 and 9 each select a companion package. If that package is installed, its launch intent
     * is started. Otherwise a dialog inflated from dialog_app shows that app's header image and a
     * message whose placeholder holds the app name in bold, and Continue opens the store page.
     */
    public static void showAppDialog(Activity activity, int applicationId){
        String packagaName = null;
        switch (applicationId){
            case 8:
                packagaName = "com.ukulelechords";
                break;

            case 9:
                packagaName = "com.ukuleletuner";
                break;
        }

        if(isPackageInstalled(packagaName, activity.getPackageManager())) {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packagaName);
            activity.startActivity(launchIntent);
        } else {
            String text = activity.getResources().getString(R.string.install_ukulele_app);
            RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_app, null);
            String appName = null;

            switch (applicationId){
                case 8:
                    ((ImageView) layout.findViewById(R.id.header_image)).setImageResource(R.drawable.app_chords);
                    appName = activity.getResources().getString(R.string.ukulele_app_chords);
                    break;

                case 9:
                    ((ImageView) layout.findViewById(R.id.header_image)).setImageResource(R.drawable.app_tuner);
                    appName = activity.getResources().getString(R.string.ukulele_app_tuner);
                    break;
            }


            // The b tags added by boldenText are turned into bold styling by Html.fromHtml.
            String formatted = String.format(text, boldenText(appName));
            ((TextView) layout.findViewById(R.id.content)).setText(Html.fromHtml(formatted));

            // Copied into a final local because packagaName is assigned in the switch, and the
            // lambda can only capture an effectively final variable.
            final String finalPackagaName = packagaName;
            new MaterialDialog.Builder(activity)
                    .customView(layout, false)
                    .customView(layout, false)
                    .positiveText(R.string.continue_)
                    .negativeText(R.string.cancel)
                    .negativeColor(activity.getResources().getColor(R.color.dialog_negative_button))
                    .positiveColor(activity.getResources().getColor(R.color.dialog_positive_button))
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        Helper.openPlayStore(finalPackagaName);
                    })
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .autoDismiss(false)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show();

        }
    }

    /**
     * Uses the same id-to-package mapping as showAppDialog, but goes straight to the store page
     * without asking first.
     */
    public static void openAppOrGoToPlayStore(Activity activity, int applicationId){
        String packagaName = null;
        switch (applicationId){
            case 8:
                packagaName = "com.ukulelechords";
                break;

            case 9:
                packagaName = "com.ukuleletuner";
                break;
        }

        if(isPackageInstalled(packagaName, activity.getPackageManager())) {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packagaName);
            activity.startActivity(launchIntent);
        } else {
            Helper.openPlayStore(packagaName);
        }
    }

    /**
     * Doesn't open anything itself: it posts EventLaunchCustomTab carrying the store details URL
     * for this package on the app bus, for a subscriber to show.
     */
    public static void openPlayStore(String appPackageName){
        String url = "http://play.google.com/store/apps/details?id=" + appPackageName;
        App.get().bus().post(new EventLaunchCustomTab(url));
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package isn't installed, and that
     * exception is turned into false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
