package com.zalnenor.ukuleletabs2.util;

/**
 * Posted by every ParentFragment on start: the toolbar title it wants and the screen type
 * (ParentFragment.TYPE_MAIN, TYPE_SEARCH, TYPE_TAB or TYPE_COUNTRY), so the host activity of that
 * type sets its toolbar.
 */
public record EventMainScreenConfig(String title, int type) {
}
