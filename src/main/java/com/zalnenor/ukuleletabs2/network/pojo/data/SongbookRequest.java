/*
 * Immutable request naming a songbook action for a user: uid, token, one of the ACTION_ strings
 * and a list of plain string ids. It is built only through Builder, and unlike the other request
 * builders here it has no newBuilder(copy).
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

import java.util.List;

public class SongbookRequest {
	
	public static final String ACTION_REMOVE = "remove";
	public static final String ACTION_GET = "get";
	public static final String ACTION_ADD = "add";
	private final String uid;
	private final String token;
	private final String action;
	private final List<String> id;

	private SongbookRequest(Builder builder) {
		uid = builder.uid;
		token = builder.token;
		action = builder.action;
		// The id list is stored by reference, so later changes the caller makes to it show up in
		// this request.
		id = builder.id;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getAction() {
		return action;
	}

	public List<String> getId() {
		return id;
	}

	public static final class Builder {
		private String uid;
		private String token;
		private String action;
		private List<String> id;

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

		public Builder withAction(String val) {
			action = val;
			return this;
		}

		public Builder withId(List<String> val) {
			id = val;
			return this;
		}

		public SongbookRequest build() {
			return new SongbookRequest(this);
		}
	}
}
