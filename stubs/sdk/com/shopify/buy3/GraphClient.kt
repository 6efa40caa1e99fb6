// Stand-in for the Shopify Mobile Buy SDK's GraphClient (com.shopify.mobilebuysdk:buy3), which
// Maven Central doesn't serve. It keeps the SDK's shape for the members the app calls: it posts
// the query text built by Storefront to the storefront GraphQL endpoint over OkHttp, on the given
// dispatcher, and reads the JSON answer into Storefront's response objects. No HTTP cache.
package com.shopify.buy3

import java.util.concurrent.ScheduledExecutorService
import okhttp3.Call
import okhttp3.HttpUrl

class GraphClient(
    internal val serverUrl: HttpUrl,
    internal val httpCallFactory: Call.Factory,
    internal val dispatcher: ScheduledExecutorService
) {

    fun queryGraph(query: Storefront.QueryRootQuery): QueryGraphCall =
        RealQueryGraphCall(query.toString(), serverUrl, httpCallFactory, dispatcher)

    fun mutateGraph(query: Storefront.MutationQuery): MutationGraphCall =
        RealMutationGraphCall(query.toString(), serverUrl, httpCallFactory, dispatcher)
}
