/*
 * Shows goods rows (image, sales count, price, commission, cart button, title) and tracks which
 * rows are checked. Selection is held in two places: selectedFlags has one boolean per data
 * position, and selectedIds is an insertion-ordered set of goods ids. The static accessors give
 * other classes access to both collections and to the listener. convert reads the flag at the
 * row's layout position, so selectedFlags must be at least as long as the data; the constructor,
 * updateList and clearSelection keep it that size. getSelectedGoods and getSelectedCount read the
 * flags, while getSelectedGoodsIds reads the id set.
 */
package app.goods.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CountFormatter;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 支持多选的商品列表适配器
 */
public class AddGoodsAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    /**
     * One flag per item, indexed by its position in getData(); true means checked. If this list is
     * shorter than the data, convert's get throws for the rows past its end.
     */
    public List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Checked goods ids, kept in the order they were added; the set ignores a duplicate add.
     * Within this class it is only cleared, never filled.
     */
    public LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    /**
     * Handed out by getListener; stays null until setListener is called.
     */
    public SelectListener listener;

    public interface SelectListener {
        void onSelectionChanged();
    }

    /**
     * Every row starts unchecked. A null list leaves selectedFlags empty instead of throwing.
     */
    public AddGoodsAdapter(int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        if (data != null) {
            for (int k = 0; k < data.size(); k++) {
                selectedFlags.add(false);
            }
        }
    }

    // 供点击监听器访问选中状态
    public static List<Boolean> getSelectedFlags(AddGoodsAdapter adapter) {
        return adapter.selectedFlags;
    }

    public static SelectListener getListener(AddGoodsAdapter adapter) {
        return adapter.listener;
    }

    public static LinkedHashSet<String> getSelectedIdSet(AddGoodsAdapter adapter) {
        return adapter.selectedIds;
    }

    /**
     * The flags are reset, and their size is kept; the selected ids go with them.
     */
    public void clearSelection() {
        // Ids are cleared, and the flags are set to false in place, so the list still matches the
        // data length.
        selectedIds.clear();
        for (int k = 0; k < selectedFlags.size(); k++) {
            selectedFlags.set(k, false);
        }
        // Rebinds every visible row so each checkbox picks up its false flag.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListData item) {
        // 商品图片
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Glide shows img_empty while the image loads, and keeps showing it if the load fails.
        RequestBuilder requestBuilder = Glide.with(getContext()).load(item.image);
        requestBuilder.placeholder(R.mipmap.img_empty);
        requestBuilder.into(ivImg);
        // 销量
        if (TextUtils.isEmpty(item.salesVolume) || TextUtils.equals("0", item.salesVolume)) {
            helper.setVisible(R.id.tv_salesVolume, false);
        } else {
            helper.setVisible(R.id.tv_salesVolume, true);
            helper.setText(R.id.tv_salesVolume, "销量：" + CountFormatter.formatCount(item.salesVolume));
        }
        // 修改价格和佣金字体格式
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/D-DINExp-Bold.otf");
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceCaption = helper.getView(R.id.tv_brokerage);
        tvPrice.setTypeface(typeface);
        tvPriceCaption.setTypeface(typeface);
        tvPrice.setText(item.original);
        tvPriceCaption.setText(item.brokerage);
        // Both branches set icon visibility and text size, so a recycled row never keeps the
        // previous item's 18sp or its icon.
        if (TextUtils.equals("1", item.pricePosiType)) {
            helper.findView(R.id.iv_price_icon).setVisibility(View.VISIBLE);
            tvPrice.setTextSize(18);//18sp
        } else {
            helper.findView(R.id.iv_price_icon).setVisibility(View.GONE);
            tvPrice.setTextSize(14);
        }
        //是否已加选品车
        if (TextUtils.equals("1", item.selectionCartStatus)) {
            helper.setText(R.id.tv_add_btn, "查看选品车");
            helper.findView(R.id.tv_add_btn).setSelected(true);
            helper.setTextColor(R.id.tv_add_btn, getContext().getResources().getColor(R.color.color_tv_redF94058));
        } else {
            helper.setText(R.id.tv_add_btn, "加选品车");
            helper.findView(R.id.tv_add_btn).setSelected(false);
            helper.setTextColor(R.id.tv_add_btn, getContext().getResources().getColor(com.tencent.qcloud.ugckit.R.color.white));
        }
        // 商品名称
        helper.setText(R.id.tv_goods_title, item.title);
        CheckBox checkBox = helper.getView(R.id.cb_select_all);
        // The flag is looked up by layout position, e.g. the fourth row reads
        // selectedFlags.get(3).
        checkBox.setChecked(selectedFlags.get(helper.getLayoutPosition()));
        // 选择
        checkBox.setOnClickListener(new SelectItemClickListener(this, helper, item));
        // 点击整行选择
        helper.itemView.setOnClickListener(new CheckBoxClickListener(this, helper, checkBox, item));
    }

    /**
     * Walks the flags and collects the item at each true position, in list order. For flags
     * [false, true, true] it returns items 1 and 2.
     */
    public List<GoodsListData> getSelectedGoods() {
        List<GoodsListData> selectedList = new ArrayList<>();
        for (int k = 0; k < selectedFlags.size(); k++) {
            if (selectedFlags.get(k)) {
                selectedList.add(getData().get(k));
            }
        }
        return selectedList;
    }

    /**
     * Counts true flags only; selectedIds is not consulted.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int k = 0; k < selectedFlags.size(); k++) {
            if (selectedFlags.get(k)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies the id set into a new list in insertion order, so callers can change the result
     * without touching selectedIds.
     */
    public List<String> getSelectedGoodsIds() {
        List<String> ids = new ArrayList<>();
        ids.addAll(selectedIds);
        return ids;
    }

    /**
     * When reflash is true, both selections are dropped and one false flag is added per new item.
     * Otherwise only the positions past the current flag count are padded and existing checks are
     * kept, e.g. 10 flags and 15 items adds 5.
     */
    public void updateList(boolean reflash, List<GoodsListData> data) {
        if (reflash) {
            selectedFlags.clear();
            selectedIds.clear();
            if (data != null) {
                for (int k = 0; k < data.size(); k++) {
                    selectedFlags.add(false);
                }
            }
        } else {
            for (int k = selectedFlags.size(); k < data.size(); k++) {
                selectedFlags.add(false);
            }
        }
        // Runs after the flags are sized, so the rebind it triggers finds a flag for every row.
        setList(data);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
}
