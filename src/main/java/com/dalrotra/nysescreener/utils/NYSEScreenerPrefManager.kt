/*
 * Keeps the app's saved state in one private SharedPreferences file, reached through a single
 * process-wide instance. Objects such as the criteria response, saved filters and master data
 * lists are turned into JSON strings with Gson and read back the same way. Each saved filter is
 * stored under its own name, and a string set under KEY_FILTER_NAME indexes those names so
 * getFilterDataList can find them. saveFilterData and removeFilterData change the entry and the
 * index in one edit, so the two stay in step. Plain getters return fixed defaults for missing
 * keys, and logout wipes everything in the file.
 */
package com.dalrotra.nysescreener.utils

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.responseBean.FilterDataModel
import com.dalrotra.nysescreener.responseBean.MasterResModel

/**
 * The instance keeps the Context passed on the first getInstance call for as long as the process
 * lives, and every read and write goes through it.
 */
class NYSEScreenerPrefManager private constructor(private var ctx: Context) {

    private val TAG = "NYSEScreenerPrefManager"

    companion object {
        private var mInstance: NYSEScreenerPrefManager? = null
        private const val SHARED_PREF_NAME = "StockTipsSharedPref"
        const val KEY_FORCE_CURRENT_VERSION="currentVersion"
        const val KEY_PUSH_TOKEN="pushToken"
        const val KEY_PUSH_TOKEN_OLD ="old_push_token"
        const val KEY_DEVICE_DETAILS="deviceAdd"
        const val KEY_REF_INTERVAL_TIME="refIntervalTime"
        const val KEY_FILTER_NAME="filterName"
        const val KEY_STOCK_COMMON_DATA="stockCommonData"
        const val KEY_SEARCH_COUNT="searchCount"
        const val KEY_NOTIFIED="notified"
        const val KEY_INTERSTITIAL_AD="interstitialAd"
        const val KEY_NATIVE_AD="nativeAd"
        const val KEY_APP_OPEN_VIEW_COUNT="appOpenAdViewCount"
        const val KEY_APP_OPEN_AD_COUNT="appOpenAdCount"
        const val KEY_INTERSTITIAL_AD_COUNT="interstitialAdCount"
        const val KEY_BANNER_AD="bannerAd"
        const val KEY_NOTI_DENIED_COUNT="notiDeniedCount"
        const val KEY_REVIEW_COUNT="reviewCount"
        const val KEY_TYPE="type"
        const val KEY_MASTER="masterData"
        const val KEY_ALERT_DATA="alertData"
        const val KEY_MASTER_DATA_DATE="masterDataDate"
        /**
         * Synchronized so two threads making the first call cannot create two instances; every
         * later call returns the existing instance and ignores its context argument.
         */
        @Synchronized
        fun getInstance(context: Context): NYSEScreenerPrefManager {
            if (mInstance == null) {
                mInstance =
                    NYSEScreenerPrefManager(context)
            }
            return mInstance as NYSEScreenerPrefManager
        }
    }
    fun saveCommonStockData(criteriaResModel: CriteriaResModel) {
        val gson = Gson()
        val json = gson.toJson(criteriaResModel)
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(KEY_STOCK_COMMON_DATA, json)
        editor.apply()
    }
    fun getCommonStockData(): CriteriaResModel? {
        val gson = Gson()
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // A missing key reads as "", which the check below treats like null, so nothing was saved
        // returns null instead of being parsed; stored text that is not valid JSON makes Gson
        // throw.
        val json = sharedPreferences.getString(KEY_STOCK_COMMON_DATA, "")
        return if (json.isNullOrEmpty()) {
            null
        } else gson.fromJson(json, CriteriaResModel::class.java)
    }

    fun isFilterExist(userKey: String): Boolean {
        val prefs: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // Checks only the name index, not whether a JSON entry is still stored under that name.
        val existingKeys = prefs.getStringSet(KEY_FILTER_NAME, emptySet())
        return existingKeys != null && existingKeys.contains(userKey)
    }
    fun saveFilterData(key:String,filterDataModel: FilterDataModel) {
        val gson = Gson()
        val json = gson.toJson(filterDataModel)
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // The filter's JSON is stored under the caller's key in the same file as every other
        // preference, so that key must differ from the KEY_ constants above or it replaces their
        // values.
        editor.putString(key, json)

        // Copied into a new set because Android requires that the set returned by getStringSet is
        // not changed in place.
        val existingKeys = (sharedPreferences.getStringSet(KEY_FILTER_NAME, LinkedHashSet())
            ?: LinkedHashSet()).toMutableSet()
        // Saving under a name that is already indexed replaces its JSON and leaves the index
        // unchanged, because a set ignores a duplicate add; the branch chooses which log line is
        // written.
        if (!isFilterExist(key)) {
            Utility.showLogError(TAG, "not existingKeys : $key")
            existingKeys.add(key)
        }else{
            Utility.showLogError(TAG, "existingKeys : $key")
        }
        // The JSON entry and the updated index are applied in the same edit, so they are saved
        // together in the background.
        editor.putStringSet(KEY_FILTER_NAME, existingKeys)
        editor.apply()
    }

