/*
 * Event holding a target Class<?>, built through the nested Builder. Unlike the other builder
 * events, it stays mutable after build through a public setter.
 */
package com.zalnenor.ukuleletabs2.events;

public class EventStartActivity {
    private Class<?> activityClass;

    private EventStartActivity(Builder builder) {
        setActivityClass(builder.activityClass);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Seeds a new builder with another event's class, so a copy can be built and changed without
     * touching the original.
     */
    public static Builder newBuilder(EventStartActivity event) {
        Builder builder = new Builder();
        builder.activityClass = event.getActivityClass();
        return builder;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    /**
     * Also used by the private constructor, so build and later changes both go through this one
     * assignment.
     */
    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    public static final class Builder {
        private Class<?> activityClass;

        private Builder() {
        }

        public Builder withActivityClass(Class<?> val) {
            activityClass = val;
            return this;
        }

        public EventStartActivity build() {
            return new EventStartActivity(this);
        }
    }
}
