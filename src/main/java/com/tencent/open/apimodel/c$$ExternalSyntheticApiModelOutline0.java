/*
 * Collects one-line static helpers that each forward to a single platform or library call:
 * building a ResourcesLoader, an ExifInterface or file-system exceptions, casting and type-testing
 * an X509ExtendedTrustManager, running its server and client trust checks, setting a window's
 * cutout mode and a navigation item's focus highlight, and passing autofill structure requests to
 * a TextInputLayout. Most share the name m or m$1, so the parameter types pick the overload, and a
 * few take no arguments and do nothing. No method keeps state, so callers may use them in any
 * order.
 */
package com.tencent.open.apimodel;

import android.content.res.loader.ResourcesLoader;
import android.media.ExifInterface;
import android.view.ViewStructure;
import android.view.WindowManager;
import android.view.autofill.AutofillId;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

public final /* synthetic */ class c$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ ResourcesLoader m() {
        return new ResourcesLoader();
    }

    /**
     * Reads Exif metadata from the stream's current position; an IOException from reading goes
     * straight to the caller.
     */
    public static /* synthetic */ ExifInterface m(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    public static /* synthetic */ AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    public static /* synthetic */ FileSystemException m(String str) {
        return new FileSystemException(str);
    }

    public static /* synthetic */ FileSystemLoopException m_3(String str) {
        return new FileSystemLoopException(str);
    }

    /**
     * Plain cast: throws ClassCastException when obj is not an X509ExtendedTrustManager, so
     * callers can test first with m$1(Object).
     */
    public static /* synthetic */ X509ExtendedTrustManager m(Object obj) {
        return (X509ExtendedTrustManager) obj;
    }

    public static /* synthetic */ void m_4() {
    }

    /**
     * Writes the field directly; the int is expected to be one of the WindowManager.LayoutParams
     * cutout-mode constants.
     */
    public static /* synthetic */ void m(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static /* synthetic */ void m(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    public static /* synthetic */ void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Checks the peer's certificate chain with the connected socket available to the trust
     * manager; a rejected chain surfaces as CertificateException.
     */
    public static /* synthetic */ void m(X509ExtendedTrustManager x509ExtendedTrustManager, X509Certificate[] x509CertificateArr, String str, Socket socket) throws CertificateException {
        x509ExtendedTrustManager.checkServerTrusted(x509CertificateArr, str, socket);
    }

    public static /* synthetic */ void m(X509ExtendedTrustManager x509ExtendedTrustManager, X509Certificate[] x509CertificateArr, String str, SSLEngine sSLEngine) throws CertificateException {
        x509ExtendedTrustManager.checkServerTrusted(x509CertificateArr, str, sSLEngine);
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }

    /**
     * Client-side counterpart to the SSLEngine server check above; the trust manager decides and
     * throws CertificateException on rejection.
     */
    public static /* synthetic */ void m$1(X509ExtendedTrustManager x509ExtendedTrustManager, X509Certificate[] x509CertificateArr, String str, SSLEngine sSLEngine) throws CertificateException {
        x509ExtendedTrustManager.checkClientTrusted(x509CertificateArr, str, sSLEngine);
    }

    public static /* synthetic */ boolean m$1(Object obj) {
        return obj instanceof X509ExtendedTrustManager;
    }

    public static /* synthetic */ void m$2() {
    }

    public static /* synthetic */ void m$3() {
    }

    public static /* synthetic */ void m$4() {
    }
}
