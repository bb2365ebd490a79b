/*
 * Shows user profile details supplied by the host activity in a RecyclerView, tinted with a colour
 * passed in the arguments. onAttach casts the context to Communicator, and extractArguments reads
 * the tint. setupData pulls the UserInfoDetailResponse and builds a UserProfileAdapter. Resume,
 * pause and destroy are forwarded to that adapter, and each forward is skipped when no adapter was
 * built.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.user_profile.UserProfileAdapter;
import com.zalnenor.ukuleletabs2.network.pojo.data.user_info.UserInfoDetailResponse;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

public class FragmentUserProfile extends ParentFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private UserInfoDetailResponse mUserInfoDetailResponse;

    UserProfileAdapter mAdapter;

    int mTintColor;

    private Communicator mCommunicator;

    /**
     * The tint travels in the arguments Bundle under ARGS_TINT_COLOR, so it is kept when the
     * system recreates the fragment; extractArguments reads it back.
     */
    public static FragmentUserProfile newInstance(int tintColor) {
        Bundle args = new Bundle();
        args.putInt("ARGS_TINT_COLOR", tintColor);
        FragmentUserProfile fragment = new FragmentUserProfile();
        fragment.setArguments(args);
        return fragment;
    }

    public interface Communicator {
        UserInfoDetailResponse requestUserInfo();
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.user_profile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Communicator, otherwise this cast throws
        // ClassCastException at attach time.
        mCommunicator = (Communicator) context;
    }

    @Override
    public void setViewBehaviour() {
    }

    @Override
    public void setupData(Bundle arg) {
        super.setupData(arg);
        mUserInfoDetailResponse = mCommunicator.requestUserInfo();
        updateUi(mUserInfoDetailResponse);
    }

    private void updateUi(UserInfoDetailResponse userInfoDetailResponse) {
        // With a null response or null infos, no adapter is set, the list stays empty and mAdapter
        // stays null.
        if (userInfoDetailResponse != null && userInfoDetailResponse.getInfos() != null) {
            mAdapter = new UserProfileAdapter(userInfoDetailResponse, mTintColor, fragmentContext);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void extractArguments() {
        super.extractArguments();
        // Bundle.getInt yields 0 when the key is absent, so a fragment not made through
        // newInstance gets a tint of 0.
        mTintColor = getArguments().getInt("ARGS_TINT_COLOR");
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.resume();
        }
    }

    @Override
    public void onPause() {
        // The adapter is paused before the fragment's own pause and resumed only after
        // super.onResume, so it is active only while the fragment is resumed.
        if (mAdapter != null) {
            mAdapter.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        super.onDestroy();
    }

}
