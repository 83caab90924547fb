/*
 * Holds two shared goods lists in one lazily created instance. mergeGoods grows the main list
 * without duplicates, and setPendingGoods replaces the pending list as a whole. The getters hand
 * out the live lists, so changes made through them alter the cache.
 */
package app.util;

import chinatelecom.com.zhibo.bean.GoodsListData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class GoodsCache {
    public static GoodsCache instance;
    public List<GoodsListData> goodsList = new ArrayList<>();
    public List<GoodsListData> pendingGoods = new ArrayList<>();

    public static GoodsCache getInstance() {
        if (instance == null) {
            instance = new GoodsCache();
        }
        return instance;
    }

    public List<GoodsListData> getGoodsList() {
        return goodsList;
    }
    public List<GoodsListData> getPendingGoods() {
        return pendingGoods;
    }
    public void clearGoodsList() {
        goodsList.clear();
    }
    /**
     * Puts the old items, then the new ones, into a LinkedHashSet, which keeps the existing order
     * and drops duplicates by GoodsListData's equals and hashCode. It returns the drop count, e.g.
     * 3 old plus 4 new with 2 repeats gives 7 minus 5, so 2. Null returns 0 and leaves the list
     * unchanged.
     */
    public int mergeGoods(List<GoodsListData> add) {
        if(add == null) return 0;
        int sum = goodsList.size() + add.size();
        LinkedHashSet<GoodsListData> set = new LinkedHashSet<>();
        set.addAll(goodsList);
        set.addAll(add);
        int diff = sum - set.size();
        goodsList.clear();
        goodsList.addAll(set);
        return diff;
    }
    public void setPendingGoods(List<GoodsListData> pending) {
        // Null keeps the old pending items, while an empty list clears them.
        if(pending == null) return;
        pendingGoods.clear();
        pendingGoods.addAll(pending);
    }
}
