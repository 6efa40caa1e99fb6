/*
 * Continues the splash flow after each asynchronous step emits, as one RxJava consumer whose kind
 * selects the step. Kinds 0 and 1 run the startup tasks after a Boolean result or a logged error.
 * Kind 2 checks the store's minimum version before handling the deep link. Kind 3, kind 4 and the
 * default open a fetched blog post, product or category. Each item is cast to the type its branch
 * expects, so a handler must be subscribed to a stream that emits that type.
 */
package app.homepage;

import android.content.Intent;

import com.dorravex.android.ui.LockoutActivity;
import com.dorravex.android.ui.SplashActivity;
import com.dorravex.library.blog.BlogPost;
import com.dorravex.library.product.Product;
import com.dorravex.model.Category;
import com.dorravex.library.storeInfo.SystemInfo;

import kotlin.jvm.internal.Intrinsics;
import app.config.StoreConfig;
import kotlin.Unit;
import timber.log.Timber;
import app.ui.util.BasketDialogListener;
import app.ui.util.NavigationTarget;
import io.reactivex.functions.Consumer;

public final class DeepLinkSuccessHandler implements Consumer {
    public final int kind;
    public final SplashActivity activity;

    public DeepLinkSuccessHandler(SplashActivity splashActivity, int i10) {
        this.kind = i10;
        this.activity = splashActivity;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SplashActivity splashActivity = this.activity;
                Boolean bool = (Boolean) obj;
                SplashActivity.Companion companion = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // The Boolean value is ignored; any success starts the same tasks.
                splashActivity.runStartupTasks();
                return;
            case 1:
                SplashActivity splashActivity2 = this.activity;
                Throwable th2 = (Throwable) obj;
                SplashActivity.Companion companion2 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(splashActivity2, "this$0");
                // The failure is only logged, so startup proceeds exactly as it does on success.
                Timber.e(th2);
                splashActivity2.runStartupTasks();
                return;
            case 2:
                SplashActivity splashActivity3 = this.activity;
                Unit unit = (Unit) obj;
                SplashActivity.Companion companion3 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(splashActivity3, "this$0");
                // vennConfig is read straight from the activity field, so it must be set before
                // the Unit arrives.
                StoreConfig storeConfig = splashActivity3.vennConfig;
                // An unset config throws here rather than skipping the version check.
                if (storeConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vennConfig");
                    throw null;
                }
                SystemInfo systemInfo = storeConfig.getInfoConfig().systemInfo;
                // With no system info there is no minimum to enforce, so the deep link is handled
                // directly.
                if (systemInfo == null) {
                    splashActivity3.handleDeepLink();
                    return;
                }
                // A minimum version above this build locks the app
                if (4317 < systemInfo.minimumVersion) {
                    // Worked case: a minimumVersion of 4318 opens the lockout screen, while 4317
                    // or lower falls through to handleDeepLink.
                    AppNavigator router = splashActivity3.getRouter();
                    String str = systemInfo.lockoutMessage;
                    String str2 = systemInfo.lockoutButtonText;
                    String str3 = systemInfo.lockoutButtonLink;
                    Intrinsics.checkNotNullParameter(str, "lockoutMessage");
                    Intrinsics.checkNotNullParameter(str2, "lockoutButtonText");
                    Intrinsics.checkNotNullParameter(str3, "lockoutButtonLink");
                    // The three lockout strings travel as extras, and the splash activity is not
                    // finished in this branch.
                    Intent intent = new Intent(router.getActivity(), LockoutActivity.class);
                    intent.putExtra("LOCKOUT_BUTTON_LINK", str3);
                    intent.putExtra("LOCKOUT_BUTTON_TEXT", str2);
                    intent.putExtra("LOCKOUT_MESSAGEs", str);
                    router.getActivity().startActivity(intent);
                    return;
                }
                splashActivity3.handleDeepLink();
                return;
            case 3:
                SplashActivity splashActivity4 = this.activity;
                BlogPost blogPost = (BlogPost) obj;
                SplashActivity.Companion companion4 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(splashActivity4, "this$0");
                // The id is logged before the null check below, so a null id is logged as "null".
                Timber.d(Intrinsics.stringPlus("Blog deep link success ", blogPost.getId()));
                AppNavigator router2 = splashActivity4.getRouter();
                NavigationTarget navigationTarget = NavigationTarget.Blog;
                String str4 = blogPost.getId();
                if (str4 == null) {
                    // A missing id becomes an empty string, so openMain still receives the Blog
                    // target.
                    str4 = "";
                }
                splashActivity4.openMain(navigationTarget, str4);
                // The splash activity is finished only after navigation has been started.
                splashActivity4.finish();
                return;
            case 4:
                SplashActivity splashActivity5 = this.activity;
                Product product = (Product) obj;
                SplashActivity.Companion companion5 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(splashActivity5, "this$0");
                Timber.d(Intrinsics.stringPlus("Product deep link success ", product.id));
                splashActivity5.getRouter().openProduct(product.id, true);
                splashActivity5.finish();
                return;
            default:
                SplashActivity splashActivity6 = this.activity;
                // The default branch covers every kind above 4 and any negative value, treating
                // the item as a Category.
                Category category = (Category) obj;
                SplashActivity.Companion companion6 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(splashActivity6, "this$0");
                Timber.d(Intrinsics.stringPlus("Collection deep link success ", category.getId()));
                splashActivity6.getRouter().navigateCategory(category.getId(), null, true);
                splashActivity6.finish();
                return;
        }
    }
}
