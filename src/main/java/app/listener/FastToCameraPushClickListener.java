/*
 * Handles the confirm click on the live-activity selection screen. It reads the item selected in
 * the activity adapter and reports a "hitEvent" analytics event built from that item, the
 * AnchorSession singleton and the activity's phone. It then starts CameraPusherActivity with the
 * anchor's session values plus the item's activity code and type, and finishes the current screen.
 * Exceptions while building or sending the analytics event are caught, so they do not stop the
 * navigation.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.TCFastActivity;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.network.response.OKAnchorActivityListBean;

import app.util.AnchorSession;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

@NBSInstrumented
public class FastToCameraPushClickListener implements android.view.View.OnClickListener {
    public final TCFastActivity activity;

    public FastToCameraPushClickListener(TCFastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OKAnchorActivityListBean.AnchorActivityListBean item = activity.activityAdapter.getSelectItem();
        // With no selection it shows a toast and returns. Every return path still calls
        // onClickEventExit and SensorsDataAutoTrackHelper.trackViewOnClick(v), matching the enter call above.
        if (item == null) {
            activity.showToast("请选择直播活动");
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        try {
            // Keys and values go to the event as they are: page_flag carries the selected item's
            // title, the session getters fill four keys, and the rest are fixed strings.
            JSONObject properties = new JSONObject();

            properties.put("pit_channel_id", "hg_fw");
            properties.put("pit_channel_name", "服务频道");
            properties.put("pit_location", "位置1");
            properties.put("pit_name", "确定");
            properties.put("pit_page_id", "hg_fw_szyyyzbhdxz");
            properties.put("pit_page_name", "数字营业员直播活动选择");
            properties.put("track_id", "21831993a");
            properties.put("page_flag", item.activeTitle);
            properties.put("live_owner", AnchorSession.getInstance().getRoomId());
            properties.put("di_prov_name", AnchorSession.getInstance().getName());
            properties.put("di_city_name", AnchorSession.getInstance().getToken());
            properties.put("di_pickup_point", AnchorSession.getInstance().getUserId());
            properties.put("login_account_mobile", activity.phone);

            SensorsDataAPI.sharedInstance().track("hitEvent", properties);

        } catch (Exception e) {
        }
        // Each session value is copied from a TCFastActivity field into an extra under a fixed
        // key, and the receiving activity has to use the same keys.
        Intent intent = new Intent(activity, CameraPusherActivity.class);
        intent.putExtra("pushUrl", activity.pushUrl);
        intent.putExtra("token", activity.token);
        intent.putExtra("phone", activity.phone);
        intent.putExtra("anchorStatus", activity.anchorStatus);
        intent.putExtra("quickPullUrl", activity.quickPullUrl);
        intent.putExtra("userSig", activity.userSig);
        intent.putExtra("anchorRoomId", activity.anchorRoomId);
        intent.putExtra("allowMike", activity.allowMike);
        intent.putExtra("notMikeTxt", activity.notMikeTxt);
        intent.putExtra("nickName", activity.nickName);
        intent.putExtra("avatar", activity.avatar);
        intent.putExtra("allowUpload", activity.allowUpload);
        intent.putExtra("vUserId", activity.vUserId);
        // iscommon is added only when isCommon equals "1", so any other value, null included,
        // leaves the extra absent instead of setting it to false.
        if (TextUtils.equals("1", item.isCommon)) {
            intent.putExtra("iscommon", true);
        }
        intent.putExtra("activeCode", item.activeCode);
        intent.putExtra("activeType", item.activeType);
        activity.startActivity(intent);
        // finish() removes this selection screen from the back stack, so going back from the
        // pusher does not return here.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
