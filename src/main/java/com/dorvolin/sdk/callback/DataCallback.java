/*
 * Receives the result of a data query: a JSON object, or an error code and message.
 */
package com.dorvolin.sdk.callback;

import org.json.JSONObject;

/**
 * 数据查询回调
 */
public interface DataCallback {
    void onSuccess(JSONObject data);

    void onFail(int code, String msg);
}
