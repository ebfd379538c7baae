package com.priretia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app under Robolectric the way Android does: starts the activities the app starts, hands results back to
 * their callers, finishes what the app finishes, and performs the steps of ./start (Unity and page calls, clicks,
 * typing, back, waiting, screenshots). Used by ./start (AppStart) and by the tests.
 */
public class AppDriver {
    static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        int requestCode = -1;
        Intent intent;
    }

    public final List<Screen> stack = new ArrayList<>();
    private int toastsSeen, dialogsSeen, scriptsSeen;

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private boolean weChat;

    /** Puts the stand-in WeChat on the phone: installed, with its comm provider; it takes the requests started in it. */
    public void installWeChat() throws Exception {
        shadowOf(app().getPackageManager()).installPackage(standin.wechat.StandInWeChat.packageInfo());
        Robolectric.setupContentProvider(standin.wechat.StandInWeChat.class, standin.wechat.StandInWeChat.AUTHORITY);
        weChat = true;
    }

    /** Starts the named activity, or the manifest's launcher when name is null. */
    public Activity start(String name) throws Exception {
        // the phone's radio with the stand-in BLE devices in range, and the permissions granted
        standin.ble.StandInRadio.powerOnAll(app());
        standin.ble.StandInRadio.allowPermissions(app());
        // the phone's calendar storage
        Robolectric.setupContentProvider(standin.calendar.StandInCalendarProvider.class, standin.calendar.StandInCalendarProvider.AUTHORITY);
        // the phone's photo album (MediaStore)
        Robolectric.setupContentProvider(standin.album.StandInAlbumProvider.class, standin.album.StandInAlbumProvider.AUTHORITY);
        // the phone's shared storage
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Intent intent;
        if (name == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
            List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("the manifest has no launcher activity");
            intent = main.setClassName(app(), found.get(0).activityInfo.name);
        } else {
            // NAME|DATA_URI|KEY=VALUE...: a tapped push or deep link gives the screen a data URI and string extras
            String[] parts = name.split("\\|");
            intent = new Intent().setClassName(app(), parts[0].contains(".") ? parts[0] : app().getPackageName() + "." + parts[0]);
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('='), colon = parts[i].indexOf(':');
                if (eq > 0 && (colon < 0 || eq < colon)) intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                else intent.setData(android.net.Uri.parse(parts[i]));
            }
        }
        launch(intent, null, -1);
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Activity caller, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen s = new Screen();
        s.caller = caller;
        s.requestCode = requestCode;
        s.intent = intent;
        s.controller = Robolectric.buildActivity(cls, intent);
        stack.add(s);
        s.controller.setup();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper and starts or finishes the activities the app asked for, until nothing changes. */
    public void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            // a service the app starts (the DFU library's) runs as Android runs it
            for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; changed = true)
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                        .create().startCommand(0, 1);
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (s.controller.get().isFinishing() || s.controller.get().isDestroyed()) {
                    // a screen may start the next one as it closes (a trampoline such as a tapped push)
                    ShadowActivity.IntentForResult next = shadowOf(s.controller.get()).getNextStartedActivityForResult();
                    finish(s);
                    if (next != null && next.intent.getComponent() != null && next.intent.getComponent().getPackageName().equals(app().getPackageName()))
                        launch(next.intent, null, -1);
                    changed = true;
                }
            }
            Activity top = top();
            if (top != null) {
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() == null && next.intent.getAction() != null) {
                    List<ResolveInfo> r = app().getPackageManager().queryIntentActivities(next.intent, 0);
                    if (!r.isEmpty() && r.get(0).activityInfo.packageName.equals(app().getPackageName()))
                        next.intent.setClassName(app(), r.get(0).activityInfo.name);
                }
                if (next != null && next.intent.getComponent() != null
                        && next.intent.getComponent().getPackageName().equals(app().getPackageName())) {
                    top.getWindow(); // the caller pauses as the new screen comes up
                    launch(next.intent, top, next.requestCode);
                    changed = true;
                } else if (weChat && next != null && next.intent.getComponent() != null
                        && next.intent.getComponent().getPackageName().equals(standin.wechat.StandInWeChat.PACKAGE)) {
                    // the stand-in WeChat takes the request; it answers through the app's WXEntryActivity
                    Intent answer = standin.wechat.StandInWeChat.take(app(), next.intent);
                    if (answer != null) {
                        stack.get(stack.size() - 1).controller.pause(); // WeChat is in front meanwhile
                        launch(answer, top, -1);
                    }
                    changed = true;
                } else if (next != null) {
                    System.out.println("[start] outside intent: " + next.intent);
                }
            }
            if (!changed) return;
        }
    }

    private void finish(Screen s) {
        Activity a = s.controller.get();
        int code = shadowOf(a).getResultCode();
        Intent data = shadowOf(a).getResultIntent();
        try {
            s.controller.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already destroyed
        }
        stack.remove(s);
        if (s.caller != null && s.requestCode >= 0 && !s.caller.isDestroyed())
            shadowOf(s.caller).receiveResult(s.intent, code, data);
        for (Screen o : stack) if (o.controller.get() == s.caller && !s.caller.isDestroyed()) o.controller.resume();
    }

    /** Advances the clock by ms, giving background threads (network, disk) real time too. */
    public void waitFor(long ms) throws Exception {
        long left = ms;
        long realBudget = Math.min(ms, 5000);
        while (left > 0) {
            long step = Math.min(100, left);
            Thread.sleep(Math.max(1, realBudget * step / Math.max(1, ms)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            left -= step;
            settle();
        }
        settle();
    }

    /** Waits real time for background work until cond holds (or timeout), running the main looper meanwhile. */
    public boolean waitUntil(java.util.function.BooleanSupplier cond, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            settle();
            if (cond.getAsBoolean()) return true;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        settle();
        return cond.getAsBoolean();
    }

    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    public View find(String idName) {
        return find(idName, 1);
    }

    /** The n-th shown view with that id (from 1): those of the dialogs, top one first, then those of the top screen. */
    public View find(String idName, int n) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> all = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null) shown(d.getWindow().getDecorView(), id, all);
        }
        shown(top().getWindow().getDecorView(), id, all);
        View v = all.size() >= n ? all.get(n - 1) : n == 1 ? top().getWindow().getDecorView().findViewById(id) : null;
        if (v == null) throw new IllegalArgumentException("no visible view " + idName + (n == 1 ? "" : " #" + n) + " on " + top().getClass().getSimpleName());
        return v;
    }

    /** Adds the shown views with that id below v, in drawing order, to out (hidden fragments keep views of the same ids). */
    static void shown(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Presses the view ID, or the n-th shown view of that id with ID:N; a disabled view takes no press. */
    public void click(String idName) throws Exception {
        String[] p = idName.split(":", 2);
        View v = find(p[0], p.length > 1 ? Integer.parseInt(p[1]) : 1);
        if (!v.isEnabled()) System.out.println("[start] " + idName + " is disabled: the press does nothing");
        else v.performClick();
        settle();
    }

    public void type(String idName, String text) throws Exception {
        ((TextView) find(idName)).setText(text);
        settle();
    }

    /** The BACK key: a dialog on top takes it, else the top screen gets KEYCODE_BACK down and up, as Android sends it. */
    public void back() throws Exception {
        Dialog d = topDialog();
        if (d != null) d.onBackPressed();
        else {
            Activity a = top();
            long now = android.os.SystemClock.uptimeMillis();
            a.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
            a.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
        }
        settle();
    }

    /**
     * Calls a UnityBridge method on the main thread, as the Unity game does; CLASS.METHOD calls the method of another
     * class of com.unity3d.player the game calls directly, on its getInstance() (e.g. StreamingAssetsSync.getBytes).
     */
    public Object unity(String method, String json) throws Exception {
        int dot = method.lastIndexOf('.');
        Class<?> bridge = Class.forName("com.unity3d.player." + (dot < 0 ? "UnityBridge" : method.substring(0, dot)));
        Object target = bridge.getMethod("getInstance").invoke(null);
        Object result = call(target, method.substring(dot + 1), json);
        settle();
        return result;
    }

    /** Calls a method of the top web screen's JS bridge, as its page does. */
    public Object js(String method, String arg) throws Exception {
        WebView web = findWebView(top().getWindow().getDecorView());
        if (web == null) throw new IllegalStateException("no WebView on " + top().getClass().getSimpleName());
        Object bridge = null;
        for (String name : new String[]{"GanJS", "CubeJS"}) {
            Object b = shadowOf(web).getJavascriptInterface(name);
            if (b != null && findMethod(b, method) != null) bridge = b;
        }
        if (bridge == null) throw new IllegalArgumentException("no bridge method " + method);
        Object result = call(bridge, method, arg);
        settle();
        return result;
    }

    static Method findMethod(Object target, String name) {
        for (Method m : target.getClass().getMethods()) if (m.getName().equals(name)) return m;
        return null;
    }

    /**
     * Calls the method with the argument; A|B|C gives a method of that many parameters its arguments, each converted
     * to the parameter's type (a byte[] written as hex). A one-parameter method takes the whole argument.
     */
    static Object call(Object target, String name, String arg) throws Exception {
        String[] parts = arg == null ? new String[0] : arg.split("\\|", -1);
        Method found = null;
        int best = -1;
        for (Method m : target.getClass().getMethods()) {
            int fit = m.getParameterCount() == parts.length ? 2 : m.getParameterCount() == (arg == null ? 0 : 1) ? 1 : 0;
            if (m.getName().equals(name) && fit > best) { found = m; best = fit; }
        }
        if (found == null) throw new IllegalArgumentException(target.getClass().getSimpleName() + " has no method " + name);
        Class<?>[] types = found.getParameterTypes();
        Object[] args = new Object[types.length];
        if (args.length == 1 && parts.length != 1) args[0] = convert(types[0], arg == null ? "" : arg);
        else for (int i = 0; i < args.length; i++) args[i] = convert(types[i], i < parts.length ? parts[i] : null);
        return found.invoke(target, args);
    }

    static Object convert(Class<?> type, String s) {
        if (s == null) return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L : null;
        if (type == String.class || type == Object.class) return s;
        if (type == int.class || type == Integer.class) return Integer.parseInt(s.trim());
        if (type == long.class || type == Long.class) return Long.parseLong(s.trim());
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(s.trim());
        if (type == byte[].class) return java.util.HexFormat.of().parseHex(s.replaceAll("\\s", ""));
        throw new IllegalArgumentException("cannot pass " + s + " as " + type.getSimpleName());
    }

    /** A call's result as ./start prints it (a byte[] as its size and text). */
    static String printable(Object r) {
        if (r instanceof Object[]) return java.util.Arrays.toString((Object[]) r);
        if (r instanceof byte[]) return ((byte[]) r).length + " bytes: " + new String((byte[]) r, java.nio.charset.StandardCharsets.UTF_8).trim();
        return String.valueOf(r);
    }

    public static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    public void shot(String file) throws Exception {
        View root = topDialog() != null ? topDialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        View base = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        base.draw(c);
        if (root != base) root.draw(c);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** What ./start prints after each step: top screen, its visible fragments, new toasts and dialogs. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("top: ").append(a == null ? "none" : a.getClass().getName());
        if (a instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), names);
            if (!names.isEmpty()) sb.append("\nfragments: ").append(String.join(", ", names));
        }
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) sb.append("\ntoast: ").append(toastText(toasts.get(toastsSeen)));
        if (ShadowToast.shownToastCount() > toasts.size() && toastsSeen < ShadowToast.shownToastCount()) {
            sb.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
            toastsSeen = ShadowToast.shownToastCount();
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) sb.append("\ndialog shown: ").append(dialogs.get(dialogsSeen).getClass().getName());
        Dialog d = topDialog();
        if (d != null) sb.append("\ndialog on top: ").append(d.getClass().getName());
        synchronized (ShadowPageWebView.scripts) {
            for (; scriptsSeen < ShadowPageWebView.scripts.size(); scriptsSeen++)
                sb.append("\npage event: ").append(ShadowPageWebView.scripts.get(scriptsSeen));
        }
        return sb.toString();
    }

    static String toastText(Toast t) {
        if (t.getView() instanceof TextView) return ((TextView) t.getView()).getText().toString();
        if (t.getView() instanceof ViewGroup && ((ViewGroup) t.getView()).getChildAt(0) instanceof TextView)
            return ((TextView) ((ViewGroup) t.getView()).getChildAt(0)).getText().toString(); // a custom toast layout
        try {
            return String.valueOf(shadowOf(t).getTextOfLatestToast());
        } catch (RuntimeException e) {
            return ShadowToast.getTextOfLatestToast();
        }
    }

    private static void fragments(List<Fragment> list, List<String> out) {
        for (Fragment f : list) {
            if (!f.isVisible()) continue;
            out.add(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** Performs one ./start step. */
    public void step(String step) throws Exception {
        String[] p = step.split(":", 2);
        String rest = p.length > 1 ? p[1] : null;
        switch (p[0]) {
            case "unity": {
                String[] m = rest.split(":", 2);
                Object r = unity(m[0], m.length > 1 ? m[1] : null);
                if (r != null) System.out.println("[start] Unity got back: " + printable(r));
                break;
            }
            case "js": {
                String[] m = rest.split(":", 2);
                Object r = js(m[0], m.length > 1 ? m[1] : null);
                if (r != null) System.out.println("[start] page got back: " + printable(r));
                break;
            }
            case "click": click(rest); break;
            case "type": {
                String[] m = rest.split(":", 2);
                type(m[0], m.length > 1 ? m[1] : "");
                break;
            }
            case "ble": standin.ble.StandInRadio.step(rest); settle(); break;
            case "grant": shadowOf(app()).grantPermissions("android.permission." + rest); break;
            case "gps": {
                // a fix of the phone's location providers (GPS and network): the last known position, and to listeners
                String[] ll = rest.split(",");
                android.location.LocationManager lm = app().getSystemService(android.location.LocationManager.class);
                for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                    android.location.Location fix = new android.location.Location(provider);
                    fix.setLatitude(Double.parseDouble(ll[0].trim()));
                    fix.setLongitude(Double.parseDouble(ll[1].trim()));
                    fix.setAccuracy(5);
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                    shadowOf(lm).simulateLocation(fix);
                }
                settle();
                break;
            }
            case "alarm": {
                org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(app().getSystemService(android.app.AlarmManager.class));
                if (alarms.peekNextScheduledAlarm() != null) alarms.fireAlarm(alarms.peekNextScheduledAlarm());
                settle();
                break;
            }
            case "back": back(); break;
            case "wait": waitFor(Long.parseLong(rest)); break;
            case "shot": shot(rest); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }
}
