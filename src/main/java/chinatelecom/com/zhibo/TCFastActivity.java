/*
 * Screen where an anchor picks a live activity. It reads login and room details from the launching
 * intent, loads the anchor's activity list into a RecyclerView, and wires the list, back button,
 * finish button, share area and phone row to listener classes that hold this activity. Requests
 * are OKCheckUrlRequest objects whose account field is the phone passed through shiftCharacters.
 * loadActivityList runs in onCreate, while requestTicket is public and not called within this
 * class. A page-view analytics event is sent once in onCreate, and a touch outside the shadow
 * popup hides it.
 */
package chinatelecom.com.zhibo;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.camerapush.ActivityListAdapter;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lihang.ShadowLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.listener.ActivityItemClickListener;
import app.listener.AnchorActivityListCallback;
import app.listener.FastFenYongClickListener;
import app.listener.FastToCameraPushClickListener;
import app.listener.FastToMainClickListener;
import app.listener.FastShowActivityListClickListener;
import app.listener.TicketCallback;
import app.util.AnchorSession;
import app.util.Logger;
import app.util.ToastUtils;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.net.URLEncoder;

import org.json.JSONObject;

@NBSInstrumented
public class TCFastActivity extends BaseActivity {

    public RecyclerView actList;
    public ImageView backImage;
    public TextView actNameText;
    public Button finishButton;
    public RelativeLayout phoneLayout;
    public ActivityListAdapter activityAdapter;
    public ShadowLayout shadowLayout;
    public LinearLayout shareLayout;

    /**
     * Copied from intent extras in onCreate; a missing extra leaves its field null.
     */
    public String pushUrl, phone, token, userSig, allowUpload;
    public String quickPullUrl, anchorRoomId, allowMike, notMikeTxt, nickName, avatar, vUserId, anchorStatus;

