/*
 * Handles the response to a shelf or add request made from the live-streaming goods tab. onBefore
 * shows the fragment's loading view and onAfter hides it. The response is checked in three nested
 * layers: header code, result code, then data code. The first layer that does not match shows its
 * own message as a toast. On full success, a recommend request chains into a recommendation call
 * for the same row. Other requests toast an outcome and then either reload the list or remove the
 * row and update the shop counts.
 */
package app.talnelor;

import android.text.TextUtils;

import chinatelecom.com.zhibo.bean.AnchorGoodsAddBean;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import app.util.BroadcastSender;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsAddCallback extends OkStringCallBack<OkBaseResponse<AnchorGoodsAddBean>> {

    public final LiveStreamingGoodsTabFragment fragment;
    /**
     * When true, a successful response goes on to request recommendation instead of toasting or
     * changing the list.
     */
    public final boolean recommend;
    /**
     * Index of the row in the pre-line adapter at request time; it is used as-is for removeItem
     * and for the recommendation request.
     */
    public final int position;
    public final String goodsId;
    public final String status;
    /**
     * A value of 1 reloads the whole list after success. Any other value removes the row at
     * position from the pre-line adapter. A value of 2 also picks a different toast when status is
     * "1".
     */
    public final int actionType;

    public GoodsAddCallback(LiveStreamingGoodsTabFragment fragment, boolean recommend, int position, String goodsId, String status, int actionType) {
        super();
        this.fragment = fragment;
        this.recommend = recommend;
        this.position = position;
        this.goodsId = goodsId;
        this.status = status;
        this.actionType = actionType;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);

        fragment.showLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);

        // A non-null response means the server answered, so the exception's message is shown. With
        // no response, a fixed timeout message is shown instead.
        if (response != null) {
            fragment.showToast(e.getMessage());
        } else {
            fragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<AnchorGoodsAddBean> response, Exception e) {
        super.onAfter(response, e);

        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(OkBaseResponse<AnchorGoodsAddBean> response, Call call, Response response1) {

        // Each layer's failure shows that layer's own message field: reason for the header,
        // resultDesc for the result, msg for the data.
        if(TextUtils.equals(response.headerInfos.code,"0000")){
            if(TextUtils.equals(response.responseData.resultCode,"0000")) {
                if(TextUtils.equals(response.responseData.data.code,"0")) {
                    if (recommend) {
                        // The follow-up call uses state "1" with the same row index and goods id.
                        fragment.requestProductRecommendation(position, "1", goodsId);
                    } else {
                        // Status "1" shows a listing message, whose wording depends on actionType.
                        // Any other status shows the removal message.
                        if (TextUtils.equals(status, "1")) {
                            if (actionType == 2) {
                                fragment.showToast("已上架，可在宝贝口袋内进行下架");
                            } else {
                                fragment.showToast("上架成功");
                            }
                        } else {
                            fragment.showToast("下架成功");
                        }
                        if (actionType == 1) {
                            LiveStreamingGoodsTabFragment.setRefresh(fragment,true);
                            LiveStreamingGoodsTabFragment.loadGoodsList(fragment,"6");
                        } else {
                            // Any exception thrown in this block is caught and ignored, so the
                            // steps after the failing one do not run and no toast appears.
                            try {
                                LiveStreamingGoodsTabFragment.getPreLineAdapter(fragment).removeItem(position);
                                BroadcastSender.sendOnLineListChanged(fragment.getActivity(), true, 1);

                                // The shop count is static on the fragment class and rises by one
                                // for each moved row. For example, a shop count of 3 and five
                                // pre-line rows become 4 and 4. Those values go to the listener,
                                // the empty view check and the activity.
                                LiveStreamingGoodsTabFragment.setShopCount(LiveStreamingGoodsTabFragment.getShopCount() + 1);
                                if (LiveStreamingGoodsTabFragment.getListener(fragment) != null) {
                                    LiveStreamingGoodsTabFragment.getListener(fragment).onListCountChanged(LiveStreamingGoodsTabFragment.getShopCount(),LiveStreamingGoodsTabFragment.getPreLineAdapter(fragment).getData().size());
                                }
                                LiveStreamingGoodsTabFragment.showEmptyView(fragment,LiveStreamingGoodsTabFragment.getPreLineAdapter(fragment).getData().size() == 0);
                                ((CameraPusherActivity) fragment.getActivity()).updateShopNum(LiveStreamingGoodsTabFragment.getShopCount());
                            } catch (Exception ex) {
                            }
                        }
                    }
                } else {
                    fragment.showToast(response.responseData.data.msg);
                }
            } else {
                fragment.showToast(response.responseData.resultDesc);
            }
        }else {
            fragment.showToast(response.headerInfos.reason);
        }
    }
}
