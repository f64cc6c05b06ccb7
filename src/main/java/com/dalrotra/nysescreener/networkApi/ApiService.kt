/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one relative path
 * and puts its arguments into the query string, a header, form fields or a raw body. Each returns
 * an unexecuted Call, and no request is sent until the caller executes or enqueues it. Several
 * paths, such as "screener" and "news", are shared by methods that differ only in the cmd value
 * and the model type the reply is parsed into, so the cmd passed has to yield a payload that fits
 * that method's return type.
 */
package com.dalrotra.nysescreener.networkApi

import com.google.gson.JsonElement
import com.dalrotra.nysescreener.responseBean.AboutUsResModel
import com.dalrotra.nysescreener.responseBean.CriteriaExecuteResModel
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.responseBean.DeviceInfoModel
import com.dalrotra.nysescreener.responseBean.FeedbackResModel
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.responseBean.NotifyInfoModel
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.responseBean.VersionCheckResModel
import com.dalrotra.nysescreener.signal.model.MarketSignalResModel
import com.dalrotra.nysescreener.stockDetail.model.AnalysisResModel
import com.dalrotra.nysescreener.stockDetail.model.InfoResModel
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeResModel
import com.dalrotra.nysescreener.stockDetail.model.NewsResModel
import com.dalrotra.nysescreener.usIpo.model.UsIpoResModel
import com.dalrotra.nysescreener.view.model.NewsTickerResModel
import com.dalrotra.nysescreener.view.model.StockChainDetailResModel
import com.dalrotra.nysescreener.view.model.StockChainResModel
import com.dalrotra.nysescreener.view.model.StockChartResModel
import com.dalrotra.nysescreener.view.model.StockDetailResModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * GETs masterList with the given source as a query value; masterData below calls a separate
     * "master" path with no parameters but parses the reply into the same model.
     */
    @GET("masterList")
    fun masterDetails(@Query("source") source: String): Call<MasterResModel>

    @GET("master")
    fun masterData(): Call<MasterResModel>

    /**
     * The "screener" path also serves getMarketTypeApi and getSignalApi; only cmd, the extra mkt
     * value and the declared result type tell these calls apart, while t carries the token in
     * each.
     */
    @GET("screener")
    fun getCriteria(@Query("cmd") cmd: String, @Query("t") token: String): Call<CriteriaResModel>

    /**
     * This POST has no body: the filter travels in the xFilter request header rather than the
     * query string, so it must hold only characters OkHttp accepts in a header value.
     */
    @POST("screener")
    fun getCriteriaExecute(
        @Query("cmd") cmd: String,
        @Query("t") token: String,
        @Header("xFilter") filter: String
    ): Call<CriteriaExecuteResModel>

    @GET("screener")
    fun getMarketTypeApi(
        @Query("cmd") cmd: String,
        @Query("t") token: String
    ): Call<MarketTypeResModel>

    /**
     * Besides cmd and the ticker, this snapshot call also sends the user id and the token.
     */
    @GET("snapshot")
    fun getInfoApi(
        @Query("cmd") cmd: String,
        @Query("tick") tick: String,
        @Query("userId") userId: String,
        @Query("t") token: String
    ): Call<InfoResModel>

    /**
     * getNewsApi, getDashNewsApi and getAnalysisApi all call "news"; the dashboard variant omits
     * tick, and the analysis variant parses the same path's reply as AnalysisResModel.
     */
    @GET("news")
    fun getNewsApi(
        @Query("cmd") cmd: String,
        @Query("tick") tick: String,
    ): Call<NewsResModel>

    @GET("news")
    fun getDashNewsApi(
        @Query("cmd") cmd: String
    ): Call<NewsResModel>

    @GET("news")
    fun getAnalysisApi(
        @Query("cmd") cmd: String,
        @Query("tick") tick: String,
    ): Call<AnalysisResModel>

    /**
     * Returns the reply as an untyped JsonElement, so the caller does its own parsing.
     */
    @GET("chartdata")
    fun getChartData(
        @Query("tick") tick: String,
        @Query("range") range: String
    ):Call<JsonElement>

    @POST("device_info")
    @FormUrlEncoded
    fun addDeviceInfo(
        @Field("app_id") id: String,
        @Field("os") osName: String,
        @Field("model_name") model: String,
        @Field("os_version") version: String,
        @Field("push_token") deviceToken: String,
        @Field("app_version") appVersion: String,
        @Field("app_version_code") appCodeVersion: String
    ): Call<DeviceInfoModel>

    @FormUrlEncoded
    @POST("notify_me")
    fun notifyMe(
        @Field("app_id") id: String,
        @Field("push_token") deviceToken: String,
        @Field("notify_app_version") appVersion: String,
        @Field("notify_text") notify_text: String
    ): Call<NotifyInfoModel>

    /**
     * The RequestBody is sent unchanged, so the caller sets its content type and encoding;
     * checkVersion works the same way.
     */
    @POST("SendFeedback")
    fun sendFeedback(@Body data: RequestBody): Call<FeedbackResModel>


    @POST("versionCheckAPI")
    fun checkVersion(@Body data: RequestBody): Call<VersionCheckResModel>

    @FormUrlEncoded
    @POST("GetAboutUs")
    fun getAboutUs(@Field("app_id") id: String): Call<AboutUsResModel>

    /**
     * Uses the versioned "v2/news" path, which takes exchange and symbol instead of the cmd and
     * tick used by the "news" calls.
     */
    @GET("v2/news")
    fun getStockTickerNews(
        @Query("exchange") exchange: String,
        @Query("symbol") symbol: String
    ): Call<NewsTickerResModel>

    /**
     * The reply is expected to be a bare JSON array, which is why the result is a List.
     */
    @GET("stockSearch")
    fun searchStock(@Query("source") searchValue: String): Call<List<SearchStockResModel>>

    @GET("stockscreener")
    fun stockScreener(@Query("screener") screener: String): Call<StockScreenerResModel>

    @GET("stockDetail")
    fun stockDetail(@Query("source") searchValue: String): Call<StockDetailResModel>

    @GET("stockChart")
    fun stockChart(
        @Query("source") searchValue: String,
        @Query("interval") interval: String,
        @Query("range") range: String
    ): Call<StockChartResModel>

    /**
     * stockChainData requests the "stockChainDeta" path, while stockChainDetail requests
     * "stockChain" with an added dateStr.
     */
    @GET("stockChainDeta")
    fun stockChainData(@Query("source") searchValue: String): Call<StockChainResModel>

    @GET("stockChain")
    fun stockChainDetail(
        @Query("source") searchValue: String,
        @Query("dateStr") dateStr: String
    ): Call<StockChainDetailResModel>

    @GET("screener")
    fun getSignalApi(
        @Query("cmd") cmd: String, @Query("mkt") mkt: String, @Query("t") token: String
    ): Call<MarketSignalResModel>

    /**
     * Also uses the "news" path, with cmd and token selecting an IPO payload.
     */
    @GET("news")
    fun getUsIpoApi(
        @Query("cmd") cmd: String,
        @Query("t") token: String
    ): Call<UsIpoResModel>

    @GET("get_screen.php")
    @Headers("x-meta-ver: 14")
    fun getScreenNews(
        @Query("refreshData") refreshData: Boolean,
        @Query("screen_ID") screenID: String,
        @Query("page") page: String,
        @Query("lang_ID") langID: String,
        @Query("v") version: String,
        @Query("time_utc_offset") timeUtcOffset: String,
        @Query("pro_news") proNews: Boolean,
        @Query("set_partial") isPartial: String
    ): Call<com.dalrotra.nysescreener.view.model.NewsResModel>
}
