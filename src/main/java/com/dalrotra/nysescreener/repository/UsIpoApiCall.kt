/*
 * Runs the US IPO request on Dispatchers.IO, using a new UsIpoApiFetcher for each call, and
 * returns its Resource. Any thrown exception is turned into a Resource.Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context

import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.usIpo.model.UsIpoResModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── USIPO API ────────────────────────────────────────────────────────────────

internal class UsIpoApiCall(private val context: Context, private val repo: ApiRepo) {
    suspend operator fun invoke(): Resource<UsIpoResModel> =
        try {
            // The fetcher's execute call blocks, hence the IO dispatcher.
            withContext(Dispatchers.IO) { UsIpoApiFetcher(context, repo).fetch() }
        } catch (e: Exception) {
            // An exception with no message is described by its class name.
            Resource.Error(e.message ?: e.toString())
        }
}
