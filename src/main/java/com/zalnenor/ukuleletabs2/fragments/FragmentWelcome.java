/*
 * Welcome screen offering login, sign-up, or skipping straight to the main screen. Each choice
 * opens its activity with a slide-up animation through one helper. Only skip finishes the host
 * activity, so pressing back from login or sign-up returns here. setBackground can fill a view
 * with an image resource scaled to the screen.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnenor.ukuleletabs2.LoginActivity;
import com.zalnenor.ukuleletabs2.MainActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.SignupActivity;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

public class FragmentWelcome extends ParentFragment {

    @BindView(R.id.root)
    RelativeLayout mRoot;

    @BindView(R.id.login)
    Button mLogin;

    @BindView(R.id.signup)
    Button mSignup;

    @BindView(R.id.skip)
    TextView mSkip;

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.welcome);
    }

    public void setBackground(Context context, View object, int collector) {
        // Both sizes come from the system display metrics, so the bitmap is stretched to the full
        // screen whatever the view's size or the image's aspect ratio.
        int curScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int curScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        Bitmap resImage = BitmapFactory.decodeResource(context.getResources(), collector);
        Bitmap scaledImage = Bitmap.createScaledBitmap(resImage, curScreenWidth, curScreenHeight, true);
        Drawable draw = new BitmapDrawable(context.getResources(), scaledImage);
        object.setBackground(draw);
    }

    @Override
    public void setViewBehaviour() {

    }

    @OnClick(R.id.login)
    public void loginClick(View view) {
        startActivity(LoginActivity.class);
    }

    @OnClick(R.id.signup)
    public void signUpClick(View view) {
        startActivity(SignupActivity.class);
    }

    @OnClick(R.id.skip)
    public void skipClick() {
        startActivity(MainActivity.class);
        // Finishing takes the welcome screen off the back stack, so back from the main screen does
        // not return to it.
        getActivity().finish();
    }

    private void startActivity(Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        getActivity().startActivity(intent);
        // Must follow startActivity directly, so the new activity slides up while this one uses
        // the no_animation resource.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public void setScreenName() {

    }

}
