/*
 * Holds a search request with a query and a type; it cannot be changed once built through the
 * private-constructor builder.
 */
package com.zalnenor.ukuleletabs2.network.pojo.search.global;

public class GlobalSearchRequest {
    private final String query;
    private final String type;

    private GlobalSearchRequest(Builder builder) {
        query = builder.query;
        type = builder.type;
    }

    public String getQuery() {
        return query;
    }

    public String getType() {
        return type;
    }

    public static final class Builder {
        private String query;
        private String type;

        private Builder() {
        }

        /**
         * The query is stored as given, with no trimming and no empty check, so an empty string
         * builds a request with an empty query.
         */
        public Builder withQuery(String val) {
            query = val;
            return this;
        }

        public Builder withType(String val) {
            type = val;
            return this;
        }

        public GlobalSearchRequest build() {
            return new GlobalSearchRequest(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts a new builder already holding an existing request's query and type, for building a
     * variant.
     */
    public static Builder newBuilder(GlobalSearchRequest copy) {
        Builder builder = new Builder();
        builder.query = copy.getQuery();
        builder.type = copy.getType();
        return builder;
    }
}
