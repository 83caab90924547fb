/*
 * Binds each second-level category to a chip. Its title goes into the text view, and its image is
 * loaded with Glide into the image view, showing the empty-image placeholder while the image
 * loads.
 */
package app.goods.adapter;

import android.widget.ImageView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GetCategoriesListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Horizontal category chips inside a category row. Click handling is attached from
 * ShopListAdapter.setupCategoryList, not here.
 */
public class CategoryAdapter extends BaseQuickAdapter<GetCategoriesListBean.DataBean.Level2Bean, BaseViewHolder> {

    public CategoryAdapter(int layoutResId, List<GetCategoriesListBean.DataBean.Level2Bean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetCategoriesListBean.DataBean.Level2Bean item) {
        // Each chip shows only the title and image; the code used for navigation is read by
        // CategoryItemClickListener on tap.
        helper.setText(R.id.tv_title, item.title);
        ImageView image = helper.getView(R.id.iv_img);
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(getContext()).load(item.image);
        request.placeholder(R.mipmap.img_empty);
        request.into(image);
    }
}
