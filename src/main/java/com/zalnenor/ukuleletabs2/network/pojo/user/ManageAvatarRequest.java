/*
 * Immutable request carrying uid, token and action strings, assembled through the nested Builder
 * and read back through plain getters; there is no builder seeded from an existing request, so a
 * change means building a new request from scratch.
 */
package com.zalnenor.ukuleletabs2.network.pojo.user;

public class ManageAvatarRequest {
    private final String uid;
    private final String token;
    private final String action;

    private ManageAvatarRequest(Builder builder) {
        uid = builder.uid;
        token = builder.token;
        action = builder.action;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getAction() {
        return action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String uid;
        private String token;
        /**
         * Any field not set stays null in the built request.
         */
        private String action;

        private Builder() {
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

        public ManageAvatarRequest build() {
            return new ManageAvatarRequest(this);
        }
    }
}
