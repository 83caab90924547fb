/*
 * Runs the video-publish screen: it fills a form from launch extras, loads a tag list, lets the
 * user pick a cover with an image picker, uploads the video and then posts its details to the
 * server. requestUploadSig hands its response to UpsignCallback, and startPublish posts a
 * PublishRunnable carrying a signature. Because this activity is the publish listener,
 * onPublishProgress drives the progress bar and onPublishComplete passes the returned video id and
 * URLs to uploadVideoInfo. The static accessors let listener and callback classes in another
 * package read and change this activity's fields. The shared tagList decides, through each entry's
 * isslected flag, which tag ids are sent.
 */
package chinatelecom.com.xiaoshipin.videopublish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.TCMainActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;
import chinatelecom.com.zhibo.weiget.TagListBeansEntity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.qcloud.ugckit.component.dialog.ActionSheetDialog;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

import app.publish.ui.CoverClickListener;
import app.publish.ui.BackClickListener;
import app.publish.ui.CoverSelectCallback;
import app.publish.ui.PublishClickListener;
import app.publish.ui.PublishRunnable;
import app.publish.ui.SheetOptionOneListener;
import app.publish.ui.SheetOptionTwoListener;
import app.publish.ui.TagButtonClickListener;
import app.publish.ui.TagListCallback;
import app.publish.ui.TagSelectDialogFragment;
import app.publish.ui.UploadCallback;
import app.publish.ui.UpsignCallback;
import app.util.AnchorSession;
import app.util.Logger;
import app.core.common.util.RoundCornerOutlineProvider;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import e.h.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload SDK reports upload progress and completion through the publish listener interface
 * this class implements.
 */
@NBSInstrumented
/**
 * 负责发布视频逻辑
 * 包括输入视频信息，选封面，添加标签，触发发布
 *
 * h1.获取视频上传签名
 * h2.调用sdk将视频文件上传至腾讯云
 * h3.拿腾讯云的视频id、视频url以调下接口上传视频信息给自己的服务器
 *
 */
