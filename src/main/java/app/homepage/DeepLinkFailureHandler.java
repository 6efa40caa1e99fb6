/*
 * Logs a failed deep-link lookup and falls back to the main screen, acting as an RxJava error
 * consumer bound to a SplashActivity and the handle that failed. The kind value picks the branch.
 * Kind 0 is a blog handle and reopens main with no target. Kind 1 is a product handle and any
 * other value a collection handle; both restart the main activity through the router.
 */
package app.homepage;

import com.dorravex.android.ui.SplashActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class DeepLinkFailureHandler implements Consumer {
    /**
     * Chosen once at construction; every value other than 0 and 1 takes the collection branch.
     */
    public final int kind;
    public final String handle;
    public final SplashActivity activity;

    public DeepLinkFailureHandler(String str, SplashActivity splashActivity, int i10) {
        this.kind = i10;
        this.handle = str;
        this.activity = splashActivity;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                String str = this.handle;
                SplashActivity splashActivity = this.activity;
                // The emitted item is cast to Throwable without a check, so this consumer only
                // fits an error slot.
                Throwable th2 = (Throwable) obj;
                SplashActivity.Companion companion = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(str, "$blogHandle");
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Timber.e(th2, Intrinsics.stringPlus("Failed to blog deep link to ", str));
                // A null target and a null id open main without jumping to any blog post.
                splashActivity.openMain(null, null);
                return;
            case 1:
                String str2 = this.handle;
                SplashActivity splashActivity2 = this.activity;
                Throwable th3 = (Throwable) obj;
                SplashActivity.Companion companion2 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(str2, "$productHandle");
                Intrinsics.checkNotNullParameter(splashActivity2, "this$0");
                Timber.e(th3, Intrinsics.stringPlus("Failed to product deep link to ", str2));
                splashActivity2.getRouter().restartMainActivity();
                return;
            default:
                String str3 = this.handle;
                SplashActivity splashActivity3 = this.activity;
                Throwable th4 = (Throwable) obj;
                SplashActivity.Companion companion3 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(str3, "$collectionHandle");
                Intrinsics.checkNotNullParameter(splashActivity3, "this$0");
                Timber.e(th4, Intrinsics.stringPlus("Failed to collection deep link to ", str3));
                splashActivity3.getRouter().restartMainActivity();
                return;
        }
    }
}
