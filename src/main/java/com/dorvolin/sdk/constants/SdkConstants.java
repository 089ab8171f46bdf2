/*
 * Groups the string and int constants the SDK shares into nested holder classes: login type names,
 * flag values, page tags, response keys, request parameter keys, server API addresses and cached
 * config keys. Only ApiUrls depends on other code. Its addresses are built from the base URLs in
 * DomainConfig, so DomainConfig.loadDomainConfig must already have run when ApiUrls is first
 * touched. The other nested classes hold plain literals and have no such ordering need. The same
 * text often appears in more than one holder, so code comparing keys across holders matches by
 * value, not by which holder it came from.
 */
package com.dorvolin.sdk.constants;

/**
 * Only holds constants. Every member is static, so it is never meant to carry state of its own.
 */
public class SdkConstants {

    /**
     * Unlike the other members, this is neither final nor private, so any code may reassign it at
     * runtime. Its starting value "1" is the same text as FlagValues.TRUE_VALUE.
     */
    public static String DEFAULT_FLAG = "1";

    /**
     * LOGIN_PHONE and BIND_PHONE hold the same text as ParamKeys.PHONE_LOGIN and
     * ParamKeys.BIND_PHONE, and REGISTER holds the same text as ParamKeys.REG. A value taken from
     * one holder therefore equals the one from the other in string comparisons.
     */
    public static class LoginTypes {
        public static final String LOGIN_PHONE = "phone_login";
        public static final String BIND_PHONE = "bind_phone";

        public static final String REGISTER = "reg";

    }

    /**
     * Flags are carried as the strings "1" and "0", not as booleans. A check must compare text
     * with equals, because a numeric 1 or a Boolean will not match either value.
     */
    public static class FlagValues {

        public static final String TRUE_VALUE = "1";

        public static final String FALSE_VALUE = "0";

    }

    /**
     * Each tag is a distinct lowercase string ending in _tag. Keeping the values distinct matters
     * wherever they are used to find or tell apart pages: if two tags shared a value, one page
     * could not be told from the other.
     */
    public static class PageTags {
        public static final String QUICK_LOGIN_TAG = "quick_login_tag";

        public static final String CHOOSE_LOGIN_TAG = "choose_login_tag";

        public static final String WECHAT_LOGIN_TAG = "wechat_login_tag";

        public static final String PHONE_LOGIN_TAG = "phone_login_tag";

        public static final String ACCOUNT_LOGIN_TAG = "account_login_tag";

        public static final String DYNAMIC_LOGIN_TAG = "dynamic_login_tag";

        public static final String SAVE_GUEST_ACCOUNT_TAG = "save_guest_account_tag";

        public static final String CERTIFICATION_TAG = "certification_tag";

        public static final String GAME_EXPERIENCE_TAG = "game_experience_tag";

        public static final String RETRIEVE_PWD_TAG = "retrieve_pwd_tag";

        /**
         * RETRIEVE_PWD_TAG and RETRIEVE_PWD2_TAG differ only by the digit 2, so they name two
         * separate pages, not aliases.
         */
        public static final String RETRIEVE_PWD2_TAG = "retrieve_pwd2_tag";

        public static final String ACCOUNT_REGISTER_TAG = "account_register_tag";

        public static final String WEBVIEW_TAG = "webview_tag";

        public static final String SLIDE_VERIFY_TAG = "slide_verify_tag";
        public static final String USER_AGREEMENT_TAG = "user_agreement_tag";

    }

    /**
     * Mixes two kinds of constant: string key names for reading response fields, and int status
     * values to compare a parsed code against. SUCCESS is positive, while the error values and
     * NETWORK_UNAVAILABLE are all negative.
     */
    public static class ResultKeys {
        /**
         * CODE and STATE are separate keys with separate values, "code" and "state". A response
         * field under one is not found by looking up the other.
         */
        public static final String CODE = "code";

        public static final String STATE = "state";

        public static final String MSG = "msg";

        public static final String DATA = "data";

        public static final String USERNAME = "username";

        public static final String ACCOUNT = "account";

        public static final String PIC = "pic";

