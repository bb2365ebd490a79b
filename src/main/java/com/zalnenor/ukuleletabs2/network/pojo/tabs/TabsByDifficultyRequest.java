/*
 * Carries a type string and an int difficulty as an immutable request object, assembled through
 * the nested Builder; newBuilder(request) copies both values into a new builder so one can be
 * changed before building a fresh request.
 */
package com.zalnenor.ukuleletabs2.network.pojo.tabs;

public class TabsByDifficultyRequest {
    private final String type;
    private final int difficulty;

    public String getType() {
        return type;
    }

    public int getDifficulty() {
        return difficulty;
    }

    private TabsByDifficultyRequest(Builder builder) {
        type = builder.type;
        difficulty = builder.difficulty;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(TabsByDifficultyRequest request) {
        Builder builder = new Builder();
        builder.type = request.getType();
        builder.difficulty = request.getDifficulty();
        return builder;
    }


    public static final class Builder {
        private String type;
        /**
         * Left at 0 if withDifficulty is never called, and build does not reject that.
         */
        private int difficulty;

        private Builder() {
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withDifficulty(int difficulty) {
            this.difficulty = difficulty;
            return this;
        }

        public TabsByDifficultyRequest build() {
            return new TabsByDifficultyRequest(this);
        }
    }
}
