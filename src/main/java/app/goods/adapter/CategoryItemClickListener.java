/*
 * Opens ClassificationActivity for a tapped category chip. It passes the owning ShopListAdapter's
 * first-level code as "level1" and the chip's own code and title as "level2" and "title".
 */
package app.goods.adapter;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.zhibo.ClassificationActivity;
import chinatelecom.com.zhibo.bean.GetCategoriesListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CategoryItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    private final ShopListAdapter owner;

    CategoryItemClickListener(ShopListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because setupCategoryList attaches this listener to a CategoryAdapter,
        // whose data are Level2Bean items.
        GetCategoriesListBean.DataBean.Level2Bean bean = (GetCategoriesListBean.DataBean.Level2Bean) adapter.getData().get(position);
        Intent intent = new Intent(owner.getContext(), ClassificationActivity.class);
        intent.putExtra("level1", owner.level1Code);
        intent.putExtra("level2", bean.code);
        intent.putExtra("title", bean.title);
        owner.getContext().startActivity(intent);
    }
}
