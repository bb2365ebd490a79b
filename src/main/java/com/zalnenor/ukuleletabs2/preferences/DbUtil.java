/*
 * Wraps the legacy database helper for one-off migration reads. Each read opens the readable
 * database, walks a cursor that try-with-resources closes even when mapping a row throws, and maps
 * every row through a fromCursor factory. Reads of a table must come before its matching delete,
 * since querying a dropped table fails.
 */
package com.zalnenor.ukuleletabs2.preferences;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnenor.ukuleletabs2.persistance.ArtistV3;
import com.zalnenor.ukuleletabs2.persistance.Helper;
import com.zalnenor.ukuleletabs2.persistance.TabV3;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the legacy songbook database ("ukuleletabs", see persistance.Helper) for the migration in
 * Songbook.migrate, and drops its tables once they are migrated.
 */
public class DbUtil {

    private final Helper mHelper;

    public DbUtil(Context context) {
        mHelper = new Helper(context);
    }

    public List<String> getAllTableNames() {
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Binding "table" leaves out indexes, views and triggers that sqlite_master also lists;
        // SQLite's and Android's own bookkeeping tables can still appear.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    /**
     * Every saved tab, all columns in table order as TabV3.fromCursor reads them.
     */
    public List<TabV3> getTabs() {
        List<TabV3> tabs = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Null columns select all columns and null selection returns every row, with no ordering
        // requested.
        try (Cursor cursor = db.query(Helper.TABLE_TABS, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                tabs.add(TabV3.fromCursor(cursor));
            }
        }
        return tabs;
    }

    public List<ArtistV3> getFavoriteArtists() {
        List<ArtistV3> artists = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Same pattern as getTabs, with each row mapped by ArtistV3.fromCursor.
        try (Cursor cursor = db.query(Helper.TABLE_FAV_ARTISTS, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                artists.add(ArtistV3.fromCursor(cursor));
            }
        }
        return artists;
    }

    public void deleteTabsTable() {
        // The table name is concatenated because SQL cannot bind identifiers; IF EXISTS makes a
        // repeated call a no-op.
        mHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + Helper.TABLE_TABS);
    }

    public void deleteFavoriteArtistsTable() {
        // Independent of deleteTabsTable, so the two tables can be dropped in either order.
        mHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + Helper.TABLE_FAV_ARTISTS);
    }
}
