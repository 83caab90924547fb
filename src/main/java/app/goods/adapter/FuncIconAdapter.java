/*
 * Binds each FuncIconBean's icon resource and function name into the image and text views held by
 * the nested FuncIconViewHolder.
 */
package app.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import chinatelecom.com.zhibo.bean.FuncIconBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FuncIconAdapter extends BaseQuickAdapter<FuncIconBean, FuncIconAdapter.FuncIconViewHolder> {
    public FuncIconAdapter(int layoutResId, List<FuncIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(FuncIconViewHolder helper, FuncIconBean item) {
        // getIcon supplies a drawable resource id, which setImageResource takes directly.
        helper.iconView.setImageResource(item.getIcon());
        helper.nameView.setText(item.getFuncName());
    }

    public class FuncIconViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView nameView;

        protected FuncIconViewHolder() {
            super(null);
        }
    }
}
