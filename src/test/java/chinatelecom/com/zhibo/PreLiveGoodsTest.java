/*
 * Tests how goods reach a live room's goods list. Goods in the anchor's selection cart are picked
 * in the picker screens, land in the local GoodsCache, show on LiveRoomGoodsActivity, and are
 * sorted by drag and deleted on ManageGoodsActivity. The static helpers restoreLive, open, follow,
 * row, longCart and longPressDrag are shared steps the tests chain together. GoodsCache is reset
 * before each test, so every test starts with an empty local list. Each step that starts a screen
 * reads the intent the previous screen started and builds the activity from it.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.GoodsCache;
import app.util.PushDialog;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;

/** The live's goods list, picked from the selection cart before they go on shelf, sorted and thinned. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // every row on screen
public class PreLiveGoodsTest extends UserSteps {
    static final String ANCHOR = "13800000002"; // has an open live room; the activity's goods: 天翼云盘会员 4号

    @Before
    public void emptyLocalList() {
        // GoodsCache keeps its list in a static instance; clearing it keeps goods from one test
        // out of the next.
        GoodsCache.instance = null;
    }

    /**
     * Restores the anchor's open live as the login's 恢复 does; the pusher stays on the stack. Its selection cart
     * holds four goods, newest first: 天翼云盘会员 1号, 2号, 千兆宽带 1号, 天翼5G手机 1号.
     */
    static ActivityController<CameraPusherActivity> restoreLive() throws InterruptedException {
        server.putInCart(ANCHOR, "G0101-01", "G0202-01", "G03-02", "G03-01");
        ZBMainActivity main = Robolectric.buildActivity(ZBMainActivity.class).setup().get();
        // Logs the anchor in with a fresh server token; the anchor has an open live room, so a
        // PushDialog with a restore button follows.
        main.loginAnchor(ANCHOR, server.issueToken(ANCHOR), "1");
        settle();
        ((PushDialog) ShadowDialog.getLatestDialog()).restoreButton.performClick();
        // Built from the intent the login screen started, so the pusher gets the same extras as
        // after a real restore.
        ActivityController<CameraPusherActivity> pusher = Robolectric.buildActivity(CameraPusherActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        settle();
        return pusher;
    }

    /** The screen the activity started last, started. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        return open(from, screen).get();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails fast when the last started screen is not the expected one, before any cast or
        // setup.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        settle();
        return c;
    }

    static View row(RecyclerView list, int position) {
        frames(); // a changed list is laid out anew
        // Only laid-out rows have a view holder; the tall screen qualifier keeps every row of
        // these short lists on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(List<GoodsListData> goods) {
        List<String> titles = new ArrayList<>();
        for (GoodsListData g : goods) {
            titles.add(g.title);
        }
        return titles;
    }

    @Test
    public void goodsPickedFromTheCartShowInTheLiveListWhichSortsAndDeletes() throws Exception {
        CameraPusherActivity pusher = restoreLive().get();
        pusher.findViewById(R.id.btn_xuanpin).performClick();
        ActivityController<LiveRoomGoodsActivity> listScreen = open(pusher, LiveRoomGoodsActivity.class);
        LiveRoomGoodsActivity list = listScreen.get();
        assertEquals("直播商品（0）", list.titleView.getText().toString());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());

        list.addGoodsView.performClick();
        AddGoodsActivity add = follow(list, AddGoodsActivity.class);
        RecyclerView cart = add.fragments.get(0).goodsRecycler;
        assertEquals(4, cart.getAdapter().getItemCount());
        add.addGoodsText.performClick();
        assertEquals("请选择至少一个商品", toast());
        row(cart, 0).performClick();
        // One row is ticked by a row click and the other by its checkbox, so both ways of ticking
        // are covered; the count shows two.
        row(cart, 2).findViewById(R.id.cb_select_all).performClick();
        assertEquals("2", add.goodsNumText.getText().toString());
        add.addGoodsText.performClick();
        assertEquals("添加成功", toast());
        // A successful add clears the ticks, so the count goes back to zero.
        assertEquals("0", add.goodsNumText.getText().toString());
        row(cart, 1).performClick();
        row(cart, 2).performClick();
        add.addGoodsText.performClick();
        // Row 2 was already added, so only row 1 is new and the duplicate is filtered out: the
        // live list ends with 2 + 1 = 3 goods.
        assertEquals("添加成功,已过滤重复商品", toast());

        // Walks the list screen through the lifecycle of coming back from the picker, so it
        // reloads the goods now in the cache.
        listScreen.pause().stop().restart().start().resume(); // back from the picker
        assertEquals("直播商品（3）", list.titleView.getText().toString());
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        assertEquals(3, list.goodsListView.getAdapter().getItemCount());

        list.manageGoodsView.performClick();
        ManageGoodsActivity manage = follow(list, ManageGoodsActivity.class);
        RecyclerView rows = manage.goodsRecyclerView;
        row(rows, 0).findViewById(R.id.cb_select_all).performClick();
        int height = row(rows, 0).getHeight();
        // The finger goes down at the middle of the first row and lifts at three and a half rows;
        // with a row 100 pixels high that is from 50 to 350, past the third and last row.
        longPressDrag(rows, height / 2, height * 7 / 2); // the ticked first row is moved down to the last place
        assertEquals(List.of("千兆宽带 1号", "天翼云盘会员 2号", "天翼云盘会员 1号"), titles(manage.goodsList));
        manage.deleteButton.performClick();
        assertEquals("the ticked row goes, wherever it was dragged",
                List.of("千兆宽带 1号", "天翼云盘会员 2号"), titles(manage.goodsList));
        // Deleting changes only the screen's working list; the cache still holds three goods until
        // finish writes the new list.
        assertEquals(3, GoodsCache.getInstance().getGoodsList().size());
        manage.finishButton.performClick();
        assertTrue(manage.isFinishing());
        assertEquals(List.of("千兆宽带 1号", "天翼云盘会员 2号"), titles(GoodsCache.getInstance().getGoodsList()));
    }

    /** Nothing ticked to delete; the cart list answers a session that ran out with its message. */
    @Test
    public void nothingTickedAndAnExpiredSessionAreTold() throws Exception {
        CameraPusherActivity pusher = restoreLive().get();
        pusher.findViewById(R.id.btn_xuanpin).performClick();
        LiveRoomGoodsActivity list = follow(pusher, LiveRoomGoodsActivity.class);
        list.manageGoodsView.performClick();
        ManageGoodsActivity manage = follow(list, ManageGoodsActivity.class);
        assertEquals(View.VISIBLE, manage.emptyLayout.getVisibility());
        // With nothing ticked, delete only shows a message.
        manage.deleteButton.performClick();
        assertEquals("请选择商品", toast());

        // Expiring the pusher's token makes the picker's cart request fail with the login-expired
        // message and leaves the cart empty.
        server.expireToken(pusher.token);
        list.addGoodsView.performClick();
        AddGoodsActivity add = follow(list, AddGoodsActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals(0, add.fragments.get(0).goodsRecycler.getAdapter().getItemCount());
    }

    /** A cart longer than a page: the picker's load-more adds the rest, then stops at the end. */
    @Test
    public void aLongCartPagesToItsEnd() throws Exception {
        longCart();
        AddGoodsActivity add = start(AddGoodsActivity.class,
                new Intent(app(), AddGoodsActivity.class).putExtra("activeCode", "ACT2025001"));
        RecyclerView cart = add.fragments.get(0).goodsRecycler;
        // The first page holds twenty of the twenty-three cart goods; scrolling to the end loads
        // the last three.
        assertEquals(20, cart.getAdapter().getItemCount());
        ShopHomeTest.scrollToTheEnd(cart);
        assertEquals(23, cart.getAdapter().getItemCount());
        ShopHomeTest.scrollToTheEnd(cart);
        assertEquals("no page after the last", 23, cart.getAdapter().getItemCount());
    }

    /** The live's picker asks a page that failed again, so none is skipped. */
    @Test
    public void theLivePickerAsksAFailedPageAgain() throws Exception {
        longCart();
        LiveingAddGoodsActivity add = start(LiveingAddGoodsActivity.class,
                new Intent(app(), LiveingAddGoodsActivity.class).putExtra("activeCode", "ACT2025001"));
        RecyclerView cart = add.cartPages.get(0).goodsRecyclerView;
        assertEquals(20, cart.getAdapter().getItemCount());
        // Pointing the base URL at a path that fails makes the next page request fail; the URL is
        // restored at once so the retry can succeed.
        ZBApplication.setBaseUrl(server.baseUrl() + "/down");
        ShopHomeTest.scrollToTheEnd(cart);
        ZBApplication.setBaseUrl(server.baseUrl());
        // The failed page added nothing. The next scroll asks for that same page again and reaches
        // 23, so no page is skipped.
        assertEquals(20, cart.getAdapter().getItemCount());
        ShopHomeTest.scrollToTheEnd(cart);
        assertEquals(23, cart.getAdapter().getItemCount());
    }

    /** Both pickers, rebuilt when the screen turns, take the goods ticked on the page on screen. */
    @Test
    public void turnedPickersTakeTheTickedGoods() throws Exception {
        server.putInCart("13800000001", "G0101-01", "G0101-02");
        login("13800000001");
        ActivityController<AddGoodsActivity> picker = Robolectric.buildActivity(AddGoodsActivity.class,
                new Intent(app(), AddGoodsActivity.class).putExtra("activeCode", "ACT2025001")).setup();
        settle();
        // Each picker is recreated before any tick, so the check covers the rebuilt pages, not the
        // first ones.
        AddGoodsActivity add = picker.recreate().get();
        settle();
        row(add.fragments.get(0).goodsRecycler, 0).performClick();
        add.addGoodsText.performClick();
        // The first picker added one of the two goods; the live picker then adds the other,
        // bringing the cache to two.
        assertEquals(1, GoodsCache.getInstance().getGoodsList().size());
        ActivityController<LiveingAddGoodsActivity> livePicker = Robolectric.buildActivity(
                LiveingAddGoodsActivity.class,
                new Intent(app(), LiveingAddGoodsActivity.class).putExtra("activeCode", "ACT2025001")).setup();
        settle();
        LiveingAddGoodsActivity live = livePicker.recreate().get();
        settle();
        row(live.cartPages.get(0).goodsRecyclerView, 1).performClick();
        live.saveLocalButton.performClick();
        assertEquals(2, GoodsCache.getInstance().getGoodsList().size());
    }

    /** 23 goods of one series in the cart of 13800000001, who is then logged in. */
    static void longCart() throws InterruptedException {
        String[] phones = new String[23];
        for (int i = 0; i < phones.length; i++) {
            // Zero-padded codes, from i = 0 giving "G0101-01" to i = 22 giving "G0101-23".
            phones[i] = String.format("G0101-%02d", i + 1);
        }
        server.putInCart("13800000001", phones);
        login("13800000001");
    }

    /** A finger holds the view until the long press, moves from one height to another and lets go. */
    static void longPressDrag(View view, int fromY, int toY) {
        float x = view.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Advances the looper past the long-press timeout plus 100 ms, so the long press fires
        // before any move.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(
                Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        t = SystemClock.uptimeMillis();
        // Twelve even steps, with frames() after each so the list can follow the drag. From 50 to
        // 350 the first step is at 75 and the twelfth at 350, with events 10 ms apart.
        for (int i = 1; i <= 12; i++) {
            float y = fromY + (toY - fromY) * i / 12f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
            frames();
        }
        // The up event at t + 130 comes after the last move at t + 120, so the event times keep
        // rising.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_UP, x, toY, 0));
        frames();
    }
}
