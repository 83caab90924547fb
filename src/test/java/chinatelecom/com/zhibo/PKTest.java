/*
 * Drives the pusher's PK feature end to end on Robolectric. It covers the anchor list with paging
 * and search, outgoing requests that are accepted, refused, busy, landscape or unanswered, and
 * requests from other anchors. It also covers link time, stopping, stream and session errors, the
 * PK records screen, and the panel's clock thread. Each test starts with goLive() from LiveSteps,
 * drives the screen through the helpers below, and checks the views, the activity fields and the
 * server's view of the PK partner and mix session. Real Thread.sleep is used where the link time
 * is measured, because that time follows the wall clock and not the looper's.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.PKZhuboBean;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.camerapush.PusherPKFragment;
import chinatelecom.com.zhibo.camerapush.PusherWaitPKFragment;

/** PK with the stand-in's other anchors from the pusher (list, search, ask, link, stop), and the PK records. */
@RunWith(RobolectricTestRunner.class)
public class PKTest extends LiveSteps {

    /**
     * Clicks the pusher's PK button and hands back the panel the activity keeps in pkFragment, so
     * later calls get the fragment instance now on screen.
     */
    private static PusherPKFragment openPK(CameraPusherActivity live) throws InterruptedException {
        live.findViewById(R.id.pusher_btn_pkstart).performClick();
        settle();
        frames();
        return live.pkFragment;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing data, not the laid-out rows, so rows scrolled off screen are
        // counted too.
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((PKZhuboBean) bean).nickName);
        }
        return names;
    }

    /** Taps the PK icon of the row of that anchor. */
    private static void tapPK(RecyclerView list, String name) throws InterruptedException {
        frames();
        // The name must be in the list: if it is not, indexOf gives -1, no view holder is found
        // and the click throws a NullPointerException.
        int row = names(list).indexOf(name);
        // Scrolling first and laying out again makes the row's view holder exist, because only
        // laid-out rows have one.
        list.scrollToPosition(row);
        frames();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.pkzhuboitem_pk).performClick();
        settle();
    }

    private static long seconds(String hhmmss) {
        String[] t = hhmmss.split(":");
        // Expects exactly three colon-separated parts, for example "01:02:03" gives 3600 + 120 + 3
        // = 3723; fewer parts throw.
        return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
    }

    private static void onAir(int seconds) throws InterruptedException {
        // Moves the paused main looper's clock forward by that many seconds and runs every task
        // that falls due, so countdowns and polling advance without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /** The live threads of java.util.Timer (the PK panel's link clock runs on one). */
    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a counter by default, so this counts the
        // live timers in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private static String refusal() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog was shown or the latest one is already dismissed, so a test
        // can assert that no refusal has appeared yet.
        return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
    }

    /** List with paging and search, PK with an accepting anchor, link time, stop; the record in RecordActivity. */
    @Test
    public void pkWithAnAcceptingAnchorIsLinkedTimedAndRecorded() throws Exception {
        CameraPusherActivity live = goLive();
        live.findViewById(R.id.showrecord).performClick();
        RecordActivity none = start(RecordActivity.class, shadowOf(live).getNextStartedActivity());
        // The records screen is opened once before any PK so the empty view can be checked against
        // the single record expected at the end.
        assertTrue("no PK yet: the empty view", none.recordAdapter.hasEmptyView());

        PusherPKFragment pk = openPK(live);
        // The first page holds ten anchors. Asking for position 10 scrolls past the last row,
        // which triggers the load-more that brings the total to twelve.
        assertEquals(10, names(pk.defultrecycler).size());
        View row = pk.defultrecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("137****0011", ((TextView) row.findViewById(R.id.pkzhuboitem_phone)).getText().toString());
        pk.defultrecycler.scrollToPosition(10);
        frames();
        settle();
        assertEquals("page 2 appended", 12, names(pk.defultrecycler).size());
        assertEquals("阿强", names(pk.defultrecycler).get(11));

        pk.pkdialog_search_edittext.setText("小");
        // Fires the keyboard's search action directly, which starts the search and shows the
        // separate search list.
        pk.pkdialog_search_edittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.VISIBLE, pk.searchrecycler.getVisibility());
        assertEquals(List.of("小雅", "小婷", "小杰", "小龙", "小芳"), names(pk.searchrecycler));
        tapPK(pk.searchrecycler, "小雅");
        assertEquals("小雅", live.pkWaitFragment.pkdialog_zhuboname.getText().toString());
        settle();

        assertEquals(View.VISIBLE, live.pkVideoView.getVisibility());
        assertEquals(server.baseUrl() + "/live/13700000011.flv", live.pkVideoView.getSource());
        assertEquals("小雅", live.pkNameText.getText().toString());
        assertTrue(live.cb_select.isChecked());
        assertFalse("the wait dialog went", live.pkWaitDialog.isShowing());
        assertEquals("13700000011", server.pkPartner(ANCHOR));
        assertNotNull("the mix was started", live.mixStreamSessionId);
        assertEquals(live.mixStreamSessionId, server.mixSession(ANCHOR));

        // Sleeps only for what is left of two seconds since the link began; Math.max keeps the
        // value from going negative, because Thread.sleep throws on a negative argument.
        Thread.sleep(Math.max(0, 2000 - (System.currentTimeMillis() - live.lianmaiStartMillis)));
        pk = openPK(live);
        assertEquals(View.VISIBLE, pk.pkdialog_pklayout.getVisibility());
        assertEquals("小雅", pk.pkdialog_zhuboname.getText().toString());
        // mSecond is seeded from the real start of the link when the panel opens, not from zero,
        // so reopening after two seconds shows at least two.
        assertTrue("linked since the real start", pk.mSecond >= 2);
        Thread.sleep(1200);
        // The panel's clock ticks on a Timer thread in real time; idling the looper runs the text
        // updates it has posted by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the link time runs", seconds(pk.pkdialog_pktime.getText().toString().replace("已连麦 ", "")) >= 3);
        // Taken just before stopping. The stored duration may then be this value or one more, if a
        // second boundary passes before the stop, hence the two accepted texts below.
        long linked = (System.currentTimeMillis() - live.lianmaiStartMillis) / 1000;
        pk.pkdialog_stoppk.performClick();
        settle();
        assertEquals(View.GONE, live.pkVideoView.getVisibility());
        assertFalse(live.cb_select.isChecked());
        assertNull(server.pkPartner(ANCHOR));
        assertNull("the mix was stopped", server.mixSession(ANCHOR));

        live.findViewById(R.id.showrecord).performClick();
        RecordActivity records = start(RecordActivity.class, shadowOf(live).getNextStartedActivity());
        frames();
        View record = records.recordRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, records.recordAdapter.getData().size());
        assertEquals("小雅", ((TextView) record.findViewById(R.id.pkzhuboitem_id)).getText().toString());
        String time = ((TextView) record.findViewById(R.id.pkzhuboitem_pk)).getText().toString();
        assertTrue(time, time.equals("连麦时长 " + CameraPusherActivity.formattedTime(linked))
                || time.equals("连麦时长 " + CameraPusherActivity.formattedTime(linked + 1)));
    }

    /** A busy or landscape anchor is not asked; a refusing one shows the refusal dialog and frees the screen. */
    @Test
    public void busyLandscapeAndRefusingAnchors() throws Exception {
        CameraPusherActivity live = goLive();
        PusherPKFragment pk = openPK(live);
        // The panel is opened anew before each tap, since each tap here ends with the panel no
        // longer in pkFragment's hands.
        tapPK(pk.defultrecycler, "志强");
        assertEquals("对方正在连麦中，请稍后再试", toast());
        pk = openPK(live);
        tapPK(pk.defultrecycler, "小婷");
        assertEquals("对方为横屏直播，暂不支持连麦", toast());
        assertNull(live.pkWaitFragment);

        pk = openPK(live);
        tapPK(pk.defultrecycler, "大伟");
        assertEquals("大伟 拒绝了连麦或未响应", refusal());
        assertFalse(live.pkWaitDialog.isShowing());
        // After a refusal the orientation goes back from portrait to sensor and the link flag is
        // cleared, so the screen is free again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, live.getRequestedOrientation());
        assertFalse(live.LianMaiing);
        assertNull(server.pkPartner(ANCHOR));
    }

    /** An anchor that does not answer: the wait counts down, then the refusal dialog. */
    @Test
    public void unansweredRequestTimesOut() throws Exception {
        CameraPusherActivity live = goLive();
        tapPK(openPK(live).defultrecycler, "阿敏");
        // While a request waits, the pusher is locked to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        onAir(4);
        // After four looper seconds the countdown reads 5s or 6s; the regex allows one second of
        // slack for when the countdown began.
        assertTrue(live.pkWaitFragment.pkdialog_pktime.getText().toString().matches("[56]s"));
        assertNull(refusal());
        // Four plus six seconds run the countdown out, after which the refusal dialog appears.
        onAir(6);
        assertEquals("阿敏 拒绝了连麦或未响应", refusal());
        assertFalse(live.pkWaitDialog.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, live.getRequestedOrientation());
    }

    /** Another anchor asks: accepted, its stream shows; when it ends the PK the record is kept. */
    @Test
    public void incomingRequestAccepted() throws Exception {
        CameraPusherActivity live = goLive();
        server.requestPK("13700000019", ANCHOR);
        // Five looper seconds give the pusher time to pick up the incoming request before the
        // invitation dialog is read.
        onAir(5);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("佳佳 邀请您连麦PK", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(server.baseUrl() + "/live/13700000019.flv", live.pkVideoView.getSource());
        assertEquals("佳佳", live.pkNameText.getText().toString());
        assertTrue(live.LianMaiing);
        assertEquals("13700000019", server.pkPartner(ANCHOR));
        // Here the other anchor asked, so this side starts no mix session; the first test shows
        // the asking side does.
        assertNull("the asking side mixes", server.mixSession(ANCHOR));

        // A real two seconds of link, so the stored record time below is at least two seconds.
        Thread.sleep(2000);
        server.quitPK("13700000019");
        onAir(5);
        assertEquals("对方已结束连麦", toast());
        assertEquals(View.GONE, live.pkVideoView.getVisibility());
        assertFalse(live.LianMaiing);
        live.findViewById(R.id.showrecord).performClick();
        RecordActivity records = start(RecordActivity.class, shadowOf(live).getNextStartedActivity());
        assertEquals("佳佳", ((PKZhuboBean) records.recordAdapter.getData().get(0)).nickName);
        assertTrue(seconds(((PKZhuboBean) records.recordAdapter.getData().get(0)).time) >= 2);
    }

    /** Errors: the partner's stream does not play (the link is torn down), an expired session (back to login). */
    @Test
    public void unplayableStreamAndExpiredSession() throws Exception {
        CameraPusherActivity live = goLive();
        tapPK(openPK(live).defultrecycler, "小杰");
        settle();
        assertEquals(View.GONE, live.pkVideoView.getVisibility());
        assertFalse(live.LianMaiing);
        assertFalse(live.cb_select.isChecked());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, live.getRequestedOrientation());
        assertNull("the PK was ended", server.pkPartner(ANCHOR));
        // No record name was stored for this PK: the key reads as its default, because the link
        // ended before it was ever played.
        assertEquals("", live.getSharedPreferences("PKRECORD", 0).getString(ZBApplication.pkRecordNameKey, ""));

        // With the token expired, opening the panel leads to the login-expired toast and a return
        // to ZBMainActivity, and the pusher finishes.
        server.expireToken(live.token);
        openPK(live);
        assertEquals("登录已失效，请重新登录", toast());
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(ZBMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(live.isFinishing());
    }

    /** Closing the PK panel during a link stops the thread of its link clock. */
    @Test
    public void closingThePanelStopsItsLinkClock() throws Exception {
        CameraPusherActivity live = goLive();
        tapPK(openPK(live).defultrecycler, "小雅");
        // Counted after the link is made but before the panel reopens, so the next count isolates
        // the one timer the reopened panel starts.
        long before = timerThreads();
        PusherPKFragment pk = openPK(live);
        assertEquals(before + 1, timerThreads());
        pk.closefragment.performClick();
        settle();
        assertEquals(before, timerThreads());
    }

    /** The panel closed while its search is under way: the late answer is dropped. */
    @Test
    public void panelClosedDuringASearch() throws Exception {
        CameraPusherActivity live = goLive();
        PusherPKFragment pk = openPK(live);
        pk.pkdialog_search_edittext.setText("无此人");
        pk.pkdialog_search_edittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Closes the panel before settle() lets the search answer arrive.
        // executePendingTransactions removes the fragment at once, so the answer reaches a
        // detached fragment and must not fail the test.
        pk.closefragment2.performClick();
        live.getFragmentManager().executePendingTransactions();
        settle();
        assertFalse(pk.isAdded());
    }

    /** The system recreates the pusher while a request waits: the wait dialog comes back with the anchor. */
    @Test
    public void waitDialogSurvivesRecreation() throws Exception {
        tapPK(openPK(goLive()).defultrecycler, "阿敏");
        // pusher is the controller kept by the live steps; recreate() destroys and rebuilds the
        // activity the way a configuration change does.
        pusher.recreate();
        settle();
        PusherWaitPKFragment wait = (PusherWaitPKFragment)
                pusher.get().getFragmentManager().findFragmentByTag("PusherWaitPKFragment");
        assertEquals("阿敏", wait.pkdialog_zhuboname.getText().toString());
    }
}
