/*
 * Holds one Tabs record: mostly String fields, two nullable Integer fields (diff and numCom), two
 * int transpose values, a long tabId and five booleans, all reached through plain getters and
 * setters that do no checks. TabsCursor.put reads every getter to write the record and then writes
 * the assigned database id back into the package-private id field, which Tabs_.TabsIdGetter also
 * reads directly. Field names match the property names that MyObjectBox declares for the Tabs
 * entity.
 */
package com.zalnenor.ukuleletabs2.db;

public class Tabs {
    /**
     * Package-private rather than private so that TabsCursor.put can assign the stored id and
     * Tabs_.TabsIdGetter can read it without a getter. A fresh object holds 0, the Java default,
     * until put() writes the assigned id back.
     */
    long id;

    private long tabId;
    private String title;
    private String song;
    private String originalSong;
    private String type;
    private String part;
    /**
     * Boxed so it can be null; TabsCursor then writes no diff value at all rather than unboxing
     * null, which would throw.
     */
    private Integer diff;
    private String chords;
    private String rating;
    private String tuning;
    private String authorId;
    private String authorName;

    /**
     * Kept as plain Strings with no parsing anywhere in this class, so whatever text a caller sets
     * is stored unchanged.
     */
    private String createDate;
    private String editedDate;

    private String key;
    /**
     * Primitive, so TabsCursor always writes it, with 0 when it was never set; editedTransposeKey
     * below behaves the same way.
     */
    private int transposeKey;
    private int editedTransposeKey;

    private String artistId;
    private String artistName;
    private String artistNat;
    private String artistImg;
    private String artistNumSongs;

    /**
     * Nullable like diff. A null value is skipped on write instead of being stored as 0.
     */
    private Integer numCom;

    private String uri;
    /**
     * These five flags are primitive booleans that default to false; TabsCursor stores each one as
     * 1 or 0.
     */
    private boolean synced;
    private boolean edited;
    private boolean syncedEdited;
    private boolean isFav;
    private boolean deleted;

    public long getId() {
        return id;
    }

    public long getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    public String getSong() {
        return song;
    }

    public String getOriginalSong() {
        return originalSong;
    }

    public String getType() {
        return type;
    }

    public String getPart() {
        return part;
    }

    public Integer getDiff() {
        return diff;
    }

    public String getChords() {
        return chords;
    }

    public String getRating() {
        return rating;
    }

    public String getTuning() {
        return tuning;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEditedDate() {
        return editedDate;
    }

    public String getKey() {
        return key;
    }

    public int getTransposeKey() {
        return transposeKey;
    }

    public int getEditedTransposeKey() {
        return editedTransposeKey;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtistNat() {
        return artistNat;
    }

    public String getArtistImg() {
        return artistImg;
    }

    public String getArtistNumSongs() {
        return artistNumSongs;
    }

    public Integer getNumCom() {
        return numCom;
    }

    public String getUri() {
        return uri;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isEdited() {
        return edited;
    }

    public boolean isSyncedEdited() {
        return syncedEdited;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Named isFav() with setter setFav(), unlike the field; TabsCursor reads the flag through this
     * getter.
     */
    public boolean isFav() {
        return isFav;
    }

    /**
     * On put, a nonzero id makes the store write over the record with that id, while 0 lets the
     * store assign a new one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setOriginalSong(String originalSong) {
        this.originalSong = originalSong;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setDiff(Integer diff) {
        this.diff = diff;
    }

    public void setChords(String chords) {
        this.chords = chords;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTuning(String tuning) {
        this.tuning = tuning;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEditedDate(String editedDate) {
        this.editedDate = editedDate;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTransposeKey(int transposeKey) {
        this.transposeKey = transposeKey;
    }

    public void setEditedTransposeKey(int editedTransposeKey) {
        this.editedTransposeKey = editedTransposeKey;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setArtistNat(String artistNat) {
        this.artistNat = artistNat;
    }

    public void setArtistImg(String artistImg) {
        this.artistImg = artistImg;
    }

    public void setArtistNumSongs(String artistNumSongs) {
        this.artistNumSongs = artistNumSongs;
    }

    public void setNumCom(Integer numCom) {
        this.numCom = numCom;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setSyncedEdited(boolean syncedEdited) {
        this.syncedEdited = syncedEdited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
