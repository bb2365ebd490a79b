/*
 * Gson model of a songbook edit reply: an infos block with the song count as a string, a list of
 * tabs, an added date, and error and status strings. getTabIds collects each tab's id in list
 * order.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.ArrayList;
import java.util.List;

public class SongbookEditResponse {

	@SerializedName("infos")
	@Expose
	private Infos infos;
	@SerializedName("error")
	@Expose
	private String error;

	@SerializedName("tabs")
	@Expose
	private List<Tab> tabs = new ArrayList<>();

	@SerializedName("addedDate")
	@Expose
	private String addedDate;

	@SerializedName("status")
	@Expose
	private String status;

	public Infos getInfos() {
		return infos;
	}

	public void setInfos(Infos infos) {
		this.infos = infos;
	}

	public List<Tab> getTabs() {
		return tabs;
	}

	public List<String> getTabIds() {
		List<String> ids = new ArrayList<>();
		if (tabs != null) {
			for (Tab t : tabs) {
				ids.add(t.getId());
			}
		}
		return ids;
	}

	public void setTabs(List<Tab> tabs) {
		this.tabs = tabs;
	}

	public String getAddedDate() {
		return addedDate;
	}

	public void setAddedDate(String addedDate) {
		this.addedDate = addedDate;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public static class Infos {
		@SerializedName("numSongs")
		@Expose
		private String numSongs;

		public String getNumSongs() {
			return numSongs;
		}

		public void setNumSongs(String numSongs) {
			this.numSongs = numSongs;
		}
	}
}
