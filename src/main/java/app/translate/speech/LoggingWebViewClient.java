/*
 * WebViewClient with overrides for page finished, resource error, HTTP error and SSL error. Each
 * one only passes its parameters, with a label, to R4.h_2.e and makes no superclass call.
 */
package app.translate.speech;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoggingWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        R4.h_2.e("view", webView);
        R4.h_2.e("url", str);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        R4.h_2.e("view", webView);
        R4.h_2.e("request", webResourceRequest);
        R4.h_2.e("error", webResourceError);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        R4.h_2.e("view", webView);
        R4.h_2.e("request", webResourceRequest);
        R4.h_2.e("errorResponse", webResourceResponse);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        R4.h_2.e("view", webView);
        R4.h_2.e("handler", sslErrorHandler);
        R4.h_2.e("error", sslError);
    }
}