        public static final String H5_GAME_URL = "h5_game_url";

        public static final int SUCCESS = 1;

        /**
         * The names drop the minus sign: ERROR_CODE_1001 holds -1001, so a check against a parsed
         * code must expect the negative number, not 1001.
         */
        public static final int ERROR_CODE_1001 = -1001;

        public static final int ERROR_CODE_1002 = -1002;

        public static final int ERROR_CODE_1005 = -1005;

        public static final int ERROR_CODE_1010 = -1010;

        /**
         * YES and NO are the words "yes" and "no". They are a different encoding from FlagValues,
         * which uses "1" and "0", so a field read with one pair will not match the other.
         */
        public static final String YES = "yes";
        public static final String NO = "no";

        /**
         * Holds -404. It sits in the same negative range as the error codes above, so a single int
         * check can tell it apart from SUCCESS, which is 1.
         */
        public static final int NETWORK_UNAVAILABLE = -404;

        public static final String TOKEN = "token";

        public static final String UID = "uid";
        public static final String IS_NEW_USER = "is_new_user";
        public static final String STATUS = "status";
        /**
         * This is the key name "config_state" as text. It is separate from the int field
         * DomainConfig.CONFIG_STATE, which starts at -1.
         */
        public static final String CONFIG_STATE = "config_state";
        public static final String OAID_STATE = "oaid_state";
        public static final String GIFT_CODE = "gift_code";
    }

    /**
     * Holds request parameter names. Several of them repeat text found in other holders, for
     * example USERNAME, TOKEN and CODE.
     */
    public static class ParamKeys {

        public static final String APP_ID = "app_id";

        public static final String AUTO_REG = "auto_reg";

        public static final String IS_LOGIN = "is_login";

        public static final String VERIFY_JSON = "verify_json";

        public static final String OPEN_PLATFORM = "openplatform";

        public static final String IS_CUTOUT = "is_cutout";

        public static final String MAC = "mac";

        public static final String OPENID = "openid";

        public static final String USER_ID = "user_id";

        public static final String USERNAME = "username";

        public static final String USER_TYPE = "user_type";

        public static final String ACCESS_TOKEN = "access_token";

        public static final String KEY = "key";

        public static final String DI = "di";

        public static final String HARMONY = "harmony";

        public static final String IP_V6 = "ip_v6";

        //游戏服务器id
        public static final String SERVER_ID = "server_id";

        public static final String SERVER_NAME = "server_name";

        public static final String ROLE_ID = "role_id";

        public static final String ROLE_NAME = "role_name";

        public static final String ROLE_LEVEL = "role_level";

        public static final String ONLINE_TYPE = "online_type";

        public static final String ROLE_OTHER_LEVEL = "role_other_level";

        public static final String ROLE_VIP_LEVEL = "role_vip_level";

        public static final String LOGIN_TIME = "login_time";

        public static final String LANGUAGE = "language";

        /**
         * Holds "reg", the same text as LoginTypes.REGISTER.
         */
        public static final String REG = "reg";

        public static final String DEVICE_ID = "device_id";

        public static final String APP_CHANNEL = "app_channel";

        public static final String DEVICE_NAME = "device_name";

        public static final String MODEL = "model";

        public static final String BRAND = "brand";

        //系统版本
        public static final String SYSTEM_VERSION = "system_version";
        //游戏版本号
        public static final String APP_VERSION = "app_version";
        //游戏版本编号
        public static final String VERSION_CODE = "version_code";

        public static final String APP_NAME = "app_name";

        public static final String PACKAGE_NAME = "package_name";

        public static final String IMEI = "imei";

        public static final String ANDROID_ID = "android_id";

        public static final String NET_TYPE = "net_type";

        public static final String SSID = "ssid";

        public static final String ISP = "isp";

        public static final String SCREEN_SIZE = "screen_size";

        public static final String PLATFORM = "platform";
        public static final String IS_ROOT = "is_root";

        public static final String IMSI = "imsi";

        public static final String SDK_TOKEN = "sdk_token";

        public static final String TIME = "time";

        public static final String PASSWORD = "password";

        public static final String PHONE = "phone";