public class ZBUpLoadActivity extends BaseActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    /**
     * Comes from the "key_video_editer_path" extra and stays null until readIntentExtras runs.
     */
    public String sourceVideoPath = null;
    /**
     * Holds either an http(s) URL, which Glide loads, or a local path shown through a parsed Uri;
     * setCoverPath replaces it.
     */
    public String coverPath = null;
    public String fileId = null;
    public String title = null;
    public String longTitle = null;
    public String longTitleUrl = null;
    public String content = null;
    /**
     * Read from the "nocache" extra and false when that extra is absent.
     */
    public boolean noCache;
    /**
     * Starts as "" but readIntentExtras overwrites it with the "id" extra, which can be null;
     * uploadVideoInfo sends it under "id".
     */
    public String itemId = "";
    public ImageView coverImage;
    /**
     * Only entries whose isslected flag is true are joined into the tag id strings.
     */
    public List<TagListBeansEntity> tagList = new ArrayList<TagListBeansEntity>();

    //视频信息的编辑框
    public EditText titleEdit;
    public EditText longTitleEdit;
    public EditText longTitleUrlEdit;
    public EditText contentEdit;

    //选择视频标签的dialog
    public TagSelectDialogFragment tagSelectDialog;
    /**
     * Rebuilt from scratch on every joinSelectedTagIds call, so it only reflects the latest join.
     */
    public StringBuffer tagIdsBuffer;
    public ProgressBar progressBar;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there.
     */
    public Handler handler = new Handler();

    /**
     * Stays null until a caller assigns it through setPublisher.
     */
    public TXUGCPublish publisher = null;

    //供其他包里的回调类访问本页面
    public static void callShowCoverDialog(ZBUpLoadActivity activity) {
        activity.showCoverDialog();
    }

    public static List<TagListBeansEntity> getTagList(ZBUpLoadActivity activity) {
        return activity.tagList;
    }

    public static TXUGCPublish getPublisher(ZBUpLoadActivity activity) {
        return activity.publisher;
    }

    public static void callGoBackToMain(ZBUpLoadActivity activity) {
        activity.goBackToMain();
    }

    public static void callRequestTagList(ZBUpLoadActivity activity) {
        activity.requestTagList();
    }

    public static TagSelectDialogFragment getTagSelectDialog(ZBUpLoadActivity activity) {
        return activity.tagSelectDialog;
    }

    public static EditText getTitleEdit(ZBUpLoadActivity activity) {
        return activity.titleEdit;
    }

    public static void callRequestUploadSig(ZBUpLoadActivity activity) {
        activity.requestUploadSig();
    }

    public static String getCoverPath(ZBUpLoadActivity activity) {
        return activity.coverPath;
    }

    public static b_2 getImagePicker(ZBUpLoadActivity activity) {
        return activity.imagePicker;
    }

    public static String getFileId(ZBUpLoadActivity activity) {
        return activity.fileId;
    }

    public static String getSourceVideoPath(ZBUpLoadActivity activity) {
        return activity.sourceVideoPath;
    }

    public static void callUploadVideoInfo(ZBUpLoadActivity activity, String videoId, String coverUrl, String imageUrl) {
        activity.uploadVideoInfo(videoId, coverUrl, imageUrl);
    }

    /**
     * Returns the value it just stored, so a caller can assign and use it in one expression.
     */
    public static String setCoverPath(ZBUpLoadActivity activity, String coverPath) {
        activity.coverPath = coverPath;
        return coverPath;
    }

    public static void callStartPublish(ZBUpLoadActivity activity, String sign) {
        activity.startPublish(sign);
    }

    /**
     * Like setCoverPath, hands back the publisher it stored.
     */
    public static TXUGCPublish setPublisher(ZBUpLoadActivity activity, TXUGCPublish publisher) {
        activity.publisher = publisher;
        return publisher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ZBUpLoadActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbupload);
        // initView must run first, because initListener and readIntentExtras both use the views it
        // looks up; initImagePicker must run before any activity or permission result arrives.
        initView();
        initImagePicker();
        initFragment();
        initListener();
        readIntentExtras(); // 读取传入的视频路径、封面路径等，以便调接口时用
        requestTagList();  // 请求视频标签列表
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * The dialog is made only once; later calls keep the existing instance.
     */
    public final void initFragment() {
        if (null == tagSelectDialog) {
            tagSelectDialog = new TagSelectDialogFragment();
        }
    }

    public final void initListener() {
        // Every listener gets this activity so it can call back into it when clicked.
        coverImage.setOnClickListener(new CoverClickListener(this));
        findViewById(R.id.upload_back).setOnClickListener(new BackClickListener(ZBUpLoadActivity.this));
        findViewById(R.id.upload_pick).setOnClickListener(new TagButtonClickListener(ZBUpLoadActivity.this));
        findViewById(R.id.upload_uploadbutton).setOnClickListener(new PublishClickListener(ZBUpLoadActivity.this));
    }

    public final void initView() {
        coverImage = (ImageView) findViewById(R.id.imagepick);
        progressBar = (ProgressBar) findViewById(R.id.upload_process);
        titleEdit = (EditText) findViewById(R.id.upload_edittitle);
        longTitleEdit = (EditText) findViewById(R.id.upload_titleedit);
        longTitleUrlEdit = (EditText) findViewById(R.id.upload_urledit);
        contentEdit = (EditText) findViewById(R.id.upload_zhengwenedit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // imagePicker is built in onCreate, so it exists before any result can be delivered here.
        super.onActivityResult(requestCode, resultCode, data);
        //把回调交给选图库
        imagePicker.a(requestCode, resultCode, data);
    }

    //投递发布视频的任务
    public final void startPublish(final String sign) {
        // Posting to the main-thread handler makes the runnable run on the UI thread even when the
        // signature arrives in a network callback.
        handler.post(new PublishRunnable(this, sign));
    }

    /**
     * 腾讯云上传视频的回调
     *
     * @param result
     */
    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // The progress bar is hidden whether the upload succeeded or failed.
        progressBar.setVisibility(View.GONE);
        // retCode 0 means success. The arguments cross over: videoURL becomes the coverUrl
        // parameter and coverURL the imageUrl parameter, and uploadVideoInfo swaps them again, so
        // the server's "coverUrl" key gets result.coverURL and "imageUrl" gets result.videoURL.
        if (result.retCode == 0) {
            uploadVideoInfo(result.videoId, result.videoURL, result.coverURL); // 上传视频id等信息给咱们自己的服务器
        } else {
            // On any failure the SDK's description text is shown after the fixed prefix.
            String errorMsg = result.descMsg;
            if (!errorMsg.contains("java.net.UnknownHostException")) {
                errorMsg.contains("java.net.ConnectException");
            }
            showToast("上传失败,原因:" + errorMsg);
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // The multiplication is done in long before dividing, so the percentage keeps its
        // precision; for example 512 of 2048 bytes gives 51200 / 2048 = 25.
        int progress = (int) (uploadBytes * 100L / totalBytes);
        progressBar.setVisibility(View.VISIBLE);
        // The animated setProgress overload only exists from API 24, so older devices use the
        // plain one.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把回调交给选图库
        imagePicker.a(requestCode, permissions, grantResults);
    }

    /**
     * Joins selected ids with no separator, so ids 3 and 12 give "312"; setSelectedTags only uses
     * it for its log line.
     */
    public final String concatSelectedTagIds() {
        StringBuffer buffer = new StringBuffer();
        for (TagListBeansEntity tag : tagList) {
            if (tag.isslected) {
                buffer.append(tag.id);
            }
        }
        return buffer.toString();
    }

    /**
     * Null until initImagePicker runs in onCreate; both result callbacks forward to it.
     */
    public b_2 imagePicker;

    //配置选封面用的图片选择器
    public final void initImagePicker() {
        // The builder takes the settings in the order given, and the final call attaches the cover
        // callback and returns the picker.
        b_2.a_2 builder = new b_2.a_2(this);
        builder.a(81, 82, 80);
        builder.a((b_2.c_2) null);
        builder.a(true, true, true);
        builder.a(false);
        builder.a((b_2.b_3) null);
        builder.a(1080);
        builder.a((long) (200 * 1024));
        builder.a(Bitmap.CompressFormat.JPEG);
        builder.b(true);
        builder.a(2, 3);
        builder.b(0, 0);
        builder.a("yyyyMMddHHmmssSSS");
        // Files the picker creates go under the public DCIM directory.
        builder.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        imagePicker = builder.a(new CoverSelectCallback(this));//封面选好的回调
    }

    /**
     * The text fields are filled only when an extra is non-empty and is not the literal string
     * "null", so a null turned into text is not shown to the user.
     */
    public final void readIntentExtras() {
        sourceVideoPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath = getIntent().getStringExtra("coverpath");
        fileId = getIntent().getStringExtra("file_id");
        title = getIntent().getStringExtra("title");
        longTitle = getIntent().getStringExtra("longTitle");
        longTitleUrl = getIntent().getStringExtra("longTitleUrl");
        content = getIntent().getStringExtra("content");
        itemId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, "null")) {
            titleEdit.setText(title);
        }
        if (!TextUtils.isEmpty(longTitle) && !TextUtils.equals(longTitle, "null")) {
            longTitleEdit.setText(longTitle);
        }
        if (!TextUtils.isEmpty(longTitleUrl) && !TextUtils.equals(longTitleUrl, "null")) {
            longTitleUrlEdit.setText(longTitleUrl);
        }
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "null")) {
            contentEdit.setText(content);
        }
        // Read after the text fields, with false as the default when the extra is missing.
        noCache = getIntent().getBooleanExtra("nocache", false);

        // A path starting with "http", which also matches "https", loads remotely with a
        // placeholder; any other value is treated as a local URI.
        if (!TextUtils.isEmpty(coverPath)) {
            if (coverPath.startsWith("http")) {
                RequestBuilder drawableRequestBuilder = Glide.with(this).load(coverPath);
                drawableRequestBuilder.placeholder(R.mipmap.face);
                drawableRequestBuilder.into(coverImage);
            } else {
                coverImage.setImageURI(Uri.parse(coverPath));
            }

        }
        // Outline clipping needs API 21, so on older devices the cover keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coverImage.setOutlineProvider(new RoundCornerOutlineProvider(30.0F));
            coverImage.setClipToOutline(true);
        }
    }

    /**
     * 请求视频标签列表
     */
    public final void requestTagList() {
        // The header's code names the operation, and the login name and token come from
        // AnchorSession, whose login response must already be set or reading the token fails.
        OkBaseRequest okBaseRequest = new OKRequest();
        okBaseRequest.getHeaderInfos().code = "qryTagList";
        okBaseRequest.getHeaderInfos().setUserLoginName(AnchorSession.getInstance().getNickname());
        okBaseRequest.getHeaderInfos().token = AnchorSession.getInstance().getLoginResponse().token;
        okBaseRequest.getContent().put("labelId", "");
        // The request runs asynchronously, and TagListCallback receives the response.
        a_2 request = e.g.a.b_2.b(ZBApplication.tagListUrl);
        request.c(okBaseRequest.getJsonRequest());
        j_2 httpRequestImpl = (j_2) request;
        httpRequestImpl.a(new TagListCallback(this));

    }

    /**
     * Follows the same request pattern as requestTagList, with operation code "qryUploadSig" and a
     * fixed "sourceContext" value; UpsignCallback receives the response.
     */
    public final void requestUploadSig() {
        OkBaseRequest okBaseRequest = new OKRequest();
        okBaseRequest.getHeaderInfos().code = "qryUploadSig";
        okBaseRequest.getHeaderInfos().setUserLoginName(AnchorSession.getInstance().getNickname());
        okBaseRequest.getHeaderInfos().token = AnchorSession.getInstance().getLoginResponse().token;
        okBaseRequest.getContent().put("sourceContext", "sourceContext");
        a_2 request = e.g.a.b_2.b(ZBApplication.uploadSigUrl);
        request.c(okBaseRequest.getJsonRequest());
        j_2 httpRequestImpl = (j_2) request;
        httpRequestImpl.a(new UpsignCallback(this));

    }

    /**
     * Shows an action sheet that cannot be cancelled, with two options in order: pick a cover from
     * the album, or take a cover photo.
     */
    public final void showCoverDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(ZBUpLoadActivity.this);
        dialog.builder();
        dialog.setCancelable(false);
        dialog.setCancelable(false);
        dialog.addSheetItem("从相册选择封面", ActionSheetDialog.SheetItemColor.Blue, new SheetOptionOneListener(this));
        dialog.addSheetItem("拍摄封面", ActionSheetDialog.SheetItemColor.Blue, new SheetOptionTwoListener(this));
        dialog.show();
    }

    /**
     * Runs after the video file has already been uploaded. An empty title, or no selected tag,
     * only shows a toast and returns without sending any request.
     */
    public final void uploadVideoInfo(String videoId, String coverUrl, String imageUrl) {
        if (TextUtils.isEmpty(titleEdit.getText())) {
            showToast("请输入视频标题");
            return;
        }
        // Selected ids come back comma-separated; an empty result means no tag was selected.
        String tagIds = joinSelectedTagIds();
        if (TextUtils.isEmpty(tagIds)) {
            showToast("请添加视频标签");
            return;
        }
        concatSelectedTagIds();

        OkBaseRequest okBaseRequest = new OKRequest();
        // Operation code "vUpload", with the same session login name and token as the other
        // requests.
        okBaseRequest.getHeaderInfos().code = "vUpload";
        okBaseRequest.getHeaderInfos().setUserLoginName(AnchorSession.getInstance().getNickname());
        okBaseRequest.getHeaderInfos().token = AnchorSession.getInstance().getLoginResponse().token;
        // Empty optional fields are sent as empty strings rather than omitted.
        okBaseRequest.getContent().put("content", contentEdit.getText() == null ? "" : contentEdit.getText().toString());
        // The "coverUrl" key receives the imageUrl parameter and the "imageUrl" key receives the
        // coverUrl parameter.
        okBaseRequest.getContent().put("coverUrl", imageUrl);
        okBaseRequest.getContent().put("fileId", videoId);
        okBaseRequest.getContent().put("id", itemId);
        // "imageType" is always "1" and "liveId" is always empty for this upload.
        okBaseRequest.getContent().put("imageType", "1");
        okBaseRequest.getContent().put("imageUrl", coverUrl);
        okBaseRequest.getContent().put("liveId", "");
        okBaseRequest.getContent().put("longTitle", longTitleEdit.getText() == null ? "" : longTitleEdit.getText().toString());
        okBaseRequest.getContent().put("longTitleUrl", longTitleUrlEdit.getText() == null ? "" : longTitleUrlEdit.getText().toString());
        okBaseRequest.getContent().put("title", titleEdit.getText().toString());
        okBaseRequest.getContent().put("vUserId", AnchorSession.getInstance().getLoginResponse().vUserId);
        okBaseRequest.getContent().put("videoTypeIds", tagIds);  //标签id

        // UploadCallback receives the server's reply to the video details.
        a_2 request = e.g.a.b_2.b(ZBApplication.vUploadUrl);
        request.c(okBaseRequest.getJsonRequest());
        j_2 httpRequestImpl = (j_2) request;
        httpRequestImpl.a(new UploadCallback(this));
    }

    /**
     * The existing list object is refilled rather than replaced, so any reference obtained through
     * getTagList sees the new selection.
     */
    public void setSelectedTags(List<TagListBeansEntity> tags) {
        tagList.clear();
        tagList.addAll(tags);
        Logger.d("" + concatSelectedTagIds() + "选择的tag");
    }


    /**
     * Finishing after starting the main screen takes this page out of the back stack.
     */
    public final void goBackToMain() {
        startActivity(new Intent(this, TCMainActivity.class));
        finish();
    }

    /**
     * Adds each selected id followed by a comma, then removes the last comma; ids 3 and 12 give
     * "3,12," and then "3,12". With nothing selected lastIndexOf returns -1 and "" is returned.
     */
    public String joinSelectedTagIds() {
        tagIdsBuffer = new StringBuffer();
        for (TagListBeansEntity tag : tagList) {
            if (tag.isslected) {
                String tagIdWithComma = tag.id + ",";
                tagIdsBuffer.append(tagIdWithComma);
            }
        }
        int i = tagIdsBuffer.lastIndexOf(",");
        if (i != -1) {
            tagIdsBuffer.deleteCharAt(i);
            return tagIdsBuffer.toString();
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides only add tracing instrumentation calls around the
        // default behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ZBUpLoadActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ZBUpLoadActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ZBUpLoadActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor before the superclass
        // handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(ZBUpLoadActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ZBUpLoadActivity.class.getName());
        super.onStop();
    }
}
