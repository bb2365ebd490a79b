/*
 * Holds one row of the History box, read and written through its getters and setters by
 * HistoryCursor.put and described to the store by History_. Only id lacks a setter: put writes the
 * store-assigned key straight into that field, so a History built in code keeps id at 0 until it
 * is saved.
 */
package com.zalnenor.ukuleletabs2.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class History {

	/**
	 * Package-private so HistoryCursor and History_.HistoryIdGetter can read and assign it
	 * directly.
	 */
	@Id
	long id;

	private long tabId;
	private String title;
	/**
	 * type, part and diff are primitives, so an unset value is stored as 0. The String fields are
	 * different: put leaves them out when they are null.
	 */
	private int type;
	private int part;
	private int diff;
	private String rating;
	private String artistId;
	private String artistName;
	private String artistNat;
	private String artistImg;
	private String status;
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

	public int getType() {
		return type;
	}

	public int getPart() {
		return part;
	}

	public int getDiff() {
		return diff;
	}

	public String getRating() {
		return rating;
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

	public String getStatus() {
		return status;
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

	public void setType(int type) {
		this.type = type;
	}

	public void setPart(int part) {
		this.part = part;
	}

	public void setDiff(int diff) {
		this.diff = diff;
	}

	public void setRating(String rating) {
		this.rating = rating;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAddedDate(long addedDate) {
		this.addedDate = addedDate;
	}
}