        public static final String REG_TYPE = "reg_type";

        /**
         * CODE here holds "code", the same text as ResultKeys.CODE, so a request field and a
         * response field share one name.
         */
        public static final String CODE = "code";

        public static final String BD_VID = "bd_vid";

        public static final String BIND_PHONE = "bind_phone";
        public static final String PHONE_LOGIN = "phone_login";
        public static final String TYPE = "type";

        public static final String SUPPORT_HOTFIX = "support_hotfix";

        public static final String SITE = "site";

        public static final String PLAY_TIME = "play_time";
        public static final String AGE = "age";

        public static final String CPU_NAME = "cpu_name";

        public static final String APK_SIGNATURE = "apk_signature";

        public static final String PACKAGE_TIME = "package_time";

        public static final String GAME_ROLE_ID = "game_role_id";

        public static final String GAME_ROLE_NAME = "game_role_name";
        public static final String GAME_ROLE_LEVEL = "game_role_level";

        public static final String CP_TRADE_SN = "cp_trade_sn";
        public static final String ORDER_SN = "order_sn";

        public static final String MONEY = "money";

        public static final String EXTINFO = "extinfo";

        public static final String MONEY_TYPE = "money_type";

        public static final String GOODS_ID = "goods_id";

        public static final String GOODS_NAME = "goods_name";

        public static final String GOODS_DESC = "goods_desc";

        public static final String SERVER = "server";

        public static final String CP_SEND_GOLD_URL = "cp_send_gold_url";

        public static final String H5_URL = "h5_url";

        public static final String SSYUN = "ssyun";

        public static final String USER_PHONE_ID = "user_phone_id";

        public static final String OAID = "oaid";

        public static final String SDK_VERSION = "sdk_version";
        //版本名称
        public static final String VERSION_NAME = "version_no";

        /**
         * TOKEN holds "token", the same text as ResultKeys.TOKEN and ConfigKeys.TOKEN.
         */
        public static final String TOKEN = "token";

        public static final String ID = "id";
        public static final String REAL_NAME = "real_name";
        public static final String ID_CARD = "id_card";

    }

    public static class ApiUrls {
        // 获取ip地址
        public static final String IP_LOOKUP_URL = "https://ipv6.sdkhost.example/getip.php";

        // 获取系统信息
        public static final String SYS_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=getInfo";

        // 获取游戏信息接口
        public static final String GAME_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=getGameInfo";

        /**
         * Same ct=sys group as SYS_INFO_URL and GAME_INFO_URL. Only the ac value differs.
         */
        public static final String KEFU_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=getKefuInfo";

        public static final String REGEXP_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=getRegexp";

        // 检查更新
        public static final String UPDATE_CHECK_URL =
                DomainConfig.USER_BASE_URL + "?ct=gengXin&ac=jianChaGengXin";

        // 更新数据提交
        public static final String UPDATE_SUBMIT_URL =
                DomainConfig.USER_BASE_URL + "?ct=gengXin&ac=tiJiaoGengXinData";

        // 激活用户
        public static final String ACTIVE_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=active";

        // 检测账号是否可用
        public static final String CHECK_USERNAME_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=checkUsername";

        // 游戏注册接口
        public static final String REGISTER =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=reg";

        //游戏注册接口获取验证数据
        public static final String REG_VERIFY_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=regVerify";

        // 账号登录接口
        public static final String LOGIN =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=login";

        //登录接口获取验证数据
        public static final String LOGIN_VERIFY_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=loginVerify";

        //手机号码登录接口
        public static final String PHONE_LOGIN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=phoneLogin";

        //移动端微信登录接口
        public static final String MOBILE_WX_LOGIN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=mobileWxLogin";

        //微信小程序登录接口
        public static final String MINI_PROGRAM_LOGIN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=miniProgramLogin";

        //游客登录接口
        public static final String GUEST_LOGIN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=guestLogin";

        //游客创建用户
        public static final String GUEST_USERNAME_CREATE_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=guestUsernameCreate";

        /**
         * Same ct=index group as the login addresses above. Only the ac value differs.
         */
        public static final String CHECK_OTHER_PLATFORM_REG_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=checkOtherPlatformReg";