    fun removeFilterData(key:String){
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(key)

        // With no index stored, this is an empty copy and removing the name changes nothing; the
        // JSON entry is still removed.
        val existingKeys = sharedPreferences.getStringSet(KEY_FILTER_NAME, LinkedHashSet())
            ?.toMutableSet()
        existingKeys?.remove(key)
        editor.putStringSet(KEY_FILTER_NAME, existingKeys)
        editor.apply()
    }
    fun getFilterData(key:String): FilterDataModel? {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val gson = Gson()
        val json = sharedPreferences.getString(key, "")
        return if (json.isNullOrEmpty()) {
            null
        } else gson.fromJson(json, FilterDataModel::class.java)
    }
    fun getFilterDataList(): List<FilterDataModel> {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val existingKeys = sharedPreferences.getStringSet(KEY_FILTER_NAME, emptySet())

        val dataList: MutableList<FilterDataModel> = ArrayList()
        if (existingKeys != null) {
            // Names whose JSON is missing are skipped, so the list can be shorter than the index;
            // malformed JSON throws out of this method.
            for (key in existingKeys) {
                val json = sharedPreferences.getString(key, null)
                if (json != null) {
                    val data: FilterDataModel = Gson().fromJson(json, FilterDataModel::class.java)
                    dataList.add(data)
                }
            }
        }
        return dataList
    }

    fun saveDataList(key:String?,dataList:List<MasterResModel.MasterDataModel>) {
        val gson = Gson()
        val json = gson.toJson(dataList)
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, json)
        editor.apply()
    }
    fun getDataList(key:String?): List<MasterResModel.MasterDataModel> {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val gson = Gson()
        val json = sharedPreferences.getString(key, "")
        // A TypeToken keeps the generic element type, so Gson builds MasterDataModel objects
        // instead of generic maps.
        val type = object : TypeToken<List<MasterResModel.MasterDataModel>>() {}.type
        // A missing or empty value returns an empty list, never null.
        var dataList: List<MasterResModel.MasterDataModel> = ArrayList()
        if (!json.isNullOrEmpty()) {
            dataList = gson.fromJson(json, type)
        }
        return dataList
    }
    fun saveStringPref(key: String?, value: String?) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(key, value)
        sharedPreferencesEditor.apply()
    }

    fun getStringPref(key: String?): String {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // A missing key returns "" rather than null.
        return sharedPreferences.getString(key, "").toString()
    }
    fun removeStringPref(key: String?) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // commit writes on the calling thread, so the removal is already saved when this method
        // returns.
        sharedPreferences.edit().remove(key).commit()
    }
    fun setBooleanPreference(key: String, value: Boolean) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val prefEditor = sharedPreferences.edit()
        prefEditor.putBoolean(key, value)
        prefEditor.apply()
    }

    fun getBooleanPreference(key: String): Boolean {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false)
    }

    fun setFullScreenAdsCount( count:Int,key:String?) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val prefEditor = sharedPreferences.edit()
        prefEditor.putInt(key, count)
        // commit saves the count on the calling thread before this method returns.
        prefEditor.commit()
        prefEditor.apply()
    }
    fun clearFullScreenAdsCount(key:String?) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

        val prefEditor = sharedPreferences.edit()
        // 0 is also the default in getFullScreenAdsCount, so a cleared counter reads the same as
        // one never set.
        prefEditor.putInt(key, 0)
        prefEditor.commit()
        prefEditor.apply()
    }
    fun getFullScreenAdsCount(key:String?): Int {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(key, 0)
    }

    fun setReviewCount( count:Int,key:String?) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val prefEditor = sharedPreferences.edit()
        prefEditor.putInt(key, count)
        prefEditor.commit()
        prefEditor.apply()
    }
    fun clearReviewCount(key:String?) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

        val prefEditor = sharedPreferences.edit()
        // -1 is the same value getReviewCount returns for a missing key, so a cleared count reads
        // the same as one that was never set.
        prefEditor.putInt(key, -1)
        prefEditor.commit()
        prefEditor.apply()
    }
    fun getReviewCount(key:String?): Int {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // A missing key reads as -1, which sets apart a count never stored from a stored 0.
        return sharedPreferences.getInt(key, -1)
    }


    fun getIntPref(key: String?): Int {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // A missing key reads as 5, so callers cannot tell a stored 5 from no value.
        return sharedPreferences.getInt(key, 5)
    }

    fun saveIntPref(key: String?, value: Int) {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putInt(key, value)
        // Saved at once with commit, unlike saveStringPref, which uses apply.
        sharedPreferencesEditor.commit()
    }

    /**
     * clears all stored preferences
     */
    fun logout() {
        val sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editorShared = sharedPreferences.edit()
        // Removes every key in this file, including saved filters, their name index, master data
        // lists and counters.
        editorShared.clear()
        editorShared.apply()
    }

    /**
     * this function is use for check service is currently running or not
     * @param context is use to get the activity manager
     * @param serviceClass is use to get class name of the service
     * @return true/false
     */
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Int.MAX_VALUE sets no limit on the list size; a service matches only when its fully
            // qualified class name is equal. Since Android 8.0 this call lists only the caller's
            // own services.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
        }catch (_: Exception){}

        return false
    }


}
