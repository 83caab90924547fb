package chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef;

/**
 * Who logs in to the room service, with the user sig the login reply gave.
 */
public class LoginInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String userSig;

    public LoginInfo(String userID, String userName, String userAvatar, String userSig) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userSig = userSig;
    }
}
