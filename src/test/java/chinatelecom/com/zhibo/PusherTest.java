/*
 * Robolectric tests that follow a live from going on air to its end, through an expired session, a
 * restore after logging in again, and the teardown of the pusher. goLive, the server, ANCHOR and
 * the pusher controller come from LiveSteps. The server reports the open live and the published
 * push URL, and TXLivePusher.publishedUrl shows whether a push is still running. onAir advances
 * the main looper clock so the pusher's on-air timer runs. Ending a live leads to FinishActivity
 * with its figures, and an expired token leads back to ZBMainActivity.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import app.dialog.TalneLorDialogFragment;
import app.util.PushDialog;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.service.AppDownloadService;

/** From the activity choice on air through the pusher, and the end of the live. */
@RunWith(RobolectricTestRunner.class)
public class PusherTest extends LiveSteps {

    /**
     * Idles one second per step rather than in one jump, so per-second callbacks run in turn. The
     * extra 100 ms carries the clock just past the last second: onAir(65) advances 65.1 s, and the
     * label reads 00:01:05.
     */
    private static void onAir(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The preview runs and the stand-in receives the push at the anchor's URL, for a new live. */
    @Test
    public void goLivePushesToTheUrlForANewLive() throws Exception {
        // No live is open before the test, so goLive has to create one.
        assertNull(server.openLiveId(ANCHOR));
        CameraPusherActivity live = goLive();
        assertEquals("camera:front", live.mVideoView.getSource());
        // publishedUrl returns the URL itself while it is being pushed, and null after the push
        // stops.
        assertEquals(live.pushUrl, TXLivePusher.publishedUrl(live.pushUrl));
        assertTrue(live.pushUrl.startsWith("rtmp://"));
        // The URL the pusher uses must equal the one the server assigned to room_1001 for this
        // anchor.
        assertEquals(live.pushUrl, server.roomPushUrl("room_1001", ANCHOR));
        String liveId = server.openLiveId(ANCHOR);
        assertEquals(liveId, live.liveId);
        assertEquals(liveId, live.liveIdText.getText().toString());
        assertFalse(live.period.isEmpty());
        assertEquals("晓雯", ((android.widget.TextView) live.findViewById(R.id.tv_ui_nickname)).getText().toString());
        // 65 s formats as hours, minutes and seconds: 00:01:05.
        onAir(65);
        assertEquals("00:01:05", live.timeText.getText().toString());
        // A shelf count of 3 shows as the text 3, and the badge becomes visible.
        live.updateShopNum(3);
        assertEquals("3", live.shopNumText.getText().toString());
        assertEquals(View.VISIBLE, live.shopNumText.getVisibility());
    }

    /** Close → 取消 keeps the live; close → 确定 ends it: FinishActivity with its time and figures. */
    @Test
    public void endLiveShowsTheTimeAndThatLivesFigures() throws Exception {
        CameraPusherActivity live = goLive();
        String liveId = live.liveId;
        // 125 s on air, which formats as 00:02:05 unless the close steps add time.
        onAir(125);
        live.findViewById(R.id.iv_live_close).performClick();
        // The negative button only dismisses the dialog; the live stays open on the server.
        live.closeDialog.negativeButton.performClick();
        assertFalse(live.closeDialog.isShowing());
        assertEquals(liveId, server.openLiveId(ANCHOR));
        // The back key shows the same close dialog, and its positive button ends the live.
        live.onBackPressed();
        live.closeDialog.positiveButton.performClick();
        settle();
        assertNull("the stand-in closed the live", server.openLiveId(ANCHOR));
        assertNull("the push stopped", TXLivePusher.publishedUrl(live.pushUrl));
        assertTrue(live.isFinishing());
        Intent end = shadowOf(live).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), end.getComponent().getClassName());
        // The expected text comes from the activity's own formatter and is then compared with the
        // extra and the finish screen.
        String time = CameraPusherActivity.formattedTime(live.liveSeconds);
        assertTrue(time, live.liveSeconds >= 125 && live.liveSeconds < 130); // the time on air when it closed
        assertEquals(time, end.getStringExtra("time"));
        assertEquals(ANCHOR, end.getStringExtra("phone"));
        assertEquals(live.token, end.getStringExtra("token"));
        assertEquals(liveId, end.getStringExtra("liveId"));
        assertEquals(live.period, end.getStringExtra("period"));

