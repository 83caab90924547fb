/*
 * Runs one live broadcast from the anchor's side: after reading the session values from the
 * launching intent it starts the camera preview, logs into the live room and either re-enters a
 * restored live or first opens a new one, whose reply supplies liveId and period before enterRoom
 * starts the push. Backend calls share one pattern: a request gets header code, login name, token
 * and content fields, its JSON is posted to a ZBApplication URL, and a nested callback checks it
 * with succeeded and writes back into the activity's public fields. PK links move through startPK
 * or onRequestRoomPK, onLianmaiStarted and stopLianmai, sharing LianMaiing, pkAnchorInfo,
 * lianmaiStartMillis and mixStreamSessionId. Closing runs anchorLiveClose, then liveClosed hands
 * the measured time to FinishActivity.
 */
package chinatelecom.com.zhibo.camerapush;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.dialog.CloseConfirmDialog;
import app.util.AesDecryptor;
import app.dialog.MoreBtnDialogFragment;
import app.dialog.TalneLorDialogFragment;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.FinishActivity;
import chinatelecom.com.zhibo.RecordActivity;
import chinatelecom.com.zhibo.LiveRoomGoodsActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.PKZhuboBean;
import chinatelecom.com.zhibo.bean.RecordBean;
import chinatelecom.com.zhibo.bean.ShopFloatAdapter;
import chinatelecom.com.zhibo.bean.goodsListBean;
import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.MLVBLiveRoomImpl;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.LoginInfo;
import chinatelecom.com.zhibo.music.TCAudioControl;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.network.request.OKRequest;
import chinatelecom.com.zhibo.network.request.OKqryAllowMikeListRequest;
import chinatelecom.com.zhibo.network.request.OKstartMikeRequest;
import chinatelecom.com.zhibo.network.request.OKstopMikeRequest;
import chinatelecom.com.zhibo.network.response.OKAnchorLiveCloseResponse;
import chinatelecom.com.zhibo.network.response.OKAnchorLiveOpenResponse;
import chinatelecom.com.zhibo.network.response.OKTicketBean;
import chinatelecom.com.zhibo.network.response.OKqryAllowMikeListResponse;
import chinatelecom.com.zhibo.network.response.OKstartMikeResponse;
import chinatelecom.com.zhibo.network.response.OKstopMikeResponse;
import chinatelecom.com.zhibo.network.response.OkqryVirtualBackgroundResponse;
import chinatelecom.com.zhibo.service.AppDownloadService;
import chinatelecom.com.zhibo.weiget.BaseActivity;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.d_2;
import e.g.a.g.j_2;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The live push screen, started after login (restore an open live) and from the activity choice: the camera
 * preview, the push to pushUrl through the live room, the broadcasting time, the on-shelf goods count, and the end
 * of the live. A new live is opened on the backend first (liveId, period); a restored one keeps those it is given.
 */
