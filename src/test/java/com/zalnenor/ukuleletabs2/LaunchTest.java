package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static ApiServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = ApiServer.start(0);
        System.setProperty("api.base.url", sServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void firstRunGoesToTheTour() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
