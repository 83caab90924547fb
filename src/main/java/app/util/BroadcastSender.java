/*
 * Sends in-process broadcasts through LocalBroadcastManager. One action reports shopping-cart list
 * changes and carries an action type and goods ids. The other reports online-list changes and
 * carries a lazy-refresh flag and a count.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;

public class BroadcastSender {
    public static void sendActionBroadcast(Context mContext, String actionType, ArrayList<String> goodsId) {
        Intent intent = new Intent();
        intent.putExtra("actionType", actionType);
        intent.setAction("shop_cart_list_changed");
        intent.putStringArrayListExtra("goodsId", goodsId);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public static void sendActionBroadcast(Context mContext, String actionType, String[] goodsId) {
        // Copies the array into an ArrayList because the list overload needs one for
        // putStringArrayListExtra; an empty array gives an empty extra.
        ArrayList<String> idList = new ArrayList();
        idList.addAll(Arrays.asList(goodsId));
        sendActionBroadcast(mContext, actionType, idList);
    }

    public static void sendOnLineListChanged(Context context, boolean lazyRefresh, int newCount) {
        Intent intent = new Intent();
        intent.setAction("on_line_list_changed");
        intent.putExtra("lazyRefresh", lazyRefresh);
        // The count is stored under the extra key "type", so receivers read it from there.
        intent.putExtra("type", newCount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
