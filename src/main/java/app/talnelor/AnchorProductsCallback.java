/*
 * Handles the anchor product list reply for AddGoodsFragment: it shows loading before the request,
 * toasts on error and, on success, hands responseData.data to AddGoodsFragment.deliverProducts.
 * onAfter clears all the progress UI (the loading indicator, both animations of the fragment's
 * refresh layout, and its loading layout), so it need not know which gesture started the request.
 */
package app.talnelor;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.frament.AddGoodsFragment;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorProductsCallback extends OkStringCallBack<OkBaseResponse<AnchorProductListBean>> {
    private final AddGoodsFragment fragment;

    public AnchorProductsCallback(AddGoodsFragment fragment) {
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
    public void onAfter(OkBaseResponse<AnchorProductListBean> productListBean, Exception error) {
        super.onAfter(productListBean, error);
        fragment.dismissLoading();
        // Both finish calls run because either a pull-to-refresh or a load-more may have started
        // this request.
        AddGoodsFragment.getRefreshLayout(fragment).finishRefresh();
        AddGoodsFragment.getRefreshLayout(fragment).finishLoadMore();
        AddGoodsFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(OkBaseResponse<AnchorProductListBean> productListBean, Call call, Response response) {
        // Data is delivered only when the header code and the result code both equal "0000";
        // otherwise the toast shows headerInfos.reason or responseData.resultDesc, whichever level
        // failed first.
        if (TextUtils.equals(productListBean.headerInfos.code, "0000")) {
            if (TextUtils.equals(productListBean.responseData.resultCode, "0000")) {
                AddGoodsFragment.deliverProducts(fragment, productListBean.responseData.data);
            } else {
                fragment.showToast(productListBean.responseData.resultDesc);
            }
        } else {
            fragment.showToast(productListBean.headerInfos.reason);
        }
    }
}
