/*
 * Calls `AccountApi` against `SdkServer` in a fixed order: init, an SMS code for a fresh phone,
 * registration with the code the server recorded in `SMS`, then the account list for that phone,
 * and finally an SMS request for a malformed number. Each `Call.run` result is read right after
 * the call.
 */
package com.dorvolin.sdk.module.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.net.Call;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AccountApi api = AccountApi.getInstance();

    @BeforeClass
    public static void server() {
        SdkServer.ensureStarted();
    }

    @Test
    public void initSmsAndTheAccountsOfAPhone() {
        assertEquals("1001", Call.run(k -> api.requestInit(ctx, k)).get("app_id"));

        // `nanoTime % 100000000` is padded to 8 digits, e.g. 12345 gives "13700012345", so each
        // run uses a new phone with exactly one account.
        String phone = String.format("137%08d", System.nanoTime() % 100000000);
        Call.run(k -> api.requestSms(ctx, phone, k)).ok();
        Call reg = Call.run(k -> LoginService.getInstance().register(ctx, phone, "pw", SdkServer.SMS.get(phone), "1", k));
        Call accounts = Call.run(k -> api.requestAccount(ctx, phone, k));
        assertEquals(1, accounts.ok().data.optJSONArray("list").length());
        assertEquals(reg.get("uid"), accounts.data.optJSONArray("list").optJSONObject(0).optString("uid"));

        Call bad = Call.run(k -> api.requestSms(ctx, "12", k));
        // Joining code and message checks both in one assertion: "-1010" followed by the message.
        assertEquals(-1010 + "手机号格式错误", bad.code + bad.msg);
    }
}
