/*
 * Lets the user reorder a GoodsSelectAdapter's rows by dragging them up or down, moving the
 * adapter's data list and its selected-flag list together so each flag stays with its item.
 */
package chinatelecom.com.zhibo.camerapush;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.goods.adapter.GoodsSelectAdapter;

import java.util.Collections;

public class IHCallback extends ItemTouchHelper.Callback {

    public GoodsSelectAdapter mAdapter;

    public IHCallback(GoodsSelectAdapter adapter) {
        this.mAdapter = adapter;
    }

    // 定义拖动方向
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 拖动
        final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

        // 滑動的標志
        final int scrollFlag = 0;
        // Only vertical dragging is allowed; a swipe flag of 0 disables swiping.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlag, scrollFlag);
    }

    // 移动到新位置
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();// 获取拖动位置
        int toPosition = target.getAdapterPosition();// 获取目标位置
        // Adjacent swaps carry the item step by step. Example: moving 1 to 3 swaps (1,2), then
        // (2,3), so the item lands at 3 and the two items between shift up one place.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mAdapter.getData(), i, i + 1);
                Collections.swap(GoodsSelectAdapter.getSelectedFlags(mAdapter), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mAdapter.getData(), i, i - 1);
                Collections.swap(GoodsSelectAdapter.getSelectedFlags(mAdapter), i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Left empty because swiping is disabled in getMovementFlags.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
