/*
 * Static helpers that turn server responses (SongInfoResponse, Tab, TabV3, ParcelableTab) into
 * local row objects (Tabs, HistoryTabs, History), turn those rows back into response shapes for
 * display, and pick rows out of a list by their flags. Data goes in through the insertNew and
 * history builders and comes back out through convertFromTabs, convertToTabs, getTabFromHistory
 * and getHistory. Chords are stored as the List.toString form, such as "[Am, C, G]", and are
 * parsed back into a list by stripping the brackets and splitting on commas. The class keeps no
 * state, and each method returns new objects or new lists for the caller to save or show.
 */
package com.zalnenor.ukuleletabs2.db;

import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.persistance.TabV3;
import com.zalnenor.ukuleletabs2.pojo.persist.ParcelableTab;
import com.zalnenor.ukuleletabs2.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods, so nothing needs creating and no call order matters. The builders
 * depend on the SongInfoResponse infos, author and artist being present, because each getter chain
 * throws NullPointerException on a missing part.
 */
public class Database {

    /**
     * Copies every field of the response's infos, author and artist into a new Tabs row, including
     * the server's originalSongText. The id string is parsed with Long.parseLong, so a non-numeric
     * or missing id throws NumberFormatException. The row starts as a favourite that is not
     * synced, not edited and not deleted, so tabsToSync picks it up for upload.
     */
    public static Tabs insertNew(SongInfoResponse songInfoResponse) {
        Tabs tab = new Tabs();

        long _id = Long.parseLong(songInfoResponse.getInfos().getId());
        String title = songInfoResponse.getInfos().getTitle();
        String song = songInfoResponse.getInfos().getSong();
        String originalSong = songInfoResponse.getInfos().getOriginalSongText();
        String type = songInfoResponse.getInfos().getType();
        String part = songInfoResponse.getInfos().getPart();
        Integer diff = songInfoResponse.getInfos().getDiff();
        // List.toString gives the bracketed, comma-and-space form that convertFromTabs later takes
        // apart; changing this format breaks that parse.
        String chords = songInfoResponse.getInfos().getChords().toString();
        String rating = songInfoResponse.getInfos().getRating();
        String tuning = songInfoResponse.getInfos().getTuning();
        String createDate = songInfoResponse.getInfos().getCreateDate();
        String key = songInfoResponse.getInfos().getKey();
        Integer numCom = songInfoResponse.getInfos().getNumCom();
        String uri = songInfoResponse.getInfos().getUri();
        String authorId = songInfoResponse.getInfos().getAuthor().getId();
        String authorName = songInfoResponse.getInfos().getAuthor().getName();
        String artistId = songInfoResponse.getInfos().getArtist().getId();
        String artistName = songInfoResponse.getInfos().getArtist().getName();
        String artistNat = songInfoResponse.getInfos().getArtist().getNat();
        String artistImg = songInfoResponse.getInfos().getArtist().getImg();
        // String.valueOf keeps the count as text; a null count becomes the four-letter string
        // "null", not a null field.
        String artistNumSongs = String.valueOf(songInfoResponse.getInfos().getArtist().getNumSongs());

        tab.setTabId(_id);
        tab.setTitle(title);
        tab.setSong(song);
        tab.setOriginalSong(originalSong);
        tab.setType(type);
        tab.setPart(part);
        tab.setDiff(diff);
        tab.setChords(chords);
        tab.setRating(rating);
        tab.setTuning(tuning);
        tab.setCreateDate(createDate);
        tab.setKey(key);
        tab.setTransposeKey(songInfoResponse.getInfos().getTransposeKey());
        tab.setNumCom(numCom);
        tab.setUri(uri);
        tab.setSynced(false);
        tab.setEdited(false);
        tab.setFav(true);
        tab.setDeleted(false);
        tab.setAuthorId(authorId);
        tab.setAuthorName(authorName);
        tab.setArtistId(artistId);
        tab.setArtistName(artistName);
        tab.setArtistNat(artistNat);
        tab.setArtistImg(artistImg);
        tab.setArtistNumSongs(artistNumSongs);

        return tab;
    }

