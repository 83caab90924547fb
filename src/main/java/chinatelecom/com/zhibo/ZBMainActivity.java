/*
 * Runs the login screen of the live-push client: it checks a phone number and image captcha, asks
 * for a random login code or SMS code, logs the anchor in, and moves to a push screen; it also
 * checks for client updates and installs a downloaded APK. State is shared across methods through
 * the view fields, one SharedPreferences file holding a saved number list and a login-history
 * list, the captcha key randomKey, and apkTempDir/updateDialog for updates. Most steps end by
 * handing this activity to an app.listener object that calls back into its public methods.
 * fetchLiveRoom, checkLiveClose, showLiveRoomDialog, openCameraPusher and openFastLive each take
 * the OkAnchorLoginResponse of an anchor login and pass its data on. The update path consists of
 * showUpdateDialog, downloadApk, installApkWithPermission and installApk, with onActivityResult
 * resuming the install after the unknown-sources settings screen opened under request code 100.
 */
package chinatelecom.com.zhibo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.NumberBean;
import chinatelecom.com.zhibo.bean.Numberadapter;
import chinatelecom.com.zhibo.bean.UpdateRequestBean;
import chinatelecom.com.zhibo.bean.UpdateVersionBean;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKAnchorLoginRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.network.request.OKgetLoginRandomCodeRequest;
import chinatelecom.com.zhibo.network.request.OkgetValidationCodeRequest;
import chinatelecom.com.zhibo.network.response.OKLiveRoomResponse;
import chinatelecom.com.zhibo.network.response.OkAnchorLoginResponse;
import chinatelecom.com.zhibo.weiget.BaseActivity;
import chinatelecom.com.zhibo.weiget.HistoryBean;
import chinatelecom.com.zhibo.weiget.NRSPermissionUtils;
import chinatelecom.com.zhibo.weiget.SlidingView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLiveBase;

import app.listener.LoginDialogConfirmListener;
import app.listener.LoginDialogCancelListener;
import app.listener.UpdateVersionCallback;
import app.listener.StoragePermissionCallback;
import app.listener.StoragePermissionRequestListener;
import app.listener.CaptchaInputFocusListener;
import app.listener.MainUpdateConfirmListener;
import app.listener.MainDownloadCallback;
import app.listener.MainConfirmListener;
import app.listener.MainCancelListener;
import app.listener.MainPhoneFocusListener;
import app.listener.MainSmsFocusListener;
import app.listener.MainApplyAccountClickListener;
import app.listener.MainOtherLoginClickListener;
import app.listener.MainVisibilityToggleListener;
import app.listener.MainRefreshClickListener;
import app.listener.ZBMainEditToggleListener;
import app.listener.ZBMainCancelEditListener;
import app.listener.NumberRemoveListener;
import app.listener.NumberSelectListener;
import app.listener.HistoryRemoveListener;
import app.listener.HistoryLoginListener;
import app.util.TrackingHelper;
import app.util.UpdateDialog;
import app.util.AppVersionUtils;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.HistoryAdapter;
import app.util.Logger;
import app.util.PushDialog;
import app.util.DeviceUtils;
import app.util.AesDecryptor;
import app.listener.SlidingVerifyListener;
import app.listener.PhoneTextWatcher;
import app.listener.CodeTextWatcher;
import app.listener.CodeInputWatcher;
import app.listener.ClearTextClickListener;
import app.listener.GetCodeClickListener;
import app.listener.LoginClickListener;
import app.listener.CodeCountDownTimer;
import app.listener.HistoryListType;
import app.listener.NumberListType;
import app.listener.RandomCodeCallback;
import app.listener.ValidationCodeCallback;
import app.listener.AnchorLoginCallback;
import app.listener.DialogKeyListener;
import app.listener.LiveRoomEnterCallback;
import app.listener.LoginButtonCheckListener;
import app.listener.AnchorLiveCloseCallback;
import app.listener.LiveRoomCallback;
import app.listener.AgreementCheckListener;
import app.listener.PrivacyPolicySpan;
import app.listener.AgreementLinkSpan;

import com.google.gson.GsonBuilder;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.d_2;
import e.g.a.g.f_2;
import e.g.a.g.j_2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The members are public, so the listener and callback classes built with this activity can reach
 * them; renaming or narrowing a field or method reaches beyond this class.
 */
@NBSInstrumented
public class ZBMainActivity extends BaseActivity {

