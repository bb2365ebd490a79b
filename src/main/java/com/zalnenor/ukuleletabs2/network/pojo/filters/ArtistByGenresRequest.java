/*
 * Holds the filter values for a request that lists artists by genre, created only through
 * newBuilder because the constructor is private. build passes the builder's type and id to the
 * request.
 */
package com.zalnenor.ukuleletabs2.network.pojo.filters;

public class ArtistByGenresRequest {
    public static final String TYPE_GENRE = "genre";
    /**
     * Unlike the country request, these fields are package-private and not final, so code in this
     * package can still change them after build.
     */
    String type;
    String id;

    private ArtistByGenresRequest(Builder builder) {
        type = builder.type;
        id = builder.id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public static final class Builder {
        private String type;
        private String id;

        private Builder() {
        }

        public Builder withType(String val) {
            type = val;
            return this;
        }

        public Builder withId(String val) {
            id = val;
            return this;
        }

        public ArtistByGenresRequest build() {
            return new ArtistByGenresRequest(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts a new builder already holding an existing request's type and id, for building a
     * variant.
     */
    public static Builder newBuilder(ArtistByGenresRequest copy) {
        Builder builder = new Builder();
        builder.type = copy.getType();
        builder.id = copy.getId();
        return builder;
    }
}
