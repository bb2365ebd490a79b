/*
 * Event carrying whether a subscription was activated. The constructor is private, so instances
 * come only from post, which sends them on the bus obtained from App.get().
 */
package com.zalnenor.ukuleletabs2.events;

import com.zalnenor.ukuleletabs2.util.App;

public class EventRestartApplication {
    public boolean isSubscriptionActivated() {
        return subscriptionActivated;
    }

    private final boolean subscriptionActivated;

    private EventRestartApplication(boolean subscriptionActivated) {
        this.subscriptionActivated = subscriptionActivated;
    }

    public static void post(boolean subscriptionActivated) {
        App.get().bus().post(new EventRestartApplication(subscriptionActivated));
    }
}
