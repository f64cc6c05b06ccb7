/*
 * Wraps five repository requests as one-shot LiveData streams for the screens. Each public method
 * creates a fresh MutableLiveData and starts a coroutine in this view model's own scope. That
 * coroutine posts Loading and then whatever Resource the ApiRepo singleton returns. The LiveData
 * is returned before either value is posted. The shared job ties every coroutine to the view
 * model's life, and a repeated call starts an independent request with its own LiveData.
 */
package com.dalrotra.nysescreener.viewModels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.repository.ApiRepo
import com.dalrotra.nysescreener.responseBean.AboutUsResModel
import com.dalrotra.nysescreener.responseBean.DeviceInfoModel
import com.dalrotra.nysescreener.responseBean.FeedbackResModel
import com.dalrotra.nysescreener.responseBean.NotifyInfoModel
import com.dalrotra.nysescreener.responseBean.VersionCheckResModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommonViewModel: ViewModel(),CoroutineScope {
    /**
     * Parent of every coroutine launched here, so cancelling it stops all pending requests
     * together.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    /**
     * Cancels the running requests when the view model is cleared
     */
    override fun onCleared() {
        super.onCleared()
        // Once cancelled, later calls still return a LiveData, but their coroutines are cancelled
        // before running and never post a value.
        job.cancel()
    }


    /**
     * The caller must observe the returned LiveData to receive Loading and then the notify result.
     */
    fun notifyApi(context:Context,appId:String,pushToken:String,appVersion:String,notifyText:String) : MutableLiveData<Resource<NotifyInfoModel>> {
        val subscribeInfoModel : MutableLiveData<Resource<NotifyInfoModel>> = MutableLiveData()
        launch(coroutineContext) {
            // postValue keeps only the latest pending value, so if the repository returns before
            // the main thread dispatches, observers may see only the result.
            subscribeInfoModel.postValue(Resource.Loading())
            subscribeInfoModel.postValue(
                ApiRepo.getInstance()
                    .notifyMeApi(
                        context,
                        appId,
                        pushToken,
                        appVersion,
                        notifyText
                    )
            )
        }
        return subscribeInfoModel
    }

    /**
     * All device fields are passed to the repository unchanged and in the same order.
     */
    fun addDeviceInfo(context:Context,appId:String,strOs:String,modelName:String,osVersion:String,pushToken:String,appVersion:String,app_version_code:String) : MutableLiveData<Resource<DeviceInfoModel>> {
        val deviceInfo : MutableLiveData<Resource<DeviceInfoModel>> = MutableLiveData()
        launch(coroutineContext) {
            deviceInfo.postValue(Resource.Loading())
            deviceInfo.postValue(
                ApiRepo.getInstance()
                    .addDeviceInfoApi(
                        context,
                        appId,
                        strOs,
                        modelName,
                        osVersion,
                        pushToken,
                        appVersion,
                        app_version_code
                    )
            )
        }
        return deviceInfo
    }

    fun getAboutUsApi(context:Context,appId:String) : MutableLiveData<Resource<AboutUsResModel>> {
        val aboutUsInfoModel : MutableLiveData<Resource<AboutUsResModel>> = MutableLiveData()
        launch(coroutineContext) {
            aboutUsInfoModel.postValue(Resource.Loading())
            // The repository result, success or error, is posted as is, with no mapping here.
            aboutUsInfoModel.postValue(ApiRepo.getInstance().getAboutUsApi(context,appId))
        }
        return aboutUsInfoModel
    }

    fun sendFeedbackApi(context:Context,appId:String,email:String,userName:String,message:String) : MutableLiveData<Resource<FeedbackResModel>> {
        val feedbackInfoModel : MutableLiveData<Resource<FeedbackResModel>> = MutableLiveData()
        launch(coroutineContext) {
            feedbackInfoModel.postValue(Resource.Loading())
            // Feedback fields go straight to the repository without any checks in this method.
            feedbackInfoModel.postValue(ApiRepo.getInstance().sendFeedbackApi(context,appId,email,userName,message))
        }
        return feedbackInfoModel
    }

    /**
     * Like the others, this returns a new LiveData per call, so observers of an earlier check
     * never see this one's result.
     */
    fun checkVersion(context:Context,appId:String) : MutableLiveData<Resource<VersionCheckResModel>> {
        val versionCheckFeed : MutableLiveData<Resource<VersionCheckResModel>> = MutableLiveData()
        launch(coroutineContext) {
            versionCheckFeed.postValue(Resource.Loading())
            versionCheckFeed.postValue(ApiRepo.getInstance().checkVersionApi(context,appId))
        }
        return versionCheckFeed
    }

}
