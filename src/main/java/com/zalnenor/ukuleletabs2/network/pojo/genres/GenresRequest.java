/*
 * Holds a request with a single type value, built through a builder with a private constructor.
 * newBuilder(copy) seeds a builder from an existing request.
 */
package com.zalnenor.ukuleletabs2.network.pojo.genres;

public class GenresRequest {
    private final String type;

    private GenresRequest(Builder builder) {
        type = builder.type;
    }

    public String getType() {
        return type;
    }

    public static final class Builder {
        private String type;

        private Builder() {
        }

        /**
         * No check is made here; a builder on which withType is never called builds a request
         * whose type is null.
         */
        public Builder withType(String val) {
            type = val;
            return this;
        }

        public GenresRequest build() {
            return new GenresRequest(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(GenresRequest copy) {
        Builder builder = new Builder();
        builder.type = copy.getType();
        return builder;
    }
}
