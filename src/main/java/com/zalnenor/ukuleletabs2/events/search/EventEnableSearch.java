package com.zalnenor.ukuleletabs2.events.search;

/**
 * Asks the search screen to enable (or disable) its search field, starting with the given query.
 */
public record EventEnableSearch(boolean enable, String query) {
}
