/*
 * Notified when a dialog has been closed; no details are passed.
 */
package com.dorvolin.sdk.callback;

/**
 * 弹窗关闭回调
 */
public interface DismissListener {
    void onDismiss();
}
