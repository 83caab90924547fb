package app.goods.adapter;

import android.widget.ImageView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GetCategoriesListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Horizontal category chips inside a category row. Click handling is attached from
 * ShopCenterAdapter2.setupCategoryList, not here.
 */
public class CategoryAdapter extends BaseQuickAdapter<GetCategoriesListBean.DataBean.Level2Bean, BaseViewHolder> {

    public CategoryAdapter(int layoutResId, List<GetCategoriesListBean.DataBean.Level2Bean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetCategoriesListBean.DataBean.Level2Bean item) {
        helper.setText(R.id.tv_title, item.title);
        ImageView image = helper.getView(R.id.iv_img);
        e.b.a.f_2 request = e.b.a.k_2.b(getContext()).a(item.image);
        request.a_8(R.mipmap.img_empty);
        request.a(image);
    }
}
