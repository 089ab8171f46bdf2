/*
 * Offers an app update by showing HTML release notes with an update button and, unless the update
 * is forced, a close control. The update button opens a DownloadProgressDialog, downloads the file
 * and hands the finished path to the installer, while reporting the choice through LoginService.
 * Closing reports a cancel and dismisses. show sizes the window to its content once the dialog
 * appears.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.template.d.Logger;
import com.dorvolin.sdk.share.DownloadUtil;
import com.dorvolin.sdk.share.FileDownloader;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.receiver.DownloadReceiver;

/**
 * 版本升级dialog
 */
public class VersionUpdateDialog extends BaseDialog {

  private Button updateButton;
  private View closeView;
  private View mContentView;
  /**
   * The download URL, the target file name, and the user id sent with each update or cancel
   * report.
   */
  private String mUrl, fileName, userId;
  private boolean forceUpdate;
  private TextView contentText;
  private String updateContent;

  public VersionUpdateDialog(Activity ac, String url, String fileName, boolean forceUpdate,
                             String userId, String updateContent) {
    super(ac);
    this.mUrl = url;
    this.fileName = fileName;
    this.forceUpdate = forceUpdate;
    this.userId = userId;
    this.updateContent = updateContent;
  }


  @Override
  protected void initViews() {
    mContentView = LayoutInflater.from(mActivity)
        .inflate(ResourceUtil.getLayoutId(mActivity, "com_dorvolin_dialog_version_update"), null);
    getWindow().setContentView(mContentView);
    updateButton = mContentView.findViewById(ResourceUtil.getId(mActivity, "btn_update"));
    closeView = mContentView.findViewById(ResourceUtil.getId(mActivity, "tv_close"));
    contentText = mContentView.findViewById(ResourceUtil.getId(mActivity, "tv_content"));
    // The release notes are HTML. From Android N the compact mode is requested, and older versions
    // use the one-argument form. Empty notes leave the layout's own text.
    if (!TextUtils.isEmpty(updateContent)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        contentText.setText(Html.fromHtml(updateContent, Html.FROM_HTML_MODE_COMPACT));
      } else {
        contentText.setText(Html.fromHtml(updateContent));
      }
    }
    // Back and outside touches are disabled below, so when forceUpdate hides the close view, no
    // user action dismisses this dialog.
    if (forceUpdate) {
      closeView.setVisibility(View.GONE);
    } else {
      closeView.setVisibility(View.VISIBLE);
    }
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }

  @Override
  protected void initListeners() {
    updateButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        try {
          // The update dialog stays open under the progress dialog. A failed download closes only
          // the progress dialog, so the user can press update again.
          DownloadProgressDialog downloadDialog = new DownloadProgressDialog(mActivity);
          downloadDialog.show();
          DownloadUtil.download(mActivity, mUrl, fileName, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
              // 下载完成，执行安装
              downloadDialog.dismiss();
              // Once the download finishes, installation is handed to DownloadReceiver with the
              // saved file path.
              DownloadReceiver.install(mActivity, path);
            }

            @Override
            public void onFail(String error) {
              Logger.e("下载失败：" + error);
              downloadDialog.dismiss();
            }

            @Override
            public void onProgress(float progress) {
              downloadDialog.setProgress(progress);
            }
          });
          // The choice is reported right after the download starts, without waiting for it. Both
          // result callbacks are empty, so the report's outcome never affects the dialog.
          LoginService.getInstance()
              .loginWithSession(mActivity, userId, "update", new LoginListener() {
                @Override
                public void onFail(int code, String msg) {

                }

                @Override
                public void onSuccess(BaseResponse response) {

                }
              });
        } catch (Exception e) {
          // An exception while starting the progress dialog, the download or the report closes the
          // update dialog.
          e.printStackTrace();
          dismiss();
        }
      }
    });
    closeView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Closing reports cancel with the same user id and dismisses without waiting for the
        // report.
        LoginService.getInstance()
            .loginWithSession(mActivity, userId, "cancel", new LoginListener() {
              @Override
              public void onFail(int code, String msg) {

              }

              @Override
              public void onSuccess(BaseResponse response) {

              }
            });
        dismiss();
      }
    });
  }

  @Override
  public void show() {
    super.show();
    DisplayMetrics activityDisplayMetrics = mActivity.getResources().getDisplayMetrics();
    Logger.e("sswl", "--> activityDisplayMetrics.density = " + activityDisplayMetrics.density
        + " ,activityDisplayMetrics.densityDpi = " + activityDisplayMetrics.densityDpi
        + " activityDisplayMetrics.scaledDensity =" + activityDisplayMetrics.scaledDensity);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    // Measured with UNSPECIFIED on both axes, so the window takes the content's preferred size in
    // pixels. The display metrics and the resulting size are only logged.
    mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    params.width = mContentView.getMeasuredWidth();
    params.height = mContentView.getMeasuredHeight();
    getWindow().setAttributes(params);
    Logger.e("sswl",
        "--> params.width = " + params.width + " ,params.height = " + params.height);
  }

}
