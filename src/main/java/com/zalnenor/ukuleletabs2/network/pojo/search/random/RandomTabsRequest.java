/*
 * Holds a request with a single type value, built through a builder with a private constructor.
 */
package com.zalnenor.ukuleletabs2.network.pojo.search.random;

public class RandomTabsRequest {
    private final String type;

    private RandomTabsRequest(Builder builder) {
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
         * No check is made; a builder on which withType is never called builds a request whose
         * type is null.
         */
        public Builder withType(String val) {
            type = val;
            return this;
        }

        public RandomTabsRequest build() {
            return new RandomTabsRequest(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts a new builder already holding an existing request's type, for building a variant.
     */
    public static Builder newBuilder(RandomTabsRequest copy) {
        Builder builder = new Builder();
        builder.type = copy.getType();
        return builder;
    }
}
