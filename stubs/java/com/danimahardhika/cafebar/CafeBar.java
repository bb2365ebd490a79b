// Stand-in for the unavailable CafeBar library, written from the app's calls.
package com.danimahardhika.cafebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * A snackbar-like bar at the bottom of the activity's content: a message with an optional icon
 * and up to two action buttons. It hides itself after its duration unless autoDismiss is off or
 * the duration is negative; swipeToDismiss lets a sideways swipe hide it.
 */
public class CafeBar {

    private final Builder mBuilder;
    private final Activity mActivity;
    private View mView;

    private CafeBar(Builder builder) {
        mBuilder = builder;
        mActivity = findActivity(builder.mContext);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void show() {
        if (mActivity == null) {
            // No window to put the bar in: the message is shown as a toast.
            Toast.makeText(mBuilder.mContext, mBuilder.mContent, Toast.LENGTH_LONG).show();
            return;
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        mView = createView();
        content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (mBuilder.mAutoDismiss && mBuilder.mDuration >= 0) {
            mView.postDelayed(this::dismiss, mBuilder.mDuration);
        }
    }

    public void dismiss() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private View createView() {
        LinearLayout bar = new LinearLayout(mActivity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#323232"));
        bar.setPadding(dp(16), dp(12), dp(8), dp(12));
        bar.setClickable(true);

        TextView text = new TextView(mActivity);
        text.setText(mBuilder.mContent);
        text.setTextColor(Color.WHITE);
        text.setMaxLines(mBuilder.mMaxLines);
        if (mBuilder.mIcon != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(mBuilder.mIcon, null, null, null);
            text.setCompoundDrawablePadding(dp(12));
        }
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        addButton(bar, mBuilder.mNegativeText, mBuilder.mNegativeColor, mBuilder.mOnNegative);
        addButton(bar, mBuilder.mPositiveText, mBuilder.mPositiveColor, mBuilder.mOnPositive);

        if (mBuilder.mSwipeToDismiss) {
            bar.setOnTouchListener(new SwipeListener());
        }
        return bar;
    }

    private void addButton(LinearLayout bar, String label, int color, CafeBarCallback callback) {
        if (label == null) {
            return;
        }
        TextView button = new TextView(mActivity);
        button.setText(label);
        button.setTextColor(color);
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this);
            } else {
                dismiss();
            }
        });
        bar.addView(button);
    }

    /**
     * Moves the bar with a sideways swipe; a swipe over a third of its width hides it.
     */
    private class SwipeListener implements View.OnTouchListener {
        private float mDownX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationX(event.getRawX() - mDownX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(event.getRawX() - mDownX) > v.getWidth() / 3f) {
                        dismiss();
                    } else {
                        v.setTranslationX(0);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Called when an action button of the bar is pressed.
     */
    public interface CafeBarCallback {
        void onClick(CafeBar cafeBar);
    }

    /**
     * Collects the bar's content, icon, actions and timing; {@link #show()} puts it on screen.
     */
    public static class Builder {
        private final Context mContext;
        private String mContent = "";
        private Drawable mIcon;
        private int mMaxLines = 2;
        private int mDuration = 2000;
        private boolean mAutoDismiss = true;
        private boolean mSwipeToDismiss;
        private String mPositiveText;
        private int mPositiveColor = Color.WHITE;
        private CafeBarCallback mOnPositive;
        private String mNegativeText;
        private int mNegativeColor = Color.WHITE;
        private CafeBarCallback mOnNegative;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder content(String content) {
            mContent = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(mContext.getString(contentRes));
        }

        public Builder icon(Drawable icon) {
            mIcon = icon;
            return this;
        }

        public Builder icon(int iconRes) {
            return icon(ContextCompat.getDrawable(mContext, iconRes));
        }

        public Builder maxLines(int maxLines) {
            mMaxLines = maxLines;
            return this;
        }

        /** Time shown in milliseconds; a negative value keeps the bar until it is dismissed. */
        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        /** False keeps the bar shown until it is dismissed. */
        public Builder autoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        public Builder swipeToDismiss(boolean swipeToDismiss) {
            mSwipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder positiveText(String text) {
            mPositiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(mContext.getString(textRes));
        }

        public Builder positiveColor(int color) {
            mPositiveColor = color;
            return this;
        }

        public Builder onPositive(CafeBarCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder negativeText(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder negativeColor(int color) {
            mNegativeColor = color;
            return this;
        }

        public Builder onNegative(CafeBarCallback callback) {
            mOnNegative = callback;
            return this;
        }

        public CafeBar show() {
            CafeBar cafeBar = new CafeBar(this);
            cafeBar.show();
            return cafeBar;
        }
    }
}
