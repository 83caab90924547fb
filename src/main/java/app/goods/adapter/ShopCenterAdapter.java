/*
 * Drives the shop center list, one RecyclerView mixing four row types: 1 a horizontal tab strip, 2
 * the filter bar, 3 a goods row and 4 a loading row that convert leaves unbound. The adapter owns
 * the state the row listeners share: the ShopListener, one FilterAdapter created in the
 * constructor and reused by every filter bar, the current sort and filter strings, and the last
 * filter dialog. The listener classes in this package reach that state through the static
 * accessors and setters, and report user actions back through ShopListener. updateCartStatus lets
 * the host mark goods as added to or removed from the selection cart.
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
import chinatelecom.com.zhibo.bean.GetOperationsModelsBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.bean.MultiData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 1-tab标签
 * 2-筛选栏
 * 3-正文
 * 4-加载中
 */
public class ShopCenterAdapter extends BaseMultiItemQuickAdapter<MultiData, BaseViewHolder> {


    /**
     * Set by FilterClickListener when the dialog opens and read by FilterDialogCallback to dismiss
     * it; null until the first filter click.
     */
    public GoodsFilterDialogFragment filterDialog;
    public ShopListener listener;
    public FilterAdapter filterAdapter;
    /**
     * Sort and filter chosen in the filter dialog; both start empty, seed the next dialog and are
     * cleared to empty by reset.
     */
    public String selectedSort = "";
    public String selectedFilter = "";
    public View.OnClickListener clickListener;
    /**
     * Constructor context, used for layout managers and, cast to FragmentActivity, for showing the
     * filter dialog; other code here uses getContext() from the base adapter.
     */
    public Context context;


    public ShopCenterAdapter(List<MultiData> data, Context context) {
        super(data);
        this.context = context;
        // These numbers must match getItemType() of the MultiData items and the cases in convert.
        addItemType(1, R.layout.item_tab);
        addItemType(2, R.layout.item_filter);
        addItemType(3, R.layout.item_shopcenter_list);
        addItemType(4, R.layout.item_shopcenter_loading);
        // initFilter runs in the constructor, so filterAdapter and clickListener exist before any
        // row is bound.
        initFilter();
    }

    /**
     * The static accessors and setters below give the listener classes in this package access to
     * this adapter's fields; each setter returns the value it assigned.
     */
    public static FilterAdapter filterAdapterOf(ShopCenterAdapter owner) {
        return owner.filterAdapter;
    }

    public static ShopListener getListener(ShopCenterAdapter owner) {
        return owner.listener;
    }

    public static GoodsFilterDialogFragment getFilterDialog(ShopCenterAdapter owner) {
        return owner.filterDialog;
    }

    public static String getSelectedSort(ShopCenterAdapter owner) {
        return owner.selectedSort;
    }

    public static String getSelectedFilter(ShopCenterAdapter owner) {
        return owner.selectedFilter;
    }

    public static Context getContextField(ShopCenterAdapter owner) {
        return owner.context;
    }

    public static Context getHostContext(ShopCenterAdapter owner) {
        return owner.getContext();
    }

    public static Context getHostContextForIntent(ShopCenterAdapter owner) {
        return owner.getContext();
    }

    public static Context getHostContextForTab(ShopCenterAdapter owner) {
        return owner.getContext();
    }

    public static Context getHostContextForDetail(ShopCenterAdapter owner) {
        return owner.getContext();
    }

    public static GoodsFilterDialogFragment setFilterDialog(ShopCenterAdapter owner, GoodsFilterDialogFragment filterDialog) {
        owner.filterDialog = filterDialog;
        return filterDialog;
    }

    public static String setSelectedFilter(ShopCenterAdapter owner, String selectedFilter) {
        owner.selectedFilter = selectedFilter;
        return selectedFilter;
    }

    public FilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    public final void initFilter() {

        List<String> filterList = new ArrayList<>();
        filterList.add("上新");
        filterList.add("佣金率");

        // A single FilterAdapter is kept for the life of this adapter, so the selected chip
        // survives rebinding of the filter bar.
        filterAdapter = new FilterAdapter(R.layout.item_shopcenter_filter, filterList);
        //点击切换
        filterAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        //筛选
        clickListener = new FilterClickListener(this);
    }

