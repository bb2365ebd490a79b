package com.zalnenor.ukuleletabs2;

import org.junit.AfterClass;
import org.junit.BeforeClass;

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
}
