/*
 * Runs `LoginService` requests against `SdkServer`, each through `Call.run`; the returned `Call`
 * gives the answer's code, msg, data, typed response and fields through `get`. The static counter
 * `n`, seeded from `nanoTime` and bumped for every device id, phone and user name, keeps each
 * run's accounts apart on a server that keeps state between tests. Before each test a new
 * `ANDROID_ID` makes the device new. Helpers fetch an SMS code the server recorded, put a login's
 * uid and token into `AccountManager` for session calls, and compare the newest saved account
 * record with the expected values.
 */
package com.dorvolin.sdk.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.module.account.AccountManager;
import com.dorvolin.sdk.module.account.model.AccountRecord;
import com.dorvolin.sdk.net.Call;
import com.dorvolin.sdk.net.model.request.ConfigHolder;
import com.dorvolin.sdk.net.model.response.BindResult;
import com.dorvolin.sdk.net.model.response.TokenResult;
import com.dorvolin.sdk.net.model.response.UserLoginResponse;
import com.dorvolin.sdk.share.PrefsUtil;
import com.dorvolin.sdk.share.ResourceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    /**
     * Taking the value mod 10,000,000 keeps `n` within the 8 digits `phone` pads to.
     */
    private static int n = (int) (System.nanoTime() % 10000000);
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final LoginService svc = LoginService.getInstance();

    @BeforeClass
    public static void server() {
        SdkServer.ensureStarted();
    }

    @Before
    public void device() {
        // A new device id per test keeps guest logins from finding an account from another test.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + ++n);
    }

    private static String phone() {
        return String.format("139%08d", ++n);
    }

    private String sms(String phone) {
        // The "reg" code is sent and must succeed before the code is read back from the server's
        // `SMS` map.
        Call.run(k -> svc.sendSmsCode(ctx, phone, "reg", k)).ok();
        return SdkServer.SMS.get(phone);
    }

    private static Call session(Call login) {
        AccountManager.getInstance().setSession(login.get("uid"), login.get("token"));
        return login;
    }

    private static AccountRecord last() {
        // Index 0 of the records is the newest one saved.
        return AccountManager.getInstance().getRecords().get(0);
    }

    private static void record(String nick, boolean success, Call login, String account) {
        // Nickname, success flag, uid and account are joined into one string, so one assertion
        // checks all four.
        assertEquals(nick + success + login.get("uid") + account,
                last().nickName + last().success + last().userId + last().account);
    }

    @Test
    public void accountGuestAndVisitorKeyLogins() {
        String name = "u" + ++n;
        Call reg = Call.run(k -> svc.register(ctx, name, "pw1", "", "0", k));
        Call bad = Call.run(k -> svc.loginByAccount(ctx, name, "pw2", k));
        // A wrong password gives -1002, and the same message is shown as a toast.
        assertEquals(-1002 + "密码错误", bad.code + bad.msg);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        Call good = Call.run(k -> svc.loginByAccount(ctx, name, "pw1", k));
        assertEquals(reg.get("uid"), good.get("uid"));
        assertEquals(0, ((UserLoginResponse) good.response).isNewUser());
        assertTrue(good.onMain);

        Call guest = Call.run(k -> svc.loginAsGuest(ctx, k));
        record("游客账号", true, guest, guest.get("username"));
        // A second guest login from the same device gets the same uid.
        assertEquals(guest.get("uid"), Call.run(k -> svc.loginAsGuest(ctx, k)).get("uid"));
        Call byKey = Call.run(k -> svc.loginByVisitorKey(ctx, guest.get("username"), guest.get("key"), "", k));
        assertEquals(guest.get("uid"), byKey.get("uid"));
        // A wrong visitor key gives -1002.
        assertEquals(-1002, (int) Call.run(k -> svc.loginByVisitorKey(ctx, guest.get("username"), "x", "", k)).code);
    }

    @Test
    public void phoneThirdPartyAndSessionLogins() {
        String phone = phone();
        // A wrong SMS code is refused before any login happens.
        assertEquals("验证码错误", Call.run(k -> svc.loginByPhone(ctx, phone, "1", k)).msg);
        Call byPhone = Call.run(k -> svc.loginByPhone(ctx, phone, sms(phone), k));
        record("手机账号", true, byPhone, phone);
        String other = phone();
        Call oneClick = Call.run(k -> svc.loginByOneClick(ctx, other, k));
        record("手机账号", true, oneClick, other);

        Call third = Call.run(k -> svc.loginByThirdParty(ctx, "wx" + n, k));
        record("第三方账号", true, third, third.get("username"));
        Call auth = Call.run(k -> svc.loginByThirdPartyAuth(ctx, "wx" + n, "t", k));
        assertEquals(third.get("uid"), auth.get("uid"));
        // The age in the auth answer is stored in prefs under "age" and is at least 18.
        assertEquals(Integer.parseInt(auth.get("age")), PrefsUtil.getInt(ctx, "age"));
        assertTrue(PrefsUtil.getInt(ctx, "age") >= 18);

        Call bySession = Call.run(k -> svc.loginWithSession(ctx, auth.get("token"), auth.get("uid"), k));
        assertEquals(third.get("username"), bySession.get("username"));
        // A valid token sent with another user's uid gives -1005.
        assertEquals(-1005, (int) Call.run(k -> svc.loginWithSession(ctx, auth.get("token"), byPhone.get("uid"), k)).code);

        // the auth check answers for the user and the third-party token it signed in with
        Call qq = Call.run(k -> svc.loginByThirdPartyAuth(ctx, "qq" + n, "t2", k));
        assertEquals(auth.get("uid"), Call.run(k -> svc.fetchAuthCode(ctx, auth.get("uid"), "t", k)).get("uid"));
        assertEquals(qq.get("uid"), Call.run(k -> svc.fetchAuthCode(ctx, qq.get("uid"), "t2", k)).get("uid"));
        // The second user with the first user's token gives -1005.
        assertEquals(-1005, (int) Call.run(k -> svc.fetchAuthCode(ctx, qq.get("uid"), "t", k)).code);
    }

    @Test
    public void registerKeepsTheRecordAlsoOnFailure() {
        String name = "r" + ++n;
        Call first = Call.run(k -> svc.register(ctx, name, "pw", "", "0", k));
        record("普通账号", true, first, name);
        // Checking a name that is already taken gives -1001.
        assertEquals(-1001, (int) Call.run(k -> svc.checkAccount(ctx, name, "pw", k)).code);
        Call again = Call.run(k -> svc.register(ctx, name, "pw", "", "0", "extra", k));
        assertEquals("账号已存在", again.msg);
        // The failed second registration still saves a record, with success false.
        assertEquals("普通账号false" + name, last().nickName + last().success + last().account);

        String phone = phone();
        // An unused phone passes the account check and can then register with its SMS code.
        Call.run(k -> svc.checkAccount(ctx, phone, "pw", k)).ok();
        record("手机账号", true, Call.run(k -> svc.register(ctx, phone, "pw", sms(phone), "1", k)), phone);
        assertEquals("手机号格式错误", Call.run(k -> svc.sendSmsCode(ctx, "123", "reg", k)).msg);
    }

    @Test
    public void realNameAndAntiAddiction() {
        String name = "v" + ++n;
        Call login = session(Call.run(k -> svc.register(ctx, name, "pw", "", "0", k)));
        assertEquals("0", Call.run(k -> svc.fetchRealNameStatus(ctx, k)).get("is_verified"));
        assertEquals("身份证号格式错误", Call.run(k -> svc.submitRealName(ctx, "张三", "123", k)).msg);
        // The six-digit area code, a birth year ten years before the current one, and "0101123X"
        // make an 18-character ID number of a minor.
        String minor = "110101" + (LocalDate.now().getYear() - 10) + "0101123X";
        Call.run(k -> svc.submitRealName(ctx, "张三", minor, k)).ok();
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

        Call verify = Call.run(k -> svc.fetchVerifyStatus(ctx, login.get("token"), k));
        // The three fields are joined: verified 1, underage 1, play time 60.
        assertEquals("1 1 60", verify.get("is_verified") + " " + verify.get("underage") + " " + verify.get("play_time"));
        assertEquals("1", Call.run(k -> svc.fetchAntiAddictionInfo(ctx, k)).get("underage"));
        assertEquals(login.get("uid"), Call.run(k -> svc.fetchUserState(ctx, name, login.get("uid"), "pw", k)).get("uid"));
        assertEquals(-1002, (int) Call.run(k -> svc.fetchUserState(ctx, name, login.get("uid"), "no", k)).code);
    }

    @Test
    public void bindPhoneAndPhoneTokens() {
        Call login = session(Call.run(k -> svc.loginAsGuest(ctx, k)));
        String phone = phone(), code = sms(phone), token = login.get("token");
        // The bind status is 0 before binding and 1 after; a wrong code gives -1010.
        assertEquals(0, ((BindResult) Call.run(k -> svc.fetchBindInfo(ctx, k)).ok().response).getStatus());
        assertEquals(-1010, (int) Call.run(k -> svc.bindPhone(ctx, phone, "1", k)).code);
        Call.run(k -> svc.bindPhone(ctx, phone, code, k)).ok();
        assertEquals(1, ((BindResult) Call.run(k -> svc.fetchBindInfo(ctx, k)).ok().response).getStatus());

        assertEquals(phone, Call.run(k -> svc.fetchTokenInfo(ctx, token, k)).get("phone"));
        Call.run(k -> svc.checkLoginToken(ctx, phone, token, k)).ok();
        // The same token checked against another phone is refused.
        assertEquals("非本机号码", Call.run(k -> svc.checkLoginToken(ctx, phone(), token, k)).msg);
        assertEquals(login.get("uid"), Call.run(k -> svc.loginWithToken(ctx, phone, token, k)).get("uid"));
    }

    @Test
    public void giftCodeIsFetchedThenRedeemedOnce() {
        session(Call.run(k -> svc.loginAsGuest(ctx, k)));
        Call none = new Call();
        // Redeeming before any gift code was fetched shows the empty-gift toast.
        svc.redeemGiftCode(ctx, none);
        none.await(false);
        assertEquals(ResourceUtil.getString(ctx, "com_dorvolin_toast_gift_content_empty"), ShadowToast.getTextOfLatestToast());

        String code = Call.run(k -> svc.fetchGiftCode(ctx, k)).get("gift_code");
        assertEquals(code, Call.run(k -> svc.redeemGiftCode(ctx, k)).get("gift_code"));
        // A second redeem of the same code is refused.
        assertEquals("礼包码无效或已兑换", Call.run(k -> svc.redeemGiftCode(ctx, k)).msg);
    }

    @Test
    public void settingsAndActivation() {
        // the app's start already reported the activation (its answers land before the calls below)
        Call.until(() -> PrefsUtil.getInt(ctx, "active_state") == 1 && ConfigHolder.serverOaid != null, 400);
        assertEquals(1, PrefsUtil.getInt(ctx, "active_state"));
        Call.run(k -> svc.fetchServerConfig(ctx, k)).ok();
        // Resetting to -1 shows that the region config answer sets the state to 1.
        DomainConfig.CONFIG_STATE = -1;
        Call.run(k -> svc.fetchRegionConfig(ctx, k)).ok();
        assertEquals(1, DomainConfig.CONFIG_STATE);
        Call.run(k -> svc.fetchLoginSettings(ctx, k)).ok();
        // The login settings answer is stored in prefs: service phone, report interval 300 and the
        // account-login switch.
        assertEquals("400-000-0000", PrefsUtil.getPrefs(ctx).getString("cs_tel", ""));
        assertEquals(300, PrefsUtil.getInt(ctx, "report_interval"));
        assertTrue(PrefsUtil.getPrefs(ctx).getBoolean("is_show_account_login", false));

        PrefsUtil.putInt(ctx, "active_state", 0);
        // With `waitForOaid` set, activation stays at 0 through a short wait and only reaches 1
        // after the looper clock moves 2 seconds; `finally` clears the static flag so later tests
        // are not held.
        ConfigHolder.waitForOaid = true;
        try {
            svc.checkActiveState(ctx);
            Call.until(() -> PrefsUtil.getInt(ctx, "active_state") == 1, 15);
            assertEquals(0, PrefsUtil.getInt(ctx, "active_state"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Call.until(() -> PrefsUtil.getInt(ctx, "active_state") == 1, 400);
            assertEquals(1, PrefsUtil.getInt(ctx, "active_state"));
        } finally {
            ConfigHolder.waitForOaid = false;
        }
    }

    @Test
    public void noticesTextsInfoAndReports() {
        Call login = session(Call.run(k -> svc.loginAsGuest(ctx, k)));
        String uid = login.get("uid");
        // Each of these answers is checked against what the server holds for the guest logged in
        // above.
        assertEquals(1, Call.run(k -> svc.fetchNoticeInfo(ctx, k)).ok().data.optJSONArray("list").length());
        assertEquals(1, ((TokenResult) Call.run(k -> svc.fetchAgreementInfo(ctx, k)).ok().response).getStatus());
        assertEquals("用户协议", Call.run(k -> svc.fetchAgreementDetail(ctx, k)).get("title"));
        assertEquals("隐私政策", Call.run(k -> svc.fetchPrivacyInfo(ctx, k)).get("title"));
        assertEquals("400-000-0000", Call.run(k -> svc.fetchCsInfo(ctx, k)).get("cs_tel"));
        assertEquals("公告7", Call.run(k -> svc.fetchDetail(ctx, "7", k)).get("content"));
        assertEquals(uid, Call.run(k -> svc.fetchExtraInfo(ctx, k)).get("uid"));
        assertEquals("欢迎来到游戏", Call.run(k -> svc.fetchInfoByType(ctx, "tip", k)).get("tip"));
        assertEquals(uid, Call.run(k -> svc.fetchUserInfo(ctx, k)).get("uid"));
        assertEquals(uid, Call.run(k -> svc.fetchAccountInfo(ctx, login.get("username"), "s1", k)).get("uid"));
        // An unknown user name gives -1001.
        assertEquals(-1001, (int) Call.run(k -> svc.fetchAccountInfo(ctx, "nobody" + n, "s1", k)).code);
        assertTrue(Call.run(k -> svc.fetchPayConfig(ctx, k)).ok().data.has("pay_type"));

        int reports = SdkServer.REPORTS.size();
        Call none = new Call();
        // Empty report data sends nothing, so the count of `REPORTS` stays the same.
        svc.reportData(ctx, "", none);
        none.await(false);
        assertEquals(reports, SdkServer.REPORTS.size());
        Call.run(k -> svc.reportData(ctx, "{\"role_id\":\"r" + n + "\"}", k)).ok();
        // The new report lands at the index equal to the earlier count and carries the `role_id`
        // sent.
        assertEquals("r" + n, SdkServer.REPORTS.get(reports).get("role_id"));
    }
}
