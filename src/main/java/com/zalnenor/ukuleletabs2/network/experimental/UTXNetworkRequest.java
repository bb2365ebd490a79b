/*
 * Hooks that UTXCallback drives: the Call it checks and clones, a Context for messages, and the
 * start, success, error and finish steps.
 */
package com.zalnenor.ukuleletabs2.network.experimental;

import android.content.Context;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface UTXNetworkRequest<T> {
	Call<T> provideCall();

	Context provideContext();

	void onBefore();

	void onSuccess(T response);

	void onError(ResponseBody errorBody);

	void onFinally();
}
