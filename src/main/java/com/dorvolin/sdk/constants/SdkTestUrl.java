/*
 * Points the SDK's shared URL fields in DomainConfig at a single test host. All four base URLs
 * become the same root, and the page URLs keep their paths under it.
 */
package com.dorvolin.sdk.constants;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.template.d.SswlConfig;

import org.json.JSONObject;

/**
 * 测试环境域名：domain.json 的 "test" 为 true 时由 DomainConfig 反射调用。
 * 每个基础地址指向测试主机（系统属性 sdk.test.host，未设置时取 domain.json 的 "test_host"），走 http，
 * 路径与正式地址相同。
 */
public class SdkTestUrl {

    public static void initOnApplication(Context context) throws Exception {
        // Throws if domain.json is not valid JSON, and in that case every DomainConfig field is
        // left unchanged.
        JSONObject jsonObject = new JSONObject(SswlConfig.readAssetFile(context, "domain.json"));
        // A non-empty system property overrides the file, so the test host can be switched without
        // editing assets. An empty or missing property falls back to test_host.
        String host = System.getProperty("sdk.test.host");
        if (TextUtils.isEmpty(host)) host = jsonObject.optString("test_host");
        String base = "http://" + host + "/";
        DomainConfig.USER_AGREEMENT_URL = base + "xy/index.html";
        DomainConfig.PRIVACY_POLICY_URL = base + "ys/index.html";
        DomainConfig.SUSPEND_BALL_URL = base + "sdkh5/newH5Sdk_v2/suspendBall/index.html";
        DomainConfig.ACTIVITY_URL = base + "sdkh5/h5sdk_v2_activity/index.html";
        DomainConfig.USER_BASE_URL = base;
        DomainConfig.PAY_BASE_URL = base;
        DomainConfig.STATIC_BASE_URL = base;
        DomainConfig.PARTNER_BASE_URL = base;
    }
}
