/*
 * Immutable request pairing a type with a period code, created through the nested Builder;
 * newBuilder(request) copies both into a fresh builder for deriving a modified request.
 */
package com.zalnenor.ukuleletabs2.network.pojo.tabs;

public class TopTabsRequest {
    /**
     * One-letter period codes meant for withPeriod; the builder stores whatever string it is given
     * without checking it against these.
     */
    public static String PERIOD_DAILY = "d";
    public static String PERIOD_WEEKLY = "w";
    public static String PERIOD_MONTHLY = "m";
    public static String PERIOD_MOST_BOOKMARKED = "b";
    public static String PERIOD_OVERALL = "o";

    private final String type;
    private final String period;

    private TopTabsRequest(Builder builder) {
        type = builder.type;
        period = builder.period;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(TopTabsRequest request) {
        Builder builder = new Builder();
        builder.type = request.getType();
        builder.period = request.getPeriod();
        return builder;
    }

    public String getType() {
        return type;
    }

    public String getPeriod() {
        return period;
    }


    public static final class Builder {
        private String type;
        /**
         * Both fields stay null unless set, and build passes them through unchanged.
         */
        private String period;

        private Builder() {
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withPeriod(String period) {
            this.period = period;
            return this;
        }

        public TopTabsRequest build() {
            return new TopTabsRequest(this);
        }
    }
}
