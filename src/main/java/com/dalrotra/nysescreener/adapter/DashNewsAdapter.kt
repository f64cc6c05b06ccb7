/*
 * Feeds a RecyclerView with news cards and an optional progress footer for paged loading. Items
 * live in onNewsList, which setonNewsList replaces and add/addAll append to with insert
 * notifications. addLoadingFooter appends an empty placeholder and sets isLoadingAdded, so
 * getItemViewType renders the last row as LOADING until removeLoadingFooter clears the flag and
 * drops that row. Binding fills each card from the item's headline, provider, date and image, and
 * hides any view whose field is missing. Clicks hand the listener the whole list plus the bound
 * position.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrotra.nysescreener.databinding.ItemProgressBinding
import com.dalrotra.nysescreener.databinding.RvDashNewsBinding
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.model.NewsResModel

/**
 * context is used only to start Glide image loads; the listener receives card clicks.
 */
class DashNewsAdapter(private val context: Context,
                    private  var onNewsOptionClickListener: OnNewsOptionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be mutable at runtime, because add and removeLoadingFooter cast it to MutableList; the
     * default ArrayList satisfies this.
     */
    private var onNewsList: List<NewsResModel.NewsDataModel> = ArrayList()
    private val TAG = "DashNewsAdapter"

    /**
     * When true, the last position is treated as the loading footer rather than a news card.
     */
    private var isLoadingAdded:  Boolean = false
    /**
     * Swaps the backing list reference without notifying, so the caller must trigger a refresh;
     * the list it passes must also be mutable for later add calls.
     */
    fun setonNewsList(onNewsList: List<NewsResModel.NewsDataModel>){
        this.onNewsList= onNewsList
    }
    /**
     * Unknown view types fall back to the news card layout, the same as ITEM.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder                       {
        return when (viewType) {
            ITEM -> {
                val holderBinding = RvDashNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                onNewsViewHolder(holderBinding)
            }
            LOADING -> {
                val holderBinding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(holderBinding)
            }
            else -> {
                val holderBinding = RvDashNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                onNewsViewHolder(holderBinding)
            }
        }
       }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val stockView = holder as onNewsViewHolder
                val results: NewsResModel.NewsDataModel = onNewsList[position]
                var date  = results.date
                val description  = results.descriptionData
                Log.e(TAG, "details : $description")
                val sourceTitle = results.newsProviderName

                var title  = results.headline
                // The headline is parsed as legacy-mode HTML so markup and entities render as
                // styled text.
                if (title!= null && title.isNotEmpty()) {
                    stockView.ongoingBinding.tvData.text = Html.fromHtml(title,Html.FROM_HTML_MODE_LEGACY)
                    stockView.ongoingBinding.tvData.visible()
                }else{
                    stockView.ongoingBinding.tvData.gone()
                }
                if (results.newsProviderName!= null && sourceTitle!= null && sourceTitle.isNotEmpty()
                ) {
                    stockView.ongoingBinding.idTvAuthor.text = "Source: "+ results.newsProviderName
                    stockView.ongoingBinding.idTvAuthor.visible()
                }else{
                    stockView.ongoingBinding.idTvAuthor.gone()

                }
                // For "2024-03-05 14:07:09+0530", the suffix is removed, the string is
                // reformatted, and the result is turned into relative time; other zone suffixes
                // are not stripped and reach the parser as-is.
                if (date!= null && date.isNotEmpty()){
                    // Strip the +0530 zone suffix before parsing
                    if (date!!.contains("+0530")) {
                        date = date!!.replace("+0530", "").trim()
                    }
                    // Converts a date like "2024-03-05 14:07:09" to "2024-3-05 14:07:09" before
                    // building the relative time.
                    val finalDate = Utility.convertParseDate(date!!.trim(),"yyyy-MM-dd HH:mm:ss","yyyy-M-dd HH:mm:ss")
                    Log.e(TAG, "updateTimeStamp : $date")
                    Log.e(TAG, "convertedDate : $finalDate")
                    // If conversion yields null or empty, tvDate shows the stripped raw date
                    // string instead of a relative time.
                    if (finalDate!= null && finalDate.isNotEmpty()){
                        val timeAgo = Utility.getTimesAgoDate(finalDate)
                        date =  timeAgo.toString()
                    }
                    Log.e(TAG, "timesAgo : $date")

                    stockView.ongoingBinding.tvDate.text = date
                    stockView.ongoingBinding.tvDate.visible()
                }else{
                    stockView.ongoingBinding.tvDate.gone()
                }
                // Glide loads the image only when the URL string is non-empty; otherwise the image
                // view is hidden.
                if (results.relatedImage!= null && results.relatedImage!!.isNotEmpty()) {
                    stockView.ongoingBinding.ivNews.visible()
                    Glide.with(context).load(results.relatedImage).into(stockView.ongoingBinding.ivNews)
                }else{
                    stockView.ongoingBinding.ivNews.gone()
                }
                // position is captured at bind time. After inserts or removals without a rebind, the
                // click can report a stale index.
                stockView.ongoingBinding.cvBusinessNews.setOnClickListener {
                    onNewsOptionClickListener.onNewsOption(onNewsList, position)
                }
            }
            // The footer row only shows its progress bar; it has no data binding.
            LOADING -> {
                val vh = holder as LoadingViewHolder
                vh.itemProgressBinding.loadMoreProgress.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return  onNewsList.size
    }
    /**
     * Example: with 5 items and isLoadingAdded true, position 4 is LOADING and positions 0 to 3
     * are ITEM.
     */
    override fun getItemViewType(position: Int): Int {
         return if (position ==onNewsList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    class onNewsViewHolder(var ongoingBinding: RvDashNewsBinding) :
        RecyclerView.ViewHolder(ongoingBinding!!.getRoot())

    class LoadingViewHolder(var itemProgressBinding: ItemProgressBinding) : RecyclerView.ViewHolder(itemProgressBinding.root)


    interface OnNewsOptionClickListener {
        fun onNewsOption(data: List<NewsResModel.NewsDataModel>, position: Int)
    }


    /**
     * The flag is set before adding so the inserted placeholder binds as LOADING once its insert
     * notification arrives.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(NewsResModel.NewsDataModel() )
    }

    /**
     * This assumes the last element is the placeholder from addLoadingFooter; on an empty list,
     * position is -1 and getItem throws.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = onNewsList.size - 1
        if (getItem(position) != null) {
            (onNewsList as MutableList<NewsResModel.NewsDataModel>).removeAt(position)
            notifyItemRemoved(position)
        }
    }
    /**
     * Each append notifies only the new last index, so existing rows are not rebound.
     */
    fun add(newsModel: NewsResModel.NewsDataModel) {
        (onNewsList as MutableList).add(newsModel)
        notifyItemInserted(onNewsList.size - 1)
    }
    /**
     * Appends one by one, sending one insert notification per item; if a footer is present, new
     * items land after it.
     */
    fun addAll(newsResults: List<NewsResModel.NewsDataModel>) {
        for (result in newsResults) {
            add(result)
        }
    }

    private fun getItem(position: Int): NewsResModel.NewsDataModel {
        return onNewsList[position]
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val LOADING = 0
        private const val ITEM = 1
    }
}
