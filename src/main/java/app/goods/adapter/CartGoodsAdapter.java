/*
 * Shows goods rows with title, image, sales count, price and commission, plus a cart button whose
 * label, selected state and colour follow each item's selectionCartStatus. The button is
 * registered as a child click view, so taps on it reach the host's child click listener with the
 * row position. updateCartStatus rewrites the status of the items it matches and then redraws the
 * list, so every button reflects the new value.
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
 * 带加选品车按钮的商品列表适配器
 */
public class CartGoodsAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    public CartGoodsAdapter(int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        // Routes taps on tv_add_btn to BaseQuickAdapter's item-child click callback rather than to
        // the row click.
        addChildClickViewIds(R.id.tv_add_btn);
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
            tvPrice.setTextSize(18);
        } else {
            helper.findView(R.id.iv_price_icon).setVisibility(View.GONE);
            tvPrice.setTextSize(14);
        }
        helper.setText(R.id.tv_brokerage, item.brokerage);
    }

    /**
     * Each item whose goodsId is in goodsIds (matched with equals) gets "1" if newStatus is "1",
     * and "0" for any other newStatus, including null. Items not in goodsIds are left as they are.
     * The scan checks every item against the whole id list.
     */
    public void updateCartStatus(String newStatus, List<String> goodsIds) {
        for (int k = 0; k < getData().size(); k++) {
            if(goodsIds.contains(getData().get(k).goodsId)) {
                if (TextUtils.equals("1", newStatus)) {
                    getData().get(k).selectionCartStatus = "1";
                } else {
                    getData().get(k).selectionCartStatus = "0";
                }
            }
        }
        // Rebinds all rows so each cart button redraws from its updated status.
        notifyDataSetChanged();
    }
}
