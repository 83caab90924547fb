/*
 * Handles the response to deleting the selected cart items. On success it unchecks select-all,
 * lowers the goods count, broadcasts the removed ids for the shop, and drops the rows from the
 * adapter. onAfter closes the activity's dialog, and this callback does not open one.
 */
package app.listener;

import android.text.TextUtils;

import app.util.BroadcastSender;
import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.bean.GetCartDetailOperationBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class DeleteCartItemsCallback extends OkStringCallBack<OkBaseResponse<GetCartDetailOperationBean>> {
    public final ShoppingCartActivity activity;
    public final String[] selectedIds;
    public final String shopId;

    public DeleteCartItemsCallback(ShoppingCartActivity activity, String[] selectedIds, String shopId) {
        this.activity = activity;
        this.selectedIds = selectedIds;
        this.shopId = shopId;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
    }

    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (response!=null){
            activity.showToast(e.getMessage());
        }else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<GetCartDetailOperationBean> response, Exception e) {
        super.onAfter(response, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<GetCartDetailOperationBean> response, Call call, Response response1) {
        // Three checks must all pass before anything is removed: the header code is "0000", the
        // response code is "0000", and the data value is "0". Each failed check shows its own
        // message.
        if(TextUtils.equals(response.headerInfos.code, "0000")){
            if(TextUtils.equals(response.responseData.resultCode, "0000")){
                if(TextUtils.equals("0", response.responseData.data.data)) {
                    activity.showToast("删除成功");
                    // Failures in this block are swallowed. If the count text is not a number, the
                    // count update and the broadcast are skipped, but the checkbox has already
                    // been cleared and the adapter rows are still removed below.
                    try {
                        activity.selectAllCheckBox.setChecked(false);
                        int currentGoodsCount = Integer.parseInt(activity.goodsCountText.getText().toString());
                        // For example, a count text of "5" with two selected ids becomes "3".
                        int newGoodsCount = currentGoodsCount - selectedIds.length;
                        activity.goodsCountText.setText(String.valueOf(newGoodsCount));
                        BroadcastSender.sendActionBroadcast(activity, shopId, selectedIds);
                    }catch (Exception ignored){}

                    if (activity.cartAdapter != null){
                        activity.cartAdapter.removeGoodsByIds(selectedIds);
                    }
                    // This check runs after the rows are removed, so an emptied list triggers the
                    // edit button's own click handling.
                    if (activity.goodsList.size() == 0) {
                        activity.editButton.performClick();
                    }
                }else {
                    activity.showToast("删除失败");
                }
            }else {
                activity.showToast(response.responseData.resultDesc);
            }
        }else {
            activity.showToast(response.headerInfos.reason);
        }
    }
}
