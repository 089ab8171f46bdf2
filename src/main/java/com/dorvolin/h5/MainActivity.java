/*
 * Hosts a web game page behind a full-screen splash image. onCreate shows the image and init sets
 * up the ad and main SDKs. Once init succeeds, login starts, and a successful login loads the
 * returned game URL into X5WebView on a real device or WebwitWebView on an emulator. The chosen
 * view stays hidden until its page finishes, with a loading dialog shown from page start to
 * finish. Logout blanks and hides the view and starts login again, and result, intent and
 * permission callbacks go on to SSWLSdkApi.
 */
package com.dorvolin.h5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvolin.sdk.base.view.BaseActivity;
import com.dorvolin.sdk.callback.WebViewCallback;
import com.dorvolin.sdk.js.JsBridge;
import com.dorvolin.sdk.callback.X5WebViewCallback;
import com.dorvolin.sdk.share.DeviceUtil;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.widget.x5.WebwitWebView;
import com.dorvolin.sdk.widget.x5.X5WebView;
import com.dorvolin.sdk.widget.x5.X5Initializer;
import com.dorvolin.template.SSWLSdkApi;
import com.dorvolin.template.SSWLVideoAdApi;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.d.Logger;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

public class MainActivity extends BaseActivity {

    /**
     * Created on the first call to loadX5Page and reused by later logins; null until then, which
     * the logout handler checks.
     */
    private X5WebView x5WebView;
    /**
     * Built by whichever load method runs first and shared by the page callbacks of both web
     * views.
     */
    private LoadingDialog loadingDialog;
    private WebwitWebView webwitWebView;
    /**
     * Added to the content frame before any web view, so a web view added later draws above it;
     * its picture switches between the login and loading images.
     */
    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Activity保持屏幕亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With the window background cleared, the splash image is what fills the screen until a
        // web view becomes visible.
        getWindow().setBackgroundDrawable(null);
        // 设置背景页
        FrameLayout contentView = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashImage.setImageResource(ResourceUtil.getDrawableId(this, "com_dorvolin_h5_login_page"));
        contentView.addView(splashImage, layoutParams);
        // X5 setup runs before init, so it has already started by the time any login can reach
        // loadX5Page.
        X5Initializer.init(this);
        init();
    }

    private void init() {
        // 初始化视频广告sdk
        SSWLVideoAdApi.getInstance().init(this);

        // 初始化SDK
        SSWLSdkApi.getInstance().init(this, new ISSWLCallback() {
            @Override
            public void onInitSuccess() {
                // Login starts only after the SDK reports a successful init, and its outcome
                // arrives in onLoginSuccess or onLoginFail below.
                SSWLSdkApi.getInstance().login(MainActivity.this);
            }

            @Override
            public void onInitFail(String errorMsg) {
                Logger.e("初始化失败：" + errorMsg);
            }

            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                // The emulator check runs on every successful login, and both branches load the
                // same game URL from the login result.
                if (!DeviceUtil.isEmulator()) {
                    // 真机运行加载X5WebView
                    loadX5Page(loginResult.getGameUrl());
                } else {
                    // 模拟器运行加载原始WebView
                    loadWebwitPage(loginResult.getGameUrl());
                }
            }

            @Override
            public void onLoginFail(String errorMsg) {
            }

            @Override
            public void onLogout(boolean autoShowLogin) {
                Logger.i("登出成功");
                // The view changes are posted to the main looper because Android views may only be
                // touched on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only one web view is reset, with x5WebView checked first; loading
                        // about:blank clears the game page but keeps the view for the next login.
                        if (x5WebView != null) {
                            x5WebView.setVisibility(View.INVISIBLE);
                            x5WebView.loadUrl("about:blank");
                        } else if (webwitWebView != null) {
                            webwitWebView.setVisibility(View.INVISIBLE);
                            webwitWebView.loadUrl("about:blank");
                        }
                        // Puts back the login picture in place of the loading picture set by the
                        // load methods, then login runs again.
                        splashImage.setImageResource(
                                ResourceUtil.getDrawableId(MainActivity.this, "com_dorvolin_h5_login_page"));
                        SSWLSdkApi.getInstance().login(MainActivity.this);
                    }
                });
            }

            @Override
            public void onChannelExit() {
                Logger.i("渠道退出");
            }

            @Override
            public void onGameExit() {
                Logger.i("游戏退出");
                // Runs the SDK exit flow, the same call the back key makes in onKeyUp.
                SSWLSdkApi.getInstance().exit(MainActivity.this);
            }

            @Override
            public void onPaySuccess() {
                Logger.i("支付成功");
            }

            @Override
            public void onPayFail(String errorMsg) {
                Logger.e("支付失败：" + errorMsg);
            }
        });
    }

    /**
     * 使用X5WebView
     */
    private void loadX5Page(String gameUrl) {
        Logger.i("真机运行X5Webview");
        // Built lazily, so repeated logins reuse one dialog, and it exists before loadUrl can
        // trigger onPageStarted.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).build();
        }
        // The splash now shows the loading picture and stays in view under the web view while that
        // view is invisible.
        splashImage.setImageResource(ResourceUtil.getDrawableId(this, "com_dorvolin_h5_loading_page"));
        if (x5WebView == null) {
            x5WebView = new X5WebView(this, new X5WebViewCallback() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    loadingDialog.show();
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    loadingDialog.dismiss();
                    // The view is revealed only when a page finishes, so the splash covers the
                    // screen from loadUrl until then.
                    x5WebView.setVisibility(View.VISIBLE);
                    Logger.i("X5加载完毕：" + url);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description,
                                            String failingUrl) {
                }
            });
            // Exposes a JsBridge to page scripts under the name Android; it is added before the
            // first loadUrl, so the first page already sees it.
            x5WebView.addJavascriptInterface(new JsBridge(this, x5WebView), "Android");
            IX5WebViewExtension ix5 = x5WebView.getX5WebViewExtension();
            Logger.i("IX5WebViewExtension ix5 = " + ix5);
            // When the X5 extension is available, its own scrollbar setters are used; otherwise
            // the plain View setters hide the bars and shrink their size to 0.
            if (ix5 != null) {
                ix5.setScrollBarFadingEnabled(false);
                ix5.setHorizontalScrollBarEnabled(false);
                ix5.setVerticalScrollBarEnabled(false);
            } else {
                x5WebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                x5WebView.setHorizontalScrollBarEnabled(false);
                x5WebView.setVerticalScrollBarEnabled(false);
                x5WebView.setScrollBarSize(0);
            }
            FrameLayout contentView = findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added after splashImage, so once visible it covers the splash.
            contentView.addView(x5WebView, layoutParams);
            // Hidden right after being added, so the splash stays visible until onPageFinished.
            x5WebView.setVisibility(View.INVISIBLE);
        } else {
            // A reused view is hidden again, for example after logout, so every new load shows the
            // splash until its page finishes.
            x5WebView.setVisibility(View.INVISIBLE);
        }
        x5WebView.loadUrl(gameUrl);
    }

    /**
     * 使用原始WebView
     */
    private void loadWebwitPage(String gameUrl) {
        Logger.i("模拟器运行普通WebView");
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).build();
        }
        splashImage.setImageResource(ResourceUtil.getDrawableId(this, "com_dorvolin_h5_loading_page"));
        // Same flow as loadX5Page, but with WebwitWebView and the android.webkit callback types,
        // and with no extension branch.
        if (webwitWebView == null) {
            webwitWebView = new WebwitWebView(this, new WebViewCallback() {
                @Override
                public void onProgressChanged(android.webkit.WebView webView, int progress) {
                }

                @Override
                public void onReceivedTitle(android.webkit.WebView view, String title) {
                }

                @Override
                public void onPageStarted(android.webkit.WebView webView, String url, Bitmap bitmap) {
                    loadingDialog.show();
                }

                @Override
                public void onPageFinished(android.webkit.WebView webView, String url) {
                    loadingDialog.dismiss();
                    webwitWebView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(android.webkit.WebView webView, int errorCode, String description,
                                            String failingUrl) {
                }
            });
            // Same bridge name as the X5 path, so page scripts call Android the same way in either
            // view.
            webwitWebView.addJavascriptInterface(new JsBridge(this, webwitWebView), "Android");
            webwitWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webwitWebView.setHorizontalScrollBarEnabled(false);
            webwitWebView.setVerticalScrollBarEnabled(false);
            FrameLayout contentView = findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.addView(webwitWebView, layoutParams);
            // Hidden until onPageFinished, as in loadX5Page.
            webwitWebView.setVisibility(View.INVISIBLE);
        } else {
            webwitWebView.setVisibility(View.INVISIBLE);
        }
        webwitWebView.loadUrl(gameUrl);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key-up and sent to the SDK exit flow, so the default back handling
        // in super.onKeyUp is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SSWLSdkApi.getInstance().exit(this);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i("MainActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so the SDK sees every activity result, whatever its request code.
        SSWLSdkApi.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SSWLSdkApi.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on unchanged, so SDK permission requests made from this
        // activity get their answers.
        SSWLSdkApi.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Of the lifecycle callbacks here, only onRestart is forwarded to the SDK; the others just
        // call super.
        SSWLSdkApi.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