public class CameraPusherActivity extends BaseActivity implements IMLVBLiveRoomListener,
        PusherPKFragment.PKZhuboListener {

    /**
     * The shared live room instance; set in onCreate before initPanels, which needs its pusher.
     */
    public MLVBLiveRoomImpl mLiveRoom;
    /** Goods on shelf in this live, as the goods panel reports it. */
    public int shopNum;

    /**
     * Copied from the intent extras in onCreate; any missing extra stays null. liveId and period
     * are replaced by LiveOpenCallback for a new live.
     */
    public String pushUrl, token, phone, anchorStatus, quickPullUrl, userSig, anchorRoomId, allowMike, notMikeTxt,
            nickName, avatar, allowUpload, vUserId, liveId, period, activeCode, activeType;
    /**
     * restoreLiveRoom picks the path after login: true re-enters the room with the given liveId
     * and period, false opens a new live first.
     */
    public boolean restoreLiveRoom, iscommon;

    public TXCloudVideoView mVideoView;
    public TextView timeText, shopNumText, liveIdText, periodText;
    /** Seconds on air, from the start of the push (liveStartedAt, elapsed realtime). */
    public long liveSeconds;
    public long liveStartedAt;
    /**
     * Set only when createRoom succeeds; liveClosed recomputes the time only then, so a live that
     * never pushed reports 00:00:00.
     */
    public boolean roomCreated;
    public CloseConfirmDialog closeDialog;
    /**
     * Bound to the main looper, so tick runs on the UI thread and may update timeText directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Recomputes the time from liveStartedAt on each run instead of adding one, so late runs do
     * not drift: 65,400 ms after the start gives 65 s and "00:01:05".
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            liveSeconds = (SystemClock.elapsedRealtime() - liveStartedAt) / 1000;
            timeText.setText(formattedTime(liveSeconds));
            // Reschedules itself every second until removeCallbacks in liveClosed, relogin or
            // onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    /** "1" while an interaction (PK / mic-link) runs. */
    public String interactionStatus = "0";
    /**
     * Returned by startMike; while non-null stopLianmai sends stopMike with it and then clears it.
     */
    public String mixStreamSessionId;
    /**
     * True while a PK link runs; startPK and onRequestRoomPK refuse a new link while it is set,
     * and stopLianmai resets it.
     */
    public boolean LianMaiing;
    public CheckBox cb_select;
    /** Zeroed when a link starts; lianmaiStartMillis holds the start stamp. */
    public long startlianmaiTime;
    /**
     * Wall-clock start of the current link, used by savePKRecord and passed to the PK panel.
     */
    public long lianmaiStartMillis;
    /**
     * The waiting dialog and its countdown, taken from PusherWaitPKFragment in startPK and stopped
     * by showPKRefuseDialog.
     */
    public Dialog pkWaitDialog;
    public CountDownTimer pkRequestTimer;
    /**
     * Starts as an empty AnchorInfo rather than null, so stopLianmai can read its userID without a
     * null check.
     */
    public AnchorInfo pkAnchorInfo = new AnchorInfo();
    public TXCloudVideoView pkVideoView;
    public TextView pkNameText;
    /**
     * Path of the last background track chosen in the music panel.
     */
    public String bgmPath;
    public PusherPKFragment pkFragment;
    public PusherWaitPKFragment pkWaitFragment;
    public MoreBtnDialogFragment moreDialog;
    public BeautyPanel beautyPanel;
    public TCAudioControl audioControl;
    /**
     * Current mirror and torch states, both false at start; showMoreDialog passes them so the
     * panel shows the same states.
     */
    public boolean mirror, torch;
    /** The floating recommend list, when the goods panel shows one. */
    public ShopFloatAdapter shopFloatAdapter;
    /** The floating recommend list, and the card of the goods pushed to viewers. */
    public View floatLayout, pushingGoodsLayout;
    public TextView pushingGoodsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_pusher);
        // All session values come from the launching intent; the screen makes no login request of
        // its own before the live room login below.
        Intent intent = getIntent();
        pushUrl = intent.getStringExtra("pushUrl");
        token = intent.getStringExtra("token");
        phone = intent.getStringExtra("phone");
        anchorStatus = intent.getStringExtra("anchorStatus");
        quickPullUrl = intent.getStringExtra("quickPullUrl");
        userSig = intent.getStringExtra("userSig");
        anchorRoomId = intent.getStringExtra("anchorRoomId");
        allowMike = intent.getStringExtra("allowMike");
        notMikeTxt = intent.getStringExtra("notMikeTxt");
        nickName = intent.getStringExtra("nickName");
        avatar = intent.getStringExtra("avatar");
        allowUpload = intent.getStringExtra("allowUpload");
        vUserId = intent.getStringExtra("vUserId");
        liveId = intent.getStringExtra("liveId");
        period = intent.getStringExtra("period");
        activeCode = intent.getStringExtra("activeCode");
        activeType = intent.getStringExtra("activeType");
        restoreLiveRoom = intent.getBooleanExtra("restoreLiveRoom", false);
        iscommon = intent.getBooleanExtra("iscommon", false);

        mVideoView = findViewById(R.id.pusher_tx_cloud_view);
        pkVideoView = findViewById(R.id.pkview);
        pkNameText = findViewById(R.id.pkname);
        cb_select = findViewById(R.id.cb_select);
        timeText = findViewById(R.id.anchor_tv_broadcasting_time);
        shopNumText = findViewById(R.id.tv_goods_num);
        liveIdText = findViewById(R.id.tv_fast_liveid);
        periodText = findViewById(R.id.tv_fast_period);
        ((TextView) findViewById(R.id.tv_ui_nickname)).setText(nickName);
        // Shows "00:00:00" until the first tick after the room is created.
        timeText.setText(formattedTime(0));
        // liveId and period may still be null here for a new live; LiveOpenCallback calls showLive
        // again once they arrive.
        showLive();
        findViewById(R.id.iv_live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseDialog();
            }
        });
        findViewById(R.id.pusher_btn_pkstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPKFragment();
            }
        });
        findViewById(R.id.showrecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CameraPusherActivity.this, RecordActivity.class));
            }
        });
        initGoods();

        mLiveRoom = MLVBLiveRoomImpl.sharedInstance(this);
        mLiveRoom.setListener(this);
        // The preview starts before the live room login, so the camera shows while login is
        // pending.
        mLiveRoom.startLocalPreview(true, mVideoView);
        // Must follow sharedInstance, since the panels are bound to mLiveRoom's pusher.
        initPanels();
        mLiveRoom.login(new LoginInfo(phone, nickName, avatar, userSig), new LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showtoast("直播间登录失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                // A restored live already has its liveId and period, so it enters the room at once
                // and loads its shelf goods; a new live waits for anchorLiveOpen's reply, which
                // then calls enterRoom.
                if (restoreLiveRoom) {
                    enterRoom();
                    loadShelfGoods();
                } else {
                    anchorLiveOpen();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it asks for confirmation through the same dialog as the
        // close button.
        showCloseDialog();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        if (mLiveRoom != null) {
            // The listener is cleared first, so room callbacks that arrive during teardown no
            // longer reach this activity.
            mLiveRoom.setListener(null);
            mLiveRoom.exitRoom(null);
            mLiveRoom.stopLocalPreview();
        }
        if (closeDialog != null) {
            // Dismissed so a dialog still showing is not left attached to a destroyed window.
            closeDialog.dismiss();
        }
        beautyPanel.greenAdapter.release();
        super.onDestroy();
    }

    private void showLive() {
        liveIdText.setText(liveId);
        periodText.setText(period);
    }

    /** Opens a new live for the chosen activity: the backend gives its liveId and period. */
    public void anchorLiveOpen() {
        OkBaseRequest request = new OKRequest();
        // The account field sends the phone through shiftPhoneNumber, while anchorId sends it
        // unchanged.
        request.getHeaderInfos().code = "anchorLiveOpen";
        request.getHeaderInfos().setUserLoginName(ZBMainActivity.shiftPhoneNumber(phone));
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("anchorId", phone);
        request.getContent().put("activeCode", activeCode);
        request.getContent().put("activeType", activeType);
        a_2 c = b_2.b(ZBApplication.anchorLiveOpenUrl);
        c.c(request.getJsonRequest());
        ((j_2) c).a(new LiveOpenCallback(this));
    }

    /** Pushes to pushUrl and creates the anchor's room; the time runs from the push's start. */
    public void enterRoom() {
        // The room info is a JSON string with title, liveId, period and activeCode, given to
        // createRoom with the anchor room id and the push URL.
        JsonObject roomInfo = new JsonObject();
        roomInfo.addProperty("title", nickName);
        roomInfo.addProperty("liveId", liveId);
        roomInfo.addProperty("period", period);
        roomInfo.addProperty("activeCode", activeCode);
        mLiveRoom.createRoom(anchorRoomId, roomInfo.toString(), pushUrl, new CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showtoast("推流失败：" + errInfo);
            }

            @Override
            public void onSuccess(String roomID) {
                Logger.debug("直播间已创建" + roomID);
                roomCreated = true;
                liveStartedAt = SystemClock.elapsedRealtime();
                // Any earlier tick is removed before posting, so a repeated success never runs two
                // timers.
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 1000);
            }
        });
    }

    public void showCloseDialog() {
        // Created once and reused; the confirm button's listener is set again after each show.
        if (closeDialog == null) {
            closeDialog = new CloseConfirmDialog(this);
        }
        closeDialog.show();
        closeDialog.positiveButton.setOnClickListener(new CloseConfirmClick(this));
    }

    /** Ends the live on the backend; once closed the push stops and FinishActivity shows its figures. */
    public void anchorLiveClose() {
        // With no liveId there is nothing to close on the backend, so the screen goes straight
        // back to login.
        if (TextUtils.isEmpty(liveId)) {
            leave();
            return;
        }
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "anchorLiveClose";
        request.getHeaderInfos().setUserLoginName(ZBMainActivity.shiftPhoneNumber(phone));
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("activeCode", activeCode);
        request.getContent().put("anchorId", phone);
        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);
        a_2 c = b_2.b(ZBApplication.anchorLiveCloseUrl);
        c.c(request.getJsonRequest());
        ((j_2) c).a(new LiveCloseCallback(this));
    }

    /**
     * Called only when the close reply says the live is closed: it stops the timer, takes the
     * final time, exits the room, stops the preview and passes time, phone, token, liveId and
     * period to FinishActivity.
     */
    void liveClosed() {
        handler.removeCallbacks(tick);
        if (roomCreated) {
            // Measured from liveStartedAt instead of trusting the last tick, so up to a second of
            // air time is not lost.
            liveSeconds = (SystemClock.elapsedRealtime() - liveStartedAt) / 1000;
        }
        mLiveRoom.exitRoom(null);
        mLiveRoom.stopLocalPreview();
        Intent intent = new Intent(this, FinishActivity.class);
        intent.putExtra("time", formattedTime(liveSeconds));
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        intent.putExtra("liveId", liveId);
        intent.putExtra("period", period);
        startActivity(intent);
        // The pusher screen is finished, so Back from FinishActivity does not come back here.
        finish();
    }

    /** Leaves without a live to close (none was opened): back to the login screen. */
    private void leave() {
        // The extra key is spelled requpestUpdate and false is sent, as the login screen reads it.
        startActivity(new Intent(this, ZBMainActivity.class).putExtra("requpestUpdate", false));
        finish();
    }

    /** The session has expired (X104 / X201): the message, then the login screen. */
    public void relogin(String msg) {
        showToast(msg);
        // The room is not exited here; finish leads to onDestroy, which exits the room and stops
        // the preview.
        handler.removeCallbacks(tick);
        leave();
    }

    /** Stops the running interaction; closeLive then ends the live. */
    public void interactionStop(boolean closeLive) {
        // The link is always ended first, so the close request is sent after the PK state is
        // reset.
        stopLianmai();
        if (closeLive) {
            anchorLiveClose();
        }
    }

    /** Ends a link on this side: a running one is recorded, its mix and the PK end, the flags are reset. */
    public void stopLianmai() {
        if (LianMaiing) {
            // Saved before the flags below are reset, since the record reads pkAnchorInfo and
            // lianmaiStartMillis.
            savePKRecord();
        }
        if (!TextUtils.isEmpty(mixStreamSessionId)) {
            OkBaseRequest request = mikeRequest(new OKstopMikeRequest(), "stopMike");
            request.getContent().put("mixStreamSessionId", mixStreamSessionId);
            a_2 c = b_2.b(ZBApplication.stopMikeUrl);
            c.c(request.getJsonRequest());
            ((j_2) c).a(new StopMikeCallback(this));
            // Cleared right after sending, so a second stopLianmai does not send stopMike again
            // for the same session.
            mixStreamSessionId = null;
        }
        // The room PK is quit only when a partner is known; pkAnchorInfo itself is left as it is.
        if (pkAnchorInfo.userID != null) {
            mLiveRoom.quitRoomPK(null);
        }
        // Undoes the portrait lock set by startPK.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        pkVideoView.setVisibility(View.GONE);
        pkNameText.setVisibility(View.GONE);
        LianMaiing = false;
        cb_select.setChecked(false);
        interactionStatus = "0";
    }

    /** A link with this user began (isInviter: this anchor asked for it). */
    public void onLianmaiStarted(String userID, boolean isInviter) {
        // Marked for both sides, but only the inviter reports startMike, so each link is reported
        // once.
        interactionStatus = "1";
        if (isInviter) {
            OkBaseRequest request = mikeRequest(new OKstartMikeRequest(), "startMike");
            request.getContent().put("mikeAnchor", userID);
            a_2 c = b_2.b(ZBApplication.startMikeUrl);
            c.c(request.getJsonRequest());
            ((j_2) c).a(new StartMikeCallback(this));
        }
    }

    /** A mix stream report of this live (startMike / stopMike). */
    OkBaseRequest mikeRequest(OkBaseRequest request, String code) {
        // Returns the same request it was given, filled with the header and the live's fields, so
        // callers can add their own content before sending it.
        request.getHeaderInfos().code = code;
        request.getHeaderInfos().setUserLoginName(ZBMainActivity.shiftPhoneNumber(phone));
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("anchorId", phone);
        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);
        return request;
    }

    /** Adds the link that ends now (partner, time linked) to the PK records RecordActivity shows. */
    void savePKRecord() {
        PKZhuboBean bean = new PKZhuboBean();
        bean.phone = pkAnchorInfo.userID;
        bean.nickName = pkAnchorInfo.userName;
        bean.avatark = pkAnchorInfo.userAvatar;
        // Measured on the wall clock from lianmaiStartMillis: a link begun 90,000 ms ago is stored
        // as "00:01:30".
        bean.time = formattedTime((System.currentTimeMillis() - lianmaiStartMillis) / 1000);
        SharedPreferences sp = getSharedPreferences("PKRECORD", Context.MODE_PRIVATE);
        String json = sp.getString(ZBApplication.pkRecordNameKey, "");
        // An empty preference starts a new RecordBean; otherwise the stored JSON is read back, and
        // a missing list is created below before the new entry is appended.
        RecordBean record = TextUtils.isEmpty(json) ? new RecordBean() : new Gson().fromJson(json, RecordBean.class);
        if (record.beanList == null) {
            record.beanList = new ArrayList<>();
        }
        record.beanList.add(bean);
        // The whole record is written back as JSON; apply writes asynchronously.
        sp.edit().putString(ZBApplication.pkRecordNameKey, new Gson().toJson(record)).apply();
    }

    /** The PK panel: the partner and link time while linked, and the anchors one may ask (page 1 from here). */
    public void showPKFragment() {
        // Linking is allowed only when allowMike is exactly "1"; otherwise notMikeTxt is shown, or
        // the default text when it is empty.
        if (!TextUtils.equals("1", allowMike)) {
            showtoast(TextUtils.isEmpty(notMikeTxt) ? "该账号暂未开通连麦" : notMikeTxt);
            return;
        }
        pkFragment = new PusherPKFragment();
        // The panel gets the current link state, so it can show the running link when LianMaiing
        // is true.
        pkFragment.setdata(phone, token, LianMaiing, pkAnchorInfo, lianmaiStartMillis);
        pkFragment.setListener(this);
        pkFragment.show(getFragmentManager(), "PusherPKFragment");
        // Runs the show transaction at once, so the fragment exists before AllowMikeListCallback
        // calls setPkData on it.
        getFragmentManager().executePendingTransactions();
        OkBaseRequest request = new OKqryAllowMikeListRequest();
        request.getHeaderInfos().code = "qryAllowMikeList";
        // Unlike the other requests here, the login name is the phone as given, without
        // shiftPhoneNumber.
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("limit", "10");
        request.getContent().put("anchor", phone);
        request.getContent().put("page", 1);
        request.getContent().put("search", "");
        a_2 c = b_2.b(ZBApplication.allowMikeListUrl);
        c.c(request.getJsonRequest());
        ((j_2) c).a(new AllowMikeListCallback(this));
    }

    /** Asks the chosen anchor for a PK (a busy or landscape one is not asked) and waits for its answer. */
    @Override
    public void startPK(PKZhuboBean zhuboBean) {
        // The checks run in this order: own running link, partner already linked, partner
        // streaming landscape (style "2"); any one of them stops the request with a toast.
        if (LianMaiing) {
            showtoast("正在连麦中，请先结束当前连麦");
            return;
        } else if (zhuboBean.islianmai) {
            showtoast("对方正在连麦中，请稍后再试");
            return;
        } else if (TextUtils.equals("2", zhuboBean.landshape)) {
            showtoast("对方为横屏直播，暂不支持连麦");
            return;
        }
        // Locked to portrait while asking; stopLianmai sets it back to sensor orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pkWaitFragment = new PusherWaitPKFragment();
        pkWaitFragment.setdata(anchorRoomId, liveId, zhuboBean, MLVBLiveRoomImpl.PK_TIMEOUT_MILLIS);
        pkWaitFragment.show(getFragmentManager(), "PusherWaitPKFragment");
        // Run at once so the fragment's dialog exists when it is read into pkWaitDialog on the
        // next line.
        getFragmentManager().executePendingTransactions();
        pkWaitDialog = pkWaitFragment.getDialog();
        pkRequestTimer = pkWaitFragment.timer;
        PKAnchorSpan request = new PKAnchorSpan(this);
        request.zhuboBean = zhuboBean;
        // The request goes to the partner's phone as its user id; PKRequestCallback gets the
        // PKAnchorSpan holding the chosen anchor.
        mLiveRoom.requestRoomPK(zhuboBean.phone, new PKRequestCallback(request));
    }

    @Override
    public void stopPK() {
        // Ends only the link; the live keeps running.
        interactionStop(false);
    }

    public void showPKRefuseDialog(PKZhuboBean zhuboBean) {
        // Only a dialog that is still showing is dismissed, and a timer that exists is cancelled,
        // before the refusal is shown.
        if (pkWaitDialog != null && pkWaitDialog.isShowing()) {
            pkWaitDialog.dismiss();
        }
        if (pkRequestTimer != null) {
            pkRequestTimer.cancel();
        }
        new AlertDialog.Builder(this).setTitle("连麦未成功")
                .setMessage(zhuboBean.nickName + " 拒绝了连麦或未响应")
                .setPositiveButton("知道了", null).show();
    }

    public void updateShopNum(int shopNum) {
        this.shopNum = shopNum;
        shopNumText.setText(String.valueOf(shopNum));
        // The badge is hidden for zero or any lower count.
        shopNumText.setVisibility(shopNum > 0 ? View.VISIBLE : View.GONE);
    }

    /** 选品 opens the live's goods list, 商品 the goods panel, 推荐 the floating recommend list. */
    private void initGoods() {
        // One GoodsClicks serves all three views and the floating list adapter.
        GoodsClicks clicks = new GoodsClicks(this);
        findViewById(R.id.btn_xuanpin).setOnClickListener(clicks);
        findViewById(R.id.lay_shangpin).setOnClickListener(clicks);
        findViewById(R.id.tv_shop_float).setOnClickListener(clicks);
        floatLayout = findViewById(R.id.lay_float_btn);
        pushingGoodsLayout = findViewById(R.id.lay_pushing_goods);
        pushingGoodsText = findViewById(R.id.tv_recommend);
        RecyclerView floatList = findViewById(R.id.shop_float_list);
        floatList.setLayoutManager(new LinearLayoutManager(this));
        shopFloatAdapter = new ShopFloatAdapter(new ArrayList<goodsListBean>(), clicks);
        floatList.setAdapter(shopFloatAdapter);
    }

    /** The goods on this live's shelf ("6"), for the floating list, the badge and the card. */
    public void loadShelfGoods() {
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "anchorProductList";
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("clientVersion", AppUtils.getVersionName(this));
        request.getContent().put("anchor", phone);
        request.getContent().put("activeCode", activeCode);
        // Only the first page of up to 20 goods is asked for; the badge takes the total count from
        // the reply.
        request.getContent().put("queryType", "6");
        request.getContent().put("page", "1");
        request.getContent().put("size", "20");
        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);
        a_2 c = b_2.b(ZBApplication.anchorProductListUrl);
        c.c(request.getJsonRequest());
        ((j_2) c).a(new ShelfGoodsCallback(this));
    }

    /** Starts ("1") or ends ("2") the recommendation of a goods item in this live. */
    public void productRecommendations(String actionType, goodsListBean item) {
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "productRecommendations";
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = token;
        request.getContent().put("goodsId", item.goodsId);
        // actionType "1" starts a recommendation and "2" ends it; RecommendCallback tells the
        // floating list the outcome.
        request.getContent().put("actionType", actionType);
        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);
        a_2 c = b_2.b(ZBApplication.productRecommendationsUrl);
        c.c(request.getJsonRequest());
        ((j_2) c).a(new RecommendCallback(this, item));
    }

    public void showtoast(String msg) {
        showToast(msg);
    }

    public void showtoast(Context context, String msg, int duration) {
        ToastUtils.makeText(context, msg, duration).show();
    }

    public static String formattedTime(long seconds) {
        // Each part is at least two digits: 3725 s gives "01:02:05", and 360,000 s gives
        // "100:00:00", since hours are not limited to two digits.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // ---- panels: more, beauty, music, green screen, snapshot ----

    /** The more and snapshot buttons, the panels on the pusher; the virtual backgrounds start downloading. */
    void initPanels() {
        // Applies the starting mirror value, which is false until the more panel changes it.
        mLiveRoom.getPusher().setMirror(mirror);
        beautyPanel = findViewById(R.id.beauty_pannel);
        beautyPanel.setPusher(mLiveRoom.getPusher());
        audioControl = findViewById(R.id.anchor_audio_control);
        audioControl.setPusher(mLiveRoom.getPusher());
        audioControl.setOnMusicChooseListener(new BgmChosenListener(this));
        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
        findViewById(R.id.pusher_btn_snapshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveRoom.getPusher().snapshot(new SnapshotSaver(CameraPusherActivity.this));
            }
        });
        // A tap on the preview closes the beauty and music panels.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beautyPanel.setVisibility(View.GONE);
                audioControl.setVisibility(View.GONE);
            }
        });
        // The background list is requested as the panels are set up, so its download starts early.
        qryVirtualBackground();
    }

    public void showMoreDialog() {
        // A new panel is made on each open with the current mirror and torch values, so it never
        // shows stale states.
        moreDialog = MoreBtnDialogFragment.newInstance(mirror, torch);
        moreDialog.setListener(new MoreBtnDialogFragment.OnMoreBtnClickListener() {
            @Override
            public void onClick(int position) {
                onMoreClick(position);
            }
        });
        moreDialog.show(getSupportFragmentManager(), "more");
    }

    /** 0 翻转, 1 美颜, 2 滤镜, 3 镜像, 4 动效, 5 补光, 6 音乐, 7 绿幕. */
    public void onMoreClick(int position) {
        if (position == 0) {
            // After a camera switch the torch flag is reset to off and panel item 5 is unselected.
            mLiveRoom.switchCamera();
            torch = false;
            moreDialog.setItemSelected(5, false);
        } else if (position == 3) {
            mirror = !mirror;
            mLiveRoom.getPusher().setMirror(mirror);
            moreDialog.setItemSelected(3, mirror);
        } else if (position == 5) {
            // The flag flips only when enableTorch reports success; a false return keeps the old
            // state and shows the front camera message.
            if (mLiveRoom.enableTorch(!torch)) {
                torch = !torch;
                moreDialog.setItemSelected(5, torch);
            } else {
                showtoast("前置摄像头无法打开补光");
            }
        } else if (position == 6) {
            moreDialog.dismiss();
            beautyPanel.setVisibility(View.GONE);
            audioControl.setVisibility(View.VISIBLE);
        } else {
            moreDialog.dismiss();
            audioControl.setVisibility(View.GONE);
            // Positions 1, 2 and 4 open their tabs; any other position falls through to the green
            // screen tab, so 7 gives TAB_GREEN.
            beautyPanel.showTab(position == 1 ? BeautyPanel.TAB_BEAUTY : position == 2 ? BeautyPanel.TAB_FILTER
                    : position == 4 ? BeautyPanel.TAB_MOTION : BeautyPanel.TAB_GREEN);
        }
    }

    /** The virtual backgrounds of the green screen; AppDownloadService downloads them. */
    public void qryVirtualBackground() {
        OkBaseRequest request = new OKRequest();
        request.getHeaderInfos().code = "qryVirtualBackground";
        request.getHeaderInfos().setUserLoginName(ZBMainActivity.shiftPhoneNumber(phone));
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        a_2 c = b_2.b(ZBApplication.qryVirtualBackgroundUrl);
        c.c(request.getJsonRequest());
        ((j_2) c).a(new VirtualBackgroundCallback(this));
    }

    // ---- IMLVBLiveRoomListener ----

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        showtoast("直播出错：" + errMsg);
    }

    @Override
    public void onRoomDestroy(String roomID) {
        showtoast("直播间已解散");
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        Logger.debug("主播进入" + anchorInfo);
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        Logger.debug("主播离开" + anchorInfo);
    }

    @Override
    public void onRequestRoomPK(final AnchorInfo anchorInfo) {
        Logger.debug("连麦请求" + anchorInfo);
        // While linked, an incoming request is refused at once without asking the anchor.
        if (LianMaiing) {
            mLiveRoom.responseRoomPK(anchorInfo.userID, false, "对方正在连麦中");
            return;
        }
        // Not cancelable, so the anchor must accept or refuse; accepting is handled by
        // PKAcceptClick.
        new AlertDialog.Builder(this).setTitle("连麦请求").setMessage(anchorInfo.userName + " 邀请您连麦PK")
                .setCancelable(false)
                .setPositiveButton("接受", new PKAcceptClick(this, anchorInfo))
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseRoomPK(anchorInfo.userID, false, "对方拒绝了您的连麦请求");
                    }
                }).show();
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
        showtoast("对方已结束连麦");
        // The partner ended the link, so this side records it, ends the mix and resets its PK
        // state.
        stopLianmai();
    }

    // ---- accessors the *Twin pieces still call ----

    static void access$5200(CameraPusherActivity a, String msg) {
        a.showtoast(msg);
    }

    static void access$6400(CameraPusherActivity a, Context context, String msg, int duration) {
        a.showtoast(context, msg, duration);
    }

    static void access$7700(CameraPusherActivity a) {
        a.stopLianmai();
    }

    static boolean access$802(CameraPusherActivity a, boolean value) {
        // Stores the value in LianMaiing and returns it, so the call can be used as an expression.
        return a.LianMaiing = value;
    }

    static CheckBox access$900(CameraPusherActivity a) {
        return a.cb_select;
    }

    static Dialog access$8100(CameraPusherActivity a) {
        return a.pkWaitDialog;
    }

    static String access$8200(CameraPusherActivity a) {
        return a.bgmPath;
    }

    static AnchorInfo access$8700(CameraPusherActivity a) {
        return a.pkAnchorInfo;
    }

    static AnchorInfo access$8702(CameraPusherActivity a, AnchorInfo value) {
        // Replaces pkAnchorInfo and returns the new value.
        return a.pkAnchorInfo = value;
    }

    static TXCloudVideoView access$8800(CameraPusherActivity a) {
        return a.pkVideoView;
    }

    static TextView access$8900(CameraPusherActivity a) {
        return a.pkNameText;
    }

    static void access$9000(CameraPusherActivity a, String userID, boolean isInviter) {
        a.onLianmaiStarted(userID, isInviter);
    }

    static long access$9102(CameraPusherActivity a, long value) {
        // startlianmaiTime and lianmaiStartMillis are set separately; savePKRecord reads only
        // lianmaiStartMillis.
        return a.startlianmaiTime = value;
    }

    static long access$9202(CameraPusherActivity a, long value) {
        return a.lianmaiStartMillis = value;
    }

    static CountDownTimer access$9900(CameraPusherActivity a) {
        return a.pkRequestTimer;
    }

    // ---- replies ----

    /** True when both codes are "0000"; X104 / X201 log out, other failures toast. */
    static boolean succeeded(CameraPusherActivity a, OkBaseResponse<?> response) {
        // The header code is checked first: a header failure toasts its reason before the result
        // code is read. With header "0000" and result "X201" the session is dropped through
        // relogin and false is returned.
        if (!TextUtils.equals(response.headerInfos.code, "0000")) {
            a.showToast(response.headerInfos.reason);
        } else if (TextUtils.equals(response.responseData.resultCode, "X104")
                || TextUtils.equals(response.responseData.resultCode, "X201")) {
            a.relogin(response.responseData.resultDesc);
        } else if (!TextUtils.equals(response.responseData.resultCode, "0000")) {
            a.showToast(response.responseData.resultDesc);
        } else {
            return true;
        }
        return false;
    }

    /** R is the whole reply type: OkStringCallBack parses into the type argument of the concrete class. */
    abstract static class Reply<R extends OkBaseResponse<?>> extends OkStringCallBack<R> {
        /**
         * Every Reply subclass gets the activity through its constructor and writes its results
         * straight into the activity's fields.
         */
        final CameraPusherActivity activity;

        Reply(CameraPusherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBefore(d_2 params) {
            super.onBefore(params);
            // Shows the progress dialog before the request; onAfter closes it whether the call
            // succeeded or failed.
            activity.showDialog();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // When a response exists the exception's message is shown; when it is null the fixed
            // timeout text is shown.
            activity.showToast(response != null ? e.getMessage() : "请求服务器超时");
        }

        @Override
        public void onAfter(R response, Exception e) {
            super.onAfter(response, e);
            activity.closeDialog();
        }
    }

    static class LiveOpenCallback extends Reply<OkBaseResponse<OKAnchorLiveOpenResponse>> {
        LiveOpenCallback(CameraPusherActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(OkBaseResponse<OKAnchorLiveOpenResponse> response, Call call, Response response2) {
            if (succeeded(activity, response)) {
                // The new live's liveId and period replace the null intent values, are shown, and
                // only then is the room created, so the room info carries them.
                activity.liveId = response.responseData.data.liveId;
                activity.period = response.responseData.data.period;
                activity.showLive();
                activity.enterRoom();
            }
        }
    }

    static class LiveCloseCallback extends Reply<OkBaseResponse<OKAnchorLiveCloseResponse>> {
        LiveCloseCallback(CameraPusherActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(OkBaseResponse<OKAnchorLiveCloseResponse> response, Call call, Response response2) {
            if (succeeded(activity, response)) {
                // A reply can succeed but refuse to close; then closeMsg is shown and the live
                // goes on.
                if (response.responseData.data.close) {
                    activity.liveClosed();
                } else {
                    activity.showToast(response.responseData.data.closeMsg);
                }
            }
        }
    }

    static class AllowMikeListCallback extends Reply<OkBaseResponse<OKqryAllowMikeListResponse>> {
        AllowMikeListCallback(CameraPusherActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(OkBaseResponse<OKqryAllowMikeListResponse> response, Call call, Response response2) {
            if (succeeded(activity, response)) {
                List<PKZhuboBean> list = new ArrayList<>();
                // A reply without data still sends an empty list to the panel, which replaces its
                // rows.
                if (response.responseData.data != null) {
                    for (OKqryAllowMikeListResponse.AnchorInfosEntity item : response.responseData.data.anchorInfos) {
                        PKZhuboBean bean = new PKZhuboBean();
                        // The partner's anchorRoomId is decrypted into the phone field, which
                        // startPK later uses as the user id to ask.
                        bean.phone = AesDecryptor.decrypt(item.anchorRoomId);
                        bean.islianmai = TextUtils.equals("1", item.miking);
                        bean.landshape = item.style;
                        bean.nickName = item.nickName;
                        bean.avatark = item.avatark;
                        list.add(bean);
                    }
                }
                // Relies on pkFragment set by showPKFragment before this request was sent.
                activity.pkFragment.setPkData(list);
            }
        }
    }

    /** The mix stream reports run behind the screen: no progress dialog. */
    static class StartMikeCallback extends OkStringCallBack<OkBaseResponse<OKstartMikeResponse>> {
        final CameraPusherActivity activity;

        StartMikeCallback(CameraPusherActivity activity) {
            // Passing false here keeps the progress dialog hidden, unlike the Reply callbacks.
            super(false);
            this.activity = activity;
        }

        @Override
        public void onSuccess(OkBaseResponse<OKstartMikeResponse> response, Call call, Response response2) {
            if (succeeded(activity, response)) {
                // Kept for stopLianmai, which sends it back with stopMike when the link ends.
                activity.mixStreamSessionId = response.responseData.data.mixStreamSessionId;
            }
        }
    }

    static class StopMikeCallback extends OkStringCallBack<OkBaseResponse<OKstopMikeResponse>> {
        final CameraPusherActivity activity;

        StopMikeCallback(CameraPusherActivity activity) {
            super(false);
            this.activity = activity;
        }

        @Override
        public void onSuccess(OkBaseResponse<OKstopMikeResponse> response, Call call, Response response2) {
            if (succeeded(activity, response)) {
                Logger.debug("混流已停止" + response.responseData.data.streamState);
            }
        }
    }

    static class RecommendCallback extends Reply<OkBaseResponse<OKTicketBean>> {
        final goodsListBean item;

        RecommendCallback(CameraPusherActivity activity, goodsListBean item) {
            super(activity);
            this.item = item;
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // A failed call also resets the floating list's recommend state, after the toast from
            // Reply.
            if (activity.shopFloatAdapter != null) {
                activity.shopFloatAdapter.recommendFailed();
            }
        }

        @Override
        public void onSuccess(OkBaseResponse<OKTicketBean> response, Call call, Response response2) {
            boolean ok = succeeded(activity, response);
            if (activity.shopFloatAdapter != null) {
                if (ok) {
                    activity.shopFloatAdapter.recommendSuccess();
                    // On success the shelf is reloaded, so the badge, list and card reflect the
                    // new recommendation.
                    activity.loadShelfGoods();
                } else {
                    activity.shopFloatAdapter.recommendFailed();
                }
            }
        }
    }

    static class VirtualBackgroundCallback extends OkStringCallBack<OkBaseResponse<OkqryVirtualBackgroundResponse>> {
        final CameraPusherActivity activity;

        VirtualBackgroundCallback(CameraPusherActivity activity) {
            super(false);
            this.activity = activity;
        }

        @Override
        public void onSuccess(OkBaseResponse<OkqryVirtualBackgroundResponse> response, Call call, Response response2) {
            // Checks the codes itself instead of calling succeeded, so a failure here is only
            // logged: no toast and no relogin.
            if ("0000".equals(response.headerInfos.code) && "0000".equals(response.responseData.resultCode)
                    && response.responseData.data.virtualBackgroundInfos != null) {
                // The background list goes to the download service as one JSON string extra named
                // json.
                activity.startService(new Intent(activity, AppDownloadService.class).putExtra("json",
                        new Gson().toJson(response.responseData.data.virtualBackgroundInfos)));
            } else {
                Logger.debug("虚拟背景列表获取失败");
            }
        }
    }

    /**
     * Data of the anchorProductList reply as this screen reads it: count as a numeric string and
     * the goods rows.
     */
    public static class ShelfGoods {
        public String count;
        public List<goodsListBean> goodsList;
    }

    /** The on-shelf goods go to the floating list and their count to the badge; the one pushed to viewers to the card. */
    static class ShelfGoodsCallback extends Reply<OkBaseResponse<ShelfGoods>> {
        ShelfGoodsCallback(CameraPusherActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(OkBaseResponse<ShelfGoods> response, Call call, Response response2) {
            if (succeeded(activity, response)) {
                List<goodsListBean> onShelf = new ArrayList<>();
                // The card is hidden first, so a list with no recommended item leaves it hidden;
                // each item with recommend "1" is passed to ShowPushingGoods.
                activity.pushingGoodsLayout.setVisibility(View.GONE);
                for (goodsListBean item : response.responseData.data.goodsList) {
                    // Only rows with goodsRoomStatus "1" go to the floating list, while the badge
                    // uses the reply's count, which may differ from that list's size.
                    if (TextUtils.equals("1", item.goodsRoomStatus)) {
                        onShelf.add(item);
                    }
                    if (TextUtils.equals("1", item.recommend)) {
                        new ShowPushingGoods(activity, item).run();
                    }
                }
                activity.shopFloatAdapter.setDatas(onShelf);
                // count is parsed as a decimal integer before it reaches the badge.
                activity.updateShopNum(Integer.parseInt(response.responseData.data.count));
            }
        }
    }

    static class GoodsClicks implements View.OnClickListener, ShopFloatAdapter.BtnOnclickLister {
        final CameraPusherActivity activity;

        GoodsClicks(CameraPusherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Dispatch is by view id; any view other than the first two toggles the floating list.
            if (v.getId() == R.id.btn_xuanpin) {
                activity.startActivity(new Intent(activity, LiveRoomGoodsActivity.class)
                        .putExtra("activeCode", activity.activeCode));
            } else if (v.getId() == R.id.lay_shangpin) {
                TalneLorDialogFragment.newInstance(activity.activeCode, activity.liveId, activity.period)
                        .show(activity.getSupportFragmentManager(), "goods");
            } else if (activity.floatLayout.getVisibility() == View.VISIBLE) {
                activity.floatLayout.setVisibility(View.GONE);
            } else {
                activity.floatLayout.setVisibility(View.VISIBLE);
                // Opening the floating list reloads the shelf goods, so it shows the current rows;
                // closing only hides it.
                activity.loadShelfGoods();
            }
        }

        @Override
        public void startRecommend(goodsListBean item) {
            activity.productRecommendations("1", item);
        }

        @Override
        public void cancelRecommend(goodsListBean item) {
            activity.productRecommendations("2", item);
        }
    }
}
