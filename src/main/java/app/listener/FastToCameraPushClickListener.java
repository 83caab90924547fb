package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.TCFastActivity;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.network.response.OKAnchorActivityListBean;

import app.util.AnchorSession;
import com.evlevio.analytics.android.sdk.SensorsDataAPI;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.d.a.a.a.E;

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
        OKAnchorActivityListBean.AnchorActivityListBean item = TCFastActivity.getActivityAdapter(activity).getSelectItem();
        // With no selection it shows a toast and returns. Every return path still calls
        // onClickEventExit and E.d(v), matching the enter call above.
        if (item == null) {
            activity.showToast("请选择直播活动");
            NBSActionInstrumentation.onClickEventExit();
            E.d(v);
            return;
        }
        // Any analytics exception is swallowed, so a bad property or SDK failure never stops the
        // pusher from opening.
        try {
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
            properties.put("login_account_mobile", TCFastActivity.getPhone(activity));

            SensorsDataAPI.S().d("hitEvent", properties);

        } catch (Exception e) {
        }
        Intent intent = new Intent(activity, CameraPusherActivity.class);
        intent.putExtra("pushUrl", TCFastActivity.getPushUrl(activity));
        intent.putExtra("token", TCFastActivity.getToken(activity));
        intent.putExtra("phone", TCFastActivity.getPhone(activity));
        intent.putExtra("anchorStatus", TCFastActivity.getAnchorStatus(activity));
        intent.putExtra("quickPullUrl", TCFastActivity.getQuickPullUrl(activity));
        intent.putExtra("userSig", TCFastActivity.getUserSig(activity));
        intent.putExtra("anchorRoomId", TCFastActivity.getAnchorRoomId(activity));
        intent.putExtra("allowMike", TCFastActivity.getAllowMike(activity));
        intent.putExtra("notMikeTxt", TCFastActivity.getNotMikeTxt(activity));
        intent.putExtra("nickName", TCFastActivity.getNickName(activity));
        intent.putExtra("avatar", TCFastActivity.getAvatar(activity));
        intent.putExtra("allowUpload", TCFastActivity.getAnchorCode(activity));
        intent.putExtra("vUserId", TCFastActivity.getHostName(activity));
        // "iscommon" is set only when isCommon equals "1". Any other value, including null, leaves
        // the extra absent rather than false.
        if (TextUtils.equals("1", item.isCommon)) {
            intent.putExtra("iscommon", true);
        }
        intent.putExtra("activeCode", item.activeCode);
        intent.putExtra("activeType", item.activeType);
        activity.startActivity(intent);
        // Finished after starting the pusher, so Back does not return to the selection screen.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        E.d(v);
    }
}
