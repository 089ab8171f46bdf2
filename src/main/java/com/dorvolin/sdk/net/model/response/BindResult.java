/*
 * Builds on TokenResult, passing the raw body straight to it.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 绑定手机礼包弹窗
 */
public class BindResult extends TokenResult {
    public BindResult(String response) {
        super(response);
    }
}
