/*
 * Holds the filter values for a request that lists artists by country. Callers can create it only
 * through newBuilder, because the constructor is private. build copies the builder's type and from
 * references into final fields, so changing the builder later does not alter a request that is
 * already built.
 */
package com.zalnenor.ukuleletabs2.network.pojo.filters;

public class ArtistByCountryRequest {
    /**
     * This is the value meant for type. Nothing sets it automatically, so callers must pass it to
     * withType, or type stays null.
     */
    public static final String TYPE_COUNTRY = "country";
    private final String type;
    private final String from;

    private ArtistByCountryRequest(Builder builder) {
        type = builder.type;
        from = builder.from;
    }

    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public static final class Builder {
        private String type;
        private String from;

        private Builder() {
        }

        public Builder withType(String val) {
            type = val;
            return this;
        }

        public Builder withFrom(String val) {
            from = val;
            return this;
        }

        public ArtistByCountryRequest build() {
            return new ArtistByCountryRequest(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts a new builder already holding an existing request's type and from. A caller can then
     * change one value and build a variant while the original request stays unchanged.
     */
    public static Builder newBuilder(ArtistByCountryRequest copy) {
        Builder builder = new Builder();
        builder.type = copy.getType();
        builder.from = copy.getFrom();
        return builder;
    }
}
