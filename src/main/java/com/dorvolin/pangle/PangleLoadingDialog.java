/*
 * Loading dialog whose initViews inflates a layout by resource name, starts a looping-style
 * animation on its circle image, and makes the dialog dismissible by back but not by touching
 * outside. mActivity, used for inflation and resource lookup, comes from BaseDialog.
 */
package com.dorvolin.pangle;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.widget.dialog.BaseDialog;

/**
 * @Description 穿山甲等待Dialog
 */
public class PangleLoadingDialog extends BaseDialog {
    /**
     * Root of the inflated layout, later set as the dialog content.
     */
    private View mContentView;

    public PangleLoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        // Inflated with a null parent, so it is attached only when set as the content view.
        mContentView = mActivity.getLayoutInflater()
                .inflate(ResourceUtil.getLayoutId(mActivity, "pangle_dialog_loading"), null);

        ImageView loadingCircleImage = mContentView.findViewById(ResourceUtil
                .getId(mActivity, "pangle_loading_circle"));

        // A linear interpolator makes the animation run at a constant rate instead of easing in
        // and out.
        final Animation rotateAnim = AnimationUtils.loadAnimation(mActivity,
                ResourceUtil.getAnimId(mActivity, "pangle_loading_anim"));
        final LinearInterpolator lir = new LinearInterpolator();
        rotateAnim.setInterpolator(lir);

        // Clearing first replaces any animation already on the image instead of layering them.
        loadingCircleImage.clearAnimation();
        loadingCircleImage.startAnimation(rotateAnim);

        // Touches outside are ignored, but the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        setContentView(mContentView);
    }
}
