/*
 * Resolves an OAID synchronously from values already in ConfigHolder: OAID when it is non-empty,
 * otherwise serverOaid, and onFail("oaid unavailable") when both are empty. The callback runs on
 * the caller's thread before getOaid returns, and the application argument plays no part.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.app.Application;
import android.text.TextUtils;

import com.dorvolin.sdk.callback.ResultCallback;
import com.dorvolin.sdk.net.model.request.ConfigHolder;

/**
 * 设备OAID：已获取的OAID，否则为服务端下发的OAID，均无时回调失败
 */
public class OaidHelper {

    private static final OaidHelper instance = new OaidHelper();

    public static OaidHelper getInstance() {
        return instance;
    }

    public void getOaid(Application application, ResultCallback callback) {
        String oaid = !TextUtils.isEmpty(ConfigHolder.OAID) ? ConfigHolder.OAID : ConfigHolder.serverOaid;
        if (TextUtils.isEmpty(oaid)) {
            callback.onFail("oaid unavailable");
        } else {
            callback.onSuccess(oaid);
        }
    }
}
