/*
 * Robolectric tests that drive the screens reached from the shop home (a category list, the goods
 * search and a goods page) with user clicks, then check both the views and the test server's
 * recorded state. Before each test the shop home is opened for one anchor account, and every
 * screen is then built from the intent the previous screen started. After any click that calls the
 * server, `settle()` runs before assertions, and `frames()` runs where a tab or dialog must lay
 * out first. Assertions read adapter data, view visibility, the last toast and
 * `server.cartOf(ANCHOR)`. Each cart check compares the whole list, so it expects the cart to hold
 * only what that test added.
 */
package chinatelecom.com.zhibo;

import static chinatelecom.com.zhibo.ShopHomeTest.openTheShop;
import static chinatelecom.com.zhibo.ShopHomeTest.row;
import static chinatelecom.com.zhibo.ShopHomeTest.scrollToTheEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.talnelor.ShopListFragment;
import app.talnelor.ShopTabAllFragment;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.camerapush.GoodsSearchActivity;
import chinatelecom.com.zhibo.frament.PusherShopCotentFragment;

/** The category list, the search and the goods page, each opened from the shop home. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest extends UserSteps {
    /**
     * Account the shop is opened as; cart assertions look the cart up on the server by this same
     * number.
     */
    private static final String ANCHOR = "13800000002";
    private TCMainActivity home;
    private PusherShopCotentFragment shop;

    @Before
    public void openTheShopHome() throws Exception {
        home = openTheShop(ANCHOR);
        // Kept so tests can reach the shop's tabs, its tab fragments and its search bar without
        // going through the activity.
        shop = home.shopFragment;
    }

    /**
     * Maps goods to their titles in adapter order so that a whole page can be compared as one
     * list; an empty page gives an empty list.
     */
    private static List<String> titles(List<GoodsListData> goods) {
        List<String> titles = new ArrayList<>();
        for (GoodsListData g : goods) {
            titles.add(g.title);
        }
        return titles;
    }

    /**
     * Reads the add-button label of the row at this position; the label changing from 加选品车 to
     * 查看选品车 is how the tests see that an add refreshed the row.
     */
    private static String button(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_add_btn)).getText().toString();
    }

    /**
     * The 5G手机 chip of the 手机 tab opens its list; load-more keeps the first page's rows and the filter bar; a
     * goods is added; a filter that matches nothing shows the empty view.
     */
    @Test
    public void theCategoryListPagesWithoutLosingRowsAndAdds() throws Exception {
        // Tab index 1 is the 手机 tab; `frames()` lays out the selected tab and `settle()` lets its
        // data load before its fragment is read.
        shop.tabLayout.getTabAt(1).select();
        frames();
        settle();
        // The fragment list is indexed like the tabs, so index 1 is the fragment of the tab just
        // selected.
        ShopListFragment phones = (ShopListFragment) shop.fragments.get(1);
        ((RecyclerView) row(phones.recyclerView, 0).findViewById(R.id.task_list)).getChildAt(0).performClick();
        // The chip click starts the list screen; its intent is taken from the home's shadow and
        // started here, so the first page is already loaded.
        ClassificationActivity list = start(ClassificationActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("5G手机", list.titleText.getText().toString());
        assertEquals(20, list.goodsAdapter.getData().size());

        // Scrolling to the end triggers load-more: 20 first-page rows plus 3 more give 23, and row
        // 0 still being 1号 shows the page was appended, not swapped in.
        scrollToTheEnd(list.goodsRecyclerView);
        List<String> shown = titles(list.goodsAdapter.getData());
        assertEquals(23, shown.size());
        assertEquals("天翼5G手机 1号", shown.get(0));
        assertEquals("天翼5G手机 23号", shown.get(22));
        assertEquals(View.VISIBLE, list.filterLayout.getVisibility());
        assertEquals(View.GONE, list.emptyLayout.getVisibility());

        // The add goes through the server, so the toast, the server cart and the relabelled button
        // are checked only after `settle()`.
        row(list.goodsRecyclerView, 0).findViewById(R.id.tv_add_btn).performClick();
        settle();
        assertEquals("添加成功", toast());
        assertEquals(Arrays.asList("G0101-01"), server.cartOf(ANCHOR));
        assertEquals("查看选品车", button(list.goodsRecyclerView, 0));

        // `frames()` lets the filter dialog lay out, so its tag list has child views to click.
        list.filterDialogLayout.performClick();
        frames();
        list.filterDialog.tagList.getChildAt(1).performClick(); // 翼支付: none among the 5G phones
        list.filterDialog.filterButton.performClick();
        settle();
        assertEquals(0, list.goodsAdapter.getData().size());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
    }

    /** 搜索 from the shop home with this keyword: the search screen with its first page. */
    private GoodsSearchActivity search(String keyword) throws InterruptedException {
        // The keyword is submitted through the IME search action, the same path the keyboard's
        // search key takes, rather than by a button.
        shop.goodsSearchLayout.performClick();
        GoodsSearchActivity search = start(GoodsSearchActivity.class, shadowOf(home).getNextStartedActivity());
        search.et_search_text.setText(keyword);
        search.et_search_text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return search;
    }

    /**
     * A keyword search pages, sorts and filters; 重置 asks again without the filter; 加选品车 adds (action "1")
     * and turns the button.
     */
    @Test
    public void searchSortsFiltersResetsAndAdds() throws Exception {
        GoodsSearchActivity search = search("手机");
        assertEquals(20, search.allDataList.size());
        assertEquals(View.VISIBLE, search.lay_filter_ui.getVisibility());
        scrollToTheEnd(search.searchList);
        // One load-more after a 20-row first page brings the list to 27, so the second page of
        // this search holds 7 goods.
        assertEquals(27, search.allDataList.size());

        // Re-sorting asks the server again; with the commission-rate order, 天翼5G手机 23号 comes
        // first.
        search.filter_list.getChildAt(1).performClick(); // 佣金率
        settle();
        assertEquals("天翼5G手机 23号", search.allDataList.get(0).title);

        search.lay_filter_dialog.performClick();
        frames();
        search.filterDialogFragment.tagList.getChildAt(2).performClick(); // 本省
        search.filterDialogFragment.filterButton.performClick();
        settle();
        assertEquals(Arrays.asList("老年手机 4号", "老年手机 3号", "老年手机 2号", "老年手机 1号"),
                titles(search.allDataList));
        search.lay_filter_dialog.performClick();
        frames();
        // Reset asks again without the filter, which is why the list is back to a 20-row first
        // page and not the 4 filtered rows.
        search.filterDialogFragment.resetButton.performClick();
        settle();
        assertEquals("已重置", toast());
        assertEquals(20, search.allDataList.size());

        // Row 1 is used so that the cart check below reads the goods id from the reset list and
        // not from a fixed value.
        assertEquals("加选品车", button(search.searchList, 1));
        row(search.searchList, 1).findViewById(R.id.tv_add_btn).performClick();
        settle();
        assertEquals(Arrays.asList(search.allDataList.get(1).goodsId), server.cartOf(ANCHOR));
        assertEquals("查看选品车", button(search.searchList, 1));
    }

    /** A load-more the backend fails shows its reason; the next load-more asks for that page again. */
    @Test
    public void aFailedLoadMoreLeavesNoPageOut() throws Exception {
        GoodsSearchActivity search = search("手机");
        // Only the next queryGoods call fails: the first scroll gets the failure and its toast,
        // and the second asks for the same page again.
        server.failNext("queryGoods");
        scrollToTheEnd(search.searchList);
        scrollToTheEnd(search.searchList);
        assertEquals("系统繁忙，请稍后再试", toast());
        // 27 matches the single successful load-more above, so the failed page added no rows and
        // the retry added its page only once.
        assertEquals(27, search.allDataList.size());
    }

    /**
     * A goods row opens its page from the stand-in; adding reports the server's answer once and marks the
     * goods in the shop list; a banner's page, which names no goods, reports the refusal.
     */
    @Test
    public void theGoodsPageAddsOnceAndABannerPageHasNoGoodsToAdd() throws Exception {
        // Index 0 is the all tab; its row 2 is a goods row whose page is for G0101-01.
        ShopTabAllFragment all = (ShopTabAllFragment) shop.fragments.get(0);
        row(all.goodsRecyclerView, 2).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        GoodsDetailWebActivity page = start(GoodsDetailWebActivity.class, opened);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/web/goods?id=G0101-01", url);
        // The loaded URL is fetched over real HTTP to check that the server renders this goods on
        // its page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("天翼5G手机 1号"));
        }
        // Clearing the toasts makes the count below cover only this add, so a second toast from
        // the same click would fail the test.
        ShadowToast.reset();
        page.addGoodsView.performClick();
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("添加成功", toast());
        assertEquals("查看选品车", page.addGoodsView.getText().toString());
        assertEquals(Arrays.asList("G0101-01"), server.cartOf(ANCHOR));
        // The shop list row is relabelled as well, so an add from the goods page reaches the list
        // the page was opened from.
        assertEquals("查看选品车", button(all.goodsRecyclerView, 2));
        // Once the goods is added, the same button opens the cart screen instead of adding again.
        page.addGoodsView.performClick();
        assertEquals(ShoppingCartActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        ((RecyclerView) row(all.goodsRecyclerView, 0).findViewById(R.id.task_list)).getChildAt(0).performClick();
        GoodsDetailWebActivity banner = start(GoodsDetailWebActivity.class, shadowOf(home).getNextStartedActivity());
        ShadowToast.reset();
        banner.addGoodsView.performClick();
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("商品不存在或已下架", toast());
        // After the refusal the label stays 添加到选品车, unlike the 查看选品车 it takes after a successful
        // add.
        assertEquals("添加到选品车", banner.addGoodsView.getText().toString());
    }
}
