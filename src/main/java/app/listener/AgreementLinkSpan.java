/*
 * Makes a span of text open the user agreement in WebActivity when tapped, and draws that text in
 * the pink2 color with no underline. The ZBMainActivity it holds both starts the new activity and
 * supplies the color resource.
 */
package app.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.WebActivity;
import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

// 可点击文本，用于处理协议链接的点击事件
@NBSInstrumented
public class AgreementLinkSpan extends ClickableSpan {
    // 持有 ZBMainActivity 引用，用于启动新 Activity
    public final ZBMainActivity activity;

    public AgreementLinkSpan(ZBMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        // 启动 WebActivity 展示协议详情
        Intent intent = new Intent(activity, WebActivity.class);
        // WebActivity receives the page address under the "url" key.
        intent.putExtra("url", "https://www.client.example/images/client/commonupload/2020/7/30/153316/yhxieyizb/index.html");
        activity.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
    // 修改文本绘制样式
    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the default link color and underline first, so the two calls after it must
        // come after it to take effect.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.pink2)); // 设置文本颜色
        ds.setUnderlineText(false); // 去除下划线
    }
}
