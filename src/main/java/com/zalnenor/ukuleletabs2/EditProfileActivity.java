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
import com.zalnenor.ukuleletabs2.fragments.FragmentEditProfile;
import com.zalnenor.ukuleletabs2.preferences.Venia;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.ParentActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Own-profile editor hosting FragmentEditProfile. The fragment brings its own toolbar (installed
 * through EventConfigEntryToolbar), and its avatar upload asks here for the storage permission
 * (EventRequestPermission); once granted, EventStartPhotoUpload lets it pick and crop the photo.
 */
public class EditProfileActivity extends ParentActivity {

    private Venia mVenia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // The fragment's own toolbar is used instead.
        findViewById(R.id.host_toolbar).setVisibility(View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.host_container, new FragmentEditProfile());
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(EventConfigEntryToolbar event) {
        setSupportActionBar(event.getToolbar());
        getSupportActionBar().setTitle(event.getTitle());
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
                            // Only a grant starts the upload; a permanent denial points to the
                            // app settings, a plain denial does nothing.
                            int status = Venia.getPermissionStatus(report);
                            if (status == Venia.GRANTED) {
                                App.get().bus().post(new EventStartPhotoUpload());
                            } else if (status == Venia.PERMANENTLY_DENIED) {
                                mVenia.showSettingsDialog(EditProfileActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            mVenia.showRationaleDialog(EditProfileActivity.this, token);
                        }
                    })
                    .build();
        }
        mVenia.monitor();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
