/*
 * Builds a Retrofit client for pro.ip-api.com and exposes its typed interface as ipService. The
 * init block wires in an OkHttp client, a kotlinx JSON converter built from JsonSettings and an
 * RxJava2 call adapter. As a result, each lookupCountry call returns an Observable that decodes
 * the reply into ProIpResponse. No request is sent until that Observable is subscribed.
 */
package com.dorravex.android.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.json.JsonSettings
import kotlinx.serialization.Serializable
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Observable

class ProIPEndpoint() {

    val ipService: ProIPRetrofit

    init {
        val retrofit = Retrofit.Builder()
            .client(OkHttpClient())
            .addConverterFactory(JsonSettings.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://pro.ip-api.com")
            .build()
        ipService = retrofit.create(ProIPRetrofit::class.java)
    }

    /**
     * ===================================================================
     * Endpoints
     * ===================================================================
     */

    interface ProIPRetrofit {
        /**
         * Resolves to the json path under the base URL, with the key passed as a query parameter.
         */
        @GET("json")
        fun lookupCountry(@Query("key") key: String): Observable<ProIpResponse>
    }

    /**
     * ===================================================================
     * Responses
     * ===================================================================
     */

    @Serializable
    data class ProIpResponse(val countryCode: String = "")

}
