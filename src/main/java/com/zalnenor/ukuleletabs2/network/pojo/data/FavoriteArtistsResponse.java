/*
 * Gson model of a favourite-artists reply: a count under infos, the artist list, and error and
 * status strings. A missing artists field stays null, so getArtists and getArtistIds return new
 * empty lists instead of null.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArtistsResponse {

	@SerializedName("infos")
	@Expose
	private Infos infos;
	@SerializedName("artists")
	@Expose
	private List<Artist> artists = null;
	@SerializedName("error")
	@Expose
	private String error;
	@SerializedName("status")
	@Expose
	private String status;

	public Infos getInfos() {
		return infos;
	}

	public void setInfos(Infos infos) {
		this.infos = infos;
	}

	public List<Artist> getArtists() {
		// When the list is present this returns the stored list itself, so changes to it affect
		// this response. The empty fallback is a new list on each call, so anything added to it is
		// lost.
		if (artists != null) {
			return artists;
		} else {
			return new ArrayList<>();
		}
	}

	public List<String> getArtistIds() {
		List<String> ids = new ArrayList<>();
		if (artists != null) {
			for (Artist a : artists) {
				ids.add(a.getId());
			}
		}
		return ids;
	}

	public void setArtists(List<Artist> artists) {
		this.artists = artists;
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

	public class Infos {

		private int numfavs;

		public int getNumfavs() {
			return numfavs;
		}

		public void setNumfavs(int numfavs) {
			this.numfavs = numfavs;
		}

	}
}
