/*
 * Immutable account record that round-trips through a JSON object with snake_case keys.
 * toJsonObject and fromJsonObject use the same four keys, so what AccountManager saves reads back
 * as the same record. A null field is not written, because put with a null value removes the key,
 * and it reads back as an empty string; a missing success reads as false.
 */
package com.dorvolin.sdk.module.account.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号记录：账号类型名称、是否成功、用户 id、账号
 */
public class AccountRecord {
    public final String nickName;
    public final boolean success;
    public final String userId;
    public final String account;

    public AccountRecord(String nickName, boolean success, String userId, String account) {
        this.nickName = nickName;
        this.success = success;
        this.userId = userId;
        this.account = account;
    }

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("nick_name", nickName).put("success", success)
                .put("user_id", userId).put("account", account);
    }

    public static AccountRecord fromJsonObject(JSONObject json) {
        return new AccountRecord(json.optString("nick_name"), json.optBoolean("success"),
                json.optString("user_id"), json.optString("account"));
    }
}
