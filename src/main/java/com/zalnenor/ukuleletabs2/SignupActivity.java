package com.zalnenor.ukuleletabs2;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.events.EventRequestPermission;
import com.zalnenor.ukuleletabs2.events.EventStartPhotoUpload;
import com.zalnenor.ukuleletabs2.fragments.FragmentSignup;
import com.zalnenor.ukuleletabs2.preferences.Venia;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.ParentActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Sign-up screen hosting FragmentSignup. Like the login screen it takes its toolbar from the
 * fragment (EventConfigEntryToolbar). The optional avatar asks here for the storage permission
 * (EventRequestPermission); once granted, EventStartPhotoUpload lets the fragment pick the photo.
 */
public class SignupActivity extends ParentActivity {

    private Venia mVenia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // The fragment's own toolbar is used instead.
        findViewById(R.id.host_toolbar).setVisibility(View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.host_container, new FragmentSignup());
        transaction.commitAllowingStateLoss();

        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down);
    }

    @Subscribe
    public void onEvent(EventConfigEntryToolbar event) {
        // The action bar calls below rely on this toolbar having been installed first.
        setSupportActionBar(event.getToolbar());
        getSupportActionBar().setTitle(event.getTitle());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Subscribe
    public void onEvent(EventRequestPermission event) {
        if (mVenia == null) {
            mVenia = Venia.newVeniaBuilder()
                    .withActivity(this)
                    .withPermissionsListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Only a grant starts the photo pick; a permanent denial points to the
                            // app settings, a plain denial does nothing.
                            int status = Venia.getPermissionStatus(report);
                            if (status == Venia.GRANTED) {
                                App.get().bus().post(new EventStartPhotoUpload());
                            } else if (status == Venia.PERMANENTLY_DENIED) {
                                mVenia.showSettingsDialog(SignupActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            mVenia.showRationaleDialog(SignupActivity.this, token);
                        }
                    })
                    .build();
        }
        mVenia.monitor();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The close icon goes through the back dispatcher so any registered back callbacks
            // run.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
