package unnamed;

import android.webkit.WebView;

/**
 * The kinds of the first commit's DispatchTask (pending/src/main/java/unnamed/DispatchTask.java)
 * that run in the build so far, kept apart from its path until the other kinds' types are in; that
 * file then replaces this one.
 */
public final class DispatchTask implements Producer {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 22: {
                WebView webView = (AppWebView) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                // Steps back in the page history when there is one. Otherwise the callback
                // receives null.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    callback.invoke(null);
                }
                return UnitValue.INSTANCE;
            }
            default:
                throw new IllegalStateException("DispatchTask kind " + this.kind);
        }
    }
}
