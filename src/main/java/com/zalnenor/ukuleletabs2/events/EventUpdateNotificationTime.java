/*
 * Event carrying a String result; post builds it through the private constructor and publishes it
 * on the bus returned by App.get().bus().
 */
package com.zalnenor.ukuleletabs2.events;

import com.zalnenor.ukuleletabs2.util.App;

public class EventUpdateNotificationTime {

    private final String result;
    public String getResult() {
        return result;
    }

    private EventUpdateNotificationTime(String result) {
        this.result = result;
    }

    public static void post(String result) {
        App.get().bus().post(new EventUpdateNotificationTime(result));
    }
}
