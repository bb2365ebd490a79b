/*
 * Holds the single type value for a fresh-tabs request as an immutable object, built through the
 * nested Builder; newBuilder(request) seeds a builder from an existing request so a changed copy
 * can be built while the original stays as it is.
 */
package com.zalnenor.ukuleletabs2.network.pojo.tabs;

public class FreshTabsRequest {
    private final String type;

    private FreshTabsRequest(Builder builder) {
        type = builder.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(FreshTabsRequest request) {
        Builder builder = new Builder();
        builder.type = request.getType();
        return builder;
    }

    public String getType() {
        return type;
    }

    public static final class Builder {
        private String type;

        private Builder() {
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public FreshTabsRequest build() {
            return new FreshTabsRequest(this);
        }
    }
}
