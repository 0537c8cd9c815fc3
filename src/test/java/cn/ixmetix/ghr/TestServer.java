/*
 * Keeps one GhrServer in a static field and its port in another. start always stops the previous
 * server first, and stop also resets ButterKnife's click gate, so each test begins with a new
 * server and clickable views.
 */
package cn.ixmetix.ghr;

import android.content.Context;

import butterknife.internal.DebouncingOnClickListener;

import ghr.server.GhrServer;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * The server replacement for the tests: started fresh from its data file for each test, on one
 * free port for the whole run, with the app's server_url setting pointed at it.
 */
public final class TestServer {

    /**
     * Zero until the first start; after that it holds the port the server reported, and later
     * starts ask for that same port.
     */
    private static int port;

    private static GhrServer server;

    private TestServer() {
    }

    public static GhrServer start() throws IOException {
        stop();
        server = GhrServer.start(port);
        port = server.getPort();
        // commit writes the URL synchronously, before start returns the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:" + port + "/").commit();
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        enableClicks();
    }

    /**
     * ButterKnife takes no click until its post to the main looper has run; Robolectric drops what a
     * test leaves on the looper, so a test that ends right after a click would leave later tests'
     * clicks ignored.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // enabled is a static field, so the receiver passed to setBoolean is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