        FinishActivity finish = start(FinishActivity.class, end);
        // The server's statistics for this live. The finish screen must show its visit and like
        // numbers as text.
        Map<String, String> figures = server.liveStatistics(liveId);
        assertEquals(time, finish.timeView.getText().toString());
        assertEquals(figures.get("operateVisitNum"), finish.visitNumView.getText().toString());
        assertEquals(figures.get("likeNum"), finish.likeNumView.getText().toString());
    }

    /** An expired session (X104) while ending the live: its message, then the login screen; the live stays open. */
    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        CameraPusherActivity live = goLive();
        // With the token expired, the end-live request fails, so the live must stay open.
        server.expireToken(live.token);
        live.findViewById(R.id.iv_live_close).performClick();
        live.closeDialog.positiveButton.performClick();
        settle();
        assertEquals("登录已失效，请重新登录", toast());
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(ZBMainActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so this passes only if the extra was put as
        // false.
        assertFalse(next.getBooleanExtra("requpestUpdate", true));
        assertTrue(live.isFinishing());
        assertEquals(live.liveId, server.openLiveId(ANCHOR));
    }

    /** With the live still open, logging in again offers 恢复: the pusher reopens on the same liveId and shelf. */
    @Test
    public void restoreReopensThePusherOnTheSameLive() throws Exception {
        CameraPusherActivity first = goLive();
        String liveId = first.liveId;
        String period = first.period;
        // One goods is put in the cart, then added to the shelf through the goods panel and the
        // add screen, so the restored pusher has a shelf count to show.
        server.putInCart(ANCHOR, "G0101-01");
        first.findViewById(R.id.lay_shangpin).performClick(); // 商品
        settle();
        TalneLorDialogFragment panel =
                (TalneLorDialogFragment) first.getSupportFragmentManager().findFragmentByTag("goods");
        panel.shopButton.performClick(); // 添加商品
        LiveingAddGoodsActivity add = PreLiveGoodsTest.follow(first, LiveingAddGoodsActivity.class);
        PreLiveGoodsTest.row(add.cartPages.get(0).goodsRecyclerView, 0).performClick();
        add.addGoodsButton.performClick(); // 上架
        settle();
        assertEquals("1", first.shopNumText.getText().toString());
        // Destroying the controller stops the push, as the next assertion checks. The live itself
        // stays open on the server.
        pusher.destroy();
        pusher = null;
        assertNull(TXLivePusher.publishedUrl(first.pushUrl));

        // A fresh login screen. Logging in with a new token while the live is open shows the
        // restore dialog with its liveId.
        ZBMainActivity main = Robolectric.buildActivity(ZBMainActivity.class).setup().get();
        main.loginAnchor(ANCHOR, server.issueToken(ANCHOR), "1");
        settle();
        PushDialog dialog = (PushDialog) ShadowDialog.getLatestDialog();
        assertEquals(liveId, dialog.idView.getText().toString());
        dialog.restoreButton.performClick();
        // The pusher reopened by the restore must keep the liveId, period and push URL of the
        // first one.
        CameraPusherActivity again = open(shadowOf(main).getNextStartedActivity());
        assertEquals(liveId, again.liveId);
        assertEquals(period, again.period);
        assertEquals(liveId, server.openLiveId(ANCHOR));
        assertEquals(again.pushUrl, TXLivePusher.publishedUrl(again.pushUrl));
        assertEquals(again.pushUrl, server.roomPushUrl("room_1001", ANCHOR));
        assertEquals("the shelf's count before the panel opens", "1", again.shopNumText.getText().toString());
        assertEquals(View.VISIBLE, again.shopNumText.getVisibility());
        // The timer restarts at zero: three seconds read 00:00:03.
        onAir(3);
        assertEquals("00:00:03", again.timeText.getText().toString());
        // A new activity instance, not the destroyed one.
        assertNotEquals(first, again);
    }

    /** Once the pusher is gone its background list no longer hears the end of a download round. */
    @Test
    public void aClosedPusherHearsNoMoreDownloads() throws Exception {
        CameraPusherActivity live = goLive();
        int[] heard = {0};
        // Counts every onChanged call on the background list's adapter.
        live.beautyPanel.greenAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                heard[0]++;
            }
        });
        pusher.destroy();
        pusher = null;
        // The broadcast is sent after the pusher is destroyed. Idling the looper delivers it, so
        // the count stays 0 only if no receiver updated the adapter.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(AppDownloadService.FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, heard[0]);
    }
}
