package com.zalnenor.ukuleletabs2.network.pojo.data;

/**
 * Response of the profile edit action. No caller reads a field of it.
 */
public class EditProfileResponse {
}
