/*
 * Screen where the user removes ads, either through a paid subscription started by BillingManager
 * or through an unlock granted when Fomento reports eligibility, with ukecoins earned from
 * rewarded videos. Coin balance, free units, premium state and expiry are all read from the
 * Fomento singleton. setupData fills in the coin count and button caption, then updateUi picks the
 * header and the visible controls from the premium and subscription state. Subscription results
 * arrive as EventSubscriptionResult on the event bus and may come from any thread, so their UI
 * work is posted with runOnUiThread.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.danimahardhika.cafebar.CafeBar;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventSubscriptionResult;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.BillingManager;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.views.AdDecorView;

import org.greenrobot.eventbus.Subscribe;

public class FragmentRemoveAds extends ParentFragment {
    @BindView(R.id.subscribe_header)
    RelativeLayout mHeaderRoot;
    @BindView(R.id.header_image)
    ImageView mHeaderIcon;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_message)
    TextView mHeaderMessage;
    @BindView(R.id.subscription_purchased)
    ImageView mSubscriptionPurchased;
    @BindView(R.id.subscribe_text)
    TextView mSubscribeText;
    @BindView(R.id.subscribe_button)
    Button mSubscribe;
    @BindView(R.id.or)
    TextView mOrText;
    @BindView(R.id.arrow_left)
    ImageView mOrLeft;
    @BindView(R.id.arrow_right)
    ImageView mOrRight;
    @BindView(R.id.watch_ad_header)
    RelativeLayout mWatchAdHeader;
    @BindView(R.id.watch_ad_text)
    TextView mWatchAdText;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.watch_video)
    Button mWatchAd;
    @BindView(R.id.remove_ads)
    Button mRemoveAds;
    @BindView(R.id.decor)
    AdDecorView mDecorView;

    public FragmentRemoveAds() {

    }

    @Override
    public void setupData(Bundle arguments) {
        super.setupData(arguments);
        refreshUkecoinCount();
        updateUi();
    }

    /**
     * Re-reads the coin balance and the free-unit caption from Fomento. It is called after a
     * reward and after an unlock so both labels show the new totals.
     */
    private void refreshUkecoinCount() {
        mCount.setText(findString(R.string.ukecoins_count, Fomento.get().getUkecoins()));
        updateFreeWeeks();
    }

    /**
     * With 0 or fewer free units, the button keeps the plain remove_ads caption. With 3, the
     * quantity-3 form of R.plurals.weeks is formatted into R.string.remove_ads_week.
     */
    private void updateFreeWeeks() {
        int freeUnits = Fomento.get().getFreeUnits();
        if(freeUnits < 1) {
            mRemoveAds.setText(R.string.remove_ads);
            return;
        }
        String weeks = findPlural(R.plurals.weeks, freeUnits);
        String caption = findString(R.string.remove_ads_week, weeks);
        mRemoveAds.setText(caption);
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_remove_ads;
    }

    @Override
    public String provideToolbarTitle() {
        // Returns null, so this screen supplies no toolbar title text.
        return null;
    }

    @Override
    public void setViewBehaviour() {
        // The default summary string is passed through Fomento.getDescription, and whatever comes
        // back is rendered as HTML in the watch-ad text.
        mWatchAdText.setText(Html.fromHtml(Fomento.get().getDescription(findString(R.string.add_free_summary))));
    }

    @Override
    public void setScreenName() {
    }

    private static void logAllFomentoData(View view) {
        Fomento.get().logAllData();
    }

    @OnClick(R.id.subscribe_button)
    public void onSubscribeClick() {
        BillingManager.subscribe(getActivity());
    }

    @OnClick(R.id.watch_video)
    public void onWatchVideo() {
        // The decor view is handed to Fomento along with the activity. The three callbacks report
        // reward, error or a rate limit.
        Fomento.get().preloadAndShowRewardedVideo(requireActivity(), mDecorView, new Fomento.RewardVideoCommunicator() {
            @Override
            public void onRewarded() {
                // A completed video changes the coin balance, so both the count and the caption
                // are refreshed.
                refreshUkecoinCount();
            }

            @Override
            public void onError(int errorCode) {
                showMessage(findString(R.string.error_occurred_try_later), R.drawable.ic_timelapse);
            }

            @Override
            public void onLimitExceeded(long timeStamp) {
                // The limit callback gives the time at which watching is allowed again, shown in
                // device-friendly date and time form.
                showMessage(findString(R.string.try_again, DateUtil.getDeviceFriendlyDateAndTime(timeStamp, false)), R.drawable.ic_timelapse);
            }
        });
    }

    @OnClick(R.id.remove_ads)
    public void onRemoveAds() {
        // When premium mode is already active, only a message is shown and nothing is recorded
        // again.
        if (Fomento.get().isPremiumMode()) {
            showMessage(findString(R.string.ads_already_removed), R.drawable.ic_check);
        } else {
            if (Fomento.get().isEligibleForUnlock()) {
                // Premium is recorded before the refresh, so the count and the caption reflect the
                // state after the unlock. The dialog then offers a restart.
                Fomento.get().recordPremiumMode();
                refreshUkecoinCount();
                showPremiumDialog(false);
            } else {
                showMessage(findString(R.string.you_need_more_uke), R.drawable.ic_database);
            }
        }
    }

    /**
     * Shows a swipe-dismissable bar with the given text and icon for 3500 ms.
     */
    private void showMessage(String message, int iconRes) {
        CafeBar.builder(fragmentContext)
                .swipeToDismiss(true)
                .content(message)
                .icon(iconRes)
                .duration(3500)
                .show();
    }

    /**
     * isPurchase is true after a subscription result and false after a coin unlock. Both dialogs
     * refuse cancel and outside taps, and both restart the app when dismissed.
     */
    private void showPremiumDialog(boolean isPurchase) {
        if (isPurchase) {
            // autoDismiss(false) keeps this dialog open when Restart is tapped, so the restart
            // comes from onPositive. The dismiss listener covers any other dismissal.
            new MaterialDialog.Builder(fragmentContext)
                    .customView(R.layout.dialog_subscription_changed, false)
                    .positiveText(findString(R.string.restart))
                    .onPositive((dialog, which) -> {
                        App.get().restartApplication(requireActivity());
                    })
                    .autoDismiss(false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .dismissListener(di -> App.get().restartApplication(requireActivity()))
                    .build()
                    .show();
        } else {
            new MaterialDialog.Builder(fragmentContext)
                    .title(R.string.ads_removed)
                    .content(findString(R.string.ad_free_period, Fomento.get().getPremiumExpiryDate()))
                    .positiveText(R.string.restart)
                    .onPositive((dialog, which) -> {
                        App.get().restartApplication(requireActivity());
                    })
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .dismissListener(di -> App.get().restartApplication(requireActivity()))
                    .build()
                    .show();
        }
    }

    private void updateUi() {
        // Premium users get the ad-free header with the expiry date in place of the subscription
        // pitch.
        if (Fomento.get().isPremiumMode()) {
            mHeaderRoot.setBackgroundColor(findColor(R.color.white_smoke));
            mHeaderIcon.setImageDrawable(findDrawable(R.drawable.ic_cancel));
            mHeaderIcon.setBackground(findDrawable(R.drawable.header_blue_bg));
            mHeaderIcon.setColorFilter(ContextCompat.getColor(fragmentContext, R.color.white));
            mHeaderTitle.setText(R.string.ad_free);
            mHeaderMessage.setText(findString(R.string.expires_on, Fomento.get().getPremiumExpiryDate()));
            // With an active subscription, every subscribe and earn control is hidden and only the
            // purchased mark is shown.
            if (GlobalPrefs.get().isSubscriptionActivated()) {
                mSubscriptionPurchased.setVisibility(View.VISIBLE);
                mSubscribeText.setVisibility(View.GONE);
                mSubscribe.setVisibility(View.GONE);
                mOrText.setVisibility(View.GONE);
                mOrLeft.setVisibility(View.GONE);
                mOrRight.setVisibility(View.GONE);
                mWatchAdHeader.setVisibility(View.GONE);
                mWatchAdText.setVisibility(View.GONE);
                mCount.setVisibility(View.GONE);
                mWatchAd.setVisibility(View.GONE);
                mRemoveAds.setVisibility(View.GONE);
            } else {
                mSubscriptionPurchased.setVisibility(View.GONE);
                mSubscribe.setVisibility(View.VISIBLE);
                mOrText.setVisibility(View.VISIBLE);
                mOrLeft.setVisibility(View.VISIBLE);
                mOrRight.setVisibility(View.VISIBLE);
                mWatchAdHeader.setVisibility(View.VISIBLE);
                mWatchAdText.setVisibility(View.VISIBLE);
                mCount.setVisibility(View.VISIBLE);
                mWatchAd.setVisibility(View.VISIBLE);
                mRemoveAds.setVisibility(View.VISIBLE);
            }
        } else {
            // For non-premium users only the header texts are set, and control visibility is left
            // as the layout defines it.
            mHeaderTitle.setText(findString(R.string.paid_subscription_title));
            mHeaderMessage.setText(findString(R.string.paid_subscription_subtitle));
        }
    }

    /**
     * This uses EventBus's default posting mode, so the handler runs on whatever thread posted the
     * event. That is why each branch hops to the UI thread.
     */
    @Subscribe
    public void onEvent(EventSubscriptionResult event) {
        // 1: activated, 2: canceled, 3: error
        switch (event.getResult()) {
            case 2:
                requireActivity().runOnUiThread(() -> Toast.makeText(fragmentContext, findString(R.string.subscription_canceled), Toast.LENGTH_SHORT).show());
                break;
            case 1:
                // An activated subscription leads to the restart dialog rather than an in-place UI
                // update.
                updateAfterSubscription();
                break;
            case 3:
                requireActivity().runOnUiThread(() -> Toast.makeText(fragmentContext, findString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show());
                break;
        }
    }

    /**
     * Posts the purchase variant of the premium dialog to the UI thread, because the subscription
     * event may arrive on another thread.
     */
    private void updateAfterSubscription() {
        requireActivity().runOnUiThread(() -> showPremiumDialog(true));
    }
}