    /**
     * View references are bound in onCreate right after setContentView; they are null before that,
     * so no method that touches them may run earlier.
     */
    public SlidingView slidingView;
    public TextView getAccountText;
    public CheckBox loginCheckBox;
    public ImageView clearImage;
    public ImageView codeImage;
    public ImageView recordImage;
    public Button otherLoginButton;
    public EditText smsEdit;
    public RecyclerView recordRecycler;
    public RecyclerView historyRecycler;
    public TextView editText;
    public TextView cancelText;
    public TextView titleText;
    public EditText phoneEdit;
    public RelativeLayout historyLoginLayout;
    public RelativeLayout loginLayout;
    public TextView changeAccountText;
    public TextView getSmsText;
    public EditText codeEdit;
    /**
     * 随机码
     */
    public String randomKey;
    /**
     * 倒计时
     */
    public CountDownTimer countDownTimer;

    /**
     * Opened in onCreate on the file named by prefsName; loadNumberList, loadHistoryList and every
     * save method read or write it, so they must not run before onCreate reaches that line.
     */
    public SharedPreferences prefs;

    public String prefsName = "ctzhibo";
    /**
     * Key for the JSON array of NumberBean written by saveNumber and saveNumberList and read by
     * loadNumberList.
     */
    public String recordKey = "recordnumber";
    /**
     * Key for the JSON array of HistoryBean written by saveHistoryRecord and saveHistoryList and
     * read by loadHistoryList.
     */
    public String loginListKey = "loginlist";
    public Numberadapter numberAdapter;
    public HistoryAdapter historyAdapter;
    /**
     * Never null after onCreate, because both load methods replace a null parse result with an
     * empty list.
     */
    public List<NumberBean> numberList;
    public List<HistoryBean> historyList;
    /**
     * Name of a second preferences file, separate from prefsName, that holds only the loginKey
     * flag read in onCreate.
     */
    public final String activityTag = "mainaciivity";
    public final String loginKey = "sp_islogin";
    /**
     * Copied from the loginKey flag in onCreate; false shows the notice dialog and also skips the
     * update check.
     */
    public boolean loggedIn = false;

    // 更新安装包文件
    public File apkFile;
    // 更新对话框
    public UpdateDialog updateDialog;
    /**
     * downloadApk and installApk both build the package path from apkTempDir plus this name, so
     * the two must agree on where the download lands.
     */
    public String apkFileName = "xingboke.apk";
    public String apkTempDir;

/**
 * Builds a requester for the storage permission group, attaches the request listener and the
 * result callback, then calls request(); both handlers are set before request() so no answer
 * arrives without them.
 */
public final void checkPublishPermission() {
    NRSPermissionUtils requester = NRSPermissionUtils.create(new String[] { "android.permission-group.STORAGE" });
    requester.setRequestListener(new StoragePermissionRequestListener(this));
    requester.setResultCallback(new StoragePermissionCallback(this));
    requester.request();
}

