package chinatelecom.com.zhibo;

import static chinatelecom.com.zhibo.ShopHomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.GoodsCache;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;

/** The selection cart, opened as the shop home's 选品车 opens it, over goods the anchor added before. */
@RunWith(RobolectricTestRunner.class)
public class SelectionCartTest extends UserSteps {
    private static final String ANCHOR = "13900000005";
    private ShoppingCartActivity cart;

    @Before
    public void openTheCart() throws Exception {
        freshBackend();
        login(ANCHOR);
        server.putInCart(ANCHOR, "G0101-01", "G0201-01", "G03-01");
        GoodsCache.getInstance().getGoodsList().clear();
        cart = start(ShoppingCartActivity.class,
                new Intent(app(), ShoppingCartActivity.class).putExtra("activeCode", "ACT2025201"));
    }

    private static List<String> ids(List<GoodsListData> goods) {
        List<String> ids = new ArrayList<>();
        for (GoodsListData g : goods) {
            ids.add(g.goodsId);
        }
        return ids;
    }

    private String started() {
        return shadowOf(cart).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The cart newest first with its count and the 厅店专属 goods; 批量带货 puts the ticked goods into the live list
     * once however often it is tapped, the row's 带货 adds its goods; both bring the pusher forward.
     */
    @Test
    public void batchAndRowCarryTheGoodsToTheLiveListOnce() throws Exception {
        assertEquals("3", cart.goodsCountText.getText().toString());
        assertEquals(Arrays.asList("G03-01", "G0201-01", "G0101-01"), ids(cart.goodsList));
        assertEquals(3, cart.recommendAdapter.getItemCount());
        assertEquals("G0202-01", cart.recommendAdapter.getData().get(0).goodsId);

        cart.commitButton.performClick();
        assertEquals("请选择至少一个商品", toast());
        row(cart.cartList, 0).performClick();
        row(cart.cartList, 1).performClick();
        assertEquals("2", cart.numText.getText().toString());
        cart.commitButton.performClick();
        assertEquals(CameraPusherActivity.class.getName(), started());
        cart.commitButton.performClick();
        assertEquals(CameraPusherActivity.class.getName(), started());
        assertEquals(Arrays.asList("G03-01", "G0201-01"), ids(GoodsCache.getInstance().getGoodsList()));

        row(cart.cartList, 2).findViewById(R.id.tv_add_btn).performClick();
        assertEquals(CameraPusherActivity.class.getName(), started());
        assertEquals(Arrays.asList("G03-01", "G0201-01", "G0101-01"), ids(GoodsCache.getInstance().getGoodsList()));
    }

    /** 编辑: the ticked goods are deleted in the stand-in and the list; select all deletes the rest and edit mode ends. */
    @Test
    public void editDeletesTheTickedGoodsThenAll() throws Exception {
        cart.editButton.performClick();
        assertEquals("删除", cart.commitButton.getText().toString());
        row(cart.cartList, 1).performClick();
        cart.commitButton.performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("G03-01", "G0101-01"), server.cartOf(ANCHOR));
        assertEquals(Arrays.asList("G03-01", "G0101-01"), ids(cart.goodsList));
        assertEquals("2", cart.goodsCountText.getText().toString());

        cart.selectAllCheckBox.performClick();
        cart.commitButton.performClick();
        settle();
        assertEquals(0, server.cartOf(ANCHOR).size());
        assertEquals(0, cart.goodsList.size());
        assertEquals(View.GONE, cart.editButton.getVisibility());
        assertEquals("批量带货", cart.commitButton.getText().toString());
    }
}
