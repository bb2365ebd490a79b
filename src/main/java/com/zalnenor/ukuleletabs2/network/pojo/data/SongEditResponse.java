package com.zalnenor.ukuleletabs2.network.pojo.data;

import java.util.List;

/**
 * Response of the song edits action: the user's personal edits of tabs kept on the server, their
 * count, and a status of "1" on success.
 */
public class SongEditResponse {

	private String status;
	private Infos infos;
	private List<Tab> tabs;

	public String getStatus() {
		return status;
	}

	public Infos getInfos() {
		return infos;
	}

	public List<Tab> getTabs() {
		return tabs;
	}

	public static class Infos {
		private int numSongs;

		public int getNumSongs() {
			return numSongs;
		}
	}

	/**
	 * One edit: the tab id, the edited song text and the date it was saved.
	 */
	public static class Tab {
		private String id;
		private String content;
		private String addedDate;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAddedDate() {
			return addedDate;
		}

		public void setAddedDate(String addedDate) {
			this.addedDate = addedDate;
		}
	}
}
