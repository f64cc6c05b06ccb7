package com.dalrotra.nysescreener.networkApi

import android.content.Context
import okhttp3.Cache
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object NetworkRestClient {

    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    private var okHttpClient: OkHttpClient? = null

    private fun getClient(context: Context): OkHttpClient =
        okHttpClient ?: OkHttpClient.Builder()
            .cache(Cache(File(context.applicationContext.cacheDir, "http_cache"), 10L * 1024 * 1024))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
            .also { okHttpClient = it }

    fun getApiService(context: Context, baseUrl: String): ApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getClient(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
