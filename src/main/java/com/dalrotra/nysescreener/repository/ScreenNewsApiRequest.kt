package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.view.model.NewsResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.screenNewsApiRequest(
    context: Context,
    screenId: String,
    page: String,
): Resource<NewsResModel> {
    return try {
        // Runs getScreenNewsApi on the IO dispatcher. Any exception it throws becomes a
        // Resource.Error carrying the exception's message.
        return withContext(Dispatchers.IO) {
            getScreenNewsApi(context, screenId, page)
        }
    } catch (e: Exception) {
        Resource.Error(e.message ?: e.toString())
    }
}
