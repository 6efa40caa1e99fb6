/*
 * Runs the configured formatting script in the fragment's web view and then hides the loading
 * indicator after a delay. A default-kind run evaluates the script and posts a kind 0 copy of
 * itself to the web view. That copy only hides loading.
 */
package app.checkout2;

import android.webkit.WebView;

import app.config.StoreConfig;
import com.lazyoaf.android.databinding.FragmentWebViewBinding;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class WebViewFormatRunnable implements Runnable {
    public final int kind;

    public final WebViewFragment owner;

    public WebViewFormatRunnable(WebViewFragment webViewFragment, int kind) {
        this.kind = kind;
        this.owner = webViewFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WebViewFragment owner = this.owner;
                StoreConfig vennConfig = owner.vennConfig;
                // An unset config ends the run here with Kotlin's uninitialized-property
                // exception, before any hide is scheduled.
                if (vennConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vennConfig");
                    throw null;
                }
                String script = vennConfig.getInfoConfig().webViewFormattingJavascript;
                // A null script skips evaluation but still schedules the hide below.
                if (script != null) {
                    Timber.Forest.d("Running web view formatting javascript", new Object[0]);
                    try {
                        FragmentWebViewBinding binding = owner.getBinding();
                        if (binding != null) {
                            WebView webView = (WebView) binding.webView;
                            if (webView != null) {
                                webView.evaluateJavascript(script, EvaluateJsCallback.instance);
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure while reaching the web view is logged wrapped, and the hide
                        // is still scheduled.
                        Timber.Forest.e(new RuntimeException("WebView Error", e));
                    }
                }
                // The binding is read again. With no binding or no web view nothing is posted, so
                // the loading state is left as it is.
                FragmentWebViewBinding binding = owner.getBinding();
                if (binding != null) {
                    WebView webView = (WebView) binding.webView;
                    if (webView != null) {
                        // Hide the loading state shortly after the script has run.
                        webView.postDelayed(new WebViewFormatRunnable(owner, 0), 300L);
                    }
                }
                return;
            }
            case 0: {
                this.owner.setLoadingVisible(false);
            }
        }
    }
}
