package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;

import java.util.List;

/**
 * One tab with everything the tab screen shows: the song itself in infos, the user's own state
 * (favorite, rating) in user, more songs of the same artist and similar songs. The same object is
 * rebuilt from the local database for offline tabs.
 */
public class SongInfoResponse {

	private SongInfo infos;
	private User user = new User();
	private SongMore more;
	private List<SongSimilar> similar;

	public SongInfo getInfos() {
		return infos;
	}

	public void setInfos(SongInfo infos) {
		this.infos = infos;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public SongMore getMore() {
		return more;
	}

	public void setMore(SongMore more) {
		this.more = more;
	}

	public List<SongSimilar> getSimilar() {
		return similar;
	}

	public void setSimilar(List<SongSimilar> similar) {
		this.similar = similar;
	}

	/**
	 * The song. type and part are the numeric codes as text, diff the difficulty level, rating is
	 * on a 0 to 10 scale and chords lists the chord names the song uses. originalSongText and
	 * transposeKey are local: the untransposed song and the current transposition in semitones.
	 */
	public static class SongInfo {
		private String id;
		private String title;
		private String song;
		private String originalSongText;
		private String type;
		private String part;
		private Integer diff;
		private List<String> chords;
		private String rating;
		private String tuning;
		private String createDate;
		private String key;
		private int transposeKey;
		private Integer numCom;
		private String uri;
		private Author author;
		private Artist artist;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSong() {
			return song;
		}

		public void setSong(String song) {
			this.song = song;
		}

		public String getOriginalSongText() {
			return originalSongText;
		}

		public void setOriginalSongText(String originalSongText) {
			this.originalSongText = originalSongText;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getPart() {
			return part;
		}

		public void setPart(String part) {
			this.part = part;
		}

		public Integer getDiff() {
			return diff;
		}

		public void setDiff(Integer diff) {
			this.diff = diff;
		}

		public List<String> getChords() {
			return chords;
		}

		public void setChords(List<String> chords) {
			this.chords = chords;
		}

		public String getRating() {
			return rating;
		}

		public void setRating(String rating) {
			this.rating = rating;
		}

		public String getTuning() {
			return tuning;
		}

		public void setTuning(String tuning) {
			this.tuning = tuning;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public int getTransposeKey() {
			return transposeKey;
		}

		public void setTransposeKey(int transposeKey) {
			this.transposeKey = transposeKey;
		}

		public Integer getNumCom() {
			return numCom;
		}

		public void setNumCom(Integer numCom) {
			this.numCom = numCom;
		}

		public String getUri() {
			return uri;
		}

		public void setUri(String uri) {
			this.uri = uri;
		}

		public Author getAuthor() {
			return author;
		}

		public void setAuthor(Author author) {
			this.author = author;
		}

		public Artist getArtist() {
			return artist;
		}

		public void setArtist(Artist artist) {
			this.artist = artist;
		}
	}

	/**
	 * The user who wrote the tab.
	 */
	public static class Author {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * The reader's own state for this tab: whether it is in the songbook and the rating given, on
	 * a 0 to 10 scale (0 = not rated).
	 */
	public static class User {
		private boolean isfav;
		private int rating;

		public boolean isIsfav() {
			return isfav;
		}

		public void setFav(boolean isfav) {
			this.isfav = isfav;
		}

		public void toggleFav() {
			isfav = !isfav;
		}

		public int getRating() {
			return rating;
		}

		public void setRating(int rating) {
			this.rating = rating;
		}
	}

	/**
	 * More tabs of the same artist.
	 */
	public static class SongMore {
		private Artist artist;
		private List<MoreTab> tabs;

		public Artist getArtist() {
			return artist;
		}

		public List<MoreTab> getTabs() {
			return tabs;
		}
	}

	/**
	 * A tab in the "more songs" list. type and part are the numeric codes, rating is on a 0 to 10
	 * scale.
	 */
	public static class MoreTab {
		private String id;
		private String title;
		private int type;
		private int part;
		private String rating;

		public String getId() {
			return id;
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

		public String getRating() {
			return rating;
		}
	}

	/**
	 * A similar song, by any artist.
	 */
	public static class SongSimilar {
		private String id;
		private String title;
		private Artist artist;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public Artist getArtist() {
			return artist;
		}
	}
}
