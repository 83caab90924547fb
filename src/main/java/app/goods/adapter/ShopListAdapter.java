/*
 * Drives the goods-centre list, a multi-type adapter whose rows are category strips, a filter bar,
 * goods cards or a loading row, chosen by each MultiData's item type. convert binds each type and
 * attaches this package's click listeners, which read the adapter's public fields. Those fields
 * are listener for callbacks to the hosting screen, level1Code for category navigation, and
 * firstFilter, secondFilter and filterDialog for the filter dialog. One FilterAdapter, built in
 * the constructor, is shared by every filter row. updateCartStatus rewrites the cart flag on
 * matching goods and redraws the list.
 */
package app.goods.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.GoodsFilterDialogFragment;
import app.util.CountFormatter;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GetCategoriesListBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.bean.MultiData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** 商品中心列表 Adapter */
public class ShopListAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MultiData, BaseViewHolder> {
    /**
     * ShopListFilterClickListener casts this to FragmentActivity to show the filter dialog; with
     * any other context, the cast throws inside its try block and is only logged.
     */
    public final Context context;
    /**
     * Current filter-dialog choices, passed back into the dialog each time it opens; the dialog's
     * reset sets both back to empty strings.
     */
    public String firstFilter = "";
    public String secondFilter = "";
    public String level1Code = "";
    public FilterAdapter filterAdapter;
    public GoodsFilterDialogFragment filterDialog;
    public View.OnClickListener filterOpenListener;
    public ShopCenterListener listener;

    public ShopListAdapter(List<MultiData> data, Context context) {
        super(data);
        this.context = context;
        // 1: 分类, 2: 筛选, 3: 商品, 4: 加载中
        addItemType(1, R.layout.item_tab);
        addItemType(2, R.layout.item_filter);
        addItemType(3, R.layout.item_shopcenter_list);
        addItemType(4, R.layout.item_shopcenter_loading);
        // Runs in the constructor so the shared filter adapter and its open listener exist before
        // the first filter row is bound.
        initFilterView();
    }

    public final void initFilterView() {
        // FilterAdapter.selectItem matches labels by exact text, so callers must pass these same
        // strings.
        List<String> filters = new ArrayList<>();
        filters.add("上新");
        filters.add("佣金率");
        filterAdapter = new FilterAdapter(R.layout.item_shopcenter_filter, filters);
        filterAdapter.setOnItemClickListener(new ShopListFilterItemClickListener(this));
        filterOpenListener = new ShopListFilterClickListener(this);
    }

    /** 筛选标签 Adapter */
    public FilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    /** 筛选弹窗点击事件 */
    public View.OnClickListener getFilterOpenListener() {
        return filterOpenListener;
    }

    public void setLevel1Code(String level1Code) {
        this.level1Code = level1Code;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiData item) {
        // Type 4, the loading row, has no case and keeps its layout as inflated.
        switch (helper.getItemViewType()) {
            case 1:
                RecyclerView recyclerView = helper.getView(R.id.task_list);
                // A new CategoryAdapter and click listener are created each time a category row is
                // bound.
                setupCategoryList(recyclerView, item.getGetCategoriesDataBean().level2);
                break;
            case 2: {
                RecyclerView list = helper.getView(R.id.filter_list);
                View filterDialog = helper.getView(R.id.lay_filter_dialog);
                // The filter row reuses the single filterAdapter, so its highlighted index
                // survives rebinding.
                list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                list.setAdapter(filterAdapter);
                filterDialog.setOnClickListener(filterOpenListener);
                break;
            }
            case 3:
                setupGoods(helper, item);
                break;
        }
    }

