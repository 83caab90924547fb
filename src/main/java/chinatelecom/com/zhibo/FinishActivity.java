/*
 * Shows the summary screen after a live broadcast ends. onCreate copies the live time, phone,
 * token, live id and period from the launching Intent into fields, shows the time, records a page
 * view and then sends the whaleLiveStatistic request built from those fields.
 * getTicketForAnchorLogin builds a ticket request from the same phone and token and passes its
 * operateType on to FinishTicketCallback. Both requests read the fields, so they only carry real
 * values once onCreate has copied the extras.
 */
package chinatelecom.com.zhibo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.network.request.OKRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.util.TrackingHelper;
import app.util.AnchorSession;
import app.listener.BackHomeClickListener;
import app.listener.YjfkTicketClickListener;
import app.listener.FenYongTicketClickListener;
import app.listener.ReviewCallback;
import app.listener.FinishTicketCallback;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.net.URLEncoder;
import java.util.HashMap;

@NBSInstrumented
public class FinishActivity extends BaseActivity {

    public TextView timeView;
    public Button finishButton;
    public TextView visitNumView;
    public TextView likeNumView;
    public LinearLayout feedbackLayout;
    public LinearLayout fenrongLayout;

    /**
     * These defaults only last until onCreate, which overwrites each one with its Intent extra; a
     * missing extra leaves the field null.
     */
    public String liveTime = "00:00:00";
    public String phone = "";
    public String token = "";
    public String liveId = "";
    public String period = "";

    /**
     * The header carries the request code, the raw phone as login name and the token. The body
     * carries the shifted account plus liveId and period. The serialized JSON is sent to
     * whaleLiveStatisticUrl, and ReviewCallback is given this activity.
     */
    public void uploadStatistic() {
        OkBaseRequest request = new OKRequest();
        request.getHeaderInfos().code = "whaleLiveStatistic";
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = token;

        // Only the body account goes through ZBMainActivity.shiftPhoneNumber; the header login
        // name keeps the phone exactly as received.
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);

        a_2 apiRequest = b_2.b(ZBApplication.whaleLiveStatisticUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new ReviewCallback(this));
    }


    /**
     * Uses the same header as uploadStatistic but an OKCheckUrlRequest sent to
     * anchorLoginTicketUrl. The body repeats the token as authentication, adds fixed shopId and
     * targetUrl values, and takes encryptUserId from the AnchorSession singleton's avatar.
     * operateType is not sent; it is only handed to the callback.
     */
    public void getTicketForAnchorLogin(int operateType) {
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "getTicketForAnchorLogin";
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("authentication", token);
        request.getContent().put("shopId", "20002");
        request.getContent().put("targetUrl", URLEncoder.encode("0"));
        request.getContent().put("encryptUserId", AnchorSession.getInstance().getAvatar());

        a_2 apiRequest = b_2.b(ZBApplication.anchorLoginTicketUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new FinishTicketCallback(this, operateType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns as the last statement
        // closes it, so the whole of creation is bracketed.
        NBSTraceEngine.startTracing(FinishActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        timeView = findViewById(R.id.finishactivity_time);
        finishButton = findViewById(R.id.finishbutton);
        visitNumView = findViewById(R.id.tv_operateVisitNum);

        feedbackLayout = findViewById(R.id.lay_feedback);
        fenrongLayout = findViewById(R.id.lay_fenrong);
        likeNumView = findViewById(R.id.tv_likeNum);
        // Each listener receives this activity, so the back-home, feedback and fenrong taps act on
        // it.
        finishButton.setOnClickListener(new BackHomeClickListener(this));
        feedbackLayout.setOnClickListener(new YjfkTicketClickListener(this));
        fenrongLayout.setOnClickListener(new FenYongTicketClickListener(this));

        Intent intent = getIntent();
        // Intent extras are read after the views are bound. The next line writes liveTime straight
        // into timeView.
        liveTime = intent.getStringExtra("time");
        phone = intent.getStringExtra("phone");
        token = intent.getStringExtra("token");
        liveId = intent.getStringExtra("liveId");
        period = intent.getStringExtra("period");

        timeView.setText(liveTime);

        HashMap<String,Object> properties = new HashMap<>();
        properties.put("live_id",liveId);
        properties.put("live_time",liveTime);
        properties.put("pageName","直播结束页");
        // The page-view event carries the live id, the live duration and a fixed page name.
        TrackingHelper.trackPageView(properties);

        // setNavigationBarColor exists only from API 21, hence the version check.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }

        // This must stay after the extras are read, because the request is built from the phone,
        // token, liveId and period fields.
        uploadStatistic();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FinishActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FinishActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FinishActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FinishActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FinishActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
