/*
 * Receives the product-list response for LivingAddGoodsFragment.loadGoods. onBefore shows the
 * loading view. onAfter hides it, ends both the refresh and load-more indicators, and hides the
 * list's loading layout. A success hands the data to showProductList; a network error or a
 * non-matching code decrements page to undo the step made in loadGoods.
 */
package app.talnelor;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加商品数据回调
 */
public class ProductListCallback extends OkStringCallBack<OkBaseResponse<AnchorProductListBean>> {

    public final LivingAddGoodsFragment fragment;

    public ProductListCallback(LivingAddGoodsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);

        fragment.showLoading();
    }

    /**
     * Every failure steps page back, so the next load-more asks for the failed page again.
     */
    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // If the failed load was a refresh, page drops from 1 to 0, so the next load-more asks for
        // page 1.
        fragment.page--;
        if (response != null) {
            fragment.showToast(e.getMessage());
        } else {
            fragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<AnchorProductListBean> response, Exception e) {
        super.onAfter(response, e);

        fragment.dismissLoading();
        // Both indicators are finished because this callback serves refreshes and load-mores
        // alike.
        LivingAddGoodsFragment.getRefreshLayout(fragment).finishRefresh();
        LivingAddGoodsFragment.getRefreshLayout(fragment).finishLoadMore();
        LivingAddGoodsFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(OkBaseResponse<AnchorProductListBean> response, Call call, Response response1) {
        // The header code is checked before the result code, and each failing layer shows its own
        // message.
        if(TextUtils.equals(response.headerInfos.code,"0000")){
            if(TextUtils.equals(response.responseData.resultCode,"0000")){
                LivingAddGoodsFragment.applyProductList(fragment,response.responseData.data);
            }else {
                fragment.page--;
                fragment.showToast(response.responseData.resultDesc);
            }
        }else {
            fragment.page--;
            fragment.showToast(response.headerInfos.reason);
        }
    }

}
