/*
 * Builds Retrofit implementations of ApiService that convert JSON with Gson and share one
 * OkHttpClient, so its connection pool is reused across services.
 */
package com.dalrotra.nysescreener.networkApi

import android.content.Context
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkRestClient {

    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    private val okHttpClient = OkHttpClient()

    /**
     * A new Retrofit instance is built on every call, and Retrofit rejects a baseUrl that does not
     * end in a slash.
     */
    fun getApiService(context: Context, baseUrl: String): ApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
