/*
 * Handles the reply to ShopListFragment.loadCategories and chains the goods query after it. When
 * both codes are "0000", the category list goes to bindCategories, which clears the list and lays
 * out the leading rows. onAfter then calls queryGoods with an empty keyword and the fragment's
 * category code, sort, brokerage and origin, so goods rows are appended after those rows.
 */
package app.talnelor;

import android.text.TextUtils;

import chinatelecom.com.zhibo.bean.GetCategoriesListBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class ShopListCategoriesCallback extends OkStringCallBack<OkBaseResponse<GetCategoriesListBean>> {

    public final ShopListFragment shopFragment;

    public ShopListCategoriesCallback(ShopListFragment fragment) {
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
        if (response != null) {
            shopFragment.showToast(e.getMessage());
        } else {
            shopFragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<GetCategoriesListBean> response, Exception e) {
        super.onAfter(response, e);
        shopFragment.dismissLoading();
        // The query is issued here rather than in onSuccess, so it does not depend on the codes
        // checked there. With an error code, bindCategories is skipped and the goods are appended
        // to whatever rows the list already held.
        shopFragment.queryGoods("", ShopListFragment.getCategoryCode(shopFragment), ShopListFragment.getSortOrder(shopFragment), ShopListFragment.getBrokerage(shopFragment), ShopListFragment.getGoodsOrigin(shopFragment));
    }

    @Override
    public void onSuccess(OkBaseResponse<GetCategoriesListBean> response, Call call, Response r) {
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                ShopListFragment.appendCategories(shopFragment, response.responseData.data.data);
            } else {
                shopFragment.showToast(response.responseData.resultDesc);
            }
        } else {
            shopFragment.showToast(response.headerInfos.reason);
        }
    }
}
