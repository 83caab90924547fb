/*
 * Handles the operations-models reply for ShopTabAllFragment and starts the goods query that fills
 * the rest of the list. onSuccess sets the fragment's filtered flag and rebuilds its items as two
 * header entries. onAfter dismisses loading and calls loadGoods with empty keywords and the
 * fragment's current sort, brokerage and origin values.
 */
package app.talnelor;

import android.text.TextUtils;

import chinatelecom.com.zhibo.bean.GetOperationsModelsBean;
import chinatelecom.com.zhibo.bean.MultiData;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class OperationsModelsCallback extends OkStringCallBack<OkBaseResponse<GetOperationsModelsBean>> {
    private final ShopTabAllFragment fragment;

    public OperationsModelsCallback(ShopTabAllFragment fragment) {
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
    public void onAfter(OkBaseResponse<GetOperationsModelsBean> operationsModelsBean, Exception error) {
        super.onAfter(operationsModelsBean, error);
        fragment.dismissLoading();
        // The goods request is issued here rather than in onSuccess, so it goes out whatever
        // outcome is passed in; its reply appends goods rows after the entries onSuccess built.
        fragment.loadGoods("", ShopTabAllFragment.getSort(fragment), ShopTabAllFragment.getBrokerage(fragment), ShopTabAllFragment.getGoodsOrigin(fragment));
    }

    @Override
    public void onSuccess(OkBaseResponse<GetOperationsModelsBean> operationsModelsBean, Call call, Response response) {
        if (TextUtils.equals(operationsModelsBean.headerInfos.code, "0000")) {
            if (TextUtils.equals(operationsModelsBean.responseData.resultCode, "0000")) {
                // A list of 3 models sets filtered to true, and a null or empty list sets it to
                // false. This changes FilterScrollListener's show/hide rule and decides whether
                // addGoodsItems adds its empty placeholder.
                if (operationsModelsBean.responseData.data.data != null && operationsModelsBean.responseData.data.data.size() > 0) {
                    ShopTabAllFragment.setFiltered(fragment, true);
                } else {
                    ShopTabAllFragment.setFiltered(fragment, false);
                }
                // Clearing first keeps a repeat load from stacking header entries. The type 1
                // entry carries the models bean, and the type 2 entry follows at position 1, the
                // row FilterScrollListener measures.
                ShopTabAllFragment.getItems(fragment).clear();
                MultiData multiData = new MultiData(1);
                multiData.setGetOperationsModelsBean(operationsModelsBean.responseData.data);
                ShopTabAllFragment.getItems(fragment).add(multiData);
                ShopTabAllFragment.getItems(fragment).add(new MultiData(2));
                ShopTabAllFragment.getAdapter(fragment).setList(ShopTabAllFragment.getItems(fragment));

            } else {
                fragment.showToast(operationsModelsBean.responseData.resultDesc);
            }
        } else {
            fragment.showToast(operationsModelsBean.headerInfos.reason);
        }
    }
}
