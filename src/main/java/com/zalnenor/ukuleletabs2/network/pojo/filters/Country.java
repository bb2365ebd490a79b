package com.zalnenor.ukuleletabs2.network.pojo.filters;

/**
 * A country in the country lists: its ISO code, its name and how many artists come from it.
 * flagResId is local: the flag drawable the screen resolves from the ISO code.
 */
public class Country {

    private String isoCode;
    private String country;
    private int numBands;
    private int flagResId;

    public String getIsoCode() {
        return isoCode;
    }

    public String getCountry() {
        return country;
    }

    public int getNumBands() {
        return numBands;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public void setFlagResId(int flagResId) {
        this.flagResId = flagResId;
    }
}
