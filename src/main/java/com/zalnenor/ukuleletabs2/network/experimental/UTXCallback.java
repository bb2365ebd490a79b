/*
 * Retrofit callback base that routes each result into the UTXNetworkRequest hooks: onBefore at
 * construction and on retry, onSuccess for successful responses, onError for HTTP error bodies,
 * and onFinally at the end of each path. If either the delivered call or provideCall() is
 * cancelled, the result handlers are skipped and only onFinally runs. A network failure becomes a
 * CafeBar with a Retry action, and any other throwable becomes a Toast.
 */
package com.zalnenor.ukuleletabs2.network.experimental;

import android.widget.Toast;

import com.danimahardhika.cafebar.CafeBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventUpdateEmptyView;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UTXCallback<T> implements Callback<T>, UTXNetworkRequest<T> {

	public UTXCallback() {
		// onBefore runs inside the superclass constructor, so fields declared with initialisers in
		// a subclass are not yet set when it runs.
		onBefore();
	}

	@Override
	public final void onResponse(Call<T> call, Response<T> response) {
		if (call.isCanceled() || provideCall().isCanceled()) {
			onFinally();
		} else {
			if (response.isSuccessful()) {
				// Success work runs on a newly started thread, so onSuccess and onFinally here do
				// not run on Retrofit's callback thread, and UI work inside them needs its own
				// hand-off.
				new Thread(
						new UTXRunnable() {
							@Override
							void doBackgroundWork() {
								UTXCallback.this.onSuccess(response.body());
							}

							@Override
							void onDone() {
								UTXCallback.this.onFinally();
							}
						}
				).start();
			} else {
				onError(response.errorBody());
				onFinally();
			}
		}
	}

	@Override
	public void onError(ResponseBody responseBody) {
		try {
			Gson gson = new Gson();
			// An empty body parses to null and falls back to "Unknown error". A body that is not
			// JSON throws and is caught below. For example, {"error":"Bad token"} shows "Bad
			// token", while {"error":{}} shows "Unknown error".
			JsonObject json = gson.fromJson(responseBody.charStream(), JsonObject.class);
			JsonElement errorElement = json != null ? json.get("error") : null;
			String error = errorElement != null && errorElement.isJsonPrimitive()
					? errorElement.getAsString() : "Unknown error";

			showSnackbar(error, false);
		} catch (JsonSyntaxException | JsonIOException e) {
			showSnackbar("Unknown error", false);
		}
	}

	@Override
	public final void onFailure(Call<T> call, Throwable t) {
		// Here onFinally runs before the error is shown, whereas in onResponse it runs after
		// onError.
		onFinally();
		if (!call.isCanceled() && !provideCall().isCanceled()) {
			handleOnError(t);
		}
	}

	private void handleOnError(Throwable throwable) {
		// Rethrowing lets the catch clauses dispatch on the throwable's type. Host and connect
		// failures post empty-view code 1 and timeouts post code 2, and both offer Retry.
		try {
			throw throwable;
		} catch (UnknownHostException | ConnectException exception) {
			showSnackbar(provideContext().getString(R.string.no_internt_connection), true);
//			Show empty view
			EventUpdateEmptyView.post(1);
		} catch (SocketTimeoutException exception) {
			showSnackbar(provideContext().getString(R.string.socket_timeout_message), true);
//			Show empty view
			EventUpdateEmptyView.post(2);
		} catch (Throwable throwable1) {
			Toast.makeText(provideContext(), ErrorUtils.parseError(throwable, provideContext()), Toast.LENGTH_SHORT).show();
		}
	}

	private void showSnackbar(String message, boolean canRetry) {
		CafeBar.Builder builder = CafeBar.builder(provideContext())
				.autoDismiss(false)
				.content(message);

		if (canRetry) {
			builder.positiveText("Retry")
					.onPositive(cafeBar -> {
						onBefore();
						// A Retrofit call can be executed only once, so a clone is enqueued,
						// reusing this same callback instance.
						provideCall().clone().enqueue(this);
						cafeBar.dismiss();
					});
		}

		builder.show();
	}
}
