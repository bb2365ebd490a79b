package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;

import java.util.List;

/**
 * One album: its details in infos and the tabs of its songs.
 */
public class AlbumInfoResponse {

	private Infos infos;
	private List<AlbumTab> tabs;

	public Infos getInfos() {
		return infos;
	}

	public List<AlbumTab> getTabs() {
		return tabs;
	}

	public static class Infos {
		private String title;
		private String img;
		private int numSongs;
		private Artist artist;

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public int getNumSongs() {
			return numSongs;
		}

		public Artist getArtist() {
			return artist;
		}
	}

	/**
	 * A tab of the album. type and part are the numeric codes as text ("1" to "3" and "1" to "5"),
	 * rating is on a 0 to 10 scale.
	 */
	public static class AlbumTab {
		private String id;
		private String title;
		private String type;
		private String part;
		private String rating;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public String getPart() {
			return part;
		}

		public String getRating() {
			return rating;
		}
	}
}
