package chinatelecom.com.zhibo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import backend.StandInServer;

/** Starts the backend stand-in on this machine before the app is created, and points the app at it. */
public abstract class BackendTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("zb.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Lets the app's HTTP calls finish and their callbacks run on the main looper. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
