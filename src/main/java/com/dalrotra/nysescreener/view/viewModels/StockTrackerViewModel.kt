/*
 * A ViewModel that runs the app's stock API calls as coroutines and exposes each outcome through
 * LiveData as Resource.Loading followed by whatever the repository returns. The criteria and
 * criteria-execute calls build a new LiveData on every call, so each caller observes only its own
 * request. The other calls post into one holder per data kind, and the read-only property of that
 * kind exposes the same holder, so repeated calls and observers share one stream. Every coroutine
 * is a child of one Job that onCleared cancels, and only the chart call cancels its previous
 * request.
 */
package com.dalrotra.nysescreener.view.viewModels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.repository.ApiRepo
import com.dalrotra.nysescreener.repository.UsIpoApiCall
import com.dalrotra.nysescreener.repository.criteriaExecuteApiFetch
import com.dalrotra.nysescreener.repository.getAnalysisApi
import com.dalrotra.nysescreener.repository.getChartDataApi
import com.dalrotra.nysescreener.repository.getCriteriaApi
import com.dalrotra.nysescreener.repository.getNewDataApi
import com.dalrotra.nysescreener.repository.getSignalApi
import com.dalrotra.nysescreener.repository.infoApiFetch
import com.dalrotra.nysescreener.repository.marketTypeApiFetch
import com.dalrotra.nysescreener.responseBean.CriteriaExecuteResModel
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.signal.model.MarketSignalResModel
import com.dalrotra.nysescreener.stockDetail.model.AnalysisResModel
import com.dalrotra.nysescreener.stockDetail.model.ChartDataResModel
import com.dalrotra.nysescreener.stockDetail.model.InfoResModel
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeResModel
import com.dalrotra.nysescreener.stockDetail.model.NewsResModel
import com.dalrotra.nysescreener.usIpo.model.UsIpoResModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class StockTrackerViewModel : ViewModel(), CoroutineScope {

    /**
     * A plain Job rather than a SupervisorJob, so an exception escaping one launched block cancels
     * this job and with it every other request still running.
     */
    private val job: CompletableJob = Job()
    /**
     * Adding Dispatchers.Main makes each launch here start its block on the main thread, with the
     * block's Job as a child of job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        // After this cancel, launch calls on this scope no longer run their blocks, and suspended
        // requests are cancelled.
        job.cancel()
    }

    /**
     * The LiveData is not kept in a field, so the caller must observe the returned object to see
     * the result.
     */
    fun getCriteriaApi(context: Context): MutableLiveData<Resource<CriteriaResModel>> {
        val stockData: MutableLiveData<Resource<CriteriaResModel>> = MutableLiveData()
        launch {
            // postValue hands the value to the main thread later. If the request finishes before
            // the main thread runs the Loading post, LiveData delivers only the later value, so an
            // observer may never see Loading.
            stockData.postValue(Resource.Loading())
            val request = ApiRepo.getInstance().getCriteriaApi(context)
            stockData.postValue(request)
        }
        return stockData
    }

    fun getCriteriaExecuteApi(
        context: Context,
        xFilterData: String
    ): MutableLiveData<Resource<CriteriaExecuteResModel>> {
        val stockData: MutableLiveData<Resource<CriteriaExecuteResModel>> = MutableLiveData()
        launch {
            stockData.postValue(Resource.Loading())
            // The repository is used both as the receiver and as an argument of this call.
            val request = ApiRepo.getInstance().criteriaExecuteApiFetch(context, xFilterData, ApiRepo.getInstance())
            stockData.postValue(request)
        }
        return stockData
    }

    /**
     * One shared holder per screen type: a second getChartDataApi call reposts into the same
     * LiveData and cancels the earlier request, so every observer sees Loading and then the
     * latest request's response.
     */
    private val _chartLiveData = MutableLiveData<Resource<ChartDataResModel>>()
    /**
     * Holds the most recent chart request so the next call can cancel it; null before the first
     * call.
     */
    private var chartJob: Job? = null
    val chartLiveData: LiveData<Resource<ChartDataResModel>>
        get() = _chartLiveData

    fun getChartDataApi(
        context: Context,
        symbol: String,
        range: String
    ): MutableLiveData<Resource<ChartDataResModel>> {
        // For example, calling with range "1d" and then "5d" before the first call answers cancels
        // the "1d" job, so only the "5d" result reaches _chartLiveData.
        chartJob?.cancel()
        chartJob = launch {
            _chartLiveData.postValue(Resource.Loading())
            val request = ApiRepo.getInstance().getChartDataApi(context, symbol, range)
            // A cancelled request's result (the repository turns cancellation into an Error) is
            // not posted.
            ensureActive()
            _chartLiveData.postValue(request)
        }
        // The same object as chartLiveData, so observing either one gives the same updates.
        return _chartLiveData
    }

    /**
     * Nothing cancels an earlier news request, so with two calls for different symbols both
     * results are posted here and the one that finishes last stays as the value.
     */
    private val _newsDataLiveData = MutableLiveData<Resource<NewsResModel>>()
    val newsDataLiveData: LiveData<Resource<NewsResModel>>
        get() = _newsDataLiveData

    fun getNewDataApi(
        context: Context,
        cmd: String,
        symbol: String
    ): MutableLiveData<Resource<NewsResModel>> {
        launch {
            _newsDataLiveData.postValue(Resource.Loading())
            // The arguments go in as symbol, context and cmd, not in this method's own parameter
            // order.
            val request = ApiRepo.getInstance().getNewDataApi(symbol, context, cmd)
            _newsDataLiveData.postValue(request)
        }
        return _newsDataLiveData
    }

    private val _infoLiveData = MutableLiveData<Resource<InfoResModel>>()
    val infoLiveData: LiveData<Resource<InfoResModel>>
        get() = _infoLiveData

    fun getInfoApi(
        context: Context,
        symbol: String
    ): MutableLiveData<Resource<InfoResModel>> {
        launch {
            _infoLiveData.postValue(Resource.Loading())
            // As with the other holders apart from the chart one, overlapping calls are not
            // cancelled and each one posts its own result.
            val request = ApiRepo.getInstance().infoApiFetch(context, symbol, ApiRepo.getInstance())
            _infoLiveData.postValue(request)
        }
        return _infoLiveData
    }

    private val _analysisLiveData = MutableLiveData<Resource<AnalysisResModel>>()
    val analysisLiveData: LiveData<Resource<AnalysisResModel>>
        get() = _analysisLiveData

    fun getAnalysisApi(
        context: Context,
        symbol: String
    ): MutableLiveData<Resource<AnalysisResModel>> {
        launch {
            _analysisLiveData.postValue(Resource.Loading())
            val request = ApiRepo.getInstance().getAnalysisApi(context, symbol)
            _analysisLiveData.postValue(request)
        }
        return _analysisLiveData
    }

    private val _usIpoLiveData = MutableLiveData<Resource<UsIpoResModel>>()
    val usIpoLiveData: LiveData<Resource<UsIpoResModel>>
        get() = _usIpoLiveData

    fun getUsIpoApi(context: Context): MutableLiveData<Resource<UsIpoResModel>> {
        launch {
            _usIpoLiveData.postValue(Resource.Loading())
            // Builds a UsIpoApiCall and then calls it directly through its invoke operator, which
            // yields the Resource to post.
            val request = UsIpoApiCall(context, ApiRepo.getInstance())()
            _usIpoLiveData.postValue(request)
        }
        return _usIpoLiveData
    }

    private val _marketTypeLiveData = MutableLiveData<Resource<MarketTypeResModel>>()
    val marketTypeLiveData: LiveData<Resource<MarketTypeResModel>>
        get() = _marketTypeLiveData

    fun getMarketTypeApi(context: Context): MutableLiveData<Resource<MarketTypeResModel>> {
        launch {
            _marketTypeLiveData.postValue(Resource.Loading())
            val request = ApiRepo.getInstance().marketTypeApiFetch(context, ApiRepo.getInstance())
            _marketTypeLiveData.postValue(request)
        }
        return _marketTypeLiveData
    }

    private val _marketSignalLiveData = MutableLiveData<Resource<MarketSignalResModel>>()
    val marketSignalLiveData: LiveData<Resource<MarketSignalResModel>>
        get() = _marketSignalLiveData

    /**
     * marketType is forwarded unchanged to the repository's signal call.
     */
    fun getSignalApi(context: Context, marketType: String): MutableLiveData<Resource<MarketSignalResModel>> {
        launch {
            _marketSignalLiveData.postValue(Resource.Loading())
            val request = ApiRepo.getInstance().getSignalApi(context, marketType)
            _marketSignalLiveData.postValue(request)
        }
        return _marketSignalLiveData
    }
}
