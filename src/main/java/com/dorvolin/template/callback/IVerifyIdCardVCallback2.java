/*
 * Like IVerifyIdCardVCallback, except that success carries the whole VerifyIdCardInfo instead of
 * only the underage flag.
 */
package com.dorvolin.template.callback;

import com.dorvolin.template.bean.VerifyIdCardInfo;

/**
 * 实名认证回调，带认证信息
 */
public interface IVerifyIdCardVCallback2 {

    void onSuccess(VerifyIdCardInfo info);

    void onFail(String msg);
}
