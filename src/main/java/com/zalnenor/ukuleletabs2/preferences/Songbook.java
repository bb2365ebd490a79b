/*
 * Offline songbook storage. An index of saved tabs and the favorite-artist list are kept as Gson
 * JSON in "songbook_prefs". Edited tab texts are kept as one "<id>.txt" file per tab in a
 * "songbook" folder under the app's files directory. putTab writes the file and then adds the
 * index entry, and removeTab deletes both. migrate copies tabs and favorites out of the older
 * database through DbUtil. Like SessionPrefs, the class is a singleton that must be initialized
 * before get.
 */
package com.zalnenor.ukuleletabs2.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.persistance.ArtistV3;
import com.zalnenor.ukuleletabs2.persistance.TabV3;
import com.zalnenor.ukuleletabs2.pojo.persist.ParcelableTab;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Songbook {

    //region PROPERTIES
    private static final String TAG = "Songbook";
    private static final String PREF_NAME = "songbook_prefs";
    private static final String KEY_TAB = "tabs";
    private static final String KEY_FAVORITES = "favorite_artists";
    private static final String KEY_MIGRATION = "migration";

    private final SharedPreferences prefs;
    /**
     * One editor is shared by every write in the class, so each commit also flushes any edit still
     * pending on it.
     */
    private final SharedPreferences.Editor editor;
    private final String mSongbookFolderPath;

    private static Songbook sUniqueInstance;

    private static final String FOLDER_NAME = "songbook";
    private static final String EXTENSION = ".txt";
    //endregion

    //region CONSTRUCTOR SINGLETON
    private Songbook(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Edit files live in this folder. The constructor creates it when it is absent, so later
        // listings normally find it.
        mSongbookFolderPath = context.getFilesDir().getAbsolutePath() + File.separator + FOLDER_NAME;

        File direct = new File(mSongbookFolderPath);

        if (!direct.exists()) {
            direct.mkdirs();
        }

    }

    // START: Singleton Constructor
    public static Songbook get() {
        if (sUniqueInstance == null) {
            throw new IllegalStateException("Songbook is not initialized, call initialize (applicationContext) method first");
        }
        return sUniqueInstance;
    }

    public static void initialize(Context applicationContext) {
        if (applicationContext == null) {
            throw new NullPointerException("Provided application context is null");
        } else if (sUniqueInstance == null) {
            synchronized (Songbook.class) {
                if (sUniqueInstance == null) {
                    sUniqueInstance = new Songbook(applicationContext);
                }
            }
        }
    }
    // END: Singleton Constructor

    //region PUBLIC ACCESS CALLS

    public List<String> getEditedTabIds() {
        // Ids are the folder's file names with ".txt" removed. If list() returns null, for example
        // when the folder cannot be read, the result is an empty list.
        File dir = new File(mSongbookFolderPath);
        String[] directoryListing = dir.list();

        List<String> tabIds = new ArrayList<String>();

        if (directoryListing != null) {
            for (String fileName : directoryListing) {
                fileName = fileName.replace(EXTENSION, "");
                tabIds.add(fileName);
            }
        }

        return tabIds;
    }

    /**
     * When the key exists, the result is a fixed-size list backed by the decoded array. Callers in
     * this class copy it before changing it.
     */
    public List<ParcelableTab> getTabs() {
        if (prefs.contains(KEY_TAB)) {
            String jsonResp = prefs.getString(KEY_TAB, null);
            ParcelableTab[] tabsFromPrefs = new Gson().fromJson(jsonResp, ParcelableTab[].class);
            List<ParcelableTab> tabs = Arrays.asList(tabsFromPrefs);
            return tabs;
        }
        return new ArrayList<>();
    }

    /**
     * An empty index leaves the response's tabs unset rather than set to an empty list.
     */
    public SongbookEditResponse getOfflineSongbookTabs() {
        SongbookEditResponse sync = new SongbookEditResponse();
        List<ParcelableTab> offlineSavedTabs = Songbook.get().getTabs();

        if (!offlineSavedTabs.isEmpty()) {
            List<Tab> savedTabs = new ArrayList<>();

            for (int i = 0; i < offlineSavedTabs.size(); i++) {
                savedTabs.add(new Tab(offlineSavedTabs.get(i)));
            }

            sync.setTabs(savedTabs);
        }
        return sync;
    }

    public List<String> getTabIds() {
        if (prefs.contains(KEY_TAB)) {
            List<String> tabIds = new ArrayList<>();
            String jsonResp = prefs.getString(KEY_TAB, null);
            ParcelableTab[] tabsFromPrefs = new Gson().fromJson(jsonResp, ParcelableTab[].class);
            for (ParcelableTab tab : tabsFromPrefs) {
                tabIds.add(tab.getId());
            }
            return tabIds;
        }
        return new ArrayList<>();
    }

    /**
     * Each old table is deleted only after all its rows are written into prefs, so an exception
     * mid-loop, or a tab whose content could not be written, leaves that table in place. Tabs are
     * chordified before conversion.
     */
    public void migrate(Context context) {
        SLog.d("SongbookMigrationV3", "------------------------------------------------\n");
        DbUtil dbUtil = new DbUtil(context);
        SLog.d("SongbookMigrationV3", "Start migration process");
        SLog.d("SongbookMigrationV3", "Available table names: " + dbUtil.getAllTableNames());

        List<TabV3> tabs = dbUtil.getTabs();

        SLog.d("SongbookMigrationV3", "Tabs to migrate: " + tabs.size());

        boolean tabsWritten = true;
        // The &= still calls putTab for every tab after a failure, so the remaining tabs are
        // copied anyway. The flag only records whether any content write failed.
        for (int i = 0; i < tabs.size(); i++) {
            TabV3 tab = tabs.get(i);
            tab.chordify();
            tabsWritten &= putTab(new ParcelableTab(tab));
            SLog.d("SongbookMigrationV3", "Migrated tab: " + tab.prettyPrint());
        }

        if (tabsWritten) {
            dbUtil.deleteTabsTable();
        }

        SLog.d("SongbookMigrationV3", "Tabs migration done!");
        SLog.d("SongbookMigrationV3", "Available table names: " + dbUtil.getAllTableNames());

        List<ArtistV3> favoriteArtists = dbUtil.getFavoriteArtists();

        SLog.d("SongbookMigrationV3", "Favs to migrate: " + favoriteArtists.size());

        for (int i = 0; i < favoriteArtists.size(); i++) {
            ArtistV3 artist = favoriteArtists.get(i);
            putFavoriteArtist(new Artist(artist));
            SLog.d("SongbookMigrationV3", "Migrated fav: " + artist.prettyPrint());
        }

        SLog.d("SongbookMigrationV3", "Favs migration done!");
        // Unlike the tabs table, the favorites table is dropped regardless of outcome, since
        // putFavoriteArtist reports nothing back.
        dbUtil.deleteFavoriteArtistsTable();
        SLog.d("SongbookMigrationV3", "Available table names: " + dbUtil.getAllTableNames());

        SLog.d("SongbookMigrationV3", "------------------------------------------------\n");
    }

    /**
     * Ids are compared as strings, so adding an artist whose id is already a favorite leaves the
     * stored list untouched.
     */
    public void putFavoriteArtist(Artist artist) {
        List<String> ids = getFavoriteArtistIds();
        List<Artist> favoriteArtists = new ArrayList<>(getFavoriteArtists());

        if (!ids.contains(artist.getId())) {
            favoriteArtists.add(artist);
            putFavoriteArtistList(favoriteArtists);
        }

    }

    /**
     * Removal matches through Artist.equals against an Artist built from the id alone. The list is
     * rewritten even when nothing matched.
     */
    public void removeFavoriteArtist(String id) {
        List<Artist> favoriteArtists = new ArrayList<>(getFavoriteArtists());
        favoriteArtists.remove(new Artist(id));
        putFavoriteArtistList(favoriteArtists);
    }

    public List<String> getFavoriteArtistIds() {
        List<Artist> artists = getFavoriteArtists();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < artists.size(); i++) {
            ids.add(artists.get(i).getId());
        }

        return ids;
    }

    public List<Artist> getFavoriteArtists() {
        if (prefs.contains(KEY_FAVORITES)) {
            String jsonResp = prefs.getString(KEY_FAVORITES, "");
            List<Artist> favoriteArtists = Arrays.asList(new Gson().fromJson(jsonResp, Artist[].class));
            return favoriteArtists;
        }
        return new ArrayList<>();
    }

    public void logFavorites() {
        if (prefs.contains(KEY_FAVORITES)) {
            List<Artist> artist = getFavoriteArtists();
            for (int i = 0; i < artist.size(); i++) {
                SLog.d(TAG, "Favorites: " + artist.get(i).log());
            }
        } else {
            SLog.d(TAG, "Favorites: No favorites!");
        }
    }

    public void clearFavoriteArtists() {
        // Committing on the shared editor also flushes any other pending edits.
        editor.remove(KEY_FAVORITES).commit();
    }

    public boolean hasFavoriteArtist(String artistId) {
        return getFavoriteArtistIds().contains(artistId);
    }

    public boolean areFavoritesEligibleForOfflineSync() {
        return !getFavoriteArtists().isEmpty();
    }

    public boolean isEligibleForOfflineSync() {
        return !getTabs().isEmpty();
    }

    public boolean isMigrationFinished() {
        return prefs.getBoolean(KEY_MIGRATION, false);
    }

    public void setMigrationFinished() {
        editor.putBoolean(KEY_MIGRATION, true);
        editor.commit();
    }

    /**
     * Returns an empty string when no edit file exists. Each line read gets a '\n' appended, so a
     * file without a trailing newline comes back with one.
     */
    public String getTabSongText(String tabId) {

        String text = "";

        if (hasEditedVersion(tabId)) {
            File tabFile = getTabFileById(tabId);
            StringBuilder sb = new StringBuilder();

            try {

                BufferedReader br = new BufferedReader(new FileReader(tabFile));
                String line;

                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    sb.append('\n');
                }
                br.close();
            } catch (IOException e) {
                // read errors leave the text collected so far
            }

            text = sb.toString();
        }

        return text;
    }

    /**
     * Content is written only when valid and overwrites any earlier edit file. A write failure is
     * logged and returned as false, and the index entry is still added.
     */
    public boolean putTab(final ParcelableTab tab) {
        boolean written = true;

        if (Helper.checkIfStringIsValid(tab.getContent())) {
            try {
                // getBytes() encodes with the platform default charset. The file is overwritten,
                // while persistTab only adds an index entry for tabs not already present, so an
                // existing entry's metadata is not updated.
                FileOutputStream outputStream = new FileOutputStream(getTabFileNameById(tab.getId()));
                outputStream.write(tab.getContent().getBytes());
                outputStream.close();
            } catch (IOException e) {
                SLog.d("putTab onFailure: " + e.getMessage());
                written = false;
            }
        }
        persistTab(tab);
        return written;
    }

    /**
     * Lists the songbook folder on every call, so the answer reflects the files on disk rather
     * than the prefs index.
     */
    public boolean hasEditedVersion(String id) {
        return getEditedTabIds().contains(id);
    }

    /**
     * Checks the prefs index rather than the folder, matching by ParcelableTab.equals against an
     * id-only instance.
     */
    public boolean hasSavedVersion(String id) {
        return getTabs().contains(new ParcelableTab(id));
    }

    public void removeTab(String id) {
        // The edit file is deleted before the index entry. The index is rewritten even if the id
        // was not present.
        removeTabFile(id);
        List<ParcelableTab> tabs = new ArrayList<>(getTabs());
        tabs.remove(new ParcelableTab(id));
        putTabs(tabs);
    }

    public void logAllFiles() {

        SLog.d(TAG, "------------------------------------------------\n");
        SLog.d(TAG, "File listing start");
        SLog.d(TAG, "Index log: " + new Gson().toJson(getTabIds()) + " (" + getTabIds().size() + ")");
        SLog.d(TAG, "Dir log: " + new Gson().toJson(new File(mSongbookFolderPath).list()) + " (" + new File(mSongbookFolderPath).list().length + ")");

        List<String> tabList = getTabIds();

        for (int i = 0; i < tabList.size(); i++) {
            SLog.d(TAG, "     " + tabList.get(i) + ": " + trimTabText(tabList.get(i)));
        }
        SLog.d(TAG, "File listing end");

        List<String> favList = getFavoriteArtistIds();
        SLog.d(TAG, "Favs count: " + favList.size());
        for (int i = 0; i < favList.size(); i++) {
            SLog.d(TAG, "Fav:     " + favList.get(i));
        }

        // List.equals is order-sensitive, so the same ids in a different order compare unequal.
        // Index order comes from insertion, while folder order comes from the file listing.
        SLog.d(TAG, "TabIndex vs EditTabs equal? \u2014 " + (getTabIds().equals(getEditedTabIds())));

        SLog.d(TAG, "------------------------------------------------\n");

    }


    /**
     * Deletes each edit file by rebuilding its path from the listed name, then drops the whole
     * index. Favorites and the migration flag are kept.
     */
    public void clearSavesAndEdits() {
        File dir = new File(mSongbookFolderPath);
        String[] directoryListing = dir.list();
        for (String fileName : directoryListing) {
            fileName = fileName.replace(EXTENSION, "");
            getTabFileById(fileName).delete();
        }

        editor.remove(KEY_TAB);
        editor.commit();
    }

    /**
     * Keeps only index entries that have an edit file and drops the rest, leaving the files
     * untouched. The new index follows folder-listing order. Example: index [A, B, C] with edit
     * files for C and A gives an index of C and A, in the order the listing returns them.
     */
    public void clearOfflineSavedTabs() {
        List<String> editIds = getEditedTabIds();
        List<ParcelableTab> offlineTabs = getTabs();
        List<ParcelableTab> newOfflineTabList = new ArrayList<>();

        for (int i = 0; i < editIds.size(); i++) {
            if (offlineTabs.contains(new ParcelableTab(editIds.get(i)))) {
                newOfflineTabList.add(offlineTabs.get(offlineTabs.indexOf(new ParcelableTab(editIds.get(i)))));
            }
        }

        editor.remove(KEY_TAB);
        editor.commit();

        putTabs(newOfflineTabList);

    }

    //endregion

    //region PRIVATE HELPER METHODS

    private void persistTab(ParcelableTab tab) {
        // Equality goes through ParcelableTab.equals. A tab that already matches is left as
        // stored, so nothing is written.
        List<ParcelableTab> tabs = new ArrayList<>(getTabs());

        // tab does not exist in pref
        if (!tabs.contains(tab)) {
            tabs.add(tab);
            putTabs(tabs);
        }
    }

    private void putTabs(List<ParcelableTab> tabs) {
        editor.putString(KEY_TAB, new Gson().toJson(tabs));
        editor.commit();
    }

    private void putFavoriteArtistList(List<Artist> artists) {
        editor.putString(KEY_FAVORITES, new Gson().toJson(artists));
        editor.commit();
    }

    private File getTabFileById(String id) {
        return new File(mSongbookFolderPath + File.separator + id + EXTENSION);
    }

    private String getTabFileNameById(String id) {
        return mSongbookFolderPath + File.separator + id + EXTENSION;
    }


    private void removeTabFile(String id) {
        if (hasEditedVersion(id)) {
            File file = getTabFileById(id);
            file.delete();
        }
    }

    /**
     * Returns "<empty>" when there is no valid text. Otherwise newlines, "<br>" and "</br>" become
     * spaces and the result is cut to its first 100 characters. Text shorter than that makes
     * substring throw StringIndexOutOfBoundsException, which is caught, so the whole replaced text
     * is returned instead.
     */
    private String trimTabText(String id) {
        String tabText = getTabSongText(id);
        String messedUpText = "<empty>";
        if (Helper.checkIfStringIsValid(tabText)) {

            messedUpText = StringUtils.replaceEach(tabText,
                    new String[]{"\n", "<br>", "</br>"},
                    new String[]{" ", " ", " "});

            try {
                messedUpText = messedUpText.substring(0, 100);
            } catch (Exception e) {
                SLog.d("trimTabText onFailure: " + e.getMessage());
            }
        }
        return messedUpText;
    }

    //endregion

}
