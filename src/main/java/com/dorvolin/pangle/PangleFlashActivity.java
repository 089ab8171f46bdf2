/*
 * Concrete splash-screen activity that loads a TTAdSdk splash ad for the code name
 * PangleAssetsUtil.getFlashCodeName gives, puts the rendered view into a container from its
 * layout, and starts the configured main activity when loading or rendering fails, the view can't
 * be shown, or the ad closes. It shares the flag logic of onStop and onResume: after being stopped
 * once, the next resume navigates straight on. onDestroy empties the container so the ad view is
 * detached from the finished activity.
 */
package com.dorvolin.pangle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.dorvolin.sdk.share.DensityUtil;
import com.dorvolin.sdk.share.ResourceUtil;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 开屏广告页
 */
public class PangleFlashActivity extends Activity {
    private static final String TAG = "pangle";
    /**
     * 开屏广告加载超时时间(ms)
     */
    private static final int AD_TIME_OUT = 3500;

    /**
     * Filled from the layout in onCreate; checked for null both when rendering and in onDestroy.
     */
    private FrameLayout mSplashContainer;

    //判断是否该进入app主页面
    private boolean mForceGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are found by name at runtime rather than through R constants.
        int layoutId = ResourceUtil.getLayoutId(this, "activity_pangle_flash");
        setContentView(layoutId);

        int viewId = ResourceUtil.getId(this, "fl_content");
        mSplashContainer = findViewById(viewId);
        //创建TTAdNative对象并加载开屏广告
        initPangleFlashAd();
    }


    /**
     * 加载开屏广告,加载或渲染失败、广告关闭时进入主页面
     */
    private void initPangleFlashAd() {
        // Besides the pixel image size, the slot asks for an express view sized to the screen
        // converted from pixels to dp, since that setter takes dp.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(new AdSlot.Builder()
                        .setCodeId(PangleAssetsUtil.getCodeId(this, getCodeName(), 3))
                        .setImageAcceptedSize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this))
                        .setExpressViewAcceptedSize(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)), DensityUtil.px2dp(this, DensityUtil.getScreenHeight(this)))
                        .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                        .build(),
                new TTAdNative.CSJSplashAdListener() {
                    // Nothing happens here; navigation waits for the render success, render
                    // failure or close callbacks.
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        // Code and message are logged together, with no branching on the code.
                        Log.e("pangle", "onError  code = " + csjAdError.getCode() + " ,message = " + csjAdError.getMsg());
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        if (csjSplashAd == null) {
                            return;
                        }
                        Log.i(TAG, "onSplashRenderSuccess...");

                        //获取SplashView
                        View view = csjSplashAd.getSplashView();
                        // The view is added only when it, the container and a live activity all
                        // exist; the container is emptied first so it holds just one ad view.
                        if (view != null && mSplashContainer != null && !PangleFlashActivity.this.isFinishing()) {
                            //把SplashView 添加到ViewGroup中
                            mSplashContainer.removeAllViews();

                            mSplashContainer.addView(view);

                        } else {
                            // If the view can't be shown, the app moves on at once; the close
                            // listener below is still attached.
                            goToMainActivity();
                        }

                        //设置SplashView的交互监听器
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                Log.i(TAG, "onSplashAdShow...");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                Log.i(TAG, "onSplashAdClick...");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                /**
                                 * 注意!!!
                                 * 开屏广告关闭后必须主动去调用goToMainActivity方法,保证app能正常使用
                                 */
                                Log.i(TAG, "onSplashAdClose...");
                                goToMainActivity();
                            }
                        });
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        // Every render failure, timeouts included, leads to the main activity.
                        Log.e("pangle", "onError  code = " + csjAdError.getCode() + " ,message = " + csjAdError.getMsg());
                        goToMainActivity();
                    }
                }, AD_TIME_OUT);
    }


    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        try {
            // The target class is resolved from a name through reflection; if it can't be found,
            // only the stack trace is printed.
            Intent intent = new Intent(this, Class.forName(PangleAssetsUtil.getMainActivity(this)));
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // A resume after any earlier stop skips the ad and goes to the main activity.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on each stop and never cleared.
        mForceGoMain = true;
    }

    /**
     * 获取当前闪屏页的代号
     */
    public String getCodeName() {
        // Feeds the code-id lookup in the ad slot during onCreate.
        return PangleAssetsUtil.getFlashCodeName(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the ad view keeps it from staying attached to the container of a destroyed
        // activity.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
    }
}
