/*
 * Describes the HistoryTabs entity to ObjectBox: its name, numeric entity id, Java class, the
 * cursor factory used to write it and one Property per field. HistoryTabsCursor reads the .id of
 * these Property objects to label each value it writes, and queries use the same objects to name
 * fields. The EntityInfo getters at the bottom only hand back these static constants.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HistoryTabs". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HistoryTabs_ implements EntityInfo<HistoryTabs> {
    public static final String __DB_NAME = "HistoryTabs";
    /**
     * Numeric id the store uses for this entity type, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "HistoryTabs";
    public static final Class<HistoryTabs> __ENTITY_CLASS = HistoryTabs.class;
    /**
     * Shared factory the store calls to make a HistoryTabsCursor for each transaction.
     */
    public static final CursorFactory<HistoryTabs> __CURSOR_FACTORY = new HistoryTabsCursor.Factory();
    @Internal
    static final HistoryTabsIdGetter __ID_GETTER = new HistoryTabsIdGetter();
    /**
     * Must come before the Property fields, because Java runs static initializers in textual
     * order. Each Property below receives __INSTANCE, which would still be null if this line moved
     * after them.
     */
    public final static HistoryTabs_ __INSTANCE = new HistoryTabs_();

    /**
     * Property arguments are the owning info, the position in __ALL_PROPERTIES, the property id
     * that HistoryTabsCursor writes under, the Java type and the name. For id, the extra true and
     * db name mark it as the ID property, matching __ID_PROPERTY.
     */
    public final static Property<HistoryTabs> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Positions run from 0 to 23 and property ids from 1 to 24, so each id is its position plus
     * one; for example, tabId is written as property 2.
     */
    public final static Property<HistoryTabs> tabId = new Property<>(__INSTANCE, 1, 2, long.class, "tabId");
    public final static Property<HistoryTabs> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    public final static Property<HistoryTabs> song = new Property<>(__INSTANCE, 3, 4, String.class, "song");
    public final static Property<HistoryTabs> originalSong = new Property<>(__INSTANCE, 4, 5, String.class, "originalSong");
    public final static Property<HistoryTabs> type = new Property<>(__INSTANCE, 5, 6, String.class, "type");
    public final static Property<HistoryTabs> part = new Property<>(__INSTANCE, 6, 7, String.class, "part");
    /**
     * Declared as Integer to match the nullable field, which lets put skip it when null.
     */
    public final static Property<HistoryTabs> diff = new Property<>(__INSTANCE, 7, 8, Integer.class, "diff");
    public final static Property<HistoryTabs> chords = new Property<>(__INSTANCE, 8, 9, String.class, "chords");
    public final static Property<HistoryTabs> rating = new Property<>(__INSTANCE, 9, 10, String.class, "rating");
    public final static Property<HistoryTabs> tuning = new Property<>(__INSTANCE, 10, 11, String.class, "tuning");
    public final static Property<HistoryTabs> authorId = new Property<>(__INSTANCE, 11, 12, String.class, "authorId");
    public final static Property<HistoryTabs> authorName = new Property<>(__INSTANCE, 12, 13, String.class, "authorName");
    public final static Property<HistoryTabs> createDate = new Property<>(__INSTANCE, 13, 14, String.class, "createDate");
    public final static Property<HistoryTabs> key = new Property<>(__INSTANCE, 14, 15, String.class, "key");
    /**
     * int.class matches the primitive transposeKey field, which put always writes.
     */
    public final static Property<HistoryTabs> transposeKey = new Property<>(__INSTANCE, 15, 16, int.class, "transposeKey");
    public final static Property<HistoryTabs> artistId = new Property<>(__INSTANCE, 16, 17, String.class, "artistId");
    public final static Property<HistoryTabs> artistName = new Property<>(__INSTANCE, 17, 18, String.class, "artistName");
    public final static Property<HistoryTabs> artistNat = new Property<>(__INSTANCE, 18, 19, String.class, "artistNat");
    public final static Property<HistoryTabs> artistImg = new Property<>(__INSTANCE, 19, 20, String.class, "artistImg");
    public final static Property<HistoryTabs> artistNumSongs = new Property<>(__INSTANCE, 20, 21, String.class, "artistNumSongs");
    public final static Property<HistoryTabs> numCom = new Property<>(__INSTANCE, 21, 22, Integer.class, "numCom");
    public final static Property<HistoryTabs> uri = new Property<>(__INSTANCE, 22, 23, String.class, "uri");
    public final static Property<HistoryTabs> addedDate = new Property<>(__INSTANCE, 23, 24, long.class, "addedDate");
    @SuppressWarnings("unchecked")
    public final static Property<HistoryTabs>[] __ALL_PROPERTIES = new Property[]{
            id,
            tabId,
            title,
            song,
            originalSong,
            type,
            part,
            diff,
            chords,
            rating,
            tuning,
            authorId,
            authorName,
            createDate,
            key,
            transposeKey,
            artistId,
            artistName,
            artistNat,
            artistImg,
            artistNumSongs,
            numCom,
            uri,
            addedDate
    };
    /**
     * The primary key property, returned by getIdProperty.
     */
    public final static Property<HistoryTabs> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<HistoryTabs> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HistoryTabs>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HistoryTabs> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HistoryTabs> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HistoryTabs> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the package-private id field directly; HistoryTabsCursor.getId reaches it through
     * __ID_GETTER.
     */
    @Internal
    static final class HistoryTabsIdGetter implements IdGetter<HistoryTabs> {
        @Override
        public long getId(HistoryTabs object) {
            return object.id;
        }
    }

}
