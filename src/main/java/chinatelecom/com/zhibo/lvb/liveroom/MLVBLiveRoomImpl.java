/*
 * Runs one live room for this app from a single shared instance, with shared state in mRoomToken,
 * mCurrRoomID, mSelfAccountInfo and mPlayers. createRoom starts the push, and three chained
 * callbacks follow it: RoomCreationPushCallback creates the room once the push begins,
 * RoomCreatedCallback adds the anchor, and AnchorAddedCallback starts the heartbeat and reports
 * the room id. Every room-service call goes through post: its header carries the token from login,
 * and RoomServiceCallback turns the reply into onData, onSuccess or an error code. Replies for
 * callers pass through callbackOnThread, which calls their methods by name via reflection on the
 * main-looper handler. login must come first, since addAnchor dereferences mSelfAccountInfo and
 * would throw a NullPointerException without it.
 */
package chinatelecom.com.zhibo.lvb.liveroom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.LoginInfo;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.request.OKRequest;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The live room engine: the room service (login with the user sig, create the room, add the anchor's push,
 * heartbeat, leave) on the backend at ZBApplication.liveRoomServiceUrl, the camera and push through TXLivePusher,
 * and the remote anchors' streams through TXLivePlayer. Every callback runs on the main thread.
 */
public class MLVBLiveRoomImpl {
    /**
     * run() reposts itself with this delay, so while a room is open one heartbeat and one PK poll
     * go out every 5000 ms.
     */
    static final int HEARTBEAT_MILLIS = 5000;
    /** How long a PK request waits for the other anchor's answer. */
    public static final int PK_TIMEOUT_MILLIS = 10000;
    /**
     * Created lazily by sharedInstance under the class lock; it lives for the whole process.
     */
    private static MLVBLiveRoomImpl mInstance;

    /**
     * Internal two-outcome callback used by every room-service call and by startPushStream;
     * onSuccess carries no data, so calls that need the reply use RoomReply.
     */
    public interface StandardCallback {
        void onError(int code, String msg);

        void onSuccess();
    }

    /**
     * Only the application context is kept, so the long-lived singleton holds no Activity.
     */
    final Context mAppContext;
    /**
     * callbackOnThread, the heartbeat and the PK timeout all post here, so they run one after
     * another on the main thread.
     */
    final Handler mListenerHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives room-wide events: push errors after the push began, and incoming PK requests and
     * quits; it may be null and is checked before each use.
     */
    IMLVBLiveRoomListener mListener;
    /**
     * Built lazily by getPusher; code that uses the field directly calls getPusher first or checks
     * for null.
     */
    TXLivePusher mTXLivePusher;
    LoginInfo mSelfAccountInfo;
    /**
     * Taken from the roomLogin reply and sent in the header of every later post; null before
     * login.
     */
    String mRoomToken;
    /**
     * An empty string means no room: createRoom and exitRoom clear it, and
     * RoomCreationPushCallback sets it. The heartbeat stops once it is empty.
     */
    public String mCurrRoomID;
    /**
     * Becomes true only after the anchor was added (AnchorAddedCallback), and false again in
     * exitRoom.
     */
    public boolean mJoinPusher;
    public boolean mBackground;
    public HeartBeatThread mHeartBeatThread = new HeartBeatThread();
    public StreamMixturer mStreamMixturer = new StreamMixturer();
    /**
     * One player per remote anchor, keyed by userID; startRemoteView reuses an existing entry.
     */
    final Map<String, TXLivePlayer> mPlayers = new HashMap<>();

    MLVBLiveRoomImpl(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized MLVBLiveRoomImpl sharedInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MLVBLiveRoomImpl(context);
        }
        return mInstance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    /** Room-service login: the user sig must be this user's. */
    public void login(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        // Stored before the request, so post already puts this userID in the login-name header of
        // roomLogin itself.
        mSelfAccountInfo = loginInfo;
        JsonObject body = new JsonObject();
        body.addProperty("userID", loginInfo.userID);
        body.addProperty("userSig", loginInfo.userSig);
        post("roomLogin", body, new RoomReply() {
            @Override
            void onData(JsonObject data) {
                mRoomToken = data.get("token").getAsString();
                callbackOnThread(callback, "onSuccess");
            }

            @Override
            public void onError(int code, String msg) {
                callbackOnThread(callback, "onError", code, msg);
            }
        });
    }

