/*
 * Logs in again with an account saved in the login history. The stored phone and token are passed
 * to the activity's login with mode "1", and a click event is then recorded for analytics.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.weiget.HistoryBean;

import app.util.HistoryAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class HistoryLoginListener implements HistoryAdapter.OnHistoryActionListener {

    public final ZBMainActivity activity;

    public HistoryLoginListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(HistoryBean data, int position) {
        // The login starts before any tracking, so a tracking failure below cannot stop it.
        activity.loginAnchor(data.phone, data.token, "1");
        // All event properties are fixed literals. JSONObject.put declares JSONException, and any
        // exception from building or sending the event is swallowed.
        try {
            JSONObject properties = new JSONObject();
            //厅店渠道编码
            properties.put("pit_channel_id", "hg_fw");
            //厅店渠道名称
            properties.put("pit_channel_name", "服务频道");
            //点击或曝光来源位置
            properties.put("pit_location", "位置1");
            //页面元素名称
            properties.put("pit_name", "登录");
            //页面埋点编码
            properties.put("pit_page_id", "hg_fw_szyyyzbdl");
            //埋点页面名称
            properties.put("pit_page_name", "数字营业员登录");

            //唯一标志号
            properties.put("track_id", "96840359a");
            //当前页面所有者
            properties.put("live_owner", "");
            //用户所在省份
            properties.put("di_prov_name", "");
            //用户所在地市
            properties.put("di_city_name", "");
            //厅店名称
            properties.put("di_pickup_point", "");

            // Sent under the event name "hitEvent", the same name SlidingVerifyListener uses with
            // its own properties.
            SensorsDataAPI.sharedInstance().track("hitEvent", properties);
        } catch (Exception e) {
        }
    }

}
