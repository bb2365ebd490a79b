/*
 * Request value carrying action, token, uid and id, assembled through its Builder and copyable
 * through newBuilder(copy). The constructor is private, so instances come only from Builder.build.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

public class FavoriteArtistsRequest {

	/**
	 * These fields are package-private and not final, so code in this package can still assign
	 * them after build.
	 */
	String action;
	String token;
	String uid;
	String id;

	private FavoriteArtistsRequest(Builder builder) {
		action = builder.action;
		token = builder.token;
		uid = builder.uid;
		id = builder.id;
	}

	public String getAction() {
		return action;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String getId() {
		return id;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Copies all four fields into a fresh builder, so later changes to that builder leave copy
	 * untouched.
	 */
	public static Builder newBuilder(FavoriteArtistsRequest copy) {
		Builder builder = new Builder();
		builder.action = copy.getAction();
		builder.token = copy.getToken();
		builder.uid = copy.getUid();
		builder.id = copy.getId();
		return builder;
	}

	public static final class Builder {
		private String action;
		private String token;
		private String uid;
		private String id;

		private Builder() {
		}

		public Builder withAction(String val) {
			action = val;
			return this;
		}

		public Builder withToken(String val) {
			token = val;
			return this;
		}

		public Builder withUid(String val) {
			uid = val;
			return this;
		}

		public Builder withId(String val) {
			id = val;
			return this;
		}

		public FavoriteArtistsRequest build() {
			return new FavoriteArtistsRequest(this);
		}
	}
}
