/*
 * Wraps the SDK's account and configuration endpoints. Each public method builds a request object
 * from its arguments and sends it with HttpRequest.execute. The callback parses the raw reply
 * string into a response model and treats getState() == 1 as success, calling the LoginListener's
 * onSuccess with the model or onFail with its error code and message. Callers reach the single
 * instance through getInstance. Several callbacks also write shared state: preferences through
 * PrefsUtil, static fields in ConfigHolder and DomainConfig, records in AccountManager, and the
 * giftCode field, which fetchGiftCode fills and redeemGiftCode reads, so a redeem needs a
 * successful fetch first.
 */
package com.dorvolin.sdk.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorvolin.sdk.common.thread.MainThreadHandler;
import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.net.model.request.AccountLoginRequest;
import com.dorvolin.sdk.net.model.request.AccountRequest;
import com.dorvolin.sdk.net.model.request.ActiveStateRequest;
import com.dorvolin.sdk.net.model.request.AgreementInfoRequest;
import com.dorvolin.sdk.net.model.request.AgreementRequest;
import com.dorvolin.sdk.net.model.request.AntiAddictionInfoRequest;
import com.dorvolin.sdk.net.model.request.AuthCodeRequest;
import com.dorvolin.sdk.net.model.request.AuthRequest;
import com.dorvolin.sdk.net.model.request.BindPhoneRequest;
import com.dorvolin.sdk.net.model.request.BindRequest;
import com.dorvolin.sdk.net.model.request.CheckAccountRequest;
import com.dorvolin.sdk.net.model.request.ConfigHolder;
import com.dorvolin.sdk.net.model.request.DetailRequest;
import com.dorvolin.sdk.net.model.request.ExtraInfoRequest;
import com.dorvolin.sdk.net.model.request.GiftCodeRequest;
import com.dorvolin.sdk.net.model.request.GiftRedeemRequest;
import com.dorvolin.sdk.net.model.request.GuestAccountRequest;
import com.dorvolin.sdk.net.model.request.GuestLoginRequest;
import com.dorvolin.sdk.net.model.request.LoginSettingsRequest;
import com.dorvolin.sdk.net.model.request.NoticeRequest;
import com.dorvolin.sdk.net.model.request.PayConfigRequest;
import com.dorvolin.sdk.net.model.request.PhoneCodeRequest;
import com.dorvolin.sdk.net.model.request.PhoneLoginRequest;
import com.dorvolin.sdk.net.model.request.PhoneNumberRequest;
import com.dorvolin.sdk.net.model.request.PolicyRequest;
import com.dorvolin.sdk.net.model.request.PrivacyRequest;
import com.dorvolin.sdk.net.model.request.RealNameRequest;
import com.dorvolin.sdk.net.model.request.RealNameSubmitRequest;
import com.dorvolin.sdk.net.model.request.RegionConfigRequest;
import com.dorvolin.sdk.net.model.request.RegisterRequest;
import com.dorvolin.sdk.net.model.request.RegisterWithExtraRequest;
import com.dorvolin.sdk.net.model.request.ReportDataRequest;
import com.dorvolin.sdk.net.model.request.ServerConfigRequest;
import com.dorvolin.sdk.net.model.request.SmsCodeRequest;
import com.dorvolin.sdk.net.model.request.ThirdPartyAuthLoginRequest;
import com.dorvolin.sdk.net.model.request.ThirdPartyLoginRequest;
import com.dorvolin.sdk.net.model.request.TokenCheckRequest;
import com.dorvolin.sdk.net.model.request.TokenInfoRequest;
import com.dorvolin.sdk.net.model.request.TokenLoginRequest;
import com.dorvolin.sdk.net.model.request.TypedInfoRequest;
import com.dorvolin.sdk.net.model.request.UserInfoRequest;
import com.dorvolin.sdk.net.model.request.UserStateRequest;
import com.dorvolin.sdk.net.model.request.VerifyStatusRequest;
import com.dorvolin.sdk.net.model.response.AccountInfoResponse;
import com.dorvolin.sdk.net.model.response.ActiveStateResponse;
import com.dorvolin.sdk.net.model.response.AgreementResponse;
import com.dorvolin.sdk.net.model.response.AntiAddictionResponse;
import com.dorvolin.sdk.net.model.response.AuthResponse;
import com.dorvolin.sdk.net.model.response.BindPhoneResponse;
import com.dorvolin.sdk.net.model.response.BindResult;
import com.dorvolin.sdk.net.model.response.CheckAccountResponse;
import com.dorvolin.sdk.net.model.response.DetailResponse;
import com.dorvolin.sdk.net.model.response.ExtraInfoResponse;
import com.dorvolin.sdk.net.model.response.GiftRedeemResponse;
import com.dorvolin.sdk.net.model.response.GiftResponse;
import com.dorvolin.sdk.net.model.response.GuestLoginResponse;
import com.dorvolin.sdk.net.model.response.LoginResponse;
import com.dorvolin.sdk.net.model.response.LoginSettingsResponse;
import com.dorvolin.sdk.net.model.response.NoticeResponse;
import com.dorvolin.sdk.net.model.response.PhoneCodeResponse;
import com.dorvolin.sdk.net.model.response.PrivacyResponse;
import com.dorvolin.sdk.net.model.response.RealNameResponse;
import com.dorvolin.sdk.net.model.response.ReportDataResponse;
import com.dorvolin.sdk.net.model.response.ServerConfigResponse;
import com.dorvolin.sdk.net.model.response.ServerInfoResponse;
import com.dorvolin.sdk.net.model.response.SessionResponse;
import com.dorvolin.sdk.net.model.response.SmsResponse;
import com.dorvolin.sdk.net.model.response.TokenResponse;
import com.dorvolin.sdk.net.model.response.TokenResult;
import com.dorvolin.sdk.net.model.response.TypedInfoResponse;
import com.dorvolin.sdk.net.model.response.UserInfoResponse;
import com.dorvolin.sdk.net.model.response.UserLoginResponse;
import com.dorvolin.sdk.net.model.response.VerifyStatusResponse;
import com.dorvolin.sdk.net.http.HttpCallback;
import com.dorvolin.sdk.net.http.HttpRequest;
import com.dorvolin.sdk.module.antiaddction.AntiAddictionManager;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.module.account.model.AccountRecord;
import com.dorvolin.sdk.share.PrefsUtil;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.share.ToastUtil;

