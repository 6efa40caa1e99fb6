/*
 * Fetches blog posts and categories through BlogApiClient and keeps the latest results in memory,
 * keyed by limit, post id and collection handle; reset empties every cache. fetchPosts replays a
 * cached list before the network result, and fetchPostById skips the network on a cache hit.
 */
package app.blog.ui

import app.api.BlogApiClient
import app.config.Resettable
import com.dorravex.library.blog.BlogCategory
import com.dorravex.library.blog.BlogPost
import io.reactivex.Observable
import javax.inject.Inject

class BlogService @Inject constructor(
    private val repository: BlogApiClient,
) : Resettable {

    val postsByCount = mutableMapOf<Int, List<BlogPost>>()
    var categories = listOf<BlogCategory>()
    val postsById = mutableMapOf<String, BlogPost>()
    val postsByCollection = mutableMapOf<String, List<BlogPost>>()

    fun fetchPosts(limit: Int = 10): Observable<List<BlogPost>> {
        // With a list cached for limit 10, subscribers get it first and then the fresh list, which
        // also replaces the cached entry through fetchPostsByLimit.
        return postsByCount[limit]
            ?.let { posts ->
                fetchPostsByLimit(limit).startWith(posts)
            }
            ?: fetchPostsByLimit(limit)
    }

    /**
     * A cached post is emitted alone and never refreshed until reset clears postsById.
     */
    fun fetchPostById(id: String): Observable<BlogPost> {
        return postsById[id]
            ?.let {
                Observable.just(it)
            }
            ?: repository
                .getArticle(articleId = id)
                .doOnNext {
                    postsById[it.id ?: ""] = it
                }
    }

    fun fetchCategories(): Observable<List<BlogCategory>> {
        return repository
            .getCategories()
            .doOnNext {
                categories = it
            }
    }

    fun fetchPostsByLimit(limit: Int): Observable<List<BlogPost>> {
        return repository
            .getPosts(limit = limit)
            .doOnNext {
                postsByCount[limit] = it
            }
    }

    fun fetchPostsByCollection(
        collectionHandle: String,
    ): Observable<List<BlogPost>> {
        return repository
            .getCollectionPosts(collectionHandle = collectionHandle)
            .doOnNext {
                postsByCollection[collectionHandle] = it
            }
    }

    override fun reset() {
        postsByCount.clear()
        categories = listOf()
        postsById.clear()
        postsByCollection.clear()
    }
}
