/*
 * Immutable record holding the single avatar string from a response.
 */
package com.zalnenor.ukuleletabs2.network.pojo.user;

public record UploadAvatarResponse(String avatar) {
}
