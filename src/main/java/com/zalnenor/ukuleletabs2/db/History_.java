/*
 * Describes the History entity to ObjectBox: its name, entity id 3, class, cursor factory and one
 * Property per field. HistoryCursor caches the .id of each Property here and uses it to label what
 * it writes, so these numbers decide under which property each value is stored.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "History". Can be used for QueryBuilder and for referencing DB names.
 */
public final class History_ implements EntityInfo<History> {
    public static final String __DB_NAME = "History";
    /**
     * Entity id returned by getEntityId.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "History";
    public static final Class<History> __ENTITY_CLASS = History.class;
    public static final CursorFactory<History> __CURSOR_FACTORY = new HistoryCursor.Factory();
    @Internal
    static final HistoryIdGetter __ID_GETTER = new HistoryIdGetter();
    /**
     * Must come before the Property fields, since static fields initialize in textual order and
     * each Property is built with __INSTANCE.
     */
    public final static History_ __INSTANCE = new History_();

    /**
     * The true argument marks id as the ID property, which __ID_PROPERTY and getIdProperty also
     * expose.
     */
    public final static Property<History> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<History> tabId = new Property<>(__INSTANCE, 1, 2, long.class, "tabId");
    public final static Property<History> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    /**
     * type, part and diff are int here, unlike HistoryTabs_, where type and part are String and
     * diff is a nullable Integer.
     */
    public final static Property<History> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");
    public final static Property<History> part = new Property<>(__INSTANCE, 4, 5, int.class, "part");
    public final static Property<History> diff = new Property<>(__INSTANCE, 5, 6, int.class, "diff");
    public final static Property<History> rating = new Property<>(__INSTANCE, 6, 7, String.class, "rating");
    public final static Property<History> artistId = new Property<>(__INSTANCE, 7, 8, String.class, "artistId");
    public final static Property<History> artistName = new Property<>(__INSTANCE, 8, 9, String.class, "artistName");
    public final static Property<History> artistNat = new Property<>(__INSTANCE, 9, 10, String.class, "artistNat");
    public final static Property<History> artistImg = new Property<>(__INSTANCE, 10, 11, String.class, "artistImg");
    /**
     * Property ids are not tied to position: status sits at position 11 but is written under
     * property id 38, the value HistoryCursor caches as __ID_status.
     */
    public final static Property<History> status = new Property<>(__INSTANCE, 11, 38, String.class, "status");
    public final static Property<History> addedDate = new Property<>(__INSTANCE, 12, 13, long.class, "addedDate");
    @SuppressWarnings("unchecked")
    public final static Property<History>[] __ALL_PROPERTIES = new Property[]{
            id,
            tabId,
            title,
            type,
            part,
            diff,
            rating,
            artistId,
            artistName,
            artistNat,
            artistImg,
            status,
            addedDate
    };
    public final static Property<History> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<History> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<History>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<History> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<History> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<History> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id field directly; HistoryCursor.getId calls this through History_.__ID_GETTER.
     */
    @Internal
    static final class HistoryIdGetter implements IdGetter<History> {
        @Override
        public long getId(History object) {
            return object.id;
        }
    }

}
