package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.callback.IVerifyIdCardVCallback;
import com.dorvolin.template.callback.IVerifyIdCardVCallback2;

/**
 * 拓展api
 */
public abstract class SSWLExpandApi {

    /**
     * volatile so the object built in the double-checked getInstance is fully visible to other
     * threads.
     */
    private static volatile SSWLExpandApi instance;

    protected SSWLExpandApi() {
    }

    /**
     * Lazily creates one ChannelExpandApi under the class lock. Later calls return the same
     * object.
     */
    public static SSWLExpandApi getInstance() {
        if (instance == null) {
            synchronized (SSWLExpandApi.class) {
                if (instance == null) {
                    instance = new ChannelExpandApi();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public abstract void init(Context context);

    /**
     * 显示气泡提示
     *
     * @param activity
     * @param content
     */
    public abstract void showBubble(Activity activity, String content);

    /**
     * @param activity
     * @param callback
     * @return
     * @deprecated 已废弃
     */
    @Deprecated
    public abstract boolean verifyIdCard(Activity activity, IVerifyIdCardVCallback callback);

    /**
     * @param activity
     * @param callback
     * @return
     */
    public abstract boolean verifyIdCard2(Activity activity, IVerifyIdCardVCallback2 callback);
}
