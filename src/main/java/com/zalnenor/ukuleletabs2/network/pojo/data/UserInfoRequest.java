/*
 * Immutable request pairing userId with uid, built through Builder, with newBuilder(copy) to start
 * from an existing request.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

public class UserInfoRequest {

	/**
	 * userId and uid are separate fields, each set by its own builder method, and either one stays
	 * null if its setter is never called.
	 */
	private final String userId;
	private final String uid;

	private UserInfoRequest(Builder builder) {
		userId = builder.userId;
		uid = builder.uid;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static Builder newBuilder(UserInfoRequest copy) {
		Builder builder = new Builder();
		builder.userId = copy.getUserId();
		builder.uid = copy.getUid();
		return builder;
	}

	public String getUserId() {
		return userId;
	}

	public String getUid() {
		return uid;
	}

	public static final class Builder {
		private String userId;
		private String uid;

		private Builder() {
		}

		public Builder withUserId(String val) {
			userId = val;
			return this;
		}

		public Builder withUid(String val) {
			uid = val;
			return this;
		}

		public UserInfoRequest build() {
			return new UserInfoRequest(this);
		}
	}
}
