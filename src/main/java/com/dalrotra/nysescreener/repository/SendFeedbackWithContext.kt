/*
 * Runs the blocking feedback request on the IO dispatcher and turns any thrown Exception into
 * Resource.Error, so callers get a Resource back.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.responseBean.FeedbackResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendFeedbackWithContext(appId:String,
                                    email:String,
                                    userName:String,
                                    message:String,
                                    context: Context): Resource<FeedbackResModel> {
    return try {
        // withContext suspends until the request finishes on an IO thread, then returns its
        // Resource unchanged.
        withContext(Dispatchers.IO) {
            sendFeedbackRequest(appId, email, userName, message, context)
        }
    } catch (e: Exception) {
        // An exception with no message is described by its class name.
        Resource.Error(e.message ?: e.toString())
    }
}
