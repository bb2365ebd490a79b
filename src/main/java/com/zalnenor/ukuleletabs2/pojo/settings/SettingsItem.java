package com.zalnenor.ukuleletabs2.pojo.settings;

/**
 * One settings row. type is 0 for a header, 1 for a panel and 2 for a switch; constant is the key
 * the settings screen matches the row by. Rows are enabled and have an empty constant unless the
 * Builder says otherwise, so a header can be compared by its constant too.
 */
public class SettingsItem {

    private final int type;
    private final String title;
    private final String description;
    private final String constant;
    private boolean enabled;

    private SettingsItem(Builder builder) {
        type = builder.type;
        title = builder.title;
        description = builder.description;
        constant = builder.constant;
        enabled = builder.enabled;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getConstant() {
        return constant;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int type;
        private String title;
        private String description;
        private String constant = "";
        private boolean enabled = true;

        private Builder() {
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withConstant(String constant) {
            this.constant = constant;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SettingsItem build() {
            return new SettingsItem(this);
        }
    }
}
