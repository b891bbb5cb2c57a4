package com.renvarix.edu.hnydzj;

import android.os.Looper;

import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Dispatcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the stub server. The server runs in the test JVM on a free port (one per
 * Robolectric sandbox); before each test its state is reset to the seed file and the setting edu.server points
 * the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** The running stub server: register extra handlers or read and change its state through it. */
    protected static StubServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        System.setProperty(OkHttpUtils.SERVER_SETTING, server.url());
    }

    /**
     * Runs the main looper until no request is waiting or running and every reply has been delivered there
     * (replies that send further requests are awaited too); fails after 10 seconds.
     */
    protected static void awaitReplies() {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (idle()) {
                // a finished call has posted its reply already: deliver it, then check that it sent no new request
                shadowOf(Looper.getMainLooper()).idle();
                if (idle()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                fail("the server's replies did not arrive within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean idle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
    }
}
