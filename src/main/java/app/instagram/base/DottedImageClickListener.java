/*
 * Handles taps on the markers of a shoppable Instagram image. Kind 0 treats the handle as a
 * collection: it passes the handle as the first analytics argument and opens the matching
 * category. Any other kind treats the handle as a product: it passes the handle as the second
 * analytics argument and opens the product by handle.
 */
package app.instagram.base;

import android.view.View;

import com.dorravex.android.ui.instagrampost.InstagramDottedImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class DottedImageClickListener implements View.OnClickListener {
    public final int kind;
    public final InstagramDottedImageView view;
    public final String handle;

    public DottedImageClickListener(InstagramDottedImageView dottedImageView, String str, int i10) {
        this.kind = i10;
        this.view = dottedImageView;
        this.handle = str;
    }

    @Override // View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InstagramDottedImageView instagramDottedImageView = this.view;
                String str = this.handle;
                int i10 = InstagramDottedImageView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(instagramDottedImageView, "this$0");
                // Analytics is recorded before the fetch, so a tap counts even if the category
                // lookup then fails.
                instagramDottedImageView.getAnalytics().trackShoppableInstagramView(str, null);
                // Opens the collection: its category is fetched by handle, then opened by id.
                instagramDottedImageView.getCategoryRepository().fetchCategoryByHandle(str)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(category -> instagramDottedImageView.getRouter().navigateCategory(category.getId(), null, false),
                                error -> Timber.d("Failed to fetch category %s", str));
                // The subscribe call returns at once. Navigation happens later on the main thread,
                // or not at all if the fetch fails, and a failure is only logged at debug level.
                return;
            default:
                InstagramDottedImageView instagramDottedImageView2 = this.view;
                String str2 = this.handle;
                int i11 = InstagramDottedImageView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(instagramDottedImageView2, "this$0");
                instagramDottedImageView2.getAnalytics().trackShoppableInstagramView(null, str2);
                // Products open straight from the handle, with no fetch inside this listener.
                instagramDottedImageView2.getRouter().openProductByHandle(str2, false);
                return;
        }
    }
}
