/*
 * Shows a checkable list of goods and tracks which rows are selected in selectedFlags, a list of
 * booleans kept index for index with the adapter's data. The constructor and refreshData fill one
 * false per item, and removeGoodsByIds removes an item and its flag together. Selection is capped
 * at maxSelectCount unless selectAll is set, and bulk changes are reported through
 * SelectionListener. addToCart copies chosen items into the list held by GoodsCache.
 */
package app.goods.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.CountFormatter;
import app.util.GoodsCache;
import app.util.ToastUtils;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectableGoodsAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    /**
     * Cap used by isSelectionLimitReached and setAllSelected; the toast text in setAllSelected
     * spells out the same number, so the two change together.
     */
    public final int maxSelectCount = 100;
    /**
     * When true, isSelectionLimitReached and setAllSelected both skip the cap.
     */
    public boolean selectAll = false;
    public List<Boolean> selectedFlags;
    public SelectionListener selectionListener;

    public SelectableGoodsAdapter(int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        selectedFlags = new ArrayList<>();
        // A null data list leaves the flags empty.
        for (int i = 0; data != null && i < data.size(); i++) {
            selectedFlags.add(false);
        }
    }

    /**
     * These static accessors let the row click listeners in this package reach the flags,
     * listener, limit check and context.
     */
    public static SelectionListener getSelectionListener(SelectableGoodsAdapter adapter) {
        return adapter.selectionListener;
    }

    public static List<Boolean> getSelectedFlags(SelectableGoodsAdapter adapter) {
        return adapter.selectedFlags;
    }

    public static boolean checkSelectionLimit(SelectableGoodsAdapter adapter) {
        return adapter.isSelectionLimitReached();
    }

    public static Context getAdapterContext(SelectableGoodsAdapter adapter) {
        return adapter.getContext();
    }

    public static Context getItemContext(SelectableGoodsAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListData item) {
        // 绑定商品数据到布局
        ImageView img = helper.getView(R.id.iv_img);
        com.bumptech.glide.Glide.with(getContext()).load(item.image).into(img);
        // Sales are hidden for a null, empty or "0" salesVolume; otherwise CountFormatter formats
        // the value behind the "销量：" label.
        if (TextUtils.isEmpty(item.salesVolume) || TextUtils.equals("0", item.salesVolume)) {
            helper.setVisible(R.id.tv_salesVolume, false);
        } else {
            helper.setVisible(R.id.tv_salesVolume, true);
            helper.setText(R.id.tv_salesVolume, "销量：" + CountFormatter.formatCount(item.salesVolume));
        }
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/D-DINExp-Bold.otf");
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvReward = helper.getView(R.id.tv_brokerage);
        tvPrice.setTypeface(typeface);
        tvReward.setTypeface(typeface);

        // 设置价格和奖励文本
        tvPrice.setText(item.original);
        tvReward.setText(item.brokerage);
        // pricePosiType 为 1 时价格左边显示icon
        if (TextUtils.equals("1", item.pricePosiType)) {
            helper.findView(R.id.iv_price_icon).setVisibility(View.VISIBLE);
            tvPrice.setTextSize(18);
        } else {
            helper.findView(R.id.iv_price_icon).setVisibility(View.GONE);
            tvPrice.setTextSize(14);
        }
        helper.setText(R.id.tv_brokerage, item.brokerage);

        helper.setText(R.id.tv_goods_title, item.title);

        CheckBox cbSelectAll = helper.getView(R.id.cb_select_all);

        // Reads the flag at the holder's layout position, so selectedFlags must be at least as
        // long as the data whenever rows are bound.
        cbSelectAll.setChecked(selectedFlags.get(helper.getLayoutPosition())); // 更新复选框状态

        // Each bind creates new listeners holding this adapter, so a recycled row acts on the item
        // it currently shows.
        helper.getView(R.id.tv_add_btn).setOnClickListener(new AddToCartClickListener(this, item));

        cbSelectAll.setOnClickListener(new CartSelectItemClickListener(this, helper));


        helper.itemView.setOnClickListener(new CheckBoxSelectClickListener(this, helper,cbSelectAll));
    }

    /**
     * 根据商品ID移除商品及对应选中状态
     */
    public void removeGoodsByIds(String[] goodsIds) {
        // An item and its flag are removed at the same index so the two lists stay aligned.
        for (int i = 0; i < goodsIds.length; i++) {
            for (int j = 0; j < getData().size(); j++) {
                GoodsListData item = getData().get(j);
                if (TextUtils.equals(goodsIds[i], item.goodsId)) {
                    getData().remove(j);
                    selectedFlags.remove(j);
                }
            }
        }
        // 通知更新选中个数
        if (selectionListener != null) {
            // The listener is told before the list is redrawn.
            selectionListener.onSelectionChanged();
        }
        notifyDataSetChanged();
    }

    public final boolean isSelectionLimitReached() {
        if (selectAll) return false; // 全选不限制
        // Example: with 150 rows the scan returns true as soon as 100 true flags are counted; with
        // 100 rows or fewer it returns false without counting, even if every row is checked.
        if (selectedFlags.size() <= maxSelectCount) return false;
        int count = 0;
        for (boolean flag : selectedFlags) {
            if (flag) count++;
            if (count >= maxSelectCount) return true;
        }
        return false;
    }

    // 清空所有选中项
    public void clearSelection() {
        // This only redraws; the selection listener is not called here.
        for (int i = 0; i < selectedFlags.size(); i++) {
            selectedFlags.set(i, false);
        }
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean flag){
        this.selectAll=flag;
    }

    // 获取已选中商品的数量文本
    public String getSelectedCountText() {
        // Counts true flags, e.g. flags [true, false, true] give "2".
        int count = 0;
        for (boolean selected : selectedFlags) {
            if (selected) count++;
        }
        return String.valueOf(count);
    }

    // 全选或取消全选所有商品
    public void setAllSelected(boolean isAllSelect) {
        // With null flags nothing changes and the listener is not called.
        if (selectedFlags != null) {
            if (isAllSelect) {
                // Example: 130 rows with selectAll false checks indices 0 to 99, unchecks 100 to
                // 129 and shows the toast; 80 rows, or selectAll true, checks every row.
                if (!selectAll && selectedFlags.size() > maxSelectCount) {
                    for (int i = 0; i < selectedFlags.size(); i++) {
                        if (i < maxSelectCount) {
                            selectedFlags.set(i, true);
                        }else {
                            selectedFlags.set(i, false);
                        }
                    }
                    ToastUtils.makeText(getContext(), "单次最多选100个商品", Toast.LENGTH_SHORT).show();
                }else {
                    for (int i = 0; i < selectedFlags.size(); i++) {
                        selectedFlags.set(i, isAllSelect);
                    }
                }
            }else {
                for (int i = 0; i < selectedFlags.size(); i++) {
                    selectedFlags.set(i, isAllSelect);
                }
            }
            notifyDataSetChanged();
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }

    // 获取所有已选中商品的ID列表
    public String[] getSelectedGoodsIds() {
        List<String> selectedIds = new ArrayList<>();
        // Flag i maps to data item i, so ids come out in list order.
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (selectedFlags.get(i)) {
                selectedIds.add(getData().get(i).goodsId);
            }
        }
        return selectedIds.toArray(new String[0]);
    }

    /**
     * 刷新商品列表时同步更新选中标记
     */
    public void refreshData(List<GoodsListData> newData) {
        // The flags are rebuilt before setList so that rows bound for the new data find a flag at
        // each position; a null list leaves them empty.
        selectedFlags.clear();
        for (int i = 0; newData != null && i < newData.size(); i++) {
            selectedFlags.add(false);
        }
        setList(newData);
    }

    /**
     * 将指定ID的商品加入 GoodsCache 的商品列表
     */
    public void addToCart(String[] itemGoodsIds) {
        // Each matching item is added to the list from GoodsCache unless it is already there.
        List<String> goodsIdList = new ArrayList<>(Arrays.asList(itemGoodsIds));
        for (GoodsListData data : getData()) {
            // Ids with no matching item in this adapter's data have no effect, and the list is not
            // redrawn afterwards.
            if (goodsIdList.contains(data.goodsId) && !GoodsCache.getInstance().getGoodsList().contains(data)) {
                GoodsCache.getInstance().getGoodsList().add(data);
            }
        }
    }

    /**
     * onSelectionChanged is called by removeGoodsByIds and setAllSelected after their flag
     * changes.
     */
    public interface SelectionListener {
        // 选中项发生变化时回调
        void onSelectionChanged();
        void onGoodsAdded();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
