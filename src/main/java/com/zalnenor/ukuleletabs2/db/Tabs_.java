/*
 * Describes the Tabs entity to the store: its names, entity id 2, its thirty Property objects, how
 * to read an object's id, and which factory makes cursors. MyObjectBox registers the single
 * __INSTANCE, and every EntityInfo method here returns one of the static fields or a constant.
 * TabsCursor takes its property ids from these Property objects, and the entity and property ids
 * must match the model that MyObjectBox builds.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Tabs_ implements EntityInfo<Tabs> {
    public static final String __DB_NAME = "Tabs";

    /**
     * Same value as the Tabs entity id in MyObjectBox and the literal returned by getEntityId().
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Tabs";

    public static final Class<Tabs> __ENTITY_CLASS = Tabs.class;

    public static final CursorFactory<Tabs> __CURSOR_FACTORY = new TabsCursor.Factory();

    static final TabsIdGetter __ID_GETTER = new TabsIdGetter();

    /**
     * Must be declared before the Property fields, because static fields initialize in textual
     * order and a Property built earlier would receive null as its entity.
     */
    public static final Tabs_ __INSTANCE = new Tabs_();

    /**
     * The arguments are the entity, the position in __ALL_PROPERTIES (0 to 29), the model id from
     * MyObjectBox, the Java type and the name. For id only, true marks it as the id property and
     * the last argument gives its database name.
     */
    public static final Property<Tabs> id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Tabs> tabId = new Property(__INSTANCE, 1, 2, long.class, "tabId");

    public static final Property<Tabs> title = new Property(__INSTANCE, 2, 3, String.class, "title");

    public static final Property<Tabs> song = new Property(__INSTANCE, 3, 4, String.class, "song");

    /**
     * Ordinal 4 but model id 25; the two numbers are independent, and TabsCursor uses the second.
     */
    public static final Property<Tabs> originalSong = new Property(__INSTANCE, 4, 25, String.class, "originalSong");

    public static final Property<Tabs> type = new Property(__INSTANCE, 5, 5, String.class, "type");

    public static final Property<Tabs> part = new Property(__INSTANCE, 6, 6, String.class, "part");

    public static final Property<Tabs> diff = new Property(__INSTANCE, 7, 7, Integer.class, "diff");

    public static final Property<Tabs> chords = new Property(__INSTANCE, 8, 8, String.class, "chords");

    public static final Property<Tabs> rating = new Property(__INSTANCE, 9, 9, String.class, "rating");

    public static final Property<Tabs> tuning = new Property(__INSTANCE, 10, 10, String.class, "tuning");

    public static final Property<Tabs> authorId = new Property(__INSTANCE, 11, 27, String.class, "authorId");

    public static final Property<Tabs> authorName = new Property(__INSTANCE, 12, 28, String.class, "authorName");

    public static final Property<Tabs> createDate = new Property(__INSTANCE, 13, 29, String.class, "createDate");

    public static final Property<Tabs> editedDate = new Property(__INSTANCE, 14, 39, String.class, "editedDate");

    public static final Property<Tabs> key = new Property(__INSTANCE, 15, 14, String.class, "key");

    public static final Property<Tabs> transposeKey = new Property(__INSTANCE, 16, 36, int.class, "transposeKey");

    public static final Property<Tabs> editedTransposeKey = new Property(__INSTANCE, 17, 38, int.class, "editedTransposeKey");

    public static final Property<Tabs> artistId = new Property(__INSTANCE, 18, 30, String.class, "artistId");

    public static final Property<Tabs> artistName = new Property(__INSTANCE, 19, 31, String.class, "artistName");

    public static final Property<Tabs> artistNat = new Property(__INSTANCE, 20, 32, String.class, "artistNat");

    public static final Property<Tabs> artistImg = new Property(__INSTANCE, 21, 33, String.class, "artistImg");

    public static final Property<Tabs> artistNumSongs = new Property(__INSTANCE, 22, 34, String.class, "artistNumSongs");

    public static final Property<Tabs> numCom = new Property(__INSTANCE, 23, 26, Integer.class, "numCom");

    public static final Property<Tabs> uri = new Property(__INSTANCE, 24, 21, String.class, "uri");

    public static final Property<Tabs> synced = new Property(__INSTANCE, 25, 22, boolean.class, "synced");

    public static final Property<Tabs> edited = new Property(__INSTANCE, 26, 23, boolean.class, "edited");

    public static final Property<Tabs> syncedEdited = new Property(__INSTANCE, 27, 40, boolean.class, "syncedEdited");

    public static final Property<Tabs> isFav = new Property(__INSTANCE, 28, 35, boolean.class, "isFav");

    public static final Property<Tabs> deleted = new Property(__INSTANCE, 29, 37, boolean.class, "deleted");

    /**
     * The order must follow the ordinals, so that index i holds the property created with ordinal
     * i, from id at 0 to deleted at 29.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Tabs>[] __ALL_PROPERTIES = new Property[]{id, tabId, title, song, originalSong, type, part, diff, chords, rating, tuning, authorId, authorName, createDate, editedDate, key, transposeKey, editedTransposeKey, artistId, artistName, artistNat, artistImg, artistNumSongs, numCom, uri, synced, edited, syncedEdited, isFav, deleted};

    public static final Property<Tabs> __ID_PROPERTY = id;

    /**
     * Reads the package-private field directly, so an object that has never been stored returns 0.
     */
    static final class TabsIdGetter implements IdGetter<Tabs> {
        public long getId(Tabs token) {
            return token.id;
        }
    }

    @Override
    public String getEntityName() {
        // Same text as __ENTITY_NAME and the name given to modelBuilder.entity in MyObjectBox.
        return "Tabs";
    }

    @Override
    public Class<Tabs> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Matches __DB_NAME; the entity and its database name are both "Tabs".
        return "Tabs";
    }

    @Override
    
    public Property<Tabs>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Tabs> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    
    public IdGetter<Tabs> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    
    public CursorFactory<Tabs> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    
    public int getEntityId() {
        // The literal is kept equal to __ENTITY_ID and to the entity id in MyObjectBox.
        return 2 ;
    }
}