    /**
     * Works like the single-argument builder, except that originalSong and the chord list come
     * from the caller rather than from the response infos. For example, chordsList [Am, F] is
     * stored as "[Am, F]" whatever chords the response carries.
     */
    public static Tabs insertNew(SongInfoResponse songInfoResponse, String originalSong, List<String> chordsList) {
        Tabs tab = new Tabs();

        long _id = Long.parseLong(songInfoResponse.getInfos().getId());
        String title = songInfoResponse.getInfos().getTitle();
        String song = songInfoResponse.getInfos().getSong();
        String type = songInfoResponse.getInfos().getType();
        String part = songInfoResponse.getInfos().getPart();
        Integer diff = songInfoResponse.getInfos().getDiff();
        String chords = chordsList.toString();
        String rating = songInfoResponse.getInfos().getRating();
        String tuning = songInfoResponse.getInfos().getTuning();
        String createDate = songInfoResponse.getInfos().getCreateDate();
        String key = songInfoResponse.getInfos().getKey();
        Integer numCom = songInfoResponse.getInfos().getNumCom();
        String uri = songInfoResponse.getInfos().getUri();
        String authorId = songInfoResponse.getInfos().getAuthor().getId();
        String authorName = songInfoResponse.getInfos().getAuthor().getName();
        String artistId = songInfoResponse.getInfos().getArtist().getId();
        String artistName = songInfoResponse.getInfos().getArtist().getName();
        String artistNat = songInfoResponse.getInfos().getArtist().getNat();
        String artistImg = songInfoResponse.getInfos().getArtist().getImg();
        String artistNumSongs = String.valueOf(songInfoResponse.getInfos().getArtist().getNumSongs());

        tab.setTabId(_id);
        tab.setTitle(title);
        tab.setSong(song);
        tab.setOriginalSong(originalSong);
        tab.setType(type);
        tab.setPart(part);
        tab.setDiff(diff);
        tab.setChords(chords);
        tab.setRating(rating);
        tab.setTuning(tuning);
        tab.setCreateDate(createDate);
        tab.setKey(key);
        tab.setTransposeKey(songInfoResponse.getInfos().getTransposeKey());
        tab.setNumCom(numCom);
        tab.setUri(uri);
        tab.setSynced(false);
        tab.setEdited(false);
        tab.setFav(true);
        tab.setDeleted(false);
        tab.setAuthorId(authorId);
        tab.setAuthorName(authorName);
        tab.setArtistId(artistId);
        tab.setArtistName(artistName);
        tab.setArtistNat(artistNat);
        tab.setArtistImg(artistImg);
        tab.setArtistNumSongs(artistNumSongs);

        return tab;
    }

    /**
     * The caller decides the synced flag, so a tab that already came from the server songbook can
     * be stored as synced and tabsToSync skips it. Both song and originalSong take the response's
     * song text here, not originalSongText.
     */
    public static Tabs insertNew(SongInfoResponse songInfoResponse, boolean isSynced) {
        Tabs tab = new Tabs();

        long _id = Long.parseLong(songInfoResponse.getInfos().getId());
        String title = songInfoResponse.getInfos().getTitle();
        String song = songInfoResponse.getInfos().getSong();
        String originalSong = songInfoResponse.getInfos().getSong();
        String type = songInfoResponse.getInfos().getType();
        String part = songInfoResponse.getInfos().getPart();
        Integer diff = songInfoResponse.getInfos().getDiff();
        String chords = songInfoResponse.getInfos().getChords().toString();
        String rating = songInfoResponse.getInfos().getRating();
        String tuning = songInfoResponse.getInfos().getTuning();
        String createDate = songInfoResponse.getInfos().getCreateDate();
        String key = songInfoResponse.getInfos().getKey();
        Integer numCom = songInfoResponse.getInfos().getNumCom();
        String uri = songInfoResponse.getInfos().getUri();
        String authorId = songInfoResponse.getInfos().getAuthor().getId();
        String authorName = songInfoResponse.getInfos().getAuthor().getName();
        String artistId = songInfoResponse.getInfos().getArtist().getId();
        String artistName = songInfoResponse.getInfos().getArtist().getName();
        String artistNat = songInfoResponse.getInfos().getArtist().getNat();
        String artistImg = songInfoResponse.getInfos().getArtist().getImg();
        String artistNumSongs = String.valueOf(songInfoResponse.getInfos().getArtist().getNumSongs());

        tab.setTabId(_id);
        tab.setTitle(title);
        tab.setSong(song);
        tab.setOriginalSong(originalSong);
        tab.setType(type);
        tab.setPart(part);
        tab.setDiff(diff);
        tab.setChords(chords);
        tab.setRating(rating);
        tab.setTuning(tuning);
        tab.setCreateDate(createDate);
        tab.setKey(key);
        tab.setTransposeKey(songInfoResponse.getInfos().getTransposeKey());
        tab.setNumCom(numCom);
        tab.setUri(uri);
        tab.setSynced(isSynced);
        tab.setEdited(false);
        tab.setFav(true);
        tab.setDeleted(false);
        tab.setAuthorId(authorId);
        tab.setAuthorName(authorName);
        tab.setArtistId(artistId);
        tab.setArtistName(artistName);
        tab.setArtistNat(artistNat);
        tab.setArtistImg(artistImg);
        tab.setArtistNumSongs(artistNumSongs);

        return tab;
    }

