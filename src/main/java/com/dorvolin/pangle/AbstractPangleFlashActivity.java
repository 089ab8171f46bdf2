/*
 * Splash-screen activity that, when created, shows a layout with a container and asks the TTAdSdk
 * ad SDK to load a splash ad whose code id comes from the subclass's getCodeName(). The listener
 * routes every exit to goToMainActivity: load failure, render failure, a view that can't be shown,
 * and the ad being closed. goToMainActivity starts the activity whose class name
 * PangleAssetsUtil.getMainActivity returns. mForceGoMain is set in onStop and read in onResume, so
 * coming back to this screen after it was hidden also goes straight on to the main activity.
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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 开屏广告页
 */
public abstract class AbstractPangleFlashActivity extends Activity {
    private static final String TAG = "pangle";
    /**
     * 开屏广告加载超时时间(ms)
     */
    private static final int AD_TIME_OUT = 3500;

    /**
     * Looked up in onCreate before the ad load starts; the render callback checks it for null
     * before adding the ad view.
     */
    private FrameLayout mSplashContainer;

    //判断是否该进入app主页面
    private boolean mForceGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are found by resource name at runtime, not through compiled R
        // constants.
        int layoutId = ResourceUtil.getLayoutId(this, "activity_pangle_flash");
        setContentView(layoutId);

        int viewId = ResourceUtil.getId(this, "fl_content");
        mSplashContainer = findViewById(viewId);
        //创建TTAdNative对象并加载开屏广告
        initPangleFlashAd();
    }

    private void initPangleFlashAd() {
        // The slot asks for an image the size of the screen in pixels; the listener below decides
        // when to leave this screen.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(new AdSlot.Builder()
                        .setCodeId(PangleAssetsUtil.getCodeId(this, getCodeName(), 3))
                        .setImageAcceptedSize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this))
                        .build(),
                new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                        // Navigation waits for the render success, render failure or close callbacks.
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        // The error code only chooses which message is logged; every case then
                        // leaves for the main activity.
                        switch (csjAdError.getCode()) {
                            case 1:
                                Log.e(TAG, "广告物料加载失败: " + csjAdError.getMsg());
                                break;
                            case 2:
                                Log.e(TAG, "广告素材加载失败: " + csjAdError.getMsg());
                                break;
                            case 3:
                                Log.e(TAG, "广告渲染失败或超时: " + csjAdError.getMsg());
                                break;
                            default:
                                Log.e(TAG, "未知错误: " + csjAdError.getMsg());
                                break;
                        }
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        // A null ad is ignored: no view is added, no navigation happens and no
                        // close listener is set.
                        if (csjSplashAd == null) {
                            return;
                        }
                        Log.i(TAG, "onSplashRenderSuccess...");

                        //获取SplashView
                        View view = csjSplashAd.getSplashView();
                        // The ad view is shown only if it exists, the container was found and the
                        // activity isn't finishing; the container is emptied first so it holds
                        // just this one view.
                        if (view != null && mSplashContainer != null && !AbstractPangleFlashActivity.this.isFinishing()) {
                            //把SplashView 添加到ViewGroup中
                            mSplashContainer.removeAllViews();

                            mSplashContainer.addView(view);

                        } else {
                            // If the view can't be shown, the app moves on at once, though the
                            // close listener below is still attached.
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
                        // Code 23 only adds a timeout log line; navigation happens for every
                        // render failure.
                        if (csjAdError.getCode() == 23) {
                            Log.e(TAG, "onTimeout...");
                        }
                        goToMainActivity();
                    }
                }, AD_TIME_OUT);
    }

    /**
     * Called from onCreate while building the ad slot, so a subclass must be able to answer it
     * before the first layout.
     */
    public abstract String getCodeName();

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        try {
            // The target class is resolved by name through reflection; if the name doesn't
            // resolve, the stack trace is printed and no activity is started.
            Intent intent = new Intent(this, Class.forName(PangleAssetsUtil.getMainActivity(this)));
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Once the activity has been stopped, for example when an ad click opened another screen,
        // returning here skips the ad and goes to the main activity.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop, so any resume after the first stop navigates.
        mForceGoMain = true;
    }
}
