/*
 * Multi-select goods list whose titles are shown in a TagTextView. selectedFlags has one boolean
 * per data position. The checkbox listener and the whole-row listener each get this adapter and
 * the holder, and flip the flag at the row's position when tapped. getSelectedIds maps checked
 * positions to goods ids, and refreshList replaces the data with every flag reset to false.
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
import com.view.text.view.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题用标签控件展示的商品多选列表适配器
 */
public class GoodsSelectAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    /**
     * One flag per data position. It must be at least as long as getData(), because convert reads
     * it by layout position.
     */
    public List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Every row starts unchecked; a null list leaves the flags empty.
     */
    public GoodsSelectAdapter(int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        if (data != null) {
            for (int k = 0; k < data.size(); k++) {
                selectedFlags.add(false);
            }
        }
    }

    // 供点击监听器访问选中状态
    public static List<Boolean> getSelectedFlags(GoodsSelectAdapter adapter) {
        return adapter.selectedFlags;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListData item) {
        // 商品图片
        ImageView ivImg = helper.getView(R.id.iv_img);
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
        // "1" shows the icon at 18sp; any other value hides it at 14sp.
        if (TextUtils.equals("1", item.pricePosiType)) {
            helper.findView(R.id.iv_price_icon).setVisibility(View.VISIBLE);
            tvPrice.setTextSize(18);//18sp
        } else {
            helper.findView(R.id.iv_price_icon).setVisibility(View.GONE);
            tvPrice.setTextSize(14);
        }

        // 使用标签控件展示标题
        TagTextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        tvGoodsName.setText(item.title);
        // 多选
        CheckBox checkBox = helper.getView(R.id.cb_select_all);
        // The listeners receive the holder, not a fixed position, so each click reads the row's
        // position at click time.
        checkBox.setChecked(selectedFlags.get(helper.getLayoutPosition()));
        checkBox.setOnClickListener(new SelectAllClickListener(this, helper));
        // 点击整行选择
        helper.itemView.setOnClickListener(new ItemToggleClickListener(this, helper, checkBox));
    }

    /**
     * Returns goods ids at the true positions, in list order. For flags [true, false, true] it
     * returns the ids of items 0 and 2.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (int k = 0; k < selectedFlags.size(); k++) {
            if (selectedFlags.get(k)) {
                ids.add(getData().get(k).goodsId);
            }
        }
        return ids;
    }

    /**
     * There is no append mode: every call drops all selections and adds one false flag per new
     * item before setList rebinds.
     */
    public void refreshList(List<GoodsListData> data) {
        selectedFlags.clear();
        if (data != null) {
            for (int k = 0; k < data.size(); k++) {
                selectedFlags.add(false);
            }
        }
        setList(data);
    }
}
