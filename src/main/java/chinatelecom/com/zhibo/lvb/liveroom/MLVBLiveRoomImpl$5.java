package chinatelecom.com.zhibo.lvb.liveroom;

import app.util.Logger;

/**
 * Push result and first step of room creation. On success it creates the room, and the nested
 * callbacks then add the anchor. Any error is passed to CreateRoomCallback as onError with its
 * code and message.
 */
public class MLVBLiveRoomImpl$5 implements MLVBLiveRoomImpl.StandardCallback {

    public final MLVBLiveRoomImpl                     liveRoomImpl;

    public final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback callback;

    public final String                              roomId;

    public final String                              roomInfo;

    public final String                              pushUrl;

    public MLVBLiveRoomImpl$5(final MLVBLiveRoomImpl i, final chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener.CreateRoomCallback callback, final String roomId, final String roomInfo, final String pushUrl) {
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
        MLVBLiveRoomImpl.access$100(liveRoomImpl, callback, "onError", new Object[]{code, msg});
    }

    @Override
    public void onSuccess() {
        Logger.debug("推流成功" + liveRoomImpl.mCurrRoomID);
        // A non-empty room ID means a room already exists, so a repeated push success returns
        // without creating another room.
        if (liveRoomImpl.mCurrRoomID != null) {
            if (liveRoomImpl.mCurrRoomID.length() > 0) {
                return;
            }
        }
        liveRoomImpl.mBackground = false;
        Logger.debug("创建room");
        MLVBLiveRoomImpl liveRoomImpl = this.liveRoomImpl;
        // The room ID is stored before doCreateRoom, so later steps of the chain can read it.
        liveRoomImpl.mCurrRoomID = roomId;
        MLVBLiveRoomImpl.StandardCallback standardCallback = new MLVBLiveRoomImpl$5$1(this);
        liveRoomImpl.doCreateRoom(roomId, roomInfo, standardCallback);
    }
}
