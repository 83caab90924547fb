// Stand-in for UGCKit's TCUserMgr (not served here), the login of UGCKit's demo account on Tencent's demo server.
// That server can't be had, so no demo account is ever stored: there is no user and no token, and autoLogin
// and getVodSig report a failure.
package com.tencent.qcloud.ugckit.module.upload;

public class TCUserMgr {

    private static final TCUserMgr INSTANCE = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return "";
    }

    public boolean hasUser() {
        return false;
    }

    public void autoLogin(Callback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no stored user");
        }
    }

    /** The VOD upload signature of the demo account: with no user, a failure. */
    public void getVodSig(Callback callback) {
        callback.onFailure(-1, "no stored user");
    }

    public interface Callback {
        void onFailure(int code, String msg);
    }
}
