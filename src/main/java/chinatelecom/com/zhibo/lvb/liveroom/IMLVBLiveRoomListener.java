/*
 * Declares the room-wide events MLVBLiveRoomImpl reports to the listener set through setListener,
 * plus one callback interface per request. Several results are delivered by callbackOnThread,
 * which finds the method by name and argument count through reflection, so renaming a method or
 * changing its parameter count stops that delivery without a compile error.
 */
package chinatelecom.com.zhibo.lvb.liveroom;

import android.os.Bundle;

import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

/**
 * What the room reports to its host screen, and the callbacks of its calls (run on the main thread).
 */
public interface IMLVBLiveRoomListener {

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onRoomDestroy(String roomID);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface RequestRoomPKCallback {
        void onAccept(AnchorInfo anchorInfo);

        void onReject(String reason);

        /**
         * Posted PK_TIMEOUT_MILLIS after the service answers with a result that is neither accept
         * nor reject.
         */
        void onTimeOut();

        void onError(int errCode, String errInfo);
    }

    interface QuitRoomPKCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }
}
