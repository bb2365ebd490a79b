package com.zalnenor.ukuleletabs2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.events.EventRequestPermission;
import com.zalnenor.ukuleletabs2.events.EventStartPhotoUpload;
import com.zalnenor.ukuleletabs2.preferences.Venia;
import com.zalnenor.ukuleletabs2.util.App;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the form screens whose fragment brings its own toolbar (installed through
 * EventConfigEntryToolbar) and may take a photo: the fragment asks here for the storage permission
 * (EventRequestPermission); once granted, EventStartPhotoUpload lets it pick the photo.
 */
public abstract class PhotoFormActivity extends HostActivity {

    private Venia mVenia;

    /**
     * Shows the form fragment; its own toolbar is used instead of the host's.
     */
    protected void hostForm(Fragment fragment) {
        host(fragment, null);
        findViewById(R.id.host_toolbar).setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(EventConfigEntryToolbar event) {
        // The action bar calls below rely on this toolbar having been installed first.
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
                            // Only a grant starts the photo pick; a permanent denial points to the
                            // app settings, a plain denial does nothing.
                            int status = Venia.getPermissionStatus(report);
                            if (status == Venia.GRANTED) {
                                App.get().bus().post(new EventStartPhotoUpload());
                            } else if (status == Venia.PERMANENTLY_DENIED) {
                                mVenia.showSettingsDialog(PhotoFormActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            mVenia.showRationaleDialog(PhotoFormActivity.this, token);
                        }
                    })
                    .build();
        }
        mVenia.monitor();
    }
}
