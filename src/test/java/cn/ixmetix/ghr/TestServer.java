package cn.ixmetix.ghr;

import android.content.Context;

import ghr.server.GhrServer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * The server replacement for the tests: started fresh from its data file for each test, on one
 * free port for the whole run, with the app's server_url setting pointed at it.
 */
public final class TestServer {

    private static int port;

    private static GhrServer server;

    private TestServer() {
    }

    public static GhrServer start() throws IOException {
        stop();
        server = GhrServer.start(port);
        port = server.getPort();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:" + port + "/").commit();
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
