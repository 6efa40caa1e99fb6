/*
 * Consumer with two unrelated jobs, picked by which constructor built it. The BlogService
 * constructor sets kind 0: the received post list is cached in the service under the requested
 * count, and every post is also indexed by id. The ProductGridView constructor sets kind 1: at
 * most count products are rendered as ProductCellViews split across two column layouts. Both
 * columns are emptied first, so each emission rebuilds the grid instead of appending to it.
 */
package app.blog.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.common.widget.ProductCellView;
import com.dorravex.library.blog.BlogPost;
import com.dorravex.library.product.Product;

import app.imagemodule.ProductGridView;
import app.startscreen.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

import app.product.options.ProductCellOptions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Consumer;

public final class ProductGridConsumer implements Consumer<Object> {
    public final int kind;
    /**
     * For kind 0 this is the key in postsByCount; for kind 1 it is the largest number of products
     * shown.
     */
    public final int count;
    /**
     * Either a BlogService or a ProductGridView, cast back in accept according to kind.
     */
    public final Object target;

    public ProductGridConsumer(BlogService blogService, int i) {
        this.kind = 0;
        this.target = blogService;
        this.count = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                BlogService blogService = (BlogService) this.target;
                int count = this.count;
                Iterable blogPosts = (List) obj;
                Intrinsics.checkNotNullParameter(blogService, "this$0");
                Map postsByCount = blogService.getPostsByCount();
                Integer key = count;
                Intrinsics.checkNotNullExpressionValue(blogPosts, "blogPosts");
                // The whole list is stored under its count and replaces any earlier list fetched
                // with the same count.
                postsByCount.put(key, blogPosts);
                for (BlogPost blogPost : (Iterable<BlogPost>) blogPosts) {
                    Map<String, BlogPost> postsById = blogService.getPostsById();
                    String postId = blogPost.getId();
                    // Posts with a null id are indexed under the empty key, as BlogPostsConsumer
                    // does.
                    if (postId == null) {
                        postId = "";
                    }
                    postsById.put(postId, blogPost);
                }
                return;
            }
            default: {
                ProductGridView gridView = (ProductGridView) this.target;
                int count = this.count;
                List products = (List) obj;
                int span = ProductGridView.DEFAULT_SPAN;
                Intrinsics.checkNotNullParameter(gridView, "this$0");
                Intrinsics.checkNotNullExpressionValue(products, "products");
                // take keeps at most count items. A count of 0 shows nothing, and a negative count
                // makes take throw IllegalArgumentException.
                Iterable shown = CollectionsKt.take(products, count);
                ((LinearLayout) gridView.findViewById(R.id.column1Layout)).removeAllViews();
                ((LinearLayout) gridView.findViewById(R.id.column2Layout)).removeAllViews();
                Iterator iterator = shown.iterator();
                Integer zero = 0;
                int index = 0;
                // Worked example: with count 5 and 7 products, indices 0, 2 and 4 go into column
                // 1, and indices 1 and 3 go into column 2.
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // Kotlin's index-overflow guard: index turns negative only after more than
                    // Integer.MAX_VALUE items.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Product product = (Product) item;
                    Context context = gridView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Each product gets a fresh cell with zero margins of its own; the spacing
                    // comes from the layout params below.
                    ProductCellView cellView = new ProductCellView(context, null, 0, 0, false);
                    cellView.updateMargins(zero, zero);
                    cellView.bind(product, new ProductCellOptions());
                    // Full width and content height, with 8 dp converted to pixels on every side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    params.topMargin = DensityUtils.dpToPxInt(8);
                    params.setMarginStart(DensityUtils.dpToPxInt(8));
                    params.setMarginEnd(DensityUtils.dpToPxInt(8));
                    params.bottomMargin = DensityUtils.dpToPxInt(8);
                    // alternate products between the two columns
                    if (index % 2 == 0) {
                        ((LinearLayout) gridView.findViewById(R.id.column1Layout)).addView(cellView, params);
                    } else {
                        ((LinearLayout) gridView.findViewById(R.id.column2Layout)).addView(cellView, params);
                    }
                    index = nextIndex;
                }
                return;
            }
        }
    }

    public ProductGridConsumer(ProductGridView productGridView, int i) {
        this.kind = 1;
        this.target = productGridView;
        this.count = i;
    }
}
