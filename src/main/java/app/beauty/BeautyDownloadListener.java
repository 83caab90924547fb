/*
 * Passes the outcome of a download task to the GSResourceUtil singleton, keyed by the task's l()
 * value. The override that takes an error string and an exception logs "onError" and reports null
 * file name and null j() values with BeautyGreenData.ERROR. b logs "onFinish" and reports the
 * task's file name and j() value with BeautyGreenData.FINISH. c does nothing.
 */
package app.beauty;

import chinatelecom.com.zhibo.service.AppDownloadService;

import com.tencent.liteav.demo.beauty.BeautyGreenData;
import com.tencent.liteav.demo.beauty.GSResourceUtil;

import app.util.Logger;

public class BeautyDownloadListener extends e.g.b.b.b_2 {

    public final AppDownloadService downloadService;

    public BeautyDownloadListener(AppDownloadService downloadService) {
        this.downloadService = downloadService;
    }

    @Override
    public void c(e.g.b.a.a_2 downloadTask) {

    }

    @Override
    public void a(e.g.b.a.a_2 downloadTask, String error, Exception exception) {
        Logger.info(downloadTask.l() + "onError");
        GSResourceUtil.getInstance().changedBeautyGreen(downloadTask.l(), null, null, BeautyGreenData.ERROR);
    }

    @Override
    public void b(e.g.b.a.a_2 downloadTask) {
        Logger.info(downloadTask.l() + "onFinish");
        GSResourceUtil.getInstance().changedBeautyGreen(downloadTask.l(), downloadTask.getFileName(), downloadTask.j(), BeautyGreenData.FINISH);
    }
}
