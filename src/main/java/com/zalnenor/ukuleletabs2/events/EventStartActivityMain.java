package com.zalnenor.ukuleletabs2.events;

/**
 * Represents a request to start the "main" screen with the provided activity class.
 */
public class EventStartActivityMain {
    private Class<?> activityClass;

    /**
     * The builder's class is copied once, so reusing the builder afterwards does not affect this
     * event; it stays null if never set.
     */
    private EventStartActivityMain(Builder builder) {
        setActivityClass(builder.activityClass);
    }

    /**
     * Creates builder to build {@link EventStartActivityMain}.
     *
     * @return created builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies only the activity class from the other event, so the result can still be adjusted
     * before build().
     */
    public static Builder newBuilder(EventStartActivity event){
        Builder builder = new Builder();
        builder.withActivityClass(event.getActivityClass());
        return builder;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Builder to build {@link EventStartActivityMain}.
     */
    public static final class Builder {
        private Class<?> activityClass;

        private Builder() {
        }

        public Builder withActivityClass(Class<?> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public EventStartActivityMain build() {
            return new EventStartActivityMain(this);
        }
    }
}
