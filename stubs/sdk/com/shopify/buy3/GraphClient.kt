// Stand-in for the Shopify Mobile Buy SDK's GraphClient (com.shopify.mobilebuysdk:buy3), which
// Maven Central doesn't serve. It keeps the SDK's shape for the members the app calls: it posts
// the query text built by Storefront to the storefront GraphQL endpoint over OkHttp, on the given
// dispatcher, and reads the JSON answer into Storefront's response objects, or into the app's
// subclasses of them when the app hands its own readers for the query and mutation roots. No HTTP
// cache.
package com.shopify.buy3

import com.google.gson.JsonObject
import java.util.concurrent.ScheduledExecutorService
import okhttp3.Call
import okhttp3.HttpUrl

/**
 * This is built straight from a ready URL, call factory and dispatcher; the SDK instead builds its
 * client through GraphClient.build from a shop domain and an access token.
 */
class GraphClient(
    internal val serverUrl: HttpUrl,
    internal val httpCallFactory: Call.Factory,
    internal val dispatcher: ScheduledExecutorService,
    internal val queryRootReader: (JsonObject) -> Storefront.QueryRoot = { Storefront.QueryRoot(it) },
    internal val mutationReader: (JsonObject) -> Storefront.Mutation = { Storefront.Mutation(it) }
) {

    fun queryGraph(query: Storefront.QueryRootQuery): QueryGraphCall =
        RealQueryGraphCall(query.toString(), serverUrl, httpCallFactory, dispatcher, queryRootReader)

    fun mutateGraph(query: Storefront.MutationQuery): MutationGraphCall =
        RealMutationGraphCall(query.toString(), serverUrl, httpCallFactory, dispatcher, mutationReader)
}
