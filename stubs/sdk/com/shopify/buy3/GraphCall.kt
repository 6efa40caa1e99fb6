// Stand-in for the Shopify Mobile Buy SDK's GraphCall types (com.shopify.mobilebuysdk:buy3, not
// served by Maven Central): one call posts its query text and hands the parsed result to the
// callback on the client's dispatcher thread.
package com.shopify.buy3

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.TopLevelResponse
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

interface GraphCall<T : AbstractResponse<T>> {
    fun enqueue(callback: (result: GraphCallResult<T>) -> Unit): GraphCall<T>

    fun cancel()
}

interface QueryGraphCall : GraphCall<Storefront.QueryRoot>

interface MutationGraphCall : GraphCall<Storefront.Mutation>

internal abstract class RealGraphCall<T : AbstractResponse<T>>(
    private val query: String,
    private val serverUrl: HttpUrl,
    private val httpCallFactory: Call.Factory,
    private val dispatcher: ScheduledExecutorService
) : GraphCall<T> {

    @Volatile
    private var httpCall: Call? = null

    @Volatile
    private var canceled = false

    abstract fun parseData(data: JsonObject): T

    /**
     * Unlike the SDK's enqueue, this one takes no Handler parameter, so a caller can't choose a
     * thread to post the callback to.
     */
    override fun enqueue(callback: (result: GraphCallResult<T>) -> Unit): GraphCall<T> {
        dispatcher.execute {
            val result = execute()
            if (!canceled) {
                callback(result)
            }
        }
        return this
    }

    override fun cancel() {
        canceled = true
        httpCall?.cancel()
    }

    private fun execute(): GraphCallResult<T> {
        val request = Request.Builder()
            .url(serverUrl)
            .header("Accept", "application/json")
            .post(query.toRequestBody(GRAPHQL_MEDIA_TYPE))
            .build()
        val call = httpCallFactory.newCall(request)
        httpCall = call
        val body = try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    return GraphCallResult.Failure(GraphError.HttpError(response.code, response.message))
                }
                response.body?.string() ?: ""
            }
        } catch (e: IOException) {
            return GraphCallResult.Failure(GraphError.NetworkError("Failed to execute GraphQL http request", e))
        }
        return try {
            val topLevelResponse = TopLevelResponse(JsonParser.parseString(body).asJsonObject)
            val data = topLevelResponse.data?.let { parseData(it) }
            GraphCallResult.Success(GraphResponse(data, topLevelResponse.errors ?: emptyList()))
        } catch (e: Exception) {
            GraphCallResult.Failure(GraphError.ParseError("Failed to parse GraphQL http response", e))
        }
    }

    companion object {
        private val GRAPHQL_MEDIA_TYPE = "application/graphql; charset=utf-8".toMediaType()
    }
}

internal class RealQueryGraphCall(
    query: String,
    serverUrl: HttpUrl,
    httpCallFactory: Call.Factory,
    dispatcher: ScheduledExecutorService,
    private val reader: (JsonObject) -> Storefront.QueryRoot
) : RealGraphCall<Storefront.QueryRoot>(query, serverUrl, httpCallFactory, dispatcher), QueryGraphCall {
    override fun parseData(data: JsonObject) = reader(data)
}

internal class RealMutationGraphCall(
    query: String,
    serverUrl: HttpUrl,
    httpCallFactory: Call.Factory,
    dispatcher: ScheduledExecutorService,
    private val reader: (JsonObject) -> Storefront.Mutation
) : RealGraphCall<Storefront.Mutation>(query, serverUrl, httpCallFactory, dispatcher), MutationGraphCall {
    override fun parseData(data: JsonObject) = reader(data)
}
