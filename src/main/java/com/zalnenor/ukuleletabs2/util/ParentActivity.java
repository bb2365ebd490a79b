/*
 * Base activity that applies the LocaleManager locale to its base context and draws edge to edge.
 * It keeps the activity registered on the App event bus from onCreate until onDestroy. The empty
 * String subscriber gives every subclass at least one @Subscribe method, which EventBus requires
 * before register succeeds.
 */
package com.zalnenor.ukuleletabs2.util;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import org.greenrobot.eventbus.Subscribe;

public class ParentActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the isRegistered check lets
        // onStart and onResume re-register only when needed.
        if (!App.get().bus().isRegistered(this)) {
            App.get().bus().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!App.get().bus().isRegistered(this)) {
            App.get().bus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.get().bus().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.enableEdgeToEdge(getWindow());
        App.get().bus().register(this);
    }

    @Subscribe
    public void onEvent(String message) {}

}
