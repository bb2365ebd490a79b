/*
 * Describes the store schema for three entities, History, HistoryTabs and Tabs, and hands it to
 * the database builder. builder() calls getModel(), which opens one ModelBuilder, records the
 * highest entity, index and relation ids, then lets each buildEntity method append one entity with
 * its properties before the whole model is serialized to bytes. The same BoxStoreBuilder is then
 * given each entity's info object, so the model bytes and the registered infos cover the same
 * three types. Each entity and property is identified by a small id paired with a long uid, and
 * info classes such as Tabs_ repeat the small ids, so both places must change together.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder without building it, so the caller still configures and builds the
     * store. The three info objects are registered in the same order in which getModel adds the
     * entities.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(History_.__INSTANCE);
        builder.entity(HistoryTabs_.__INSTANCE);
        builder.entity(Tabs_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats the id and uid of HistoryTabs, the largest entity id among History 3, Tabs 2 and
        // HistoryTabs 6; adding an entity with a higher id means raising this pair to match it.
        modelBuilder.lastEntityId(6, 2752228688164545451L);
        // Zero pairs here go with the absence of any index or relation call in the entity builders
        // below.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // The three builders share one ModelBuilder in sequence; each ends with entityDone()
        // before the next entity() call opens another entity.
        buildEntityHistory(modelBuilder);
        buildEntityHistoryTabs(modelBuilder);
        buildEntityTabs(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("History");
        // lastPropertyId(38, ...) repeats the id and uid of "status", the largest property id
        // here. Ids run 1 to 11, then 38 and 13, so ids need not be contiguous or in declaration
        // order; the last-property pair tracks the maximum.
        entityBuilder.id(3, 3034960356388771039L).lastPropertyId(38, 537511527616527595L);
        entityBuilder.flags(1);
        // The second argument follows the Java type of the field, as the Tabs fields show: 6 for
        // long, 9 for String, 5 for int or Integer and 1 for boolean. Only the id property carries
        // flags(1).
        entityBuilder.property("id", 6).id(1, 9099324588664091793L).flags(1);
        entityBuilder.property("tabId", 6).id(2, 178373724260117610L);
        entityBuilder.property("title", 9).id(3, 1871423009712697011L);
        entityBuilder.property("type", 5).id(4, 3420130518163556354L);
        entityBuilder.property("part", 5).id(5, 1741397056576692817L);
        entityBuilder.property("diff", 5).id(6, 1941544371187197311L);
        entityBuilder.property("rating", 9).id(7, 1101461002005233983L);
        entityBuilder.property("artistId", 9).id(8, 3219754160293680078L);
        entityBuilder.property("artistName", 9).id(9, 2398912660166613202L);
        entityBuilder.property("artistNat", 9).id(10, 3091318430194979497L);
        entityBuilder.property("artistImg", 9).id(11, 2250317555506655590L);
        entityBuilder.property("status", 9).id(38, 537511527616527595L);
        entityBuilder.property("addedDate", 6).id(13, 985509863792302849L);
        entityBuilder.entityDone();
    }

    private static void buildEntityHistoryTabs(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HistoryTabs");
        // The last-property pair repeats addedDate's id 24 and uid; in this entity, ids run 1 to
        // 24 in declaration order.
        entityBuilder.id(6, 2752228688164545451L).lastPropertyId(24, 8285213137120892571L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4248284873241587590L).flags(1);
        entityBuilder.property("tabId", 6).id(2, 4151829881365334835L);
        entityBuilder.property("title", 9).id(3, 7636944882394533960L);
        entityBuilder.property("song", 9).id(4, 8776184808389244526L);
        entityBuilder.property("originalSong", 9).id(5, 8366340567398587812L);
        entityBuilder.property("type", 9).id(6, 1886028879259589278L);
        entityBuilder.property("part", 9).id(7, 6997845968221196139L);
        // flags(2) appears only on diff and numCom, which are the two Integer fields in Tabs.
        entityBuilder.property("diff", 5).id(8, 5607349294247943267L).flags(2);
        entityBuilder.property("chords", 9).id(9, 3992329977025401350L);
        entityBuilder.property("rating", 9).id(10, 2096194918350057307L);
        entityBuilder.property("tuning", 9).id(11, 7173134948063660881L);
        entityBuilder.property("authorId", 9).id(12, 5311389994379116962L);
        entityBuilder.property("authorName", 9).id(13, 8525769629932395227L);
        entityBuilder.property("createDate", 9).id(14, 3267445862920692276L);
        entityBuilder.property("key", 9).id(15, 4720282824122840108L);
        entityBuilder.property("transposeKey", 5).id(16, 6225073421824663030L);
        entityBuilder.property("artistId", 9).id(17, 3589651212943601519L);
        entityBuilder.property("artistName", 9).id(18, 6073124487472426245L);
        entityBuilder.property("artistNat", 9).id(19, 6398497495812135328L);
        entityBuilder.property("artistImg", 9).id(20, 9019052863619074114L);
        entityBuilder.property("artistNumSongs", 9).id(21, 7741221743179528026L);
        entityBuilder.property("numCom", 5).id(22, 1357831400370770551L).flags(2);
        entityBuilder.property("uri", 9).id(23, 75931298839535017L);
        entityBuilder.property("addedDate", 6).id(24, 8285213137120892571L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTabs(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Tabs");
        // Entity id 2 equals Tabs_.__ENTITY_ID. The last property is syncedEdited with id 40.
        // Property ids are scattered (originalSong 25, editedDate 39), and Tabs_ builds each
        // Property with these same numbers; for example, Tabs_.originalSong is created with id 25.
        entityBuilder.id(2, 1459792605069026452L).lastPropertyId(40, 6883056555323946728L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1201258321388570961L).flags(1);
        entityBuilder.property("tabId", 6).id(2, 1990951559907210978L);
        entityBuilder.property("title", 9).id(3, 836857943348199673L);
        entityBuilder.property("song", 9).id(4, 7264096855052946885L);
        entityBuilder.property("originalSong", 9).id(25, 4235539978882654045L);
        entityBuilder.property("type", 9).id(5, 7128842557594241315L);
        entityBuilder.property("part", 9).id(6, 3176603353262827732L);
        entityBuilder.property("diff", 5).id(7, 1032406401924164898L).flags(2);
        entityBuilder.property("chords", 9).id(8, 6672844706431023059L);
        entityBuilder.property("rating", 9).id(9, 4372269990158999536L);
        entityBuilder.property("tuning", 9).id(10, 6694695218030857878L);
        entityBuilder.property("authorId", 9).id(27, 39571911512578046L);
        entityBuilder.property("authorName", 9).id(28, 139682349511434948L);
        entityBuilder.property("createDate", 9).id(29, 8035712831145207539L);
        entityBuilder.property("editedDate", 9).id(39, 562342713547308796L);
        entityBuilder.property("key", 9).id(14, 6688037679455754162L);
        entityBuilder.property("transposeKey", 5).id(36, 215288650143665108L);
        entityBuilder.property("editedTransposeKey", 5).id(38, 6419517625620904129L);
        entityBuilder.property("artistId", 9).id(30, 600269057138871917L);
        entityBuilder.property("artistName", 9).id(31, 978266745214664181L);
        entityBuilder.property("artistNat", 9).id(32, 2868527295559866198L);
        entityBuilder.property("artistImg", 9).id(33, 2554547972836255005L);
        entityBuilder.property("artistNumSongs", 9).id(34, 9010348980493578836L);
        entityBuilder.property("numCom", 5).id(26, 1745806793036015150L).flags(2);
        entityBuilder.property("uri", 9).id(21, 7190375935434044814L);
        entityBuilder.property("synced", 1).id(22, 1078221911009193330L);
        entityBuilder.property("edited", 1).id(23, 3009148061442539053L);
        entityBuilder.property("syncedEdited", 1).id(40, 6883056555323946728L);
        entityBuilder.property("isFav", 1).id(35, 3497786442740569558L);
        entityBuilder.property("deleted", 1).id(37, 8090459874721566175L);
        entityBuilder.entityDone();
    }
}
