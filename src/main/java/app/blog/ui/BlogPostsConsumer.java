/*
 * Consumer that writes blog data fetched by BlogService back into the service's caches, choosing
 * the action from the kind code. Kind 0 replaces the category list with the list it receives.
 * Every other kind stores a single BlogPost in the posts-by-id map.
 */
package app.blog.ui;

import com.dorravex.library.blog.BlogPost;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class BlogPostsConsumer implements Consumer<Object> {
  public final int kind;
  public final BlogService service;

  public BlogPostsConsumer(BlogService blogService, int i) {
    this.kind = i;
    this.service = blogService;
  }

  @Override
  public final void accept(Object obj) {
    int i = this.kind;
    // Fallback key: a post whose id is null is filed under this value, and a later post with a
    // null id replaces it.
    String str = "";
    BlogService blogService = this.service;
    switch (i) {
      case 0:
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(blogService, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        blogService.setCategories(list);
        return;
      case 1:
        BlogPost blogPost = (BlogPost) obj;
        Intrinsics.checkNotNullParameter(blogService, "this$0");
        Map<String, BlogPost> map = blogService.getPostsById();
        String str2 = blogPost.getId();
        if (str2 != null) {
          str = str2;
        }
        // put replaces any earlier post with the same id, so the map keeps the most recently
        // received copy.
        map.put(str, blogPost);
        return;
      default:
        BlogPost blogPost2 = (BlogPost) obj;
        Intrinsics.checkNotNullParameter(blogService, "this$0");
        Map<String, BlogPost> map2 = blogService.getPostsById();
        String str3 = blogPost2.getId();
        if (str3 != null) {
          str = str3;
        }
        map2.put(str, blogPost2);
        return;
    }
  }
}
