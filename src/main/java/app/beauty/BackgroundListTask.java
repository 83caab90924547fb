package app.beauty;

import chinatelecom.com.zhibo.bean.VirtualBackgroundInfosBean;
import chinatelecom.com.zhibo.service.AppDownloadService;

import java.util.List;

public class BackgroundListTask extends e.f.b.c.a_2<List<VirtualBackgroundInfosBean>> {

    public final AppDownloadService downloadService;

    public BackgroundListTask(AppDownloadService downloadService) {
        this.downloadService = downloadService;
    }
}
