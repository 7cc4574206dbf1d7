package com.evrarel.coinfree;

import backend.BackendServer;
import com.evrarel.coinfree.constants.Constants;
import java.io.IOException;

/**
 * Starts the backend stand-in once on a free loopback port and points the app at it, before the
 * app first builds its Retrofit client.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0, Constants.APP_KEY);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("coinfree.baseUrl", server.baseUrl());
        }
        return server;
    }
}
