/*
 * Runs a Venia storage permission request under Robolectric: request() builds it on a
 * WelcomeActivity, starts it with monitor(), drives the DexterActivity that this launches,
 * optionally feeding it a denial, and returns the status the listener took from Dexter's report.
 */
package com.zalnenor.ukuleletabs2.userdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.karumi.dexter.DexterActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalnenor.ukuleletabs2.WelcomeActivity;
import com.zalnenor.ukuleletabs2.preferences.Venia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The storage-permission helper (no caller in the app) reports the outcome of its Dexter
 * request through the listener, as Venia.getPermissionStatus reads the report.
 */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionTest {

    private static int request(boolean grant) {
        // A one-element array lets the anonymous listener pass its result out; it stays -1 if
        // onPermissionsChecked never runs.
        int[] status = {-1};
        Activity host = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Venia venia = Venia.newVeniaBuilder()
                .withActivity(host)
                .withPermissionsListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        status[0] = Venia.getPermissionStatus(report);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Continuing lets Dexter go on with the request after a rationale instead
                        // of waiting for an answer no test gives.
                        token.continuePermissionRequest();
                    }
                })
                .build();
        venia.monitor();

        // Dexter asks from its own transparent activity.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asked).setup().get();
        if (!grant) {
            // Stands in for the user refusing the system dialog; with grant true no result is
            // sent, and the pre-granted permission alone yields the report.
            dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        return status[0];
    }

    @Test
    public void grantedPermissionIsReportedGranted() {
        // Granted on the shadow application first, so the Dexter activity finds the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(Venia.GRANTED, request(true));
    }

    @Test
    public void refusalWithoutRationaleIsReportedPermanentlyDenied() {
        assertEquals(Venia.PERMANENTLY_DENIED, request(false));
    }
}
