/*
 * Fetches product id strings through two Apollo GraphQL queries, one limited by count and one also
 * filtered by tags. The public fetchAndCache methods call the private fetchers and store each
 * result in an in-memory map, keyed by limit or by a tags-and-limit string. This class only writes
 * these maps; reset clears both.
 */
package app.dispatch2

import app.config.Resettable
import app.dravilor.DraviLorIdsQuery
import app.dravilor.DraviLorIdsWithTagsQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import dagger.Lazy

class DraviLorProductsService(
  private val apolloClient: Lazy<ApolloClient>
) : Resettable {
  internal var cacheByTags: MutableMap<String, List<String>> = mutableMapOf()
  internal var cacheById: MutableMap<Int, List<String>> = mutableMapOf()

  suspend fun fetchAndCacheDraviLor(
    productsLimit: Int
  ): List<String> {
    // A later call with the same limit replaces the stored list.
    return fetchNostoDraviLor(productsLimit)
      .also { ids -> cacheById[productsLimit] = ids }
  }

  suspend fun fetchAndCacheDraviLorWithTags(
    tags: List<String>,
    productsLimit: Int
  ): List<String> {
    val tagsKey = buildCacheKey(tags = tags, limit = productsLimit)

    return fetchNostoDraviLorWithTags(tags, productsLimit)
      .also { ids -> cacheByTags[tagsKey] = ids }
  }

  private suspend fun fetchNostoDraviLor(
    productsLimit: Int
  ): List<String> {
    val query = DraviLorIdsQuery(limit = productsLimit)

    // The client is created on the first get call, not when this service is built.
    val response = apolloClient.get().query(query).await()
    // A missing value at any level gives an empty list, and null entries or ids are dropped.
    return response.data
      ?.recos?.toplist?.primary
      ?.mapNotNull { it?.productId }
      .orEmpty()
      .toMutableList()
  }

  private suspend fun fetchNostoDraviLorWithTags(
    tags: List<String>,
    productsLimit: Int
  ): List<String> {
    val query = DraviLorIdsWithTagsQuery(
      limit = productsLimit,
      tags = tags
    )

    val response = apolloClient.get().query(query).await()

    return response.data
      ?.recos?.toplist?.primary
      ?.mapNotNull { it?.productId }
      .orEmpty()
      .toMutableList()
  }

  internal fun buildCacheKey(
    tags: List<String>,
    limit: Int
  ): String {
    // For limit 10 and tags ["a","b"] the key is "10--a-b". Tag order changes the key.
    return "$limit--${tags.joinToString("-")}"
  }

  override fun reset() {
    cacheById.clear()
    cacheByTags.clear()
  }
}
