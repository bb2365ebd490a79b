package com.zalnenor.ukuleletabs2.events;

import androidx.appcompat.widget.Toolbar;

/**
 * Posted by a fragment of an entry screen (login, edit profile) so that its host activity installs
 * the fragment's toolbar as the action bar and shows the title on it.
 */
public class EventConfigEntryToolbar {

    private final Toolbar toolbar;
    private final String title;

    public EventConfigEntryToolbar(Toolbar toolbar, String title) {
        this.toolbar = toolbar;
        this.title = title;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public String getTitle() {
        return title;
    }
}