    /**
     * Stores the caller's edited text as the song and keeps the response's song text as
     * originalSong, so the unedited version can still be shown. The edited flag is set while
     * synced stays false, so both editedTabsToSync and getEditedTabIds select this row.
     */
    public static Tabs insertNew(SongInfoResponse songInfoResponse, String editedSong) {
        Tabs tab = new Tabs();

        long _id = Long.parseLong(songInfoResponse.getInfos().getId());
        String title = songInfoResponse.getInfos().getTitle();
        String song = editedSong;
        String originalSong = songInfoResponse.getInfos().getSong();
        String type = songInfoResponse.getInfos().getType();
        String part = songInfoResponse.getInfos().getPart();
        Integer diff = songInfoResponse.getInfos().getDiff();
        String chords = songInfoResponse.getInfos().getChords().toString();
        String rating = songInfoResponse.getInfos().getRating();
        String tuning = songInfoResponse.getInfos().getTuning();
        String createDate = songInfoResponse.getInfos().getCreateDate();
        String key = songInfoResponse.getInfos().getKey();
        Integer numCom = songInfoResponse.getInfos().getNumCom();
        String uri = songInfoResponse.getInfos().getUri();
        String authorId = songInfoResponse.getInfos().getAuthor().getId();
        String authorName = songInfoResponse.getInfos().getAuthor().getName();
        String artistId = songInfoResponse.getInfos().getArtist().getId();
        String artistName = songInfoResponse.getInfos().getArtist().getName();
        String artistNat = songInfoResponse.getInfos().getArtist().getNat();
        String artistImg = songInfoResponse.getInfos().getArtist().getImg();
        String artistNumSongs = String.valueOf(songInfoResponse.getInfos().getArtist().getNumSongs());

        tab.setTabId(_id);
        tab.setTitle(title);
        tab.setSong(song);
        tab.setOriginalSong(originalSong);
        tab.setType(type);
        tab.setPart(part);
        tab.setDiff(diff);
        tab.setChords(chords);
        tab.setRating(rating);
        tab.setTuning(tuning);
        tab.setCreateDate(createDate);
        tab.setKey(key);
        tab.setTransposeKey(songInfoResponse.getInfos().getTransposeKey());
        tab.setNumCom(numCom);
        tab.setUri(uri);
        tab.setSynced(false);
        tab.setEdited(true);
        tab.setFav(true);
        tab.setDeleted(false);
        tab.setAuthorId(authorId);
        tab.setAuthorName(authorName);
        tab.setArtistId(artistId);
        tab.setArtistName(artistName);
        tab.setArtistNat(artistNat);
        tab.setArtistImg(artistImg);
        tab.setArtistNumSongs(artistNumSongs);

        return tab;
    }