/**
 * Login Service
 */
public class LoginService {
    /**
     * Holds the lazily created singleton. It is volatile so that a thread passing the
     * unsynchronized null check in getInstance sees a fully constructed object rather than a
     * reordered, half-published write.
     */
    private volatile static LoginService instance;

    /**
     * Private so that getInstance is the only way to obtain the service. The giftCode state lives
     * in this one object and is shared by all callers.
     */
    private LoginService() {
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The second
     * check inside the lock stops two threads that both saw null from each building a service,
     * which would split the giftCode state between two objects.
     */
    public static LoginService getInstance() {
        if (instance == null) {
            synchronized (LoginService.class) {
                if (instance == null) {
                    instance = new LoginService();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a RegionConfigRequest and parses the reply as ServerInfoResponse. Both listener calls
     * are guarded, so this can be fired with a null listener.
     */
    public void fetchServerConfig(Context context, LoginListener listener) {
        RegionConfigRequest request = new RegionConfigRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                ServerInfoResponse serverResponse = new ServerInfoResponse(response);
                // Runs before the state check, so ConfigHolder.serverOaid is overwritten whenever
                // the reply's OAID flag is 1, even when the overall state then leads to onFail.
                // With any other flag value the earlier serverOaid stays.
                if (serverResponse.getOaidState() == 1) ConfigHolder.serverOaid = serverResponse.getOaid();
                if (1 == serverResponse.getState()) {
                    if (listener != null) listener.onSuccess(serverResponse);
                } else {
                    if (listener != null) listener.onFail(serverResponse.getErrorCode(), serverResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).setCacheEnabled(false).execute();
    }

    /**
     * Sends a ServerConfigRequest and parses the reply as ServerConfigResponse. A null listener is
     * tolerated.
     */
    public void fetchRegionConfig(Context context, LoginListener listener) {
        ServerConfigRequest request = new ServerConfigRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                ServerConfigResponse serverConfigResponse = new ServerConfigResponse(response);
                if (1 == serverConfigResponse.getState()) {
                    // Only a successful reply overwrites the global DomainConfig.CONFIG_STATE, and
                    // a failure keeps the earlier value. It is written before the listener runs,
                    // so onSuccess code already sees the new value.
                    DomainConfig.CONFIG_STATE = serverConfigResponse.getConfigState();
                    if (listener != null) listener.onSuccess(serverConfigResponse);
                } else {
                    if (listener != null) listener.onFail(serverConfigResponse.getErrorCode(), serverConfigResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).setCacheEnabled(false).execute();
    }

    /**
     * 检测激活状态，激活状态只在状态为未上报时判断
     */
    public void checkActiveState(Context context) {
        // active_state holds the last state the server returned for the activation report. Only
        // the value 1 stops further reports; any other stored value, such as an earlier failure
        // state, triggers a new report on each call.
        int state = PrefsUtil.getInt(context, "active_state");
        if (state != 1) {
            // Three paths lead out of here. A present OAID, or an absent one with
            // ConfigHolder.waitForOaid false, reports at once. Only an absent OAID with
            // waitForOaid set defers the report.
            if (TextUtils.isEmpty(ConfigHolder.OAID)) {
                if (ConfigHolder.waitForOaid) {
                    // Defers the report by 2000 ms on the main-thread handler. Because the
                    // ActiveStateRequest is only built inside reportActiveState, it is constructed
                    // after the delay rather than now.
                    MainThreadHandler.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportActiveState(context);
                        }
                    }, 2000L);
                } else {
                    reportActiveState(context);
                }
            } else {
                reportActiveState(context);
            }
        }
    }

    /**
     * Stores the reply's state under active_state whatever its value, and has no listener. A reply
     * with state 1 ends reporting through checkActiveState, while any other state leaves the next
     * check to report again.
     */
    private void reportActiveState(Context context) {
        ActiveStateRequest activeStateRequest = new ActiveStateRequest(context);
        new HttpRequest(context, activeStateRequest, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                ActiveStateResponse activeStateResponse = new ActiveStateResponse(response);
                PrefsUtil.putInt(context, "active_state", activeStateResponse.getState());
            }
        }).setShowLoading(false).execute();
    }

    /**
     * Fetches login settings and, on success, caches them in SharedPreferences under fixed keys.
     * Other code reads these by the same strings, so renaming a key here breaks those readers.
     */
    public void fetchLoginSettings(Context context, LoginListener listener) {
        LoginSettingsRequest request = new LoginSettingsRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                LoginSettingsResponse loginSettingsResponse = new LoginSettingsResponse(response);
                if (1 == loginSettingsResponse.getState()) {
                    // All values go through one editor and one apply, so the whole set is
                    // committed together. apply updates the in-memory preferences at once and
                    // writes to disk in the background.
                    SharedPreferences.Editor editor = PrefsUtil.getPrefs(context).edit();
                    editor.putString("cs_tel", loginSettingsResponse.getCsTel());
                    editor.putString("online_cs_url", loginSettingsResponse.getOnlineCsUrl());
                    editor.putString("sdk_h5_url", loginSettingsResponse.getH5Url());
                    editor.putBoolean("login_need_verified", loginSettingsResponse.isLoginNeedVerified());
                    editor.putBoolean("login_force_verified", loginSettingsResponse.isLoginForceVerified());
                    editor.putBoolean("pay_need_verified", loginSettingsResponse.isPayNeedVerified());
                    editor.putBoolean("pay_force_verified", loginSettingsResponse.isPayForceVerified());
                    editor.putBoolean("pop_perfect_userinfo", loginSettingsResponse.isPopPerfectUserInfo());
                    editor.putBoolean("one_click_login_status", loginSettingsResponse.isOneClickLogin());
                    // The server's play-time value is stored under the key report_interval, so
                    // readers must look it up by that key, not by the getter's name.
                    editor.putInt("report_interval", loginSettingsResponse.getPlayTime());
                    editor.putBoolean("is_report", loginSettingsResponse.isReport());
                    editor.putBoolean("not_read_exist_account", loginSettingsResponse.isNotReadExistAccount());
                    editor.putBoolean("show_game_experience_remind", loginSettingsResponse.isShowGameExperienceRemind());
                    editor.putBoolean("show_game_experience_countdown", loginSettingsResponse.isShowGameExperienceCountdown());
                    editor.putString("game_experience_msg", loginSettingsResponse.getGameExperienceMsg());
                    editor.putBoolean("live_status", loginSettingsResponse.isLive());
                    editor.putInt("live_online_report_interval", loginSettingsResponse.getLiveOnlineReportInterval());
                    editor.putBoolean("is_show_phone_reg_default", loginSettingsResponse.isShowPhoneRegDefault());
                    editor.putBoolean("is_show_wechat_login", loginSettingsResponse.isShowWechatLogin());
                    editor.putBoolean("is_show_phone_login", loginSettingsResponse.isShowPhoneLogin());
                    editor.putBoolean("is_show_account_login", loginSettingsResponse.isShowAccountLogin());
                    editor.putString("exit_game_cloud_phone_url", loginSettingsResponse.getExitGameCloudPhoneUrl());
                    editor.putBoolean("game_adapter_cutout", loginSettingsResponse.isGameAdapterCutout());
                    editor.apply();
                    // Called after apply, so a listener that reads these keys in onSuccess already
                    // gets the new values. On failure nothing is written and the previously cached
                    // settings stay.
                    if (listener != null) listener.onSuccess(loginSettingsResponse);
                } else {
                    if (listener != null) listener.onFail(loginSettingsResponse.getErrorCode(), loginSettingsResponse.getErrorMsg());
                }
            }
        }).setShowLoading(true).execute();
    }

    /**
     * This callback calls the listener without a null check, so callers must pass a non-null
     * listener.
     */
    public void fetchNoticeInfo(Context context, LoginListener listener) {
        NoticeRequest request = new NoticeRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                NoticeResponse noticeResponse = new NoticeResponse(response);
                if (1 == noticeResponse.getState()) {
                    listener.onSuccess(noticeResponse);
                } else {
                    listener.onFail(noticeResponse.getErrorCode(), noticeResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).execute();
    }

    /**
     * Sends an AgreementRequest but parses the reply as a LoginResponse. That LoginResponse object
     * is what the listener receives.
     */
    public void fetchAgreementInfo(Context context, LoginListener listener) {
        AgreementRequest request = new AgreementRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                LoginResponse loginResponse = new LoginResponse(response);
                if (1 == loginResponse.getState()) {
                    if (listener != null) listener.onSuccess(loginResponse);
                } else {
                    if (listener != null) listener.onFail(loginResponse.getErrorCode(), loginResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).execute();
    }

    /**
     * Logs in with a saved session id and uid through TokenLoginRequest. Nothing is cached or
     * recorded here; the LoginResponse is only forwarded, and a null listener is tolerated.
     */
    public void loginWithSession(Context context, String sessionId, String uid, LoginListener listener) {
        TokenLoginRequest request = new TokenLoginRequest(context, sessionId, uid);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                LoginResponse loginResponse = new LoginResponse(response);
                if (1 == loginResponse.getState()) {
                    if (listener != null) listener.onSuccess(loginResponse);
                } else {
                    if (listener != null) listener.onFail(loginResponse.getErrorCode(), loginResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).execute();
    }

    /**
     * 查询扩展信息
     */
    public void fetchExtraInfo(Context context, LoginListener listener) {
        // Parses the reply into ExtraInfoResponse and forwards it with no side effects. A null
        // listener is tolerated.
        ExtraInfoRequest request = new ExtraInfoRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                ExtraInfoResponse extraInfoResponse = new ExtraInfoResponse(response);
                if (1 == extraInfoResponse.getState()) {
                    if (listener != null) listener.onSuccess(extraInfoResponse);
                } else {
                    if (listener != null) listener.onFail(extraInfoResponse.getErrorCode(), extraInfoResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).setCacheEnabled(false).execute();
    }

    /**
     * 查询用户协议
     */
    public void fetchAgreementDetail(Context context, LoginListener listener) {
        // Parses the agreement-detail reply as TokenResult, so onSuccess handlers receive a
        // TokenResult rather than an agreement-specific model.
        AgreementInfoRequest request = new AgreementInfoRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                TokenResult tokenResult = new TokenResult(response);
                if (1 == tokenResult.getState()) {
                    if (listener != null) listener.onSuccess(tokenResult);
                } else {
                    if (listener != null) listener.onFail(tokenResult.getErrorCode(), tokenResult.getErrorMsg());
                }
            }
        }).setShowLoading(false).setCacheEnabled(false).execute();
    }

    /**
     * 查询隐私协议
     */
    public void fetchPrivacyInfo(Context context, LoginListener listener) {
        // Follows the same guarded pattern with PrivacyResponse; the loading and cache flags are
        // both off.
        PrivacyRequest request = new PrivacyRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                PrivacyResponse privacyResponse = new PrivacyResponse(response);
                if (1 == privacyResponse.getState()) {
                    if (listener != null) listener.onSuccess(privacyResponse);
                } else {
                    if (listener != null) listener.onFail(privacyResponse.getErrorCode(), privacyResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).setCacheEnabled(false).execute();
    }

    /**
     * 查询绑定信息
     */
    public void fetchBindInfo(Context context, LoginListener listener) {
        // Parses the binding reply into BindResult. No state is kept between calls.
        BindRequest request = new BindRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                BindResult bindResult = new BindResult(response);
                if (1 == bindResult.getState()) {
                    if (listener != null) listener.onSuccess(bindResult);
                } else {
                    if (listener != null) listener.onFail(bindResult.getErrorCode(), bindResult.getErrorMsg());
                }
            }
        }).setShowLoading(false).setCacheEnabled(false).execute();
    }

    /**
     * 手机验证码登录
     *
     * @param phoneNum 手机号
     */
    public void loginByPhoneCode(Context context, String phoneNum, LoginListener listener) {
        // The null-listener check comes first, so with no listener the reply is never parsed.
        // Otherwise PhoneCodeResponse's state picks onSuccess or onFail.
        PhoneCodeRequest request = new PhoneCodeRequest(context, phoneNum);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                if (listener == null) {
                    return;
                }
                PhoneCodeResponse phoneResponse = new PhoneCodeResponse(response);
                if (1 == phoneResponse.getState()) {
                    listener.onSuccess(phoneResponse);
                } else {
                    listener.onFail(phoneResponse.getErrorCode(), phoneResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).execute();
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNum 手机号
     */
    public void sendSmsCode(Context context, String phoneNum, String type, LoginListener listener) {
        // The phone number and the type string are passed into SmsCodeRequest unchanged. No
        // builder flags are set, so HttpRequest's own defaults apply. With a null listener it
        // returns early, before parsing.
        SmsCodeRequest request = new SmsCodeRequest(context, phoneNum, type);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                if (listener == null) {
                    return;
                }
                SmsResponse smsResponse = new SmsResponse(response);
                if (1 == smsResponse.getState()) {
                    listener.onSuccess(smsResponse);
                } else {
                    listener.onFail(smsResponse.getErrorCode(), smsResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Registers an account, then adds an AccountRecord whatever the outcome. The record's success
     * flag mirrors state == 1, so failed attempts are recorded too, with whatever user id the
     * failing reply carries.
     */
    public void register(Context context, String account, String password, String code, String accountType,
                         LoginListener listener) {
        RegisterRequest request = new RegisterRequest(context, account, password, code, accountType);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // The listener is called before the record is added, so code in onSuccess or
                // onFail does not yet see this attempt in AccountManager. The listener must be
                // non-null.
                UserLoginResponse userLoginResponse = new UserLoginResponse(response);
                if (1 == userLoginResponse.getState()) {
                    listener.onSuccess(userLoginResponse);
                } else {
                    listener.onFail(userLoginResponse.getErrorCode(), userLoginResponse.getErrorMsg());
                }
                // account type "1" is recorded as a phone account, anything else as a regular account
                String nickName = "1".equals(accountType) ? "\u624b\u673a\u8d26\u53f7" : "\u666e\u901a\u8d26\u53f7";
                // Repeats the state test used above. For example, a reply with state 0 gives
                // success false, and the record marks a failed registration under the account name
                // the caller supplied.
                boolean success = userLoginResponse.getState() == 1;
                AccountManager.getInstance().addRecord(new AccountRecord(nickName, success,
                        userLoginResponse.getUserId(), account));
            }
        }).execute();
    }

    /**
     * Overload that also sends an extra string through RegisterWithExtraRequest. Its reply
     * handling and record keeping match the other register, so a change to one usually belongs in
     * both.
     */
    public void register(Context context, String account, String password, String code, String accountType,
                         String extra, LoginListener listener) {
        RegisterWithExtraRequest request = new RegisterWithExtraRequest(context, account, password, code, accountType, extra);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse userLoginResponse = new UserLoginResponse(response);
                if (1 == userLoginResponse.getState()) {
                    listener.onSuccess(userLoginResponse);
                } else {
                    listener.onFail(userLoginResponse.getErrorCode(), userLoginResponse.getErrorMsg());
                }
                // account type "1" is recorded as a phone account, anything else as a regular account
                String nickName = "1".equals(accountType) ? "\u624b\u673a\u8d26\u53f7" : "\u666e\u901a\u8d26\u53f7";
                boolean success = userLoginResponse.getState() == 1;
                AccountManager.getInstance().addRecord(new AccountRecord(nickName, success,
                        userLoginResponse.getUserId(), account));
            }
        }).execute();
    }

    /**
     * 账号登录
     */
    public void loginByAccount(Context context, String account, String pwd, LoginListener listener) {
        // Logs in with account and password. Only a successful reply whose isNewUser() is 1 adds a
        // record. That record is named by the account argument the caller passed, not by the
        // server's user name.
        AccountLoginRequest request = new AccountLoginRequest(context, account, pwd);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse loginUserResponse = new UserLoginResponse(response);
                if (1 == loginUserResponse.getState()) {
                    // For a returning user, where isNewUser() is not 1, no record is added on this
                    // path, but the listener is still told of success.
                    if (loginUserResponse.isNewUser() == 1) {
                        AccountManager.getInstance().addRecord(new AccountRecord("\u666e\u901a\u8d26\u53f7",
                                true, loginUserResponse.getUserId(), account));
                    }
                    listener.onSuccess(loginUserResponse);
                } else {
                    listener.onFail(loginUserResponse.getErrorCode(), loginUserResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Guest-key login with an extra payload. A successful new user is recorded under the account
     * argument with the same label as loginByAccount, before onSuccess runs.
     */
    public void loginByVisitorKey(Context context, String account, String vKey, String extra, LoginListener listener) {
        GuestLoginRequest request = new GuestLoginRequest(context, account, vKey, extra);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse loginUserResponse = new UserLoginResponse(response);
                if (1 == loginUserResponse.getState()) {
                    if (loginUserResponse.isNewUser() == 1) {
                        AccountManager.getInstance().addRecord(new AccountRecord("\u666e\u901a\u8d26\u53f7",
                                true, loginUserResponse.getUserId(), account));
                    }
                    listener.onSuccess(loginUserResponse);
                } else {
                    listener.onFail(loginUserResponse.getErrorCode(), loginUserResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 一键登录
     */
    public void loginByOneClick(Context context, String phoneNum, LoginListener listener) {
        // One-click login by phone number. A new user's record takes the user name from the server
        // reply rather than the phoneNum argument.
        PhoneNumberRequest request = new PhoneNumberRequest(context, phoneNum);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse loginUserResponse = new UserLoginResponse(response);
                if (1 == loginUserResponse.getState()) {
                    if (loginUserResponse.isNewUser() == 1) {
                        AccountManager.getInstance().addRecord(new AccountRecord("\u624b\u673a\u8d26\u53f7", true,
                                loginUserResponse.getUserId(), loginUserResponse.getUserName()));
                    }
                    listener.onSuccess(loginUserResponse);
                } else {
                    listener.onFail(loginUserResponse.getErrorCode(), loginUserResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 第三方登录
     */
    public void loginByThirdParty(Context context, String appUid, LoginListener listener) {
        // Third-party login by app uid. New users are recorded with their own label constant and
        // with the server's user id and user name.
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context, appUid);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse loginUserResponse = new UserLoginResponse(response);
                if (1 == loginUserResponse.getState()) {
                    if (loginUserResponse.isNewUser() == 1) {
                        AccountManager.getInstance().addRecord(new AccountRecord("\u7b2c\u4e09\u65b9\u8d26\u53f7",
                                true, loginUserResponse.getUserId(), loginUserResponse.getUserName()));
                    }
                    listener.onSuccess(loginUserResponse);
                } else {
                    listener.onFail(loginUserResponse.getErrorCode(), loginUserResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Login by phone number and SMS code. Record handling matches loginByOneClick: the label is
     * the same and the record is named by the reply's user name.
     */
    public void loginByPhone(Context context, String phoneNum, String code, LoginListener listener) {
        PhoneLoginRequest request = new PhoneLoginRequest(context, phoneNum, code);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse loginUserResponse = new UserLoginResponse(response);
                if (1 == loginUserResponse.getState()) {
                    if (loginUserResponse.isNewUser() == 1) {
                        AccountManager.getInstance().addRecord(new AccountRecord("\u624b\u673a\u8d26\u53f7", true,
                                loginUserResponse.getUserId(), loginUserResponse.getUserName()));
                    }
                    listener.onSuccess(loginUserResponse);
                } else {
                    listener.onFail(loginUserResponse.getErrorCode(), loginUserResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Takes no caller input beyond the context. A new guest is recorded with its own label
     * constant and the server-issued user id and name.
     */
    public void loginAsGuest(Context context, LoginListener listener) {
        GuestAccountRequest request = new GuestAccountRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse loginUserResponse = new UserLoginResponse(response);
                if (1 == loginUserResponse.getState()) {
                    if (loginUserResponse.isNewUser() == 1) {
                        AccountManager.getInstance().addRecord(new AccountRecord("\u6e38\u5ba2\u8d26\u53f7", true,
                                loginUserResponse.getUserId(), loginUserResponse.getUserName()));
                    }
                    listener.onSuccess(loginUserResponse);
                } else {
                    listener.onFail(loginUserResponse.getErrorCode(), loginUserResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Queries account details for an account plus a payment session id. It only passes the reply
     * to the listener, which must be non-null.
     */
    public void fetchAccountInfo(Context context, String account, String paySsid, LoginListener listener) {
        AccountRequest request = new AccountRequest(context, account, paySsid);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                AccountInfoResponse accountInfoResponse = new AccountInfoResponse(response);
                if (1 == accountInfoResponse.getState()) {
                    listener.onSuccess(accountInfoResponse);
                } else {
                    listener.onFail(accountInfoResponse.getErrorCode(), accountInfoResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Third-party token login. On success it first pushes the reply's age into
     * AntiAddictionManager through the application context rather than the caller's context. It
     * then records new users and finally calls onSuccess, so the age is already updated when the
     * listener runs.
     */
    public void loginByThirdPartyAuth(Context context, String uid, String token, LoginListener listener) {
        ThirdPartyAuthLoginRequest request = new ThirdPartyAuthLoginRequest(context, uid, token);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse loginUserResponse = new UserLoginResponse(response);
                if (1 == loginUserResponse.getState()) {
                    AntiAddictionManager.getInstance().updateAge(context.getApplicationContext(), loginUserResponse.getAge());
                    if (loginUserResponse.isNewUser() == 1) {
                        AccountManager.getInstance().addRecord(new AccountRecord("\u7b2c\u4e09\u65b9\u8d26\u53f7",
                                true, loginUserResponse.getUserId(), loginUserResponse.getUserName()));
                    }
                    listener.onSuccess(loginUserResponse);
                } else {
                    listener.onFail(loginUserResponse.getErrorCode(), loginUserResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 绑定手机号
     *
     * @param phoneNum 手机号
     * @param smsCode  短信验证码
     */
    public void bindPhone(Context context, String phoneNum, String smsCode, LoginListener listener) {
        // Sends a VerifyStatusRequest carrying the phone number and SMS code, and parses the reply
        // as UserLoginResponse. No account record is added, even on success.
        VerifyStatusRequest request = new VerifyStatusRequest(context, phoneNum, smsCode);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse userLoginResponse = new UserLoginResponse(response);
                if (1 == userLoginResponse.getState()) {
                    listener.onSuccess(userLoginResponse);
                } else {
                    listener.onFail(userLoginResponse.getErrorCode(), userLoginResponse.getErrorMsg());
                }
            }
        }).setCacheEnabled(false).execute();
    }

    /**
     * 获取实名认证状态信息
     */
    public void fetchVerifyStatus(Context context, String sdkToken, LoginListener listener) {
        // Builds a BindPhoneRequest from the SDK token and parses the reply as
        // VerifyStatusResponse; that is the type the listener sees.
        BindPhoneRequest request = new BindPhoneRequest(context, sdkToken);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                VerifyStatusResponse verifyStatusResponse = new VerifyStatusResponse(response);
                if (1 == verifyStatusResponse.getState()) {
                    listener.onSuccess(verifyStatusResponse);
                } else {
                    listener.onFail(verifyStatusResponse.getErrorCode(), verifyStatusResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 查询支付配置信息
     */
    public void fetchPayConfig(Context context, LoginListener listener) {
        // Parses the PayConfigRequest reply with AgreementResponse, so onSuccess handlers receive
        // an AgreementResponse.
        PayConfigRequest request = new PayConfigRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                AgreementResponse agreementResponse = new AgreementResponse(response);
                if (1 == agreementResponse.getState()) {
                    listener.onSuccess(agreementResponse);
                } else {
                    listener.onFail(agreementResponse.getErrorCode(), agreementResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).execute();
    }

    /**
     * 实名认证
     */
    public void fetchRealNameStatus(Context context, LoginListener listener) {
        // Reads real-name status using only the context, with the loading flag off. The listener
        // must be non-null.
        RealNameRequest request = new RealNameRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                RealNameResponse realNameResponse = new RealNameResponse(response);
                if (1 == realNameResponse.getState()) {
                    listener.onSuccess(realNameResponse);
                } else {
                    listener.onFail(realNameResponse.getErrorCode(), realNameResponse.getErrorMsg());
                }
            }
        }).setShowLoading(false).execute();
    }

    /**
     * 查询用户状态
     */
    public void fetchUserState(Context context, String userName, String uid, String password, LoginListener listener) {
        // Queries a user's state by name, uid and password. The reply is parsed as
        // GuestLoginResponse and handed unchanged to the listener.
        UserStateRequest request = new UserStateRequest(context, userName, uid, password);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                GuestLoginResponse guestLoginResponse = new GuestLoginResponse(response);
                if (1 == guestLoginResponse.getState()) {
                    listener.onSuccess(guestLoginResponse);
                } else {
                    listener.onFail(guestLoginResponse.getErrorCode(), guestLoginResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * The type string goes into both TypedInfoRequest and TypedInfoResponse's constructor, so the
     * request and the parsed model see the same value.
     */
    public void fetchInfoByType(Context context, String type, LoginListener listener) {
        TypedInfoRequest request = new TypedInfoRequest(context, type);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                TypedInfoResponse typedInfoResponse = new TypedInfoResponse(response, type);
                if (1 == typedInfoResponse.getState()) {
                    listener.onSuccess(typedInfoResponse);
                } else {
                    listener.onFail(typedInfoResponse.getErrorCode(), typedInfoResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Takes only the context. The reply becomes a UserInfoResponse for a listener that must be
     * non-null.
     */
    public void fetchUserInfo(Context context, LoginListener listener) {
        UserInfoRequest request = new UserInfoRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserInfoResponse userInfoResponse = new UserInfoResponse(response);
                if (1 == userInfoResponse.getState()) {
                    listener.onSuccess(userInfoResponse);
                } else {
                    listener.onFail(userInfoResponse.getErrorCode(), userInfoResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Checks an account and password pair. Unlike loginByAccount, it adds no AccountRecord
     * whatever the result.
     */
    public void checkAccount(Context context, String account, String password, LoginListener listener) {
        CheckAccountRequest request = new CheckAccountRequest(context, account, password);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                CheckAccountResponse checkAccountResponse = new CheckAccountResponse(response);
                if (1 == checkAccountResponse.getState()) {
                    listener.onSuccess(checkAccountResponse);
                } else {
                    listener.onFail(checkAccountResponse.getErrorCode(), checkAccountResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Token登录获取session
     */
    public void loginWithToken(Context context, String phoneNum, String token, LoginListener listener) {
        // Exchanges a phone number and token for a session through AuthCodeRequest. The
        // SessionResponse is only forwarded to the listener.
        AuthCodeRequest request = new AuthCodeRequest(context, phoneNum, token);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                SessionResponse sessionResponse = new SessionResponse(response);
                if (1 == sessionResponse.getState()) {
                    listener.onSuccess(sessionResponse);
                } else {
                    listener.onFail(sessionResponse.getErrorCode(), sessionResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 获取手机号信息
     */
    public void fetchTokenInfo(Context context, String token, LoginListener listener) {
        // Looks up the phone information tied to a token and parses the reply as TokenResponse.
        TokenInfoRequest request = new TokenInfoRequest(context, token);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                TokenResponse tokenResponse = new TokenResponse(response);
                if (1 == tokenResponse.getState()) {
                    listener.onSuccess(tokenResponse);
                } else {
                    listener.onFail(tokenResponse.getErrorCode(), tokenResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 本机号码检测
     */
    public void checkLoginToken(Context context, String phoneNum, String token, LoginListener listener) {
        // Checks a phone number against a token. It shares TokenResponse with fetchTokenInfo, so
        // both sets of onSuccess handlers receive the same model type.
        TokenCheckRequest request = new TokenCheckRequest(context, phoneNum, token);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                TokenResponse tokenResponse = new TokenResponse(response);
                if (1 == tokenResponse.getState()) {
                    listener.onSuccess(tokenResponse);
                } else {
                    listener.onFail(tokenResponse.getErrorCode(), tokenResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Shows loading while the request runs. The reply is not pushed into AntiAddictionManager
     * here; only the listener receives it.
     */
    public void fetchAntiAddictionInfo(Context context, LoginListener listener) {
        AntiAddictionInfoRequest request = new AntiAddictionInfoRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                AntiAddictionResponse antiAddictionResponse = new AntiAddictionResponse(response);
                if (1 == antiAddictionResponse.getState()) {
                    listener.onSuccess(antiAddictionResponse);
                } else {
                    listener.onFail(antiAddictionResponse.getErrorCode(), antiAddictionResponse.getErrorMsg());
                }
            }
        }).setShowLoading(true).execute();
    }

    /**
     * 实名认证提交
     *
     * @param name   姓名
     * @param idCode 身份证号
     */
    public void submitRealName(Context context, String name, String idCode, LoginListener listener) {
        // Submits a name and ID number and parses the reply as BindPhoneResponse.
        RealNameSubmitRequest request = new RealNameSubmitRequest(context, name, idCode);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                BindPhoneResponse bindPhoneResponse = new BindPhoneResponse(response);
                if (1 == bindPhoneResponse.getState()) {
                    // On success the errorMsg field carries a message for the user. A non-empty
                    // one is toasted before onSuccess; an empty one shows nothing.
                    String tip = bindPhoneResponse.getErrorMsg();
                    if (!TextUtils.isEmpty(tip)) ToastUtil.show(context, tip);
                    listener.onSuccess(bindPhoneResponse);
                } else {
                    listener.onFail(bindPhoneResponse.getErrorCode(), bindPhoneResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 账户验证
     */
    public void fetchAuthCode(Context context, String userId, String thirdToken, LoginListener listener) {
        // Requests authorization for a user id and third-party token. Both listener calls are
        // guarded, so a null listener is tolerated.
        AuthRequest request = new AuthRequest(context, userId, thirdToken);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                AuthResponse authResponse = new AuthResponse(response);
                if (1 == authResponse.getState()) {
                    if (listener != null) listener.onSuccess(authResponse);
                } else {
                    if (listener != null) listener.onFail(authResponse.getErrorCode(), authResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Last gift code returned by a successful fetchGiftCode. It is empty until then, and a failed
     * fetch keeps the previous value. Because it sits in the singleton, any caller's fetch feeds
     * the next redeem.
     */
    private String giftCode = "";

    /**
     * 获取礼包码信息
     */
    public void fetchGiftCode(Context context, LoginListener listener) {
        GiftCodeRequest request = new GiftCodeRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                GiftResponse giftResponse = new GiftResponse(response);
                if (1 == giftResponse.getState()) {
                    // Stored before the listener fires, so an onSuccess handler can call
                    // redeemGiftCode straight away.
                    giftCode = giftResponse.getGiftCode();
                    if (listener != null) listener.onSuccess(giftResponse);
                } else {
                    if (listener != null) listener.onFail(giftResponse.getErrorCode(), giftResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * 兑换礼包码，礼包码为空时提示
     */
    public void redeemGiftCode(Context context, LoginListener listener) {
        // With a null or empty code (no successful fetch yet, or the server returned none), it
        // shows a toast from the string resource and returns. The listener gets neither onSuccess
        // nor onFail.
        if (TextUtils.isEmpty(giftCode)) {
            ToastUtil.show(context, ResourceUtil.getString(context, "com_dorvolin_toast_gift_content_empty"));
            return;
        }
        // The code is read at call time and is not cleared after redeeming, so a second redeem
        // sends the same code again.
        GiftRedeemRequest request = new GiftRedeemRequest(context, giftCode);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                GiftRedeemResponse giftResponse = new GiftRedeemResponse(response);
                if (1 == giftResponse.getState()) {
                    if (listener != null) listener.onSuccess(giftResponse);
                } else {
                    if (listener != null) listener.onFail(giftResponse.getErrorCode(), giftResponse.getErrorMsg());
                }
            }
        }).execute();
    }


    /**
     * 查询客服信息
     */
    public void fetchCsInfo(Context context, LoginListener listener) {
        // Sends a PolicyRequest and reads the reply as UserLoginResponse, which is what the
        // listener receives. A null listener is tolerated.
        PolicyRequest request = new PolicyRequest(context);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UserLoginResponse userLoginResponse = new UserLoginResponse(response);
                if (1 == userLoginResponse.getState()) {
                    if (listener != null) listener.onSuccess(userLoginResponse);
                } else {
                    if (listener != null) listener.onFail(userLoginResponse.getErrorCode(), userLoginResponse.getErrorMsg());
                }
            }
        }).execute();
    }

    /**
     * Fetches details for the given id with both the cache and loading flags off. A null listener
     * is tolerated.
     */
    public void fetchDetail(Context context, String id, LoginListener listener) {
        DetailRequest request = new DetailRequest(context, id);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                DetailResponse detailResponse = new DetailResponse(response);
                if (1 == detailResponse.getState()) {
                    if (listener != null) listener.onSuccess(detailResponse);
                } else {
                    if (listener != null) listener.onFail(detailResponse.getErrorCode(), detailResponse.getErrorMsg());
                }
            }
        }).setCacheEnabled(false).setShowLoading(false).execute();
    }

    public void reportData(Context context, String data, LoginListener listener) {
        // Null or empty data returns at once with no request and no callback, so a listener
        // waiting on this call is never invoked.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ReportDataRequest request = new ReportDataRequest(context, data);
        new HttpRequest(context, request, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                ReportDataResponse reportDataResponse = new ReportDataResponse(response);
                if (1 == reportDataResponse.getState()) {
                    if (listener != null) listener.onSuccess(reportDataResponse);
                } else {
                    if (listener != null) listener.onFail(reportDataResponse.getErrorCode(), reportDataResponse.getErrorMsg());
                }
            }
        }).setCacheEnabled(false).setShowLoading(false).execute();
    }

    public static final String UPDATE_ACTION = "update";
    public static final String CANCEL_ACTION = "cancel";


}
