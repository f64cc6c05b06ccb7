/*
 * Displays a mutable list of plain strings as rows, each with an alternating background color and
 * the string rendered as HTML. A tap on a row passes the adapter's list and the tapped position to
 * ResultValueListener; the receiver gets the very list instance backing this adapter.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvResultsValueBinding
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class ResultValueListAdapter(
    private var mContext: Context,
    private var appList:MutableList<String>,
    private var resultValueListener: ResultValueListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = ResultValueListAdapter::class.java.name

    /**
     * Wraps the row binding so its views can be reached directly when a position is bound.
     */
    class AppNewsHolder(itemView : RvResultsValueBinding) : RecyclerView.ViewHolder(itemView.root){
        var viewBinding = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootV = RvResultsValueBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return AppNewsHolder(rootV)
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    /**
     * The two background colors are read from resources once, when the adapter is constructed.
     */
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as AppNewsHolder)
        val data = appList[position]

        // Even positions take the first color and odd positions the second; for example, row 3
        // gets the second color.
        val backgroundColor = if (position % 2 == 0) lightCyan else lightCream
        view.viewBinding.idRlResults.setBackgroundColor(backgroundColor)

        // The listener receives the position as it was when this row was bound.
        view.viewBinding.idRlResults.setOnClickListener {
            appList[position] = data
            resultValueListener.onResultValueData(appList, position)
        }

        // Each string is rendered as legacy-mode HTML. An empty string collapses the text view
        // instead of showing a blank line.
        if(data !==null && data.isNotEmpty()){
            view.viewBinding.idTvResultInfo.text = Html.fromHtml(data,Html.FROM_HTML_MODE_LEGACY)
            view.viewBinding.idTvResultInfo.visible()
        }else{
            view.viewBinding.idTvResultInfo.gone()
        }

    }

    interface ResultValueListener {
        fun onResultValueData(data:MutableList<String>, position:Int)
    }
}
