/*
 * Holds one tab, with its song text and chord list, and converts it to and from a tabs-table row.
 * createContentValues builds insert or update values, and fromCursor reads a row by column
 * position. chordify replaces song and chords with the result of V3Transposer.doTranspose, passing
 * the tuning field parsed as a number. Equality uses the id alone and ignores case.
 */
package com.zalnenor.ukuleletabs2.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalnenor.ukuleletabs2.util.V3Transposer;

import java.util.Arrays;
import java.util.List;

public class TabV3 {

    public String id;
    public String band;
    public String title;
    public String rating;
    public List<String> chords;
    public String tuning;
    public String part;
    public String type;
    public String song;
    public String hits;
    public String tabber;
    public String createDate;

    public long syncedDate = 0;

    public String key;
    public String diff;

    public int transpose = 0;

    public String error;

    public String addedDate;

    /**
     * Two tabs with null ids are equal, and "AB12" equals "ab12".
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof TabV3) {
            TabV3 iter = (TabV3) o;
            if (id == null) {
                return iter.id == null;
            } else {
                return id.equalsIgnoreCase(iter.id);
            }
        }

        return false;
    }

    /**
     * With forStorage true, only the seven descriptive columns are written, and id, song, chords
     * and the remaining columns are left out. With false, the full row is written, with chords
     * joined as "C,G,Am".
     */
    public ContentValues createContentValues(boolean forStorage) {
        ContentValues cv = new ContentValues();

        cv.put(Helper.COLUMN_BAND, band);
        cv.put(Helper.COLUMN_TITLE, title);
        cv.put(Helper.COLUMN_RATING, rating);
        cv.put(Helper.COLUMN_HITS, hits);
        cv.put(Helper.COLUMN_TABBER, tabber);
        cv.put(Helper.COLUMN_KEY, key);
        cv.put(Helper.COLUMN_DIFFICULTY, diff);

        if (!forStorage) {
            cv.put(Helper.COLUMN_ID, this.id);
            cv.put(Helper.COLUMN_SONG, this.song);
            cv.put(Helper.COLUMN_TRANSPOSITION, this.transpose);
            cv.put(Helper.COLUMN_CHORDS, TextUtils.join(",", chords));
            cv.put(Helper.COLUMN_TUNING, this.tuning);
            cv.put(Helper.COLUMN_SYNCED, this.syncedDate);
            cv.put(Helper.COLUMN_CREATE_DATE, this.createDate);
            cv.put(Helper.COLUMN_PART, this.part);
            cv.put(Helper.COLUMN_TYPE, this.type);
        }
        return cv;
    }

    public static TabV3 fromCursor(Cursor cursor) {
        TabV3 tabV3 = new TabV3();
        // Positions follow the CREATE_TBL_TABS column order; chords at position 4 is read last so
        // it can be split.
        tabV3.id = cursor.getString(0);
        tabV3.band = cursor.getString(1);
        tabV3.title = cursor.getString(2);
        tabV3.rating = cursor.getString(3);
        tabV3.tuning = cursor.getString(5);
        tabV3.part = cursor.getString(6);
        tabV3.type = cursor.getString(7);
        tabV3.song = cursor.getString(8);
        tabV3.hits = cursor.getString(9);
        tabV3.tabber = cursor.getString(10);
        tabV3.createDate = cursor.getString(11);
        tabV3.syncedDate = cursor.getLong(12);
        tabV3.key = cursor.getString(13);
        tabV3.diff = cursor.getString(14);
        tabV3.transpose = cursor.getInt(15);

        String chords = cursor.getString(4);
        // A null chords column gives a null list. "C,G,Am" gives [C, G, Am] as a fixed-size list
        // that cannot grow or shrink.
        tabV3.chords = chords == null ? null : Arrays.asList(chords.split(","));

        return tabV3;
    }

    public String prettyPrint() {
        return band + " — " + title + " (" + id + ")";
    }

    public void chordify() {
        int iterTuning = 0;
        try {
            // parseInt throws NumberFormatException for a null or non-numeric tuning, which leaves
            // iterTuning at 0.
            iterTuning = Integer.parseInt(this.tuning);
        }catch (NumberFormatException e) {}


        TabV3 tabV3 = V3Transposer.doTranspose(iterTuning, this);
        // Only song and chords are copied back from the returned tab; every other field keeps its
        // value.
        this.song = tabV3.song;
        this.chords = tabV3.chords;
    }
}
