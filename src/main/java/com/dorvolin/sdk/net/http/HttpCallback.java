package com.dorvolin.sdk.net.http;

/**
 * 网络请求回调，在主线程收到服务器返回的原始报文（网络失败时为 state 0、code -404 的报文）
 */
public interface HttpCallback {
    void onResponse(String response);
}
