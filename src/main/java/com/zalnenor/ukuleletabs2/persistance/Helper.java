/*
 * Owns the SQLite schema of the "ukuleletabs" database: a tabs table and a favartists table, plus
 * column-name constants that the row classes use to build ContentValues. SQLiteOpenHelper calls
 * onCreate for a new database, and calls onUpgrade or onDowngrade when the stored version differs
 * from DB_VERSION. A downgrade drops both tables and rebuilds them, so their rows are lost.
 */
package com.zalnenor.ukuleletabs2.persistance;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ukuleletabs";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on the next open, with the stored
     * version passed as oldVersion.
     */
    private static final int DB_VERSION = 6;

    public Helper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static final String TABLE_TABS = "tabs";
    // base
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_BAND = "band";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_RATING = "rating";
    public static final String COLUMN_CHORDS = "chords";
    public static final String COLUMN_TUNING = "tuning";
    // extended
    public static final String COLUMN_PART = "part";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SONG = "song";
    public static final String COLUMN_HITS = "hits";
    public static final String COLUMN_TABBER = "tabber";
    public static final String COLUMN_CREATE_DATE = "createDate";
    public static final String COLUMN_SYNCED = "synced_date";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_DIFFICULTY = "difficulty";
    public static final String COLUMN_TRANSPOSITION = "transposition";

    public static final String TABLE_FAV_ARTISTS = "favartists";
    // base
    public static final String COLUMN_IMG = "img";
    public static final String COLUMN_NAT = "nat";
    public static final String COLUMN_NUMSONGS = "numsongs";

    /**
     * This column order fixes the positions TabV3.fromCursor reads: id 0, band 1, title 2, rating
     * 3, chords 4, and so on through transposition 15.
     */
    private static final String CREATE_TBL_TABS = "create table tabs(id text not null, " +
            "band text not null, title text not null, rating text, chords text, tuning text, " +
            "part text, type text, song text, hits text, tabber text, createDate text, synced_date integer default 0, " +
            "key text, difficulty text, transposition integer default 0);";


    /**
     * Columns id, band, nat, img and numsongs sit at positions 0 to 4, which ArtistV3.fromCursor
     * relies on.
     */
    public static String CREATE_TBL_FAV_ARTISTS = "CREATE TABLE favartists(id text null, " +
            "band text null, nat text null, img text null, " +
            "numsongs integer default 0)";


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TBL_TABS);
        sqLiteDatabase.execSQL(CREATE_TBL_FAV_ARTISTS);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + TABLE_TABS);
        db.execSQL("drop table if exists ukuleletabs." + TABLE_TABS);
        db.execSQL("drop table if exists " + TABLE_FAV_ARTISTS);
        db.execSQL("drop table if exists ukuleletabs." + TABLE_FAV_ARTISTS);
        // onCreate runs only after both tables have been dropped, so its create statements do not
        // meet existing tables of the same name.
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the branch for oldVersion runs, plus any branch it falls into; newVersion is not
        // read. Example: from version 3, the case adds synced_date, key and difficulty, falls into
        // case 4 to add transposition and create favartists, then stops at that break.
        switch (oldVersion) {
            case 1: {
                onCreate(db);
                break;
            }
            case 2: {
                // Data from version 2 is discarded: both tables are dropped and recreated with the
                // current schema.
                db.execSQL("drop table if exists " + TABLE_TABS);
                db.execSQL("drop table if exists ukuleletabs." + TABLE_TABS);
                db.execSQL("drop table if exists " + TABLE_FAV_ARTISTS);
                db.execSQL("drop table if exists ukuleletabs." + TABLE_FAV_ARTISTS);
                onCreate(db);
                break;
            }
            case 3: {
                db.execSQL("ALTER TABLE " + TABLE_TABS + " ADD COLUMN " + COLUMN_SYNCED + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_TABS + " ADD COLUMN " + COLUMN_KEY + " TEXT DEFAULT ' '");
                db.execSQL("ALTER TABLE " + TABLE_TABS + " ADD COLUMN " + COLUMN_DIFFICULTY + " TEXT DEFAULT ' '");
            }
            case 4: {
                db.execSQL("ALTER TABLE " + TABLE_TABS + " ADD COLUMN " + COLUMN_TRANSPOSITION + " INTEGER DEFAULT 0");
                db.execSQL(CREATE_TBL_FAV_ARTISTS);
                break;
            }
            case 5: {
                // From version 5, only the favartists table is created and the tabs table is left
                // as it is.
                db.execSQL(CREATE_TBL_FAV_ARTISTS);
            }
        }
    }
}
