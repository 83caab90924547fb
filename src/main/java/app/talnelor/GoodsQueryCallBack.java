/*
 * Handles the reply to the goods query sent by ShopListFragment.queryGoods. The returned goods are
 * appended to the fragment's list only when both the header code and the result code equal "0000".
 * Any other code shows the server's reason or description as a toast. onAfter ends the loading
 * indicators and the refresh and load-more animations without checking those codes.
 */
package app.talnelor;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.bean.QueryGoodsBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsQueryCallBack extends OkStringCallBack<OkBaseResponse<QueryGoodsBean>> {
    public final ShopListFragment shopFragment;

    public GoodsQueryCallBack(ShopListFragment fragment) {
        shopFragment = fragment;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        shopFragment.showLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A null response is treated as no server reply and shown as a fixed timeout message;
        // otherwise the exception's own message is shown.
        if (response != null) {
            shopFragment.showToast(e.getMessage());
        } else {
            shopFragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<QueryGoodsBean> response, Exception e) {
        super.onAfter(response, e);
        shopFragment.dismissLoading();
        // Both the refresh and the load-more animation are stopped, since this hook has no record
        // of which one started the query.
        ShopListFragment.getRefreshLayout(shopFragment).finishRefresh();
        ShopListFragment.getRefreshLayout(shopFragment).finishLoadMore();
        ShopListFragment.getLoadingLayout(shopFragment).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(OkBaseResponse<QueryGoodsBean> response, Call call, Response r) {
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                ShopListFragment.appendGoods(shopFragment, response.responseData.data.data.goodsSearchesList);
            } else {
                shopFragment.showToast(response.responseData.resultDesc);
            }
        } else {
            shopFragment.showToast(response.headerInfos.reason);
        }
    }
}
