/*
 * Shows the statistics of one live session. onCreate reads the session bean and credentials from
 * the launching intent and binds the six count views, the title, the retry text and the data
 * layout. It then attaches the back, retry and finish listeners and calls loadStatistics.
 * loadStatistics builds a whaleLiveStatistic request from those values and passes a
 * ReviewDataCallback bound to this activity. The static accessors and setReview let those helper
 * classes reach the views and store the resulting ReviewBean. Each lifecycle override wraps its
 * super call with NBS instrumentation calls.
 */
package chinatelecom.com.review;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import e.g.a.g.j_2;

import review.anchor.ui.DataBackClickListener;
import review.anchor.ui.DataDismissClickListener;
import review.anchor.ui.DataRetryClickListener;
import review.anchor.ui.ReviewDataCallback;

@NBSInstrumented
public class AnchorDataActivity extends BaseActivity {
    /**
     * Session being reported, taken from the "data" extra; it must be present before
     * loadStatistics runs, because that method reads its liveId and period.
     */
    public AnchorLiveListBean liveBean;
    /**
     * Null until setReview stores a value; no code in this class assigns it directly.
     */
    public ReviewBean review;
    public TextView viewerCountView;
    public TextView shareCountView;
    public TextView goodsCountView;
    public TextView likeCountView;
    public TextView bulletCountView;
    public TextView orderCountView;
    public TextView titleView;
    public Button finishButton;
    public LinearLayout dataLayout;
    public TextView retryView;
    /**
     * Login phone and token from the intent extras. They become the request's login name and
     * token, and the phone, passed through ZBMainActivity.shiftPhoneNumber, becomes its account
     * field.
     */
    public String phone;
    public String token;

    // Static accessors used by the listener and callback classes.
    public static TextView getRetryView(AnchorDataActivity activity) {
        return activity.retryView;
    }

    public static LinearLayout getDataLayout(AnchorDataActivity activity) {
        return activity.dataLayout;
    }

    public static ReviewBean getReview(AnchorDataActivity activity) {
        return activity.review;
    }

    public static TextView getViewerCountView(AnchorDataActivity activity) {
        return activity.viewerCountView;
    }

    public static TextView getShareCountView(AnchorDataActivity activity) {
        return activity.shareCountView;
    }

    public static TextView getGoodsCountView(AnchorDataActivity activity) {
        return activity.goodsCountView;
    }

    public static TextView getLikeCountView(AnchorDataActivity activity) {
        return activity.likeCountView;
    }

    public static TextView getBulletCountView(AnchorDataActivity activity) {
        return activity.bulletCountView;
    }

    public static TextView getOrderCountView(AnchorDataActivity activity) {
        return activity.orderCountView;
    }

    public static TextView getTitleView(AnchorDataActivity activity) {
        return activity.titleView;
    }

    /**
     * Stores the bean and returns that same reference, so a caller can assign and use the value in
     * one expression.
     */
    public static ReviewBean setReview(AnchorDataActivity activity, ReviewBean review) {
        activity.review = review;
        return review;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AnchorDataActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_data);

        // Extras are read before any view work because loadStatistics, called at the end of
        // onCreate, needs liveBean, phone and token.
        liveBean = (AnchorLiveListBean) getIntent().getSerializableExtra("data");
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");

        viewerCountView = (TextView) findViewById(R.id.anchor_data1);
        shareCountView = (TextView) findViewById(R.id.anchor_data2);
        goodsCountView = (TextView) findViewById(R.id.anchor_data3);
        likeCountView = (TextView) findViewById(R.id.anchor_data4);
        bulletCountView = (TextView) findViewById(R.id.anchor_data5);
        orderCountView = (TextView) findViewById(R.id.anchor_data6);
        finishButton = (Button) findViewById(R.id.finishbutton);
        dataLayout = (LinearLayout) findViewById(R.id.datalayout);
        // back is inherited from BaseActivity, not declared in this class.
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new DataBackClickListener(this));
        titleView = (TextView) findViewById(R.id.anchordata_title);
        retryView = (TextView) findViewById(R.id.retry);
        retryView.setOnClickListener(new DataRetryClickListener(this));
        finishButton.setOnClickListener(new DataDismissClickListener(this));

        // setNavigationBarColor exists only from API 21, and the window must draw system bar
        // backgrounds for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }

        // Runs after every view field is assigned, so no accessor can return an unassigned view
        // once the request has been issued.
        loadStatistics();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Public so it can be run again for the same session; each call builds a fresh request from
     * the current phone, token and liveBean.
     */
    public void loadStatistics() {
        OkBaseRequest request = new OKRequest();
        request.getHeaderInfos().code = "whaleLiveStatistic";
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("liveId", liveBean.liveId);
        request.getContent().put("period", liveBean.period);
        e.g.a.g.a_2 apiRequest = e.g.a.b_2.b(ZBApplication.whaleLiveStatisticUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new ReviewDataCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The NBS calls record the event first; the key is still passed to the superclass
        // unchanged, so default key handling is kept.
        NBSActionInstrumentation.onKeyDownAction(keyCode, AnchorDataActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AnchorDataActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AnchorDataActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AnchorDataActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AnchorDataActivity.class.getName());
        super.onStop();
    }
}
