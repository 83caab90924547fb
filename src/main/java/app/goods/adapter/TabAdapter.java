/*
 * Binds operation tabs. Each item's title and subtitle go into the title and description views,
 * and its image is loaded with Glide into the icon view, showing the empty-image placeholder while
 * it loads.
 */
package app.goods.adapter;

import android.widget.ImageView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GetOperationsModelsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<GetOperationsModelsBean.DataBean, BaseViewHolder> {
    public TabAdapter(int layoutResId, List<GetOperationsModelsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetOperationsModelsBean.DataBean item) {
        helper.setText(R.id.tv_tab_title, item.title);
        helper.setText(R.id.tv_desc, item.subtitle);

        ImageView icon = helper.getView(R.id.iv_img);
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(getContext()).load(item.image);
        request.placeholder(R.mipmap.img_empty);
        request.into(icon);
    }
}
