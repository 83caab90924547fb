package app.goods.adapter;

import android.widget.ImageView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GetOperationsModelsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Binds the title, subtitle and image of each operation model entry. Click handling is not set
 * here.
 */
public class TabAdapter extends BaseQuickAdapter<GetOperationsModelsBean.DataBean, BaseViewHolder> {
    public TabAdapter(int layoutResId, List<GetOperationsModelsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetOperationsModelsBean.DataBean item) {
        helper.setText(R.id.tv_tab_title, item.title);
        helper.setText(R.id.tv_desc, item.subtitle);

        ImageView icon = helper.getView(R.id.iv_img);
        e.b.a.f_2 request = e.b.a.k_2.b(getContext()).a(item.image);
        request.a_8(R.mipmap.img_empty);
        request.a(icon);
    }
}
