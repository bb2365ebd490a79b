/*
 * Bundles an avatar upload: apiKey, uid, token and action are turned into multipart form bodies on
 * demand, while the image travels as a prebuilt MultipartBody.Part and the File is kept for
 * callers that need the source file. All fields are fixed through the nested Builder, and each
 * string getter creates a new RequestBody with media type multipart/form-data on every call.
 */
package com.zalnenor.ukuleletabs2.network.pojo.user;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadAvatarRequest {
    private final String apiKey;
    private final String uid;
    private final String token;
    private final String action;
    private final File file;
    /**
     * Marked transient so Java serialization and Gson, which skips transient fields by default,
     * leave the multipart part out.
     */
    private final transient MultipartBody.Part part;

    private UploadAvatarRequest(Builder builder) {
        apiKey = builder.apiKey;
        uid = builder.uid;
        token = builder.token;
        action = builder.action;
        file = builder.file;
        part = builder.part;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public MultipartBody.Part getPart() {
        return part;
    }

    public RequestBody getApiKey() {
        // Returns a new body on every call rather than a stored one; the other string getters
        // below work the same way.
        return RequestBody.create(apiKey, MultipartBody.FORM);
    }

    public RequestBody getUid() {
        return RequestBody.create(uid, MultipartBody.FORM);
    }

    public RequestBody getToken() {
        return RequestBody.create(token, MultipartBody.FORM);
    }

    public RequestBody getAction() {
        return RequestBody.create(action, MultipartBody.FORM);
    }

    public File getFile() {
        return file;
    }

    public static final class Builder {
        private String apiKey;
        private String uid;
        private String token;
        private String action;
        private File file;
        private MultipartBody.Part part;

        private Builder() {
        }

        public Builder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder withUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withAction(String action) {
            this.action = action;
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

        public UploadAvatarRequest build() {
            return new UploadAvatarRequest(this);
        }
    }
}
