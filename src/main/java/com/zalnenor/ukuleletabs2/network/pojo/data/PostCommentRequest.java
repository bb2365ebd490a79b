/*
 * Immutable request for posting a comment: the author's uid and token, the target song id and the
 * message text. The constructor is private, so instances come only from Builder.build.
 * newBuilder(copy) starts a builder holding all four values of an existing request.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

public class PostCommentRequest {
	
	/**
	 * Each field is final and set once from the builder. build does no validation, so any value
	 * that was never set stays null.
	 */
	private final String userUid;
	private final String token;
	private final String songId;
	private final String commentMessage;

	private PostCommentRequest(Builder builder) {
		userUid = builder.userUid;
		token = builder.token;
		songId = builder.songId;
		commentMessage = builder.commentMessage;
	}

	public String getUserUid() {
		return userUid;
	}

	public String getToken() {
		return token;
	}

	public String getSongId() {
		return songId;
	}

	public String getCommentMessage() {
		return commentMessage;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static Builder newBuilder(PostCommentRequest copy) {
		Builder builder = new Builder();
		builder.userUid = copy.getUserUid();
		builder.token = copy.getToken();
		builder.songId = copy.getSongId();
		builder.commentMessage = copy.getCommentMessage();
		return builder;
	}

	public static final class Builder {
		private String userUid;
		private String token;
		private String songId;
		private String commentMessage;

		private Builder() {
		}

		public Builder withUserUid(String val) {
			userUid = val;
			return this;
		}

		public Builder withToken(String val) {
			token = val;
			return this;
		}

		public Builder withSongId(String val) {
			songId = val;
			return this;
		}

		public Builder withCommentMessage(String val) {
			commentMessage = val;
			return this;
		}

		public PostCommentRequest build() {
			return new PostCommentRequest(this);
		}
	}
}
