/*
 * Runs the notify-me request on Dispatchers.IO and turns any exception thrown there into a
 * Resource.Error, so invoke returns a result rather than throwing one. Each call builds a new
 * NotifyMeApiFetcher from the five constructor values, unchanged.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context

import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.responseBean.NotifyInfoModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Notify Me API ────────────────────────────────────────────────────────────

internal class NotifyMeApiCall(
    private val context: Context,
    private val appId: String,
    private val pushToken: String,
    private val appVersion: String,
    private val notifyText: String
) {
    suspend operator fun invoke(): Resource<NotifyInfoModel> =
        try {
            // The fetcher's execute call blocks its thread, which is why it runs on the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                NotifyMeApiFetcher(context, appId, pushToken, appVersion, notifyText).fetch()
            }
        } catch (e: Exception) {
            // An exception with no message is described by its class name.
            Resource.Error(e.message ?: e.toString())
        }
}
