package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.GoodsFilterDialogFragment;
import app.talnelor.ShopListFragment;
import app.talnelor.ShopTabAllFragment;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.MultiData;
import chinatelecom.com.zhibo.camerapush.GoodsSearchActivity;
import chinatelecom.com.zhibo.frament.PusherShopCotentFragment;

/** The shop home, opened from the selection cart's shop tile, and its goods lists. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest extends UserSteps {
    private static final String ANCHOR = "13800000001";
    private TCMainActivity home;
    private PusherShopCotentFragment shop;
    private ShopTabAllFragment all;

    /** Logs in and opens the shop home from the selection cart's shop tile, as an anchor coming from the pusher. */
    static TCMainActivity openTheShop(String phone) throws Exception {
        freshBackend();
        login(phone);
        ShoppingCartActivity cart = start(ShoppingCartActivity.class,
                new Intent(app(), ShoppingCartActivity.class).putExtra("activeCode", "ACT2025001"));
        cart.findViewById(R.id.lay_shop_cart).performClick();
        return start(TCMainActivity.class, shadowOf(cart).getNextStartedActivity());
    }

    @Before
    public void openTheShop() throws Exception {
        home = openTheShop(ANCHOR);
        shop = home.shopFragment;
        all = (ShopTabAllFragment) shop.fragments.get(0);
    }

    static List<String> titles(List<MultiData> rows) {
        List<String> titles = new ArrayList<>();
        for (MultiData row : rows) {
            if (row.getItemType() == 3) {
                titles.add(row.getQueryGoodsData().title);
            }
        }
        return titles;
    }

    /** The row's view after the list has scrolled to it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void scrollToTheEnd(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            drag(list, 400, 40);
        }
        settle();
    }

    /**
     * The login's values and the activity reach the home; banners and category tabs fill from the stand-in; the
     * index tab shows its strip; 选品车 and search open their screens with the activity.
     */
    @Test
    public void bannersAndCategoryTabsFillAndTheCartAndSearchOpen() throws Exception {
        assertEquals(ANCHOR, home.getPhone());
        assertEquals("v1001", home.getVUserId());
        assertEquals("1", home.allowUpload);
        assertEquals(app.util.AnchorSession.getInstance().getLoginResponse().token, home.getToken());
        assertEquals(Arrays.asList("全部", "手机", "宽带", "权益会员"), shop.titles);
        assertEquals("手机", shop.tabLayout.getTabAt(1).getText().toString());
        RecyclerView banners = row(all.goodsRecyclerView, 0).findViewById(R.id.task_list);
        assertEquals(2, banners.getAdapter().getItemCount());
        assertEquals("新机首发", ((TextView) banners.getChildAt(0).findViewById(R.id.tv_tab_title)).getText().toString());
        assertEquals(20, titles(all.items).size());
        assertNotNull("Glide's placeholder, then the picture", ((ImageView) row(all.goodsRecyclerView, 2)
                .findViewById(R.id.iv_img)).getDrawable());

        home.findViewById(R.id.btn_home_left).performClick();
        frames();
        assertTrue(home.indexFragment.isVisible());
        assertEquals(6, home.indexFragment.taskList.getAdapter().getItemCount());
        home.findViewById(R.id.btn_home_right).performClick();
        frames();
        assertTrue(shop.isVisible());

        shop.shopCartLayout.performClick();
        Intent cart = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("ACT2025001", cart.getStringExtra("activeCode"));
        shop.goodsSearchLayout.performClick();
        assertEquals(GoodsSearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 全部 pages to its end; a category tab holds its level-2 chips and its goods, sorts by 佣金率; adding marks
     * the goods in both lists and in the stand-in's cart, a second tap opens the cart for the activity.
     */
    @Test
    public void listsPageSortAndAddingMarksEveryList() throws Exception {
        scrollToTheEnd(all.goodsRecyclerView);
        assertEquals("the catalogue's 39 goods, then no more pages", 39, titles(all.items).size());
        scrollToTheEnd(all.goodsRecyclerView);
        assertEquals(39, titles(all.items).size());

        shop.tabLayout.getTabAt(1).select();
        frames();
        settle();
        ShopListFragment phones = (ShopListFragment) shop.fragments.get(1);
        assertEquals("5G手机", phones.dataList.get(0).getGetCategoriesDataBean().level2.get(0).title);
        assertEquals(20, titles(phones.dataList).size());
        RecyclerView chips = row(phones.recyclerView, 1).findViewById(R.id.filter_list);
        chips.getChildAt(1).performClick(); // 佣金率
        settle();
        assertEquals("天翼5G手机 23号", titles(phones.dataList).get(0));
        scrollToTheEnd(phones.recyclerView);
        assertEquals(27, titles(phones.dataList).size());

        shop.tabLayout.getTabAt(0).select();
        frames();
        TextView add = row(all.goodsRecyclerView, 2).findViewById(R.id.tv_add_btn);
        assertEquals("加选品车", add.getText().toString());
        add.performClick();
        settle();
        assertEquals("已加入选品库", toast());
        assertEquals(Arrays.asList("G0101-01"), server.cartOf(ANCHOR));
        add = row(all.goodsRecyclerView, 2).findViewById(R.id.tv_add_btn);
        assertEquals("查看选品车", add.getText().toString());
        int inPhones = titles(phones.dataList).indexOf("天翼5G手机 1号") + 2;
        assertEquals("1", phones.dataList.get(inPhones).getQueryGoodsData().selectionCartStatus);
        add.performClick();
        Intent cart = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("ACT2025001", cart.getStringExtra("activeCode"));
    }

    /** A goods taken off the shelf meanwhile: the stand-in's answer is toasted and the goods stays out of the cart. */
    @Test
    public void aFailedAddLeavesTheGoodsOutOfTheCart() throws Exception {
        server.withdrawGoods("G0101-02");
        TextView add = row(all.goodsRecyclerView, 3).findViewById(R.id.tv_add_btn);
        add.performClick();
        settle();
        assertEquals("商品不存在或已下架", toast());
        assertEquals(0, server.cartOf(ANCHOR).size());
        assertEquals("加选品车", ((TextView) row(all.goodsRecyclerView, 3).findViewById(R.id.tv_add_btn)).getText()
                .toString());
    }

    /**
     * The filter dialog: a wrong range is refused, a rate typed over it is taken; origin 本省 with 6 to 7 % keeps the
     * matching goods.
     */
    @Test
    public void theFilterKeepsTheMatchingGoods() throws Exception {
        all.filterLayout.findViewById(R.id.lay_filter_dialog).performClick();
        frames();
        GoodsFilterDialogFragment dialog = (GoodsFilterDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("filterDialogFragment");
        EditText start = dialog.startBrokerageInput;
        start.setText("70");
        dialog.endBrokerageInput.setText("6");
        dialog.filterButton.performClick();
        assertEquals("佣金率后值必须大于前值", toast());
        start.getText().replace(0, 2, "6"); // the 70 selected and typed over
        assertEquals("6", start.getText().toString());
        dialog.endBrokerageInput.setText("7");
        dialog.tagList.getChildAt(2).performClick(); // 本省
        dialog.filterButton.performClick();
        settle();
        assertEquals(Arrays.asList("老年手机 1号", "老年手机 2号", "老年手机 3号"), titles(all.items));
    }

    /** Turned sideways, the home is built again with its pages and their goods. */
    @Test
    public void aRecreatedHomeShowsItsGoods() throws Exception {
        ActivityController<TCMainActivity> screen =
                Robolectric.buildActivity(TCMainActivity.class, home.getIntent()).setup();
        settle();
        home = screen.recreate().get();
        settle();
        all = (ShopTabAllFragment) home.shopFragment.fragments.get(0);
        assertEquals("the goods show in the shop on screen", home.shopFragment.viewPager, all.getView().getParent());
        assertEquals(20, titles(all.items).size());
    }
}
