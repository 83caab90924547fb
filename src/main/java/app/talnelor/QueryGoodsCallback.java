/*
 * Handles the goods query reply that ShopTabAllFragment.loadGoods requests. onBefore shows loading
 * and onError toasts. onSuccess passes goodsSearchesList through showGoods into addGoodsItems, and
 * onAfter ends the progress UI.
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

public class QueryGoodsCallback extends OkStringCallBack<OkBaseResponse<QueryGoodsBean>> {
    private final ShopTabAllFragment fragment;

    public QueryGoodsCallback(ShopTabAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        fragment.showLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception error) {
        super.onError(call, response, error);
        if (response != null) {
            fragment.showToast(error.getMessage());
        } else {
            fragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<QueryGoodsBean> queryGoodsBean, Exception error) {
        super.onAfter(queryGoodsBean, error);
        fragment.dismissLoading();
        // Refresh and load-more are both finished because loadGoods serves either gesture; the
        // loading layout that loadOperationsModels shows is hidden here, not in
        // OperationsModelsCallback.
        ShopTabAllFragment.getRefreshLayout(fragment).finishRefresh();
        ShopTabAllFragment.getRefreshLayout(fragment).finishLoadMore();
        ShopTabAllFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(OkBaseResponse<QueryGoodsBean> queryGoodsBean, Call call, Response response) {
        // Goods are shown only when the header and result codes both equal "0000"; otherwise the
        // first failing level's reason or resultDesc is toasted and items stay unchanged.
        if (TextUtils.equals(queryGoodsBean.headerInfos.code, "0000")) {
            if (TextUtils.equals(queryGoodsBean.responseData.resultCode, "0000")) {
                ShopTabAllFragment.showGoods(fragment, queryGoodsBean.responseData.data.data.goodsSearchesList);
            } else {
                fragment.showToast(queryGoodsBean.responseData.resultDesc);
            }
        } else {
            fragment.showToast(queryGoodsBean.headerInfos.reason);
        }
    }
}
