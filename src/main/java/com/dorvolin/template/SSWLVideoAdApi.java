package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;

/**
 * 视频广告
 */
public abstract class SSWLVideoAdApi {

    private static volatile SSWLVideoAdApi instance;
    protected SSWLVideoAdApi() {
    }

    /**
     * Lazily creates one PangleVideoImpl under the class lock. Later calls return that same
     * instance.
     */
    public static SSWLVideoAdApi getInstance() {
        if (instance == null) {
            synchronized (SSWLVideoAdApi.class) {
                if (instance == null) {
                    instance = new com.dorvolin.pangle.PangleVideoImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 广告初始化
     *
     * @param context
     */
    public abstract void init(Context context);

    /**
     * 展示激励视频广告
     *
     * @param activity
     * @param rewardId
     * @param userId
     * @param extra
     * @param callback
     */
    public abstract void showRewardVideoAd(Activity activity, String rewardId,
                                                String userId, String extra, IRewardVideoCallback callback);

    /**
     * 展示全屏视频广告
     *
     * @param activity
     * @param interstitialId
     * @param callback
     */
    public abstract void showFullScreenVideoAd(Activity activity, String interstitialId, IFullscreenVideoCallback callback);
}
