package chinatelecom.com.zhibo.lvb.liveroom;

import app.util.Logger;

/**
 * Room-creation result. On success, the anchor is added to the new room with the same push URL.
 * Errors go to the same CreateRoomCallback.
 */
public class MLVBLiveRoomImpl$5$1 implements MLVBLiveRoomImpl.StandardCallback {
    public final MLVBLiveRoomImpl$5 outer;

    public MLVBLiveRoomImpl$5$1(final MLVBLiveRoomImpl$5 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onError(int code, String msg) {
        final MLVBLiveRoomImpl liveRoomImpl = outer.liveRoomImpl;
        final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback cb = outer.callback;
        MLVBLiveRoomImpl.access$100(liveRoomImpl, cb, "onError", new Object[]{code, msg});
        Logger.debug("创建房间失败");
    }

    @Override
    public void onSuccess() {
        Logger.debug("创建房间成功");
        outer.liveRoomImpl.addAnchor(outer.liveRoomImpl.mCurrRoomID, outer.pushUrl, new MLVBLiveRoomImpl$5$1$1(this));
    }
}
