package com.zalnenor.ukuleletabs2.network.pojo.user;

/**
 * The session a login returns: the user's uid, username and token. deviceId is local: the id the
 * login was sent with, kept with the stored session for logout.
 */
public class LoginResponse {
    private int uid;
    private String username;
    private String token;
    private String deviceId;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
