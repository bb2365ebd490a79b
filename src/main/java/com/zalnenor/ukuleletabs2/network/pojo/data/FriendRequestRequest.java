/*
 * Request value with uid, token, target id and an action, built through its Builder. ACTION_ADD
 * and ACTION_REMOVE are the two action strings defined here.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

public class FriendRequestRequest {

	public static String ACTION_ADD = "add";
	public static String ACTION_REMOVE = "remove";

	/**
	 * These fields are package-private and not final, so code in this package can assign them
	 * after build.
	 */
	String uid;
	String token;
	String id;
	String action;

	private FriendRequestRequest(Builder builder) {
		uid = builder.uid;
		token = builder.token;
		id = builder.id;
		action = builder.action;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Copies every field, including action, so a builder seeded from an add request can switch to
	 * remove with withAction.
	 */
	public static Builder newBuilder(FriendRequestRequest copy) {
		Builder builder = new Builder();
		builder.uid = copy.getUid();
		builder.token = copy.getToken();
		builder.id = copy.getId();
		builder.action = copy.getAction();
		return builder;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getId() {
		return id;
	}

	public String getAction() {
		return action;
	}

	public static final class Builder {
		private String uid;
		private String token;
		private String id;
		private String action;

		private Builder() {
		}

		public Builder withUid(String val) {
			uid = val;
			return this;
		}

		public Builder withToken(String val) {
			token = val;
			return this;
		}

		public Builder withId(String val) {
			id = val;
			return this;
		}

		public Builder withAction(String val) {
			action = val;
			return this;
		}

		public FriendRequestRequest build() {
			return new FriendRequestRequest(this);
		}
	}
}
