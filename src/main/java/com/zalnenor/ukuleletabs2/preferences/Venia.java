/*
 * Manages the external-storage write permission through the Dexter library. The Builder collects
 * the activity and listeners, the constructor builds a Dexter request for that single permission,
 * and monitor starts the check. Dexter delivers its result to the supplied
 * MultiplePermissionsListener, and getPermissionStatus turns that report into GRANTED,
 * PERMANENTLY_DENIED or DENIED. The two dialog methods let the caller ask the user again through a
 * rationale dialog, or point the user to the app settings screen.
 */
package com.zalnenor.ukuleletabs2.preferences;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.util.Helper;

import java.util.ArrayList;
import java.util.List;

public class Venia {
    private static final String PERMISSION_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * These are the status codes returned by getPermissionStatus; 0 means none of them applied.
     */
    public static final int GRANTED = 1;
    public static final int PERMANENTLY_DENIED = 2;
    public static final int DENIED = 3;

    private final Activity activity;
    private final MultiplePermissionsListener permissionsListener;
    private final PermissionRequestErrorListener errorListener;

    private DexterBuilder dexterPermissionFactory;
    /**
     * Created on the first showSettingsDialog call and reused afterwards.
     */
    private MaterialDialog settingsDialog;

    private Venia (Builder builder) {
        this.activity = builder.activity;
        this.dexterPermissionFactory = builder.dexterPermissionFactory;
        this.permissionsListener = builder.permissionsListener;
        this.errorListener = builder.errorListener;
        initializeDexterPermissionFactory();
    }

    /**
     * Requests only the storage permission and routes its results to permissionsListener. The
     * activity set on the Builder is the context Dexter is built with, so it must be set before
     * build().
     */
    private void initializeDexterPermissionFactory() {
        List<String> permissions = new ArrayList<>();
        permissions.add(PERMISSION_STORAGE);
        this.dexterPermissionFactory =
                Dexter.withContext(activity)
                        .withPermissions(permissions)
                        .withListener(this.permissionsListener)
                        .withErrorListener(error -> {
                            // Permission request errors go to the builder's error listener, if any
                            if (this.errorListener != null)
                                this.errorListener.onError(error);
                        });
    }

    public void monitor() {
        // Starts the permission check. Results arrive through the listeners given to the Builder.
        dexterPermissionFactory.check();
    }

    private static boolean isPermissionGranted(MultiplePermissionsReport report) {
        // Only the first granted response is inspected, which is enough because a single
        // permission is requested.
        return !report.getGrantedPermissionResponses().isEmpty() && report.getGrantedPermissionResponses().get(0).getPermissionName().equals(PERMISSION_STORAGE);
    }

    private static boolean isPermissionDenied(MultiplePermissionsReport report) {
        return !report.getDeniedPermissionResponses().isEmpty() && report.getDeniedPermissionResponses().get(0).getPermissionName().equals(PERMISSION_STORAGE);
    }

    private static boolean isPermissionPermanentlyDenied(MultiplePermissionsReport report) {
        return !report.getDeniedPermissionResponses().isEmpty() && report.getDeniedPermissionResponses().get(0).getPermissionName().equals(PERMISSION_STORAGE) && report.getDeniedPermissionResponses().get(0).isPermanentlyDenied();
    }

    public static int getPermissionStatus(MultiplePermissionsReport report) {
        // Permanent denial is checked before plain denial, because a permanently denied response
        // also satisfies isPermissionDenied; in the reverse order, PERMANENTLY_DENIED would never
        // be returned. A report with the storage permission in neither list yields 0.
        if (isPermissionGranted(report))
            return GRANTED;
        if (isPermissionPermanentlyDenied(report))
            return PERMANENTLY_DENIED;
        if (isPermissionDenied(report))
            return DENIED;
        return 0;
    }

    /**
     * Each button answers the Dexter token before closing the dialog: the positive button
     * continues the permission request and the negative button cancels it. Auto-dismiss and
     * outside-touch cancelling are off, leaving the two buttons as the way to answer.
     */
    public void showRationaleDialog(Context context, PermissionToken token) {
        new MaterialDialog.Builder(context)
                .content(R.string.storage_permission_description)
                .negativeText(R.string.cancel)
                .positiveText(R.string.grant)
                .title(R.string.grant_permission)
                .onPositive((dialog, which) -> {
                    token.continuePermissionRequest();
                    dialog.dismiss();
                })
                .onNegative((dialog, which) -> {
                    token.cancelPermissionRequest();
                    dialog.dismiss();
                })
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .build()
                .show();
    }

    public void showSettingsDialog(Context context) {
        // The dialog is built once, with the first context passed in, and later calls reuse it.
        // The isShowing check keeps repeated calls from showing it twice.
        if (this.settingsDialog == null) {
            this.settingsDialog = new MaterialDialog.Builder(context)
                    .content(R.string.storage_permission_description)
                    .positiveText(R.string.ok)
                    .title(R.string.open_settings)
                    .onPositive((dialog, which) -> Helper.openAppSettings(context))
                    .build();
        }
        if (!this.settingsDialog.isShowing())
            this.settingsDialog.show();
    }

    /**
     * The Builder's constructor is private, so this method is how callers obtain one.
     */
    public static Venia.Builder newVeniaBuilder() {
        return new Venia.Builder();
    }

    public final static class Builder {
        private Activity activity;
        private DexterBuilder dexterPermissionFactory;
        private MultiplePermissionsListener permissionsListener;
        private PermissionRequestErrorListener errorListener;

        private Builder() { }

        public Venia.Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Venia.Builder withPermissionsListener(MultiplePermissionsListener permissionsListener) {
            this.permissionsListener = permissionsListener;
            return this;
        }

        public Venia.Builder withErrorListener(PermissionRequestErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * Construction prepares the Dexter request immediately, using the activity and listeners
         * set so far.
         */
        public Venia build() {
            return new Venia(this);
        }
    }

}
