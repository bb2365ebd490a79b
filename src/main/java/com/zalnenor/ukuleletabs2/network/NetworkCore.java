package com.zalnenor.ukuleletabs2.network;

import android.os.Handler;
import android.os.Looper;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.util.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiInterface (Gson converter) for the app's server. The base URL is the
 * system property "api.base.url" when set, otherwise the string resource api_base_url. The adapter
 * is rebuilt whenever that URL changes. Callbacks run on the main thread, as the callers update views.
 */
public class NetworkCore {

    private static final String PROPERTY_BASE_URL = "api.base.url";

    private static ApiInterface sApiInterface;
    private static String sBaseUrl;

    public static synchronized ApiInterface getAdapter() {
        String baseUrl = System.getProperty(PROPERTY_BASE_URL, App.get().getString(R.string.api_base_url));
        if (sApiInterface == null || !baseUrl.equals(sBaseUrl)) {
            sApiInterface = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
            sBaseUrl = baseUrl;
        }
        return sApiInterface;
    }
}