    /**
     * 安装应用的权限申请完毕后，会走到这里来
     * @param requestCode 请求码
     * @param resultCode 结果标志
     * @param data 结果数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 belongs to openInstallPermissionSettings. That screen answers
        // RESULT_CANCELED on back, granted or not, so the install goes ahead whenever the
        // unknown-sources permission is granted now.
            // 回到安装页面
            if (requestCode == 100) {
                // canRequestPackageInstalls exists from API 26; installApk finds the package
                // through apkTempDir and apkFileName, not through its argument, so the install
                // resumes on the same file even if apkFile was never assigned.
                if (getPackageManager().canRequestPackageInstalls()) {
                    // 安装应用
                    installApk(apkFile);
                }
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the create trace; the matching activityCreateEndIns call sits on both exits of
        // this method, the early finish and the normal end, and a new return path needs one too.
        NBSTraceEngine.startTracing(ZBMainActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When the app already has a task and the launcher starts this activity again on top of
        // it, the new copy finishes at once so the existing screen stays in front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
        }
        String sdkVersion = TXLiveBase.getSDKVersionStr();

        // A rooted device or an emulator only produces a toast; setup goes on and the screen stays
        // usable.
        if (DeviceUtils.isRooted() || DeviceUtils.isEmulator(this)) {
            showToast("Root手机与模拟器无法使用本程序");
        }

        Logger.logInfo("liteavsdk", "liteav sdk version is : " + sdkVersion);
        // Tracking is initialised before the first trackPage call that follows it.
        TrackingHelper.init(this, null);

        TrackingHelper.trackPage("Xbk_zb_login");

        slidingView = findViewById(R.id.denglu);
        getAccountText = findViewById(R.id.getzhanghao);
        loginCheckBox = findViewById(R.id.logincheckbox);
        clearImage = findViewById(R.id.clear_duanxin);
        codeImage = findViewById(R.id.code);
        recordImage = findViewById(R.id.showrecord);
        otherLoginButton = findViewById(R.id.otherloginbutton);
        smsEdit = findViewById(R.id.inputDuanxin);
        recordRecycler = findViewById(R.id.recordrecycler);
        historyRecycler = findViewById(R.id.historylist);
        editText = findViewById(R.id.bianji);
        cancelText = findViewById(R.id.quxiao);
        titleText = findViewById(R.id.titletext);
        phoneEdit = findViewById(R.id.phoneNumber);
        historyLoginLayout = findViewById(R.id.historyloginlayout);
        loginLayout = findViewById(R.id.loginlayout);
        changeAccountText = findViewById(R.id.huanyihuan);
        getSmsText = findViewById(R.id.getDuanxin);
        codeEdit = findViewById(R.id.inputCode);

        // Must come before the two load calls below, which read from prefs.
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        numberList = loadNumberList();
        historyList = loadHistoryList();
        recordRecycler.setLayoutManager(new LinearLayoutManager(ZBMainActivity.this));

        historyRecycler.setLayoutManager(new LinearLayoutManager(ZBMainActivity.this));


        // The captcha field and, further down, the SMS field start non-editable; only the
        // listeners attached below can turn them back on through setEditEnabled.
        setEditEnabled(codeEdit, false);
        // Closes any TCMainActivity still on ActivityStack so the login screen is not layered over
        // it.
        ActivityStack.getInstance().finishActivity(TCMainActivity.class);

        clearImage.setOnClickListener(new ClearTextClickListener(this));

        loginCheckBox.setOnCheckedChangeListener(new LoginButtonCheckListener(this));

        codeEdit.setOnFocusChangeListener(new CaptchaInputFocusListener(this));

        phoneEdit.setOnFocusChangeListener(new MainPhoneFocusListener(this));

        smsEdit.setOnFocusChangeListener(new MainSmsFocusListener(this));

        setEditEnabled(smsEdit, false);

        getAccountText.setOnClickListener(new MainApplyAccountClickListener(this));

        otherLoginButton.setOnClickListener(new MainOtherLoginClickListener(this));

        recordImage.setOnClickListener(new MainVisibilityToggleListener(this));

        // The slider starts disabled; SlidingVerifyListener is attached further down.
        slidingView.setVerifyEnabled(false);

        changeAccountText.setOnClickListener(new MainRefreshClickListener(this));
        // A saved login history switches to the one-tap history layout and hides the manual form;
        // for example one stored HistoryBean shows historyLoginLayout, and an empty list shows
        // loginLayout.
        if (historyList != null && historyList.size() > 0) {
            historyLoginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        } else {
            historyLoginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
        // The button that opens the saved-number list only appears when at least one number is
        // stored.
        if (numberList != null && numberList.size() > 0) {
            recordImage.setVisibility(View.VISIBLE);
        } else {
            recordImage.setVisibility(View.GONE);
        }

        editText.setOnClickListener(new ZBMainEditToggleListener(this));

        cancelText.setOnClickListener(new ZBMainCancelEditListener(this));

        // The adapters get the lists loaded above together with remove and select or login
        // listeners built on this activity.
        numberAdapter = new Numberadapter(numberList, new NumberRemoveListener(this), new NumberSelectListener(this));
        historyAdapter = new HistoryAdapter(historyList, new HistoryRemoveListener(this), new HistoryLoginListener(this));
        recordRecycler.setAdapter(numberAdapter);
        historyRecycler.setAdapter(historyAdapter);

        slidingView.setOnVerifyListener(new SlidingVerifyListener(this));

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

        codeEdit.addTextChangedListener(new CodeTextWatcher(this));

        smsEdit.addTextChangedListener(new CodeInputWatcher(this));

        getSmsText.setOnClickListener(new GetCodeClickListener(this));


        // Reads the flag from the activityTag file, not from prefs; while it is false the notice
        // dialog is shown on every create.
        SharedPreferences preferences = getSharedPreferences(activityTag, Context.MODE_PRIVATE);
        loggedIn = preferences.getBoolean(loginKey, false);
        if (!loggedIn) {
            showGaozhiDialog();
        }


        // Any earlier timer is cancelled before a new one replaces it. The new one runs 60000 ms
        // in 1000 ms ticks, which is 60 ticks, and it is only created here, not started.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);

        // Must be set before downloadApk or installApk runs, because both build the package path
        // from it.
        apkTempDir = getExternalFilesDir("apk_temp").getAbsolutePath();
        // The extra defaults to true, so an update check happens unless the caller passes false;
        // for example loggedIn true with the extra missing runs checkUpdate.
        boolean requpestUpdate = getIntent().getBooleanExtra("requpestUpdate", true);
        if (loggedIn && requpestUpdate) {
            checkUpdate();
        }

        // Page-view properties for the analytics event; any exception from building or sending it
        // is swallowed, so analytics never stops onCreate.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pit_page_id","hg_fw_szyyyzbdl");
            jsonObject.put("pit_page_name","数字营业员登录");
            jsonObject.put("track_id","50463109a");
            jsonObject.put("pit_channel_id","hg_fw");
            jsonObject.put("pit_channel_name","服务频道");
            jsonObject.put("live_owner","");
            jsonObject.put("di_prov_name","");
            jsonObject.put("di_city_name","");
            jsonObject.put("di_pickup_point","");

            SensorsDataAPI.sharedInstance().track("pageViewEvent",jsonObject);
        }catch (Exception e){

        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ZBMainActivity.class.getName());
        super.onResume();
        // The title text is set again on every resume, not only on create.
        titleText.setText("电信营业厅\n星播客欢迎您");
        NBSAppInstrumentation.activityResumeEndIns();

    }


    /**
     * Asks the user to enable installs from unknown sources; MainConfirmListener and
     * MainCancelListener handle the two buttons, and the texts are set after show().
     */
    public final void showPermissionDialog() {
        UpdateDialog dialog = new UpdateDialog(ZBMainActivity.this);

        dialog.setYesListener(new MainConfirmListener(this));
        dialog.setNoListener(new MainCancelListener(this));

        dialog.show();
        dialog.setYesText("设置");
        dialog.setNoText("取消");
        dialog.setTitle("提示");
        dialog.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限。");
    }


