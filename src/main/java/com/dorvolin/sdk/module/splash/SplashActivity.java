/*
 * Decides at start whether the user must still accept the agreement. If PrefsUtil says so, it
 * shows a web splash with agree and disagree buttons; otherwise it jumps straight to the game
 * activity. The splash URL is loaded only once DomainConfig.CONFIG_STATE is non-negative. Until
 * then a TimerHelper re-enters loadSplashUrl on each tick, and onDestroy cancels that timer.
 * Agreeing clears the disagreed flag and navigates, while disagreeing sets it and hands off to
 * AgreementUtil.
 */
package com.dorvolin.sdk.module.splash;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolin.sdk.base.view.BaseActivity;
import com.dorvolin.sdk.callback.CountDownListener;
import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.module.login.PolicyTextHelper;
import com.dorvolin.sdk.share.ActivityRouter;
import com.dorvolin.sdk.share.AgreementUtil;
import com.dorvolin.template.d.Logger;
import com.dorvolin.sdk.share.PrefsUtil;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.share.TimerHelper;
import com.dorvolin.sdk.share.UrlProvider;
import com.dorvolin.sdk.widget.x5.WebwitWebView;

public class SplashActivity extends BaseActivity {

  private WebwitWebView webView;
  private TextView tvDetail;
  private Button btnDisagree;
  private Button btnAgree;
  private TimerHelper countDownTimer;
  private String targetUrl;
  private int clickCount = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 检查是否显示隐私政策
    boolean showPrivacyPolicy = PrefsUtil.needShowAgreement(this);
    // The views are looked up only on this branch, so webView, tvDetail and the buttons stay null
    // when the agreement is not needed, and loadSplashUrl and setupViews must not run then.
    if (showPrivacyPolicy) {
      getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.black)));
      setContentView(ResourceUtil.getLayoutId(this, "com_dorvolin_activity_splash"));
      webView = findViewById(ResourceUtil.getId(this, "wv"));
      tvDetail = findViewById(ResourceUtil.getId(this, "tv_detail"));
      btnDisagree = findViewById(ResourceUtil.getId(this, "btn_disagree"));
      btnAgree = findViewById(ResourceUtil.getId(this, "btn_agree"));
      // 加载URL
      loadSplashUrl();
      // 设置监听器
      setupViews();
    } else {
      navigateToMain();
    }
  }

  /**
   * 加载闪屏URL
   */
  private void loadSplashUrl() {
    // A negative state takes the retry branch. Once the state is non-negative the page loads and
    // any running retry timer is cancelled, so later ticks stop reloading it.
    if (DomainConfig.CONFIG_STATE >= 0) {
      targetUrl = UrlProvider.getSplashUrl(this);
      webView.loadUrl(targetUrl);
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
    } else {
      // Each tick calls back into this method and lands here again while the state is negative,
      // and the null check keeps a second timer from being created. If the state stays negative
      // until the timer ends, onFinish does nothing and no page is loaded.
      if (countDownTimer == null) {
        // 配置未就绪时定时重试
        countDownTimer = new TimerHelper(this, 6000L, 100L, new CountDownListener() {
          @Override public void onStart() {

          }

          @Override public void onTick(long leftTime) {
            loadSplashUrl();
          }

          @Override public void onFinish() {

          }
        });
        countDownTimer.start();
      }
    }
  }

  /**
   * 设置视图和监听器
   */
  private void setupViews() {
    tvDetail.setTextSize(12);
    tvDetail.setText(ResourceUtil.getString(this, "com_dorvolin_read_full_version"));
    PolicyTextHelper.applyLinks(this, tvDetail,
        PolicyTextHelper.LINK_AGREEMENT | PolicyTextHelper.LINK_PRIVACY, null);
    // 不同意按钮
    btnDisagree.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View view) {
        // The refusal is stored before AgreementUtil handles it, so it is already persisted
        // whatever that call does next.
        PrefsUtil.setDisagreed(SplashActivity.this, true);
        AgreementUtil.handleDisagree(SplashActivity.this);
      }
    });
    // 同意按钮
    btnAgree.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View view) {
        // 保存用户同意状态
        PrefsUtil.setDisagreed(SplashActivity.this, false);
        // 跳转到游戏页面
        navigateToMain();
      }
    });
    // Taps are counted on the root content view, and the count lives in a field, so it keeps
    // growing for the life of this activity.
    findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        clickCount ++;
        // This counts taps on the content view. The ninth tap and every later one call
        // Logger.debugEnabled = true.
        if (clickCount > 8){
          Log.i("devuser", "开启奇迹");
          Logger.debugEnabled = true;
        }
      }
    });
  }

  /**
   * 跳转到主页面
   */
  private void navigateToMain() {
    Class cls = null;
    try {
      // The target class name comes from ActivityRouter and is resolved by reflection. If it
      // cannot be found or started, the exception is only printed and this activity stays open; on
      // the no-agreement path that means no layout was ever set.
      cls = Class.forName(ActivityRouter.getGameActivityName(this));
      Intent intent = new Intent(this, cls);
      startActivity(intent);
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      // finish removes the splash so that back from the game does not return to it.
      finish();
      Logger.i("跳转到游戏activity");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected boolean handleBackPressed() {
    // 处理返回键
    getSupportFragmentManager().popBackStackImmediate();
    return false;
  }

  /**
   * Cancelling here stops pending ticks from calling loadSplashUrl after the activity is gone.
   */
  @Override protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }
}
