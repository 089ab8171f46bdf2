/*
 * Stand-in for the SDK's account, pay and config server (a sign-in and billing service that is not
 * rebuilt here). A plain small HTTP server on loopback, plain Java (no Android classes), for runs and
 * tests: the app's requests POST form fields to "?ct=..&ac=.." on the base URLs SdkTestUrl points at
 * this host; every answer is JSON {state, code, msg, data} computed from the request's own values.
 * Accounts, sms codes, tokens, gift codes and orders live in memory; orders stay unpaid (only test
 * code may set an order's status in ORDERS). It also serves the game page (login's h5_game_url), the
 * pay page with its /result/ link, text pages, a small download file and a PNG.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class SdkServer {
    /** Order store keyed by cp_trade_sn; each order's "status" is "0" (unpaid) unless a test marks it. */
    public static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();
    /** The sms codes the server sent, by phone number (a test reads the code a player would receive). */
    public static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** Role data reported (roleOnline), newest last. */
    public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();

    private static String host;
    private static int seq = 10000;
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Acc> ACCOUNTS = new HashMap<>(), GUESTS = new HashMap<>(), TOKENS = new HashMap<>();
    private static final Map<String, String> GIFTS = new HashMap<>();
    /** The apps this server knows (the app's sswl_config.json appId). */
    private static final List<String> APPS = List.of("1001");

    interface Handler {
        Map<String, Object> handle(Map<String, String> p) throws Refused;
    }

    static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Acc {
        String uid, name, pwd, phone = "", openid = "", key = "", idCard = "", thirdToken;
        int age;
    }

    private SdkServer() {
    }

    public static synchronized String ensureStarted() {
        if (host != null) return host;
        String set = System.getProperty("sdk.test.host");
        if (set != null && !set.isEmpty()) return host = set;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "sdk-standin");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", SdkServer::serve);
            server.start();
            host = "localhost:" + server.getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        System.setProperty("sdk.test.host", host);
        return host;
    }

    // ---- routes: "ct/ac" -> handler ----
    static {
        // accounts and logins
        on("index/reg", p -> {
            String name = need(p, "username", "账号或密码不能为空"), pwd = need(p, "password", "账号或密码不能为空");
            if ("1".equals(p.get("reg_type"))) checkSms(p.get("username"), p.get("code"));
            if (ACCOUNTS.containsKey(name)) throw new Refused(-1001, "账号已存在");
            Acc a = create(name);
            a.pwd = pwd;
            if ("1".equals(p.get("reg_type"))) a.phone = name;
            return login(a, true);
        });
        on("index/login", p -> {
            Acc a = ACCOUNTS.get(need(p, "username", "请输入账号"));
            if (a == null) throw new Refused(-1001, "账号不存在");
            if (a.pwd == null || !a.pwd.equals(p.get("password"))) throw new Refused(-1002, "密码错误");
            return login(a, false);
        });
        on("index/checkUsername", p -> {
            String name = need(p, "username", "请输入账号");
            if (ACCOUNTS.containsKey(name)) throw new Refused(-1001, "账号已存在");
            return m("username", name, "status", 1);
        });
        on("index/guestLogin", p -> {
            String name = p.get("username");
            if (name != null && !name.isEmpty()) { // visitor key login
                Acc a = ACCOUNTS.get(name);
                if (a == null || a.key.isEmpty() || !a.key.equals(p.get("key"))) throw new Refused(-1002, "游客密钥错误");
                return login(a, false);
            }
            String device = need(p, "device_id", "缺少设备号");
            Acc a = GUESTS.get(device);
            boolean isNew = a == null;
            if (isNew) {
                a = create("guest" + (seq + 1));
                a.key = Long.toHexString(Double.doubleToLongBits(Math.random()));
                GUESTS.put(device, a);
            }
            return login(a, isNew);
        });
        on("index/guestUsernameCreate", p -> { // user state
            Acc a = ACCOUNTS.get(need(p, "username", "请输入账号"));
            if (a == null) throw new Refused(-1001, "账号不存在");
            if (a.pwd != null && !a.pwd.equals(p.get("password"))) throw new Refused(-1002, "密码错误");
            return m("uid", a.uid, "username", a.name, "status", 1, "is_verified", a.idCard.isEmpty() ? 0 : 1);
        });
        on("index/phoneLogin", p -> {
            String phone = p.get("phone");
            checkSms(phone, p.get("code"));
            return phoneLogin(phone);
        });
        on("index/oneClickLogin", p -> phoneLogin(phone(p.get("phone"))));
        Handler third = p -> {
            String openid = need(p, "openid", "缺少第三方用户");
            for (Acc a : ACCOUNTS.values()) if (openid.equals(a.openid)) return login(a, false);
            Acc a = create("tp" + (seq + 1));
            a.openid = openid;
            return login(a, true);
        };
        on("index/otherPlatformLogin", third);
        on("index/authAndLogin", p -> { // partner: third-party uid and its token, the player's age comes back
            String thirdToken = need(p, "access_token", "第三方授权失败");
            Map<String, Object> d = third.handle(p);
            Acc a = TOKENS.get(d.get("token"));
            a.thirdToken = thirdToken;
            if (a.age == 0) a.age = 18 + (int) (Long.parseLong(a.uid) % 20);
            d.put("age", a.age);
            return d;
        });
        on("index/checkToken", p -> { // session login: the token must be one issued to that uid
            Acc a = TOKENS.get(p.get("token"));
            if (a == null || !a.uid.equals(p.get("user_id"))) throw new Refused(-1005, "登录已失效，请重新登录");
            return login(a, false);
        });
        on("index/checkOtherPlatformReg", p -> { // with access_token: the user that signed in with that third-party token
            Acc a = p.containsKey("access_token") ? null : user(p);
            for (Acc x : ACCOUNTS.values()) {
                if (a == null && x.uid.equals(p.get("user_id")) && p.get("access_token").equals(x.thirdToken)) a = x;
            }
            if (a == null) throw new Refused(-1005, "第三方授权失败");
            return m("uid", a.uid, "status", a.idCard.isEmpty() ? 0 : 1, "auth_type", p.getOrDefault("type", "1"),
                    "token", p.get("token"));
        });
        // phone, sms and one-click tokens (a token the server issued at login stands for its player's phone)
        on("index/sms", p -> {
            String phone = phone(p.get("phone"));
            // No text message is sent: the code is only stored in SMS for a test to read, unlike a
            // real sms endpoint, which delivers it to the phone.
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            SMS.put(phone, code);
            return m("phone", phone, "type", p.getOrDefault("type", ""), "vercode_left_time", 60);
        });
        on("index/loginVerify", p -> { // token info and the local number check
            Acc a = TOKENS.get(p.get("access_token"));
            if (a == null || a.phone.isEmpty()) throw new Refused(-1005, "号码认证失败");
            String phone = p.get("phone");
            if (phone != null && !phone.equals(a.phone)) throw new Refused(-1010, "非本机号码");
            return m("phone", a.phone, "token", p.get("access_token"), "status", 1);
        });
        on("index/verifyDynamicPassword", p -> { // a session for the phone of a verified token
            Acc a = TOKENS.get(p.get("access_token"));
            if (a == null || !a.phone.equals(p.get("phone"))) throw new Refused(-1005, "号码认证失败");
            return login(a, false);
        });
        on("user/bindPhone", p -> {
            Acc a = user(p);
            if (p.containsKey("code")) {
                checkSms(p.get("phone"), p.get("code"));
                a.phone = p.get("phone");
                return login(a, false);
            }
            return m("uid", a.uid, "phone", a.phone, "bind_phone", a.phone.isEmpty() ? 0 : 1, "type", p.get("type"));
        });
        on("gift/getGiftByBindPhone", p -> {
            Acc a = user(p);
            return m("status", a.phone.isEmpty() ? 0 : 1, "token", p.get("token"), "phone", a.phone);
        });
        // user, real name and anti-addiction
        on("user/getUserInfo", p -> {
            Acc a = p.containsKey("sdk_token") ? TOKENS.get(p.get("sdk_token")) : user(p);
            if (a == null) throw new Refused(-1005, "登录已失效，请重新登录");
            return userInfo(a);
        });
        on("user/verifyIdcard", p -> {
            Acc a = user(p);
            if (!p.containsKey("id_card")) return userInfo(a);
            String id = p.get("id_card");
            need(p, "real_name", "请输入姓名");
            LocalDate birth;
            try {
                if (!id.matches("\\d{17}[\\dXx]")) throw new IllegalArgumentException();
                birth = LocalDate.of(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)),
                        Integer.parseInt(id.substring(12, 14)));
            } catch (Exception e) {
                throw new Refused(-1010, "身份证号格式错误");
            }
            a.idCard = id;
            a.age = birth.until(LocalDate.now()).getYears();
            Map<String, Object> d = userInfo(a);
            d.put("msg", "实名认证成功");
            return d;
        });
        on("index/postPlayTime", p -> {
            Acc a = user(p);
            Map<String, Object> d = userInfo(a);
            d.put("msg", a.age < 18 ? "未成年人每日游戏时长受限" : "");
            return d;
        });
        on("index/getAccountInfo", p -> {
            Acc a = ACCOUNTS.get(need(p, "username", "请输入账号"));
            if (a == null) throw new Refused(-1001, "账号不存在");
            return m("uid", a.uid, "username", a.name, "phone", a.phone);
        });
        on("index/getAccountInfoByDeviceIdAndImei", p -> {
            List<Object> list = new ArrayList<>();
            String phone = p.getOrDefault("phone", "");
            for (Acc a : ACCOUNTS.values())
                if (!phone.isEmpty() && phone.equals(a.phone)) list.add(m("uid", a.uid, "username", a.name));
            Acc guest = GUESTS.get(p.getOrDefault("device_id", ""));
            if (guest != null) list.add(m("uid", guest.uid, "username", guest.name));
            return m("list", list, "phone", phone);
        });
        Handler level = p -> {
            Acc a = user(p);
            int pay = 0;
            for (Map<String, String> o : ORDERS.values())
                if (a.uid.equals(o.get("user_id")) && "1".equals(o.get("status"))) pay += (int) Double.parseDouble("0" + o.get("money"));
            return m("uid", a.uid, "username", a.name, "level", 1 + pay / 100, "vip_level", pay / 500, "pay_money", pay,
                    "order_sn", p.getOrDefault("order_sn", ""));
        };
        on("sys/getSdkRedDot", level);
        on("UserNew/getRedDot", level);
        // gift codes: a fetch issues one to the player, a redeem takes it once
        on("gift/getGiftCode", p -> {
            Acc a = user(p);
            String code = p.get("code");
            if (code == null) {
                code = "G" + a.uid + (GIFTS.size() + 1);
                GIFTS.put(code, a.uid);
                return m("gift_code", code);
            }
            if (!a.uid.equals(GIFTS.get(code))) throw new Refused(-1010, "礼包码无效或已兑换");
            GIFTS.put(code, "");
            return m("gift_code", code, "status", 1);
        });
        // config and settings
        on("sys/getInfo", p -> m("config_state", 1, "oaid_state", 1,
                "oaid", p.getOrDefault("oaid", "").isEmpty() ? "oaid-" + p.getOrDefault("device_id", "") : p.get("oaid")));
        on("sys/getGameInfo", p -> m("cs_tel", "400-000-0000", "online_cs_url", base() + "kefu/index.html",
                "sdk_h5_url", base() + "sdkh5/index.html", "login_need_verified", 1, "login_force_verified", 0,
                "pay_need_verified", 1, "pay_force_verified", 0, "pop_perfect_userinfo", 0, "one_click_login_status", 1,
                "play_time", 300, "is_report", 1, "not_read_exist_account", 0, "show_game_experience_remind", 1,
                "show_game_experience_countdown", 0, "game_experience_msg", "游客体验时间有限，请尽快实名",
                "live_status", 0, "live_online_report_interval", 60, "is_show_phone_reg_default", 1,
                "is_show_wechat_login", 0, "is_show_phone_login", 1, "is_show_account_login", 1,
                "exit_game_cloud_phone_url", "", "game_adapter_cutout", 1, "app_id", p.get("app_id")));
        on("sys/gameInitByAndroid", p -> m("app_id", p.get("app_id"), "config_state", 1, "is_update", 0));
        on("index/active", p -> m("device_id", p.get("device_id"), "oaid", p.getOrDefault("oaid", "")));
        on("sys/getKefuInfo", p -> m("cs_tel", "400-000-0000", "online_cs_url", base() + "kefu/index.html",
                "qrcode_url", base() + "files/qrcode.png"));
        on("sys/getSdkUnreadInfo", p -> m("uid", user(p).uid, "unread", 0));
        on("bubble/getBubble", p -> m(p.getOrDefault("type", "info"), "欢迎来到游戏", "type", p.get("type")));
        on("bubble/getBubbleById", p -> m("id", need(p, "id", "缺少id"), "title", "公告", "content", "公告" + p.get("id")));
        on("index/jc", p -> m("pay_type", List.of("alipay", "wxpay"), "pay_need_verified", 1));
        // notices and texts
        on("notice/checkLoginNotice", p -> m("list", List.of(m("id", 1, "title", "公告", "content", "欢迎来到游戏"))));
        on("protocol/checkProtocol", p -> m("status", 1, "token", p.get("token"), "protocol_version", 1,
                "is_check_protocol", 1));
        on("protocol/protocol", p -> m("title", "用户协议", "content", "用户协议正文", "url", base() + "xy/index.html"));
        on("protocol/getProtocolId", p -> m("id", 1, "title", "隐私政策", "url", base() + "ys/index.html"));
        // reports
        on("index/roleOnline", p -> {
            REPORTS.add(new LinkedHashMap<>(p));
            return m("role_id", p.getOrDefault("role_id", ""));
        });
        // orders: created by the pay page, unpaid unless a test marks them
        on("index/query", p -> {
            Map<String, String> o = ORDERS.get(p.getOrDefault("order_sn", ""));
            if (o == null) throw new Refused(-1010, "订单不存在");
            if (!"1".equals(o.get("status"))) throw new Refused(-1010, "订单未支付");
            return new LinkedHashMap<>(o);
        });
    }

    private static void on(String key, Handler h) {
        ROUTES.put(key, h);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String need(Map<String, String> p, String key, String msg) throws Refused {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Refused(-1010, msg);
        return v;
    }

    private static String phone(String phone) throws Refused {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused(-1010, "手机号格式错误");
        return phone;
    }

    private static void checkSms(String phone, String code) throws Refused {
        if (code == null || !code.equals(SMS.get(phone))) throw new Refused(-1010, "验证码错误");
    }

    private static Acc create(String name) {
        Acc a = new Acc();
        a.uid = String.valueOf(++seq);
        a.name = name;
        ACCOUNTS.put(name, a);
        return a;
    }

    /** The player of the request's token (the session the app sends with every request). */
    private static Acc user(Map<String, String> p) throws Refused {
        Acc a = TOKENS.get(p.getOrDefault("token", ""));
        if (a == null) throw new Refused(-1005, "请先登录");
        return a;
    }

    private static Map<String, Object> phoneLogin(String phone) {
        for (Acc a : ACCOUNTS.values()) if (phone.equals(a.phone)) return login(a, false);
        Acc a = create(phone);
        a.phone = phone;
        return login(a, true);
    }

    private static Map<String, Object> login(Acc a, boolean isNew) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + a.uid;
        TOKENS.put(token, a);
        Map<String, Object> d = userInfo(a);
        d.putAll(m("token", token, "is_new_user", isNew ? 1 : 0, "key", a.key, "status", 1,
                "h5_game_url", base() + "game/index.html?uid=" + a.uid + "&token=" + token));
        return d;
    }

    private static Map<String, Object> userInfo(Acc a) {
        boolean verified = !a.idCard.isEmpty();
        return m("uid", a.uid, "username", a.name, "phone", a.phone, "age", a.age, "is_verified", verified ? 1 : 0,
                "underage", verified && a.age < 18 ? 1 : 0, "play_time", verified && a.age < 18 ? 60 : 0);
    }

    private static String base() {
        return "http://" + host + "/";
    }

    // ---- HTTP ----
    private static void serve(HttpExchange ex) {
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath(), key = p.get("ct") + "/" + p.get("ac");
            if ("index/web".equals(key)) send(ex, 200, "text/html", payPage(p).getBytes(StandardCharsets.UTF_8));
            else if (p.containsKey("ct")) send(ex, 200, "application/json", answer(key, p).getBytes(StandardCharsets.UTF_8));
            else if (path.equals("/files/update.apk")) send(ex, 200, "application/octet-stream", "stand-in update package\n".getBytes(StandardCharsets.UTF_8));
            else if (path.equals("/files/qrcode.png")) send(ex, 200, "image/png", png());
            else if (path.startsWith("/game/")) send(ex, 200, "text/html", page("Game",
                    "<p id=\"uid\">" + esc(p.getOrDefault("uid", "")) + "</p><button onclick='Android.pay(JSON.stringify({cp_trade_sn:\"cp\"+Date.now(),"
                            + "money:\"6\",goods_id:\"1\",goods_name:\"60 gems\",server_id:\"1\",role_id:\"1\",role_name:\"hero\",extinfo:\"\"}))'>Pay</button>"
                            + "<button onclick='Android.uploadUserData(JSON.stringify({server_id:\"1\",server_name:\"S1\",role_id:\"1\",role_name:\"hero\",role_level:\"1\"}))'>Role</button>"
                            + "<button onclick='Android.logout()'>Logout</button>").getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/result/")) {
                Map<String, String> o = ORDERS.get(p.getOrDefault("cp_trade_sn", ""));
                send(ex, 200, "text/html", page("Result", o != null && "1".equals(o.get("status")) ? "支付成功" : "未支付")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".html")) send(ex, 200, "text/html", page(path, "stand-in page " + esc(path)).getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static synchronized String answer(String key, Map<String, String> p) {
        Handler h = ROUTES.get(key);
        if (h == null) return reply(0, -1, "unknown endpoint " + key, null);
        try {
            if (!APPS.contains(p.get("app_id"))) throw new Refused(-1010, "应用不存在");
            Map<String, Object> data = h.handle(p);
            Object msg = data.remove("msg");
            return reply(1, 1, msg == null ? "ok" : msg.toString(), data);
        } catch (Refused r) {
            return reply(0, r.code, r.getMessage(), null);
        }
    }

    private static String payPage(Map<String, String> p) throws Refused {
        String sn = need(p, "cp_trade_sn", "缺少订单号");
        Map<String, String> o = ORDERS.computeIfAbsent(sn, k -> new ConcurrentHashMap<>());
        o.put("cp_trade_sn", sn);
        o.put("order_sn", o.getOrDefault("order_sn", "SO" + sn));
        for (String k : new String[]{"user_id", "money", "goods_id", "goods_name", "server_id", "role_id", "role_name", "extinfo"})
            o.put(k, p.getOrDefault(k, ""));
        o.putIfAbsent("status", "0");
        return page("Pay", "<p>" + esc(o.get("goods_name")) + " " + esc(o.get("money")) + "</p>"
                + "<a id=\"done\" href=\"/result/?cp_trade_sn=" + esc(sn) + "\">完成</a>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] png() throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 64; y++) img.setRGB(x, y, ((x / 8 + y / 8) % 2 == 0) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> form(String s) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static String reply(int state, int code, String msg, Map<String, Object> data) {
        return json(m("state", state, "code", code, "msg", msg, "data", data == null ? m() : data));
    }

    private static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                b.append(b.length() == 0 ? "" : ",").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            return "{" + b + "}";
        }
        if (o instanceof Collection) {
            for (Object v : (Collection<?>) o) b.append(b.length() == 0 ? "" : ",").append(json(v));
            return "[" + b + "]";
        }
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return "\"" + b + "\"";
    }
}
