/*
 * Gathers the profile fields sent to edit a user, built once through the nested Builder. Email,
 * birthday, country and gender are fixed at build time, while action, city and about can still be
 * replaced through setters on the built object. newBuilder(request) copies all seven fields into a
 * new builder, which is the way to change one of the fixed fields: copy, change, build again.
 */
package com.zalnenor.ukuleletabs2.network.pojo.user;

public class EditProfileRequest {
    /**
     * Not final, unlike email or birthday, because setAction can overwrite it after construction.
     */
    private String action;
    private final String email;
    private final String birthday;
    private final String country;
    private String city;
    /**
     * Primitive int, so a builder that never calls withGender yields 0 rather than null.
     */
    private final int gender;
    private String about;

    private EditProfileRequest(Builder builder) {
        action = builder.action;
        email = builder.email;
        birthday = builder.birthday;
        country = builder.country;
        city = builder.city;
        gender = builder.gender;
        about = builder.about;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies every field, including values changed through setters after the original was built,
     * so the new builder starts from the request's current state.
     */
    public static Builder newBuilder(EditProfileRequest request) {
        Builder builder = new Builder();
        builder.action = request.getAction();
        builder.email = request.getEmail();
        builder.birthday = request.getBirthday();
        builder.country = request.getCountry();
        builder.city = request.getCity();
        builder.gender = request.getGender();
        builder.about = request.getAbout();
        return builder;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public int getGender() {
        return gender;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public static final class Builder {
        private String action;
        private String email;
        private String city;
        private String birthday;
        private String country;
        private String about;
        private int gender;

        private Builder() {
        }

        public Builder withAction(String action) {
            this.action = action;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withCity(String city) {
            this.city = city;
            return this;
        }

        public Builder withBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder withCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder withAbout(String about) {
            this.about = about;
            return this;
        }

        public Builder withGender(int gender) {
            this.gender = gender;
            return this;
        }

        public EditProfileRequest build() {
            return new EditProfileRequest(this);
        }
    }
}
