/*
 * Writes HistoryTabs entities to the store by passing their fields to the native cursor over
 * several calls. put sends strings four at a time with collect400000, then finishes with
 * collect313311. That last call carries the remaining strings, the numeric fields and the entity's
 * current id, and returns the id the store kept. Property ids come from HistoryTabs_, and Factory
 * builds one cursor per transaction.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR class of {@link HistoryTabs} (in "HistoryTabs" database)
 * <p>
 * Use this class to read, write and delete entities.
 * <p>
 * See {@link HistoryTabsCursor#collect313311}.
 */
public final class HistoryTabsCursor extends Cursor<HistoryTabs> {

    /**
     * Hands HistoryTabs_.__INSTANCE to the base Cursor so it has the entity's metadata.
     */
    public HistoryTabsCursor(Transaction tx, long cursor, BoxStore boxStore) {super(tx, cursor, HistoryTabs_.__INSTANCE, boxStore);}

    private static final HistoryTabs_.HistoryTabsIdGetter ID_GETTER = HistoryTabs_.__ID_GETTER;
    /**
     * Each __ID_ constant caches a property id from HistoryTabs_ (here 2), which put sends beside
     * the value to name the field being written.
     */
    private static final int __ID_tabId = HistoryTabs_.tabId.id;
    private static final int __ID_title = HistoryTabs_.title.id;
    private static final int __ID_song = HistoryTabs_.song.id;
    private static final int __ID_originalSong = HistoryTabs_.originalSong.id;
    private static final int __ID_type = HistoryTabs_.type.id;
    private static final int __ID_part = HistoryTabs_.part.id;
    private static final int __ID_diff = HistoryTabs_.diff.id;
    private static final int __ID_chords = HistoryTabs_.chords.id;
    private static final int __ID_rating = HistoryTabs_.rating.id;
    private static final int __ID_tuning = HistoryTabs_.tuning.id;
    private static final int __ID_authorId = HistoryTabs_.authorId.id;
    private static final int __ID_authorName = HistoryTabs_.authorName.id;
    private static final int __ID_createDate = HistoryTabs_.createDate.id;
    private static final int __ID_key = HistoryTabs_.key.id;
    private static final int __ID_transposeKey = HistoryTabs_.transposeKey.id;
    private static final int __ID_artistId = HistoryTabs_.artistId.id;
    private static final int __ID_artistName = HistoryTabs_.artistName.id;
    private static final int __ID_artistNat = HistoryTabs_.artistNat.id;
    private static final int __ID_artistImg = HistoryTabs_.artistImg.id;
    private static final int __ID_artistNumSongs = HistoryTabs_.artistNumSongs.id;
    private static final int __ID_numCom = HistoryTabs_.numCom.id;
    private static final int __ID_uri = HistoryTabs_.uri.id;
    private static final int __ID_addedDate = HistoryTabs_.addedDate.id;

    @Override
    public long getId(HistoryTabs entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given {@link HistoryTabs} into its box and returns its new ID.
     * <p>
     * Note: an entity's ID may be modified as a side effect.
     * If an ID property exists, this method will put the new ID on the entity object.
     */
    @Override
    public long put(HistoryTabs entity) {
        String title = entity.getTitle();
        // A null string gets id 0 instead of __ID_title, so the pair is treated as empty and title
        // is not stored. Every string below follows the same rule.
        int __id1 = title != null ? __ID_title : 0;
        String song = entity.getSong();
        int __id2 = song != null ? __ID_song : 0;
        String originalSong = entity.getOriginalSong();
        int __id3 = originalSong != null ? __ID_originalSong : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;

        // PUT_FLAG_FIRST opens the multi-call put. The following collect400000 calls pass 0 to
        // continue it, and they must sit between this call and the final collect313311.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, title, __id2, song, __id3, originalSong, __id4, type);

        String part = entity.getPart();
        int __id6 = part != null ? __ID_part : 0;
        String chords = entity.getChords();
        int __id7 = chords != null ? __ID_chords : 0;
        String rating = entity.getRating();
        int __id8 = rating != null ? __ID_rating : 0;
        String tuning = entity.getTuning();
        int __id9 = tuning != null ? __ID_tuning : 0;

        // With four string slots per call, the 18 strings go out as four full groups here and the
        // last two travel in the final call.
        collect400000(cursor, 0, 0, __id6, part, __id7, chords, __id8, rating, __id9, tuning);

        String authorId = entity.getAuthorId();
        int __id10 = authorId != null ? __ID_authorId : 0;
        String authorName = entity.getAuthorName();
        int __id11 = authorName != null ? __ID_authorName : 0;
        String createDate = entity.getCreateDate();
        int __id12 = createDate != null ? __ID_createDate : 0;
        String key = entity.getKey();
        int __id13 = key != null ? __ID_key : 0;

        collect400000(cursor, 0, 0, __id10, authorId, __id11, authorName, __id12, createDate, __id13, key);

        String artistId = entity.getArtistId();
        int __id14 = artistId != null ? __ID_artistId : 0;
        String artistName = entity.getArtistName();
        int __id15 = artistName != null ? __ID_artistName : 0;
        String artistNat = entity.getArtistNat();
        int __id16 = artistNat != null ? __ID_artistNat : 0;
        String artistImg = entity.getArtistImg();
        int __id17 = artistImg != null ? __ID_artistImg : 0;

        collect400000(cursor, 0, 0, __id14, artistId, __id15, artistName, __id16, artistNat, __id17, artistImg);

        String artistNumSongs = entity.getArtistNumSongs();
        int __id20 = artistNumSongs != null ? __ID_artistNumSongs : 0;
        String uri = entity.getUri();
        int __id21 = uri != null ? __ID_uri : 0;
        Integer diff = entity.getDiff();
        int __id5 = diff != null ? __ID_diff : 0;
        Integer numCom = entity.getNumCom();
        int __id22 = numCom != null ? __ID_numCom : 0;

        // PUT_FLAG_COMPLETE ends the put; pairs of 0 with null or 0 are unused slots. diff is only
        // unboxed when present: if it is null, __id5 is 0 and 0 is sent, which avoids an unboxing
        // NullPointerException; if it is 3, the pair is (__ID_diff, 3L). numCom is guarded the
        // same way. entity.id selects the row, and 0 asks the store for a new id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id20, artistNumSongs, __id21, uri, 0, null, 0, null, __ID_tabId, entity.getTabId(), __ID_addedDate, entity.getAddedDate(), __id5, __id5 != 0 ? (long) diff : 0, __ID_transposeKey, entity.getTransposeKey(), __id22, __id22 != 0 ? numCom : 0, 0, 0, 0, 0, 0, 0);
        // Storing the returned id means a later put of the same object updates its row rather than
        // adding another.
        entity.id = __assignedId;

        return __assignedId;
    }

    /**
     * Lets the store create a HistoryTabsCursor on demand; HistoryTabs_.__CURSOR_FACTORY holds the
     * instance.
     */
    static final class Factory implements CursorFactory<HistoryTabs> {
        @Override
        public Cursor<HistoryTabs> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HistoryTabsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
