package com.zalnenor.ukuleletabs2.network.pojo.data;

/**
 * Request for the comments of one item: its id and its type (e.g. "tab"). Build it only through
 * Builder.
 */
public class GetCommentsRequest {

	private final String id;
	private final String type;

	private GetCommentsRequest(Builder builder) {
		id = builder.id;
		type = builder.type;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private String id;
		private String type;

		private Builder() {
		}

		public Builder withId(String val) {
			id = val;
			return this;
		}

		public Builder withType(String val) {
			type = val;
			return this;
		}

		public GetCommentsRequest build() {
			return new GetCommentsRequest(this);
		}
	}
}
