/*
 * Shows a paged list of news items with an optional progress row at the end. Callers supply data
 * through setOnNewsList, add or addAll. addLoadingFooter appends an empty DataModel placeholder
 * and raises isLoadingAdded, so getItemViewType reports the last index as LOADING.
 * removeLoadingFooter clears the flag and drops the last element. The footer has to be removed
 * before the next page is appended, because while the flag is set whatever sits last is treated as
 * the footer. News rows show a breaking badge, an HTML title, the source and a relative time, and
 * a tap passes the whole list and the row index to the listener.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.databinding.ItemProgressBinding
import com.dalrotra.nysescreener.databinding.RvOptionNewsBinding
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.NewsTickerResModel

class OptionNewsAdapter(
    private val context: Context,
    private var onNewsOptionClickListener: OnNewsOptionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "OptionNewsAdapter"
    private var onNewsList: MutableList<NewsTickerResModel.DataModel> = ArrayList()

    /**
     * Swaps the list reference without a notify call, so RecyclerView shows the new contents only
     * after the caller notifies or a later layout pass.
     */
    fun setOnNewsList(onNewsList: MutableList<NewsTickerResModel.DataModel>) {
        this.onNewsList = onNewsList
    }

    interface OnNewsOptionClickListener {
        fun onNewsOption(data: List<NewsTickerResModel.DataModel>, position: Int)
    }

    /**
     * LOADING gets the progress layout, while ITEM and any other type value get the news row
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            ITEM -> {
                val viewItemData: RvOptionNewsBinding = RvOptionNewsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = onNewsViewHolder(viewItemData)
            }

            LOADING -> {
                val itemProgressBinding: ItemProgressBinding = ItemProgressBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = LoadingViewHolder(itemProgressBinding)
            }

            else -> {
                val viewItemData: RvOptionNewsBinding = RvOptionNewsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = onNewsViewHolder(viewItemData)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the same view type that onCreateViewHolder used, so each cast matches the
        // holder type that was created.
        when (getItemViewType(position)) {
            ITEM -> {
                val viewHolder = holder as onNewsViewHolder
                val dataModel: NewsTickerResModel.DataModel = onNewsList.get(position)
                if (dataModel.isBreaking) {
                    viewHolder.ongoingBinding.idTvBreaking.visible()
                } else {
                    viewHolder.ongoingBinding.idTvBreaking.gone()
                }
                val titleCaption: String? = dataModel.title
                if (titleCaption != null && titleCaption.length > 0) {
                    viewHolder.ongoingBinding.tvData.text = Html.fromHtml(titleCaption, 0)
                    viewHolder.ongoingBinding.tvData.visible()
                } else {
                    viewHolder.ongoingBinding.tvData.gone()
                }
                var pubDate: String? = dataModel.date
                val provider: String? = dataModel.provider
                if (provider != null && provider.length > 0) {
                    viewHolder.ongoingBinding.idTvAuthor
                        .setText("Source: " + dataModel.provider)
                    viewHolder.ongoingBinding.idTvAuthor.visible()
                } else {
                    viewHolder.ongoingBinding.idTvAuthor.gone()
                }
                if (pubDate != null && pubDate.length > 0) {
                    // Drop the "+0530" offset so the date fits the parse pattern
                    if (pubDate.contains("+0530")) {
                        pubDate = pubDate.replace("+0530", "").trim()
                    }

                    // Utility.convertParseDate gets the trimmed date and two patterns; a null or
                    // empty result makes the row show the raw pubDate instead of a relative time.
                    val convertedDate = Utility.convertParseDate(
                        pubDate.trim(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy-M-dd HH:mm:ss"
                    )

                    Log.e(TAG, "updateTimeStamp : " + pubDate)
                    Log.e(TAG, "convertedDate : " + convertedDate)
                    var timesAgo: String?
                    if (convertedDate != null && convertedDate.length > 0) {
                        // The converted date is handed to Utility.getTimesAgoDate, and its result
                        // is shown as text.
                        timesAgo = Utility.getTimesAgoDate(convertedDate).toString()
                    } else {
                        timesAgo = pubDate
                    }
                    Log.e(TAG, "timesAgo : " + timesAgo)
                    viewHolder.ongoingBinding
                        .tvDate.setText(timesAgo)
                    viewHolder.ongoingBinding.tvDate.visible()
                } else {
                    viewHolder.ongoingBinding.tvDate.gone()
                }
                viewHolder.ongoingBinding.cvBusinessNews.setOnClickListener {
                    // The listener gets the live list and the position captured at bind time.
                    onNewsOptionClickListener
                        .onNewsOption(onNewsList, position)
                }
            }

            LOADING -> {
                val loadingVH: LoadingViewHolder = holder as LoadingViewHolder
                loadingVH.itemProgressBinding.loadMoreProgress.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return onNewsList.size
    }

    /**
     * With the flag set and 5 entries, index 4 is LOADING and indices 0 to 3 are ITEM; with the
     * flag cleared every index is ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((position == onNewsList.size - 1 && isLoadingAdded)) LOADING else ITEM
    }

    class onNewsViewHolder(var ongoingBinding: RvOptionNewsBinding) :
        RecyclerView.ViewHolder(ongoingBinding.root)

    class LoadingViewHolder(var itemProgressBinding: ItemProgressBinding) :
        RecyclerView.ViewHolder(itemProgressBinding.root)

    /**
     * Only addLoadingFooter and removeLoadingFooter change this flag.
     */
    private var isLoadingAdded = false

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder is a real list entry, so getItemCount includes it while the footer is
        // shown.
        add(NewsTickerResModel.DataModel())
    }

    /**
     * Removes whatever element is last, so it relies on the placeholder still being at the end.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position: Int = onNewsList.size - 1
        val result = getItem(position)
        if (result != null) {
            onNewsList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun add(dataModel: NewsTickerResModel.DataModel) {
        onNewsList.add(dataModel)
        // Reports the insertion at the new last index, e.g. a list of 3 grows to 4 and index 3 is
        // notified.
        notifyItemInserted(onNewsList.size - 1)
    }

    /**
     * Adds items one at a time, so every element gets its own notifyItemInserted.
     */
    fun addAll(newsResults: List<NewsTickerResModel.DataModel>) {
        for (result in newsResults) {
            add(result)
        }
    }

    private fun getItem(position: Int): NewsTickerResModel.DataModel? {
        return onNewsList.get(position)
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val LOADING = 0
        private const val ITEM = 1
    }

}