    public TXLivePusher getPusher() {
        if (mTXLivePusher == null) {
            mTXLivePusher = new TXLivePusher(mAppContext);
            TXLivePushConfig config = new TXLivePushConfig();
            config.setTouchFocus(true);
            mTXLivePusher.setConfig(config);
        }
        return mTXLivePusher;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        getPusher().getConfig().setFrontCamera(frontCamera);
        // The field is non-null here because getPusher on the line above created it.
        mTXLivePusher.startCameraPreview(view);
    }

    public void stopLocalPreview() {
        if (mTXLivePusher != null) {
            mTXLivePusher.stopCameraPreview(true);
        }
    }

    /** Pushes to pushUrl; once the push begins the room is created and the anchor added (RoomCreationPushCallback). */
    public void createRoom(String roomID, String roomInfo, String pushUrl,
            IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // Cleared so that RoomCreationPushCallback.onSuccess, which returns early on a non-empty
        // id, goes on to create the room.
        mCurrRoomID = "";
        startPushStream(pushUrl, new RoomCreationPushCallback(this, callback, roomID, roomInfo, pushUrl));
    }

    void startPushStream(String url, final StandardCallback callback) {
        getPusher().setPushListener(new ITXLivePushListener() {
            // Makes the caller's callback fire at most once, on the first begin event or the first
            // error before it; errors after that go to mListener instead.
            boolean begun;

            @Override
            public void onPushEvent(int event, Bundle param) {
                String msg = param.getString(TXLiveConstants.EVT_DESCRIPTION);
                if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN && !begun) {
                    begun = true;
                    callback.onSuccess();
                } else if (event < 0) {
                    if (!begun) {
                        begun = true;
                        callback.onError(event, msg);
                    } else if (mListener != null) {
                        mListener.onError(event, msg, param);
                    }
                }
            }
        });
        // The listener is installed before the push starts, so events from the start reach it.
        mTXLivePusher.startPusher(url);
    }

    void doCreateRoom(String roomID, String roomInfo, final StandardCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("roomID", roomID);
        body.addProperty("roomInfo", roomInfo);
        post("createRoom", body, callback);
    }

    void addAnchor(String roomID, String pushURL, final StandardCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("roomID", roomID);
        body.addProperty("userID", mSelfAccountInfo.userID);
        body.addProperty("userName", mSelfAccountInfo.userName);
        body.addProperty("userAvatar", mSelfAccountInfo.userAvatar);
        body.addProperty("pushURL", pushURL);
        post("addPusher", body, callback);
    }

    /** Stops the push and the remote views, and deletes the room on the room service. */
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // Stopped first, so no heartbeat is posted for a room that is being deleted.
        mHeartBeatThread.stopHeartbeat();
        for (TXLivePlayer player : mPlayers.values()) {
            player.stopPlay(true);
        }
        mPlayers.clear();
        if (mTXLivePusher != null) {
            mTXLivePusher.stopPusher();
            mTXLivePusher.stopBGM();
        }
        // A copy is kept for the deletePusher body; the field is cleared at once, so the room
        // counts as left even if the request fails.
        String roomID = mCurrRoomID;
        mCurrRoomID = "";
        mJoinPusher = false;
        // With no room (never created, or already exited) success is reported without any request.
        if (roomID == null || roomID.isEmpty()) {
            callbackOnThread(callback, "onSuccess");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("roomID", roomID);
        post("deletePusher", body, new ForwardCallback(callback));
    }

    /** Plays the anchor's stream in the view; the play callback hears the begin, errors and other events. */
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view,
            final IMLVBLiveRoomListener.PlayCallback callback) {
        // A second call for the same anchor reuses its player, binding the new view and replacing
        // the listener.
        TXLivePlayer player = mPlayers.get(anchorInfo.userID);
        if (player == null) {
            player = new TXLivePlayer(mAppContext);
            mPlayers.put(anchorInfo.userID, player);
        }
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Play begin goes to onBegin, negative codes go to onError with their description,
                // and every other event goes to onEvent.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    callback.onBegin();
                } else if (event < 0) {
                    callback.onError(event, param.getString(TXLiveConstants.EVT_DESCRIPTION));
                } else {
                    callback.onEvent(event, param);
                }
            }
        });
        player.startPlay(anchorInfo.accelerateURL, TXLiveConstants.PLAY_TYPE_LIVE_RTMP_ACC);
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
        // A null anchor or an unknown userID does nothing; removal means the next startRemoteView
        // builds a fresh player.
        TXLivePlayer player = anchorInfo == null ? null : mPlayers.remove(anchorInfo.userID);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    /** Asks that anchor for a PK through the room service: it accepts, rejects, or does not answer in time. */
    public void requestRoomPK(String userID, final IMLVBLiveRoomListener.RequestRoomPKCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("userID", userID);
        post("requestRoomPK", body, new RoomReply() {
            @Override
            void onData(JsonObject data) {
                // "accept" leads to onAccept with the other anchor's info, and "reject" to
                // onReject with the reason. Any other result schedules onTimeOut PK_TIMEOUT_MILLIS
                // later, so an answer of "wait" fires onTimeOut 10000 ms later.
                String result = data.get("result").getAsString();
                if ("accept".equals(result)) {
                    callbackOnThread(callback, "onAccept", anchorInfo(data));
                } else if ("reject".equals(result)) {
                    callbackOnThread(callback, "onReject", data.get("reason").getAsString());
                } else {
                    mListenerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Called directly, because this runnable already runs on the
                            // main-looper handler.
                            callback.onTimeOut();
                        }
                    }, PK_TIMEOUT_MILLIS);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callbackOnThread(callback, "onError", code, msg);
            }
        });
    }

    /** Answers the PK request of that anchor (onRequestRoomPK). */
    public void responseRoomPK(String userID, boolean agree, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("userID", userID);
        // The answer travels as the string "1" or "0"; a failure is only logged, since no caller
        // waits for it.
        body.addProperty("accept", agree ? "1" : "0");
        body.addProperty("reason", reason);
        post("responseRoomPK", body, new LogFailure("连麦应答失败"));
    }

    /** Ends the PK on this side: the remote views stop and the room service ends it for the other anchor too. */
    public void quitRoomPK(final IMLVBLiveRoomListener.QuitRoomPKCallback callback) {
        // Stops every remote player as exitRoom does, but the own push and the room stay up.
        for (TXLivePlayer player : mPlayers.values()) {
            player.stopPlay(true);
        }
        mPlayers.clear();
        post("quitRoomPK", new JsonObject(), new ForwardCallback(callback));
    }

    /** Fetches the PK messages other anchors sent this one (requests, quits) and tells the listener. */
    void pollRoomPK() {
        post("pkMessages", new JsonObject(), new RoomReply() {
            @Override
            void onData(JsonObject data) {
                // A message of type "request" goes to onRequestRoomPK and any other type to
                // onQuitRoomPK. Without a listener the rest of the batch is dropped.
                for (com.google.gson.JsonElement e : data.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (mListener == null) {
                        return;
                    } else if ("request".equals(m.get("type").getAsString())) {
                        mListener.onRequestRoomPK(anchorInfo(m));
                    } else {
                        mListener.onQuitRoomPK(anchorInfo(m));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.debug("连麦消息获取失败" + msg);
            }
        });
    }

    /**
     * All four fields must be present: Gson's get returns null for a missing key, so getAsString
     * would throw a NullPointerException.
     */
    static AnchorInfo anchorInfo(JsonObject o) {
        return new AnchorInfo(o.get("userID").getAsString(), o.get("userName").getAsString(),
                o.get("userAvatar").getAsString(), o.get("accelerateURL").getAsString());
    }

    public void switchCamera() {
        getPusher().switchCamera();
    }

    public boolean enableTorch(boolean enable) {
        return getPusher().turnOnFlashLight(enable);
    }

    /** Calls the callback's method of that name with these arguments on the main thread. */
    void callbackOnThread(final Object callback, final String method, final Object... args) {
        // A null callback is simply skipped, so callers may pass none.
        if (callback == null) {
            return;
        }
        mListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Matches the first public method with this name and parameter count, ignoring
                // types. For example, "onError" with (code, msg) finds onError(int, String), and
                // invoke unboxes the Integer. If nothing matches, nothing is called; exceptions
                // from the call are rethrown as IllegalStateException on the main thread.
                for (Method m : callback.getClass().getMethods()) {
                    if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                        try {
                            m.setAccessible(true);
                            m.invoke(callback, args);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                        return;
                    }
                }
            }
        });
    }

    /** One room-service call; the reply's data goes to onData, a failure to onError. */
    void post(String code, JsonObject fields, final StandardCallback callback) {
        OkBaseRequest request = new OKRequest();
        // The code names the room-service call in the header and also ends the URL below.
        request.getHeaderInfos().code = code;
        request.getHeaderInfos().token = mRoomToken;
        request.getHeaderInfos().setUserLoginName(mSelfAccountInfo == null ? null : mSelfAccountInfo.userID);
        // Only primitive JSON values can be sent: each goes as its string form, and JSON null as
        // null.
        for (Map.Entry<String, com.google.gson.JsonElement> e : fields.entrySet()) {
            request.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        // The URL is the service base plus the code, for example liveRoomServiceUrl +
        // "createRoom".
        a_2 c = b_2.b(ZBApplication.liveRoomServiceUrl + code);
        c.c(request.getJsonRequest());
        ((j_2) c).a(new RoomServiceCallback(callback));
    }

    /** Hands a room-service answer on to the caller's callback, on the main thread. */
    class ForwardCallback implements StandardCallback {
        /**
         * Held as Object so it can be any caller callback type; callbackOnThread finds its methods
         * by name.
         */
        final Object callback;

        ForwardCallback(Object callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int code, String msg) {
            callbackOnThread(callback, "onError", code, msg);
        }

        @Override
        public void onSuccess() {
            callbackOnThread(callback, "onSuccess");
        }
    }

    /** Logs a failed room-service call that no caller waits for. */
    static class LogFailure implements StandardCallback {
        /**
         * Prefix of the logged message; the service's reason follows it.
         */
        final String what;

        LogFailure(String what) {
            this.what = what;
        }

        @Override
        public void onError(int code, String msg) {
            Logger.debug(what + msg);
        }

        @Override
        public void onSuccess() {
        }
    }

    /** A room-service reply whose data is wanted. */
    abstract static class RoomReply implements StandardCallback {
        /**
         * Receives responseData.data when both codes are "0000"; onSuccess is empty, so a
         * RoomReply hears only onData or onError.
         */
        abstract void onData(JsonObject data);

        @Override
        public void onSuccess() {
        }
    }

    static class RoomServiceCallback extends OkStringCallBack<OkBaseResponse<JsonObject>> {
        final StandardCallback callback;

        RoomServiceCallback(StandardCallback callback) {
            super(false);
            this.callback = callback;
        }

        @Override
        public void onSuccess(OkBaseResponse<JsonObject> response, Call call, Response response2) {
            // A header code other than "0000" gives -1 with the header reason. A result code other
            // than "0000" gives -2 with resultDesc. Otherwise a RoomReply gets the data and any
            // other callback gets onSuccess.
            if (!"0000".equals(response.headerInfos.code)) {
                callback.onError(-1, response.headerInfos.reason);
            } else if (!"0000".equals(response.responseData.resultCode)) {
                callback.onError(-2, response.responseData.resultDesc);
            } else if (callback instanceof RoomReply) {
                ((RoomReply) callback).onData(response.responseData.data);
            } else {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Transport failures give -3: the exception message when a response exists, and a
            // fixed timeout text when none came back.
            callback.onError(-3, response != null ? e.getMessage() : "请求服务器超时");
        }
    }

    /** Tells the room service every few seconds that this anchor still pushes. */
    public class HeartBeatThread implements Runnable {
        /**
         * When false, run() returns without reposting, so the chain of posts ends.
         */
        boolean running;

        public void startHeartbeat() {
            // Stopping first means repeated starts never leave two chains of posts running.
            stopHeartbeat();
            running = true;
            mListenerHandler.postDelayed(this, HEARTBEAT_MILLIS);
        }

        public void stopHeartbeat() {
            running = false;
            mListenerHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Without a room the chain ends here and is not rescheduled.
            if (!running || mCurrRoomID == null || mCurrRoomID.isEmpty()) {
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("roomID", mCurrRoomID);
            post("pusherHeartbeat", body, new LogFailure("心跳失败"));
            // PK messages are polled on the same 5-second tick as the heartbeat.
            pollRoomPK();
            mListenerHandler.postDelayed(this, HEARTBEAT_MILLIS);
        }
    }

    /** The cloud mix of this room: its main stream is the anchor's own. */
    public class StreamMixturer {
        String mainStream;

        public void setMainVideoStream(String streamUrl) {
            // Only the stream name taken from the push URL is kept.
            mainStream = TXLivePusher.streamName(streamUrl);
        }
    }

    /**
     * First step of the createRoom chain: it receives the result of the push start from
     * startPushStream.
     */
    static class RoomCreationPushCallback implements MLVBLiveRoomImpl.StandardCallback {

        public final MLVBLiveRoomImpl                     liveRoomImpl;

        public final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback callback;

        public final String                              roomId;

        public final String                              roomInfo;

        public final String                              pushUrl;

        public RoomCreationPushCallback(final MLVBLiveRoomImpl i, final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback callback, final String roomId, final String roomInfo, final String pushUrl) {
            super();
            this.liveRoomImpl = i;
            this.callback = callback;
            this.roomId = roomId;
            this.roomInfo = roomInfo;
            this.pushUrl = pushUrl;
        }

        @Override
        public void onError(int code, String msg) {
            Logger.debug("推流失败");
            // A push that failed before it began is reported to the createRoom caller's onError.
            liveRoomImpl.callbackOnThread(callback, "onError", new Object[]{code, msg});
        }

        @Override
        public void onSuccess() {
            Logger.debug("推流成功" + liveRoomImpl.mCurrRoomID);
            // A non-empty id means a room already exists for this push, so nothing more is
            // created.
            if (liveRoomImpl.mCurrRoomID != null) {
                if (liveRoomImpl.mCurrRoomID.length() > 0) {
                    return;
                }
            }
            liveRoomImpl.mBackground = false;
            Logger.debug("创建room");
            MLVBLiveRoomImpl liveRoomImpl = this.liveRoomImpl;
            // Set before the createRoom request; RoomCreatedCallback reads it when it adds the
            // anchor.
            liveRoomImpl.mCurrRoomID = roomId;
            MLVBLiveRoomImpl.StandardCallback standardCallback = new RoomCreatedCallback(this);
            liveRoomImpl.doCreateRoom(roomId, roomInfo, standardCallback);
        }
    }

    /**
     * Second step: the room exists on the service, and next the anchor's push is added to it.
     */
    static class RoomCreatedCallback implements MLVBLiveRoomImpl.StandardCallback {
        public final RoomCreationPushCallback outer;

        public RoomCreatedCallback(final RoomCreationPushCallback outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void onError(int code, String msg) {
            final MLVBLiveRoomImpl liveRoomImpl = outer.liveRoomImpl;
            final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback cb = outer.callback;
            // A room-creation failure ends the chain; the push started in step one keeps running.
            liveRoomImpl.callbackOnThread(cb, "onError", new Object[]{code, msg});
            Logger.debug("创建房间失败");
        }

        @Override
        public void onSuccess() {
            Logger.debug("创建房间成功");
            // Uses the room id set in step one together with the push URL from createRoom.
            outer.liveRoomImpl.addAnchor(outer.liveRoomImpl.mCurrRoomID, outer.pushUrl, new AnchorAddedCallback(this));
        }
    }

    /**
     * Last step: it marks the anchor as joined, starts the heartbeat, records the main stream and
     * reports success.
     */
    static class AnchorAddedCallback implements MLVBLiveRoomImpl.StandardCallback {

        public final RoomCreatedCallback outer;

        public AnchorAddedCallback(final RoomCreatedCallback outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void onError(int code,
                String msg) {
            final RoomCreationPushCallback creator = outer.outer;
            final MLVBLiveRoomImpl liveRoomImpl = creator.liveRoomImpl;
            final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback cb = creator.callback;
            liveRoomImpl.callbackOnThread(cb, "onError", new Object[]{code, msg});
        }

        @Override
        public void onSuccess() {
            MLVBLiveRoomImpl liveRoomImpl = outer.outer.liveRoomImpl;
            liveRoomImpl.mJoinPusher = true;
            liveRoomImpl.mHeartBeatThread.startHeartbeat();
            final RoomCreationPushCallback creator = outer.outer;
            creator.liveRoomImpl.mStreamMixturer.setMainVideoStream(creator.pushUrl);
            final RoomCreationPushCallback callee = outer.outer;
            final MLVBLiveRoomImpl i = callee.liveRoomImpl;
            final IMLVBLiveRoomListener.CreateRoomCallback c = callee.callback;
            // One argument, so this matches the one-parameter onSuccess of the create-room
            // callback and passes the new room id.
            i.callbackOnThread(c, "onSuccess", new Object[]{i.mCurrRoomID});
        }
    }
}
