/*
 * Shows a dimmed, fixed-size dialog holding a customer-service QR code loaded from a URL. It has a
 * back control that dismisses it and a save button that stores the loaded image. initViews sets up
 * the window and starts the image load, and initListeners then wires the two controls, relying on
 * the fields initViews assigned.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvolin.glide.Glide;
import com.dorvolin.sdk.share.BitmapUtil;
import com.dorvolin.template.d.Logger;
import com.dorvolin.sdk.share.DensityUtil;
import com.dorvolin.sdk.share.ResourceUtil;

/**
 * 微信客服二维码
 */
public class WechatCsQrcodeDialog extends BaseDialog {

    private ImageView backImage;
    private ImageView qrcodeImage;
    private Button saveButton;

    private String qrcodeUrl;

    public WechatCsQrcodeDialog(Activity ac, String qrcode) {
        super(ac, ResourceUtil.getStyleId(ac, "com_dorvolin_dim_enable_dialog_style"));
        this.qrcodeUrl = qrcode;
    }


    @Override
    protected void initViews() {
        View view = LayoutInflater.from(mActivity).inflate(ResourceUtil.getLayoutId(mActivity, "com_dorvolin_dialog_wechat_cs_qrcode"), null);
        getWindow().setContentView(view);
        // 重设宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A fixed 335 x 258 dp, converted to pixels; at density 3 that is 1005 x 774 px.
        params.width = DensityUtil.dp2px(mActivity, 335);
        params.height = DensityUtil.dp2px(mActivity, 258);
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0.5f);
        backImage = view.findViewById(ResourceUtil.getId(mActivity, "iv_back"));
        qrcodeImage = view.findViewById(ResourceUtil.getId(mActivity, "iv_qrcode"));
        saveButton = view.findViewById(ResourceUtil.getId(mActivity, "btn_save"));
        Logger.i("微信客服二维码url：" + qrcodeUrl);
        // The load is asynchronous, so the image view may still be empty when the dialog first
        // appears.
        Glide.with(getContext()).load(qrcodeUrl).asBitmap().into(qrcodeImage);
    }

    @Override
    protected void initListeners() {
        // 返回事件
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving uses the bitmap the loader placed in the image view, so no second
                // download happens.
                BitmapDrawable imgDrawable = (BitmapDrawable) qrcodeImage.getDrawable();
                // 二维码尚未加载完成时不保存
                if (imgDrawable == null) {
                    return;
                }
                BitmapUtil.saveBitmap(saveButton.getContext(), imgDrawable.getBitmap());
            }
        });
    }

}
