/*
 * Immutable event pairing an artist id with an add or remove action. The constructor is private,
 * so instances are assembled through the nested Builder.
 */
package com.zalnenor.ukuleletabs2.events;

public class EventManageFavoriteArtist {
    private final String artistId;
    /**
     * Meant to hold ACTION_ADD or ACTION_REMOVE; if withAction is never called it stays 0, which
     * matches neither constant.
     */
    private final int action;

    public static final int ACTION_ADD = 1;
    public static final int ACTION_REMOVE = 2;

    private EventManageFavoriteArtist(Builder builder) {
        artistId = builder.artistId;
        action = builder.action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getArtistId() {
        return artistId;
    }

    public int getAction() {
        return action;
    }

    public static final class Builder {
        private String artistId;
        private int action;

        private Builder() {
        }

        public Builder withArtistId(String val) {
            artistId = val;
            return this;
        }

        public Builder withAction(int val) {
            action = val;
            return this;
        }

        /**
         * Copies whatever was set without validation, so a missing artist id stays null.
         */
        public EventManageFavoriteArtist build() {
            return new EventManageFavoriteArtist(this);
        }
    }
}
