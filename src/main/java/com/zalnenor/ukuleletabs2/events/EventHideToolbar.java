/*
 * Event carrying a single boolean that is fixed at construction and read back through
 * showToolbar().
 */
package com.zalnenor.ukuleletabs2.events;

public class EventHideToolbar {
    /**
     * The false default is always overwritten by the only constructor.
     */
    boolean showToolbar = false;

    public boolean showToolbar() {
        return showToolbar;
    }

    public EventHideToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }
}
