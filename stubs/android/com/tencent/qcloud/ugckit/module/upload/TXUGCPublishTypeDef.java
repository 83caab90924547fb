// Stand-in for the VOD upload SDK's TXUGCPublishTypeDef (a cloud SDK, not served here): publish parameters, result
// and listener.
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    /** publishVideo: an upload is still running. */
    public static final int PUBLISH_RESULT_BUSY = 1009;
    /** publishVideo: no signature, or the video file is missing. */
    public static final int PUBLISH_RESULT_PARAM_INVALID = 1012;
    /** onPublishComplete: the VOD server refused the upload or could not be reached. */
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
