/*
 * Immutable request to put a Fragment in the main container, built through the nested Builder. It
 * also says whether to add to the back stack and under what entry name.
 */
package com.zalnenor.ukuleletabs2.events;

import androidx.fragment.app.Fragment;

import com.zalnenor.ukuleletabs2.util.Helper;

public class EventReplaceMainFragment {
    private final Fragment fragment;
    private final String backStackEntryName;
    private final boolean addToBackStack;

    private EventReplaceMainFragment(Builder builder) {
        fragment = builder.fragment;
        backStackEntryName = builder.backStackEntryName;
        addToBackStack = builder.addToBackStack;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
    /**
     * Returns the explicit entry name when Helper.checkIfStringIsValid accepts it, otherwise the
     * fragment's simple class name. For example, with no name set and a fragment of class
     * FooFragment, the result is "FooFragment". If both the name is rejected and the fragment is
     * null, getClass() throws NullPointerException.
     */
    public String getNameForBackstack() {
        if (Helper.checkIfStringIsValid(backStackEntryName))
            return backStackEntryName;
        return fragment.getClass().getSimpleName();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Raw name exactly as set, possibly null; getNameForBackstack supplies the fallback.
     */
    public String getBackStackEntryName() {
        return backStackEntryName;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    public static final class Builder {
        private Fragment fragment;
        private String backStackEntryName;
        /**
         * Defaults to false, so back stack use must be asked for with withAddToBackStack(true).
         */
        private boolean addToBackStack;

        private Builder() {
        }

        public Builder withFragment(Fragment val) {
            fragment = val;
            return this;
        }

        public Builder withBackStackEntryName(String val) {
            backStackEntryName = val;
            return this;
        }

        public Builder withAddToBackStack(boolean val) {
            addToBackStack = val;
            return this;
        }

        public EventReplaceMainFragment build() {
            return new EventReplaceMainFragment(this);
        }
    }
}
