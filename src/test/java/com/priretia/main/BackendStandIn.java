package com.priretia.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in (stubs/server/BackendServer.java) run as a subprocess on a free port for a test class, with
 * the admin calls the tests use: the last code sent to an account, the server status switch, and plain requests to
 * set up accounts. start() sets the system property server.url, which AppApplication reads when the app starts.
 */
public class BackendStandIn {
    private static Process process;
    public static String url;

    public static synchronized void start() throws Exception {
        if (process != null && process.isAlive()) return;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/BackendServer.java", "--port", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        for (String line; (line = out.readLine()) != null; ) {
            Matcher m = Pattern.compile("listening on (http://\\S+)").matcher(line);
            if (m.find()) {
                url = m.group(1);
                break;
            }
        }
        if (url == null) throw new IllegalStateException("the backend stand-in did not start");
        Thread drain = new Thread(() -> {
            try {
                // the server's console (requests, codes "sent"), shown with -Ddebug.server=true
                for (String l; (l = out.readLine()) != null; )
                    if (Boolean.getBoolean("debug.server")) System.out.println("server: " + l);
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        System.setProperty("server.url", url);
    }

    /** Sends a request to the stand-in and returns its body. */
    public static String call(String method, String path, String jsonBody, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (jsonBody != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) sb.append(line);
            return sb.toString();
        }
    }

    /** The last code of that purpose ("login", "reg", "reset", "bind", "auth", "change") sent to the account, or null. */
    public static String code(String account, String purpose) throws Exception {
        Matcher m = Pattern.compile("\"" + purpose + "\":\"(\\d+)\"")
                .matcher(call("GET", "admin/code?account=" + enc(account), null, null));
        return m.find() ? m.group(1) : null;
    }

    public static void setRunning(boolean running) throws Exception {
        call("POST", "admin/status?running=" + running, null, null);
    }

    /** Registers an account (phone "86 <number>" or an email) with a password; returns its session token. */
    public static String register(String account, String password) throws Exception {
        boolean mail = account.contains("@");
        String key = mail ? "email" : "phone";
        call("POST", "ganUser/api/v2/user/sms/send" + (mail ? "Email" : "Phone") + "RegCaptcha?" + key + "=" + enc(account), null, null);
        String body = call("POST", "ganUser/api/v2/user/register/registerBy" + (mail ? "Email" : "Phone"),
                "{\"" + key + "\":\"" + account + "\",\"captcha\":\"" + code(account, "reg") + "\",\"password\":\"" + password + "\"}", null);
        Matcher m = Pattern.compile("\"token\":\"(\\w+)\"").matcher(body);
        if (!m.find()) throw new IllegalStateException("registration refused: " + body);
        return m.group(1);
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
