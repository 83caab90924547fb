package chinatelecom.com.zhibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

/** Starts the backend stand-in on this machine before the app is created, and points the app at it. */
public abstract class BackendTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("zb.base.url", server.baseUrl());
    }

    /** A stand-in in its seeded state, the app (made before this) pointed at it. */
    protected static void freshBackend() throws Exception {
        server.stop();
        startBackend();
        ZBApplication.setBaseUrl(server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher as the home screen does, and lets its first requests run. */
    protected static ZBMainActivity start() throws InterruptedException {
        ZBMainActivity a = Robolectric.buildActivity(ZBMainActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
        settle();
        return a;
    }

    /** The first-start agreement as accepting it leaves it. */
    protected static void agreementAccepted() {
        app().getSharedPreferences("mainaciivity", Context.MODE_PRIVATE).edit().putBoolean("sp_islogin", true).commit();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