        //第三方用户登录接口
        public static final String OTHER_PLATFORM_LOGIN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=otherPlatformLogin";

        // 校验用户token接口
        public static final String CHECK_TOKEN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=checkToken";


        /**
         * Uses ct=ad, the same group as CHECK_POST_URL and PAY_POST_DATA_URL, all on
         * USER_BASE_URL.
         */
        public static final String AD_POST_DATA_URL =
                DomainConfig.USER_BASE_URL + "?ct=ad&ac=postData";

        // 验证动态密码
        public static final String VERIFY_DYNAMIC_PASSWORD_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=verifyDynamicPassword";

        // 创建角色
        public static final String CREATE_ROLE =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=createRole";

        //角色上线接口
        public static final String ROLE_ONLINE_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=roleOnline";

        //角色升级接口
        public static final String ROLE_LEVEL_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=roleLevel";

        //登录游戏服务器时触发
        public static final String SERVER_LOGIN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=serverLogin";


        // 修改用户密码
        public static final String EDIT_PWD_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=editPwd";

        // 获取账号信息
        public static final String ACCOUNT_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=getAccountInfo";

        // 按设备id和imei获取账号信息
        public static final String ACCOUNT_INFO_BY_DEVICE_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=getAccountInfoByDeviceIdAndImei";

        // 发送短信
        public static final String SMS_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=sms";

        // 校验短信验证码
        public static final String CHECK_SMS_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=checkSms";

        /**
         * This pair uses its own ac values, separate from SMS_URL and CHECK_SMS_URL, although both
         * pairs are built on USER_BASE_URL.
         */
        public static final String SEND_EDIT_PWD_SMS_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=sendEditPwdSms";
        public static final String CHECK_EDIT_PWD_SMS_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=checkEditPwdSms";

        public static final String USER_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=user&ac=getUserInfo";

        public static final String CHECK_LOGIN_NOTICE_URL =
                DomainConfig.USER_BASE_URL + "?ct=notice&ac=checkLoginNotice";

        /**
         * BEFORE_LOGIN_NOTICE_URL and AFTER_LOGIN_NOTICE_URL use ct=NoticeNew, while the nearby
         * notice addresses use ct=notice. The ct value differs in case and wording, so these
         * suffixes cannot be swapped between the two groups.
         */
        public static final String BEFORE_LOGIN_NOTICE_URL =
                DomainConfig.USER_BASE_URL + "?ct=NoticeNew&ac=getBeforeLoginNotice";
        public static final String AFTER_LOGIN_NOTICE_URL =
                DomainConfig.USER_BASE_URL + "?ct=NoticeNew&ac=getAfterLoginNotice";
        public static final String HOT_NEW_GAME_NOTICE_URL =
                DomainConfig.USER_BASE_URL + "?ct=notice&ac=getHotNewGameNoticeList";

        public static final String USER_GAME_NOTICE_URL =
                DomainConfig.USER_BASE_URL + "?ct=notice&ac=checkUserGameNotice";

        public static final String SET_USER_DEVICE_ID_URL =
                DomainConfig.USER_BASE_URL + "?ct=push&ac=setUserDeviceId";

        public static final String VERIFY_IDCARD_URL =
                DomainConfig.USER_BASE_URL + "?ct=user&ac=verifyIdcard";

        public static final String BIND_PHONE_URL =
                DomainConfig.USER_BASE_URL + "?ct=user&ac=bindPhone";

        public static final String ONE_CLICK_LOGIN_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=oneClickLogin";

        public static final String GIFT_BY_BIND_PHONE_URL =
                DomainConfig.USER_BASE_URL + "?ct=gift&ac=getGiftByBindPhone";

        public static final String GIFT_CODE_URL =
                DomainConfig.USER_BASE_URL + "?ct=gift&ac=getGiftCode";

        /**
         * The suffix asks for ac=gameInitByAndroid. Like the other sys addresses it is fixed when
         * ApiUrls initializes.
         */
        public static final String GAME_INIT_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=gameInitByAndroid";
        //获取sdk未读消息数
        public static final String SDK_UNREAD_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=getSdkUnreadInfo";


