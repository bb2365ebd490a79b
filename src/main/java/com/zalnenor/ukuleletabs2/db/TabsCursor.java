/*
 * Writes a Tabs object into the store as one record. Tabs_ exposes the Factory that creates one of
 * these cursors for a given transaction. put() reads each value through the Tabs getters, pairs it
 * with the property id taken from Tabs_, and feeds the pairs to the native cursor in five collect
 * calls. The last call carries the entity id and returns the stored id, which is copied back into
 * entity.id so that the object stays linked to its record. The property ids are read once into
 * static constants when the class loads.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TabsCursor extends Cursor<Tabs> {
    /**
     * Shared id reader taken from Tabs_; getId below delegates to it.
     */
    private static final Tabs_.TabsIdGetter ID_GETTER = Tabs_.__ID_GETTER;

    /**
     * Each constant is a property's model id, not its ordinal; for example, __ID_originalSong is
     * 25 and __ID_syncedEdited is 40, matching MyObjectBox. Reading them initializes Tabs_ first.
     */
    private static final int __ID_tabId = Tabs_.tabId.id;
    private static final int __ID_title = Tabs_.title.id;
    private static final int __ID_song = Tabs_.song.id;
    private static final int __ID_originalSong = Tabs_.originalSong.id;
    private static final int __ID_type = Tabs_.type.id;
    private static final int __ID_part = Tabs_.part.id;
    private static final int __ID_diff = Tabs_.diff.id;
    private static final int __ID_chords = Tabs_.chords.id;
    private static final int __ID_rating = Tabs_.rating.id;
    private static final int __ID_tuning = Tabs_.tuning.id;
    private static final int __ID_authorId = Tabs_.authorId.id;
    private static final int __ID_authorName = Tabs_.authorName.id;
    private static final int __ID_createDate = Tabs_.createDate.id;
    private static final int __ID_editedDate = Tabs_.editedDate.id;
    private static final int __ID_key = Tabs_.key.id;
    private static final int __ID_transposeKey = Tabs_.transposeKey.id;
    private static final int __ID_editedTransposeKey = Tabs_.editedTransposeKey.id;
    private static final int __ID_artistId = Tabs_.artistId.id;
    private static final int __ID_artistName = Tabs_.artistName.id;
    private static final int __ID_artistNat = Tabs_.artistNat.id;
    private static final int __ID_artistImg = Tabs_.artistImg.id;
    private static final int __ID_artistNumSongs = Tabs_.artistNumSongs.id;
    private static final int __ID_numCom = Tabs_.numCom.id;
    private static final int __ID_uri = Tabs_.uri.id;
    private static final int __ID_synced = Tabs_.synced.id;
    private static final int __ID_edited = Tabs_.edited.id;
    private static final int __ID_syncedEdited = Tabs_.syncedEdited.id;
    private static final int __ID_isFav = Tabs_.isFav.id;
    private static final int __ID_deleted = Tabs_.deleted.id;

    public TabsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Wraps the native cursor handle opened within tx, tied to the shared Tabs_ instance.
        super(tx, cursor, Tabs_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Tabs entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Tabs entity) {
        String title = entity.getTitle();
        // A null String gets id 0, so the native side skips that slot and stores nothing for it;
        // for example, a Tabs with no title sends the pair (0, null).
        int __id2 = title != null ? __ID_title : 0;
        String song = entity.getSong();
        int __id3 = song != null ? __ID_song : 0;
        String originalSong = entity.getOriginalSong();
        int __id4 = originalSong != null ? __ID_originalSong : 0;
        String type = entity.getType();
        int __id5 = type != null ? __ID_type : 0;
        // The third argument is 1 only on this first call, 0 on the middle calls and 2 on the
        // final one, and only the final call passes the entity id, so the five calls form one
        // record and must run in this order.
        collect400000(this.cursor, 0L, 1,
                __id2, title,
                __id3, song,
                __id4, originalSong,
                __id5, type);
        String part = entity.getPart();
        int __id6 = part != null ? __ID_part : 0;
        String chords = entity.getChords();
        int __id7 = chords != null ? __ID_chords : 0;
        String rating = entity.getRating();
        int __id8 = rating != null ? __ID_rating : 0;
        String tuning = entity.getTuning();
        int __id9 = tuning != null ? __ID_tuning : 0;
        collect400000(this.cursor, 0L, 0,
                __id6, part,
                __id7, chords,
                __id8, rating,
                __id9, tuning);
        String authorId = entity.getAuthorId();
        int __id10 = authorId != null ? __ID_authorId : 0;
        String authorName = entity.getAuthorName();
        int __id11 = authorName != null ? __ID_authorName : 0;
        String createDate = entity.getCreateDate();
        int __id12 = createDate != null ? __ID_createDate : 0;
        String editedDate = entity.getEditedDate();
        int __id13 = editedDate != null ? __ID_editedDate : 0;
        collect400000(this.cursor, 0L, 0,
                __id10, authorId,
                __id11, authorName,
                __id12, createDate,
                __id13, editedDate);
        String key = entity.getKey();
        int __id14 = key != null ? __ID_key : 0;
        String artistId = entity.getArtistId();
        int __id15 = artistId != null ? __ID_artistId : 0;
        String artistName = entity.getArtistName();
        int __id16 = artistName != null ? __ID_artistName : 0;
        String artistNat = entity.getArtistNat();
        int __id17 = artistNat != null ? __ID_artistNat : 0;
        collect400000(this.cursor, 0L, 0,
                __id14, key,
                __id15, artistId,
                __id16, artistName,
                __id17, artistNat);
        String artistImg = entity.getArtistImg();
        int __id18 = artistImg != null ? __ID_artistImg : 0;
        String artistNumSongs = entity.getArtistNumSongs();
        int __id19 = artistNumSongs != null ? __ID_artistNumSongs : 0;
        String uri = entity.getUri();
        int __id20 = uri != null ? __ID_uri : 0;
        Integer diff = entity.getDiff();
        // For a null Integer both the id and the value become 0 instead of unboxing null, which
        // would throw; diff null therefore yields the pair (0, 0), and that pair is skipped.
        int __id22 = diff != null ? __ID_diff : 0;
        Integer numCom = entity.getNumCom();
        int __id24 = numCom != null ? __ID_numCom : 0;
        // The byte-array, float and double slots are filled with id 0 and are unused. Primitives
        // such as tabId and transposeKey are always sent with their real id, and synced is sent as
        // 1 or 0.
        collect313311(this.cursor, 0L, 0,
                __id18, artistImg,
                __id19, artistNumSongs,
                __id20, uri,
                0, null,
                __ID_tabId, entity.getTabId(),
                __id22, __id22 != 0 ? diff : 0,
                __ID_transposeKey, entity.getTransposeKey(),
                __ID_editedTransposeKey, entity.getEditedTransposeKey(),
                __id24, __id24 != 0 ? numCom : 0,
                __ID_synced, entity.isSynced() ? 1 : 0,
                0, 0.0f,
                0, 0.0);
        // Only this call receives entity.id: with 0 the store assigns a new id, and otherwise it
        // overwrites the record with that id. The returned value is the record's final id.
        long __insertedId = collect004000(
                this.cursor, entity.id,
                2,
                __ID_edited, entity.isEdited() ? 1 : 0,
                __ID_syncedEdited, entity.isSyncedEdited() ? 1 : 0,
                __ID_isFav, entity.isFav() ? 1 : 0,
                __ID_deleted, entity.isDeleted() ? 1 : 0);
        // Writing the id back means a second put of the same object updates its record instead of
        // inserting a copy.
        entity.id = __insertedId;
        return __insertedId;
    }

    /**
     * Tabs_.__CURSOR_FACTORY holds the single instance, which binds each new TabsCursor to the
     * given transaction, native handle and store.
     */
    static final class Factory implements CursorFactory<Tabs> {
        public Cursor<Tabs> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new TabsCursor(transaction, cursor, boxStore);
        }
    }
}
