package com.priretia.main;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's WebView, keeping every script the app evaluates in a page (the events it pushes, e.g.
 * window.GanEvent(name, data)) as "Screen: script", so ./start can print them and tests can read them. A page here has no
 * content, so a WebView measured without a height limit takes the screen's height, as a one-screen page would; it
 * takes the frame its parent lays it out in, as a real WebView does.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    public static final List<String> scripts = new ArrayList<>();
    @RealObject
    WebView web;

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
                ? web.getResources().getDisplayMetrics().heightPixels : View.MeasureSpec.getSize(heightSpec);
        ReflectionHelpers.callInstanceMethod(View.class, web, "setMeasuredDimension",
                ClassParameter.from(int.class, View.MeasureSpec.getSize(widthSpec)), ClassParameter.from(int.class, h));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, web).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        synchronized (scripts) {
            scripts.add(web.getContext().getClass().getSimpleName() + ": " + script.replaceFirst("^javascript:(window\\.)?", ""));
        }
        super.evaluateJavascript(script, callback);
    }
}
