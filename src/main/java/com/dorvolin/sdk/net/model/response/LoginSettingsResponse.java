/*
 * Typed view over the login settings in the reply's data object, in which each getter reads one
 * ConfigKeys entry through the base helpers. String getters give an empty string and int getters
 * give zero when a key is absent, so a missing setting never throws. Boolean getters go through
 * getFlag, which is true for 1, "1" or true, and false for anything else, such as 0, 2 or a
 * missing key.
 */
package com.dorvolin.sdk.net.model.response;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 登录设置，data 中的键与保存它们的偏好键相同（SdkConstants.ConfigKeys）
 */
public class LoginSettingsResponse extends BaseResponse {
    public LoginSettingsResponse(String response) {
        super(response);
    }

    /**
     * Comes back empty, not null, even if the reply had no data object at all, since BaseResponse
     * puts an empty one in its place.
     */
    public String getCsTel() {
        return getString(SdkConstants.ConfigKeys.CS_TEL);
    }

    public String getOnlineCsUrl() {
        return getString(SdkConstants.ConfigKeys.ONLINE_CS_URL);
    }

    public String getH5Url() {
        return getString(SdkConstants.ConfigKeys.SDK_H5_URL);
    }

    /**
     * A value of 2 reads as false, because getFlag accepts only 1 or true.
     */
    public boolean isLoginNeedVerified() {
        return getFlag(SdkConstants.ConfigKeys.LOGIN_NEED_VERIFIED);
    }

    public boolean isLoginForceVerified() {
        return getFlag(SdkConstants.ConfigKeys.LOGIN_FORCE_VERIFIED);
    }

    public boolean isPayNeedVerified() {
        return getFlag(SdkConstants.ConfigKeys.PAY_NEED_VERIFIED);
    }

    public boolean isPayForceVerified() {
        return getFlag(SdkConstants.ConfigKeys.PAY_FORCE_VERIFIED);
    }

    public boolean isPopPerfectUserInfo() {
        return getFlag(SdkConstants.ConfigKeys.POP_PERFECT_USERINFO);
    }

    public boolean isOneClickLogin() {
        return getFlag(SdkConstants.ConfigKeys.ONE_CLICK_LOGIN_STATUS);
    }

    /**
     * Read with optInt, so a string such as "30" gives 30 and a non-numeric value gives 0.
     */
    public int getPlayTime() {
        return getInt(SdkConstants.ConfigKeys.PLAY_TIME);
    }

    public boolean isReport() {
        return getFlag(SdkConstants.ConfigKeys.IS_REPORT);
    }

    public boolean isNotReadExistAccount() {
        return getFlag(SdkConstants.ConfigKeys.NOT_READ_EXIST_ACCOUNT);
    }

    public boolean isShowGameExperienceRemind() {
        return getFlag(SdkConstants.ConfigKeys.SHOW_GAME_EXPERIENCE_REMIND);
    }

    public boolean isShowGameExperienceCountdown() {
        return getFlag(SdkConstants.ConfigKeys.SHOW_GAME_EXPERIENCE_COUNTDOWN);
    }

    /**
     * Returns an empty string rather than null when the message is absent.
     */
    public String getGameExperienceMsg() {
        return getString(SdkConstants.ConfigKeys.GAME_EXPERIENCE_MSG);
    }

    public boolean isLive() {
        return getFlag(SdkConstants.ConfigKeys.LIVE_STATUS);
    }

    /**
     * A missing or non-numeric value reads as 0.
     */
    public int getLiveOnlineReportInterval() {
        return getInt(SdkConstants.ConfigKeys.LIVE_ONLINE_REPORT_INTERVAL);
    }

    public boolean isShowPhoneRegDefault() {
        return getFlag(SdkConstants.ConfigKeys.IS_SHOW_PHONE_REG_DEFAULT);
    }

    public boolean isShowWechatLogin() {
        return getFlag(SdkConstants.ConfigKeys.IS_SHOW_WECHAT_LOGIN);
    }

    public boolean isShowPhoneLogin() {
        return getFlag(SdkConstants.ConfigKeys.IS_SHOW_PHONE_LOGIN);
    }

    public boolean isShowAccountLogin() {
        return getFlag(SdkConstants.ConfigKeys.IS_SHOW_ACCOUNT_LOGIN);
    }

    /**
     * Returns the stored string unchecked, or an empty string when it is absent.
     */
    public String getExitGameCloudPhoneUrl() {
        return getString(SdkConstants.ConfigKeys.EXIT_GAME_CLOUD_PHONE_URL);
    }

    public boolean isGameAdapterCutout() {
        return getFlag(SdkConstants.ConfigKeys.GAME_ADAPTER_CUTOUT);
    }
}
