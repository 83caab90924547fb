/*
 * Keeps the signed-in anchor's data in one lazily created, shared object: the raw login response
 * plus the user id, nickname, sign, token, room id, name and avatar strings. Code reads and writes
 * it through getInstance and the plain getters and setters, and because the fields are public they
 * can also be changed directly.
 */
package app.util;

import chinatelecom.com.zhibo.network.response.OkAnchorLoginResponse;

public class AnchorSession {
    public static AnchorSession instance;
    public OkAnchorLoginResponse loginResponse;
    public String userId, nickname, sign, token, roomId, name, avatar;

    public static AnchorSession getInstance() {
        // The first call creates the object and every later call returns that same one, so a value
        // set in one place is seen by all callers.
        if (instance == null) {
            instance = new AnchorSession();
        }
        return instance;
    }

    public void setLoginResponse(OkAnchorLoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public OkAnchorLoginResponse getLoginResponse() {
        return loginResponse;
    }
}
