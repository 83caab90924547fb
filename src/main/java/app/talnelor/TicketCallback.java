/*
 * Handles the response of a request tied to one row of the live-streaming goods tab. When the
 * header and result codes both equal "0000", tab type 1 sets refresh and reloads the list with
 * "6". Any other tab type removes the row at position from the pre-line adapter and raises the
 * shared shop count by one. The new counts then go to the listener, the empty view and
 * CameraPusherActivity. The whole success handler sits in a try block with an empty catch, so any
 * exception there ends handling with no message.
 */
package app.talnelor;

import android.text.TextUtils;

import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OKTicketBean;

import app.util.BroadcastSender;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class TicketCallback extends OkStringCallBack<OkBaseResponse<OKTicketBean>> {

    public final LiveStreamingGoodsTabFragment fragment;
    /**
     * Index of the row in the pre-line adapter when the request was made; removeItem uses it
     * as-is.
     */
    public final int position;

    public TicketCallback(LiveStreamingGoodsTabFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);

        fragment.showLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);

        // A non-null response shows the exception's message; no response shows a fixed timeout
        // message.
        if (response != null) {
            fragment.showToast(e.getMessage());
        } else {
            fragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OKTicketBean> response, Exception e) {
        super.onAfter(response, e);

        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(OkBaseResponse<OKTicketBean> response, Call call, Response response1) {
        try {
            if (TextUtils.equals(response.headerInfos.code, "0000")) {
                if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                        // The branch depends on the fragment's current tab type, not on a value
                        // stored when the request was made.
                        if (LiveStreamingGoodsTabFragment.getTabType(fragment) == 1) {
                            LiveStreamingGoodsTabFragment.setRefresh(fragment,true);
                            LiveStreamingGoodsTabFragment.loadGoodsList(fragment,"6");
                        } else {
                            LiveStreamingGoodsTabFragment.getPreLineAdapter(fragment).removeItem(position);
                            BroadcastSender.sendOnLineListChanged(fragment.getActivity(), true, 1);

                            // Example: a shop count of 5 with three pre-line rows left after
                            // removal gives 6 for the activity, and 6 and 3 for the listener.
                            LiveStreamingGoodsTabFragment.setShopCount(LiveStreamingGoodsTabFragment.getShopCount() + 1);
                            if (LiveStreamingGoodsTabFragment.getListener(fragment) != null) {
                                LiveStreamingGoodsTabFragment.getListener(fragment).onListCountChanged(LiveStreamingGoodsTabFragment.getShopCount(),LiveStreamingGoodsTabFragment.getPreLineAdapter(fragment).getData().size());
                            }
                            // The empty view appears once the last pre-line row is removed.
                            LiveStreamingGoodsTabFragment.showEmptyView(fragment,LiveStreamingGoodsTabFragment.getPreLineAdapter(fragment).getData().size() == 0);
                            ((CameraPusherActivity) fragment.getActivity()).updateShopNum(LiveStreamingGoodsTabFragment.getShopCount());
                        }
                } else {
                    fragment.showToast(response.responseData.resultDesc);
                }
            }else {
                fragment.showToast(response.headerInfos.reason);
            }
        } catch (Exception ex) {
        }
    }
}
