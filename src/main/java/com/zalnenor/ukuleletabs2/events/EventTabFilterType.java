package com.zalnenor.ukuleletabs2.events;

/**
 * Carries the drawer constant of the chosen tab filter (101 country, 102 genre, 103 difficulty),
 * so an open FragmentTabFilter selects the matching page.
 */
public class EventTabFilterType {

    private final int filterType;

    public EventTabFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getFilterType() {
        return filterType;
    }
}
