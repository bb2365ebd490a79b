/*
 * Mutable event carrying two toolbar states: whether the tab is a favorite and whether a local
 * copy is available.
 */
package com.zalnenor.ukuleletabs2.events;

public class EventManageTabToolbarIcons {

    boolean isFavorite;
    /**
     * Stays false when the one-argument constructor is used.
     */
    boolean localCopyAvailable = false;

    public EventManageTabToolbarIcons(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public EventManageTabToolbarIcons(boolean isFavorite, boolean available) {
        this.isFavorite = isFavorite;
        this.localCopyAvailable = available;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Because the setters mutate the instance, anyone holding the same event object sees the
     * change.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isLocalCopyAvailable() {
        return localCopyAvailable;
    }

    public void setLocalCopyAvailable(boolean available) {
        this.localCopyAvailable = available;
    }
}
