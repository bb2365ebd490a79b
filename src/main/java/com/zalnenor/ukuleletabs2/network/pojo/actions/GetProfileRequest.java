package com.zalnenor.ukuleletabs2.network.pojo.actions;

/**
 * Request for the logged-in user's own profile: the action plus the user's uid and token. Build it
 * only through Builder.
 */
public class GetProfileRequest {

	private final String action;
	private final String token;
	private final String uid;

	private GetProfileRequest(Builder builder) {
		action = builder.action;
		token = builder.token;
		uid = builder.uid;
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

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private String action;
		private String token;
		private String uid;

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

		public GetProfileRequest build() {
			return new GetProfileRequest(this);
		}
	}
}