        public static final String CHECK_POST_URL =
                DomainConfig.USER_BASE_URL + "?ct=ad&ac=checkPost";

        public static final String POST_PLAY_TIME_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=postPlayTime";

        public static final String ADD_SDK_LOG_URL =
                DomainConfig.USER_BASE_URL + "?ct=index&ac=addSdkLog";
        //获取sdk红点数据
        public static final String SDK_RED_DOT_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=getSdkRedDot";

        //用户中心红点数据
        public static final String RED_DOT_URL =
                DomainConfig.USER_BASE_URL + "?ct=UserNew&ac=getRedDot";

        //设置气泡文案已读
        public static final String SET_USER_BUBBLE_READ_URL =
                DomainConfig.USER_BASE_URL + "?ct=sys&ac=setUserBubbleRead";

        //获取气泡文案
        public static final String BUBBLE_URL =
                DomainConfig.USER_BASE_URL + "?ct=bubble&ac=getBubble";

        /**
         * Same ct=bubble group as BUBBLE_URL. Only the ac value differs.
         */
        public static final String BUBBLE_BY_ID_URL =
                DomainConfig.USER_BASE_URL + "?ct=bubble&ac=getBubbleById";

        // 获取支付上报数据
        public static final String PAY_POST_DATA_URL =
                DomainConfig.USER_BASE_URL + "?ct=ad&ac=getPayPostData";

        // 查询订单
        public static final String PAY_QUERY_URL =
                DomainConfig.PAY_BASE_URL + "?ct=index&ac=query";

        public static final String PAY_JC_URL =
                DomainConfig.PAY_BASE_URL + "?ct=index&ac=jc";

        // 支付页
        public static final String PAY_WEB_URL =
                DomainConfig.PAY_BASE_URL + "?ct=index&ac=web";

        // 支付接口
        public static final String PAY_ORDER_URL =
                DomainConfig.PAY_BASE_URL + "?ct=index&ac=payOrder";

        //合作方接口
        public static final String PARTNER_AUTH_LOGIN_URL =
                DomainConfig.PARTNER_BASE_URL + "?ct=index&ac=authAndLogin";

        //合作方支付接口
        public static final String PARTNER_PO_URL =
                DomainConfig.PARTNER_BASE_URL + "?ct=index&ac=po";

        /**
         * Built on PARTNER_BASE_URL, like the other partner addresses. That base comes from the
         * partner.sdkhost.example template.
         */
        public static final String PARTNER_ZFHD_URL =
                DomainConfig.PARTNER_BASE_URL + "?ct=index&ac=zfhd";

        public static final String PARTNER_ONLINE_URL =
                DomainConfig.PARTNER_BASE_URL + "?ct=index&ac=getOnline";

        //上报应用状态
        public static final String PARTNER_NOTIFY_STATUS_URL =
                DomainConfig.PARTNER_BASE_URL + "?ct=index&ac=notifyAppStatus";

        //获取云手机拉流信息
        public static final String PULL_FLOW_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=livePlay&ac=getPullFlowInfo";

        //获取云手机通知信息
        public static final String LIVE_NOTICE_INFO_URL =
                DomainConfig.USER_BASE_URL + "?ct=livePlay&ac=getLiveNoticeInfo";

        //上报云手机时长
        public static final String REPORT_GROUP_USER_TIME_URL =
                DomainConfig.USER_BASE_URL + "?ct=livePlay&ac=reportGroupUserTime";

        //滑块验证码界面
        public static final String SLIDE_VERIFY_URL =
                DomainConfig.STATIC_BASE_URL + "sdkh5/slide_verify/index.html";
        /**
         * The four protocol addresses share ct=protocol and differ only in ac.
         */
        public static final String PROTOCOL_URL =
                DomainConfig.USER_BASE_URL + "?ct=protocol&ac=protocol";
        public static final String CHECK_PROTOCOL_URL =
                DomainConfig.USER_BASE_URL + "?ct=protocol&ac=checkProtocol";
        public static final String PROTOCOL_LOG_URL =
                DomainConfig.USER_BASE_URL + "?ct=protocol&ac=protocolLog";
        public static final String PROTOCOL_ID_URL =
                DomainConfig.USER_BASE_URL + "?ct=protocol&ac=getProtocolId";
    }