    /**
     * Adds 2 to the code of every character, so "13" becomes "35" and "a" becomes "c". Null or
     * empty input gives an empty string. The (char) cast wraps any value past 0xFFFF around to the
     * start of the range.
     */
    public static String shiftCharacters(String content) {
        if (!TextUtils.isEmpty(content)) {
            //目前帐号规律运用+2的方式
            final char[] arrChar = content.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arrChar.length; i++) {
                char c = (char) (arrChar[i] + 2);
                sb.append(c);
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(TCFastActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_main);
        pushUrl = getIntent().getStringExtra("pushUrl");
        phone = getIntent().getStringExtra("phone");
        quickPullUrl = getIntent().getStringExtra("quickPullUrl");

        userSig = getIntent().getStringExtra("userSig");
        anchorRoomId = getIntent().getStringExtra("anchorRoomId");
        allowMike = getIntent().getStringExtra("allowMike");
        notMikeTxt = getIntent().getStringExtra("notMikeTxt");
        nickName = getIntent().getStringExtra("nickName");
        avatar = getIntent().getStringExtra("avatar");
        token = getIntent().getStringExtra("token");
        anchorStatus = getIntent().getStringExtra("anchorStatus");
        allowUpload = getIntent().getStringExtra("allowUpload");
        vUserId = getIntent().getStringExtra("vUserId");
        actList = findViewById(R.id.act_list);
        backImage = findViewById(R.id.iv_back);
        finishButton = findViewById(R.id.finishbutton);
        actNameText = findViewById(R.id.tv_act_name);
        shadowLayout = findViewById(R.id.lay_shadow);
        shareLayout = findViewById(R.id.lay_fenyong);
        phoneLayout = findViewById(R.id.phonenumberlayout);
        // The adapter and all click listeners are attached before loadActivityList sends its
        // request.
        activityAdapter = new ActivityListAdapter();
        actList.setLayoutManager(new LinearLayoutManager(this));
        actList.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new ActivityItemClickListener(this));
        shareLayout.setOnClickListener(new FastFenYongClickListener(this));
        backImage.setOnClickListener(new FastToMainClickListener(this));
        finishButton.setOnClickListener(new FastToCameraPushClickListener(this));
        phoneLayout.setOnClickListener(new FastShowActivityListClickListener(this));
        loadActivityList();
        // A failure while building or sending the analytics event is swallowed, so it cannot stop
        // onCreate. If any put throws, track is skipped.
        try {
            JSONObject pageObj = new JSONObject();
            pageObj.put("pit_page_id", "hg_fw_szyyyzbhdxz");
            pageObj.put("pit_page_name", "数字营业员直播活动选择");
            pageObj.put("track_id", "42778397a");
            pageObj.put("pit_channel_id", "hg_fw");
            pageObj.put("pit_channel_name", "服务频道");
            pageObj.put("live_owner", AnchorSession.getInstance().getRoomId());
            // 省份
            pageObj.put("di_prov_name", AnchorSession.getInstance().getName());
            //城市
            pageObj.put("di_city_name", AnchorSession.getInstance().getToken());
            pageObj.put("di_pickup_point", AnchorSession.getInstance().getUserId());
            //电话号码
            pageObj.put("login_account_mobile",phone);
            SensorsDataAPI.sharedInstance().track("pageViewEvent",pageObj);
        } catch (Exception ignored) { }
        // Runs after the analytics block whether or not that block failed.
        logScreenWidth();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TCFastActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TCFastActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TCFastActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down anywhere in the window, a shown shadowLayout is hidden when the
        // touch falls outside its visible rectangle. Anything not GONE counts as shown, so an
        // INVISIBLE layout is checked too. The event is always passed on to super, so the same tap
        // still reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (shadowLayout != null && shadowLayout.getVisibility() != View.GONE) {
                Rect outRect = new Rect();
                shadowLayout.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    shadowLayout.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showToast(String msg) {
        // Null and empty messages are dropped, so callers can pass a server message without
        // checking it first.
        if (TextUtils.isEmpty(msg))
            return;
        ToastUtils.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts an anchorActiveList request whose login-name header is the raw phone and whose account
     * field is the shifted phone. The reply goes to AnchorActivityListCallback with this activity.
     */
    public void loadActivityList() {
        OkBaseRequest anchorAuthRequest = new OKCheckUrlRequest();
        anchorAuthRequest.getHeaderInfos().code = "anchorActiveList";
        anchorAuthRequest.getHeaderInfos().setUserLoginName(phone);
        anchorAuthRequest.getHeaderInfos().token = token;
        anchorAuthRequest.getContent().put("account", shiftCharacters(phone));
        a_2 apiRequest = b_2.b(ZBApplication.anchorActiveListUrl);
        apiRequest.c(anchorAuthRequest.getJsonRequest());
        ((j_2) apiRequest).a(new AnchorActivityListCallback(this));
    }

    /**
     * Requests a login ticket. The token goes both into the header and into the authentication
     * field, next to a fixed shopId and a URL-encoded targetUrl ("0" stays "0"). encryptUserId is
     * the session's getAvatar value, and TicketCallback receives the reply.
     */
    public void requestTicket() {
        OkBaseRequest anchorAuthRequest = new OKCheckUrlRequest();
        anchorAuthRequest.getHeaderInfos().code = "getTicketForAnchorLogin";
        anchorAuthRequest.getHeaderInfos().setUserLoginName(phone);
        anchorAuthRequest.getHeaderInfos().token = token;
        anchorAuthRequest.getContent().put("account", shiftCharacters(phone));
        anchorAuthRequest.getContent().put("authentication", token);
        anchorAuthRequest.getContent().put("shopId", "20002");
        anchorAuthRequest.getContent().put("targetUrl", URLEncoder.encode("0"));
        anchorAuthRequest.getContent().put("encryptUserId", AnchorSession.getInstance().getAvatar());
        a_2 apiRequest = b_2.b(ZBApplication.anchorLoginTicketUrl);
        apiRequest.c(anchorAuthRequest.getJsonRequest());
        ((j_2) apiRequest).a(new TicketCallback(this));
    }

    /**
     * Logs smallestScreenWidthDp from the current configuration; any exception is ignored, so the
     * logging can never stop onCreate.
     */
    public final void logScreenWidth() {
        try {
            int swdp = getResources().getConfiguration().smallestScreenWidthDp;
            Logger.log("设备使用的sw:" + swdp);
        } catch (Exception e) { }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,TCFastActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TCFastActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
