package chinatelecom.com.zhibo.lvb.liveroom;

/**
 * Last step of room creation, run after the anchor is added. It marks the pusher as joined, starts
 * the heartbeat and makes the push URL the main mixed stream, then reports the room ID to
 * onSuccess.
 */
public class MLVBLiveRoomImpl$5$1$1 implements MLVBLiveRoomImpl.StandardCallback {

    public final MLVBLiveRoomImpl$5$1 outer;

    public MLVBLiveRoomImpl$5$1$1(final MLVBLiveRoomImpl$5$1 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onError(int code,
            String msg) {
        final MLVBLiveRoomImpl$5 creator = outer.outer;
        final MLVBLiveRoomImpl liveRoomImpl = creator.liveRoomImpl;
        final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback cb = creator.callback;
        MLVBLiveRoomImpl.access$100(liveRoomImpl, cb, "onError", new Object[]{code, msg});
    }

    @Override
    public void onSuccess() {
        MLVBLiveRoomImpl liveRoomImpl = outer.outer.liveRoomImpl;
        liveRoomImpl.mJoinPusher = true;
        liveRoomImpl.mHeartBeatThread.startHeartbeat();
        final MLVBLiveRoomImpl$5 creator = outer.outer;
        creator.liveRoomImpl.mStreamMixturer.setMainVideoStream(creator.pushUrl);
        final MLVBLiveRoomImpl$5 callee = outer.outer;
        final MLVBLiveRoomImpl i = callee.liveRoomImpl;
        final IMLVBLiveRoomListener.CreateRoomCallback c = callee.callback;
        // mCurrRoomID was set from roomId before the room was created.
        MLVBLiveRoomImpl.access$100(i, c, "onSuccess", new Object[]{i.mCurrRoomID});
    }
}
