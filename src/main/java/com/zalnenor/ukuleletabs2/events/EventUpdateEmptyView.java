/*
 * Event carrying an int flag; post is the sole way to create one, and it publishes the event on
 * App's bus.
 */
package com.zalnenor.ukuleletabs2.events;

import com.zalnenor.ukuleletabs2.util.App;

public class EventUpdateEmptyView {

    private final int flag;
    public int getFlag() {
        return flag;
    }

    private EventUpdateEmptyView(int flag) {
        this.flag = flag;
    }

    public static void post(int flag) {
        App.get().bus().post(new EventUpdateEmptyView(flag));
    }
}
