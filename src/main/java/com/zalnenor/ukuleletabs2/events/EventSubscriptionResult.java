/*
 * Event wrapping an int result code. It is constructed only inside post, which hands it to the bus
 * obtained from App.get().
 */
package com.zalnenor.ukuleletabs2.events;

import com.zalnenor.ukuleletabs2.util.App;

public class EventSubscriptionResult {

    private final int result;
    public int getResult() {
        return result;
    }

    private EventSubscriptionResult(int result) {
        this.result = result;
    }

    public static void post(int result) {
        App.get().bus().post(new EventSubscriptionResult(result));
    }
}
