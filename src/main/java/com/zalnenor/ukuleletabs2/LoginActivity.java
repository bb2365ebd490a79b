/*
 * Hosts the login screen and reacts to bus events. A toolbar event installs the toolbar with a
 * close icon, and a start-activity event opens a target screen in a fresh task and finishes this
 * one. The options menu opens a password-reset dialog that is built on first use and then reused;
 * its OK button is enabled only while the typed text passes isValidEmail. Confirming sends a reset
 * request through ProxyService and shows the result as a toast. The pending call is kept in a
 * field so onDestroy can cancel it, and both callbacks return early once it is cancelled.
 */
package com.zalnenor.ukuleletabs2;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.events.EventStartActivity;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.user.ForgotPasswordRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentActivity;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends ParentActivity {

    public static final String ARGS_USERNAME = "ARGS_USERNAME";
    public static final String ARGS_PASSWORD = "ARGS_PASSWORD";
    /**
     * Holds the latest reset call; each send overwrites it, so onDestroy cancels only the most
     * recent request.
     */
    Call<SimpleResponse> mForgotPasswordRequest;
    private MaterialDialog mForgotPasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Sets the enter and exit animations for the transition that just brought this screen up.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down);
    }

    @Subscribe
    public void onEvent(EventConfigEntryToolbar event) {
        // setSupportActionBar has to run first so the getSupportActionBar calls below act on the
        // toolbar carried by the event.
        setSupportActionBar(event.getToolbar());
        getSupportActionBar().setTitle(event.getTitle());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Subscribe
    public void onEvent(EventStartActivity event) {
        Intent intent = new Intent(this, event.getActivityClass());
        // CLEAR_TASK together with NEW_TASK drops the existing task, so back from the started
        // screen cannot return to the login screen or anything under it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button, drawn as a close icon, behaves exactly like a system back press.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            case R.id.menu_forgot_password:
                showForgotPasswordDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mForgotPasswordRequest != null) {
            mForgotPasswordRequest.cancel();
        }
        super.onDestroy();
    }

    private void showForgotPasswordDialog() {
        if (mForgotPasswordDialog == null) {
            initializeForgotPasswordDialog();
        }
        mForgotPasswordDialog.show();
    }

    private void initializeForgotPasswordDialog() {
        // alwaysCallInputCallback makes the input callback run on every edit, so the positive
        // button is re-enabled or disabled live as the text becomes a valid email or stops being
        // one.
        mForgotPasswordDialog = new MaterialDialog.Builder(this)
                .title(R.string.reset_your_password)
                .content(R.string.forgot_password_info)
                .input(R.string.enter_email, R.string.text_empty, false,
                        (MaterialDialog.InputCallback) (dialog, input) ->
                                dialog.getActionButton(DialogAction.POSITIVE)
                                        .setEnabled(isValidEmail(input.toString().trim())))
                .alwaysCallInputCallback()
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    // The text is trimmed the same way it was when validated, so the address sent
                    // is the one that enabled the button.
                    sendForgotPasswordRequest(dialog.getInputEditText().getText().toString().trim());
                    dialog.dismiss();
                })
                .onNegative((dialog, which) -> {
                    // do nothing
                })
                .build();
    }

    public boolean isValidEmail(CharSequence target) {
        // Both checks must pass: Helper.checkIfStringIsValid on the string and a full match of
        // Android's EMAIL_ADDRESS pattern; leading spaces would fail the match, which is why
        // callers trim first.
        return Helper.checkIfStringIsValid(target.toString()) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void sendForgotPasswordRequest(String email) {
        ForgotPasswordRequest request = ForgotPasswordRequest.newBuilder()
                .withEmail(email)
                .build();
        // Stored before enqueue so onDestroy can cancel the call while it is still in flight.
        mForgotPasswordRequest = ProxyService.forgotPassword(request);
        mForgotPasswordRequest.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(@NonNull Call<SimpleResponse> call, @NonNull Response<SimpleResponse> response) {
                // request canceled
                if (call.isCanceled()) {
                    return;
                }
                // Also checks the stored field, which catches a cancel made through onDestroy.
                if (mForgotPasswordRequest != null && mForgotPasswordRequest.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, R.string.new_password_sent, Toast.LENGTH_SHORT).show();
                } else {
                    // For a non-2xx response, ErrorUtils turns the error body into the toast text.
                    Toast.makeText(LoginActivity.this, ErrorUtils.parseError(response.errorBody(), LoginActivity.this), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SimpleResponse> call, @NonNull Throwable t) {
                // request canceled
                if (call.isCanceled()) {
                    return;
                }
                if (mForgotPasswordRequest != null && mForgotPasswordRequest.isCanceled()) {
                    return;
                }
                Toast.makeText(LoginActivity.this, ErrorUtils.parseError(t, LoginActivity.this), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
