/*
 * Robolectric tests of TCFastActivity after an anchor logs in, using the login, start, toast and
 * fake-server helpers inherited from UserSteps. Before each test the anchor logs in, and the
 * intent that the login opened is reused to start the screen. The tests cover picking an activity
 * and the extras passed to CameraPusherActivity, the commission web page, an expired session, a
 * ticket that fails decryption, and the back icon.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.listener.TicketCallback;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.response.OKTicketBean;

/** The activity choice: an anchor's login opens TCFastActivity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChoiceTest extends UserSteps {
    /**
     * The phone number used to log in; the commission test also expects it as the ticket's owner.
     */
    private static final String ANCHOR = "13800000001";
    private Intent opened;

    @Before
    public void logIn() throws Exception {
        // The started intent carries the login extras, the token among them, that each test starts
        // TCFastActivity with.
        opened = login(ANCHOR);
        assertEquals(TCFastActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The anchor's activities, the first preselected; the drop-down picks another and closes (also on a touch
     * outside); 开播 passes every login extra on.
     */
    @Test
    public void choosingAnActivityStartsThePusherWithEveryExtra() throws Exception {
        TCFastActivity fast = start(TCFastActivity.class, opened);
        // The fake server gives this anchor three activities, and the first one's name is shown
        // without any choice.
        assertEquals(3, fast.activityAdapter.getItemCount());
        assertEquals("5G新机品鉴直播", fast.actNameText.getText().toString());

        fast.phoneLayout.performClick();
        frames();
        assertEquals(View.VISIBLE, fast.shadowLayout.getVisibility());
        // Position 1 is the second activity; clicking its row content selects it and closes the
        // drop-down.
        fast.actList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_content).performClick();
        assertEquals("宽带融合套餐专场", fast.actNameText.getText().toString());
        assertEquals(View.GONE, fast.shadowLayout.getVisibility());
        fast.phoneLayout.performClick();
        frames();
        Rect dropDown = new Rect();
        fast.shadowLayout.getGlobalVisibleRect(dropDown);
        // Touches go through the activity's dispatchTouchEvent: one at the drop-down's centre
        // leaves it open, one 5 px below its bottom edge closes it.
        fast.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dropDown.centerX(),
                dropDown.centerY(), 0));
        assertEquals(View.VISIBLE, fast.shadowLayout.getVisibility());
        fast.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dropDown.centerX(),
                dropDown.bottom + 5, 0));
        assertEquals("a touch outside closes the drop-down", View.GONE, fast.shadowLayout.getVisibility());

        fast.finishButton.performClick();
        Intent push = shadowOf(fast).getNextStartedActivity();
        assertEquals(CameraPusherActivity.class.getName(), push.getComponent().getClassName());
        // Every login extra must reach the pusher intent unchanged; the key serves as the failure
        // message.
        for (String key : opened.getExtras().keySet()) {
            assertEquals(key, opened.getStringExtra(key), push.getStringExtra(key));
        }
        // These values belong to the second activity chosen above and come on top of the login
        // extras.
        assertEquals("room_1001", push.getStringExtra("anchorRoomId"));
        assertEquals("1", push.getStringExtra("allowUpload"));
        assertEquals("v1001", push.getStringExtra("vUserId"));
        assertEquals("ACT2025002", push.getStringExtra("activeCode"));
        assertEquals("2", push.getStringExtra("activeType"));
        assertFalse("iscommon only for a common activity", push.hasExtra("iscommon"));
        assertTrue(fast.isFinishing());
    }

    /**
     * The commission tile opens the commission page with the decrypted ticket; the page shows progress, back
     * steps through its history first.
     */
    @Test
    public void commissionTileOpensTheCommissionPageWithTheDecryptedTicket() throws Exception {
        TCFastActivity fast = start(TCFastActivity.class, opened);
        fast.shareLayout.performClick();
        settle();
        Intent page = shadowOf(fast).getNextStartedActivity();
        assertEquals(FenYongWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The URL is cashbackUrl followed by the ticket, and the fake server maps that ticket back
        // to the anchor who asked for it.
        assertTrue(url, url.startsWith(ZBApplication.cashbackUrl));
        assertEquals(ANCHOR, server.ticketOwner(url.substring(ZBApplication.cashbackUrl.length())));

        FenYongWebViewActivity web = start(FenYongWebViewActivity.class, page);
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The WebViewClient callbacks are invoked directly: the progress bar shows on page start
        // and hides on page finish.
        client.onPageStarted(web.webView, url, null);
        assertEquals(View.VISIBLE, web.progressView.getVisibility());
        client.onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.progressView.getVisibility());
        // With history, back calls goBack once and keeps the page open; without history, the same
        // click finishes the activity.
        shadowOf(web.webView).setCanGoBack(true);
        web.findViewById(R.id.webactivity_back).performClick();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(web.webView).setCanGoBack(false);
        web.findViewById(R.id.webactivity_back).performClick();
        assertTrue(web.isFinishing());
    }

    /** With no activity loaded (the session expired), 开播 only toasts. */
    @Test
    public void startWithoutAnActivityToasts() throws Exception {
        // With the token expired before the screen starts, loading the activities fails with the
        // login-expired toast and leaves no activity chosen.
        server.expireToken(opened.getStringExtra("token"));
        TCFastActivity fast = start(TCFastActivity.class, opened);
        assertEquals("登录已失效，请重新登录", toast());
        fast.finishButton.performClick();
        assertEquals("请选择直播活动", toast());
        assertNull(shadowOf(fast).getNextStartedActivity());
    }

    /** A ticket that does not decrypt toasts ticket解密失败 and opens no page. */
    @Test
    public void aTicketThatDoesNotDecryptToasts() throws Exception {
        TCFastActivity fast = start(TCFastActivity.class, opened);
        // A reply with success codes whose encrypted ticket fails decryption, passed straight to
        // TicketCallback.onSuccess without any network.
        OkBaseResponse<OKTicketBean> reply = new OkBaseResponse<>();
        reply.headerInfos.code = "0000";
        reply.responseData.resultCode = "0000";
        reply.responseData.data = new OKTicketBean();
        reply.responseData.data.ticketEncryptStr = "0123456789ABCDEF";
        new TicketCallback(fast).onSuccess(reply, null, null);
        assertEquals("ticket解密失败", toast());
        assertNull(shadowOf(fast).getNextStartedActivity());
    }

    /** The back icon returns to the login screen without the update check. */
    @Test
    public void backIconReturnsToLogin() throws Exception {
        TCFastActivity fast = start(TCFastActivity.class, opened);
        fast.backImage.performClick();
        Intent login = shadowOf(fast).getNextStartedActivity();
        assertEquals(ZBMainActivity.class.getName(), login.getComponent().getClassName());
        // The default true makes this pass only when the extra is present and false.
        assertFalse(login.getBooleanExtra("requpestUpdate", true));
        assertTrue(fast.isFinishing());
    }
}
