/*
 * Shows ResultCriteriaDataModel items as rows with alternating background colors and an
 * HTML-rendered title. A tap on a row forwards the adapter's own mutable list and the tapped
 * position to ResultClickListener, so the receiver works with the same list instance the adapter
 * displays.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvResultsBinding
import com.dalrotra.nysescreener.responseBean.ResultCriteriaDataModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class ResultListAdapter(
    private var mContext: Context,
    private var appList:MutableList<ResultCriteriaDataModel>,
    private var resultClickListener: ResultClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = ResultListAdapter::class.java.name

    /**
     * Caches the row binding so that binding a position only needs property access.
     */
    class AppNewsHolder(itemView : RvResultsBinding) : RecyclerView.ViewHolder(itemView.root){
        var viewBinding = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootV = RvResultsBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return AppNewsHolder(rootV)
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    /**
     * The two row colors are resolved once, when the adapter is created, rather than on every
     * bind.
     */
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as AppNewsHolder)
        val data = appList[position]

        // Rows alternate by index: position 0 gets the first color, 1 the second, 2 the first
        // again, and so on.
        val backgroundColor = if (position % 2 == 0) lightCyan else lightCream
        view.viewBinding.idRlResults.setBackgroundColor(backgroundColor)

        // The click handler uses the position captured at bind time, and the list reference it
        // passes is the one this adapter reads from.
        view.viewBinding.idRlResults.setOnClickListener {
            appList[position] = data
            resultClickListener.onResultData(appList, position)
        }

        // The title is parsed as legacy-mode HTML, so markup in it is styled. A null or empty
        // title hides the text view entirely.
        if(data.title !==null && data.title!!.isNotEmpty()){
            view.viewBinding.idTvResultInfo.text = Html.fromHtml(data.title,Html.FROM_HTML_MODE_LEGACY)
            view.viewBinding.idTvResultInfo.visible()
        }else{
            view.viewBinding.idTvResultInfo.gone()
        }

    }

    interface ResultClickListener {
        fun onResultData(data:MutableList<ResultCriteriaDataModel>, position:Int)
    }
}
