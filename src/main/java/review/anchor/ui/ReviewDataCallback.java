/*
 * Handles the reply to the statistics request for one live session on AnchorDataActivity. onBefore
 * hides the retry view and shows the loading dialog, and onAfter closes the dialog. onError shows
 * a toast, reveals the retry view and hides the data layout, so the user can ask again. On success
 * it stores the returned review on the activity and fills the count and title views from it.
 */
package review.anchor.ui;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.review.AnchorDataActivity;
import chinatelecom.com.review.ReviewBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import okhttp3.Call;
import okhttp3.Response;

public class ReviewDataCallback extends OkStringCallBack<OkBaseResponse<ReviewBean>> {
  public final AnchorDataActivity activity;

  public ReviewDataCallback(AnchorDataActivity activity) {
    this.activity = activity;
  }

  @Override public void onBefore(e.g.a.g.d_2 params) {
    super.onBefore(params);
    // Hiding the retry view first means a retry does not leave it showing while the new request is
    // running.
    AnchorDataActivity.getRetryView(activity).setVisibility(View.GONE);
    activity.showDialog();
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    // With no response at all, a fixed timeout message is shown in place of the exception's
    // message.
    if (response != null) {
      activity.showToast(e.getMessage());
    } else {
      activity.showToast("请求服务器超时");
    }
    AnchorDataActivity.getRetryView(activity).setVisibility(View.VISIBLE);
    AnchorDataActivity.getDataLayout(activity).setVisibility(View.GONE);
  }

  @Override public void onAfter(OkBaseResponse<ReviewBean> okBaseResponse, Exception e) {
    super.onAfter(okBaseResponse, e);
    activity.closeDialog();
  }

  @Override public void onSuccess(OkBaseResponse<ReviewBean> s, Call call, Response response) {
    if (TextUtils.equals(s.headerInfos.code, "0000")) {
      // The data layout is shown once the header code is "0000". If resultCode then fails, the
      // views keep whatever values they had before.
      AnchorDataActivity.getDataLayout(activity).setVisibility(View.VISIBLE);
      if (TextUtils.equals(s.responseData.resultCode, "0000")) {
        AnchorDataActivity.setReview(activity, s.responseData.data);
        AnchorDataActivity.getViewerCountView(activity).setText(AnchorDataActivity.getReview(activity).operateVisitNum);
        AnchorDataActivity.getShareCountView(activity).setText(AnchorDataActivity.getReview(activity).shareNum);
        AnchorDataActivity.getGoodsCountView(activity).setText(AnchorDataActivity.getReview(activity).goodsNum);
        AnchorDataActivity.getLikeCountView(activity).setText(AnchorDataActivity.getReview(activity).likeNum);
        AnchorDataActivity.getBulletCountView(activity).setText(AnchorDataActivity.getReview(activity).bulletNum);
        // An empty or null orderNum shows "0". The other counts are set exactly as returned.
        AnchorDataActivity.getOrderCountView(activity).setText(
            TextUtils.isEmpty(AnchorDataActivity.getReview(activity).orderNum) ? "0"
                : AnchorDataActivity.getReview(activity).orderNum);
        AnchorDataActivity.getTitleView(activity).setText(AnchorDataActivity.getReview(activity).title);
      } else if (TextUtils.equals(s.responseData.resultCode, "X104") || TextUtils
          .equals(s.responseData.resultCode, "X201")) {
        activity.showToast(s.responseData.resultDesc);
      } else {
        activity.showToast(s.responseData.resultDesc);
      }
    } else {
      activity.showToast(s.headerInfos.reason);
    }
  }
}
