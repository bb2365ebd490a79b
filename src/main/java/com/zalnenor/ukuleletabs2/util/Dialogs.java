/*
 * Builds the app's modal dialogs with the MaterialDialog builder: a restart prompt after premium
 * status changes, a two-step content report flow and a notification time picker. The report list
 * passes the chosen index and the content id to Helper.getReportRequest and Helper.reportIssue.
 * When the fourth item is chosen it opens a second dialog with a comment field first. Either way
 * the caller's ReportDialogCallback runs once the report has been handed off. The time picker
 * writes hour and minute into UserSettings before it posts the label built by
 * DateUtil.getNotificationTime, so the posted event carries the newly stored time.
 */
package com.zalnenor.ukuleletabs2.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventUpdateNotificationTime;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;

public class Dialogs {

    /**
     * The dialog can't be cancelled or dismissed by touch, and both the positive button and any
     * dismissal restart the app, so the user has no way back into the current session. The header
     * image and message are set after build() through findViewById, so dialog_subscription_changed
     * must contain header_image and content views.
     */
    public static void showRestartAfterPremiumStatusChanged(final Activity context, boolean wasPremiumActivated){

        int image;
        String message;
        if(wasPremiumActivated){
            message = context.getResources().getString(R.string.premium_activated);
            image = R.drawable.premium_activated_header;
        }else{
            message = context.getResources().getString(R.string.premium_deactivated);
            image = R.drawable.premium_deactivated_header;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_subscription_changed, false)
                .positiveText(context.getResources().getString(R.string.restart))
                .onPositive((dialog1, which) -> {
                    App.get().restartApplication(context);
                })
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .dismissListener(dialog12 -> {
                    App.get().restartApplication(context);
                })
                .build();

        ImageView imageView = (ImageView) dialog.findViewById(R.id.header_image);
        imageView.setImageResource(image);

        TextView text = (TextView) dialog.findViewById(R.id.content);
        text.setText(message);
        dialog.show();
    }

    /**
     * The single-choice list starts with nothing selected (-1). Index 3 opens the comment dialog
     * instead of sending at once, while indexes 0 to 2 send straight away with an empty comment.
     * The dialog is returned without being shown, so the caller must call show().
     */
    public static MaterialDialog showDialogReport(Context context, String contentId, String type, ReportDialogCallback callback){
        return new MaterialDialog.Builder(context)
                .title(R.string.report_content)
                .content(R.string.report_content_message)
                .items(R.array.report_values)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    if(which > -1){
                        if(which == 3){
                            showDialogReportComment(context, contentId, type, callback);
                        }else{
                            Helper.reportIssue(context, Helper.getReportRequest(which, contentId, type, ""));
                            callback.onPositivePressed();
                        }
                    }
                    return true;
                })
                .positiveText(R.string.submit_report)
                .negativeText(R.string.cancel)
                .build();
    }

    /**
     * Always sends reason index 3 with whatever text was typed; the true passed to input allows an
     * empty comment.
     */
    public static void showDialogReportComment(Context context, String contentId, String type, ReportDialogCallback callback){
        new MaterialDialog.Builder(context)
                .title(R.string.report_content)
                .content(R.string.report_content_message)
                .input(context.getString(R.string.enter_comment_optional), "", true, (dialog, input) -> {
                    Helper.reportIssue(context, Helper.getReportRequest(3, contentId, type, input.toString()));
                    callback.onPositivePressed();
                })
                .positiveText(R.string.submit_report)
                .negativeText(R.string.cancel)
                .build().show();
    }

    /**
     * With autoDismiss off and every cancel path disabled, the dialog closes only through the
     * explicit dismiss calls in the two button handlers.
     */
    public static void showTimePickerDialog(Context context){
        MaterialDialog timePickerDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_time_picker, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.time_picker);
                    int hour = timePicker.getHour();
                    int minute = timePicker.getMinute();
                    // These values are stored first because getNotificationTime reads them back
                    // from UserSettings to build the posted label.
                    UserSettings.get().setNotificationTimeHours(hour);
                    UserSettings.get().setNotificationTimeMinutes(minute);
                    EventUpdateNotificationTime.post(DateUtil.getNotificationTime());
                    dialog.dismiss();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        // The picker is set up before show(): its 12- or 24-hour mode follows the system setting,
        // and it starts at the stored notification time.
        TimePicker timePicker = (TimePicker) timePickerDialog.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(DateUtil.is24hTimeFormat());

        timePicker.setHour(UserSettings.get().getNotificationTimeHours());
        timePicker.setMinute(UserSettings.get().getNotificationTimeMinues());

        timePickerDialog.show();
    }

    /**
     * Runs once a report has been handed to Helper.reportIssue, before the server answers; the
     * outcome is shown separately as a toast.
     */
    public interface ReportDialogCallback{
        void onPositivePressed();
    }

}
