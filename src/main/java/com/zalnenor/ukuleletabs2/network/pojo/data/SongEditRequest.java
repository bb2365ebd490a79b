/*
 * Immutable request that applies an action to a user's song entries: uid, token, one of the
 * ACTION_ strings and a list of Id entries. Each Id holds a song id, plus a date and content when
 * made with the three-argument constructor. The one-argument constructor leaves date and content
 * null.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

import java.util.List;

public class SongEditRequest {
	
	public static final String ACTION_REMOVE = "remove";
	public static final String ACTION_GET = "get";
	public static final String ACTION_ADD = "add";
	private final String uid;
	private final String token;
	private final String action;
	private final List<Id> id;

	private SongEditRequest(Builder builder) {
		uid = builder.uid;
		token = builder.token;
		action = builder.action;
		// The list reference is stored as given, not copied, so changing the caller's list after
		// build also changes this request.
		id = builder.id;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static Builder newBuilder(SongEditRequest copy) {
		Builder builder = new Builder();
		builder.uid = copy.getUid();
		builder.token = copy.getToken();
		builder.action = copy.getAction();
		builder.id = copy.getId();
		return builder;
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

	public List<Id> getId() {
		return id;
	}

	public static class Id {
		/**
		 * id is final, and since there are no setters, date and content can be set only through
		 * the constructor.
		 */
		private final String id;
		private String date;
		private String content;

		public Id(String id) {
			this.id = id;
		}

		public Id(String id, String date, String content) {
			this.id = id;
			this.date = date;
			this.content = content;
		}

		public String getId() {
			return id;
		}

		public String getDate() {
			return date;
		}

		public String getContent() {
			return content;
		}
	}

	public static final class Builder {
		private String uid;
		private String token;
		private String action;
		private List<Id> id;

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

		public Builder withId(List<Id> val) {
			id = val;
			return this;
		}

		public SongEditRequest build() {
			return new SongEditRequest(this);
		}
	}
}
