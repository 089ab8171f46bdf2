/*
 * Shows the page named by the url extra in a WebwitWebView, with a close icon whose visibility and
 * side come from two boolean extras. The web view callback drives a progress bar and re-shows the
 * icon when a page finishes. On the first focus gain it registers a blur listener that calls the
 * page's OnBlur script. Activity results are passed on to the web view after its height is matched
 * to the window.
 */
package com.dorvolin.sdk.module.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvolin.sdk.base.view.BaseActivity;
import com.dorvolin.sdk.callback.WebViewCallback;
import com.dorvolin.sdk.share.DensityUtil;
import com.dorvolin.sdk.share.JsBridgeUtil;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.share.WebViewUtil;
import com.dorvolin.sdk.widget.x5.WebwitWebView;

public class UserCenterActivity extends BaseActivity {

  public static final String URL = "url";
  public static final String KEY_SHOW_CLOSE_ICON = "show_close_icon";
  public static final String KEY_SHOW_AT_RIGHT = "show_at_right";
  private WebwitWebView webView;
  private ImageView ivClose;
  private ProgressBar progressBar;
  private boolean showCloseIcon;
  private boolean showAtRight;
  private boolean blurNotified = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String url = intent.getStringExtra(URL);
    // The close icon defaults to shown and to its layout position, because show_at_right defaults
    // to false.
    showCloseIcon = intent.getBooleanExtra(KEY_SHOW_CLOSE_ICON, true);
    showAtRight = intent.getBooleanExtra(KEY_SHOW_AT_RIGHT, false);
    setContentView(ResourceUtil.getLayoutId(this, "com_dorvolin_activity_webview"));
    progressBar = findViewById(ResourceUtil.getId(this, "pb"));
    webView = findViewById(ResourceUtil.getId(this, "wv"));
    ivClose = findViewById(ResourceUtil.getId(this, "iv_close"));
    ivClose.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View view) {
        // WebViewUtil.onClose runs before finish, while the activity is still alive.
        WebViewUtil.onClose(UserCenterActivity.this);
        finish();
      }
    });
    if (showAtRight){
      // The cast requires the icon's parent to be a RelativeLayout. With it, the icon is pinned to
      // the right edge with a 12 dp margin converted to pixels.
      RelativeLayout.LayoutParams params =
          (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      params.rightMargin = DensityUtil.dp2px(this, 12);
    }
    if (!showCloseIcon){
      ivClose.setVisibility(View.GONE);
    }else {
      ivClose.setVisibility(View.VISIBLE);
    }
    webView.setCallback(new WebViewCallback() {

      @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
      }

      @Override public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        // The icon is made visible here only when the extra allowed it, so a hidden icon stays
        // hidden across page loads.
        if (showCloseIcon) {
          ivClose.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
      }

      @Override public void onReceivedTitle(WebView view, String title) {

      }
    });
    webView.loadUrl(url);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // blurNotified makes the registration happen once, the first time the window gains focus, and
    // later focus changes skip it.
    if (hasFocus && !blurNotified) {
      JsBridgeUtil.addBlurListener(this, webView, new JsBridgeUtil.BlurListener() {
        @Override public void onFocus() {

        }

        @Override public void onBlur() {
          webView.loadUrl("javascript:OnBlur()");
        }
      });
      blurNotified = true;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (webView != null){
      int currentHeight = getWindow().getDecorView().getMeasuredHeight();
      int displayHeight = webView.getMeasuredHeight();
      // If the window's decor view and the web view measure differently, the web view is set to
      // the decor height. For example, a 1920 px decor and an 1800 px web view give the web view a
      // height of 1920.
      if (currentHeight != displayHeight) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = currentHeight;
        webView.setLayoutParams(params);
        // 强制重新布局
        webView.requestLayout();
      }
      webView.onActivityResult(requestCode, resultCode, data);
    }
  }
}
