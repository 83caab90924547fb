/*
 * Robolectric tests of the reviewer's list of past lives. Each test logs in with the reviewer
 * number, checks that the login routes to AnchorListActivity, starts it, and reads the expected
 * liveIds in order from the server. The tests page through the list, search the loaded rows, open
 * one live's statistics and leave through the back key or the back icon. Failures are produced by
 * pointing ZBApplication's base URL at a path under /down and pointing it back before the retry.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import chinatelecom.com.review.AnchorDataActivity;
import chinatelecom.com.review.AnchorListActivity;
import chinatelecom.com.review.AnchorLiveListBean;

/** A reviewer's login opens the list of past lives. */
@RunWith(RobolectricTestRunner.class)
public class ReviewListTest extends UserSteps {
    private static final String REVIEWER = "13800000003";
    /**
     * Kept so a test can start the list again from the same login intent.
     */
    private Intent opened;
    private AnchorListActivity list;
    /**
     * Every past liveId in the order the list must show them. The first page is its first 20.
     */
    private List<String> lives;

    @Before
    public void logIn() throws Exception {
        opened = login(REVIEWER);
        assertEquals(AnchorListActivity.class.getName(), opened.getComponent().getClassName());
        list = start(AnchorListActivity.class, opened);
        lives = server.pastLiveIds(REVIEWER);
    }

    /**
     * Reads the adapter's items rather than its item count, so the footer row is never counted.
     */
    private List<String> shown() {
        List<String> ids = new ArrayList<>();
        for (AnchorLiveListBean row : list.adapter.items) {
            ids.add(row.liveId);
        }
        return ids;
    }

    /** Flings the list up until its last row shows; there the list asks for the next page. */
    private void scrollToTheEnd() throws InterruptedException {
        // Stops once the last row is visible (lastVisibleItem + 1 reaches the item count, e.g. 19
        // with 20 rows) or after 10 drags. settle then lets the page request finish.
        int i = 0;
        do {
            drag(list.recyclerView, 400, 40);
        } while (++i < 10 && list.lastVisibleItem + 1 < list.adapter.getItemCount());
        settle();
    }

    /**
     * Pages of 20 with the count; a page that failed is asked again; the last page adds the footer; pull-to-
     * refresh reloads page 1.
     */
    @Test
    public void pagesOfTwentyUpToTheFooterAskAFailedPageAgainAndRefresh() throws Exception {
        assertEquals(lives.subList(0, 20), shown());
        assertEquals("20场直播", list.maxCountView.getText().toString());
        // While pages remain, the item count equals the row count, with no footer.
        assertEquals("no footer while pages remain", 20, list.adapter.getItemCount());

        // The next page request gets a 404, which is toasted, and the 20 loaded rows stay.
        ZBApplication.setBaseUrl(server.baseUrl() + "/down");
        scrollToTheEnd();
        assertEquals("HTTP 404 Not Found", toast());
        assertEquals(20, shown().size());
        ZBApplication.setBaseUrl(server.baseUrl());
        // With the URL restored, reaching the end again asks for the same page once more.
        scrollToTheEnd();
        assertEquals(lives, shown());
        assertEquals(lives.size() + "场直播", list.maxCountView.getText().toString());
        // Only after the last page is one more item counted: the footer, a TextView.
        assertEquals("the footer row on the last page", lives.size() + 1, list.adapter.getItemCount());
        list.recyclerView.scrollToPosition(lives.size());
        frames();
        View footer = list.recyclerView.getLayoutManager().findViewByPosition(lives.size());
        assertEquals("没有更多了", ((TextView) footer).getText().toString());

        list.recyclerView.scrollToPosition(0);
        frames();
        drag(list.refreshLayout, 10, 650);
        assertTrue("the pull turns the spinner on", list.refreshLayout.isRefreshing());
        // The library calls its listener when the spinner's animation ends (View.onAnimationEnd), which
        // Robolectric's animation runner does not call: the test calls it for the library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // Reads the private mListener field of SwipeRefreshLayout. If the library renames that
        // field, getDeclaredField throws.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.refreshLayout)).onRefresh();
        settle();
        // A refresh reloads only page 1, so the list is back to 20 rows and the spinner stops.
        assertEquals(lives.subList(0, 20), shown());
        assertFalse(list.refreshLayout.isRefreshing());
    }

