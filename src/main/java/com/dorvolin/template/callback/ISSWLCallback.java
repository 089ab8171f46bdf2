/*
 * Results the SDK reports to the game; SSWLSdkApiDelegate calls every one except onGameExit and
 * passes true to onLogout.
 */
package com.dorvolin.template.callback;

import com.dorvolin.template.bean.LoginResult;

/**
 * SDK回调
 */
public interface ISSWLCallback {

    void onInitSuccess();

    void onInitFail(String errorMsg);

    void onLoginSuccess(LoginResult loginResult);

    void onLoginFail(String errorMsg);

    void onLogout(boolean autoShowLogin);

    void onChannelExit();

    void onGameExit();

    void onPaySuccess();

    void onPayFail(String errorMsg);
}
