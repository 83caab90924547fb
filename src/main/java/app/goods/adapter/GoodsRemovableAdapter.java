/*
 * Shows goods rows with title, image, sales count, price and commission, and two action buttons
 * that are handled as child clicks by the host. removeItem deletes a row from the adapter's own
 * data list and redraws the whole list.
 */
package app.goods.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CountFormatter;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 可移除商品的适配器
 */
public class GoodsRemovableAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    public GoodsRemovableAdapter(int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        // Taps on either button go to the adapter's item-child click callback.
        addChildClickViewIds(R.id.tv_recommend_and_add, R.id.tv_add_goods);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListData item) {
        helper.setText(R.id.tv_goods_title, item.title);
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
        // The icon shows and the price is drawn at 18sp only when pricePosiType is "1".
        if (TextUtils.equals("1", item.pricePosiType)) {
            helper.findView(R.id.iv_price_icon).setVisibility(View.VISIBLE);
            tvPrice.setTextSize(18);//18sp
        } else {
            helper.findView(R.id.iv_price_icon).setVisibility(View.GONE);
            tvPrice.setTextSize(14);
        }
    }

    /**
     * Positions at or past the end of the data are ignored. Removal works on getData() directly,
     * so the list passed to the constructor or setList is what shrinks.
     */
    public void removeItem(int position) {
        if (position < getData().size()) {
            getData().remove(position);
            // A full rebind is used, so rows move without a removal animation but every row's
            // bound position is refreshed.
            notifyDataSetChanged();
        }
    }
}