    /**
     * Search over the loaded rows (button and keyboard action); no match toasts; an empty query restores the rows
     * and hides the field.
     */
    @Test
    public void searchNarrowsTheLoadedRowsAndToastsWhenNothingMatches() {
        // A liveId on the first page, so searching among the loaded rows can find it.
        String wanted = lives.get(3);
        // The first tap only shows the field; the second tap, with text entered, runs the search.
        list.searchButton.performClick();
        assertEquals(View.VISIBLE, list.searchEditText.getVisibility());
        list.searchEditText.setText(wanted);
        list.searchButton.performClick();
        assertEquals(List.of(wanted), shown());
        list.searchEditText.setText("不存在的直播间");
        // The keyboard's search action runs the same search. With no match it toasts and keeps the
        // rows already shown.
        list.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没有符合的数据", toast());
        assertEquals(List.of(wanted), shown());
        // Searching with an empty query brings back all loaded rows and hides the field.
        list.searchEditText.setText("");
        list.searchButton.performClick();
        frames();
        assertEquals(lives.subList(0, 20), shown());
        assertEquals(View.GONE, list.searchEditText.getVisibility());
    }

    /** A row opens its statistics; a failed load shows 重试, which loads them. */
    @Test
    public void aRowOpensItsStatisticsAndRetryReloadsAfterAFailure() throws Exception {
        // Row 1 is the live lives.get(1), so its figures are the ones the statistics screen must
        // show.
        list.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AnchorDataActivity.class.getName(), open.getComponent().getClassName());
        Map<String, String> figures = server.liveStatistics(lives.get(1));
        AnchorDataActivity data = start(AnchorDataActivity.class, open);
        assertEquals(figures.get("operateVisitNum"), data.viewerCountView.getText().toString());
        assertEquals(figures.get("likeNum"), data.likeCountView.getText().toString());
        assertEquals(figures.get("orderNum"), data.orderCountView.getText().toString());
        assertEquals(figures.get("title"), data.titleView.getText().toString());

        ZBApplication.setBaseUrl(server.baseUrl() + "/down");
        // Started again with the failing base URL: the retry view shows and the data layout stays
        // hidden.
        data = start(AnchorDataActivity.class, open);
        assertEquals(View.VISIBLE, data.retryView.getVisibility());
        assertEquals(View.GONE, data.dataLayout.getVisibility());
        ZBApplication.setBaseUrl(server.baseUrl());
        // With the URL restored, the retry loads the figures and swaps the two views back.
        data.retryView.performClick();
        settle();
        assertEquals(View.GONE, data.retryView.getVisibility());
        assertEquals(View.VISIBLE, data.dataLayout.getVisibility());
        assertEquals(figures.get("shareNum"), data.shareCountView.getText().toString());
    }

    /** The back key twice within 2 s, or the back icon, returns to the login screen. */
    @Test
    public void backKeyTwiceOrTheBackIconReturnsToLogin() throws Exception {
        // The first back press only toasts and starts nothing.
        list.onBackPressed();
        assertEquals("再次返回退出", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // The clock is not advanced, so this press falls inside the 2 s window and returns to
        // login.
        list.onBackPressed();
        Intent login = shadowOf(list).getNextStartedActivity();
        assertEquals(ZBMainActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(list.isFinishing());

        // A second list from the same intent checks the back icon, which must also set
        // requpestUpdate to false.
        AnchorListActivity again = start(AnchorListActivity.class, opened);
        again.back.performClick();
        login = shadowOf(again).getNextStartedActivity();
        assertEquals(ZBMainActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("requpestUpdate", true));
    }
}
