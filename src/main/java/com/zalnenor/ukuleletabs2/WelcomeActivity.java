/*
 * Shows the welcome layout drawn behind a transparent status bar, and turns a Back press into a
 * move to the main screen.
 */
package com.zalnenor.ukuleletabs2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;

import com.zalnenor.ukuleletabs2.util.ParentActivity;

public class WelcomeActivity extends ParentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);

    View decor = getWindow().getDecorView();
    // The window has to draw the system bar backgrounds itself for the status bar color set below
    // to take effect.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_transparent));
    // These flags let the content extend under the status bar while keeping its insets stable.
    decor.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    // The callback is created enabled and is tied to this activity's lifecycle, so it replaces the
    // default Back behaviour while the activity is alive.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        startMainActivity();
      }
    });
  }

  private void startMainActivity() {
    startActivity(new Intent(this, MainActivity.class));
    // Finishing removes this screen from the back stack, so pressing Back on the main screen does
    // not return here.
    finish();
  }
}
