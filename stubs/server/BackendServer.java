// A stand-in for the app's backend: its account/sign-in service and its game service (server status, event
// report, payment, push, uploads, theme, BLE protocol and OTA rules). JDK only, on 127.0.0.1, all in memory.
// Accounts, codes and tokens are kept and checked; a code "sent" by SMS or mail is printed on the console.
// Run: java stubs/server/BackendServer.java [--port N] [--files DIR]   (port 0 = a free port; DIR defaults to
// stubs/server/files). Type "stop" or "run" on stdin, or POST /admin/status?running=false|true, to switch status;
// "report N" or POST /admin/status?dataReportType=N sets where the app reports events (0 server, 1 analytics SDK, 2 both).
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final String U = "ganUser/api/v2/user/", WRONG_CODE = "400100102", NO_ACCOUNT = "400100103",
            TAKEN = "400100219", WRONG_PWD = "400100401", NO_PWD = "400105101", BAD_TOKEN = "401";
    static final long MIN = 60_000L, DAY = 24 * 60 * MIN;

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }
    record Raw(int status, String type, byte[] body) {}
    record Code(String value, long until) {}
    record Session(String accountId, long until) {}
    record Tmp(int loginType, String identity, String nick, long until) {}
    static final class Account {
        String id, phone, email, password, nick, avatar;
        long reg = System.currentTimeMillis(), last = reg;
        final Map<Integer, String> links = new HashMap<>(); // loginType -> third-party identity
    }
    static final class Req {
        String method, path; Map<String, String> q = new HashMap<>(); Map<String, Object> b = new HashMap<>();
        byte[] raw; Headers h; Matcher m; Session session;
        String s(String k) {
            Object v = b.containsKey(k) ? b.get(k) : q.get(k);
            if (v instanceof Double d && d == Math.rint(d)) v = d.longValue();
            return v == null ? "" : String.valueOf(v).trim();
        }
    }
    interface Handler { Object handle(Req r) throws Exception; }
    record Route(String method, Pattern path, Handler h) {}

    static final List<Route> routes = new ArrayList<>();
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, Session> sessions = new HashMap<>(), authTokens = new HashMap<>();
    static final Map<String, Code> codes = new HashMap<>();
    static final Map<String, Tmp> tmpTokens = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, Object> orders = new LinkedHashMap<>(), pushBindings = new LinkedHashMap<>();
    static final List<Object> events = new ArrayList<>();
    static final Set<String> wxCodesUsed = new HashSet<>();
    static volatile boolean running = true;
    static volatile int dataReportType;
    static volatile long stoppedAt, stopId;
    static int nextId = 100001;
    static String base;
    static Path filesDir = Path.of("stubs/server/files");
    static byte[] themeZip;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = 18080;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--files")) filesDir = Path.of(args[i + 1]);
        }
        routes();
        themeZip = themeZip();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("listening on " + base);
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().equals("stop") || line.trim().equals("run")) setRunning(line.trim().equals("run"));
                    else if (line.trim().matches("report \\d+")) setDataReportType(Integer.parseInt(line.trim().substring(7)));
                    else if (!line.isBlank()) log("commands: stop, run, report N");
                }
            } catch (Exception ignored) { }
        });
        console.setDaemon(true);
        console.start();
    }

    static void routes() {
        // register, reset and log in by a code sent to a phone or a mail address
        on("POST", U + "sms/send(Phone|Email)RegCaptcha", r -> { String to = acct(r);
            if (find(to) != null) throw new Fail(TAKEN, "account already registered");
            return send("reg", to); });
        on("POST", U + "register/registerBy(Phone|Email)", r -> { String to = acct(r);
            if (find(to) != null) throw new Fail(TAKEN, "account already registered");
            check("reg", to, r.s("captcha"));
            Account a = create(to, null); a.password = pwd(r);
            return token(a, true); });
        on("POST", U + "sms/send(Phone|Email)ChangePWCaptcha", r -> send("reset", existing(acct(r))));
        on("PUT", U + "password/updatePasswordByCaptcha", r -> { String to = existing(r.s("account"));
            check("reset", to, r.s("captcha"));
            Account a = find(to); a.password = pwd(r);
            return token(a, false); });
        on("POST", U + "sms/send(Login|EmailLogin)Captcha", r -> send("login", acct(r)));
        on("POST", U + "login/(phone|email)LoginByCaptcha", r -> { String to = acct(r);
            check("login", to, r.s("captcha"));
            Account a = find(to); boolean created = a == null;
            return token(created ? create(to, null) : a, created); });
        on("POST", U + "login/(phone|email)LoginByPassword", r -> {
            Account a = find(existing(acct(r)));
            if (a.password == null) throw new Fail(NO_PWD, "no password set for this account, log in by code");
            if (!a.password.equals(r.s("password"))) throw new Fail(WRONG_PWD, "wrong password");
            return token(a, false); });
        // one-key login: the carrier token stands for the number the carrier vouches for (e.g. "+86 13800000000")
        on("POST", U + "login/phoneOneKeyLogin", r -> { String phone = r.s("token");
            if (!phone.matches("\\+?\\d[\\d ]{4,}")) throw new Fail(WRONG_CODE, "one-key token refused");
            Account a = find(phone); boolean created = a == null;
            return token(created ? create(phone, null) : a, created); });
        // third-party login: answers a session when the identity is bound to an account, else a tmpToken to bind
        on("POST", U + "login/loginWxCode", r -> { String openId = wxUser(r.s("code")); return third(r, 1, openId, openId, "WeChat"); });
        on("POST", U + "login/loginQqCode", r -> third(r, 2, r.s("openId"), r.s("accessToken"), "QQ"));
        on("POST", U + "login/loginFacebookCode", r -> third(r, 3, r.s("userId"), r.s("accessToken"), "Facebook"));
        on("POST", U + "login/loginGoogleCode", r -> third(r, 4, r.s("idToken"), r.s("idToken"), "Google"));
        on("POST", U + "sms/send(Phone|Email)BindAcc", r -> { Tmp t = tmp(r); String to = acct(r);
            bindable(find(to), t); return send("bind", to); });
        on("POST", U + "login/register(Phone|Email)Bind", r -> { Tmp t = tmp(r); String to = acct(r);
            Account a = find(to); bindable(a, t);
            check("bind", to, r.s("verifyCode"));
            tmpTokens.remove(r.s("tmpToken"));
            boolean created = a == null;
            if (created) a = create(to, t.nick);
            a.links.put(t.loginType, t.identity);
            return token(a, created); });
        // signed-in user
        on("GET", U + "info/getUserInfoByToken(Login)?", r -> { Account a = user(r);
            if (r.path.endsWith("Login")) a.last = System.currentTimeMillis();
            return info(a, r.session); });
        on("PUT", U + "password/updatePassword", r -> { Account a = user(r); a.password = pwd(r);
            return m("token", r.h.getFirst("token"), "hasPassword", 1, "isNewUser", 0, "expireTimestamp", r.session.until()); });
        on("POST", U + "logout/logoutByToken", r -> { user(r); sessions.remove(r.h.getFirst("token")); return ""; });
        on("POST", U + "unsubscribe/unsubscribeByToken", r -> { Account a = user(r); accounts.remove(a.id);
            sessions.values().removeIf(s -> s.accountId().equals(a.id)); return null; });
        // identity check of the signed-in user, then a new password or a new phone/mail with the auth token
        on("POST", "ganUser/api/auth/sendAuthCaptcha", r -> send("auth", own(r)));
        on("POST", "ganUser/api/auth/authByCaptcha", r -> { String to = own(r); check("auth", to, r.s("captcha"));
            return authToken(find(to)); });
        on("POST", "ganUser/api/auth/authByPassword", r -> { Account a = find(own(r));
            if (a.password == null) throw new Fail(NO_PWD, "no password set for this account");
            if (!a.password.equals(r.s("password"))) throw new Fail(WRONG_PWD, "wrong password");
            return authToken(a); });
        on("POST", U + "password/updatePasswordByAuthToken", r -> { Account a = auth(r, r.s("account"));
            a.password = pwd(r); authTokens.remove(r.s("authToken")); return token(a, false); });
        on("POST", U + "sms/send(Phone|Email)ChangeBindCaptcha", r -> { Account a = user(r), o = find(acct(r));
            if (o != null) throw new Fail(TAKEN, o == a ? "this is already your account" : "already bound to another account");
            return send("change", acct(r)); });
        on("POST", "ganUser/api/changeBind", r -> { Account a = auth(r, r.s("oldAccount")); String to = r.s("account");
            if (find(to) != null) throw new Fail(TAKEN, "already bound to another account");
            check("change", to, r.s("captcha"));
            if (r.s("accountType").equals("2")) a.phone = to; else a.email = to;
            authTokens.remove(r.s("authToken")); return null; });
        // game service
        on("GET", "race/api/stopServer/app/status", r -> status());
        on("POST", "data/spi/data-center/event/app/report", r -> {
            if (r.s("eventId").isEmpty()) throw new Fail("400", "eventId missing");
            if (events.size() >= 500) events.remove(0);
            events.add(r.b); log("  event " + r.s("eventId") + " " + r.s("eventData")); return null; });
        on("POST", "common/api/payments/createPayment", r -> { Account a = user(r); String total = r.s("total");
            if (r.s("bizOrderId").isEmpty() || !total.matches("\\d+(\\.\\d+)?") || Double.parseDouble(total) <= 0)
                throw new Fail("400", "bizOrderId and a positive total are required");
            String id = "PAY" + System.currentTimeMillis() + orders.size();
            Map<String, Object> order = m("orderId", id, "bizOrderId", r.s("bizOrderId"), "userId", a.id, "total", total,
                    "currency", r.s("currency"), "status", "UNPAID", "paymentData", m("orderId", id, "channel", r.s("channel"),
                    "orderString", "standin_order=" + id + "&total=" + total + "&subject=" + r.s("subject")));
            orders.put(id, order); return order; });
        on("PUT", "common/api/push_rules/([^/]+)/([^/]+)/push_messages/([^/]+)/conform_status", r -> {
            log("  push rule " + r.m.group(1) + " cycle " + r.m.group(2) + " on " + r.m.group(3) + " user " + r.s("userId"));
            return null; });
        on("POST", "common/api/push/binding/bind", r -> {
            if (r.s("deviceToken").isEmpty()) throw new Fail("400", "deviceToken missing");
            pushBindings.put(r.s("platform") + ":" + r.s("deviceToken"), r.s("userId")); return null; });
        // uploads: screenshot (multipart "file"), and the log upload that first asks for a URL to put the file to
        on("(POST|PUT)", "api/upload/image", r -> m("url", base + "/uploads/" + store(r, null)));
        on("(GET|POST)", "upload/upload/simple", r -> m("url", base + "/upload/put/" + r.s("file_name")));
        on("(POST|PUT)", "upload/put/([^/]+)", r -> m("url", base + "/uploads/" + store(r, r.m.group(1))));
        on("GET", "uploads/([^/]+)", r -> Optional.ofNullable(uploads.get(r.m.group(1)))
                .map(b -> new Raw(200, "application/octet-stream", b)).orElseThrow(() -> new Fail("404", "no such upload")));
        // theme rules + zip, and the files folder (BLE protocol rules/files, OTA rules)
        on("GET", "theme/rules.json", r -> new Raw(200, "application/json", json(m("version", 1, "remark", "stand-in theme",
                "datas", m("type_login_bg", "0", "img_login_bg", "login_bg.png", "img_logo", "logo.png",
                        "img_customer", "customer.png", "img_action_btn", "action_btn.png", "img_action_pop", "action_pop.png",
                        "action_btn_url", base + "/", "col_version_txt", "#FFFFFF"),
                "zip_download_url", base + "/theme/res.zip", "zip_checknum", md5(themeZip))).getBytes(UTF_8)));
        on("GET", "theme/res.zip", r -> new Raw(200, "application/zip", themeZip));
        on("GET", "files/(.+)", r -> { Path f = filesDir.resolve(r.m.group(1)).normalize();
            if (!f.startsWith(filesDir.normalize()) || !Files.isRegularFile(f)) return new Raw(404, "text/plain", "not found".getBytes(UTF_8));
            byte[] b = Files.readAllBytes(f);
            if (f.toString().endsWith(".json")) return new Raw(200, "application/json", new String(b, UTF_8).replace("${server}", base).getBytes(UTF_8));
            return new Raw(200, "application/octet-stream", b); });
        on("GET", "", r -> new Raw(200, "text/html", "<html><body>Backend stand-in</body></html>".getBytes(UTF_8)));
        // admin: status switch, last codes sent to an account, events received
        on("(GET|POST)", "admin/status", r -> { if (!r.s("running").isEmpty()) setRunning(r.s("running").equals("true"));
            if (r.s("dataReportType").matches("\\d+")) setDataReportType(Integer.parseInt(r.s("dataReportType"))); return status(); });
        on("GET", "admin/code", r -> { Map<String, Object> out = new TreeMap<>();
            codes.forEach((k, c) -> { if (k.endsWith("|" + r.s("account"))) out.put(k.substring(0, k.indexOf('|')), c.value()); });
            return out; });
        on("GET", "admin/events", r -> events);
    }

    // ---- accounts, codes, tokens

    static String acct(Req r) {
        String v = r.s("phone").isEmpty() ? r.s("email") : r.s("phone");
        if (v.isEmpty()) throw new Fail("400", "phone or email missing");
        return v;
    }
    static Account find(String account) {
        for (Account a : accounts.values()) if (account.equals(a.phone) || account.equals(a.email)) return a;
        return null;
    }
    static String existing(String account) {
        if (account.isEmpty() || find(account) == null) throw new Fail(NO_ACCOUNT, "account not found");
        return account;
    }
    static Account create(String account, String nick) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        if (account.contains("@")) a.email = account; else a.phone = account;
        a.nick = nick != null ? nick : "Player" + a.id;
        accounts.put(a.id, a);
        log("  new account " + a.id + " " + account);
        return a;
    }
    static String pwd(Req r) {
        if (r.s("password").isEmpty()) throw new Fail("400", "password missing");
        return r.s("password");
    }
    static Object send(String purpose, String to) {
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        codes.put(purpose + "|" + to, new Code(code, System.currentTimeMillis() + 5 * MIN));
        log("  [" + (to.contains("@") ? "mail" : "sms") + "] to " + to + ": " + purpose + " code " + code);
        return null;
    }
    static void check(String purpose, String to, String given) {
        Code c = codes.get(purpose + "|" + to);
        if (c == null || c.until() < System.currentTimeMillis() || !c.value().equals(given))
            throw new Fail(WRONG_CODE, "verification code wrong or expired");
        codes.remove(purpose + "|" + to);
    }
    static Map<String, Object> token(Account a, boolean isNew) {
        String t = UUID.randomUUID().toString().replace("-", "");
        Session s = new Session(a.id, System.currentTimeMillis() + 30 * DAY);
        sessions.put(t, s);
        a.last = System.currentTimeMillis();
        return m("token", t, "expireTimestamp", s.until(), "hasPassword", a.password != null ? 1 : 0, "isNewUser", isNew ? 1 : 0);
    }
    static Account user(Req r) {
        String t = Optional.ofNullable(r.h.getFirst("token")).orElse("");
        Session s = sessions.get(t);
        if (s == null || s.until() < System.currentTimeMillis() || !accounts.containsKey(s.accountId()))
            throw new Fail(BAD_TOKEN, "token invalid or expired, please log in again");
        r.session = s;
        return accounts.get(s.accountId());
    }
    static String own(Req r) { // the account named must be the signed-in user's own phone or mail
        Account a = user(r); String acc = r.s("account");
        if (acc.isEmpty() || !(acc.equals(a.phone) || acc.equals(a.email))) throw new Fail(NO_ACCOUNT, "account not found");
        return acc;
    }
    static Map<String, Object> authToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        authTokens.put(t, new Session(a.id, System.currentTimeMillis() + 10 * MIN));
        return m("authToken", t);
    }
    static Account auth(Req r, String account) {
        Session s = authTokens.get(r.s("authToken"));
        if (s == null || s.until() < System.currentTimeMillis() || !accounts.containsKey(s.accountId()))
            throw new Fail(BAD_TOKEN, "identity check expired, please verify again");
        if (find(account) != accounts.get(s.accountId())) throw new Fail(NO_ACCOUNT, "account not found");
        return accounts.get(s.accountId());
    }
    /** The WeChat user a login code of the stand-in WeChat ("wxcode.<openid>.<n>") stands for; each code is good once. */
    static String wxUser(String code) {
        Matcher m = Pattern.compile("wxcode\\.(\\w+)\\.\\d+").matcher(code);
        if (!m.matches() || !wxCodesUsed.add(code)) throw new Fail(WRONG_PWD, "WeChat login code refused");
        return m.group(1);
    }
    static Object third(Req r, int loginType, String identity, String secret, String provider) {
        if (identity.isEmpty() || secret.isEmpty()) throw new Fail(WRONG_PWD, provider + " authorisation refused");
        String nick = provider + " user " + identity.substring(Math.max(0, identity.length() - 4));
        for (Account a : accounts.values())
            if (identity.equals(a.links.get(loginType)))
                return m("tokenType", 0, "loginType", loginType, "nickName", a.nick, "avatar", a.avatar, "sessionResponseDTO", token(a, false));
        String t = UUID.randomUUID().toString().replace("-", "");
        tmpTokens.put(t, new Tmp(loginType, identity, nick, System.currentTimeMillis() + 30 * MIN));
        return m("tokenType", 1, "tmpToken", t, "loginType", loginType, "nickName", nick, "avatar", null);
    }
    static Tmp tmp(Req r) {
        Tmp t = tmpTokens.get(r.s("tmpToken"));
        if (t == null || t.until() < System.currentTimeMillis() || !r.s("loginType").equals(String.valueOf(t.loginType())))
            throw new Fail(BAD_TOKEN, "sign-in expired, please log in again");
        return t;
    }
    static void bindable(Account a, Tmp t) {
        if (a != null && a.links.containsKey(t.loginType()) && !a.links.get(t.loginType()).equals(t.identity()))
            throw new Fail(TAKEN, "this account is already bound to another " + t.loginType() + " login");
    }
    static Map<String, Object> info(Account a, Session s) {
        return m("accountStatus", 1, "accountType", a.phone != null ? 2 : 3, "appUserID", a.id, "avatar", a.avatar,
                "birthday", "", "city", "", "country", "", "email", a.email, "expireTimestamp", s.until(), "nickName", a.nick,
                "phone", a.phone, "profileSignature", "", "province", "", "sex", 0, "unionUserID", "u" + a.id,
                "imId", "im" + a.id, "regTime", a.reg, "lastLoginTime", a.last);
    }
    static Map<String, Object> status() {
        return running ? m("isStopServer", false, "dataReportType", dataReportType)
                : m("isStopServer", true, "startTime", stoppedAt, "endTime", stoppedAt + 120 * MIN, "noticeTitle", "Server maintenance",
                "noticeContent", "<p>The service is stopped for maintenance. Please come back later.</p>",
                "stopServerId", stopId, "dataReportType", dataReportType);
    }
    static void setRunning(boolean run) {
        if (running && !run) { stoppedAt = System.currentTimeMillis(); stopId++; }
        running = run;
        log("server status: " + (run ? "running" : "stopped"));
    }
    static void setDataReportType(int type) {
        dataReportType = type;
        log("server status: dataReportType " + type);
    }
    static String store(Req r, String name) {
        String boundary = Optional.ofNullable(r.h.getFirst("Content-Type")).orElse("").replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] data = r.raw;
        String fileName = name;
        for (String part : new String(r.raw, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (fileName == null && fn.find()) fileName = URLDecoder.decode(fn.group(1), UTF_8);
            data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
        }
        if (data.length == 0) throw new Fail("400", "file missing");
        fileName = System.currentTimeMillis() + "_" + (fileName == null ? "upload" : fileName.replaceAll("[^\\w.-]", "_"));
        uploads.put(fileName, data);
        log("  stored upload " + fileName + " (" + data.length + " bytes)");
        return fileName;
    }

    // ---- theme zip: the images LoginActivity stores as Theme_img_*

    static byte[] themeZip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            Object[][] files = {{"login_bg.png", 180, 320, 0x1a237e, 0x4a148c}, {"logo.png", 120, 40, 0xffffff, 0xffd54f},
                    {"customer.png", 32, 32, 0x26a69a, 0x00796b}, {"action_btn.png", 48, 48, 0xff7043, 0xd84315},
                    {"action_pop.png", 80, 32, 0xfff59d, 0xfbc02d}};
            for (Object[] f : files) {
                BufferedImage img = new BufferedImage((int) f[1], (int) f[2], BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < img.getHeight(); y++)
                    for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, mix((int) f[3], (int) f[4], y / (double) img.getHeight()));
                zip.putNextEntry(new ZipEntry((String) f[0]));
                ImageIO.write(img, "png", zip);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
    static int mix(int a, int b, double t) {
        int rgb = 0;
        for (int shift = 0; shift <= 16; shift += 8)
            rgb |= (int) Math.round(((a >> shift) & 255) * (1 - t) + ((b >> shift) & 255) * t) << shift;
        return rgb;
    }
    static String md5(byte[] b) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
    }

    // ---- HTTP plumbing, JSON

    static void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), h));
    }
    @SuppressWarnings("unchecked")
    static void serve(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), code = "200", msg = "success";
        Object out = null;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod(); r.path = path; r.h = ex.getRequestHeaders();
            r.raw = ex.getRequestBody().readAllBytes();
            String query = ex.getRequestURI().getRawQuery(), type = Optional.ofNullable(r.h.getFirst("Content-Type")).orElse("");
            if (type.startsWith("application/x-www-form-urlencoded")) query = (query == null ? "" : query + "&") + new String(r.raw, UTF_8);
            if (query != null) for (String kv : query.split("&")) if (!kv.isEmpty()) {
                String[] p = kv.split("=", 2);
                r.q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
            String text = new String(r.raw, UTF_8).trim();
            if (text.startsWith("{")) r.b = (Map<String, Object>) parse(text, new int[]{0});
            Route route = null;
            for (Route rt : routes) if (r.method.matches(rt.method()) && (r.m = rt.path().matcher(path)).matches()) { route = rt; break; }
            out = route == null ? new Raw(404, "text/plain", "not found".getBytes(UTF_8)) : route.h().handle(r);
        } catch (Fail f) {
            code = f.code; msg = f.getMessage();
        } catch (Exception e) {
            code = "400"; msg = "bad request: " + e;
        }
        try {
            Raw raw = out instanceof Raw x ? x : new Raw(200, "application/json; charset=utf-8",
                    json(m("code", code, "msg", msg, "data", out)).getBytes(UTF_8));
            log(ex.getRequestMethod() + " /" + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())
                    + " -> " + (out instanceof Raw ? "HTTP " + raw.status() : code + ("200".equals(code) ? "" : " " + msg)));
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
            ex.getResponseBody().write(raw.body());
        } catch (Exception e) {
            log("reply failed: " + e);
        } finally {
            ex.close();
        }
    }
    static synchronized void log(String line) { System.out.println(line); }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        if (o instanceof Map<?, ?> map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            map.forEach((k, v) -> j.add(json(String.valueOf(k)) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : String.valueOf(o).toCharArray())
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        return b.append('"').toString();
    }
    static Object parse(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
        char c = s.charAt(i[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>(); List<Object> list = new ArrayList<>();
            i[0]++;
            while (true) {
                while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
                if (s.charAt(i[0]) == (c == '{' ? '}' : ']')) { i[0]++; return c == '{' ? map : list; }
                if (s.charAt(i[0]) == ',') { i[0]++; continue; }
                if (c == '[') { list.add(parse(s, i)); continue; }
                String k = (String) parse(s, i);
                while (s.charAt(i[0]) != ':') i[0]++;
                i[0]++;
                map.put(k, parse(s, i));
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (i[0]++; (c = s.charAt(i[0]++)) != '"'; b.append(c))
                if (c == '\\') switch (c = s.charAt(i[0]++)) {
                    case 'n' -> c = '\n'; case 't' -> c = '\t'; case 'r' -> c = '\r'; case 'b' -> c = '\b'; case 'f' -> c = '\f';
                    case 'u' -> { c = (char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16); i[0] += 4; }
                    default -> { }
                }
            return b.toString();
        }
        int start = i[0];
        while (i[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(i[0])) < 0) i[0]++;
        String t = s.substring(start, i[0]);
        return switch (t) {
            case "true" -> true; case "false" -> false; case "null" -> null;
            default -> t.matches("-?\\d+") ? (Object) Long.parseLong(t) : (Object) Double.parseDouble(t);
        };
    }
}
