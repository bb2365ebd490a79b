package com.zalnenor.ukuleletabs2.adapters.search;

/**
 * A section header of the search results: the section id SearchResultAdapter tells sections apart
 * by, the title and the number of results in the section.
 */
public class Header {

    private final int id;
    private final String name;
    private final int count;

    private Header(Builder builder) {
        id = builder.id;
        name = builder.name;
        count = builder.count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int id;
        private String name;
        private int count;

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

        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public Header build() {
            return new Header(this);
        }
    }
}
