package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Plain stand-in for the Pangle ad service's ad loading (an ad service, not rebuilt here). A slot
 * with a code id gets a placeholder ad after a short load time; one without fails to load. A
 * splash ad fails to render when its activity is finishing by then.
 */
class AdLoader implements TTAdNative {

    static final long LOAD_MILLIS = 300;

    private final Context context;

    AdLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(1, "no ad for code id: " + adSlot.codeId);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, LOAD_MILLIS);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(1, "no ad for code id: " + adSlot.codeId);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, LOAD_MILLIS);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        TTAdSdk.post(() -> {
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onSplashLoadFail(new CSJAdError(1, "no ad for code id: " + adSlot.codeId));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, adSlot);
            listener.onSplashLoadSuccess(ad);
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                listener.onSplashRenderFail(ad, new CSJAdError(3, "activity finishing before render"));
            } else {
                listener.onSplashRenderSuccess(ad);
            }
        }, Math.min(LOAD_MILLIS, timeout));
    }
}
