/*
 * Turns a list of Insides records into RecyclerView rows inflated from RvInsidersBinding.
 * onCreateViewHolder inflates a fresh binding for each holder, and onBindViewHolder fills the
 * row's two text views from the record at that position. The transaction line joins date, type,
 * shares and a rounded price, and the person line joins name and title. Both strings go through
 * Html.fromHtml, so any markup inside the fields is rendered rather than shown as literal tags.
 */
package com.dalrotra.nysescreener.stockDetail.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrotra.nysescreener.databinding.RvInsidersBinding
import com.dalrotra.nysescreener.stockDetail.model.Insides
import com.dalrotra.nysescreener.stockDetail.model.NewsData
import com.dalrotra.nysescreener.utils.Utility

class OnInsidersAdapter(
    private val context : Context,
    private val dataList: List<Insides>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "OnInsidersAdapter"

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly without
     * looking them up.
     */
    class OnInsidersHolder(var ongoingBinding: RvInsidersBinding) :
        RecyclerView.ViewHolder(ongoingBinding.root)

    interface OnNewsOptionClickListener{
        fun onNewsOption(data : MutableList<NewsData>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RvInsidersBinding.inflate(
            (LayoutInflater.from(parent.context)), parent, false
        )
        return OnInsidersHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ongoingHolder = holder as OnInsidersHolder

        with(dataList[position]!!) {
            with(ongoingHolder.ongoingBinding) {
                // Each part is appended only when present, with a space before it, so a missing
                // date makes the text start with a space; for example, type Sale and shares 100
                // alone give " Sale 100".
                var description = ""
                if (date!=null && date!!.isNotEmpty()){
                    description = date.toString()
                }
                if (type !=null && type!!.isNotEmpty()){
                    description =  description + " " + type
                }
                if (shares != null){
                    description = description + " " + shares
                }

                if (price != null)
                    // The price is passed through Utility.roundOffDecimal and placed after an "@"
                    // marker.
                    description = description + " @ " + Utility.roundOffDecimal(price!!)

                if (description.isNotEmpty()) {
                    idTvInfo.text = Html.fromHtml(description,Html.FROM_HTML_MODE_LEGACY)
                }

                var info = ""
                // Name and title are joined with a comma, so a missing name leaves the line
                // starting with ", ".
                if (name!=null && name!!.isNotEmpty()){
                    info = name.toString()
                }
                if (title!=null && title!!.isNotEmpty()){
                    info = info + ", " + title
                }

                idTvSourceName.text = Html.fromHtml(info,Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
