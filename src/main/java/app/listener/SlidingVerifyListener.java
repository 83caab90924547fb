/*
 * Completes the phone-and-SMS login after the slider check passes. The phone is read and must
 * start with "1", then the SMS code is read. Both go to the activity's login with mode "2",
 * followed by a tracked click event. Any rejected input shows a toast and resets the slider, so
 * the user has to slide again.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.weiget.SlidingView;

import app.util.ToastUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class SlidingVerifyListener implements SlidingView.OnVerifyListener {

    public final ZBMainActivity activity;

    public SlidingVerifyListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifySuccess() {
        String phone;
        // Any exception while reading the field becomes the phone toast and a slider reset.
        try {
            phone = activity.phoneEdit.getText().toString();
        } catch (Exception e) {
            activity.showToast("请输入正确的手机号码");
            activity.slidingView.reset();
            return;
        }
        // Only the leading "1" is checked here, not the length.
        if (!phone.startsWith("1")) {
            activity.showToast("请输入正确的手机号码");
            activity.slidingView.reset();
            return;
        }
        // Like the phone read, a failure here resets the slider and aborts before any login.
        String smsCode = null;
        try {
            smsCode = activity.smsEdit.getText().toString();
        } catch (Exception e) {
            activity.slidingView.reset();
            activity.showToast("请输入正确的短信验证码");
            return;
        }

        // The login starts before the tracking block, whose failures are swallowed.
        activity.loginAnchor(phone, smsCode, "2");
        try {
            JSONObject properties = new JSONObject();
            //厅店渠道编码
            properties.put("pit_channel_id", "hg_fw");
            //厅店渠道名称
            properties.put("pit_channel_name", "服务频道");
            //点击或曝光来源位置
            properties.put("pit_location", "位置2");
            //页面元素名称
            properties.put("pit_name", "其他手机登录");
            //页面埋点编码
            properties.put("pit_page_id", "hg_fw_szyyyzbdl");
            //埋点页面名称
            properties.put("pit_page_name", "数字营业员登录");

            //唯一标志号
            properties.put("track_id", "90227363a");
            //当前页面所有者
            properties.put("live_owner", "【实际主播名称】");
            //用户所在省份
            properties.put("di_prov_name", "【实际配置省份】");
            //用户所在地市
            properties.put("di_city_name", "【实际配置市区】");
            //厅店名称
            properties.put("di_pickup_point", "【实际配置厅店名称】");

            SensorsDataAPI.sharedInstance().track("hitEvent", properties);
        } catch (Exception e) {
        }
    }

    @Override
    public void onVerifyFailed() {
        // A failed slide only shows a toast; no login is attempted and nothing is reset here.
        ToastUtils.showToast(activity, "滑动验证失败");
    }
}
