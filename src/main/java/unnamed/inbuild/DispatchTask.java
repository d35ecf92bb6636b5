package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import com.example.domain.models.AppConfig;

import java.util.Objects;
import java.util.Set;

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
            case 7: {
                ErrorViewModel viewModel = (ErrorViewModel) this.first;
                AppConfig sourceUrl = (AppConfig) this.second;
                String url = sourceUrl.getUrl();
                // An empty url falls back to the configured defaultUrl.
                Uri uri = Uri.parse(url.length() == 0 ? ((ConfigProvider) viewModel.repository.source).getConfig().defaultUrl : url);
                String ref = sourceUrl.getRef();
                if (ref != null && ref.length() != 0) {
                    uri.getClass();
                    String refCode = String.valueOf(sourceUrl.getRef());
                    // Rebuilds the query with parameters in their original order and replaces only
                    // the ref_code value. ref_code is appended when absent. Because names form a
                    // set and getQueryParameter returns the first value, a repeated parameter
                    // keeps only its first value. For example, "?a=1&ref_code=x" with ref "y"
                    // gives "?a=1&ref_code=y", and "?a=1" gives "?a=1&ref_code=y".
                    Uri.Builder builder = uri.buildUpon().clearQuery();
                    Set<String> names = uri.getQueryParameterNames();
                    boolean hasRefCode = false;
                    for (String name : names) {
                        builder.appendQueryParameter(name, EqualityUtils.areEqual(name, "ref_code") ? refCode : uri.getQueryParameter(name));
                        if (EqualityUtils.areEqual(name, "ref_code")) {
                            hasRefCode = true;
                        }
                    }
                    if (!hasRefCode) {
                        builder.appendQueryParameter("ref_code", refCode);
                    }
                    uri = builder.build();
                    uri.getClass();
                }
                String result = uri.toString();
                return new UrlResult(Objects.requireNonNull(result));
            }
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
