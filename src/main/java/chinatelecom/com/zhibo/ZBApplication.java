/*
 * Builds every backend URL the app uses from one base address and keeps them in public static
 * fields, which the screens read when they send requests. onCreate picks the base from a system
 * property or, when it is not set, from a string resource, fills the fields through setBaseUrl,
 * starts the video kit and starts the analytics SDK against the same base. The fields are null
 * until setBaseUrl has run at least once.
 */
package chinatelecom.com.zhibo;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.qcloud.ugckit.UGCKitConstants;
import com.tencent.qcloud.ugckit.UGCKitImpl;

import chinatelecom.com.ctclientlivepush.R;

/**
 * The app's Application. Every backend address is built from one base URL: the string resource
 * base_url, which the system property zb.base.url overrides (tests and the start point it at the
 * backend stand-in on this machine). It also starts the analytics SDK the screens report to.
 */
public class ZBApplication extends Application {

    /**
     * Like every URL field below, assigned only by setBaseUrl; a later setBaseUrl call overwrites
     * all of them at once.
     */
    public static String randomCodeUrl;
    public static String validationCodeUrl;
    public static String anchorLoginUrl;
    public static String anchorLiveCloseUrl;
    public static String anchorLiveOpenUrl;
    public static String qryVirtualBackgroundUrl;
    /** The live room service (MLVBLiveRoomImpl): the operation's code follows. */
    public static String liveRoomServiceUrl;
    public static String liveBroadcastRoomUrl;
    public static String clientUpdateUrl;
    public static String whaleLiveStatisticUrl;
    public static String anchorLiveListUrl;
    public static String anchorLoginTicketUrl;
    public static String anchorActiveListUrl;
    public static String anchorProductListUrl;
    public static String cartDetailOperationUrl;
    public static String queryGoodsUrl;
    public static String categoriesUrl;
    public static String productRecommendationsUrl;
    public static String anchorGoodsAddUrl;
    public static String operationsModelsUrl;
    public static String allowMikeListUrl;
    public static String startMikeUrl;
    public static String stopMikeUrl;
    public static String tagListUrl;
    public static String uploadSigUrl;
    public static String vUploadUrl;
    public static String videoListUrl;
    /** Format: decrypted ticket, province code, app version. */
    public static String feedbackUrl;
    /** The decrypted ticket is appended. */
    public static String cashbackUrl;
    /** Key in the "PKRECORD" preferences that holds the PK records. */
    public static String pkRecordNameKey = "pkRecordList";

    /**
     * Runs once per process before any activity, so the URL fields are filled before the first
     * screen reads them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // A non-null property value wins over the resource; otherwise the resource value is used
        // unchanged.
        String baseUrl = System.getProperty("zb.base.url", getString(R.string.base_url));
        setBaseUrl(baseUrl);
        UGCKitImpl.init(this);
        // The analytics endpoint is the same base with "/sa?project=default" appended, so it
        // follows the same override.
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(baseUrl + "/sa?project=default"));
    }

    /**
     * Public and static, so the base can be changed after start; every field is recomputed, and
     * none keep the old base.
     */
    public static void setBaseUrl(String baseUrl) {
        // The shared prefix of the API endpoints: base B gives "B/api/", so anchorLogin becomes
        // "B/api/anchorLogin".
        String api = baseUrl + "/api/";
        randomCodeUrl = api + "getLoginRandomCode";
        validationCodeUrl = api + "getValidationCode";
        anchorLoginUrl = api + "anchorLogin";
        anchorLiveCloseUrl = api + "anchorLiveClose";
        anchorLiveOpenUrl = api + "anchorLiveOpen";
        qryVirtualBackgroundUrl = api + "qryVirtualBackground";
        liveRoomServiceUrl = api;
        liveBroadcastRoomUrl = api + "getLiveBroadcastRoom";
        whaleLiveStatisticUrl = api + "whaleLiveStatistic";
        anchorLiveListUrl = api + "anchorLiveList";
        anchorLoginTicketUrl = api + "getTicketForAnchorLogin";
        anchorActiveListUrl = api + "anchorActiveList";
        anchorProductListUrl = api + "anchorProductList";
        cartDetailOperationUrl = api + "getCartDetailOperation";
        queryGoodsUrl = api + "queryGoods";
        categoriesUrl = api + "getCategories";
        productRecommendationsUrl = api + "productRecommendations";
        anchorGoodsAddUrl = api + "anchorGoodsAdd";
        operationsModelsUrl = api + "getOperationsModels";
        allowMikeListUrl = api + "qryAllowMikeList";
        startMikeUrl = api + "startMike";
        stopMikeUrl = api + "stopMike";
        tagListUrl = api + "qryTagList";
        uploadSigUrl = api + "qryUploadSig";
        vUploadUrl = api + "vUpload";
        videoListUrl = api + "qryVideoList";
        // Sets the video kit's server to base plus "/vod"; onCreate calls this before
        // UGCKitImpl.init.
        UGCKitConstants.setVodServer(baseUrl + "/vod");
        clientUpdateUrl = baseUrl + "/update";
        // Three %s slots filled in order with ticket, sign and version, for use with
        // String.format.
        feedbackUrl = baseUrl + "/web/feedback?ticket=%s&sign=%s&version=%s";
        // Ends with "ticket=", so the value is appended by string concatenation, not formatted.
        cashbackUrl = baseUrl + "/web/cashback?ticket=";
    }
}
