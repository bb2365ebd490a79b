/*
 * Holds a feed request made of a user id, a token and a since value, built through a builder with
 * a private constructor. build moves the three values into final fields. newBuilder(copy) seeds a
 * builder from an existing request, so a caller can change since alone and build a new request
 * while the original stays as it was.
 */
package com.zalnenor.ukuleletabs2.network.pojo.my_feed;

public class MyFeedRequest {

    private final String uid;
    private final String token;
    /**
     * since is kept as a String with no parsing or check, so whatever format the caller sets is
     * passed on unchanged.
     */
    private final String since;

    private MyFeedRequest(Builder builder) {
        uid = builder.uid;
        token = builder.token;
        since = builder.since;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getSince() {
        return since;
    }

    public static final class Builder {
        private String uid;
        private String token;
        private String since;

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

        public Builder withSince(String val) {
            since = val;
            return this;
        }

        public MyFeedRequest build() {
            return new MyFeedRequest(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(MyFeedRequest copy) {
        Builder builder = new Builder();
        builder.uid = copy.getUid();
        builder.token = copy.getToken();
        builder.since = copy.getSince();
        return builder;
    }
}
