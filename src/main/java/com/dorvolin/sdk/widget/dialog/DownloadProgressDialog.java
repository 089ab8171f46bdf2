/*
 * Shows a dimmed dialog with a progress bar and a percentage label for a download, sized from the
 * screen when its views are set up. Callers then feed it fractional progress through setProgress.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvolin.sdk.share.DensityUtil;
import com.dorvolin.sdk.share.ResourceUtil;

public class DownloadProgressDialog extends BaseDialog {

    private TextView progressText;
    private ProgressBar progressBar;

    public DownloadProgressDialog(Activity ac) {
        super(ac, ResourceUtil.getStyleId(ac, "com_dorvolin_dim_enable_dialog_style"));
    }


    @Override
    protected void initViews() {
        View view = LayoutInflater.from(mActivity).inflate(ResourceUtil.getLayoutId(mActivity, "com_dorvolin_dialog_update_progress"), null);
        getWindow().setContentView(view);
        // 重设宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = DensityUtil.getScreenWidth(mActivity);
        int height = DensityUtil.getScreenHeight(mActivity);
        // 横屏取屏幕宽度的一半，竖屏取屏幕宽度的九成
        if (width > height) {
            params.width = width / 2;
            params.height = DensityUtil.dp2px(mActivity, 40);
        } else {
            params.width = width * 9 / 10;
            params.height = DensityUtil.dp2px(mActivity, 40);
        }
        getWindow().setAttributes(params);
        this.progressText = (TextView) findViewByName(view, "tv_progress");
        this.progressBar = ((ProgressBar) findViewByName(view, "pb"));
        this.progressBar.setMax(100);
        getWindow().setDimAmount(0.7f);
    }


    /**
     * Takes a fraction from 0 to 1. For example, 0.4567 becomes 45.67, the bar is set to 45
     * because the cast truncates, and the label reads 45.67%. The scaling to 100 stays fixed
     * whatever setMax set.
     */
    public void setProgress(float progress) {
        progress = progress * 100;
        this.progressBar.setProgress((int) progress);
        this.progressText.setText(String.format("%.2f", progress) + "%");
    }

    public void setMax(int max) {
        this.progressBar.setMax(max);
    }

    @Override
    protected void initListeners() {
    }


}
