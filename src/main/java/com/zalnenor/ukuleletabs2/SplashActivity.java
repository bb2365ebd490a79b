/*
 * Chooses and opens the app's first real screen. On create it records the launch intent with the
 * shared app object, then routes. On the first run of the current version it checks migration
 * eligibility with the value 43. If that passes, it migrates the songbook and sends the user to
 * the tour instead of the main screen. The launch is registered either way. The chosen activity is
 * then started and this one finishes. The beta dialog, once confirmed, runs the same routing.
 */
package com.zalnenor.ukuleletabs2;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.util.App;

/**
 * Entry screen that decides which activity to launch first.
 */
@SuppressWarnings({"WeakerAccess"})
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.enableEdgeToEdge(getWindow());
        App.get().setRestartedLaunch(getIntent());
        // Routing currently goes straight through to startApp with no extra checks.
        checkBreakPoints();
    }

    private void checkBreakPoints() {
        startApp();
    }

    private void startApp() {
        Class<?> activityToLaunch = MainActivity.class;
        if (GlobalPrefs.get().isVeryFirstTimeRunOfCurrentVersion(this)) {
            if (GlobalPrefs.get().isIfEligibleForMigration(this, 43)) {
                activityToLaunch = TourActivity.class;
                Songbook.get().migrate(SplashActivity.this);
            }
            // This runs after the eligibility decision, whether or not migration happened.
            GlobalPrefs.get().registerAppLaunch(this);
        }

        launchApp(activityToLaunch);
    }

    public void showBetaDialog() {
        // Outside taps cannot dismiss this dialog, so OK is the only way out, and it continues
        // into the normal startup routing.
        new MaterialDialog.Builder(this)
                .title(R.string.heads_up)
                .content(R.string.beta_notice)
                .positiveText(R.string.ok)
                .titleColor(getResources().getColor(R.color.dark_red))
                .negativeColor(getResources().getColor(R.color.dialog_negative_button))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    startApp();
                })
                .canceledOnTouchOutside(false)
                .show();
    }

    private void launchApp(Class<?> activityToLaunch) {
        Intent intent = new Intent(this, activityToLaunch);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the launched screen does
        // not return here.
        finish();
    }
}
