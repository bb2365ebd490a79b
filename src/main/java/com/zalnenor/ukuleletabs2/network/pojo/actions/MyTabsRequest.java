/*
 * Immutable value holding a uid and a token, created only through its Builder. newBuilder(copy)
 * seeds a builder from an existing request, so one field can be changed without touching the
 * original.
 */
package com.zalnenor.ukuleletabs2.network.pojo.actions;

public class MyTabsRequest {

	private final String uid;
	private final String token;

	private MyTabsRequest(Builder builder) {
		uid = builder.uid;
		token = builder.token;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static Builder newBuilder(MyTabsRequest copy) {
		Builder builder = new Builder();
		builder.uid = copy.getUid();
		builder.token = copy.getToken();
		return builder;
	}

	public static final class Builder {
		private String uid;
		private String token;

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

		/**
		 * build performs no checks, so any field that was never set stays null.
		 */
		public MyTabsRequest build() {
			return new MyTabsRequest(this);
		}
	}
}
