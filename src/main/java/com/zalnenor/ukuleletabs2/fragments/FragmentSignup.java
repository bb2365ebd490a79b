/*
 * Sign-up flow. setupData posts the toolbar event and starts the country load, and the country
 * picker stays inert until that list arrives. The birth date, country and avatar pickers each
 * write one field (mBirthDate, mCountryIso, mAvatarPath). sendSignup gathers those fields with the
 * text inputs once continueClick has validated the form and found a network. The avatar takes a
 * round trip through the host: a tap posts a permission request, the host answers with
 * EventStartPhotoUpload, and that launches the cropper, whose result sets the path. Both network
 * calls are cancelled in onDestroy, and each callback drops its result if its call was cancelled.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.events.EventLaunchCustomTab;
import com.zalnenor.ukuleletabs2.events.EventRequestPermission;
import com.zalnenor.ukuleletabs2.events.EventStartPhotoUpload;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.filters.Country;
import com.zalnenor.ukuleletabs2.network.pojo.user.SignupRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen. It loads the country list for the country picker, checks the form and sends it,
 * with an optional cropped avatar, as one multipart request. A new account must be activated
 * before it can log in, so on success the login screen opens with the new credentials filled in.
 */
public class FragmentSignup extends ParentFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Sent as "mobile": the platform the account was created from.
     */
    private static final int MOBILE_TYPE_ANDROID = 1;

    /**
     * ButterKnife field binding needs these fields to be non-private, so they have package access.
     */
    @BindView(R.id.signup_toolbar)             Toolbar mToolbar;
    @BindView(R.id.scroll_view)                ScrollView mScrollView;
    @BindView(R.id.layout_avatar_upload)       RelativeLayout mLayoutAvatarUpload;
    @BindView(R.id.layout_avatar_uploaded)     RelativeLayout mLayoutAvatarUploaded;
    @BindView(R.id.username)                   EditText mUsername;
    @BindView(R.id.email)                      EditText mEmail;
    @BindView(R.id.password)                   EditText mPassword;
    @BindView(R.id.text_input_username)        TextInputLayout mUsernameLayout;
    @BindView(R.id.text_input_password)        TextInputLayout mPasswordLayout;
    @BindView(R.id.text_input_email)           TextInputLayout mEmailLayout;
    @BindView(R.id.country_avatar)             ImageView mCountryAvatar;
    @BindView(R.id.country_name)               TextView mCountryName;
    @BindView(R.id.country_pick)               ImageButton mCountryPick;
    @BindView(R.id.country_layout)             LinearLayout mCountryLayout;
    @BindView(R.id.birthdate)                  TextView mBirthdate;
    @BindView(R.id.terms_of_service)           TextView mTermsOfService;
    @BindView(R.id.radio_group)                RadioGroup mGender;
    @BindView(R.id.male)                       RadioButton mMale;
    @BindView(R.id.female)                     RadioButton mFemale;
    @BindView(R.id.progress)                   ProgressLayout mProgressLayout;

    /**
     * Parallel lists filled together in fetchCountries, so index i of the names is index i of the
     * countries; selectCountry relies on this when the dialog reports a position. Both stay null
     * until a successful load, and countryPickClick checks for that.
     */
    List<Country> mCountryList;
    List<String> mCountryNameList;
    /**
     * Server formats: birth date "yyyy-MM-dd" and country ISO code; both stay empty until picked.
     */
    private String mBirthDate = "";
    /**
     * validateData checks neither value, so sendSignup sends an empty string for whichever was
     * never picked.
     */
    private String mCountryIso = "";
    /**
     * Path of the cropped avatar, or null when none is chosen.
     */
    private String mAvatarPath;

    /**
     * Kept so onDestroy can cancel them and so the callbacks can test the stored call as well as
     * the one passed in.
     */
    Call<List<Country>> mCountryRequest;
    Call<SimpleResponse> mSignupRequest;

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_signup;
    }

    /**
     * Empty, as on the profile editor; the toolbar shows only the close icon.
     */
    @Override
    public String provideToolbarTitle() {
        return "";
    }

    @Override
    public void setViewBehaviour() {
        // The button sits inside the country row but takes its own clicks, so it opens the same
        // picker.
        mCountryPick.setOnClickListener(view -> countryPickClick());
        // The chosen-avatar layout starts hidden; from then on showAvatarChosen switches the two
        // avatar layouts together.
        mLayoutAvatarUploaded.setVisibility(View.GONE);
    }

    @Override
    public void setScreenName() {
    }

    /**
     * Nothing is posted on the bus for this screen's name; the method is intentionally empty.
     */
    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        // Posted before the country load starts, so the host can install mToolbar as the action
        // bar with the empty title.
        App.get().bus().post(new EventConfigEntryToolbar(mToolbar, provideToolbarTitle()));
        fetchCountries();
    }

    @Override
    public void onDestroy() {
        // Cancelling makes late callbacks return at their isCanceled check.
        if (mCountryRequest != null) mCountryRequest.cancel();
        if (mSignupRequest != null) mSignupRequest.cancel();
        super.onDestroy();
    }

    /**
     * The first country is preselected once the list arrives.
     */
    private void fetchCountries() {
        // Shown here and hidden in either callback, except when the call was cancelled; then the
        // callback returns before touching views.
        mProgressLayout.show();
        mCountryRequest = ProxyService.getAllCountries();
        mCountryRequest.enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                // A result for a cancelled call is dropped before it reaches views that may
                // already be gone.
                if (call.isCanceled() || (mCountryRequest != null && mCountryRequest.isCanceled())) return;

                mProgressLayout.hide();
                if (response.isSuccessful()) {
                    // Each successful reply builds new lists instead of appending to earlier ones.
                    mCountryList = new ArrayList<>();
                    mCountryNameList = new ArrayList<>();
                    // For each country with ISO code "DE", for example, the drawable looked up is
                    // flag_de; the id is stored on the country for selectCountry.
                    for (Country country : response.body()) {
                        // The flag is resolved by name, "flag_" plus the lower-cased ISO code.
                        country.setFlagResId(findDrawableId("flag_" + country.getIsoCode().toLowerCase(Locale.ROOT)));
                        mCountryList.add(country);
                        mCountryNameList.add(country.getCountry());
                    }
                    // Preselecting index 0 fills the row and mCountryIso, so a form sent without
                    // opening the picker carries the first country. An empty list leaves the row
                    // and the code empty.
                    if (!mCountryList.isEmpty()) {
                        selectCountry(0);
                    }
                } else {
                    // A non-2xx reply shows the server's "error" text, or the generic
                    // unknown-error message when the body has none.
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                if (call.isCanceled() || (mCountryRequest != null && mCountryRequest.isCanceled())) return;

                mProgressLayout.hide();
                // ErrorUtils maps unknown host or connect failures to the no-connection text and
                // timeouts to the timeout text; anything else gets the generic message.
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Updates the flag, the name and the ISO code sent to the server together. The index must be
     * valid in mCountryList, and dialog positions are, because the names list has the same order.
     */
    private void selectCountry(int index) {
        mCountryAvatar.setImageResource(mCountryList.get(index).getFlagResId());
        mCountryName.setText(mCountryList.get(index).getCountry());
        mCountryIso = mCountryList.get(index).getIsoCode();
    }

    @OnClick(R.id.country_layout)
    public void countryPickClick() {
        // The list is not loaded yet, or the load failed, so the tap does nothing.
        if (mCountryNameList == null) return;
        // The dialog opens with no item checked (-1), even when a country is already chosen.
        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.country_dialog_title)
                .items(mCountryNameList)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    // -1 means nothing was selected; the current country then stays.
                    if (which > -1) {
                        selectCountry(which);
                    }
                    // Returning true lets the dialog accept the selection.
                    return true;
                })
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * The picker opens 18 years back from today.
     */
    @OnClick(R.id.birthdate_layout)
    public void birthDateClick() {
        Calendar date = Calendar.getInstance();
        // Only the starting date moves back 18 years; month and day stay today's, and no minimum
        // or maximum is set on the dialog.
        date.set(Calendar.YEAR, date.get(Calendar.YEAR) - 18);
        new DatePickerDialog(fragmentContext, this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The month comes zero-based, the same as Calendar.MONTH.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The Calendar keeps the current time of day; only the date part is formatted below.
        calendar.set(year, month, day);
        // Locale.US keeps the server string in ASCII digits regardless of the device locale; the
        // zero-based month 4 is written as 05.
        mBirthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        // Without a locale argument the default locale is used, so the shown month name follows
        // the device language.
        mBirthdate.setText(new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime()));
    }

    /**
     * Opens the terms of service page of the website in a custom tab.
     */
    @OnClick(R.id.terms_of_service)
    public void launchTosDoc() {
        // Starts from the session's base URL with its query parameters and adds the page as a path
        // segment.
        Uri.Builder builder = SessionPrefs.get().getUrlBuilderWithQueryParameters();
        builder.appendPath("_tos.html");
        // The host opens the tab; this fragment only posts the URL.
        App.get().bus().post(new EventLaunchCustomTab(builder.build().toString()));
    }

    /**
     * This only asks the host for permission; the pick continues when EventStartPhotoUpload
     * arrives.
     */
    @OnClick(R.id.layout_avatar_upload)
    public void onAvatarUploadClick() {
        App.get().bus().post(new EventRequestPermission(EventRequestPermission.PICK_GALLERY));
    }

    /**
     * Tapping the chosen avatar drops it again.
     */
    @OnClick(R.id.layout_avatar_uploaded)
    public void onAvatarUploadedClick() {
        showAvatarChosen(null);
    }

    /**
     * The only place that keeps mAvatarPath and the two avatar layouts in step. A null path shows
     * the upload prompt; a path shows the chosen state.
     */
    private void showAvatarChosen(String path) {
        mAvatarPath = path;
        mLayoutAvatarUpload.setVisibility(path == null ? View.VISIBLE : View.GONE);
        mLayoutAvatarUploaded.setVisibility(path == null ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onStartPhotoUpload(EventStartPhotoUpload event) {
        CropImageOptions o = new CropImageOptions();
        o.imageSourceIncludeGallery = true;
        // Only the gallery is offered as a source in the cropper's picker.
        o.imageSourceIncludeCamera = false;
        // The null URI lets the cropper open its own gallery picker first.
        cropImage.launch(new CropImageContractOptions(null, o));
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created. A failed crop is only logged.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage =
            registerForActivityResult(new CropImageContract(), result -> {
                if (result.isSuccessful()) {
                    // A new path replaces any earlier avatar; sendSignup reads whatever path is
                    // set at send time.
                    showAvatarChosen(result.getUriFilePath(fragmentContext, false));
                } else {
                    SLog.d("FragmentSignup", "Crop failed: " + result.getError());
                }
            });

    @OnClick(R.id.tv_continue)
    public void continueClick() {
        // Validation runs first, so field errors show even when there is no network.
        if (!validateData()) {
            return;
        }
        // The connection is checked only after a valid form, and nothing is sent while offline.
        if (!App.get().isNetworkAvailable()) {
            Toast.makeText(fragmentContext, findString(R.string.check_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        sendSignup();
    }

    /**
     * All fields are checked so that every error shows at once.
     */
    private boolean validateData() {
        boolean valid = true;

        // checkIfStringIsValid decides what counts as filled. On success, setErrorEnabled(false)
        // clears an earlier error from a previous attempt.
        if (!Helper.checkIfStringIsValid(getTextFromEditText(mUsername))) {
            mUsernameLayout.setError(findString(R.string.username_empty));
            valid = false;
        } else {
            mUsernameLayout.setErrorEnabled(false);
        }

        // matches() requires the whole text to be an address, not just to contain one.
        if (!Patterns.EMAIL_ADDRESS.matcher(getTextFromEditText(mEmail)).matches()) {
            mEmailLayout.setError(findString(R.string.enter_email));
            valid = false;
        } else {
            mEmailLayout.setErrorEnabled(false);
        }

        if (!Helper.checkIfStringIsValid(getTextFromEditText(mPassword))) {
            mPasswordLayout.setError(findString(R.string.password_empty));
            valid = false;
        } else {
            mPasswordLayout.setErrorEnabled(false);
        }

        // The radio group has no error slot, so a missing gender is reported by toast.
        if (mGender.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(fragmentContext, findString(R.string.gender_validation_message), Toast.LENGTH_LONG).show();
            valid = false;
        }

        return valid;
    }

    private void sendSignup() {
        // Username and password are captured before the call, so the success callback passes these
        // exact values to the login screen.
        final String username = getTextFromEditText(mUsername);
        final String password = getTextFromEditText(mPassword);
        mProgressLayout.show();
        // withPart gets null when no avatar is chosen. Validation ensures a gender button is
        // checked, and any choice other than male sends 1.
        mSignupRequest = ProxyService.signup(SignupRequest.newBuilder()
                .withUsername(username)
                .withEmail(getTextFromEditText(mEmail))
                .withPassword(password)
                // Same codes as the profile editor: 0 male, 1 female.
                .withGender(mMale.isChecked() ? 0 : 1)
                .withBirthday(mBirthDate)
                .withCountry(mCountryIso)
                .withMobileType(MOBILE_TYPE_ANDROID)
                .withAppLanguage(UserSettings.get().getLanguageApi())
                .withPart(mAvatarPath == null ? null : getFileData(mAvatarPath))
                .build());
        mSignupRequest.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (call.isCanceled() || (mSignupRequest != null && mSignupRequest.isCanceled())) return;

                // Hidden on every reply that was not cancelled, before the outcome is decided.
                mProgressLayout.hide();
                // Status 1 means created, 0 refused; a non-2xx reply carries the error message.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    Toast.makeText(fragmentContext, findString(R.string.activate_account_login), Toast.LENGTH_LONG).show();
                    // The host activity is finished after login opens, so going back does not
                    // return to the filled form.
                    startActivity(IntentUtil.getLoginActivityIntent(fragmentContext, username, password));
                    requireActivity().finish();
                } else if (response.isSuccessful()) {
                    Toast.makeText(fragmentContext, findString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                if (call.isCanceled() || (mSignupRequest != null && mSignupRequest.isCanceled())) return;

                mProgressLayout.hide();
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The photo goes as part "file", labelled image/jpeg, like the profile editor's avatar upload.
     */
    private MultipartBody.Part getFileData(String path) {
        File file = new File(path);
        // The file is labelled image/jpeg whatever the cropper wrote; the part's filename is the
        // file's own name.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        return MultipartBody.Part.createFormData("file", file.getName(), fileBody);
    }
}
