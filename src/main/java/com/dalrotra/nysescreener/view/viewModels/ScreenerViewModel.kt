/*
 * Exposes stock, chart, news and master-data requests to the UI as LiveData streams backed by
 * coroutines tied to the ViewModel's lifetime. Every public method follows the same path: it
 * creates a fresh MutableLiveData, launches a coroutine in this scope, posts Resource.Loading,
 * waits for a repository call and then posts whatever Resource that call returns. The LiveData is
 * returned before the coroutine finishes, so callers must observe the returned instance rather
 * than read its value once. All coroutines share one parent job, which onCleared cancels.
 */
package com.dalrotra.nysescreener.view.viewModels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.repository.ApiRepo
import com.dalrotra.nysescreener.repository.StockScreenerApiCall
import com.dalrotra.nysescreener.repository.StockTickerNewsCall
import com.dalrotra.nysescreener.repository.getMasterDataApi
import com.dalrotra.nysescreener.repository.getMasterDetailsApi
import com.dalrotra.nysescreener.repository.getScreenNewsApi
import com.dalrotra.nysescreener.repository.getScreenerStockApi
import com.dalrotra.nysescreener.repository.getStockChainDataApi
import com.dalrotra.nysescreener.repository.loadStockChainDetail
import com.dalrotra.nysescreener.repository.loadStockChart
import com.dalrotra.nysescreener.repository.loadStockDetail
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.view.model.NewsResModel
import com.dalrotra.nysescreener.view.model.NewsTickerResModel
import com.dalrotra.nysescreener.view.model.StockChainDetailResModel
import com.dalrotra.nysescreener.view.model.StockChainResModel
import com.dalrotra.nysescreener.view.model.StockChartResModel
import com.dalrotra.nysescreener.view.model.StockDetailResModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScreenerViewModel : ViewModel(), CoroutineScope{

    /**
     * Single parent for every launched request. A cancelled job cannot be restarted, so any launch
     * after onCleared is cancelled before its body runs and the returned LiveData never receives a
     * value.
     */
    private val job: CompletableJob = Job()

    /**
     * Combining the job with Dispatchers.Main makes each request start on the main thread and lets
     * all requests be cancelled together through the job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight requests tied to this ViewModel; a request cancelled while suspended
        // in a call that responds to cancellation never reaches its final postValue.
        job.cancel()
    }


    /**
     * A new LiveData per call means two calls with the same source run two separate requests and
     * never share results.
     */
    fun getStockChainDataApi(context: Context, source: String): MutableLiveData<Resource<StockChainResModel?>>{
        val liveData = MutableLiveData<Resource<StockChainResModel?>>()
        launch(coroutineContext) {
            // postValue keeps only the latest pending value, so if the result is posted before
            // this Loading value is dispatched to the main thread, observers see only the result.
            liveData.postValue(Resource.Loading())
            val data = ApiRepo.getInstance().getStockChainDataApi(context, source)
            liveData.postValue(data)
        }
        return liveData
    }

    /**
     * Same pattern as above, but the request goes through the top-level loadStockChainDetail,
     * which receives the repository singleton as an argument.
     */
    fun getStockChainDetailApi(context: Context, source: String, date: String
    ): MutableLiveData<Resource<StockChainDetailResModel?>>{
        val liveData = MutableLiveData<Resource<StockChainDetailResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            val data = loadStockChainDetail(context, source, date, ApiRepo.getInstance())
            liveData.postValue(data)
        }
        return liveData
    }


    fun getScreenerStocksApi(context: Context, searchData: String
    ): MutableLiveData<Resource<List<SearchStockResModel>?>>{
        val liveData = MutableLiveData<Resource<List<SearchStockResModel>?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            val data = ApiRepo.getInstance().getScreenerStockApi(context, searchData)
            liveData.postValue(data)
        }
        return liveData
    }

    fun getScreenNewsApi(context: Context, screenId: String, page: String):
            MutableLiveData<Resource<NewsResModel?>>{
        val liveData = MutableLiveData<Resource<NewsResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            val data = ApiRepo.getInstance().getScreenNewsApi(context, screenId, page)
            liveData.postValue(data)
        }
        return liveData
    }

    fun getStocksChartApi(context: Context, source: String, interval: String, range: String
    ): MutableLiveData<Resource<StockChartResModel?>>{
        val liveData = MutableLiveData<Resource<StockChartResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            val data = loadStockChart(context, source, interval, range, ApiRepo.getInstance())
            liveData.postValue(data)
        }
        return liveData
    }

    fun getStockTickerNews(context: Context, symbol: String
    ): MutableLiveData<Resource<NewsTickerResModel?>>{
        val liveData = MutableLiveData<Resource<NewsTickerResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            // The trailing parentheses invoke the freshly constructed StockTickerNewsCall object,
            // running its request for the given symbol.
            val data = StockTickerNewsCall(context, symbol, ApiRepo.getInstance())()
            liveData.postValue(data)
        }
        return liveData
    }


    fun getStocksDetailsApi(context: Context, source: String): MutableLiveData<Resource<StockDetailResModel?>>{
        val liveData = MutableLiveData<Resource<StockDetailResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            val data = loadStockDetail(context, source, ApiRepo.getInstance())
            liveData.postValue(data)
        }
        return liveData
    }

    fun getStockScreenerApi(context: Context, source: String
    ): MutableLiveData<Resource<StockScreenerResModel?>>{
        val liveData = MutableLiveData<Resource<StockScreenerResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            // As with the ticker-news call, a StockScreenerApiCall is built for each request and
            // invoked at once.
            val data = StockScreenerApiCall(context, source, ApiRepo.getInstance())()
            liveData.postValue(data)
        }
        return liveData
    }

    fun getMasterDataApi(context: Context): MutableLiveData<Resource<MasterResModel?>>{
        val liveData = MutableLiveData<Resource<MasterResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            val data = ApiRepo.getInstance().getMasterDataApi(context)
            liveData.postValue(data)
        }
        return liveData
    }

    /**
     * Produces the same MasterResModel type as getMasterDataApi, but passes source on to the
     * repository's detail request.
     */
    fun getMasterDetailsApi(context: Context, source: String): MutableLiveData<Resource<MasterResModel?>>{
        val liveData = MutableLiveData<Resource<MasterResModel?>>()
        launch(coroutineContext) {
            liveData.postValue(Resource.Loading())
            val data = ApiRepo.getInstance().getMasterDetailsApi(context, source)
            liveData.postValue(data)
        }
        return liveData
    }

}
