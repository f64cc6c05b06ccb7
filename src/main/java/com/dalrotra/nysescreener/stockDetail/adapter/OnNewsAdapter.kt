/*
 * Shows news items as tappable cards in a RecyclerView, with one RvNewsBinding row for each
 * NewsData entry. onBindViewHolder fills in the title, the source and a relative publication time,
 * and hides each view whose field is null or empty. It also wires the card click to the listener
 * given in the constructor, which receives the whole backing list together with the tapped
 * position.
 */
package com.dalrotra.nysescreener.stockDetail.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrotra.nysescreener.databinding.RvNewsBinding
import com.dalrotra.nysescreener.stockDetail.model.NewsData
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class OnNewsAdapter(
    private val context : Context,
    private val newsDataList: MutableList<NewsData>,
    private var onNewsOptionClickListener: OnNewsOptionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "OnNewsAdapter"

    class onNewsViewHolder(var ongoingBinding: RvNewsBinding) :
        RecyclerView.ViewHolder(ongoingBinding.root)

    /**
     * Receives the full list and the tapped card's index rather than a single item.
     */
    interface OnNewsOptionClickListener{
        fun onNewsOption(data : MutableList<NewsData>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RvNewsBinding.inflate(
            (LayoutInflater.from(parent.context)), parent, false
        )
        return onNewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ongoingHolder = holder as onNewsViewHolder

        with(newsDataList[position]!!) {
            with(ongoingHolder.ongoingBinding) {
                // Each field sets its visibility in both branches because holders are recycled, so
                // a row reusing a view that was hidden for an earlier item shows it again when its
                // own data is present.
                if (title!=null && title!!.isNotEmpty()){
                    tvData.text = Html.fromHtml(newsDataList[position].title,Html.FROM_HTML_MODE_LEGACY)
                    tvData.visible()
                }
                else{
                    tvData.gone()
                }

                if (source!= null && source!!.isNotEmpty()){
                    idTvAuthor.text = "Source: " + newsDataList[position].source
                    idTvAuthor.visible()
                }
                else{
                    idTvAuthor.gone()
                }

                if (!pubDate.isNullOrEmpty()){
                    // Falls back to the raw publication date when it can't be parsed
                    var timesAgo = pubDate
                    // Parses a pubDate made of a day name, day, month name, year, time and zone
                    // offset into a year-month-day time string, which is the form passed to
                    // Utility.getTimesAgoDate.
                    val curDate = Utility.convertParseDate(pubDate!!.trim(), "EEE, dd MMM yyyy HH:mm:ss Z", "yyyy-M-dd HH:mm:ss")
                    if (!curDate.isNullOrEmpty()){
                        timesAgo = Utility.getTimesAgoDate(curDate).toString()
                    }
                    Utility.showLogError(TAG, "timesAgo : $timesAgo")
                    tvDate.text = timesAgo
                    tvDate.visible()
                }
                else{
                    tvDate.gone()
                }
                // The lambda captures the position at bind time, so the listener receives the
                // index this row had when it was last bound.
                cvBusinessNews.setOnClickListener {
                    onNewsOptionClickListener.onNewsOption(newsDataList,position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return newsDataList.size
    }
}
