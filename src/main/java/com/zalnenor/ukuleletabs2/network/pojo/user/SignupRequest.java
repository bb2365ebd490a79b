/*
 * Collects sign-up data and hands it out as multipart form parts for an OkHttp upload. Values are
 * fixed once the nested Builder calls build; each getter except getPart then wraps its field in a
 * new RequestBody with media type multipart/form-data, so calling a getter twice yields two
 * separate bodies. The file field is only held, while part is the ready-made multipart piece,
 * returned as given.
 */
package com.zalnenor.ukuleletabs2.network.pojo.user;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings({"unused", "SpellCheckingInspection", "CanBeFinal"})
public class SignupRequest {
    private final String username;
    private final String email;
    private final String password;
    private final String birthday;
    private final String country;
    private final String appLanguage;
    private final int gender;
    private final int mobileType;
    private final File file;
    // transient keeps the part out of Java serialization and out of Gson output, which skips
    // transient fields by default.
    private final transient MultipartBody.Part part;

    private SignupRequest(Builder builder) {
        username = builder.username;
        email = builder.email;
        password = builder.password;
        birthday = builder.birthday;
        country = builder.country;
        appLanguage = builder.appLanguage;
        gender = builder.gender;
        mobileType = builder.mobileType;
        file = builder.file;
        part = builder.part;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public MultipartBody.Part getPart() {
        return part;
    }

    public RequestBody getUsername() {
        // Builds a fresh body on each call instead of caching one, using the stored string as the
        // content under MultipartBody.FORM; the getters below follow the same pattern.
        return RequestBody.create(username, MultipartBody.FORM);
    }

    public RequestBody getEmail() {
        return RequestBody.create(email, MultipartBody.FORM);
    }

    public RequestBody getPassword() {
        return RequestBody.create(password, MultipartBody.FORM);
    }

    public RequestBody getBirthday() {
        return RequestBody.create(birthday, MultipartBody.FORM);
    }

    public RequestBody getCountry() {
        return RequestBody.create(country, MultipartBody.FORM);
    }

    public RequestBody getAppLanguage() {
        return RequestBody.create(appLanguage, MultipartBody.FORM);
    }

    public RequestBody getGender() {
        // Ints become decimal text first, so a gender of 2 is sent as the body "2", and an unset
        // gender sends "0".
        return RequestBody.create(String.valueOf(gender), MultipartBody.FORM);
    }

    public RequestBody getMobileType() {
        return RequestBody.create(String.valueOf(mobileType), MultipartBody.FORM);
    }

    public static final class Builder {
        private String username;
        private String email;
        private String password;
        private String birthday;
        private String country;
        private String appLanguage;
        private int gender;
        /**
         * Primitive ints default to 0, so omitting withGender or withMobileType still builds a
         * request that sends "0" for them.
         */
        private int mobileType;
        private File file;
        private MultipartBody.Part part;

        private Builder() {
        }

        public Builder withUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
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

        public Builder withAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public Builder withGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder withMobileType(int mobileType) {
            this.mobileType = mobileType;
            return this;
        }

        public Builder withFile(File file) {
            this.file = file;
            return this;
        }

        public Builder withPart(MultipartBody.Part part) {
            this.part = part;
            return this;
        }

        public SignupRequest build() {
            return new SignupRequest(this);
        }
    }
}
