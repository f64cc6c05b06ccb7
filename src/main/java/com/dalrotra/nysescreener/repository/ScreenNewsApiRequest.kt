package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.view.model.NewsResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getScreenNewsApi(
    context: Context,
    screenId: String,
    page: String,
): Resource<NewsResModel> {
    return try {
        // Runs loadScreenNews on the IO dispatcher. Any exception it throws becomes a
        // Resource.Error carrying the exception's message.
        return withContext(Dispatchers.IO) {
            loadScreenNews(context, screenId, page, this@getScreenNewsApi)
        }
    } catch (e: Exception) {
        Resource.Error(e.message!!)
    }
}
