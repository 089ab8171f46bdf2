/*
 * Keeps a small static pool of WebwitWebView instances and sets up the web resource cache. init
 * configures the cache and, while the pool is empty, queues a one-shot idle task that creates one
 * view. obtain takes the head of the pool, creating a view first if the pool is empty, detaches it
 * and points its MutableContextWrapper at the caller's context. recycle detaches the view again,
 * resets its base context to the application context and puts it back. preloadUrl loads a page
 * into that same head view, so the next obtain returns a view that has already started loading the
 * page.
 */
package com.dorvolin.sdk.widget.x5;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorvolin.webcache.CacheMode;
import com.dorvolin.webcache.WebCacheConfig;
import com.dorvolin.webcache.WebCacheManager;
import com.dorvolin.template.ActivityTracker;
import com.dorvolin.template.d.Logger;
import com.dorvolin.sdk.share.DeviceUtil;
import com.dorvolin.sdk.util.WebCacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用方法：
 * configureCache：配置web静态、动态资源缓存
 * obtain：从web缓存池获取一个web
 * init：初始化web资源缓存策略，并在当前线程空闲时初始化WebwitWebView缓存池。
 */
public class WebViewManager {

    /**
     * Index 0 is the view that preloadUrl loads into and that obtain hands out next.
     */
    private static List<WebwitWebView> viewPool = new ArrayList<>();
    private static final String TAG = "min77-WebviewManager";

    public static void init(final Context context) {
        Logger.i(TAG, "init");
        configureCache(context);
        schedulePoolFill(context);
    }

    private static void configureCache(Context context) {
        // Devices reporting a level above 4 get FORCE for static resources and all others keep
        // NORMAL; for example, level 5 selects FORCE and level 4 stays NORMAL.
        int deviceLevel = DeviceUtil.getDeviceLevel(ActivityTracker.getApplication());

        CacheMode cacheStaticResMode = CacheMode.NORMAL;
        if (deviceLevel > 4) {
            cacheStaticResMode = CacheMode.FORCE;
        }

        WebCacheConfig.Builder cacheConfigBuilder = new WebCacheConfig.Builder(context);
        cacheConfigBuilder.setCacheDir(new File(context.getCacheDir(), "cacheWebViewCache"))
                .setDynamicCacheDir(new File(context.getCacheDir(), "dynamicCacheWebViewCache")) // 动态缓存路径
                .setCacheSize(Long.MAX_VALUE)
                .setMaxIndexCount(20)
                .setDynamicCacheExpiryHours(20)
                .setCacheMode(cacheStaticResMode); // 缓存策略

        cacheConfigBuilder.setCacheParam(WebCacheUtil.buildCacheParam(context));

        WebCacheManager.getInstance().init(cacheConfigBuilder);
    }

    private static void schedulePoolFill(final Context context) {
        // The pool is checked again when the idle task runs, because preloadUrl or recycle may add
        // a view before the queue goes idle.
        if (viewPool.isEmpty()) {
            // Registers on the calling thread's Looper queue, so init must run on a thread that
            // has a Looper. Returning false removes the handler after its first run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    Logger.i(TAG, "initWebviewCachePool");
                    if (viewPool.isEmpty()) {
                        WebwitWebView webView = new WebwitWebView(new MutableContextWrapper(context));
                        viewPool.add(webView);
                    }
                    return false;
                }
            });
        }
    }


    /**
     * 预加载url
     *
     * @param context
     * @param url
     */
    public static void preloadUrl(Context context, String url) {
        if (DeviceUtil.getDeviceLevel(ActivityTracker.getApplication()) > 4) {
            if (viewPool.isEmpty()) {
                WebwitWebView webView = new WebwitWebView(new MutableContextWrapper(context));
                viewPool.add(webView);
            }
            // Always loads into the head of the pool, which is the same view the next obtain
            // removes.
            WebwitWebView webView = viewPool.get(0);
            ViewGroup parent = (ViewGroup) webView.getParent();
            // A detached view is added at 1x1 pixels to the current activity's decor view. If no
            // activity is current, it loads while detached.
            if (parent == null) {
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    decorView.addView(webView, new ViewGroup.LayoutParams(1, 1));
                }
            }
            // Appends the flag with an ampersand, so a.html?x=1 becomes a.html?x=1&preload=1.
            webView.loadUrl(url + "&preload=1");
            Logger.i(TAG, "预加载：" + url);
        }
    }

    /**
     * 获取缓存的webView
     *
     * @param context 这里传入Activity的Context
     * @return 没有被使用的webView
     */
    public static WebwitWebView obtain(Context context) {
        if (viewPool.isEmpty()) {
            WebwitWebView webView = new WebwitWebView(new MutableContextWrapper(context));
            viewPool.add(webView);
        }
        WebwitWebView webView = viewPool.remove(0);
        ViewGroup parent = (ViewGroup) webView.getParent();
        // A preloaded view may still sit in an activity's decor view, and it must be detached
        // before the caller adds it to its own layout.
        if (parent != null) {
            parent.removeView(webView);
        }

        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        Logger.i(TAG, "obtain " + webView);

        return webView;
    }


    /**
     * 回收
     *
     * @param webView
     */
    public static void recycle(WebwitWebView webView) {
        Logger.i(TAG, "recycle " + webView);
        try {
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if detaching failed, so the view always returns to the pool. The contains
            // check keeps the same view from being added twice; a pooled view keeps only the
            // application context, not the activity it served.
            if (webView != null && !viewPool.contains(webView)) {
                ((MutableContextWrapper) webView.getContext()).setBaseContext(webView.getContext().getApplicationContext());
                viewPool.add(webView);
            }
        }
    }

}
