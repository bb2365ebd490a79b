package com.zalnenor.ukuleletabs2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoRequest;
import com.zalnenor.ukuleletabs2.preferences.Fomento;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.preferences.Songbook;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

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
     * The preference singletons outlive a test (static fields), while each test gets a new
     * application with empty preferences: they are made again on it, in App.onCreate's order.
     */
    @Before
    public void renewPreferenceSingletons() throws ReflectiveOperationException {
        for (Class<?> prefs : new Class<?>[]{SessionPrefs.class, UserSettings.class, Songbook.class,
                GlobalPrefs.class, Fomento.class}) {
            java.lang.reflect.Field instance = prefs.getDeclaredField("sUniqueInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            prefs.getMethod("initialize", android.content.Context.class)
                    .invoke(null, RuntimeEnvironment.getApplication());
        }
    }

    /**
     * ButterKnife takes a click only while a static flag is set, which a runnable on the main
     * looper sets again after each click; a test that ends before the looper runs would leave
     * every later click ignored.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Server answers still on their way when a test ends would reach the next test's main looper:
     * they are delivered here, within their own test.
     */
    @After
    public void deliverLateAnswers() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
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
     * Stores the session of the data file's user alice (uid 1, token "token-alice") and her user
     * info from the server, as a login does.
     */
    protected static void logInAlice() {
        SessionPrefs.get().setUserLogin(new Gson().fromJson(
                "{\"uid\":1,\"username\":\"alice\",\"token\":\"token-alice\"}", LoginResponse.class));
        try {
            SessionPrefs.get().setUserInfo(ProxyService.getUserInfo(
                    UserInfoRequest.newBuilder().withUserId("1").build()).execute().body());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
