/*
 * Fetches recommended product ids through GraphQL queries on a lazily obtained Apollo client and
 * keeps the results in three in-memory maps. The public fetches choose between a most-viewed query
 * and a related-products query by whether the stored recently viewed list is empty, then store
 * what they get. fetchRelatedProducts reads a per-product cache first and turns any exception into
 * an empty list. Every query keeps only non-null product ids, gives an empty list when any level
 * of the response is null, and drops duplicates. reset clears all three caches.
 */
package app.dispatch2

import app.config.VennSharedPreferences
import app.dravilor.MostViewedIdsQuery
import app.dravilor.MostViewedIdsWithTagsQuery
import app.dravilor.RelatedProductIdsQuery
import app.dravilor.RelatedProductIdsWithTagsQuery
import app.config.Resettable
import app.storage.SharedPreferencesAppDataStore
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import dagger.Lazy

internal class ProductRecommendationsService(
    private val apolloClient: Lazy<ApolloClient>,
    private val vennSharedPreferences: VennSharedPreferences,
) : Resettable {

    // Results keyed by limit and tags
    internal var taggedProductIdsCache = mutableMapOf<String, List<String>>()

    // Related products keyed by product id
    private var relatedProductsCache = mutableMapOf<String, List<String>>()

    // Results keyed by limit
    internal var mostViewedCache = mutableMapOf<Int, List<String>>()

    // Caches the result under the given limit
    suspend fun fetchAndCache(limit: Int): List<String> {
        // A null recently viewed list is treated as empty, so it leads to the most-viewed branch.
        val recentlyViewed = (vennSharedPreferences as SharedPreferencesAppDataStore).recentlyViewed.orEmpty()
        val result = if (recentlyViewed.isEmpty()) {
            // This is the case where we fall back to regular most viewed recommendations
            fetchNostoMostViewed(limit)
        } else {
            fetchNostoRelatedProductIds(productIds = recentlyViewed, limit = limit)
        }
        // The key is the limit alone, so a later call with limit 10 overwrites mostViewedCache[10]
        // whichever branch ran; this method never reads the cache itself.
        mostViewedCache[limit] = result
        return result
    }

    // Store the fetched results in the cache if it's not in the cache else return from cache
    private suspend fun fetchAndCacheRelatedProducts(productId: String, limit: Int): List<String> {

        val cachedResult = relatedProductsCache[productId]
        // An empty cached list counts as a miss, so a product whose earlier fetch returned no ids
        // is queried again on each call.
        if (cachedResult != null && cachedResult.isNotEmpty()) return cachedResult

        // The limit is not part of the cache key: a list cached with limit 5 is returned unchanged
        // for a later request with limit 20.
        val result =
            fetchNostoRelatedProductIdsWithTags(
                productIds = listOf(productId),
                limit = limit,
                tags = emptyList()
            )
        relatedProductsCache[productId] = result

        return result
    }

    // Store the fetched results in the cache
    suspend fun fetchAndCacheWithTags(tags: List<String>, limit: Int): List<String> {
        val recentlyViewed = (vennSharedPreferences as SharedPreferencesAppDataStore).recentlyViewed.orEmpty()
        // Guest here means only that no recently viewed ids are stored.
        val userIsGuest = recentlyViewed.isEmpty()
        val result = if (userIsGuest) fetchNostoMostViewedWithTags(tags, limit)
        else fetchNostoRelatedProductIdsWithTags(
            productIds = recentlyViewed,
            tags = tags,
            limit = limit
        )
        // Example: tags ["a", "b"] with limit 10 give the key "10--a-b"; with no tags the key is
        // "10--".
        val key = cacheKey(tags, limit)
        taggedProductIdsCache[key] = result
        return result
    }

    // NOT CACHED
    private suspend fun fetchNostoMostViewed(
        limit: Int
    ): List<String> {
        return apolloClient
            .get()
            .query(MostViewedIdsQuery(limit))
            .await()
            .data
            ?.recos
            ?.toplist
            ?.primary
            ?.mapNotNull { it?.productId }
            .orEmpty()
            .distinct() // remove any duplicate recommendations
    }


    // NOT CACHED
    private suspend fun fetchNostoMostViewedWithTags(
        tags: List<String>,
        limit: Int
    ): List<String> {
        return apolloClient
            .get()
            .query(MostViewedIdsWithTagsQuery(limit, tags))
            .await()
            .data
            ?.recos
            ?.toplist
            ?.primary
            ?.mapNotNull { it?.productId }
            .orEmpty()
            .distinct() // remove any duplicate recommendations
    }

    private suspend fun fetchNostoRelatedProductIds(
        productIds: List<String>,
        limit: Int
    ): List<String> {
        // Same mapping as the most-viewed queries, but it reads the related list instead of the
        // toplist.
        return apolloClient.get()
            .query(RelatedProductIdsQuery(productIds, limit)).await().data
            ?.recos?.related?.primary?.mapNotNull { it?.productId }.orEmpty().distinct()
    }

    private suspend fun fetchNostoRelatedProductIdsWithTags(
        productIds: List<String>,
        tags: List<String>,
        limit: Int
    ): List<String> {
        return apolloClient.get()
            .query(RelatedProductIdsWithTagsQuery(productIds, limit, tags)).await().data
            ?.recos
            ?.related
            ?.primary
            ?.mapNotNull { it?.productId }
            .orEmpty()
            .distinct()
    }

    // Special function that fetches from cache or does the fetch if it's not in there
    suspend fun fetchRelatedProducts(
        productId: String,
        limit: Int
    ): List<String> {
        // Exceptions are caught only on this path; fetchAndCache and fetchAndCacheWithTags pass
        // query failures on to their caller.
        return try {
            fetchAndCacheRelatedProducts(productId, limit)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Tag order matters: ["b", "a"] gives a different key than ["a", "b"], so the same tag set can
     * be cached twice.
     */
    internal fun cacheKey(tags: List<String>, limit: Int) =
        "$limit--${tags.joinToString("-")}"

    override fun reset() {
        taggedProductIdsCache.clear()
        relatedProductsCache.clear()
        mostViewedCache.clear()
    }
}
