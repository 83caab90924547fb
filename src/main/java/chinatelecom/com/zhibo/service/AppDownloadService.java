/*
 * Fetches the virtual backgrounds listed in the start intent's JSON and records progress in
 * GSResourceUtil. onStartCommand parses the list, marks those whose file already sits in
 * files/green as FINISH, then downloadAll starts a download for every entry not yet FINISH. The
 * running counter rises per started download and falls in ended, and when it reaches zero finished
 * sets the shared state and broadcasts FINISHED.
 */
package chinatelecom.com.zhibo.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.tencent.liteav.demo.beauty.BeautyGreenData;
import com.tencent.liteav.demo.beauty.GSResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.beauty.BackgroundListType;
import app.beauty.BeautyDownloadListener;
import chinatelecom.com.zhibo.bean.VirtualBackgroundInfosBean;

/**
 * Downloads the green-screen virtual backgrounds (extra "json": the list) into files/green. GSResourceUtil keeps
 * each one's state and the shared one: 1 while downloads run, 2 when one is still missing after a round, FINISH when all are there. The
 * local broadcast PermissionChanged starts the unfinished ones again (with reload: just the one named); each
 * round ends with the broadcast DownLoadFinished.
 */
public class AppDownloadService extends Service {
    public static final String FINISHED = "chinatelecom.com.zhibo.DownLoadFinished";
    public List<VirtualBackgroundInfosBean> backgrounds = new ArrayList<>();
    /**
     * Downloads started but not yet ended; finished runs only when it returns to zero.
     */
    int running;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reload restarts just the one background named in the extras; any other
            // PermissionChanged broadcast retries all unfinished ones.
            if (intent.getBooleanExtra("reload", false)) {
                download(intent.getStringExtra("name"), intent.getStringExtra("url"));
            } else {
                downloadAll();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("chinatelecom.com.zhibo.PermissionChanged"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and a start without JSON
        // keeps the current list.
        String json = intent == null ? null : intent.getStringExtra("json");
        if (json != null) {
            backgrounds = new Gson().fromJson(json, new BackgroundListType(this).getType());
            GSResourceUtil.getInstance().setJsonStr(json);
            for (VirtualBackgroundInfosBean bean : backgrounds) {
                File done = new File(folder(), fileName(bean.mp4));
                // A file already present from an earlier run counts as done, so it is not fetched
                // again.
                if (done.isFile()) {
                    GSResourceUtil.getInstance().changedBeautyGreen(bean.title, done.getName(), done.getPath(),
                            BeautyGreenData.FINISH);
                }
            }
        }
        downloadAll();
        // After being killed, the service is not recreated unless a start is pending.
        return START_NOT_STICKY;
    }

    void downloadAll() {
        List<BeautyGreenData> datas = GSResourceUtil.getInstance().getBeautyGreenDatas();
        for (int i = 0; datas != null && i < datas.size(); i++) {
            if (datas.get(i).getDownloadState() != BeautyGreenData.FINISH) {
                download(datas.get(i).getTitle(), datas.get(i).getMp4remotePath());
            }
        }
        // If nothing was started and none is still running, the round ends here so listeners still
        // get the FINISHED broadcast.
        if (running == 0) {
            finished();
        }
    }

    void download(String title, String url) {
        // Counted before start so the matching ended call balances it; three started downloads
        // give 3, and the third to end brings it to 0.
        running++;
        GSResourceUtil.getInstance().setDownloadState(1);
        GSResourceUtil.getInstance().changedBeautyGreen(title, null, null, BeautyGreenData.DOWNLOADING);
        e.g.b.a_2.request(title, url).folder(folder().getPath()).register(new BeautyDownloadListener(this))
                .register(new e.g.b.b.b_2() {
                    @Override
                    public void c(e.g.b.a.a_2 info) {
                    }

                    @Override
                    public void a(e.g.b.a.a_2 info, String error, Exception ex) {
                        // Both a, which also receives an error, and b count the download as ended;
                        // c changes nothing.
                        ended();
                    }

                    @Override
                    public void b(e.g.b.a.a_2 info) {
                        ended();
                    }
                }).start();
    }

    void ended() {
        if (--running == 0) {
            finished();
        }
    }

    /** The round is over: failed while any background is still missing. */
    void finished() {
        boolean failed = false;
        List<BeautyGreenData> datas = GSResourceUtil.getInstance().getBeautyGreenDatas();
        for (int i = 0; datas != null && i < datas.size(); i++) {
            // One entry not FINISH marks the round failed; an empty or null list counts as
            // success.
            failed |= datas.get(i).getDownloadState() != BeautyGreenData.FINISH;
        }
        GSResourceUtil.getInstance().setDownloadState(failed ? 2 : BeautyGreenData.FINISH);
        GSResourceUtil.getInstance().setDownFinished(!failed);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(FINISHED));
    }

    File folder() {
        return new File(getFilesDir(), "green");
    }

    static String fileName(String url) {
        // Drops any query or fragment, then keeps what follows the last slash: "/a/b.mp4?x=1"
        // gives "b.mp4", and a name with no slash is kept whole.
        String s = url.replaceAll("[?#].*$", "");
        return s.substring(s.lastIndexOf('/') + 1);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }
}
