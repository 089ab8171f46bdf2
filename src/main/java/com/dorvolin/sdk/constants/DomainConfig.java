/*
 * Builds the SDK's server addresses from an asset file named domain.json and keeps them in public
 * static fields for other code to read. loadDomainConfig must run before any of those fields is
 * read, because each URL field is null until it does. In normal mode it puts the configured domain
 * into fixed URL templates. In test mode it calls a class through reflection instead.
 */
package com.dorvolin.sdk.constants;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.template.d.SswlConfig;
import com.dorvolin.template.d.ReflectionUtils;

import org.json.JSONObject;

/**
 * 域名配置类 修改domain.json文件的domain字段为新的域名
 *
 * @see DomainConfig#USER_AGREEMENT_URL
 * @see DomainConfig#PRIVACY_POLICY_URL
 * @see DomainConfig#SUSPEND_BALL_URL
 * @see DomainConfig#ACTIVITY_URL
 * @see DomainConfig#USER_BASE_URL
 * @see DomainConfig#PAY_BASE_URL
 * @see DomainConfig#STATIC_BASE_URL
 * @see DomainConfig#PARTNER_BASE_URL
 */
public class DomainConfig {

    //用户协议
    public static String USER_AGREEMENT_URL;

    //隐私政策
    public static String PRIVACY_POLICY_URL;

    //悬浮球
    public static String SUSPEND_BALL_URL;

    //活动
    public static String ACTIVITY_URL;

    //账号
    public static String USER_BASE_URL;

    //支付
    public static String PAY_BASE_URL;

    //H5
    public static String STATIC_BASE_URL;

    //渠道环境
    public static String PARTNER_BASE_URL;

    //公司标示
    public static String COMPANY_ID;

    /**
     * Starts at -1. loadDomainConfig does not write this field.
     */
    public static int CONFIG_STATE = -1;

    public static void loadDomainConfig(Context context) {
        try {
            // Any failure while reading or parsing is caught below and only printed, so the fields
            // keep their earlier values, which are null on a first call.
            String domainJson = SswlConfig.readAssetFile(context, "domain.json");
            if (!TextUtils.isEmpty(domainJson)) {
                JSONObject jsonObject = new JSONObject(domainJson);
                // If the key is missing, the default equals the template host, so the replace
                // calls below leave each template unchanged.
                String domain = jsonObject.optString("domain", "sdkhost.example");
                // In test mode this method assigns none of the fields below. That work is left to
                // the reflectively called initOnApplication, which gets the same Context.
                if (jsonObject.optBoolean("test", false)) {
                    ReflectionUtils.invokeStaticMethod("com.dorvolin.sdk.constants.SdkTestUrl", "initOnApplication", new Class[]{Context.class}, context);
                } else {
                    USER_AGREEMENT_URL = "https://user.sdkhost.example/xy/index.html".replace("sdkhost.example", domain);
                    PRIVACY_POLICY_URL = "https://user.sdkhost.example/ys/index.html".replace("sdkhost.example", domain);

                    SUSPEND_BALL_URL = "https://static.sdkhost.example/sdkh5/newH5Sdk_v2/suspendBall/index.html".replace("sdkhost.example", domain);
                    ACTIVITY_URL = "https://static.sdkhost.example/sdkh5/h5sdk_v2_activity/index.html".replace("sdkhost.example", domain);
                    USER_BASE_URL = "https://user.sdkhost.example/".replace("sdkhost.example", domain);
                    PAY_BASE_URL = "https://pay.sdkhost.example/".replace("sdkhost.example", domain);
                    STATIC_BASE_URL = "https://static.sdkhost.example/".replace("sdkhost.example", domain);
                    PARTNER_BASE_URL = "https://partner.sdkhost.example/".replace("sdkhost.example", domain);
                    // Only the non-test path sets COMPANY_ID. It defaults to sswl when the key is
                    // absent.
                    COMPANY_ID = jsonObject.optString("companyId", "sswl");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
