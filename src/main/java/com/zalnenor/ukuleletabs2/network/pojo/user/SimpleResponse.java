package com.zalnenor.ukuleletabs2.network.pojo.user;

import com.zalnenor.ukuleletabs2.network.StatusResponse;

/**
 * Response of the user actions that only report a numeric status.
 */
public class SimpleResponse extends StatusResponse {
}
