/*
 * Tests the live's goods panel, which is opened from the restored live screen. The panel has a
 * shelf tab and a waiting tab, and each tab's title carries its count. The first test adds goods
 * through the add-goods screen, saving two to the waiting list and putting one on shelf. It then
 * moves goods from waiting to shelf, pushes one to viewers, switches the floating card between the
 * two shelf goods, and takes one off. The pusher's shopNumText follows the shelf count throughout.
 * The second test checks that a recreated pusher rebuilds the panel with its counts. The static
 * text and tap helpers are shared with the failure test.
 */
package chinatelecom.com.zhibo;

import static chinatelecom.com.zhibo.PreLiveGoodsTest.open;
import static chinatelecom.com.zhibo.PreLiveGoodsTest.restoreLive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.dialog.TalneLorDialogFragment;
import app.util.GoodsCache;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

/** The goods panel of the live (宝贝口袋 / 待直播商品), adding from the cart, and the floating recommend list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveGoodsTest extends UserSteps {
    /**
     * The controller is kept so a test can pause, stop, restart or recreate the pusher, and
     * destroy it afterwards.
     */
    ActivityController<CameraPusherActivity> screen;
    CameraPusherActivity pusher;
    TalneLorDialogFragment panel;

    @Before
    public void goLiveAndOpenTheGoodsPanel() throws Exception {
        // The static goods cache is cleared before each test, so each test starts from the
        // server's goods only.
        GoodsCache.instance = null;
        screen = restoreLive();
        pusher = screen.get();
        pusher.findViewById(R.id.lay_shangpin).performClick();
        settle();
        // The panel is found by the tag it is shown under, and must be looked up again after the
        // pusher is recreated.
        panel = (TalneLorDialogFragment) pusher.getSupportFragmentManager().findFragmentByTag("goods");
    }

    @After
    public void leaveTheScreen() {
        screen.destroy(); // its tabs stop hearing the broadcasts of the tests after this one
    }

    String tab(int i) {
        return String.valueOf(panel.tabLayout.getTabAt(i).getText());
    }

    /**
     * The rows exist only after the tab's requests are answered, hence settle and frames before
     * the fragment is returned.
     */
    LiveStreamingGoodsTabFragment show(int i) throws InterruptedException {
        panel.tabLayout.getTabAt(i).select();
        settle();
        frames();
        return panel.tabFragments.get(i);
    }

    /**
     * Finds a view inside the row at a position through PreLiveGoodsTest.row. Being static, it is
     * also used by the failure test.
     */
    static TextView text(RecyclerView list, int position, int id) {
        return PreLiveGoodsTest.row(list, position).findViewById(id);
    }

    /**
     * Each tap is followed by settle and frames, so the server's answer, its toast and the redrawn
     * row are in place for the next assert.
     */
    static void tap(RecyclerView list, int position, int id) throws InterruptedException {
        text(list, position, id).performClick();
        settle();
        frames();
    }

    @Test
    public void pickedGoodsGoOnShelfAreRecommendedFromTheFloatingListAndComeOff() throws Exception {
        assertEquals("宝贝口袋(0)", tab(0));
        RecyclerView pending = show(1).goodsRecyclerView;
        assertEquals("the activity's goods wait for the live", "待直播商品(1)", tab(1));
        Rect shown = new Rect();
        // getGlobalVisibleRect gives the visible part of the button. Equal heights mean the
        // panel's window does not cut the button off on this 640 dp screen.
        assertTrue(panel.shopButton.getGlobalVisibleRect(shown));
        assertEquals("添加商品 shows whole in the panel's window", panel.shopButton.getHeight(), shown.height());
        panel.shopButton.performClick(); // 添加商品
        // Pausing and stopping the pusher matches it going to the background while the add screen
        // is on top.
        screen.pause().stop();
        LiveingAddGoodsActivity add = open(pusher, LiveingAddGoodsActivity.class).get();
        RecyclerView cart = add.cartPages.get(0).goodsRecyclerView;
        PreLiveGoodsTest.row(cart, 0).performClick();
        PreLiveGoodsTest.row(cart, 1).performClick();
        assertEquals("2", add.goodsNumText.getText().toString());
        add.saveLocalButton.performClick(); // into the live's list, for later
        assertEquals("添加成功", toast());
        add.addGoodsButton.performClick();
        // Saving clears the selection, so adding right after finds nothing picked.
        assertEquals("the saved selection is gone", "请选择至少一个商品", toast());
        // Only row 3 is picked and put on shelf. The shelf count goes from 0 to 1, and the picked
        // count falls back to 0.
        PreLiveGoodsTest.row(cart, 3).performClick();
        add.addGoodsButton.performClick(); // on shelf now
        settle();
        assertEquals("上架成功", toast());
        assertEquals("0", add.goodsNumText.getText().toString());
        assertEquals("宝贝口袋(1)", tab(0));
        assertEquals("1", pusher.shopNumText.getText().toString());
        add.shopCartLayout.performClick(); // to the shop for more goods
        assertEquals(TCMainActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        add.finish();
        // Bringing the pusher back refreshes the waiting tab: the 1 it started with plus the 2
        // saved makes 3.
        screen.restart().start().resume();
        settle();
        frames();
        assertEquals("待直播商品(3)", tab(1));
        assertEquals("天翼云盘会员 1号", text(pending, 1, R.id.tv_goods_title).getText().toString());

        // Moving one waiting item to shelf shifts the counts: shelf goes from 1 to 2 and waiting
        // from 3 to 2.
        tap(pending, 1, R.id.tv_add_goods); // 上架
        assertEquals("已上架，可在宝贝口袋内进行下架", toast());
        assertEquals("宝贝口袋(2)", tab(0));
        assertEquals("待直播商品(2)", tab(1));
        assertEquals("2", pusher.shopNumText.getText().toString());

        RecyclerView shelf = show(0).goodsRecyclerView;
        assertEquals(2, shelf.getAdapter().getItemCount());
        // A shelf row offers 推送至卡片 until it is pushed; after the tap the same button reads 取消推送.
        assertEquals("推送至卡片", text(shelf, 1, R.id.tv_unrecommend).getText().toString());
        tap(shelf, 1, R.id.tv_unrecommend); // pushed to viewers from the panel
        assertEquals("取消推送", text(shelf, 1, R.id.tv_unrecommend).getText().toString());

        pusher.findViewById(R.id.tv_shop_float).performClick();
        settle();
        frames();
        RecyclerView floating = pusher.findViewById(R.id.shop_float_list);
        assertEquals(2, floating.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pusher.pushingGoodsLayout.getVisibility());
        String pushed = pusher.pushingGoodsText.getText().toString();
        // Which floating row is on the card is not fixed, so its index at is found by comparing
        // titles. With two rows, 1 - at is the other one.
        int at = pushed.equals(text(floating, 0, R.id.tv_title).getText().toString()) ? 0 : 1;
        assertEquals("结束推荐", text(floating, at, R.id.btn_recommend).getText().toString());
        tap(floating, at, R.id.btn_recommend); // 结束推荐
        assertEquals(View.GONE, pusher.pushingGoodsLayout.getVisibility());
        assertEquals("弹窗推荐", text(floating, at, R.id.btn_recommend).getText().toString());
        tap(floating, 1 - at, R.id.btn_recommend); // 弹窗推荐: the other goods on the card
        assertEquals(text(floating, 1 - at, R.id.tv_title).getText().toString(),
                pusher.pushingGoodsText.getText().toString());
        assertEquals("结束推荐", text(floating, 1 - at, R.id.btn_recommend).getText().toString());
        // Closing the card with its own button also resets the floating row it showed.
        pusher.findViewById(R.id.img_close).performClick(); // the card's close ends it
        settle();
        frames();
        assertEquals(View.GONE, pusher.pushingGoodsLayout.getVisibility());
        assertEquals("弹窗推荐", text(floating, 1 - at, R.id.btn_recommend).getText().toString());

        // Taking row 0 off shelf drops the tab count and shopNumText from 2 to 1. Row 1 of the
        // list then shows the off-shelf buttons 上架 and 推送并上架.
        tap(shelf, 0, R.id.tv_unline_goods); // 下架
        assertEquals("下架成功", toast());
        assertEquals("宝贝口袋(1)", tab(0));
        assertEquals("1", pusher.shopNumText.getText().toString());
        assertEquals("上架", text(shelf, 1, R.id.tv_unline_goods).getText().toString());
        assertEquals("推送并上架", text(shelf, 1, R.id.tv_unrecommend).getText().toString());
    }

    @Test
    public void aRecreatedScreenRebuildsThePanelThatStillCountsItsTabs() throws Exception {
        show(1);
        assertEquals("待直播商品(1)", tab(1));
        // recreate destroys and rebuilds the pusher. The panel is looked up again by its tag, and
        // its waiting count must still read 1 without the tab being selected again.
        pusher = screen.recreate().get();
        settle();
        panel = (TalneLorDialogFragment) pusher.getSupportFragmentManager().findFragmentByTag("goods");
        assertEquals("待直播商品(1)", tab(1));
    }
}
