/*
 * Relays item counts reported by a goods tab fragment into the goods dialog's tab titles: a
 * shop-only change rewrites the first title, and a combined report rewrites both.
 */
package app.dialog;

import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

public class TabCountForwarder implements LiveStreamingGoodsTabFragment.GoodsCountListener {

    public final TalneLorDialogFragment goodsDialog;

    public TabCountForwarder(TalneLorDialogFragment goodsDialog) {
        this.goodsDialog = goodsDialog;
    }

    @Override
    public void onShopCountChanged(int count) {
        goodsDialog.setFirstTabCount(count);
    }

    @Override
    public void onListCountChanged(int shopCount, int listCount) {
        goodsDialog.setTabCounts(shopCount, listCount);
    }
}
