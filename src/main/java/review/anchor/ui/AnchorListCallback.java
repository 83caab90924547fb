/*
 * Handles the reply to one anchor list page request for AnchorListActivity, either replacing the
 * list on a refresh or appending to it for the next page, as the append flag chooses. onBefore
 * shows the loading dialog, then onSuccess or onError runs, and onAfter closes the dialog and
 * stops the swipe refresh spinner. On success it updates the activity's list, the adapter, the
 * count label and the hasMore flag that the scroll listener checks before it asks for more.
 */
package review.anchor.ui;

import android.text.TextUtils;

import chinatelecom.com.review.AnchorListActivity;
import chinatelecom.com.review.AnchorLiveList;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorListCallback extends OkStringCallBack<OkBaseResponse<AnchorLiveList>> {

  public final AnchorListActivity activity;
  public final boolean append;

  public AnchorListCallback(AnchorListActivity activity, boolean append) {
    this.activity = activity;
    this.append = append;
  }

  @Override public void onBefore(e.g.a.g.d_2 params) {
    super.onBefore(params);
    activity.showDialog();
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    // loadAnchors(true) moved to the next page before sending; a failed page is asked again next time.
    if (append) activity.pageIndex--;
    if (response != null) {
      activity.showToast(e.getMessage());
    } else {
      activity.showToast("请求服务器超时");
    }
  }

  @Override public void onAfter(OkBaseResponse<AnchorLiveList> okBaseResponse, Exception e) {
    super.onAfter(okBaseResponse, e);
    activity.closeDialog();
    AnchorListActivity.getRefreshLayout(activity).setRefreshing(false);
  }

  @Override
  public void onSuccess(OkBaseResponse<AnchorLiveList> s, Call call, Response response) {
    // Both codes must be "0000": the header code first, then resultCode inside responseData. Any
    // other header code shows the header's reason instead.
    if (TextUtils.equals(s.headerInfos.code, "0000")) {
      if (TextUtils.equals(s.responseData.resultCode, "0000")) {
        if (!append) {
          AnchorListActivity.getAnchorList(activity).clear();
        }
        AnchorListActivity.getAnchorList(activity).addAll(s.responseData.data.liveList);
        // setItems clears the adapter's own list and copies these entries into it, so the adapter
        // does not hold the activity's list itself.
        AnchorListActivity.getAdapter(activity).setItems(AnchorListActivity.getAnchorList(activity));
        // The label counts every entry loaded so far, so two full pages of 10 give "20场直播".
        AnchorListActivity.getMaxCountView(activity).setText(AnchorListActivity.getAnchorList(activity).size() + "场直播");
        // A page shorter than the page size counts as the last one. With a page size of 10, 7
        // entries set hasMore to false and show the footer. Exactly 10 keep hasMore true and hide
        // the footer, so one more request, which may come back empty, can follow.
        if (s.responseData.data.liveList.size() < AnchorListActivity.getPageSize(activity)) {
          AnchorListActivity.setHasMore(activity, false);
          AnchorListActivity.getAdapter(activity).setFooterHidden(false);
        } else {
          AnchorListActivity.setHasMore(activity, true);
          AnchorListActivity.getAdapter(activity).setFooterHidden(true);
        }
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