    public static String setSelectedSort(ShopCenterAdapter owner, String selectedSort) {
        owner.selectedSort = selectedSort;
        return selectedSort;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, MultiData item) {
        switch (holder.getItemViewType()) {
            case 1:
                RecyclerView taskList = holder.getView(R.id.task_list);
                // A new TabAdapter is built on each bind from the bean's data list.
                bindTabList(taskList, item.getGetOperationsModelsBean().data);
                break;
            case 2:
                RecyclerView filterList = holder.getView(R.id.filter_list);
                View layFilterDialog = holder.getView(R.id.lay_filter_dialog);
                // The shared filterAdapter is attached to whichever filter list view is bound,
                // with a new horizontal layout manager each time.
                filterList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                filterList.setAdapter(filterAdapter);
                layFilterDialog.setOnClickListener(clickListener);
                break;
            case 3:
                // Captured at bind time and handed to GoodsCartClickListener, so the callback gets
                // this value even if rows move before the tap.
                int position = holder.getLayoutPosition();
                holder.setText(R.id.tv_goods_title, item.getQueryGoodsData().title);
                // Null, empty or "0" sales hide the sales label.
                if (TextUtils.isEmpty(item.getQueryGoodsData().salesVolume) || TextUtils.equals("0", item.getQueryGoodsData().salesVolume)) {
                    holder.setVisible(R.id.tv_salesVolume, false);
                } else {
                    holder.setVisible(R.id.tv_salesVolume, true);
                    holder.setText(R.id.tv_salesVolume, "销量：" + CountFormatter.formatCount(item.getQueryGoodsData().salesVolume));
                }
                ImageView img = holder.getView(R.id.iv_img);
                RequestBuilder glide = Glide.with(getContext()).load(item.getQueryGoodsData().image);
                glide.placeholder(R.mipmap.img_empty);
                glide.into(img);
                //设置字体
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/D-DINExp-Bold.otf");
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvReward = holder.getView(R.id.tv_brokerage);
                tvPrice.setTypeface(typeface);
                tvReward.setTypeface(typeface);
                tvPrice.setText(item.getQueryGoodsData().original);
                tvReward.setText(item.getQueryGoodsData().brokerage);
                // pricePosiType 为 1 时价格左边显示icon
                if (TextUtils.equals("1", item.getQueryGoodsData().pricePosiType)) {
                    holder.findView(R.id.iv_price_icon).setVisibility(View.VISIBLE);
                    tvPrice.setTextSize(18);
                } else {
                    holder.findView(R.id.iv_price_icon).setVisibility(View.GONE);
                    tvPrice.setTextSize(14);
                }
                // selectionCartStatus 是否已加入选品车（0未加入，1已加入）
                if (TextUtils.equals("1", item.getQueryGoodsData().selectionCartStatus)) {
                    holder.setText(R.id.tv_add_btn, "查看选品车");
                    holder.findView(R.id.tv_add_btn).setSelected(true);
                    holder.setTextColor(R.id.tv_add_btn, getContext().getResources().getColor(R.color.color_tv_redF94058));
                } else {
                    holder.setText(R.id.tv_add_btn, "加选品车");
                    holder.findView(R.id.tv_add_btn).setSelected(false);
                    holder.setTextColor(R.id.tv_add_btn, getContext().getResources().getColor(com.tencent.qcloud.ugckit.R.color.white));
                }

                // New listeners are made on each bind, each holding this row's item.
                holder.getView(R.id.tv_add_btn).setOnClickListener(new GoodsCartClickListener(this, item, position));
                holder.itemView.setOnClickListener(new GoodsDetailClickListener( this, item));
                break;
            default:
                break;
        }

    }

    /**
     * A tapped tab opens its link through TabItemClickListener.
     */
    public final void bindTabList(RecyclerView tabList, List<GetOperationsModelsBean.DataBean> taskBeanList) {
        BaseQuickAdapter<GetOperationsModelsBean.DataBean, BaseViewHolder> tabTypeAllAdapter = new TabAdapter(R.layout.item_shopcenter_tab_type_all, taskBeanList);
        tabList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tabList.setAdapter(tabTypeAllAdapter);
        tabTypeAllAdapter.setOnItemClickListener(new TabItemClickListener(this));
    }

    /**
     * 刷新商品与购物车状态同步
     *
     * @param selectionCartStatus 是否已加入选品车（0未加入，1已加入）
     */
    public void updateCartStatus(String selectionCartStatus, List<String> itemGoodsIds) {
        for (int i = 0; i < getData().size(); i++) {
            // Only goods rows of type 3 whose goods id is listed are changed; other row types are
            // skipped before their goods data is read.
            if (getData().get(i).getItemType() == 3 && itemGoodsIds.contains(getData().get(i).getQueryGoodsData().goodsId)) {
                // Any status other than "1", null included, is stored as "0"; e.g.
                // updateCartStatus("1", ["a"]) marks goods a as in the cart, then the whole list
                // is redrawn.
                if (TextUtils.equals("1", selectionCartStatus)) {
                    getData().get(i).getQueryGoodsData().selectionCartStatus = "1";
                } else {
                    getData().get(i).getQueryGoodsData().selectionCartStatus = "0";
                }
            }
        }
        notifyDataSetChanged();
    }


    public void setListener(ShopListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the row and filter listeners: onCartChanged and onGoodsSelected from the cart
     * button, onSortChanged from the filter chips, goodsOrigin and reset from the filter dialog.
     */
    public interface ShopListener {
        //查看选货车
        void onCartChanged();

        // 加入选货车
        void onGoodsSelected(int position, GoodsListData item);

        //筛选
        void onSortChanged(String type);

        void goodsOrigin(String type, String sign);

        void reset();
    }
}
