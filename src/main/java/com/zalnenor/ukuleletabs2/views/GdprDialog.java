/*
 * Builds a privacy-policy dialog that cannot be closed by back press or outside touch and stays
 * open until a button handler dismisses it. A Builder supplies the context, the constructor
 * creates the dialog and binds its two buttons, and showDialog displays it; accepting confirms
 * consent, declining records the refusal and ends the app.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.util.App;

public class GdprDialog {

    private final Context mContext;
    private MaterialDialog mDialog;

    private GdprDialog(Builder builder) {
        this.mContext = builder.mContext;
        initialize();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void showDialog() {
        mDialog.show();
    }

    private void initialize() {
        mDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.privacy_policy)
                .customView(R.layout.dialog_privacy_policy, true)
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        // Binds the two click handlers against the dialog's custom layout, so the dialog has to be
        // built before this call.
        ButterKnife.bind(this, mDialog.getCustomView());
    }

    @OnClick(R.id.privacy_policy_accept)
    public void onPositiveClick() {
        App.get().confirmGdprConsent();
        mDialog.dismiss();
    }

    @OnClick(R.id.privacy_policy_decline_container)
    public void onNegativeClick() {
        GlobalPrefs.get().setGDRPCanceled();
        mDialog.dismiss();
        ((AppCompatActivity)mContext).finishAffinity();
        System.exit(0);
    }

    public static final class Builder {

        private Context mContext;

        private Builder() {
        }

        public Builder withContext(Context context) {
            this.mContext = context;
            return this;
        }

        public GdprDialog build() {
            return new GdprDialog(this);
        }
    }
}
