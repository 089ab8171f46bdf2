/*
 * Identity check result; success carries only the underage flag, and failure carries a message.
 */
package com.dorvolin.template.callback;

/**
 * 实名认证回调
 */
public interface IVerifyIdCardVCallback {

    void onSuccess(int underage);

    void onFail(String msg);
}
