package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Plain stand-in for the Pangle ad service's ad manager (an ad service, not rebuilt here).
 */
public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new AdLoader(context);
    }
}
