/*
 * Handles the reply to adding goods to the live room from the add-goods screen. It shows the
 * progress dialog around the request and turns errors into toasts. On full success it chooses a
 * message by checking the pending goods against the requested ids. It then resets the current cart
 * page, sets the goods count to zero and broadcasts that the online list changed.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.LiveingAddGoodsActivity;
import chinatelecom.com.zhibo.bean.AnchorGoodsAddBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import java.util.Arrays;
import java.util.List;

import app.talnelor.LivingAddGoodsFragment;
import app.util.BroadcastSender;
import app.util.GoodsCache;
import e.g.a.g.d_2;
import okhttp3.Call;
import okhttp3.Response;

public class GoodsAddCallback extends OkStringCallBack<OkBaseResponse<AnchorGoodsAddBean>> {
    public final LiveingAddGoodsActivity activity;
    /**
     * The ids sent in the request, used here only for comparison with the pending goods.
     */
    public final String[] goodsIds;

    public GoodsAddCallback(LiveingAddGoodsActivity activity, String[] itemIds) {
        this.activity = activity;
        this.goodsIds = itemIds;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<AnchorGoodsAddBean> response, Exception e) {
        super.onAfter(response, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<AnchorGoodsAddBean> response, Call call, Response response2) {
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                //"0"上架成功
                if (TextUtils.equals(response.responseData.data.code, "0")) {
                    String message = "上架成功";
                    // A match needs both the id in the list and room status "1", and the loop
                    // stops at the first match; e.g. ids {a, b} with pending a at status "1" gives
                    // the filtered-duplicates message, while pending a at status "0" keeps the
                    // success text.
                    List<String> list = Arrays.asList(goodsIds);
                    List<GoodsListData> pendingGoods = GoodsCache.getInstance().getPendingGoods();
                    for (GoodsListData goodsListData : pendingGoods) {
                        if (list.contains(goodsListData.goodsId) && TextUtils.equals("1", goodsListData.goodsRoomStatus)) {
                            message = "已过滤重复商品";
                            break;
                        }
                    }
                    activity.showToast(message);
                    // The current ViewPager page is cast to LivingAddGoodsFragment, so every cart page
                    // must be that type.
                    LivingAddGoodsFragment current = activity.cartPages.get(activity.viewPager.getCurrentItem());
                    current.resetGoods();
                    activity.goodsNumText.setText("0");
                    BroadcastSender.sendOnLineListChanged(activity, false, 1);
                } else {
                    // A data code other than "0" shows the server's data.msg.
                    activity.showToast(response.responseData.data.msg);
                }
            } else {
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.showToast(response.headerInfos.reason);
        }
    }
}
