/*
 * Immutable login payload. Builder collects the three values and build copies them into final
 * fields, so a built request cannot change. Nothing is checked: any value never set stays null in
 * the request.
 */
package com.zalnenor.ukuleletabs2.network.pojo.user;

/**
 * Login with username, password and the device id this login is made from. Build it only through
 * Builder.
 */
public class LoginRequest {
    private final String username;
    private final String password;
    private final String deviceId;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private LoginRequest(Builder builder) {
        username = builder.username;
        password = builder.password;
        deviceId = builder.deviceId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A Builder can be reused; each build call makes a new request from its current values.
     */
    public static final class Builder {
        private String username;
        private String password;
        private String deviceId;

        private Builder() {
        }

        public Builder withUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }
}