    /**
     * Keeps the response's transposeKey and also stores the caller's transposeKey as the edited
     * transpose key, so the server value and the local choice both survive. Song and originalSong
     * both take the response's song text, and the edited flag stays false.
     */
    public static Tabs insertNew(SongInfoResponse songInfoResponse, int editedKey, int transposeKey) {
        Tabs tab = new Tabs();

        long _id = Long.parseLong(songInfoResponse.getInfos().getId());
        String title = songInfoResponse.getInfos().getTitle();
        String song = songInfoResponse.getInfos().getSong();
        String originalSong = songInfoResponse.getInfos().getSong();
        String type = songInfoResponse.getInfos().getType();
        String part = songInfoResponse.getInfos().getPart();
        Integer diff = songInfoResponse.getInfos().getDiff();
        String chords = songInfoResponse.getInfos().getChords().toString();
        String rating = songInfoResponse.getInfos().getRating();
        String tuning = songInfoResponse.getInfos().getTuning();
        String createDate = songInfoResponse.getInfos().getCreateDate();
        String key = songInfoResponse.getInfos().getKey();
        Integer numCom = songInfoResponse.getInfos().getNumCom();
        String uri = songInfoResponse.getInfos().getUri();
        String authorId = songInfoResponse.getInfos().getAuthor().getId();
        String authorName = songInfoResponse.getInfos().getAuthor().getName();
        String artistId = songInfoResponse.getInfos().getArtist().getId();
        String artistName = songInfoResponse.getInfos().getArtist().getName();
        String artistNat = songInfoResponse.getInfos().getArtist().getNat();
        String artistImg = songInfoResponse.getInfos().getArtist().getImg();
        String artistNumSongs = String.valueOf(songInfoResponse.getInfos().getArtist().getNumSongs());

        tab.setTabId(_id);
        tab.setTitle(title);
        tab.setSong(song);
        tab.setOriginalSong(originalSong);
        tab.setType(type);
        tab.setPart(part);
        tab.setDiff(diff);
        tab.setChords(chords);
        tab.setRating(rating);
        tab.setTuning(tuning);
        tab.setCreateDate(createDate);
        tab.setKey(key);
        tab.setTransposeKey(songInfoResponse.getInfos().getTransposeKey());
        // The editedKey argument is not written into the row; only transposeKey is stored here.
        tab.setEditedTransposeKey(transposeKey);
        tab.setNumCom(numCom);
        tab.setUri(uri);
        tab.setSynced(false);
        tab.setEdited(false);
        tab.setFav(true);
        tab.setDeleted(false);
        tab.setAuthorId(authorId);
        tab.setAuthorName(authorName);
        tab.setArtistId(artistId);
        tab.setArtistName(artistName);
        tab.setArtistNat(artistNat);
        tab.setArtistImg(artistImg);
        tab.setArtistNumSongs(artistNumSongs);

        return tab;
    }

    /**
     * Builds a row from a TabV3, filling the row id from tab.id and taking artist name from band
     * and author name from tabber. The fav flag is not set here, so whether getLocalSongbook keeps
     * this row depends on the Tabs default.
     */
    public static Tabs insertNew(TabV3 tab) {
        Tabs myTab = new Tabs();

        myTab.setId(Long.parseLong(tab.id));
        myTab.setArtistName(tab.band);
        myTab.setTitle(tab.title);
        myTab.setRating(tab.rating);
        // The chords are stored through toString, in the same bracketed form that convertFromTabs
        // parses.
        myTab.setChords(tab.chords.toString());
        myTab.setTuning(tab.tuning);
        myTab.setPart(tab.part);
        myTab.setSong(tab.song);
        myTab.setAuthorName(tab.tabber);
        myTab.setCreateDate(tab.createDate);
        // Integer.valueOf throws NumberFormatException if diff is not numeric text.
        myTab.setDiff(Integer.valueOf(tab.diff));
        myTab.setKey(tab.key);
        myTab.setEdited(false);
        myTab.setSynced(false);
        myTab.setDeleted(false);

        return myTab;
    }

    /**
     * Builds a minimal row from a ParcelableTab: the id, title, content as song and artist name.
     * Artist id, image, nationality and author id are explicitly null, and the author name is an
     * empty string. Chords are never set, so passing this row to convertFromTabs throws on the
     * null chord string.
     */
    public static Tabs insertNew(ParcelableTab tab) {
        Tabs myTab = new Tabs();

        myTab.setTabId(Long.parseLong(tab.getId()));
        myTab.setTitle(tab.getTitle());
        myTab.setSong(tab.getContent());
        myTab.setArtistId(null);
        myTab.setArtistName(tab.getArtist());
        myTab.setArtistImg(null);
        myTab.setArtistNat(null);
        myTab.setAuthorId(null);
        myTab.setAuthorName("");
        myTab.setSynced(false);
        myTab.setEdited(false);
        myTab.setDeleted(false);

        return myTab;
    }

