package com.zalnenor.ukuleletabs2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

import stubs.api.ApiServer;

/**
 * Base of the tests that talk to the app's server: starts the stand-in server on a free loopback
 * port for the test class and points the app's base URL at it.
 */
public abstract class ServerTest {

    protected static ApiServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = ApiServer.start(0);
        System.setProperty("api.base.url", sServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
        System.clearProperty("api.base.url");
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on it), for 10 s at most.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores the session of the data file's user alice (uid 1, token "token-alice"), as a login does.
     */
    protected static void logInAlice() {
        SessionPrefs.get().setUserLogin(new Gson().fromJson(
                "{\"uid\":1,\"username\":\"alice\",\"token\":\"token-alice\"}", LoginResponse.class));
    }
}
