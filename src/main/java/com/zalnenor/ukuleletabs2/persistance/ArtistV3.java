/*
 * Maps a favourite-artist record to and from a row of the favartists table. createContentValues
 * builds the values to insert, and fromCursor reads a row back by column position.
 */
package com.zalnenor.ukuleletabs2.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.List;

public class ArtistV3 {
    public int id;
    public String band;
    public String nat;
    public String img;
    public String bio;
    public int numSongs = 0;
    public int rank = 0;
    public List<String> styles;

    /**
     * Writes only id, band, nat, img and numSongs. The bio, rank and styles fields have no column
     * and are not stored.
     */
    public ContentValues createContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(Helper.COLUMN_ID, this.id);
        cv.put(Helper.COLUMN_BAND, this.band);
        cv.put(Helper.COLUMN_NAT, this.nat);
        cv.put(Helper.COLUMN_IMG, this.img);
        cv.put(Helper.COLUMN_NUMSONGS, this.numSongs);
        return cv;
    }

    public static ArtistV3 fromCursor(Cursor cursor) {
        ArtistV3 artistV3 = new ArtistV3();

        try {
            // Positions 0 to 4 follow the column order of CREATE_TBL_FAV_ARTISTS. The id column is
            // text, so it is parsed back to int here.
            artistV3.id = Integer.parseInt(cursor.getString(0));
            artistV3.band = cursor.getString(1);
            artistV3.nat = cursor.getString(2);
            artistV3.img = cursor.getString(3);
            artistV3.numSongs = cursor.getInt(4);
        } catch (Exception e) {
            Log.wtf("ArtistFromCursor", e.toString());
        }

        return artistV3;
    }

    public String prettyPrint() {
        return band + " ("+id+")";
    }
}
