package com.zalnenor.ukuleletabs2.network.pojo.user;

/**
 * Result of an avatar action such as delete: status is true when it was done.
 */
public class ManageAvatarResponse {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
