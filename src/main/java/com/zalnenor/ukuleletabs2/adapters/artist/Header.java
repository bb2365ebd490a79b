package com.zalnenor.ukuleletabs2.adapters.artist;

/**
 * A section header of the artist's tab list: the section id TabsAdapter tells sections apart by,
 * and the title shown.
 */
public class Header {

    private final int id;
    private final String name;

    private Header(Builder builder) {
        id = builder.id;
        name = builder.name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int id;
        private String name;

        private Builder() {
        }

        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Header build() {
            return new Header(this);
        }
    }
}