    /**
     * 申请登录随机码
     */
    public final void submitLogin() {
        // The checks run in this order: the phone text must start with "1", it must be at least 11
        // characters, and the captcha at least 4. For example "13800000000" with captcha "ab12"
        // passes, "23800000000" fails the first check and "1380" the length check.
        String number;
        try {
            number = phoneEdit.getText().toString();
        } catch (Exception e) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (!number.startsWith("1")) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(number) || number.length() < 11) {
            showToast("请输入正确的手机号码");
            return;
        }

        if (codeEdit.getText() == null || codeEdit.getText().toString().length() < 4) {
            showToast("请输入正确的图形验证码");
            return;
        }

        String captcha = codeEdit.getText().toString();

        OkBaseRequest request = new OKgetLoginRandomCodeRequest();

        // The plain number goes into the header login name, while the body carries it shifted by
        // shiftPhoneNumber, together with randomKey under "key" and the captcha text.
        request.getHeaderInfos().code = "getLoginRandomCode";
        request.getHeaderInfos().setUserLoginName(number);
        request.getContent().put("key", randomKey);
        String encryPhone = shiftPhoneNumber(number);
        request.getContent().put("phoneNum", encryPhone);
        request.getContent().put("validationCode", captcha);
        request.getContent().put("imsi", "");
        request.getContent().put("scene", "82");
        // The JSON body from getJsonRequest goes to the request built on randomCodeUrl, and
        // RandomCodeCallback, given this activity, handles the reply.
        a_2 getCodeRequest = b_2.b(ZBApplication.randomCodeUrl);
        getCodeRequest.c(request.getJsonRequest());
        ((j_2) getCodeRequest).a(new RandomCodeCallback(this));
    }


    /**
     * 检查是否需要更新
     */
    public final void checkUpdate() {
        // Records a page view, then fills UpdateRequestBean with the device uid, the version name
        // and the current time in milliseconds as a string, turns it into JSON, and passes it
        // under the name "reqParam" to the request for clientUpdateUrl, with UpdateVersionCallback
        // handling the reply.
        HashMap<String, Object> properties = new HashMap();
        properties.put("pageName", "版本更新页");
        TrackingHelper.trackPageView(properties);
        UpdateRequestBean updateRequestBean = new UpdateRequestBean();
        updateRequestBean.deviceUid = AppUtils.getDeviceUid(this);
        updateRequestBean.currentVersion = AppUtils.getVersionName(this);
        updateRequestBean.reqTime = String.valueOf(System.currentTimeMillis());

        Gson gson = new Gson();
        String clientUpdate = gson.toJson(updateRequestBean);

        Logger.logDebug("clientUpdate = " + clientUpdate);

        d_2 params = b_2.a(ZBApplication.clientUpdateUrl);
        params.a("reqParam", clientUpdate, new boolean[0]);
        ((f_2) params).a(new UpdateVersionCallback(this));
    }


    /**
     * Shows the service notice with an agreement checkbox; AgreementCheckListener gets the
     * positive button, so the checkbox state can gate it, and the two button listeners get the
     * dialog.
     */
    public void showGaozhiDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_gaozhi, null);
        TextView msgTextView = dialogView.findViewById(com.tencent.qcloud.ugckit.R.id.message);
        TextView titleTextView = dialogView.findViewById(com.tencent.qcloud.ugckit.R.id.title);
        TextView positiveButton = dialogView.findViewById(R.id.positiveButton);
        TextView negativeButton = dialogView.findViewById(R.id.negativeButton);
        TextView gaozhiText1 = dialogView.findViewById(R.id.gaozhi_text1);
        String content = "  尊敬的用户，本应用需要建立数据链接才能为你提供为你提供服务。为了提供安全便捷的免密登录服务，需要你为本应用授权本机电话权限，如不授权将每次以登录密码或者随机码的方式登录。为了及时为你提供更好的主播服务，需要你为本应用授权本机位置权限、麦克风权限、摄像头权限、和相册权限，如不授权，将无法享受直播相关服务。我们将通过站内消息或10001、1065短信端口为你推送服务提醒。";
        msgTextView.setText(content);
        CheckBox checkBox = dialogView.findViewById(R.id.gaozhi_checkbox);

        checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this, positiveButton));

        SpannableStringBuilder span = new SpannableStringBuilder();
        String content1 = "我已阅读并同意《用户隐私协议》和《用户服务协议》";
        span.append(content1);
        // Each link spans 8 characters, the title plus both brackets: the first 《 is at 7, so 7 to
        // 15 is the privacy link, and the last 《 is at 16, so 16 to 24 ends exactly at the
        // 24-character length. Changing the sentence means checking these offsets again.
        int pos1 = content1.indexOf("《");
        span.setSpan(new PrivacyPolicySpan(this), pos1, pos1 + 8, 0);
        int pos2 = content1.lastIndexOf("《");
        span.setSpan(new AgreementLinkSpan(this), pos2, pos2 + 8, 0);
        gaozhiText1.setMovementMethod(LinkMovementMethod.getInstance());
        gaozhiText1.setText(span, TextView.BufferType.SPANNABLE);
        //消除点击后仍保留背景色
        gaozhiText1.setHighlightColor(getResources().getColor(android.R.color.transparent)); // 设置点击后的颜色为透明


        // Back presses and outside taps do not dismiss it, so the user has to answer through one
        // of the two buttons.
        final Dialog dialog = new Dialog(this, R.style.subofagment_dialog);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        positiveButton.setOnClickListener(new LoginDialogConfirmListener(this, dialog));

        negativeButton.setOnClickListener(new LoginDialogCancelListener(this, dialog));
        dialogWindow.setAttributes(lp);
        dialog.onWindowAttributesChanged(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Showing a dialog for a finishing activity can fail with a window token error, so it is
        // skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }


    /**
     * 跳转到安装应用的权限申请页面
     */
    public final void openInstallPermissionSettings() {
        // The package: URI opens this app's entry on the unknown-sources screen, and request code
        // 100 is the value onActivityResult matches.
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        startActivityForResult(intent, 100);
    }



    /**
     * A number already in the list leaves it as it was and a new one is appended, then the whole
     * list is written back under recordKey. For example [A] stays [A] on saving A and becomes [A,
     * B] on saving B.
     */
    public final void saveNumber(String number) {
        boolean same = false;
        for (NumberBean bi : numberList) {
            if (TextUtils.equals(bi.phone, number)) {
                same = true;
                int index = numberList.indexOf(bi);
                numberList.get(index).phone = number;
            }
        }
        if (!same) {
            numberList.add(new NumberBean(number));
        }

        Gson jsonConverter = new GsonBuilder().create();
        String json = !(jsonConverter instanceof Gson) ? jsonConverter.toJson(numberList) :  NBSGsonInstrumentation.toJson(jsonConverter, numberList);
        prefs.edit().putString(recordKey, json).apply();
    }

    /**
     * NumberListType supplies the generic list type for the parse. When nothing usable is stored
     * the parse gives null, which is replaced by an empty ArrayList so callers can iterate and add
     * without null checks.
     */
    public final List<NumberBean> loadNumberList() {
        String json = prefs.getString(recordKey, "");
        Gson jsonConverter = new GsonBuilder().create();
        Type type = new NumberListType(this).getType();
        List<NumberBean> list = (ArrayList<NumberBean>) (!(jsonConverter instanceof Gson) ? jsonConverter.fromJson(json, type) :  NBSGsonInstrumentation.fromJson(jsonConverter, json, type));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same pattern as loadNumberList, under loginListKey with HistoryListType.
     */
    public final List<HistoryBean> loadHistoryList() {
        String json = prefs.getString(loginListKey, "");
        Gson jsonConverter = new GsonBuilder().create();
        Type type = new HistoryListType(this).getType();
        List<HistoryBean> list = (ArrayList<HistoryBean>) (!(jsonConverter instanceof Gson) ? jsonConverter.fromJson(json, type) :  NBSGsonInstrumentation.fromJson(jsonConverter, json, type));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * 申请验证码
     */
    public final void requestSmsCode() {
        // Uses the same phone checks as submitLogin but no captcha check; it clears the captcha
        // field and sends only the header code and the plain number, and ValidationCodeCallback
        // handles the reply.
        String number = "";
        try {
            number = phoneEdit.getText().toString();
        } catch (Exception e) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (!number.startsWith("1")) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(number) || number.length() < 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        codeEdit.setText("");
        OkBaseRequest request = new OkgetValidationCodeRequest();
        request.getHeaderInfos().code = "getValidationCode";
        request.getHeaderInfos().setUserLoginName(number);
        a_2 getCodeRequest = b_2.b(ZBApplication.validationCodeUrl);
        getCodeRequest.c(request.getJsonRequest());
        ((j_2) getCodeRequest).a(new ValidationCodeCallback(this));
    }

    /**
     * Replaces the stored number list with exactly the list given, so removing an entry means
     * passing the list without it.
     */
    public final void saveNumberList(List<NumberBean> list) {


        Gson jsonConverter = new GsonBuilder().create();
        String json = !(jsonConverter instanceof Gson) ? jsonConverter.toJson(list) :  NBSGsonInstrumentation.toJson(jsonConverter, list);
        prefs.edit().putString(recordKey, json).apply();
    }

    /**
     * Copies the login response into extras for TCFastActivity. The room id is passed through
     * AesDecryptor first, and loginType "1" is tracked as 自动登录 and any other value as 手动登录.
     * finish() then takes the login screen off the back stack.
     */
    public final void openFastLive(OkAnchorLoginResponse responseObject, String number, String loginType) {
        Intent intent = new Intent(ZBMainActivity.this, TCFastActivity.class);
        intent.putExtra("pushUrl", responseObject.pushUrl);
        intent.putExtra("token", responseObject.token);
        intent.putExtra("phone", number);
        intent.putExtra("anchorStatus", responseObject.anchorStatus);
        intent.putExtra("quickPullUrl", responseObject.quickPullUrl);
        intent.putExtra("userSig", responseObject.userSig);
        intent.putExtra("anchorRoomId", AesDecryptor.decrypt(responseObject.anchorRoomId));
        intent.putExtra("allowMike", responseObject.allowMike);
        intent.putExtra("notMikeTxt", responseObject.notMikeTxt);
        intent.putExtra("nickName", responseObject.nickName);
        intent.putExtra("avatar", responseObject.avatar);
        intent.putExtra("allowUpload", responseObject.allowUpload);
        intent.putExtra("vUserId", responseObject.vUserId);
        startActivity(intent);
        TrackingHelper.trackLogin(number, TextUtils.equals(loginType,"1") ? "自动登录" : "手动登录");
        finish();
    }

    /**
     * Writes a one-entry list, so any earlier history is replaced rather than extended; for
     * example stored [A] becomes [B] after saving B.
     */
    public final void saveHistoryRecord(String phone, String authentication) {
        List<HistoryBean> list = new ArrayList<>();
        HistoryBean bean = new HistoryBean();
        bean.phone = phone;
        bean.token = authentication;
        list.add(bean);


        Gson jsonConverter = new GsonBuilder().create();
        String json = !(jsonConverter instanceof Gson) ? jsonConverter.toJson(list) :  NBSGsonInstrumentation.toJson(jsonConverter, list);
        prefs.edit().putString(loginListKey, json).apply();
    }

    public final void saveHistoryList(List<HistoryBean> list) {
        Gson jsonConverter = new GsonBuilder().create();
        String json = !(jsonConverter instanceof Gson) ? jsonConverter.toJson(list) :  NBSGsonInstrumentation.toJson(jsonConverter, list);
        prefs.edit().putString(loginListKey, json).apply();
    }

    /**
     * LiveRoomEnterCallback gets the dialog and all of the login data for the next step; room
     * details are filled in after show() and only when a room object is present.
     */
    public final void showLiveRoomDialog(OkAnchorLoginResponse responseObject, String number, String loginType, OKLiveRoomResponse liveRoomBeanObject) {
        final PushDialog pushDialog = new PushDialog(ZBMainActivity.this);

        pushDialog.setOnKeyListener(new DialogKeyListener(this));
        pushDialog.setListener(new LiveRoomEnterCallback(this, pushDialog, responseObject, number, loginType, liveRoomBeanObject));
        pushDialog.show();
        if (liveRoomBeanObject != null) {
            pushDialog.setInfo(liveRoomBeanObject.liveId, liveRoomBeanObject.period, liveRoomBeanObject.activityTitle, liveRoomBeanObject.liveStartTime);
        }

    }


    /**
     * loginCode is sent both as the header token and as "authentication", and the account is the
     * shifted number. AnchorLoginCallback gets loginType and the plain number to carry forward.
     */
    public final void loginAnchor(String number, String loginCode, String loginType) {
        showDialog();
        OkBaseRequest request = new OKAnchorLoginRequest();
        request.getHeaderInfos().code = "anchorLogin";
        request.getHeaderInfos().setUserLoginName(number);
        request.getHeaderInfos().token = loginCode;

        String encryPhone = shiftPhoneNumber(number); //加密后号码
        request.getContent().put("account", encryPhone);
        request.getContent().put("authentication", loginCode);
        request.getContent().put("loginType", loginType);
        request.getContent().put("shopId", "20002");
        request.getContent().put("source", "110003");
        a_2 apiRequest = b_2.b(ZBApplication.anchorLoginUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new AnchorLoginCallback(this, loginType, number));
    }


    /**
     * Carries the same extras as openFastLive plus the room fields and restoreLiveRoom true;
     * liveRoomBeanObject is dereferenced, so it must not be null here.
     */
    public final void openCameraPusher(OkAnchorLoginResponse loginResponse, String number, String loginType, OKLiveRoomResponse liveRoomBeanObject) {
        Intent intent = new Intent(ZBMainActivity.this, CameraPusherActivity.class);
        intent.putExtra("pushUrl", loginResponse.pushUrl);
        intent.putExtra("token", loginResponse.token);
        intent.putExtra("phone", number);
        intent.putExtra("anchorStatus", loginResponse.anchorStatus);
        intent.putExtra("quickPullUrl", loginResponse.quickPullUrl);
        intent.putExtra("userSig", loginResponse.userSig);
        intent.putExtra("anchorRoomId", AesDecryptor.decrypt(loginResponse.anchorRoomId));
        intent.putExtra("allowMike", loginResponse.allowMike);
        intent.putExtra("notMikeTxt", loginResponse.notMikeTxt);
        intent.putExtra("nickName", loginResponse.nickName);
        intent.putExtra("avatar", loginResponse.avatar);
        intent.putExtra("allowUpload", loginResponse.allowUpload);
        intent.putExtra("vUserId", loginResponse.vUserId);

        intent.putExtra("restoreLiveRoom", true);
        intent.putExtra("iscommon", false);
        intent.putExtra("liveId", liveRoomBeanObject.liveId);
        intent.putExtra("period", liveRoomBeanObject.period);
        /** 激活码 */
        intent.putExtra("activeCode", liveRoomBeanObject.activityCode);
        intent.putExtra("activeType", liveRoomBeanObject.activeType);
        startActivity(intent);
        TrackingHelper.trackLogin(number, TextUtils.equals(loginType,"1") ? "自动登录" : "手动登录");
        finish();
    }


    /**
     * Unlike the other requests, the header login name here is the shifted number, while anchorId
     * carries the plain one; loginResponse and liveRoomBeanObject must both be non-null.
     */
    public void checkLiveClose(OkAnchorLoginResponse loginResponse, String phone, String login_type,  OKLiveRoomResponse liveRoomBeanObject) {
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "anchorLiveClose";
        String encryPhone = shiftPhoneNumber(phone); //加密手机号
        request.getHeaderInfos().setUserLoginName(encryPhone);
        request.getHeaderInfos().token = loginResponse.token;
        request.getContent().put("account", encryPhone);
        request.getContent().put("activeCode", liveRoomBeanObject.activityCode);
        request.getContent().put("anchorId", phone);
        request.getContent().put("liveId", liveRoomBeanObject.liveId);
        request.getContent().put("period", liveRoomBeanObject.period);
        a_2 apiRequest = b_2.b(ZBApplication.anchorLiveCloseUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new AnchorLiveCloseCallback(this, loginResponse, phone, login_type));

    }

    /**
     * 获取正在直播这个人的直播信息
     */
    public final void fetchLiveRoom(OkAnchorLoginResponse loginResponse, String phone, String login_type) {
        // Uses the same request class as submitLogin; only the header code, the body and the URL
        // differ, and LiveRoomCallback gets the login data to pass on.
        OkBaseRequest request = new OKgetLoginRandomCodeRequest();
        request.getHeaderInfos().code = "getLiveBroadcastRoom";
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = loginResponse.token;
        request.getContent().put("anchorId", phone);
        a_2 apiRequest = b_2.b(ZBApplication.liveBroadcastRoomUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new LiveRoomCallback(this, loginResponse, phone, login_type));


    }


    // 号码的每个字符加2后再上送
    public static String shiftPhoneNumber(String number){
        // Null or empty input gives "". Otherwise each char code rises by 2, so "13800000000"
        // becomes "35:22222222" because '8' moves to ':'; subtracting 2 from each char reverses
        // it.
        if(TextUtils.isEmpty(number)){
            return "";
        }
        char[] c =  number.toCharArray();
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < c.length; i++) {
            sb.append((char)(c[i] + 2));
        }
        return sb.toString();
    }

    /**
     * 设置EditText的可点击和可输入的状态
     *
     * @param view
     * @param focusable 为true时可编辑的，为false时是不可编辑不可点击的
     */
    public final void setEditEnabled(EditText view, boolean focusable) {
        // All three flags change together, because setFocusable(true) alone does not restore
        // focusable-in-touch-mode after it was cleared.
        if (!focusable) {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setClickable(false);
        } else {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setClickable(true);
        }
    }

    /**
     * 安装Apk包
     * @param file 安装包文件对象
     */
    public final void installApk(File file){
        // Clears the dialog's updating state first, then checks that the package exists and is
        // signed like this app; a mismatching package is deleted and nothing is launched.
        if (updateDialog != null) {
            updateDialog.setUpdating(false);
        }
        File file1 = new File(apkTempDir, apkFileName);
        Logger.logInfo("###", file1.getAbsolutePath());
        if (!file1.exists())
        {
            Logger.logInfo("###", "!file1.exists()");
            return;
        }
        if (!hasSameSignature(file1)) {
            Logger.logInfo("###", "apk signature mismatch");
            file1.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //针对 安卓7.0 进行适配文件访问权限，是一个FileProvider 解决方案
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //getUriForFile里面的参数为(context,<mainfests标签内部provider标签里面的authorities属性值>,file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(this, "chinatelecom.com.ctclientlivepush.fileprovider", file1);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(file1), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }


    /**
     * Returns false when the archive cannot be parsed, has no signatures, or declares another
     * package name. Otherwise the installed and archive signature arrays are compared in order and
     * must match element by element.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only the exact string "1" counts as yes, and null counts as no. isUpdate "1" with
     * forceUpdate "1" hides the buttons; with forceUpdate "0" it shows them and offers 稍后再说; any
     * other isUpdate shows the current version with 知道了.
     */
    public final void showUpdateDialog(UpdateVersionBean updateVersionBean) {
        boolean hasNewVersion = TextUtils.equals("1", updateVersionBean.isUpdate);
        boolean forceUpdate = TextUtils.equals("1", updateVersionBean.forceUpdate);
        updateDialog = new UpdateDialog(ZBMainActivity.this);
        updateDialog.setYesListener(new MainUpdateConfirmListener(this, hasNewVersion, updateVersionBean));
        updateDialog.show();
        if (hasNewVersion) {
            if (forceUpdate) {
                updateDialog.setButtonsVisible(false);
            } else {
                updateDialog.setButtonsVisible(true);
                updateDialog.setNoText("稍后再说");
            }
            updateDialog.setYesText("立即更新");
            updateDialog.setTitle("升级提示");
            updateDialog.setMessage(updateVersionBean.content);
        } else {
            updateDialog.setButtonsVisible(false);
            updateDialog.setMessage("当前版本：v" + AppVersionUtils.getVersionName(this));
            updateDialog.setYesText("知道了");
        }
    }

    /**
     * 从url下载到指定目录
     *
     * @param downloadUrl
     */
    public final void downloadApk(String downloadUrl) {

        // A package already on disk is installed only if its version code is higher than the
        // installed one; for example 120 against 118 installs, while 118 against 118 deletes it
        // and downloads again through MainDownloadCallback into the same directory and file name.
        File file = new File(apkTempDir, apkFileName);

        if (file.exists()) {
            int apkVersionCode = AppUtils.getApkVersionCode(ZBMainActivity.this, file.getAbsolutePath());
            Logger.logDebug("clientUpdate apkVersionCode = " + apkVersionCode);
            int currentVersionCode = AppUtils.getVersionCode(ZBMainActivity.this);
            if (apkVersionCode > currentVersionCode) {
                installApkWithPermission(file);
            } else {
                file.delete();
                d_2 requestParams = b_2.a(downloadUrl);
                requestParams.a(new MainDownloadCallback(this, apkTempDir, apkFileName));
            }

        } else {
            d_2 requestParams = b_2.a(downloadUrl);
            requestParams.a(new MainDownloadCallback(this, apkTempDir, apkFileName));
        }
    }

    /**
     * From API 26 an install needs the unknown-sources permission; without it the explanation
     * dialog is shown instead, and older versions install directly.
     */
    public final void installApkWithPermission(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 先判断有没有安装应用的权限
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(file);
            } else {
                showPermissionDialog();
            }
        } else {
            installApk(file);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override wraps its super call with monitoring calls: the begin or started
        // call goes before super and the end call after, and that order should be kept.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ZBMainActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ZBMainActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ZBMainActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ZBMainActivity.class.getName());
        super.onStop();
    }
}