    public final void setupCategoryList(RecyclerView recyclerView, List<GetCategoriesListBean.DataBean.Level2Bean> data) {
        CategoryAdapter adapter = new CategoryAdapter(R.layout.item_shopcenter_tab_type1, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    private void setupGoods(BaseViewHolder helper, MultiData data) {
        // Captured at bind time and handed to CartButtonClickListener, which reports this value
        // rather than re-reading the position on click.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_goods_title, data.getQueryGoodsData().title);

        //图片
        ImageView picImg = helper.getView(R.id.iv_img);
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(getContext()).load(data.getQueryGoodsData().image);
        request.placeholder(R.mipmap.img_empty);
        request.into(picImg);

        //销量
        if (!TextUtils.isEmpty(data.getQueryGoodsData().salesVolume) && !TextUtils.equals("0", data.getQueryGoodsData().salesVolume)) {
            helper.setVisible(R.id.tv_salesVolume, true);
            helper.setText(R.id.tv_salesVolume, "销量：" + CountFormatter.formatCount(data.getQueryGoodsData().salesVolume));
        } else {
            helper.setVisible(R.id.tv_salesVolume, false);
        }

        //D-DINExp bold
        Typeface tfDin = Typeface.createFromAsset(getContext().getAssets(), "fonts/D-DINExp-Bold.otf");
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvBrokerage = helper.getView(R.id.tv_brokerage);
        tvPrice.setTypeface(tfDin);
        tvBrokerage.setTypeface(tfDin);

        //价格
        tvPrice.setText(data.getQueryGoodsData().original);
        tvBrokerage.setText(data.getQueryGoodsData().brokerage);
        // A pricePosiType of "1" shows the price icon with an 18sp price. Any other value,
        // including null, hides the icon and uses 14sp.
        if (TextUtils.equals("1", data.getQueryGoodsData().pricePosiType)) {
            helper.findView(R.id.iv_price_icon).setVisibility(View.VISIBLE);
            tvPrice.setTextSize(18);
        } else {
            helper.findView(R.id.iv_price_icon).setVisibility(View.GONE);
            tvPrice.setTextSize(14);
        }
        helper.setText(R.id.tv_brokerage, data.getQueryGoodsData().brokerage);

        //加购按钮
        if (TextUtils.equals("1", data.getQueryGoodsData().selectionCartStatus)) {
            helper.setText(R.id.tv_add_btn, "查看选品车");
            helper.findView(R.id.tv_add_btn).setSelected(true);
            helper.setTextColor(R.id.tv_add_btn, getContext().getResources().getColor(R.color.color_tv_redF94058));
        } else {
            helper.setText(R.id.tv_add_btn, "加选品车");
            helper.findView(R.id.tv_add_btn).setSelected(false);
            helper.setTextColor(R.id.tv_add_btn, getContext().getResources().getColor(com.tencent.qcloud.ugckit.R.color.white));
        }

        TextView addCartView = helper.getView(R.id.tv_add_btn);
        // Listeners are set again on every bind because a recycled view would otherwise keep the
        // previous item's listeners.
        addCartView.setOnClickListener(new CartButtonClickListener(this, data, position));

        helper.itemView.setOnClickListener(new ShopListGoodsDetailClickListener(this, data));
    }

    /**
     * Changes only goods rows (type 3) whose goodsId is in ids. Their flag becomes "1" when
     * selectionCartStatus is "1", and "0" for any other value, including null. Example: ids ["a"]
     * with status "1" sets goods "a" to "1" and leaves the rest alone. The whole list is redrawn
     * even when nothing matched.
     */
    public void updateCartStatus(String selectionCartStatus, List<String> ids) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == 3
                    && ids.contains(getData().get(i).getQueryGoodsData().goodsId)) {

                if (TextUtils.equals("1", selectionCartStatus)) {
                    getData().get(i).getQueryGoodsData().selectionCartStatus = "1";
                } else {
                    getData().get(i).getQueryGoodsData().selectionCartStatus = "0";
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the hosting screen: CartButtonClickListener calls onViewCartClicked and
     * onAddToCart, and the filter dialog's listener calls goodsOrigin and reset.
     */
    public interface ShopCenterListener {
        void onViewCartClicked();
        void onAddToCart(int position, GoodsListData good);
        void onFilterChanged(String selectedFilter);
        void goodsOrigin(String goodsOrigin, String condition);
        void reset();
    }

    public void setListener(ShopCenterListener listener) {
        this.listener = listener;
    }
}
