/*
 * Binds goods items into grid cells showing an image and a price.
 */
package app.goods.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class GoodsGridAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    public GoodsGridAdapter(int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView img=helper.getView(R.id.iv_goods_img);
        TextView tv=helper.getView(R.id.tv_price);
        // The typeface is loaded from assets on every bind.
        Typeface typeface=Typeface.createFromAsset(getContext().getAssets(),"fonts/D-DINExp-Bold.otf");
        tv.setTypeface(typeface);
        // When pricePosiType is "1" the price gets a leading yuan sign, e.g. original "19.9" shows
        // as "￥19.9"; any other value, null included, shows original as it is.
        if(TextUtils.equals("1",item.pricePosiType)){
            tv.setText("￥"+item.original);
        }else {
            tv.setText(item.original);
        }
        RequestBuilder glide = Glide.with(getContext()).load(item.image);
        // The img_empty placeholder shows while the image loads; it is set on the builder before
        // into() starts the request.
        glide.placeholder(R.mipmap.img_empty);
        glide.into(img);
    }
}
