package com.dorvolin.sdk.net.model.request;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.share.DeviceUtil;
import com.dorvolin.template.d.SswlConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数基类
 * <p>
 * Wire format: HTTP POST to {@link #getUrl()} (an SdkConstants.ApiUrls entry, which already
 * carries ?ct=..&ac=..), body application/x-www-form-urlencoded UTF-8 of {@link #getParams()}.
 * Field names are SdkConstants.ParamKeys values. Every request sends app_id, app_channel and
 * device_id, oaid when known, and user_id/token of the logged-in user when there is one; a
 * subclass puts its own fields after these (so its own user_id/token win).
 */
public abstract class BaseRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(Context context, String url) {
        this.url = url;
        put(SdkConstants.ParamKeys.APP_ID, SswlConfig.getSswlAppId(context));
        put(SdkConstants.ParamKeys.APP_CHANNEL, String.valueOf(SswlConfig.getPackageChannelId(context)));
        put(SdkConstants.ParamKeys.DEVICE_ID, DeviceUtil.getDeviceId(context));
        put(SdkConstants.ParamKeys.OAID, TextUtils.isEmpty(ConfigHolder.OAID) ? ConfigHolder.serverOaid : ConfigHolder.OAID);
        put(SdkConstants.ParamKeys.USER_ID, AccountManager.getInstance().getUid());
        put(SdkConstants.ParamKeys.TOKEN, AccountManager.getInstance().getToken());
    }

    /**
     * A null value is left out.
     */
    protected void put(String key, String value) {
        if (value != null) params.put(key, value);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
