package com.zalnenor.ukuleletabs2.network.pojo.actions;

import java.util.List;

/**
 * Request that adds artists to, or removes them from, the user's favorites. The action ("add" or
 * "remove") applies to every id in the list. Build it only through Builder.
 */
public class ManageFavoriteArtist {

	private final String action;
	private final String uid;
	private final String token;
	private final List<String> artistIds;

	private ManageFavoriteArtist(Builder builder) {
		action = builder.action;
		uid = builder.uid;
		token = builder.token;
		artistIds = builder.artistIds;
	}

	public String getAction() {
		return action;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public List<String> getArtistIds() {
		return artistIds;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private String action;
		private String uid;
		private String token;
		private List<String> artistIds;

		private Builder() {
		}

		public Builder withAction(String val) {
			action = val;
			return this;
		}

		public Builder withUid(String val) {
			uid = val;
			return this;
		}

		public Builder withToken(String val) {
			token = val;
			return this;
		}

		public Builder withArtistIds(List<String> val) {
			artistIds = val;
			return this;
		}

		public ManageFavoriteArtist build() {
			return new ManageFavoriteArtist(this);
		}
	}
}
