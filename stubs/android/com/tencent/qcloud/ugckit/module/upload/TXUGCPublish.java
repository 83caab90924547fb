// Stand-in for the VOD upload SDK's TXUGCPublish (a cloud SDK, not served here): uploads the video and its cover
// with the upload signature to the VOD server (UGCKitConstants.VOD_SERVER, on the backend stand-in), reporting the
// bytes sent and then the file id and URLs the server made, or its refusal.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.ugckit.UGCKitConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class TXUGCPublish {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean publishing;
    private long sent, total;

    public TXUGCPublish(Context context, String userId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        if (publishing) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_BUSY;
        }
        final File video = param.videoPath == null ? null : new File(param.videoPath);
        if (param.signature == null || param.signature.isEmpty() || video == null || !video.isFile()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_INVALID;
        }
        final File cover = param.coverPath == null ? null : new File(param.coverPath);
        publishing = true;
        sent = 0;
        total = video.length() + (cover != null && cover.isFile() ? cover.length() : 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                try {
                    JsonObject v = upload(param.signature, video, "video");
                    result.videoId = v.get("fileId").getAsString();
                    result.videoURL = v.get("url").getAsString();
                    if (cover != null && cover.isFile()) {
                        result.coverURL = upload(param.signature, cover, "cover").get("url").getAsString();
                    }
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                    result.descMsg = "publish success";
                } catch (Exception e) {
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
                    result.descMsg = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                publishing = false;
                final TXUGCPublishTypeDef.TXPublishResult done = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPublishComplete(done);
                        }
                    }
                });
            }
        }).start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private JsonObject upload(String signature, final File file, String type) throws Exception {
        HttpUrl url = HttpUrl.get(UGCKitConstants.VOD_SERVER + "/upload").newBuilder()
                .addQueryParameter("type", type).addQueryParameter("name", file.getName()).build();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws java.io.IOException {
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        sink.write(buf, 0, n);
                        progress(n);
                    }
                }
            }
        };
        Request request = new Request.Builder().url(url).header("Authorization", signature).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new Exception(reply.get("message").getAsString());
            }
            return reply;
        }
    }

    private void progress(int bytes) {
        sent += bytes;
        final long now = sent, all = total;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublishProgress(now, all);
                }
            }
        });
    }
}
