/*
 * Wraps the TTAdSdk ad library in one lazily created shared instance that starts the library and
 * then loads and shows full-screen and rewarded video ads for a given activity. init must run
 * first: it creates the main-looper Handler that both public show methods post their work to, so a
 * show call made before init throws a NullPointerException on that handler. Each show path looks
 * up a code id by name, builds an AdSlot with an orientation taken from the screen's shape, and
 * reports the outcome through a small listener interface. The pending full-screen ad, the loading
 * dialog and the play-again counters are fields of this single instance and are shared by every
 * call.
 */
package com.dorvolin.pangle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.dorvolin.sdk.share.DensityUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class PangleSdk {

    private static final String TAG = "pangle";

    /**
     * volatile is what makes the double-checked locking below work: without it another thread
     * could see a non-null reference to an instance whose construction is not yet visible.
     */
    private static volatile PangleSdk instance;

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check under
     * the lock stops two threads that both passed the outer check from each creating an instance.
     */
    public static PangleSdk getInstance() {
        if (null == instance) {
            synchronized (PangleSdk.class) {
                if (null == instance) {
                    instance = new PangleSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Only the rewarded path uses this dialog. It is shown while an ad loads and is dismissed and
     * set to null on a load error, on a video error, or when the ad starts showing.
     */
    private PangleLoadingDialog mLoadingDialog;
    /**
     * Bound to the main looper. Both show methods post through it, and it stays null until init
     * runs.
     */
    private Handler mMainHandler;

    private PangleSdk() {
        //防止外部调用构造函数
    }

    /**
     * TTAdSdk.start reports its result asynchronously, and both outcomes are only logged. The show
     * methods do not wait for it; only the rewarded path checks isSdkReady, and it answers with a
     * toast while the library is not ready.
     */
    public void init(Context context) {
        mMainHandler = new Handler(Looper.getMainLooper());
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {

                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * The app id comes from PangleAssetsUtil and the app name from the package label. Debug mode
     * follows the manifest's debuggable flag, and mediation and multi-process support are both
     * switched off.
     */
    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(PangleAssetsUtil.getAppId(context))
                .appName(getAppName(context))
                .allowShowNotify(true)
                .debug(isDebuggable(context))
                .useMediation(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * Holds the loaded full-screen ad from onFullScreenVideoAdLoad until the no-argument cached
     * callback shows it and clears it.
     */
    private TTFullScreenVideoAd mFullVideoAd;


    public interface FullscreenVideoListener{
        void onSuccess();
        void onError();
    }

    /**
     * 拉取全屏视频广告
     *
     * @param activity
     */
    public void showFullScreenVideoAd(Activity activity, String codeName, FullscreenVideoListener fullscreenVideoListener) {
        // Deferring the work to the main looper means callers on any thread end up creating the ad
        // loader and showing the ad on the main thread. This method returns before any loading
        // starts.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFullScreenVideoAdInternal(activity,codeName,fullscreenVideoListener);
            }
        });
    }

    /**
     * The flow is as follows: a PRELOAD request is made; the load callback stores the ad and
     * reports onSuccess; the cached callback then shows the ad. onSuccess therefore means the ad
     * loaded, not that it was seen. Unlike the rewarded path, there is no readiness check and no
     * loading dialog.
     */
    public void showFullScreenVideoAdInternal(Activity activity, String codeName, FullscreenVideoListener fullscreenVideoListener) {

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        String codeId = PangleAssetsUtil.getCodeId(activity, codeName, 2);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setSupportDeepLink(true)
                .setOrientation(getPangleOrientation(activity))
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override//请求广告失败
            public void onError(int code, String message) {
                Log.e(TAG, "onError:" + code + "  message:" + message);
                // Here the listener may be null, so every callback to it is guarded.
                if (null != fullscreenVideoListener) {
                    fullscreenVideoListener.onError();
                }
            }

            @Override//广告加载成功
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.i(TAG, "onFullScreenVideoAdLoad...");
                // The ad is stored in the field so that the separate cached callback, which
                // receives no ad argument, can find it.
                mFullVideoAd = ad;
                if (null != fullscreenVideoListener){
                    fullscreenVideoListener.onSuccess();
                }
                mFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow...");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onAdVideoBarClick...");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose...");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete...");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo...");
                    }

                });
            }

            // This overload is left empty. Showing happens only in the no-argument
            // onFullScreenVideoCached below.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override//视频资源缓存到本地后展示广告
            public void onFullScreenVideoCached() {
                Log.i(TAG, "onFullScreenVideoCached...");
                // The field is null if the cached callback arrives without a preceding load, or
                // after this ad has already been shown.
                if (null != mFullVideoAd) {
                    mFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scene_1");
                    // Clearing the field after showing stops a later cached callback from showing
                    // the same ad a second time.
                    mFullVideoAd = null;
                } else {
                    Log.e(TAG, "请先加载广告");
                }
            }
        });
    }


    //再看一次播放次数基准（从1开始）
    private int mNowPlayAgainCount = 0;
    /**
     * The controller below writes this with the replay count the library passes in. When that
     * replay starts, onAdShow copies it into mNowPlayAgainCount so that the replay's logs carry
     * its number. For example, getPlayAgainCondition(2) sets the next count to 2, the replay's
     * onAdShow sets the current count to 2, and the logs read "第 2 次". Neither counter is ever
     * reset.
     */
    private int mNextPlayAgainCount = 1;

    public interface RewardVideoListener{
        void onSuccess(int amount,String name);
        void onError();
    }

    /**
     * 拉取激励视频广告
     *
     * @param activity
     */
    public void showRewardVideoAd(Activity activity, String codeName, String userId, String extend, RewardVideoListener rewardVideoListener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                showRewardVideoAdInternal(activity,codeName,userId,extend,rewardVideoListener);
            }
        });
    }

    /**
     * If the library is not ready, this returns after a toast and calls no listener method.
     * rewardVideoListener is invoked without null checks here, so callers must pass a non-null
     * listener. Showing waits for onRewardVideoCached(ad), not for the load callback.
     */
    public void showRewardVideoAdInternal(Activity activity, String codeName, String userId, String extend, RewardVideoListener rewardVideoListener) {

        Log.i(TAG,"showRewardVideoAd...");

        if (!TTAdSdk.isSdkReady()) {
            Toast.makeText(activity,"正常初始化中，请稍候再试~",Toast.LENGTH_SHORT).show();
            return ;
        }
        // A dialog that is still showing is reused. Otherwise a new one is created for this
        // activity, so at most one of them is displayed.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = new PangleLoadingDialog(activity);
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        // Uses the application context rather than the activity. The activity is still used for
        // the dialog, the toasts and the final show call.
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        JSONObject mediaExtraInfoJson = new JSONObject();
        String codeId = PangleAssetsUtil.getCodeId(activity, codeName, 1);
        // A failed put is only printed. Loading then continues with whatever keys were already
        // added.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_id", PangleAssetsUtil.getAppId(activity));
            jsonObject.put("code_id", codeId);
            mediaExtraInfoJson.put("sswl", jsonObject.toString());
            // org.json's put removes the key when the value is null, so a null extend leaves no
            // "cp" entry at all.
            mediaExtraInfoJson.put("cp", extend);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "sswl" 保存 app_id 和 code_id 组成的 JSON 字符串，"cp" 保存透传参数
        Log.i(TAG, "showRewardVideoAd : " + mediaExtraInfoJson.toString());
        // This uses LOAD, where the full-screen path uses PRELOAD. The user id and media extra
        // travel with the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserID(userId)
                .setMediaExtra(mediaExtraInfoJson.toString())
                .setOrientation(getPangleOrientation(activity))
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "激励广告请求失败, code = "+code+", message = " + message);
                // The listener is told before the dialog is dismissed and the failure toast
                // appears.
                rewardVideoListener.onError();
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
                Toast.makeText(activity,"广告请求失败: code = "+code+", message = " + message,Toast.LENGTH_SHORT).show();
            }

            // Only logs. The ad is shown from onRewardVideoCached(ad).
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                Log.i(TAG,"onRewardVideoAdLoad...");

            }

            @Override
            public void onRewardVideoCached() {
            }

            // Both interaction listeners and the play-again controller are attached before
            // showRewardVideoAd is called, so each callback during playback reaches them.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG,"onRewardVideoCached...");
                if (ad != null) {
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {


                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "onAdShow...");
                            // The dialog stays up through loading and caching, and disappears only
                            // once the ad is actually on screen.
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                                mLoadingDialog = null;
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "onAdVideoBarClick...");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "onAdClose...");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "onVideoComplete...");
                        }

                        @Override
                        public void onVideoError() {
                            Log.d(TAG, "onVideoError...");
                            rewardVideoListener.onError();
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                                mLoadingDialog = null;
                            }
                            Toast.makeText(activity,"广告视频显示失败",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            // extraInfo is read without a null check. The reward name and amount
                            // come from the same keys that the branch below uses.
                            Log.e(TAG, "Callback --> rewardVideoAd has onRewardArrived " +
                                    "\n奖励是否有效：" + isRewardValid +
                                    "\n奖励类型：" + rewardType +
                                    "\n奖励名称：" + extraInfo.getString("reward_extra_key_reward_name") +
                                    "\n奖励数量：" + extraInfo.getInt("reward_extra_key_reward_amount") +
                                    "\n建议奖励百分比：" + extraInfo.getFloat("reward_extra_key_reward_propose") +
                                    "\n发放基础奖励时判断是否可出进阶奖励：" + extraInfo.getFloat("reward_extra_key_has_video_complete_reward")
                            );
                            Log.e(TAG, "onRewardArrived extraInfo = " + extraInfo);
                            // Whether a reward is granted depends only on isRewardValid here,
                            // because onRewardVerify is left empty. Bundle.getInt returns 0 for a
                            // missing amount key.
                            if (isRewardValid) {
                                //普通奖励
                                String rewardName = extraInfo.getString("reward_extra_key_reward_name");
                                int rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");
                                Log.d(TAG, "普通奖励发放，name:" + rewardName + "amount:" + rewardAmount);
                                rewardVideoListener.onSuccess(rewardAmount,rewardName);
                            } else {
                                Log.d(TAG, "发送奖励失败 code：" + extraInfo.getInt("reward_extra_key_error_code") + "\n msg：" + extraInfo.getString("reward_extra_key_error_msg"));
                                rewardVideoListener.onError();
                            }


                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.e(TAG, "onSkippedVideo...");
                        }

                        // Left empty; the reward decision is made in onRewardArrived above.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {

                        }
                    });

                    //针对"再看一次"的监听
                    ad.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // At this point mNextPlayAgainCount holds the count that the
                            // controller received for this replay.
                            mNowPlayAgainCount = mNextPlayAgainCount;
                            Log.d(TAG, "Callback --> " + "第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "Callback --> " + "第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain bar click");
                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "Callback --> " + "第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain complete");
                        }

                        @Override
                        public void onVideoError() {
                            Log.e(TAG, "Callback --> " + "第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain error");
                            // A replay's video error only notifies the listener. There is no toast
                            // and no dialog handling, unlike the first play.
                            rewardVideoListener.onError();
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            Log.e(TAG, "Callback --> " + "第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain has onRewardArrived " +
                                    "\n奖励是否有效：" + isRewardValid +
                                    "\n奖励类型：" + rewardType +
                                    "\n奖励名称：" + extraInfo.getString("reward_extra_key_reward_name") +
                                    "\n奖励数量：" + extraInfo.getInt("reward_extra_key_reward_amount") +
                                    "\n建议奖励百分比：" + extraInfo.getFloat("reward_extra_key_reward_propose") +
                                    "\n发放基础奖励时判断是否可出进阶奖励：" + extraInfo.getFloat("reward_extra_key_has_video_complete_reward")
                            );
                            if (isRewardValid) {
                                //普通奖励
                                String rewardName = extraInfo.getString("reward_extra_key_reward_name");
                                int rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");
                                Log.d(TAG, "普通奖励发放，name:" + rewardName + "amount:" + rewardAmount);
                                // Each valid replay reward calls onSuccess again. One
                                // showRewardVideoAd call can therefore deliver several onSuccess
                                // callbacks: one for the first play and one for each replay.
                                rewardVideoListener.onSuccess(rewardAmount,rewardName);
                            } else {
                                Log.d(TAG, "发送奖励失败 code：" + extraInfo.getInt("reward_extra_key_error_code") + "\n msg：" + extraInfo.getString("reward_extra_key_error_msg"));
                                rewardVideoListener.onError();
                            }

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            String message = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                            Log.e(TAG, "Callback --> " + "第 " + mNowPlayAgainCount + " 次再看 " + message);

                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.e(TAG, "Callback --> " + "第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain has onSkippedVideo");
                        }
                    });

                    //始终允许"再看一次"，并记录下一次再看的次数
                    ad.setRewardPlayAgainController(new TTRewardVideoAd.RewardAdPlayAgainController() {
                        @Override
                        public void getPlayAgainCondition(int playAgainCount, Callback callback) {
                            // The returned Bundle holds only the allow flag, and the answer is
                            // given synchronously through the callback.
                            Bundle data = new Bundle();
                            data.putBoolean("play_again_allow", true);
                            mNextPlayAgainCount = playAgainCount;
                            callback.onConditionReturn(data);
                        }
                    });
                    // Shows the ad with the fixed scene name "scenes"; the full-screen path uses
                    // "scene_1".
                    ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes");

                } else {
                    Log.e(TAG, "激励广告未加载...");
                }
            }
        });
    }

    //获取应用名称
    private String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Returns an empty string if the package lookup or label loading throws.
        String appName = "";
        try {
            appName = packageManager.getPackageInfo(context.getPackageName(), 0)
                    .applicationInfo
                    .loadLabel(packageManager)
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 是否是debug模式
     *
     * @param context
     * @return
     */
    private boolean isDebuggable(Context context) {
        // Stays false if reading the application info throws.
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            // Tests a single bit. If flags has the FLAG_DEBUGGABLE bit set, the AND result is
            // nonzero and the method returns true.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * Only a strictly taller screen counts as vertical. For example, 1080 wide by 1920 tall gives
     * VERTICAL, while a square screen gives HORIZONTAL.
     */
    private int getPangleOrientation(Activity activity) {
        if (DensityUtil.getScreenHeight(activity) > DensityUtil.getScreenWidth(activity)) {
            return TTAdConstant.VERTICAL;
        } else {
            return TTAdConstant.HORIZONTAL;
        }
    }

}
