/*
 * Binds a title and an icon for each button. The icon is selectedimgId when item.selected is true
 * and normalimgId otherwise, so showing a state change needs the bean updated and the row rebound.
 */
package app.goods.adapter;

import android.widget.ImageView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.MoreBtnBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 更多按钮
 */
public class MoreButtonAdapter extends BaseQuickAdapter<MoreBtnBean, BaseViewHolder> {
    public MoreButtonAdapter(int layoutResId, List<MoreBtnBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MoreBtnBean item) {
        helper.setText(R.id.tv_name, item.title);
        ImageView ivIcon = helper.getView(R.id.iv_more_icon);
        // setImageResource is given a resource id taken straight from the bean.
        if (item.selected) {
            ivIcon.setImageResource(item.selectedimgId);
        } else {
            ivIcon.setImageResource(item.normalimgId);
        }
    }
}
