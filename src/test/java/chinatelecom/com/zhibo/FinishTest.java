/*
 * Checks the screen that follows an ended live, started with the extras the pusher passes: time,
 * phone, token, liveId and period. Setup first reads this anchor's open live and its statistics
 * from the server, so the figures the screen shows can be compared with the server's own numbers.
 * The tests then follow each way out: the feedback and commission pages, whose urls carry a ticket
 * that the server maps back to this anchor, and the button that returns to the login screen.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import chinatelecom.com.ctclientlivepush.R;

/** FinishActivity, started as the pusher starts it after the anchor ends the live. */
@RunWith(RobolectricTestRunner.class)
public class FinishTest extends UserSteps {
    /**
     * An anchor whose seeded data gives an open live; issueToken makes a valid token for it, so
     * the screen's requests are answered.
     */
    private static final String ANCHOR = "13800000002";
    private FinishActivity finish;
    private Map<String, String> figures;

    @Before
    public void endTheLive() throws Exception {
        String liveId = server.openLiveId(ANCHOR);
        // figures holds the server's numbers for this live, so the asserts compare against them
        // rather than against fixed values.
        figures = server.liveStatistics(liveId);
        finish = start(FinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), FinishActivity.class)
                .putExtra("time", "00:42:07").putExtra("phone", ANCHOR).putExtra("token", server.issueToken(ANCHOR))
                .putExtra("liveId", liveId).putExtra("period", "10")); // the seed's open room of this anchor
    }

    /** The live's time and its visits and likes from whaleLiveStatistic. */
    @Test
    public void showsTheTimeAndTheLivesFigures() {
        // The time is shown exactly as passed in the intent, while the visits and likes come from
        // the server's statistics.
        assertEquals("00:42:07", finish.timeView.getText().toString());
        assertEquals(figures.get("operateVisitNum"), finish.visitNumView.getText().toString());
        assertEquals(figures.get("likeNum"), finish.likeNumView.getText().toString());
    }

    /**
     * 意见反馈 and 分佣 open their pages with a ticket of this anchor; the feedback page shows progress, the back key
     * steps back in its history.
     */
    @Test
    public void feedbackAndCommissionOpenTheirPagesWithTheTicket() throws Exception {
        finish.feedbackLayout.performClick();
        // The ticket comes from a request, so settle runs before the started intent is read.
        settle();
        Intent feedback = shadowOf(finish).getNextStartedActivity();
        assertEquals(YJFKWebViewActivity.class.getName(), feedback.getComponent().getClassName());
        Uri url = Uri.parse(feedback.getStringExtra("url"));
        assertEquals("/web/feedback", url.getPath());
        // ticketOwner resolves the query's ticket on the server, which shows the ticket was issued
        // for this anchor.
        assertEquals(ANCHOR, server.ticketOwner(url.getQueryParameter("ticket")));

        YJFKWebViewActivity web = start(YJFKWebViewActivity.class, feedback);
        assertEquals(url.toString(), shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The WebViewClient callbacks are called by hand, because the shadow WebView loads nothing
        // and never fires them itself.
        client.onPageStarted(web.webView, url.toString(), null);
        assertEquals(View.VISIBLE, web.progressView.getVisibility());
        client.onPageFinished(web.webView, url.toString());
        assertEquals(View.GONE, web.progressView.getVisibility());
        // When there is history to go back to, the back key is consumed (onKeyDown returns true)
        // and becomes exactly one goBack call instead of closing the page.
        shadowOf(web.webView).setCanGoBack(true);
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        shadowOf(web.webView).setCanGoBack(false);
        // With no history left, the header's back button finishes the page.
        web.findViewById(R.id.webactivity_back).performClick();
        assertTrue(web.isFinishing());

        finish.fenrongLayout.performClick();
        settle();
        Intent commission = shadowOf(finish).getNextStartedActivity();
        assertEquals(FenYongWebViewActivity.class.getName(), commission.getComponent().getClassName());
        // The commission url is cashbackUrl with the ticket appended directly, so cutting off that
        // prefix leaves only the ticket.
        String ticket = commission.getStringExtra("url").substring(ZBApplication.cashbackUrl.length());
        assertEquals(ANCHOR, server.ticketOwner(ticket));
    }

    /** 返回首页 returns to the login screen without the update check. */
    @Test
    public void backToHomeOpensTheLoginWithoutTheUpdateCheck() {
        finish.finishButton.performClick();
        Intent login = shadowOf(finish).getNextStartedActivity();
        assertEquals(ZBMainActivity.class.getName(), login.getComponent().getClassName());
        // A default of true makes the assert fail when the extra is missing, so the login intent
        // must carry requpestUpdate as false.
        assertFalse(login.getBooleanExtra("requpestUpdate", true));
        assertTrue(finish.isFinishing());
    }
}
