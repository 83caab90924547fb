/*
 * Shows managed goods rows with a 1-based index, image, sales count, price and commission. Two
 * action buttons change their labels depending on whether the item is listed (goodsRoomStatus) and
 * pushed (recommend). Both buttons are registered as child click views, so the host decides what a
 * tap does from the position and the current labels' state.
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

public class GoodsManageAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {

    public GoodsManageAdapter(int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        // Taps on both action buttons go to the adapter's item-child click callback.
        addChildClickViewIds(R.id.tv_unrecommend, R.id.tv_unline_goods);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListData item) {

        helper.setText(R.id.tv_goods_title, item.title);
        // The index is computed from the layout position at bind time, e.g. the first row shows
        // "1". Rows show a new number only when they are rebound.
        helper.setText(R.id.tv_index, String.valueOf(helper.getLayoutPosition() + 1));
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
        // 根据上架状态展示不同状态
        if (TextUtils.equals("1", item.goodsRoomStatus)) {
            helper.setText(R.id.tv_unline_goods, "下架");
            if (TextUtils.equals("1", item.recommend)) {
                helper.setText(R.id.tv_unrecommend, "取消推送");
            } else {
                helper.setText(R.id.tv_unrecommend, "推送至卡片");
            }
        } else {
            helper.setText(R.id.tv_unline_goods, "上架");
            helper.setText(R.id.tv_unrecommend, "推送并上架");
        }

        // 修改价格和佣金字体格式
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/D-DINExp-Bold.otf");
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceCaption = helper.getView(R.id.tv_brokerage);
        tvPrice.setTypeface(typeface);
        tvPriceCaption.setTypeface(typeface);
        tvPrice.setText(item.original);
        tvPriceCaption.setText(item.brokerage);
        // 价格前图标是否显示
        if (TextUtils.equals("1", item.pricePosiType)) {
            helper.findView(R.id.iv_price_icon).setVisibility(View.VISIBLE);
            tvPrice.setTextSize(18);//18sp
        } else {
            helper.findView(R.id.iv_price_icon).setVisibility(View.GONE);
            tvPrice.setTextSize(14);
        }

    }
}
