/*
 * Holds one saved tab in the HistoryTabs box: the chords string, song, author and artist details,
 * plus tabId and addedDate. HistoryTabsCursor.put reads every field through the getters below.
 * HistoryTabs_ lists the same 24 properties for queries. A field added here is only stored once
 * HistoryTabs_ has a matching Property and put has a getter call for it.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class HistoryTabs {
	/**
	 * Assigned by HistoryTabsCursor.put from the key the store returns. It is package-private
	 * because it has no setter and HistoryTabs_.HistoryTabsIdGetter reads it directly.
	 */
	@Id
	long id;

	private long tabId;
	private String title;
	private String song;
	private String originalSong;
	private String type;
	private String part;
	/**
	 * Boxed so it can be null. When it is null, put passes property id 0 for it and the value is
	 * left out of the record, whereas a primitive would always be written.
	 */
	private Integer diff;
	private String chords;
	private String rating;
	private String tuning;
	private String authorId;
	private String authorName;
	private String createDate;
	private String key;
	/**
	 * Primitive, so put always writes it, and writes 0 when it was never set.
	 */
	private int transposeKey;
	private String artistId;
	private String artistName;
	private String artistNat;
	private String artistImg;
	private String artistNumSongs;
	/**
	 * Nullable like diff and stored the same way; unlike setDiff, setNumCom accepts null.
	 */
	private Integer numCom;
	private String uri;
	private long addedDate;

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

	public String getKey() {
		return key;
	}

	public int getTransposeKey() {
		return transposeKey;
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

	public long getAddedDate() {
		return addedDate;
	}

	public void setTabId(long tabId) {
		this.tabId = tabId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOriginalSong(String originalSong) {
		this.originalSong = originalSong;
	}

	/**
	 * Stores its argument in song, not in title.
	 */
	public void setSong(String title) {
		this.song = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPart(String part) {
		this.part = part;
	}

	/**
	 * Takes a primitive that is boxed into the Integer field, so this setter can never set diff
	 * back to null.
	 */
	public void setDiff(int diff) {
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

	public void setKey(String key) {
		this.key = key;
	}

	public void setTransposeKey(int transposeKey) {
		this.transposeKey = transposeKey;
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

	public void setAddedDate(long addedDate) {
		this.addedDate = addedDate;
	}
}
