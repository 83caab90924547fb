package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;

/** On air as an anchor goes: login → activity choice → 开播 → the pusher, against a stand-in in its seeded state. */
abstract class LiveSteps extends UserSteps {
    static final String ANCHOR = "13800000001";
    ActivityController<CameraPusherActivity> pusher;

    @Before
    public void seededBackend() throws Exception {
        freshBackend();
    }

    @After
    public void leaveTheScreen() {
        if (pusher != null) {
            pusher.destroy(); // the app goes away: the push stops, the live stays open on the backend
        }
    }

    /** Login → activity choice → 开播: the pusher opens a new live and pushes. */
    CameraPusherActivity goLive() throws Exception {
        TCFastActivity choice = start(TCFastActivity.class, login(ANCHOR));
        choice.finishButton.performClick();
        return open(shadowOf(choice).getNextStartedActivity());
    }

    /** Opens the pusher with the intent the app built, and waits until its room is made. */
    CameraPusherActivity open(Intent intent) throws Exception {
        assertEquals(CameraPusherActivity.class.getName(), intent.getComponent().getClassName());
        pusher = Robolectric.buildActivity(CameraPusherActivity.class, intent).setup();
        for (int i = 0; i < 20 && !pusher.get().roomCreated; i++) {
            settle(); // the room service's calls: login, (open the live,) create the room, add the push
        }
        assertTrue(pusher.get().roomCreated);
        return pusher.get();
    }
}