    /**
     * Wraps the rows in a SongbookEditResponse. Deleted rows are dropped by convertToTabs first,
     * so numSongs counts only what remains; for example five rows with one deleted give "4".
     */
    public static SongbookEditResponse getSongbookFromDatabase(List<Tabs> allTabs) {
        List<Tab> tabs = convertToTabs(allTabs);
        SongbookEditResponse.Infos infoTable = new SongbookEditResponse.Infos();
        SongbookEditResponse songbookTable = new SongbookEditResponse();

        songbookTable.setTabs(tabs);
        infoTable.setNumSongs(String.valueOf(tabs.size()));
        songbookTable.setInfos(infoTable);

        return songbookTable;
    }

    /**
     * Rebuilds a SongInfoResponse from a stored row so the tab can be shown from local data. The
     * user part is fixed as a favourite with rating 0, and the similar list and more object are
     * created empty, so readers of the response get non-null values instead of the server's data.
     */
    public static SongInfoResponse convertFromTabs(Tabs item) {
        SongInfoResponse tab = new SongInfoResponse();
        SongInfoResponse.SongInfo tabInfo = new SongInfoResponse.SongInfo();
        SongInfoResponse.Author author = new SongInfoResponse.Author();
        Artist artist = new Artist();

        tabInfo.setId(String.valueOf(item.getTabId()));
        tabInfo.setTitle(item.getTitle());
        tabInfo.setSong(item.getSong());
        tabInfo.setOriginalSongText(item.getOriginalSong());
        tabInfo.setType(item.getType());
        tabInfo.setDiff(item.getDiff());
        tabInfo.setPart(item.getPart());
        String old = item.getChords();
        // Drops the first and last characters, which are the brackets, then splits on commas. For
        // "[Am, C, G]" this gives "Am, C, G", then "Am", " C", " G". A null chord string throws
        // NullPointerException, and a string shorter than two characters makes subSequence throw.
        List<String> myList = Arrays.asList(String.valueOf(old.subSequence(1,old.length()-1)).split(","));
        List<String> list = new ArrayList<>();

        // Trimming removes the space that List.toString puts after each comma, so " C" becomes
        // "C". An empty list stored as "[]" comes back as a list holding one empty string, not an
        // empty list.
        for (int i=0; i<myList.size(); i++)
            list.add(myList.get(i).trim());

        tabInfo.setChords(list);
        tabInfo.setRating(item.getRating());
        tabInfo.setTuning(item.getTuning());
        tabInfo.setCreateDate(item.getCreateDate());
        tabInfo.setKey(item.getKey());
        tabInfo.setTransposeKey(item.getTransposeKey());
        tabInfo.setNumCom(item.getNumCom());
        tabInfo.setUri(item.getUri());
        author.setId(item.getAuthorId());
        author.setName(item.getAuthorName());

        tabInfo.setAuthor(author);
        artist.setId(item.getArtistId());
        artist.setName(item.getArtistName());
        artist.setNat(item.getArtistNat());
        artist.setImg(item.getArtistImg());
        tabInfo.setArtist(artist);

        SongInfoResponse.User user = new SongInfoResponse.User();
        user.setFav(true);
        user.setRating(0);

        tab.setUser(user);
        tab.setInfos(tabInfo);

        ArrayList<SongInfoResponse.SongSimilar> songsSimilar = new ArrayList<>();
        SongInfoResponse.SongMore songMore = new SongInfoResponse.SongMore();
        tab.setSimilar(songsSimilar);
        tab.setMore(songMore);

        return tab;
    }

    /**
     * Converts rows to the lighter Tab list shape used for songbook lists, copying id, title,
     * type, part, difficulty, rating and artist. The rank is always 0 since local rows carry no
     * rank.
     */
    public static List<Tab> convertToTabs(List<Tabs> songbook) {
        List<Tab> tabs = new ArrayList<>();

        for (Tabs item : songbook) {
            // Rows flagged deleted stay in storage until removed but must not show in the
            // songbook.
            if (!item.isDeleted()) {
                Tab tab = new Tab();
                Artist artist = new Artist();

                artist.setId(item.getArtistId());
                artist.setName(item.getArtistName());
                artist.setNat(item.getArtistNat());
                artist.setImg(item.getArtistImg());
                tab.setId(String.valueOf(item.getTabId()));
                tab.setTitle(item.getTitle());
                // Type and part are stored as text; Integer.parseInt throws NumberFormatException
                // on a null or non-numeric value, which stops the whole conversion.
                tab.setType(Integer.parseInt(item.getType()));
                tab.setPart(Integer.parseInt(item.getPart()));
                tab.setDiff(item.getDiff());
                tab.setRank(0);
                tab.setRating(item.getRating());
                tab.setArtist(artist);

                tabs.add(tab);
            }
        }

        return tabs;
    }

