/*
 * Runs UserCenterApi calls end to end against the local SdkServer, using Call to wait for each
 * answer. One helper registers a fresh user and stores its session. Another writes the
 * SSWL_SDK_TYPE meta-data value that switches which query the API sends. The tests cover the
 * logged-out refusal, user and bind info, auth status by type, order states from missing to paid,
 * and the user level summary for types three to five.
 */
package com.dorvolin.sdk.module.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.module.login.LoginService;
import com.dorvolin.sdk.net.Call;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterApiTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final UserCenterApi api = UserCenterApi.getInstance();

    @BeforeClass
    public static void server() {
        SdkServer.ensureStarted();
    }

    private Call login() {
        // nanoTime makes each user name unique, so repeated registrations do not collide.
        Call login = Call.run(k -> LoginService.getInstance().register(ctx, "c" + System.nanoTime(), "pw", "", "0", k));
        AccountManager.getInstance().setSession(login.get("uid"), login.get("token"));
        return login;
    }

    private void sdkType(int type) {
        // Writes into the package's meta-data in place, so the next API call reads the new type
        // without restarting anything.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.metaData.putInt("SSWL_SDK_TYPE", type);
    }

    @Test
    public void userInfoBindInfoAndAuthStatusByType() {
        AccountManager.getInstance().setSession(null, null);
        Call out = Call.run(k -> api.queryBindInfo(ctx, "1", k));
        // While logged out, queryBindInfo answers -1005 and shows no toast.
        assertEquals(-1005, (int) out.code);
        assertNull(ShadowToast.getLatestToast());

        Call login = login();
        assertEquals(login.get("username"), Call.run(k -> api.requestUserInfo(ctx, k)).get("username"));
        assertEquals("0", Call.run(k -> api.queryBindInfo(ctx, "1", k)).get("bind_phone"));
        sdkType(5);
        assertEquals("2", Call.run(k -> api.queryAuthStatus(ctx, k)).get("auth_type"));
        sdkType(4);
        assertEquals("1", Call.run(k -> api.queryAuthStatus(ctx, k)).get("auth_type"));
    }

    @Test
    public void orderStaysUnpaidUntilPaidAndUserLevelByType() throws Exception {
        Call login = login();
        String sn = "cp" + System.nanoTime();
        assertEquals("订单不存在", Call.run(k -> api.requestOrder(ctx, sn, k)).msg);
        // Opening the pay URL creates an order on the server for 600 and this user without paying
        // it.
        new URL(SdkConstants.ApiUrls.PAY_WEB_URL + "&cp_trade_sn=" + sn + "&money=600&user_id=" + login.get("uid"))
                .openStream().close();
        Call unpaid = Call.run(k -> api.requestOrder(ctx, sn, k));
        assertEquals(-1010 + "订单未支付", unpaid.code + unpaid.msg);
        // Marking the order paid directly in the server's ORDERS map makes the next query report
        // status 1.
        SdkServer.ORDERS.get(sn).put("status", "1");
        assertEquals("1", Call.run(k -> api.requestOrder(ctx, sn, k)).get("status"));

        for (int type = 3; type <= 5; type++) {
            sdkType(type);
            Call level = new Call();
            api.queryUserLevel(ctx, level);
            // The expected line is built from the loop variable: type 4 expects "4 600 7 0", and
            // types 3 and 5 expect an empty order_sn after the 7.
            assertEquals(type + " 600 7 " + (type == 4 ? "0" : ""), type + " " + level.await(true).get("pay_money")
                    + " " + level.data.optString("level") + " " + level.data.optString("order_sn"));
        }
    }
}
