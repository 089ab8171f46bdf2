/*
 * Adapts PangleSdk to the SSWLVideoAdApi contract. It forwards init and both show calls, and turns
 * PangleSdk listener callbacks into the template's callback interfaces. A flag makes init a
 * precondition: a show call made first throws a RuntimeException. Any Throwable raised while
 * starting a show, such as a missing ad library class, is caught and reported to the caller as
 * success.
 */
package com.dorvolin.pangle;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.SSWLVideoAdApi;
import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;
import com.dorvolin.template.d.Logger;

public class PangleVideoImpl extends SSWLVideoAdApi {

    /**
     * Set before the library init is attempted, so it stays true even when that init throws. Later
     * show calls then reach their catch fallbacks instead of the precondition exception.
     */
    private boolean hasInited = false;

    /**
     * 初始化广告SDK
     */
    @Override
    public void init(Context context) {
        hasInited = true;
        try {
            //初始化广告
            PangleSdk.getInstance().init(context.getApplicationContext());
        } catch (Throwable throwable) {

            throwable.printStackTrace();
            Logger.i("sswl", "initOnApplication：注意母包没有接入对应广告SDK，确认传参正确即可");
        }


    }

    /**
     * 激励刷视频
     *
     * @param activity
     * @param codeName
     * @param userId
     * @param extend
     * @param rewardVideoCallback
     */
    @Override
    public void showRewardVideoAd(Activity activity, String codeName, String userId, String extend, IRewardVideoCallback rewardVideoCallback) {
        // This is checked before any logging or ad work.
        if (!hasInited) {
            throw new RuntimeException("广告SDK尚未初始化，请在在application onCreate方法中调用 SSWLVideoAdApi.getInstance().initOnApplication(this);");
        }

        // The catch covers only failures raised while posting. Errors that occur later inside the
        // posted load, on the main thread, do not reach it.
        try {
            //拉取穿山甲广告
            Logger.i("调用激励视频广告: activity = " + activity.getClass().getName() + " ,codeName = " + codeName + " ,userId = " + userId + " ,extend = " + extend);

            // A non-null listener is always passed down, because PangleSdk calls it without checks
            // on the rewarded path. Null caller callbacks are filtered here instead.
            PangleSdk.getInstance().showRewardVideoAd(activity, codeName, userId, extend, new PangleSdk.RewardVideoListener() {
                @Override
                public void onSuccess(int amount, String name) {

                    if (null != rewardVideoCallback) {
                        rewardVideoCallback.onSuccess(amount, name);
                    }
                }

                @Override
                public void onError() {
                    if (null != rewardVideoCallback) {
                        rewardVideoCallback.onError();
                    }
                }
            });
        } catch (Throwable throwable) {
            {
                throwable.printStackTrace();
                Logger.i("sswl", "showRewardVideoAd：注意母包没有接入对应广告SDK，确认传参正确即可");
                if (null != rewardVideoCallback) {
                    // The fallback always reports a reward of amount 1 with a fixed name.
                    rewardVideoCallback.onSuccess(1, "金币");
                } else {
                    Logger.e("sswl", "IRewardVideoCallback is null");
                }
            }
        }


    }

    /**
     * 显示全屏视频广告
     *
     * @param activity
     * @param codeName
     * @param fullscreenVideoCallback
     */
    @Override
    public void showFullScreenVideoAd(Activity activity, String codeName, IFullscreenVideoCallback fullscreenVideoCallback) {

        if (!hasInited) {
            throw new RuntimeException("广告SDK尚未初始化，请在在application onCreate方法中调用  SSWLVideoAdApi.getInstance().initOnApplication(this);");
        }

        try {
            //拉取穿山甲广告
            Logger.i("调用全屏广告: activity = " + activity.getClass().getName() + " ,codeName = " + codeName);
            // Returns as soon as the work is posted, so the callback fires later on the main
            // thread.
            PangleSdk.getInstance().showFullScreenVideoAd(activity, codeName, new PangleSdk.FullscreenVideoListener() {
                @Override
                public void onSuccess() {

                    if (null != fullscreenVideoCallback) {
                        fullscreenVideoCallback.onSuccess();
                    }

                }

                @Override
                public void onError() {
                    if (null != fullscreenVideoCallback) {
                        fullscreenVideoCallback.onError();
                    }
                }
            });
        } catch (Throwable throwable) {
            {
                throwable.printStackTrace();
                Logger.i("sswl", "showFullScreenVideoAd：注意母包没有接入对应广告SDK，确认传参正确即可");
                if (null != fullscreenVideoCallback) {
                    // The fallback reports success to the caller even though no ad was loaded.
                    fullscreenVideoCallback.onSuccess();
                } else {
                    Logger.e("sswl", "IRewardVideoCallback is null");
                }
            }
        }

    }
}
