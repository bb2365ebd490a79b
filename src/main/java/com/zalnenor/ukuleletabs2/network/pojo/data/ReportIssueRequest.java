/*
 * Immutable report about an item: the reporting uid, the target id, a type naming the kind of
 * item, a reason and a comment. The TYPE_ and REASON_ constants give the strings defined for type
 * and reason, but the builder accepts any string and does not check them. Instances are built only
 * through Builder, and newBuilder(copy) seeds a builder from an existing report.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

public class ReportIssueRequest {

	/**
	 * Five TYPE_ values (comment, song, album, artist, user) and four REASON_ values are declared
	 * here, interleaved.
	 */
	public static final String TYPE_COMMENT = "comment";
	public static final String REASON_SPAM = "spam";
	public static final String REASON_ABUSIVE = "abusive";
	public static final String REASON_NUDITY = "nudity";
	public static final String REASON_OTHER = "other";
	public static final String TYPE_SONG = "song";
	public static final String TYPE_ALBUM = "album";
	public static final String TYPE_ARTIST = "artist";
	public static final String TYPE_USER = "user";
	/**
	 * There is no token field in this request.
	 */
	private final String uid;
	private final String id;
	private final String type;
	private final String reason;
	private final String comment;

	private ReportIssueRequest(Builder builder) {
		uid = builder.uid;
		id = builder.id;
		type = builder.type;
		reason = builder.reason;
		comment = builder.comment;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Copies all five fields into the fresh builder, in a different order from their declarations,
	 * so the resulting values are identical.
	 */
	public static Builder newBuilder(ReportIssueRequest copy) {
		Builder builder = new Builder();
		builder.uid = copy.getUid();
		builder.type = copy.getType();
		builder.reason = copy.getReason();
		builder.comment = copy.getComment();
		builder.id = copy.getId();
		return builder;
	}

	public String getUid() {
		return uid;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getReason() {
		return reason;
	}

	public String getComment() {
		return comment;
	}

	public static final class Builder {
		private String uid;
		private String id;
		private String type;
		private String reason;
		private String comment;

		private Builder() {
		}

		public Builder withUid(String val) {
			uid = val;
			return this;
		}

		public Builder withId(String val) {
			id = val;
			return this;
		}

		public Builder withType(String val) {
			type = val;
			return this;
		}

		public Builder withReason(String val) {
			reason = val;
			return this;
		}

		public Builder withComment(String val) {
			comment = val;
			return this;
		}

		public ReportIssueRequest build() {
			return new ReportIssueRequest(this);
		}
	}
}