    /**
     * Holds key names for stored settings. PLAY_TIME, AGE, BIND_PHONE and TOKEN repeat text also
     * found in ParamKeys, and TOKEN also matches ResultKeys.TOKEN.
     */
    public static class ConfigKeys {
        //是否显示手机号注册方式
        public static final String PHONE_REG = "phone_reg";

        public static final String PLAY_TIME = "play_time";
        public static final String AGE = "age";
        public static final String BIND_PHONE = "bind_phone";
        public static final String LIVE_STATUS = "live_status";
        public static final String LIVE_ONLINE_REPORT_INTERVAL = "live_online_report_interval";
        public static final String IS_SHOW_PHONE_REG_DEFAULT = "is_show_phone_reg_default";
        public static final String IS_SHOW_WECHAT_LOGIN = "is_show_wechat_login";
        public static final String IS_SHOW_PHONE_LOGIN = "is_show_phone_login";
        public static final String IS_SHOW_ACCOUNT_LOGIN = "is_show_account_login";
        public static final String EXIT_GAME_CLOUD_PHONE_URL = "exit_game_cloud_phone_url";
        public static final String GAME_ADAPTER_CUTOUT = "game_adapter_cutout";
        public static final String ACTIVE_STATE = "active_state";
        public static final String FIRST_LOGIN = "first_login";
        public static final String USER_NAME_REG = "user_name_reg";
        public static final String PWD_REG = "pwd_reg";
        public static final String IDCARD_REG = "idcard_reg";
        /**
         * The VERCODE keys share a vercode_ prefix, which keeps them apart from the other settings
         * keys.
         */
        public static final String VERCODE_LEFT_TIME = "vercode_left_time";
        public static final String VERCODE_SAVE_TIME = "vercode_save_time";
        public static final String VERCODE_PHONE_NUM = "vercode_phone_num";
        public static final String VERCODE_USER_NAME = "vercode_user_name";
        public static final String USERINFO_PHONE = "userinfo_phone";
        public static final String IS_VERIFIED = "is_verified";
        public static final String UNDERAGE = "underage";
        public static final String PROTOCOL_VERSION = "protocol_version";
        public static final String SYSDK_USERNAME = "sysdk_username";
        public static final String SSWL = "sswl";
        public static final String USER = "user";
        /**
         * These four keys pair login and pay with need and force. Each holds its own distinct
         * text, so the four stay separate.
         */
        public static final String LOGIN_NEED_VERIFIED = "login_need_verified";
        public static final String LOGIN_FORCE_VERIFIED = "login_force_verified";
        public static final String PAY_NEED_VERIFIED = "pay_need_verified";
        public static final String PAY_FORCE_VERIFIED = "pay_force_verified";
        public static final String CS_TEL = "cs_tel";
        public static final String ONLINE_CS_URL = "online_cs_url";
        public static final String POP_PERFECT_USERINFO = "pop_perfect_userinfo";
        public static final String ONE_CLICK_LOGIN_STATUS = "one_click_login_status";
        public static final String SDK_H5_URL = "sdk_h5_url";
        public static final String REPORT_INTERVAL = "report_interval";
        public static final String IS_REPORT = "is_report";
        public static final String NOT_READ_EXIST_ACCOUNT = "not_read_exist_account";
        public static final String SHOW_GAME_EXPERIENCE_REMIND = "show_game_experience_remind";
        public static final String SHOW_GAME_EXPERIENCE_COUNTDOWN = "show_game_experience_countdown";
        public static final String GAME_EXPERIENCE_MSG = "game_experience_msg";
        //是否需要显示协议弹窗
        public static final String IS_CHECK_PROTOCOL = "is_check_protocol";
        /**
         * Holds "token", identical to ParamKeys.TOKEN and ResultKeys.TOKEN. All three give the
         * same string, whichever holder it is read from.
         */
        public static final String TOKEN = "token";
    }

}
