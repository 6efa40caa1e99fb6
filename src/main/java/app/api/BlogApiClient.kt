/*
 * Each call hands its argument straight to vennApiClient.service and returns the resulting RxJava
 * Observable as it is, with no caching, threading or error mapping here.
 */
package app.api

import app.venn.VennApiClient
import com.dorravex.library.blog.BlogCategory
import com.dorravex.library.blog.BlogPost
import io.reactivex.Observable

/**
 * The backend's blog endpoints: the newest posts, one article, the blog categories and the posts
 * of one category.
 */
class BlogApiClient(private val vennApiClient: VennApiClient) {

    /**
     * limit is passed on as given; this class puts no bounds on it.
     */
    fun getPosts(limit: Int): Observable<List<BlogPost>> =
        vennApiClient.service.getBlogPosts(limit)

    /**
     * articleId is passed on unchanged, and the Observable emits the single post.
     */
    fun getArticle(articleId: String): Observable<BlogPost> =
        vennApiClient.service.getArticle(articleId)

    fun getCategories(): Observable<List<BlogCategory>> =
        vennApiClient.service.getBlogCategories()

    /**
     * The posts of the blog category with this id.
     */
    fun getCollectionPosts(collectionHandle: String): Observable<List<BlogPost>> =
        vennApiClient.service.getCategorisedBlogPosts(collectionHandle)
}
