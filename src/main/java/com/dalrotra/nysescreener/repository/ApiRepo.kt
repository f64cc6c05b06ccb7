package com.dalrotra.nysescreener.repository

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.networkApi.StockDataDeserializer
import com.dalrotra.nysescreener.responseBean.AboutUsResModel
import com.dalrotra.nysescreener.responseBean.CriteriaExecuteResModel
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.responseBean.DeviceInfoModel
import com.dalrotra.nysescreener.responseBean.FeedbackResModel
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.responseBean.NotifyInfoModel
import com.dalrotra.nysescreener.responseBean.ScreenerDetailsResModel
import com.dalrotra.nysescreener.responseBean.ScreenerResModel
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.responseBean.VersionCheckResModel
import com.dalrotra.nysescreener.signal.model.MarketSignalResModel
import com.dalrotra.nysescreener.stockDetail.model.AnalysisResModel
import com.dalrotra.nysescreener.stockDetail.model.ChartDataResModel
import com.dalrotra.nysescreener.stockDetail.model.InfoResModel
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeResModel
import com.dalrotra.nysescreener.usIpo.model.UsIpoResModel
import com.dalrotra.nysescreener.view.model.NewsResModel
import com.dalrotra.nysescreener.view.model.NewsTickerResModel
import com.dalrotra.nysescreener.view.model.StockChainDetailResModel
import com.dalrotra.nysescreener.view.model.StockChainResModel
import com.dalrotra.nysescreener.view.model.StockChartResModel
import com.dalrotra.nysescreener.view.model.StockDetailResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class ApiRepo {

    val TAG = ApiRepo::class.simpleName
    private var secondScreenResponse: Response<ScreenerDetailsResModel>? = null
    private var homeScreenResponse: Response<ScreenerResModel>? = null





    /**
     * This Gson instance routes StockChartResModel through StockDataDeserializer instead of
     * default reflection. The adapter applies only where this particular Gson is used for parsing,
     * not to every Gson in the app.
     */
    val stockChartGson: Gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<StockChartResModel>() {}.type, StockDataDeserializer())
        .create()

    /**
     * Sends the notify text together with the app id, push token and app version. The success,
     * empty-body and 403 handling is the same as in every other call in this class.
     */
    suspend fun notifyMeApi(
        context: Context,
        appId: String,
        pushToken: String,
        appVersion: String,
        notifyText: String
    ): Resource<NotifyInfoModel> {
        // Every call below follows the same shape. coroutineScope gives a suspend scope, and
        // withContext(Dispatchers.IO) moves the blocking Retrofit execute() off the caller's
        // thread. The result is always a Resource, either Success with the parsed body or Error
        // with a message. No exception thrown inside the try block reaches the caller.
        return coroutineScope {
            try {
                // execute() is synchronous and blocks until the response arrives or the network
                // fails. It must stay inside this IO context so that calling from the main
                // dispatcher cannot freeze the UI.
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .notifyMe(appId, pushToken, appVersion, notifyText)
                    // Network and parsing failures are thrown from here and end up in the catch
                    // block below, not in the isSuccessful branch.
                    val response = call.execute()
                    // isSuccessful is true only for HTTP status codes from 200 to 299. Redirect,
                    // client and server codes all go to the else branch.
                    if (response.isSuccessful) {
                        val notifyModel = response.body()
                        // A 2xx response can still carry no body, for example a 204 or a body that
                        // parses to null. That case is reported as an Error carrying the HTTP
                        // status message, such as "No Content", rather than as a Success holding
                        // null.
                        if (notifyModel != null) {
                            Resource.Success(notifyModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        // Only status 403 gets a readable text. Every other failing code, such as
                        // 404 or 500, produces an Error with an empty message, so callers cannot
                        // tell those codes apart from the message alone.
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * SuppressLint only silences an Android Lint check on this method. It has no effect at
     * runtime.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun addDeviceInfoApi(
        context: Context,
        appId: String, strOs: String,
        modelName: String, osVersion: String, pushToken: String,
        appVersion: String, app_version_code: String
    ): Resource<DeviceInfoModel> {
        // Sends the device details as separate call arguments, in the order this interface method
        // declares them. The order is appId, strOs, modelName, osVersion, pushToken, appVersion,
        // app_version_code. Swapping two String arguments would still compile but would send the
        // values under the wrong fields.
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .addDeviceInfo(
                            appId, strOs, modelName,
                            osVersion, pushToken, appVersion, app_version_code
                        )
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val deviceModel = response.body()
                        if (deviceModel != null) {
                            Resource.Success(deviceModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Fetches the about-us content for a single app id.
     */
    suspend fun getAboutUsApi(
        context: Context,
        appId: String
    ): Resource<AboutUsResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getAboutUs(appId)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val aboutUsModel = response.body()
                        if (aboutUsModel != null) {
                            Resource.Success(aboutUsModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Unlike the query-style calls, feedback is sent as a JSON request body and not as separate
     * arguments.
     */
    suspend fun sendFeedbackApi(
        context: Context,
        appId: String, email: String, userName: String,
        message: String
    ): Resource<FeedbackResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    // The key names app_id, email, user_name and message are the field names the
                    // body carries over the wire. Renaming the Kotlin parameters does not change
                    // them, but editing these strings changes what the endpoint receives.
                    val data = JsonObject()
                    data.addProperty("app_id", appId)
                    data.addProperty("email", email)
                    data.addProperty("user_name", userName)
                    data.addProperty("message", message)

                    val apiService = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                    // toRequestBody encodes the JSON text as UTF-8 and tags it with
                    // NetworkRestClient.JSON as the content type. The body is the exact text of
                    // the JsonObject, so an empty message is still sent as "message":"" and is not
                    // omitted.
                    val call =
                        apiService.sendFeedback(data.toString().toRequestBody(NetworkRestClient.JSON))
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val feedbackModel = response.body()
                        if (feedbackModel != null) {
                            Resource.Success(feedbackModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * The version check posts a JSON body that contains only app_id. Comparing the result against
     * the installed version is left to the caller.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun checkVersionApi(
        context: Context,
        appId: String
    ): Resource<VersionCheckResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    // JsonObject.addProperty with a null value stores a JSON null. Since appId is
                    // non-null here, the key is always present with a string value.
                    val data = JsonObject()
                    data.addProperty("app_id", appId)

                    val apiService = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                    val call =
                        apiService.checkVersion(data.toString().toRequestBody(NetworkRestClient.JSON))
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val deviceModel = response.body()
                        if (deviceModel != null) {
                            Resource.Success(deviceModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Page is passed as a String exactly as given and is not parsed or range-checked here.
     * Pagination rules therefore come entirely from the endpoint.
     */
    suspend fun getScreenNewsApi(
        context: Context,
        screenId: String,
        page: String
    ): Resource<NewsResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getScreenNews(screenId, page)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val newsModel = response.body()
                        if (newsModel != null) {
                            Resource.Success(newsModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * On success this returns the body list unchanged. An empty list is still a Success; only a
     * null body becomes an Error.
     */
    suspend fun getScreenerStockApi(
        context: Context,
        searchValue: String
    ): Resource<List<SearchStockResModel>> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getScreenerStock(searchValue)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val stockList = response.body()
                        if (stockList != null) {
                            Resource.Success(stockList)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Source, interval and range are forwarded as given. The chart body type is
     * StockChartResModel, which has a custom deserializer registered in stockChartGson above. That
     * deserializer applies only if that Gson is the one used to parse this response.
     */
    suspend fun getStockChartApi(
        context: Context,
        source: String,
        interval: String,
        range: String
    ): Resource<StockChartResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getStockChart(source, interval, range)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val chartModel = response.body()
                        if (chartModel != null) {
                            Resource.Success(chartModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }


    /**
     * Ticker news for one symbol. The symbol is passed through without trimming or case changes.
     */
    suspend fun getStockTickerNews(
        context: Context,
        symbol:String
    ): Resource<NewsTickerResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getStockTickerNews(symbol)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val tickerNewsModel = response.body()
                        if (tickerNewsModel != null) {
                            Resource.Success(tickerNewsModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }



    /**
     * Chain detail for a source on a given date. The date string is sent in whatever format the
     * caller supplies, and nothing here checks it.
     */
    suspend fun getStockChainDetailApi(
        context: Context,
        source: String,
        date: String
    ): Resource<StockChainDetailResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getStockChainDetail(source, date)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val chainDetailModel = response.body()
                        if (chainDetailModel != null) {
                            Resource.Success(chainDetailModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Chain data for a single source, with no date filter.
     */
    suspend fun getStockChainDataApi(
        context: Context,
        source: String
    ): Resource<StockChainResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getStockChainData(source)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val chainModel = response.body()
                        if (chainModel != null) {
                            Resource.Success(chainModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Detail data for a single source, returned as StockDetailResModel.
     */
    suspend fun getStockDetailApi(
        context: Context,
        source: String
    ): Resource<StockDetailResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getStockDetail(source)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val detailModel = response.body()
                        if (detailModel != null) {
                            Resource.Success(detailModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * The screener type selects which screener list the endpoint returns. It is forwarded
     * unchecked.
     */
    suspend fun getStockScreenerApi(
        context: Context,
        screenerType: String
    ): Resource<StockScreenerResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getStockScreener(screenerType)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val screenerModel = response.body()
                        if (screenerModel != null) {
                            Resource.Success(screenerModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Master data takes no parameters apart from the context used to build the service.
     */
    suspend fun getMasterDataApi(
        context: Context
    ): Resource<MasterResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getMasterData()
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val masterModel = response.body()
                        if (masterModel != null) {
                            Resource.Success(masterModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Uses the same MasterResModel type as getMasterDataApi but is scoped to one source, so
     * callers can tell the two apart only by which method they called.
     */
    suspend fun getMasterDetailsApi(
        context: Context,
        source: String
    ): Resource<MasterResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getMasterDetails(source)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val masterModel = response.body()
                        if (masterModel != null) {
                            Resource.Success(masterModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }


    /**
     * Fetches the list of available criteria. Running a filter built from them is done separately
     * by getCriteriaExecuteApi.
     */
    suspend fun getCriteriaApi(
        context: Context
    ): Resource<CriteriaResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getCriteria()
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val criteriaModel = response.body()
                        if (criteriaModel != null) {
                            Resource.Success(criteriaModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * xFilterData is passed through as one opaque string. Any encoding of the filter has to be
     * done by the caller before this point.
     */
    suspend fun getCriteriaExecuteApi(
        context: Context,
        xFilterData: String
    ): Resource<CriteriaExecuteResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getCriteriaExecute(xFilterData)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val executeModel = response.body()
                        if (executeModel != null) {
                            Resource.Success(executeModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }


    /**
     * Chart data for a symbol over a range, returned as ChartDataResModel. This differs from the
     * StockChartResModel path in getStockChartApi.
     */
    suspend fun getChartDataApi(
        context: Context,
        symbol: String,
        range: String
    ): Resource<ChartDataResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getChartData(symbol, range)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val chartDataModel = response.body()
                        if (chartDataModel != null) {
                            Resource.Success(chartDataModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * General info for one symbol.
     */
    suspend fun getInfoApi(
        context: Context,
        symbol: String
    ): Resource<InfoResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getInfo(symbol)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val infoModel = response.body()
                        if (infoModel != null) {
                            Resource.Success(infoModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Analysis data for one symbol.
     */
    suspend fun getAnalysisApi(
        context: Context,
        symbol: String
    ): Resource<AnalysisResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getAnalysis(symbol)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val analysisModel = response.body()
                        if (analysisModel != null) {
                            Resource.Success(analysisModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * IPO listing with no parameters.
     */
    suspend fun getUsIpoApi(
        context: Context
    ): Resource<UsIpoResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getUsIpo()
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val ipoModel = response.body()
                        if (ipoModel != null) {
                            Resource.Success(ipoModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Market types with no parameters. These values are what getSignalApi expects as its
     * marketType argument.
     */
    suspend fun getMarketTypeApi(
        context: Context
    ): Resource<MarketTypeResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getMarketType()
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val marketTypeModel = response.body()
                        if (marketTypeModel != null) {
                            Resource.Success(marketTypeModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * Signals for one market type, as returned by getMarketTypeApi.
     */
    suspend fun getSignalApi(
        context: Context,
        marketType: String
    ): Resource<MarketSignalResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .getSignal(marketType)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val signalModel = response.body()
                        if (signalModel != null) {
                            Resource.Success(signalModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }

    /**
     * The return type is written fully qualified because two NewsResModel classes exist. The
     * imported one from view.model is used by getScreenNewsApi, while this call returns the one
     * from stockDetail.model.
     */
    suspend fun getNewDataApi(
        context: Context,
        cmd: String,
        symbol: String
    ): Resource<com.dalrotra.nysescreener.stockDetail.model.NewsResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    // The symbol travels in the JSON body while cmd is passed as a separate
                    // argument to getNewData. Changing one side does not move the other.
                    val data = JsonObject()
                    data.addProperty("symbol", symbol)

                    val apiService = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                    // cmd is passed as its own argument next to the JSON body, so the same body
                    // can be sent with different cmd values.
                    val call =
                        apiService.getNewData(cmd, data.toString().toRequestBody(NetworkRestClient.JSON))
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val newsModel = response.body()
                        if (newsModel != null) {
                            Resource.Success(newsModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.message!!.toString())
            }
        }
    }


    /**
     * Holds the shared ApiRepo. The class keeps no per-request state between calls; each method
     * builds its own service and call.
     */
    companion object {
        private var repo: ApiRepo? = null
        /**
         * The first call creates the instance and stores it, and later calls return that same
         * stored object. The check and the assignment are not synchronized.
         */
        fun getInstance(): ApiRepo {
            // Reading repo into a local lets the null check smart-cast, so the return value is
            // non-null without using !!.
            var instance = repo
            if (instance == null) {
                instance = ApiRepo()
                repo = instance
            }

            return instance
        }
    }
}
