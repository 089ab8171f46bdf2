/*
 * Shows a dialog listing device and app identifiers, each with a button that copies its value to
 * the clipboard, plus a button that wipes cached data. initViews inflates the layout by resource
 * name, looks up every view by name into fields and fills them. The OAID arrives later through an
 * asynchronous callback. initListeners dereferences those fields, so it relies on initViews having
 * run first. show sizes the window to the content's natural size.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolin.sdk.callback.GlobalCallbacks;
import com.dorvolin.sdk.callback.ResultCallback;
import com.dorvolin.template.d.SswlConfig;
import com.dorvolin.sdk.share.CacheUtil;
import com.dorvolin.sdk.share.ClipboardUtil;
import com.dorvolin.sdk.share.DeviceUtil;
import com.dorvolin.sdk.share.ResourceUtil;
import com.dorvolin.sdk.share.ToastUtil;
import com.dorvolin.sdk.thirdsdk.oaid.OaidHelper;

/**
 * 设备参数信息
 */
public class DeviceInfoDialog extends BaseDialog {

    /**
     * Each copy button pairs with one text view; a click reads that view's current text, so
     * whatever is displayed at click time is what gets copied.
     */
    private Button copyDeviceIdButton;
    private Button copyImeiButton;
    private Button copyChannelIdButton;
    /**
     * Typed as a plain View because it only needs a click listener.
     */
    private View clearButton;
    private Button copyAppIdButton;
    private Button copyOaidButton;
    private TextView oaidText, appIdText, versionText, channelIdText, imeiText, deviceIdText;
    private View mContentView;
    private ImageView iconImage;

    public DeviceInfoDialog(Activity ac) {
        super(ac);
    }

    @Override
    protected void initViews() {
        mContentView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "com_dorvolin_dialog_param"), null);
        getWindow().setContentView(mContentView);
        deviceIdText = (TextView) findViewByName(mContentView, "tv_deviceid");
        copyDeviceIdButton = (Button) findViewByName(mContentView, "btn_copy_deviceid");
        imeiText = (TextView) findViewByName(mContentView, "tv_imei");
        copyImeiButton = (Button) findViewByName(mContentView, "btn_copy_imei");
        channelIdText = (TextView) findViewByName(mContentView, "tv_channel_id");
        copyChannelIdButton = (Button) findViewByName(mContentView, "btn_copy_channel_id");
        clearButton = findViewByName(mContentView, "btn_clear");
        appIdText = (TextView) findViewByName(mContentView, "tv_appid");
        copyAppIdButton = (Button) findViewByName(mContentView, "btn_copy_appid");
        oaidText = (TextView) findViewByName(mContentView, "tv_oaid");
        versionText = (TextView) findViewByName(mContentView, "tv_version");
        copyOaidButton = (Button) findViewByName(mContentView, "btn_copy_oaid");
        deviceIdText.setText(DeviceUtil.getDeviceId(getContext()));
        String imei = DeviceUtil.getImei(getContext());
        // An empty or null IMEI hides its whole ll_imei row instead of showing a blank value.
        if (!TextUtils.isEmpty(imei)) {
            imeiText.setText(imei);
        } else {
            findViewByName(mContentView, "ll_imei").setVisibility(View.GONE);
        }
        channelIdText.setText(String.valueOf(SswlConfig.getPackageChannelId(getContext())));
        appIdText.setText(SswlConfig.getSswlAppId(getContext()));
        versionText.setText("SDK版本：v5.0.30");
        // The OAID is requested with the application context, and the row keeps the layout's
        // default text until a callback runs. An empty result and a failure are handled the same
        // way: both hide the ll_oaid row.
        OaidHelper.getInstance().getOaid(mActivity.getApplication(), new ResultCallback() {
            @Override
            public void onSuccess(String oaid) {
                if (TextUtils.isEmpty(oaid)) {
                    findViewByName(mContentView, "ll_oaid").setVisibility(View.GONE);
                } else {
                    oaidText.setText(oaid);
                }
            }

            @Override
            public void onFail(String error) {
                findViewByName(mContentView, "ll_oaid").setVisibility(View.GONE);
            }
        });
        // Unlike the update dialog, this one can be closed with back or a touch outside it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void initListeners() {
        copyDeviceIdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is trimmed so surrounding whitespace in the view is not copied.
                ClipboardUtil.copy(mActivity, deviceIdText.getText().toString().trim());
                ToastUtil.show(mActivity, "Device ID已复制到剪贴板");
            }
        }
        );
        copyImeiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardUtil.copy(mActivity, imeiText.getText().toString().trim());
                ToastUtil.show(mActivity, "IMEI已复制到剪贴板");
            }
        }
        );
        copyChannelIdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardUtil.copy(mActivity, channelIdText.getText().toString().trim());
                ToastUtil.show(mActivity, "channelId已复制到剪贴板");
            }
        }
        );
        copyAppIdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardUtil.copy(mActivity, appIdText.getText().toString().trim());
                ToastUtil.show(mActivity, "appId已复制到剪贴板");
            }
        }
        );
        copyOaidButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardUtil.copy(mActivity, oaidText.getText().toString().trim());
                ToastUtil.show(mActivity, "oaid已复制到剪贴板");
            }
        }
        );
        // Clearing runs in a fixed order: the cache is cleared with the application context, then
        // the dialog is dismissed, the host activity finished and the SDK listener notified. If
        // clearAll throws, the catch skips every later step, so nothing is dismissed or notified.
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    CacheUtil.clearAll(getContext().getApplicationContext());
                    dismiss();
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                    // The global listener is optional; with none registered, the clear still
                    // happens and nobody is told.
                    if (GlobalCallbacks.sdkListener != null) {
                        GlobalCallbacks.sdkListener.onDataCleared();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        );
    }

    @Override
    public void show() {
        // The size is applied after super.show. Measuring with UNSPECIFIED on both axes lets the
        // content report its preferred size, which then becomes the window's width and height in
        // pixels.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.width =  mContentView.getMeasuredWidth();
        params.height =  mContentView.getMeasuredHeight();
        getWindow().setAttributes(params);
    }
}
