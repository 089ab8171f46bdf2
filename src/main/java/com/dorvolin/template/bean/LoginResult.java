/*
 * Immutable login data built by SSWLSdkApiDelegate.login after a guest login; there the token and
 * game URL come from optString, so a missing key gives an empty string rather than null.
 */
package com.dorvolin.template.bean;

/**
 * 登录结果
 */
public class LoginResult {

    private final String userId;
    private final String userName;
    private final String token;
    private final String gameUrl;

    public LoginResult(String userId, String userName, String token, String gameUrl) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.gameUrl = gameUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    /**
     * 游戏页地址
     */
    public String getGameUrl() {
        return gameUrl;
    }
}
