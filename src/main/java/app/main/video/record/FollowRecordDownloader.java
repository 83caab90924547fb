package app.main.video.record;

import android.content.Context;
import android.content.Intent;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.xiaoshipin.videorecord.TCVideoFollowRecordActivity;
import chinatelecom.com.zhibo.weiget.VideoListBeansEntity;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil;
import com.tencent.qcloud.ugckit.utils.DownloadUtil;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;

/**
 * Gets the video that a follow-along recording is based on and opens the follow-record screen with
 * its local path. downloadVideo reuses a file already in the "TXUGC" folder under the app's
 * external files directory. Otherwise it starts a download with a DownloadCallback that holds this
 * downloader. The download runnables in this package use that reference and the static accessors
 * to update or close the shared progress dialog and to open the editor.
 */
public class FollowRecordDownloader {
    public Context context;
    public ProgressDialogUtil progressDialog;
    public TXVideoInfoReader videoInfoReader;
    public float progress;
    public FollowRecordDownloader(Context context) {
        this.context = context;
        // The progress dialog is created once per downloader and shared by the local-file path,
        // the download path and the runnables.
        progressDialog = new ProgressDialogUtil(this.context);
        videoInfoReader = TXVideoInfoReader.getInstance();
    }
    public void setProgress(float progress){
        this.progress = progress;
    }
    public void downloadVideo(VideoListBeansEntity video){
        progressDialog.showProgressDialog();

        // When external storage is unavailable, getExternalFilesDir returns null, and the method
        // closes the dialog it just showed and stops.
        File sdcardDir = this.context.getExternalFilesDir(null);

        if (sdcardDir == null){
            TXCLog.e("FollowRecordDownloader" , "downloadVideo sdcardDir is null");
            progressDialog.dismissProgressDialog();
            return;
        }
        File videoFile = new File(sdcardDir, "TXUGC");
        // The second entry of imageUrl is the video address, so the array needs at least two
        // entries. The local file name comes from that URL.
        File localFile = new File(videoFile, DownloadUtil.getNameFromUrl(video.imageUrl[1]));
        if (localFile.exists()){
            progressDialog.dismissProgressDialog();
            //启动跟拍录制
            this.startEditActivity(localFile.getAbsolutePath());
        }else {
            progressDialog.setProgressDialogMessage(context.getResources().getString(R.string.tc_vod_player_activity_download_video_is_downloading));
            // The "TXUGC" folder passed here matches the folder checked above.
            DownloadUtil.get(this.context).download(video.imageUrl[1], "TXUGC", new DownloadCallback(this));
        }
    }

    public final void startEditActivity(String filePath) {
        Intent intent = new Intent(context, TCVideoFollowRecordActivity.class);

        // The receiving activity reads the path from the "key_video_editer_path" extra.
        intent.putExtra("key_video_editer_path", filePath);
        context.startActivity(intent);
    }

    /**
     * Static accessors let the download runnables reach this downloader's dialog, context and
     * editor launch through the reference held by the callback.
     */
    public static ProgressDialogUtil getProgressDialog(FollowRecordDownloader downloader) {
        return downloader.progressDialog;
    }

    public static void openEditor(FollowRecordDownloader downloader, String filePath) {
        downloader.startEditActivity(filePath);
    }

    public static Context getContext(FollowRecordDownloader downloader) {
        return downloader.context;
    }
}
