package com.zalnenor.ukuleletabs2.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalnenor.ukuleletabs2.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

/**
 * Turns a failed request into a message for the user: the server's "error" text from an error
 * body, or a fixed message for a network failure.
 */
public class ErrorUtils {

    /**
     * Reads a body like {"error": "..."}. A body without a readable "error" gives error_unknown.
     */
    public static String parseError(ResponseBody errorBody, Context context) {
        try {
            JsonObject json = new Gson().fromJson(errorBody.charStream(), JsonObject.class);
            JsonElement error = json == null ? null : json.get("error");
            if (error != null && !error.isJsonNull()) {
                return error.getAsString();
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            // falls through to the generic message
        }
        return context.getString(R.string.error_unknown);
    }

    public static String parseError(Throwable throwable, Context context) {
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return context.getString(R.string.no_internt_connection);
        }
        if (throwable instanceof SocketTimeoutException) {
            return context.getString(R.string.socket_timeout_message);
        }
        return context.getString(R.string.something_went_wrong);
    }
}
