/*
 * Event that carries one int activity code. It is made only through its Builder, because the
 * constructor is private. newBuilder(event) starts a builder that already holds an existing
 * event's code, so a copy can be adjusted and rebuilt. The code stays 0 unless withActivityCode is
 * called.
 */
package com.zalnenor.ukuleletabs2.events;

public class EventStartEntryActivity {
    private int activityCode;

    public int getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(int activityCode) {
        this.activityCode = activityCode;
    }

    private EventStartEntryActivity(Builder builder) {
        activityCode = builder.activityCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(EventStartEntryActivity event){
        Builder builder = new Builder();
        builder.withActivityCode(event.getActivityCode());
        return builder;
    }

    public static final class Builder {
        private int activityCode;

        private Builder() {
        }

        public Builder withActivityCode(int activityCode) {
            this.activityCode = activityCode;
            return this;
        }

        public EventStartEntryActivity build() {
            return new EventStartEntryActivity(this);
        }
    }
}
