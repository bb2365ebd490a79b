/*
 * Abstract base fragment that runs a fixed setup sequence for its subclasses. onCreate registers
 * on the event bus and extracts arguments. onCreateView inflates the subclass layout and binds
 * ButterKnife views, then onViewCreated calls setViewBehaviour before setupData. Each onStart
 * posts an EventMainScreenConfig with the toolbar title and screen type before calling
 * setScreenName. The Context held in fragmentContext between onAttach and onDetach backs every
 * resource helper, so those helpers work only while the fragment is attached.
 */
package com.zalnenor.ukuleletabs2.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.Subscribe;

public abstract class ParentFragment extends Fragment {

    /**
     * These values are posted in EventMainScreenConfig and chosen by overriding setActivityType.
     */
    public static int TYPE_MAIN = 1;
    public static int TYPE_SEARCH = 2;
    public static int TYPE_TAB = 3;
    public static int TYPE_COUNTRY = 4;

    private static final String TAG = "ParentFragment";
    public Context fragmentContext;
    /**
     * Holds the ButterKnife binding created in onCreateView.
     */
    private Unbinder mUnbinder;

    public interface OnTouchUpListener {
        void onTouchUp(int viewId);
    }

    /**
     * Subclasses override this to report one of the TYPE_ constants. It is read again on every
     * onStart, and the default marks a main screen.
     */
    public int setActivityType() {
        return TYPE_MAIN;
    }

    @Override
    public void onStart() {
        super.onStart();
        SLog.d(TAG, getClass().getSimpleName() + " # onStart");
        int activityType = setActivityType();
        // Posted on every start, so returning to this fragment announces its title and type again
        // to subscribers of EventMainScreenConfig.
        App.get().bus().post(new EventMainScreenConfig(provideToolbarTitle(), activityType));
        setScreenName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SLog.d(TAG, getClass().getSimpleName() + " # onDestroy");
        App.get().bus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SLog.d(TAG, getClass().getSimpleName() + " # onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SLog.d(TAG, getClass().getSimpleName() + " # onStop");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentContext = null;
        SLog.d(TAG, getClass().getSimpleName() + " # onDetach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + " # onCreate");
        SLog.d(TAG, getClass().getSimpleName() + " # onCreate");
        // Registration succeeds for every subclass because onEventGeneric supplies the required
        // @Subscribe method.
        App.get().bus().register(this);

        if (getArguments() != null) {
            // Runs only when arguments were supplied, and always before any view exists.
            extractArguments();
        }

        // The returned title is discarded here and requested again in onStart. provideToolbarTitle
        // must therefore be callable more than once and before the view is created.
        provideToolbarTitle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.fragmentContext = context;
        SLog.d(TAG, getClass().getSimpleName() + " # onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG, getClass().getSimpleName() + " # onCreateView");

        View view = inflater.inflate(provideLayoutResourceId(), container, false);
        // Binding happens right after inflation, so bound view fields are set before onViewCreated
        // hands control to setViewBehaviour.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SLog.d(TAG, getClass().getSimpleName() + " # onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // View behaviour is configured before setupData, so data loaded into the views finds them
        // already set up.
        setViewBehaviour();
        setupData(savedInstanceState);
    }

    @Override
    public void onResume() {
        SLog.d(TAG, getClass().getSimpleName() + " # onResume");
        super.onResume();
    }

    // Optional data setup and argument extraction.
    public void setupData(Bundle savedInstanceState) {}

    public void extractArguments() {}

    // Implementations

    @Subscribe
    public void onEventGeneric(String message) {}

    // Actual abstract methods to implement

    public abstract int provideLayoutResourceId();

    public abstract void setViewBehaviour();

    public abstract String provideToolbarTitle();

    public abstract void setScreenName();


    // Util methods

    public int findDrawableId(String drawable) {
        // getIdentifier returns 0 when the app package has no drawable with that name.
        return fragmentContext.getResources().getIdentifier(drawable, "drawable", fragmentContext.getPackageName());
    }

    public Drawable findDrawable(int id) {
        return ContextCompat.getDrawable(fragmentContext, id);
    }

    public String findString(int id) {
        return fragmentContext.getResources().getString(id);
    }

    public String findString(int id, Object... formats) {
        return fragmentContext.getResources().getString(id, formats);
    }

    public String[] findStringArray(int id) {
        return fragmentContext.getResources().getStringArray(id);
    }

    public int[] findIntArray(int id) {
        return fragmentContext.getResources().getIntArray(id);
    }

    public int findDimension(int id) {
        // getDimension returns pixels as a float and the cast truncates it, so 10.7 px becomes 10.
        return (int)fragmentContext.getResources().getDimension(id);
    }

    public int findInteger(int id) {
        return fragmentContext.getResources().getInteger(id);
    }

    public int findColor(int id) {
        return fragmentContext.getResources().getColor(id);
    }

    public String findPlural(int id, int number) {
        // The count both selects the plural form and fills the format argument, so a "%d tabs"
        // plural gives "3 tabs" for 3.
        return fragmentContext.getResources().getQuantityString(id, number, number);
    }

    /**
     * The listener returns true for down, up and cancel, which consumes them so the view's own
     * onTouchEvent and click handling never see them. Other actions, such as moves, return false
     * and pass through.
     */
    public View.OnTouchListener getAlphaTouchListener(OnTouchUpListener listener) {
        return (view, motionEvent) -> {
            // 0 - down, 1 - up, 3 - cancelled
            if (motionEvent.getAction() == 0) {
                view.setAlpha(0.8f);
                return true;
            } else if (motionEvent.getAction() == 1) {
                view.setAlpha(1f);
                // The view id is reported whenever the finger lifts, with no check that the touch
                // ended inside the view.
                listener.onTouchUp(view.getId());
                return true;
            } else if (motionEvent.getAction() == 3) {
                view.setAlpha(1f);
                return true;
            } else {
                return false;
            }
        };
    }

    public String getTextFromEditText(EditText editText) {
        // Leading and trailing whitespace is removed, so "  abc " gives "abc" and a blank field
        // gives an empty string.
        String str = editText.getText().toString().trim();
        return str;
    }

}
