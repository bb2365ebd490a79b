/*
 * Holds an artists-by-country reply: a top list, a full list and an info block. No field has a
 * setter, so each stays null unless a reflective parser fills it.
 */
package com.zalnenor.ukuleletabs2.network.pojo.filters;

import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;

import java.util.List;

public class ArtistByCountryResponse {
    /**
     * infos has no getter. getList and getTop return null rather than an empty list when their
     * field was never filled.
     */
    private Info infos;
    private List<Artist> top;
    private List<Artist> list;

    public List<Artist> getList() {
        return list;
    }

    public List<Artist> getTop() {
        return top;
    }

    public class Info {
        private String isoCode;
        private String country;
        private int numBands;

        public String getIsoCode() {
            return isoCode;
        }

        public String getCountry() {
            return country;
        }

        public int getNumBands() {
            return numBands;
        }
    }
}
