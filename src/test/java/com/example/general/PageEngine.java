package com.example.general;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's page engine for every Robolectric run (robolectric.properties): a WebView has no
 * renderer here, so each page it is asked to load is reported loaded (onPageStarted/onPageFinished
 * on the main looper) and kept in the history, and a visual-state request is answered once the looper runs, as a drawn page
 * would answer it.
 */
@Implements(WebView.class)
public class PageEngine extends ShadowWebView {
    @RealObject private WebView page;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // The base keeps the URL for getUrl; the history entry and the load callbacks are added
        // here.
        super.loadUrl(url);
        pushEntryToHistory(url);
        reportLoaded(url);
    }

    /** Going back shows the previous page of the history, loaded again. */
    @Implementation
    @Override
    protected void goBack() {
        // Checked before super.goBack moves the history, so nothing is reported when there is no
        // earlier page.
        boolean back = canGoBack();
        super.goBack();
        if (back) reportLoaded(getUrl());
    }

    private void reportLoaded(String url) {
        // Posted, not called: the callbacks come after loadUrl returns, and only once the main
        // looper runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            getWebViewClient().onPageStarted(page, url, null);
            getWebViewClient().onPageFinished(page, url);
        });
    }

    /** A WebView keeps the current page when its history is cleared. */
    @Implementation
    @Override
    protected void clearHistory() {
        String current = getUrl();
        super.clearHistory();
        // With no current page, the history ends empty.
        if (current != null) pushEntryToHistory(current);
    }

    @Implementation
    protected void postVisualStateCallback(long requestId, WebView.VisualStateCallback callback) {
        // The requestId is handed back unchanged.
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(requestId));
    }
}