    /**
     * Collects every row flagged deleted, whatever its synced or edited flags, keeping input
     * order; an empty input gives an empty list.
     */
    public static List<Tabs> tabsToRemove(List<Tabs> allTabs) {
        List<Tabs> list = new ArrayList<>();

        for (Tabs item : allTabs) {
            if (item.isDeleted()) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Collects rows that are not yet synced and not deleted; a row both unsynced and deleted is
     * left to tabsToRemove instead.
     */
    public static List<Tabs> tabsToSync(List<Tabs> allTabs) {
        List<Tabs> list = new ArrayList<>();

        for (Tabs item : allTabs) {
            if (!item.isSynced() && !item.isDeleted()) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Selects edited rows that are not yet synced-edited and not flagged deleted.
     */
    public static List<Tabs> editedTabsToSync(List<Tabs> allTabs) {
        // Unlike tabsToSync, this looks at the separate synced-edited flag, so a tab can be synced
        // as a favourite yet still need its edited text uploaded.
        List<Tabs> list = new ArrayList<>();

        for (Tabs item : allTabs) {
            if (item.isEdited() && !item.isSyncedEdited() && !item.isDeleted()) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Turns each row's tab id into a string, in input order and without filtering, so duplicates
     * in the input stay duplicated in the output.
     */
    public static List<String> getIdListForSongbookAction(List<Tabs> list) {
        List<String> ids = new ArrayList<>();

        for (Tabs item : list) {
            ids.add(String.valueOf(item.getTabId()));
        }

        return ids;
    }

    /**
     * Lists ids of edited, non-deleted rows; unlike editedTabsToSync it ignores the synced-edited
     * flag, so already uploaded edits are included too.
     */
    public static List<String> getEditedTabIds(List<Tabs> allTabs) {
        List<String> ids = new ArrayList<>();

        for (Tabs item : allTabs) {
            if (item.isEdited() && !item.isDeleted()) {
                ids.add(String.valueOf(item.getTabId()));
            }
        }

        return ids;
    }

    /**
     * Same id extraction as getIdListForSongbookAction, but for history rows; there is no flag to
     * filter on.
     */
    public static List<String> getHistoryTabIds(List<HistoryTabs> list) {
        List<String> ids = new ArrayList<>();

        for (HistoryTabs item : list) {
            ids.add(String.valueOf(item.getTabId()));
        }

        return ids;
    }

    /**
     * Builds a full HistoryTabs row from the response, with the caller's original song text and
     * chord list, the same way the three-argument insertNew does. It carries no sync, edited,
     * favourite or deleted flags, and adds the time it was built as the added date.
     */
    public static HistoryTabs insertTabInHistory(SongInfoResponse songInfoResponse, String originalSong, List<String> chordsList) {
        HistoryTabs tab = new HistoryTabs();

        long _id = Long.parseLong(songInfoResponse.getInfos().getId());
        String title = songInfoResponse.getInfos().getTitle();
        String song = songInfoResponse.getInfos().getSong();
        String type = songInfoResponse.getInfos().getType();
        String part = songInfoResponse.getInfos().getPart();
        Integer diff = songInfoResponse.getInfos().getDiff();
        String chords = chordsList.toString();
        String rating = songInfoResponse.getInfos().getRating();
        String tuning = songInfoResponse.getInfos().getTuning();
        String createDate = songInfoResponse.getInfos().getCreateDate();
        String key = songInfoResponse.getInfos().getKey();
        Integer numCom = songInfoResponse.getInfos().getNumCom();
        String uri = songInfoResponse.getInfos().getUri();
        String authorId = songInfoResponse.getInfos().getAuthor().getId();
        String authorName = songInfoResponse.getInfos().getAuthor().getName();
        String artistId = songInfoResponse.getInfos().getArtist().getId();
        String artistName = songInfoResponse.getInfos().getArtist().getName();
        String artistNat = songInfoResponse.getInfos().getArtist().getNat();
        String artistImg = songInfoResponse.getInfos().getArtist().getImg();
        String artistNumSongs = String.valueOf(songInfoResponse.getInfos().getArtist().getNumSongs());

        // The timestamp is taken once per call, when the row is built, not when it is stored.
        long date = DateUtil.getCurrentDate();

        tab.setTabId(_id);
        tab.setTitle(title);
        tab.setSong(song);
        tab.setOriginalSong(originalSong);
        tab.setType(type);
        tab.setPart(part);
        tab.setDiff(diff);
        tab.setChords(chords);
        tab.setRating(rating);
        tab.setTuning(tuning);
        tab.setCreateDate(createDate);
        tab.setKey(key);
        tab.setTransposeKey(songInfoResponse.getInfos().getTransposeKey());
        tab.setNumCom(numCom);
        tab.setUri(uri);
        tab.setAuthorId(authorId);
        tab.setAuthorName(authorName);
        tab.setArtistId(artistId);
        tab.setArtistName(artistName);
        tab.setArtistNat(artistNat);
        tab.setArtistImg(artistImg);
        tab.setArtistNumSongs(artistNumSongs);
        tab.setAddedDate(date);

        return tab;
    }

    /**
     * Builds the light History entry, holding only id, title and artist fields, with the time of
     * the call as the added date. The status is set to the text "1"; insertTabsInHistory does not
     * set a status.
     */
    public static History insertNewInHistory(SongInfoResponse songInfoResponse) {
        History historyTab = new History();

        long _id = Long.parseLong(songInfoResponse.getInfos().getId());
        String title = songInfoResponse.getInfos().getTitle();
        String artistId = songInfoResponse.getInfos().getArtist().getId();
        String artistName = songInfoResponse.getInfos().getArtist().getName();
        String artistNat = songInfoResponse.getInfos().getArtist().getNat();
        String artistImg = songInfoResponse.getInfos().getArtist().getImg();

        long date = DateUtil.getCurrentDate();

        historyTab.setTabId(_id);
        historyTab.setTitle(title);
        historyTab.setArtistId(artistId);
        historyTab.setArtistName(artistName);
        historyTab.setArtistNat(artistNat);
        historyTab.setArtistImg(artistImg);
        historyTab.setStatus("1");
        historyTab.setAddedDate(date);

        return historyTab;
    }

    /**
     * Maps each server Tab into a History entry, keeping list order. Each Tab must carry a numeric
     * id and a non-null artist, or the loop throws part way and returns nothing.
     */
    public static List<History> insertTabsInHistory(List<Tab> list) {
        List<History> history = new ArrayList<>();

        for (Tab tab: list) {
            History historyTab = new History();

            long _id = Long.parseLong(tab.getId());
            String title = tab.getTitle();
            String artistId = tab.getArtist().getId();
            String artistName = tab.getArtist().getName();
            String artistNat = tab.getArtist().getNat();
            String artistImg = tab.getArtist().getImg();

            long date;

            // When the server supplied an added date it is parsed through DateUtil; otherwise the
            // current time stands in, so every entry gets a date.
            if (tab.getAddedDate() != null)
                date = DateUtil.formatDateFromString(tab.getAddedDate());
            else
                date = DateUtil.getCurrentDate();

            historyTab.setTabId(_id);
            historyTab.setTitle(title);
            historyTab.setArtistId(artistId);
            historyTab.setArtistName(artistName);
            historyTab.setArtistNat(artistNat);
            historyTab.setArtistImg(artistImg);
            historyTab.setAddedDate(date);

            history.add(historyTab);
        }

        return history;
    }

    /**
     * Wraps the history rows as a HistoryInfoResponse. convertTabFromHistory does not filter, so
     * numSongs always equals the number of rows passed in.
     */
    public static HistoryInfoResponse getHistory(List<HistoryTabs> allTabs) {
        HistoryInfoResponse history = new HistoryInfoResponse();
        SongbookEditResponse.Infos infoTable = new SongbookEditResponse.Infos();

        List<Tab> tabs = convertTabFromHistory(allTabs);

        infoTable.setNumSongs(String.valueOf(tabs.size()));
        history.setInfos(infoTable);
        history.setTabs(tabs);

        return history;
    }

    /**
     * Converts history rows to Tab objects carrying only id, title, artist and viewed date; type,
     * part, difficulty and rating are left unset, unlike convertToTabs.
     */
    public static List<Tab> convertTabFromHistory(List<HistoryTabs> list) {
        List<Tab> tabs = new ArrayList<>();

        for (HistoryTabs item : list) {
            String id;
            String title;
            String artistId;
            String artistName;
            String artistNat;
            String artistImg;
            long addedDate;

            id = String.valueOf(item.getTabId());
            title = item.getTitle();
            artistId = item.getArtistId();
            artistName = item.getArtistName();
            artistNat = item.getArtistNat();
            artistImg = item.getArtistImg();

            Artist artist = new Artist();
            artist.setId(artistId);
            artist.setName(artistName);
            artist.setNat(artistNat);
            artist.setImg(artistImg);

            addedDate = item.getAddedDate();

            Tab tab = new Tab();
            tab.setId(id);
            tab.setTitle(title);
            tab.setArtist(artist);
            // The stored added date becomes the viewed date that the history list shows.
            tab.setViewedDate(addedDate);

            tabs.add(tab);
        }

        return tabs;
    }

    /**
     * Rebuilds a SongInfoResponse from a history row, in the same way as convertFromTabs. No user
     * part is set here, so the returned response has no favourite or rating information.
     */
    public static SongInfoResponse getTabFromHistory(HistoryTabs historyTab) {
        SongInfoResponse tab = new SongInfoResponse();
        SongInfoResponse.SongInfo infoTab = new SongInfoResponse.SongInfo();
        SongInfoResponse.Author author = new SongInfoResponse.Author();
        Artist artist = new Artist();

        infoTab.setId(String.valueOf(historyTab.getTabId()));
        infoTab.setTitle(historyTab.getTitle());
        infoTab.setSong(historyTab.getSong());
        infoTab.setOriginalSongText(historyTab.getOriginalSong());
        infoTab.setType(historyTab.getType());
        infoTab.setPart(historyTab.getPart());
        infoTab.setDiff(historyTab.getDiff());

        // Parse the stored chord string back into a list
        String old = historyTab.getChords();
        // Same bracket-stripping split as in convertFromTabs: "[D, G]" gives "D" and " G". Null
        // chords or a string shorter than two characters throw.
        List<String> myList = Arrays.asList(String.valueOf(old.subSequence(1,old.length()-1)).split(","));
        List<String> list = new ArrayList<>();

        // Trimming removes the space after each comma; "[]" yields one empty string.
        for (int i=0; i<myList.size(); i++)
            list.add(myList.get(i).trim());

        infoTab.setChords(list);

        infoTab.setRating(historyTab.getRating());
        infoTab.setTuning(historyTab.getTuning());
        infoTab.setCreateDate(historyTab.getCreateDate());
        infoTab.setKey(historyTab.getKey());
        infoTab.setTransposeKey(historyTab.getTransposeKey());
        infoTab.setNumCom(historyTab.getNumCom());
        infoTab.setUri(historyTab.getUri());
        author.setId(historyTab.getAuthorId());
        author.setName(historyTab.getAuthorName());

        infoTab.setAuthor(author);
        artist.setId(historyTab.getArtistId());
        artist.setName(historyTab.getArtistName());
        artist.setNat(historyTab.getArtistNat());
        artist.setImg(historyTab.getArtistImg());
        infoTab.setArtist(artist);
        tab.setInfos(infoTab);

        // Empty similar and more objects stand in for server sections that history does not store,
        // so the response has no null parts.
        ArrayList<SongInfoResponse.SongSimilar> songsSimilar = new ArrayList<>();
        SongInfoResponse.SongMore songMore = new SongInfoResponse.SongMore();
        tab.setSimilar(songsSimilar);
        tab.setMore(songMore);

        return tab;
    }

    /**
     * Keeps only favourite rows, in input order, without looking at the deleted or synced flags.
     * Rows built by the SongInfoResponse builders are always favourites, so they all pass this
     * filter.
     */
    public static List<Tabs> getLocalSongbook(List<Tabs> list) {
        List<Tabs> songbook = new ArrayList<>();

        for (Tabs item : list) {
            if (item.isFav())
                songbook.add(item);
        }

        return songbook;
    }
}
