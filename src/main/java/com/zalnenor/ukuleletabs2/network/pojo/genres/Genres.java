package com.zalnenor.ukuleletabs2.network.pojo.genres;

/**
 * A genre in the genre list, with how many artists it has.
 */
public class Genres {

    private String id;
    private String name;
    private int numBands;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumBands() {
        return numBands;
    }
}
