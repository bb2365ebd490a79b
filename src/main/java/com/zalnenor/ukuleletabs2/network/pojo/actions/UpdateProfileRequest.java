/*
 * Immutable request carrying the profile fields with the uid and token. Values are set through
 * chained with-calls on a Builder, and build() copies them into final fields. A field that was
 * never set stays null.
 */
package com.zalnenor.ukuleletabs2.network.pojo.actions;

/**
 * Request that saves the user's profile fields, sent with the user's uid and token. Values are
 * sent as given. Build it only through Builder.
 */
public class UpdateProfileRequest {

	/**
	 * All fields are final and assigned once in the constructor, so a built request never changes.
	 */
	private final String action;
	private final String uid;
	private final String token;
	private final String email;
	private final String gender;
	private final String birthDay;
	private final String country;
	private final String city;
	private final String about;

	/**
	 * Copies the builder's values at this moment, so with-calls made after build() do not affect a
	 * request already built.
	 */
	private UpdateProfileRequest(Builder builder) {
		action = builder.action;
		uid = builder.uid;
		token = builder.token;
		email = builder.email;
		gender = builder.gender;
		birthDay = builder.birthDay;
		country = builder.country;
		city = builder.city;
		about = builder.about;
	}

	public String getAction() {
		return action;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getCountry() {
		return country;
	}

	public String getCity() {
		return city;
	}

	public String getAbout() {
		return about;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private String action;
		private String uid;
		private String token;
		private String email;
		private String gender;
		private String birthDay;
		private String country;
		private String city;
		private String about;

		/**
		 * Private, so newBuilder is the only way to get a Builder.
		 */
		private Builder() {
		}

		/**
		 * Each with-call overwrites the previous value for its field and returns the same builder,
		 * which lets the calls chain.
		 */
		public Builder withAction(String val) {
			action = val;
			return this;
		}

		public Builder withUid(String val) {
			uid = val;
			return this;
		}

		public Builder withToken(String val) {
			token = val;
			return this;
		}

		public Builder withEmail(String val) {
			email = val;
			return this;
		}

		public Builder withGender(String val) {
			gender = val;
			return this;
		}

		public Builder withBirthDay(String val) {
			birthDay = val;
			return this;
		}

		public Builder withCountry(String val) {
			country = val;
			return this;
		}

		public Builder withCity(String val) {
			city = val;
			return this;
		}

		public Builder withAbout(String val) {
			about = val;
			return this;
		}

		/**
		 * Needs no setter to have been called; each unset field comes out null.
		 */
		public UpdateProfileRequest build() {
			return new UpdateProfileRequest(this);
		}
	}
}
