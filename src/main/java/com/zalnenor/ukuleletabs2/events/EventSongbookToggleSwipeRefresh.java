/*
 * Event carrying one boolean, set at construction and read through isSwipeRefreshEnabled().
 */
package com.zalnenor.ukuleletabs2.events;

public class EventSongbookToggleSwipeRefresh {
    boolean swipeRefresh;

    public boolean isSwipeRefreshEnabled() {
        return swipeRefresh;
    }

    public EventSongbookToggleSwipeRefresh(boolean swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }
}
