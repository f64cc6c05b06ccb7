/*
 * Wraps calls to a remote common API and turns each outcome into a Resource value for callers.
 * Every suspend method moves to Dispatchers.IO and builds a service from NetworkRestClient with
 * the same fixed base URL. It then runs the Retrofit call synchronously and maps the reply: a 2xx
 * status with a body gives Success, and anything else gives Error. Thrown exceptions are caught
 * and also become Error, so none of these methods throws for a failed request. The companion's
 * getInstance lazily creates one ApiRepo and keeps returning it.
 */
package com.dalrotra.nysescreener.repository

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.networkApi.StockDataDeserializer
import com.dalrotra.nysescreener.responseBean.AboutUsResModel
import com.dalrotra.nysescreener.responseBean.DeviceInfoModel
import com.dalrotra.nysescreener.responseBean.FeedbackResModel
import com.dalrotra.nysescreener.responseBean.NotifyInfoModel
import com.dalrotra.nysescreener.responseBean.ScreenerDetailsResModel
import com.dalrotra.nysescreener.responseBean.ScreenerResModel
import com.dalrotra.nysescreener.responseBean.VersionCheckResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * All five request methods share one pattern, so a change to the result mapping in one usually
 * needs the same change in the others to keep callers seeing consistent errors.
 */
class ApiRepo {

    /**
     * KClass.simpleName returns String?, so this tag is typed as a nullable String.
     */
    val TAG = ApiRepo::class.simpleName
    private var secondScreenResponse: Response<ScreenerDetailsResModel>? = null
    private var homeScreenResponse: Response<ScreenerResModel>? = null





    /**
     * This Gson instance routes the chart row list (ChartDataTypeToken) through StockDataDeserializer
     * instead of default reflection. The adapter applies only where this particular Gson is used for
     * parsing, not to every Gson in the app.
     */
    val stockChartGson: Gson = GsonBuilder()
        .registerTypeAdapter(ChartDataTypeToken().type, StockDataDeserializer())
        .create()

    /**
     * Passes the four strings to the notifyMe endpoint as call arguments, in this order, and
     * returns the parsed NotifyInfoModel.
     */
    suspend fun notifyMeApi(
        context: Context,
        appId: String,
        pushToken: String,
        appVersion: String,
        notifyText: String
    ): Resource<NotifyInfoModel> {
        // coroutineScope returns the value of its block, and here that block is the try/catch
        // expression, so either the IO result or the caught Error becomes the return value.
        return coroutineScope {
            try {
                // execute() below blocks its thread, so running it on the IO dispatcher keeps the
                // caller's thread free; the block's last expression, a Resource, is what
                // withContext returns.
                withContext(Dispatchers.IO) {
                    val call = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                        .notifyMe(appId, pushToken, appVersion, notifyText)
                    // execute() waits for the full response; an IOException from a network failure
                    // or a parse exception leaves this block and is handled by the catch.
                    val response = call.execute()
                    // isSuccessful is true only for status codes 200 through 299.
                    if (response.isSuccessful) {
                        val notifyModel = response.body()
                        // A 2xx reply can still have no parsed body, for example 204 No Content;
                        // that case becomes Error carrying the HTTP reason phrase.
                        if (notifyModel != null) {
                            Resource.Success(notifyModel)
                        } else {
                            Resource.Error(response.message().toString())
                        }
                    } else {
                        // Only 403 gets a readable message; for example a 500 or 404 reply
                        // produces Resource.Error with an empty string, so callers cannot tell
                        // those codes apart.
                        val errorMessage = if (response.code() == 403) {
                            "403 Forbidden Error"
                        } else {
                            ""
                        }
                        Resource.Error(errorMessage)
                    }
                }
            } catch (e: Exception) {
                // Some exceptions have a null message; toString() then gives at least the
                // exception's class name.
                Resource.Error(e.message ?: e.toString())
            }
        }
    }

    /**
     * Sends device details through addDeviceInfo and returns the parsed DeviceInfoModel;
     * app_version_code is passed as a String, not a number.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun addDeviceInfoApi(
        context: Context,
        appId: String, strOs: String,
        modelName: String, osVersion: String, pushToken: String,
        appVersion: String, app_version_code: String
    ): Resource<DeviceInfoModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    // The seven arguments are positional, so their order must match the
                    // addDeviceInfo parameter list exactly or values land in the wrong fields.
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
                Resource.Error(e.message ?: e.toString())
            }
        }
    }

    /**
     * Fetches the about-us content for one appId, using the same success and error mapping as the
     * other methods.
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
                Resource.Error(e.message ?: e.toString())
            }
        }
    }

    /**
     * Unlike notifyMeApi and addDeviceInfoApi, this sends its values as a JSON request body rather
     * than as separate call arguments.
     */
    suspend fun sendFeedbackApi(
        context: Context,
        appId: String, email: String, userName: String,
        message: String
    ): Resource<FeedbackResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    // The snake_case keys are the field names placed in the body; toString() later
                    // yields compact JSON such as
                    // {"app_id":"a1","email":"e@x","user_name":"u","message":"hi"}.
                    val data = JsonObject()
                    data.addProperty("app_id", appId)
                    data.addProperty("email", email)
                    data.addProperty("user_name", userName)
                    data.addProperty("message", message)

                    val apiService = NetworkRestClient.getApiService(
                        context,
                        "https://common-api.example/development/common/api/"
                    )
                    // toRequestBody tags the bytes with NetworkRestClient.JSON as the content type
                    // and encodes the string with that type's charset, or UTF-8 if the type names
                    // none.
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
                Resource.Error(e.message ?: e.toString())
            }
        }
    }

    /**
     * Posts a JSON body holding only app_id and returns the parsed VersionCheckResModel.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun checkVersionApi(
        context: Context,
        appId: String
    ): Resource<VersionCheckResModel> {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    // Building a fresh JsonObject on each call means no request body is shared
                    // between concurrent calls.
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
                        val versionModel = response.body()
                        if (versionModel != null) {
                            Resource.Success(versionModel)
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
                Resource.Error(e.message ?: e.toString())
            }
        }
    }


    /**
     * Holds the shared ApiRepo. The first getInstance call creates it, and every later call
     * returns that same object.
     */
    companion object {
        private var repo: ApiRepo? = null
        fun getInstance(): ApiRepo {
            // Copying repo into a local lets the compiler smart-cast it to non-null for the
            // return, which a mutable property cannot get.
            var instance = repo
            if (instance == null) {
                instance = ApiRepo()
                repo = instance
            }

            return instance
        }
    }
}
