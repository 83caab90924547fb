package app.beauty;

import chinatelecom.com.zhibo.bean.VirtualBackgroundInfosBean;
import chinatelecom.com.zhibo.service.AppDownloadService;

import java.util.List;

public class BackgroundListTask extends com.google.gson.reflect.TypeToken<List<VirtualBackgroundInfosBean>> {

    public final AppDownloadService downloadService;

    public BackgroundListTask(AppDownloadService downloadService) {
        this.downloadService = downloadService;
    }
}
