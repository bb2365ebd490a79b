package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.zalnenor.ukuleletabs2.network.StatusResponse;

/**
 * Response from POST comment request.
 */
public class PostCommentResponse extends StatusResponse {

}
