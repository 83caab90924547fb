/*
 * Puts one goods item on shelf and on the floating recommend card through the panel's waiting tab.
 * It then takes the goods off shelf from the panel, so the floating list's row no longer matches
 * the shelf. It checks that recommending that row is refused and that the row and card keep their
 * state. Finally it expires the session token on the server, and checks that putting the goods
 * back is refused while the shelf count stays at zero.
 */
package chinatelecom.com.zhibo;

import static chinatelecom.com.zhibo.LiveGoodsTest.tap;
import static chinatelecom.com.zhibo.LiveGoodsTest.text;
import static chinatelecom.com.zhibo.PreLiveGoodsTest.restoreLive;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.TalneLorDialogFragment;
import app.util.GoodsCache;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;

/**
 * The live goods panel's failure answers: a floating row gone stale is refused and rolled back; an expired session
 * lists nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LiveGoodsFailureTest extends UserSteps {

    @Test
    public void aStaleFloatingRowAndAnExpiredSessionAreRefused() throws Exception {
        // The goods cache is a static shared by every test in the process, so it is cleared to
        // keep goods from an earlier test out of this panel.
        GoodsCache.instance = null;
        CameraPusherActivity pusher = restoreLive().get();
        pusher.findViewById(R.id.lay_shangpin).performClick();
        settle();
        TalneLorDialogFragment panel =
                (TalneLorDialogFragment) pusher.getSupportFragmentManager().findFragmentByTag("goods");
        // Tab 1 holds the goods waiting for the live. Its first row is pushed and put on shelf in
        // one tap, which takes the shelf count from 0 to 1.
        panel.tabLayout.getTabAt(1).select();
        settle();
        tap(panel.tabFragments.get(1).goodsRecyclerView, 0, R.id.tv_recommend_and_add); // 推送并上架
        assertEquals("1", pusher.shopNumText.getText().toString());

        pusher.findViewById(R.id.tv_shop_float).performClick();
        settle();
        RecyclerView floating = pusher.findViewById(R.id.shop_float_list);
        assertEquals("天翼云盘会员 4号", pusher.pushingGoodsText.getText().toString());
        tap(floating, 0, R.id.btn_recommend); // 结束推荐
        // Ending the recommendation turns the row's button back to 弹窗推荐, so the next tap on it
        // asks to recommend again.
        assertEquals("弹窗推荐", text(floating, 0, R.id.btn_recommend).getText().toString());

        panel.tabLayout.getTabAt(0).select();
        settle();
        RecyclerView shelf = panel.tabFragments.get(0).goodsRecyclerView;
        tap(shelf, 0, R.id.tv_unline_goods); // 下架 in the panel; the floating list still shows the goods
        tap(floating, 0, R.id.btn_recommend); // 弹窗推荐
        // The server refuses because the goods are now off shelf. The row keeps 弹窗推荐 and the
        // pushing card stays hidden, so a refusal changes nothing on screen.
        assertEquals("商品未上架，不能推荐", toast());
        assertEquals("弹窗推荐", text(floating, 0, R.id.btn_recommend).getText().toString());
        assertEquals(View.GONE, pusher.pushingGoodsLayout.getVisibility());

        // Expiring the token on the server makes the next call fail as a lost login, while the
        // screen still holds the old token.
        server.expireToken(pusher.token);
        tap(shelf, 0, R.id.tv_unline_goods); // 上架
        assertEquals("登录已失效，请重新登录", toast());
        // After the failure the button still offers 上架, and the shelf tab still counts 0.
        assertEquals("上架", text(shelf, 0, R.id.tv_unline_goods).getText().toString());
        assertEquals("宝贝口袋(0)", String.valueOf(panel.tabLayout.getTabAt(0).getText()));
    }
}
