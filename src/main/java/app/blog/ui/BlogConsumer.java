/*
 * A single Consumer class that serves several Rx subscriptions of BlogCategoryFragment and picks
 * its behaviour from the kind code given at construction. Kind 0, and any value other than 1,
 * takes a Resource and passes its data list to showPosts only when the Resource reports success.
 * Kind 1 takes a BlogCategory and writes its name into the fragment's title text view.
 */
package app.blog.ui;

import android.view.View;
import android.widget.TextView;

import com.lazyoaf.android.R;
import com.dorravex.library.blog.BlogCategory;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import rx.operators.Resource;

import io.reactivex.functions.Consumer;

public final class BlogConsumer implements Consumer<Object> {
    /**
     * Selects the branch in accept: 1 is the category-title path, and every other value is the
     * posts path.
     */
    public final int kind;
    public final BlogCategoryFragment fragment;

    public BlogConsumer(BlogCategoryFragment blogCategoryFragment, int i) {
        this.kind = i;
        this.fragment = blogCategoryFragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        BlogCategoryFragment blogCategoryFragment = this.fragment;
        switch (i) {
            case 0:
                Resource resource = (Resource) obj;
                BlogCategoryFragment.Companion factory = BlogCategoryFragment.Companion;
                Intrinsics.checkNotNullParameter(blogCategoryFragment, "this$0");
                // An unsuccessful resource is dropped here; no loading or error state is changed.
                if (resource.success) {
                    blogCategoryFragment.showPosts((List) resource.data);
                    return;
                }
                return;
            case 1:
                BlogCategory blogCategory = (BlogCategory) obj;
                BlogCategoryFragment.Companion factory2 = BlogCategoryFragment.Companion;
                Intrinsics.checkNotNullParameter(blogCategoryFragment, "this$0");
                // The title view is looked up from the fragment's current view on each call, so
                // this branch must run while that view exists.
                View view = blogCategoryFragment.getView();
                (view == null ? null : (TextView) view.findViewById(R.id.titleTextView)).setText(blogCategory.getName());
                return;
            default:
                Resource resource2 = (Resource) obj;
                BlogCategoryFragment.Companion factory3 = BlogCategoryFragment.Companion;
                Intrinsics.checkNotNullParameter(blogCategoryFragment, "this$0");
                if (resource2.success) {
                    blogCategoryFragment.showPosts((List) resource2.data);
                    return;
                }
                return;
        }
    }
}
