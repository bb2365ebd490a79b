package com.zalnenor.ukuleletabs2.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR class of {@link History} (in "History" database)
 * <p>
 * Use this class to read, write and delete entities.
 * <p>
 * See {@link HistoryCursor#collect313311}.
 */
public final class HistoryCursor extends Cursor<History> {

    /**
     * Created by Factory below with the native cursor handle of the given transaction, bound to
     * the History_ metadata.
     */
    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {super(tx, cursor, History_.__INSTANCE, boxStore);}

    /**
     * Property ids are read once from History_, so they follow its model ids, not field order
     * (status is 38).
     */
    private static final History_.HistoryIdGetter ID_GETTER = History_.__ID_GETTER;
    private static final int __ID_tabId = History_.tabId.id;
    private static final int __ID_title = History_.title.id;
    private static final int __ID_type = History_.type.id;
    private static final int __ID_part = History_.part.id;
    private static final int __ID_diff = History_.diff.id;
    private static final int __ID_rating = History_.rating.id;
    private static final int __ID_artistId = History_.artistId.id;
    private static final int __ID_artistName = History_.artistName.id;
    private static final int __ID_artistNat = History_.artistNat.id;
    private static final int __ID_artistImg = History_.artistImg.id;
    private static final int __ID_status = History_.status.id;
    private static final int __ID_addedDate = History_.addedDate.id;

    @Override
    public long getId(History entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given {@link History} into its box and returns its new ID.
     * <p>
     * Note: an entity's ID may be modified as a side effect.
     * If an ID property exists, this method will put the new ID on the entity object.
     */
    @Override
    public long put(History entity) {
        // A property id of 0 tells the native put to skip that slot, which is how a null string is
        // left unset.
        String title = entity.getTitle();
        int __id1 = title != null ? __ID_title : 0;
        String rating = entity.getRating();
        int __id2 = rating != null ? __ID_rating : 0;
        String artistId = entity.getArtistId();
        int __id3 = artistId != null ? __ID_artistId : 0;
        String artistName = entity.getArtistName();
        int __id4 = artistName != null ? __ID_artistName : 0;
        String artistNat = entity.getArtistNat();
        int __id5 = artistNat != null ? __ID_artistNat : 0;
        String artistImg = entity.getArtistImg();
        int __id6 = artistImg != null ? __ID_artistImg : 0;
        String status = entity.getStatus();
        int __id7 = status != null ? __ID_status : 0;

        // First of two chained calls. PUT_FLAG_FIRST opens the put and 0 is passed as key; the
        // entity id goes only on the completing call, and both calls must run in this order on the
        // same cursor.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, title, __id2, rating, __id3, artistId, __id4, artistName);
        // Completes the put with the last three strings, longs tabId, addedDate and type, and ints
        // part and diff. Slots given id 0 are unused. An entity id of 0 asks for a new id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id5, artistNat, __id6, artistImg, __id7, status, 0, null, __ID_tabId, entity.getTabId(), __ID_addedDate, entity.getAddedDate(), __ID_type, entity.getType(), __ID_part, entity.getPart(), __ID_diff, entity.getDiff(), 0, 0, 0, 0, 0, 0);
        // Written back so a later put of the same object updates its row instead of adding one.
        entity.id = __assignedId;

        return __assignedId;
    }

    static final class Factory implements CursorFactory<History> {
        @Override
        public Cursor<History> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
