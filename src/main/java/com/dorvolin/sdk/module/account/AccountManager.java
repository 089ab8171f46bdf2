/*
 * Keeps a most-recent-first list of account records in shared preferences, and the current session
 * in memory. addRecord and getRecords are synchronized. Both use the stored copy whenever
 * ActivityTracker has an Application, and fall back to the in-memory records list when it has
 * none. The uid and token are plain fields that are never persisted, so they are lost when the
 * process ends.
 */
package com.dorvolin.sdk.module.account;

import android.content.Context;

import com.dorvolin.sdk.module.account.model.AccountRecord;
import com.dorvolin.sdk.share.PrefsUtil;
import com.dorvolin.template.ActivityTracker;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号记录（以 JSON 保存在偏好 account_records 中，重启后仍在）和当前登录用户（uid、token）
 */
public class AccountManager {
    private static final String KEY_RECORDS = "account_records";
    private static volatile AccountManager instance;

    private List<AccountRecord> records = new ArrayList<>();
    private String uid;
    private String token;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记录放在最前；同一账号的旧记录被替换。没有 Application 时只保存在内存中
     */
    public synchronized void addRecord(AccountRecord record) {
        List<AccountRecord> list = getRecords();
        // Walking backwards keeps the indexes valid while removing. Every older record with the
        // same non-null account is removed, so duplicates already in stored data are cleared too.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).account != null && list.get(i).account.equals(record.account)) list.remove(i);
        }
        // Example: stored [B, A] plus a new A gives [A, B].
        list.add(0, record);
        // The merged list is also kept in memory, but getRecords returns it only while there is no
        // Application.
        records = list;
        Context context = ActivityTracker.getApplication();
        if (context == null) return;
        JSONArray array = new JSONArray();
        try {
            // If one record fails to convert, the loop stops there and only the records before it
            // are saved.
            for (AccountRecord r : list) array.put(r.toJsonObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so an
        // immediate getRecords sees the new list.
        PrefsUtil.getPrefs(context).edit().putString(KEY_RECORDS, array.toString()).apply();
    }

    public synchronized List<AccountRecord> getRecords() {
        Context context = ActivityTracker.getApplication();
        if (context == null) return records;
        List<AccountRecord> list = new ArrayList<>();
        try {
            // Each call rebuilds the list from preferences, so callers get a fresh list they can
            // change without touching storage. The default "[]" gives an empty list when nothing
            // has been stored.
            JSONArray array = new JSONArray(PrefsUtil.getPrefs(context).getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < array.length(); i++) list.add(AccountRecord.fromJsonObject(array.getJSONObject(i)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 登录成功后设置当前用户，注销时传 null；之后的请求都带上它们（user_id、token）
     */
    public void setSession(String uid, String token) {
        // Passing null for both clears the session, after which getUid and getToken return null.
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
