/*
 * Two operations a channel adapter provides: an identity check reported through
 * IVerifyIdCardVCallback2, and showing a bubble given its id.
 */
package com.dorvolin.template.api;

import android.app.Activity;

import com.dorvolin.template.callback.IVerifyIdCardVCallback2;

/**
 * 渠道适配类实现的接口，由ChannelClassNames按渠道id给出类名，需有public无参构造
 */
public interface ChannelApi {

    void verifyIdCard2(Activity activity, IVerifyIdCardVCallback2 callback);

    void showBubble(Activity activity, String bubbleId);
}
