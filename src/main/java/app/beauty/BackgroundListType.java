/*
 * Subclassing TypeToken captures the generic type List<VirtualBackgroundInfosBean> for Gson at
 * runtime, and each instance also holds the AppDownloadService passed to its constructor.
 */
package app.beauty;

import chinatelecom.com.zhibo.bean.VirtualBackgroundInfosBean;
import chinatelecom.com.zhibo.service.AppDownloadService;

import java.util.List;

public class BackgroundListType extends com.google.gson.reflect.TypeToken<List<VirtualBackgroundInfosBean>> {

    public final AppDownloadService downloadService;

    public BackgroundListType(AppDownloadService downloadService) {
        this.downloadService = downloadService;
    }
}
