package com.zalnenor.ukuleletabs2.events;

import com.zalnenor.ukuleletabs2.util.App;

/**
 * Event carrying an int code for the network request concerned. It is created only inside post,
 * which publishes it on App's bus.
 */
public class EventSocketTimeout {

    private final int networkRequest;
    public int getNetworkRequest() {
        return networkRequest;
    }

    private EventSocketTimeout(int networkRequest) {
        this.networkRequest = networkRequest;
    }

    public static void post(int networkRequest) {
        App.get().bus().post(new EventSocketTimeout(networkRequest));
    }
}
