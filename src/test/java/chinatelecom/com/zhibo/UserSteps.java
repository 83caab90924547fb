package chinatelecom.com.zhibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Steps the screen tests share: a login through the app against the stand-in, starting the screen it opens. */
abstract class UserSteps extends BackendTestBase {

    /** Logs in as a one-tap history login does (loginType "1", a token the stand-in issued); the screen it opens. */
    static Intent login(String phone) throws InterruptedException {
        ZBMainActivity main = Robolectric.buildActivity(ZBMainActivity.class).setup().get();
        main.loginAnchor(phone, server.issueToken(phone), "1");
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets animations and scrolling run to their end. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger moves over the view from one height to another and lets go; then the view settles. */
    static void drag(View view, int fromY, int toY) {
        float x = view.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 12; i++) {
            float y = fromY + (toY - fromY) * i / 12f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_UP, x, toY, 0));
        frames();
    }
}
