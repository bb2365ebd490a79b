/*
 * Collects a title and a message, then opens the user's email app with a message to the support
 * address, with a device-info block appended to the body. The view binding wires the send button
 * to onSendClick, which validates both fields, builds a mailto intent and launches it through
 * sendResultLauncher. When that activity returns RESULT_OK, the fragment triggers back navigation;
 * any other result code is only logged.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.TimeZone;

public class FragmentFeedbackAndSupport extends ParentFragment {

    @BindView(R.id.title)
    EditText mTitle;

    @BindView(R.id.message)
    EditText mMessage;
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created.
     */
    public final ActivityResultLauncher<Intent> sendResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    getActivity().getOnBackPressedDispatcher().onBackPressed();
                } else {
                    SLog.d("Send activity result code: " + result.getResultCode());
                }
            }
    );

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_feedback_and_support;
    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }

    @Override
    public void setViewBehaviour() {
        // A plain text class without the multi-line flag lets the keyboard show Next on the title
        // and Done on the message instead of a return key.
        mTitle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mTitle.setRawInputType(InputType.TYPE_CLASS_TEXT);

        mMessage.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mMessage.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void setupData(Bundle data) {
        super.setupData(data);
    }

    @Override
    public void setScreenName() {

    }

    @OnClick(R.id.send)
    public void onSendClick() {
        if (!isFormValid()) {
            return;
        }

        // ACTION_SENDTO with a bare mailto: URI limits resolution to apps that handle mailto
        // links. The recipient, subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{findString(R.string.support_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle.getText().toString());
        // The body is the typed message followed by getDeviceLog, which begins with two newlines
        // to separate the two.
        intent.putExtra(Intent.EXTRA_TEXT, mMessage.getText().toString() + getDeviceLog());

        try {
            // If no app can handle the intent, launch throws ActivityNotFoundException and the
            // user sees a long toast instead.
            sendResultLauncher.launch(intent);
        } catch (ActivityNotFoundException ex) {
            SLog.d("You don't have mail client installed");
            Toast.makeText(fragmentContext, "You don't have mail client installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the title first and then the message, so each tap shows at most one toast, and the
     * message is not checked while the title fails.
     */
    private boolean isFormValid() {
        if (!Helper.checkIfStringIsValid(mTitle.getText().toString())) {
            Toast.makeText(fragmentContext, findString(R.string.enter_title), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!Helper.checkIfStringIsValid(mMessage.getText().toString())) {
            Toast.makeText(fragmentContext, findString(R.string.enter_message), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Builds a block framed by dashed lines, such as "App version: …", "Android version: 33",
     * "Device: <manufacturer> <model>", "App language: …" and "Timezone: UTC" on separate lines.
     * The Android line is the SDK level number, not the release name. The block is also logged
     * through SLog before it is returned.
     */
    private String getDeviceLog() {
        StringBuilder deviceLog = new StringBuilder("\n\n");
        deviceLog.append("-------------------------------------------------------\n");
        deviceLog.append("App version: ");
        deviceLog.append(App.get().getVersionInformation(fragmentContext));
        deviceLog.append("\nAndroid version: ");
        deviceLog.append(Build.VERSION.SDK_INT);
        deviceLog.append("\nDevice: ");
        deviceLog.append(Build.MANUFACTURER)
                .append(" ")
                .append(Build.MODEL);
        deviceLog.append("\nApp language: ");
        deviceLog.append(UserSettings.get().getLanguage());
        deviceLog.append("\nTimezone: ");
        deviceLog.append(TimeZone.getDefault().getID());
        deviceLog.append("\n-------------------------------------------------------\n");
        SLog.d("deviceLog", deviceLog.toString());

        return deviceLog.toString();
    }
}
