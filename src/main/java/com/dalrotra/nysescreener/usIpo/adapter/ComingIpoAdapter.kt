/*
 * Fills a RecyclerView with one row per IpoData entry, inflating an RvComingIpoBinding for each
 * holder and showing the date, name and price range as HTML-parsed text. Row backgrounds alternate
 * between two colors that are read once from the context when the adapter is built. Clicks are not
 * handled here: they go to the ComingIpoListener the caller supplies.
 */
package com.dalrotra.nysescreener.usIpo.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvComingIpoBinding
import com.dalrotra.nysescreener.usIpo.model.IpoData
import com.dalrotra.nysescreener.utils.visible

/**
 * Binds upcoming IPO rows from a fixed list; a tap on a row hands the list and its position to the listener.
 */
class ComingIpoAdapter(
    private var mContext: Context,
    private var dataList: List<IpoData>,
    private var comingIpoListener: ComingIpoListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = ComingIpoAdapter::class.java.name
    /**
     * Both colors are read once here, so binding a row never looks up a resource.
     */
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)

    class AppNewsHolder(var viewBinding: RvComingIpoBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    interface ComingIpoListener {
        fun onDataOption(data: List<IpoData>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppNewsHolder(
            RvComingIpoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appHolder = holder as AppNewsHolder
        val data = dataList[position]

        // Even positions get lightCyan and odd ones lightCream, so rows 0, 1 and 2 are cyan, cream
        // and cyan.
        appHolder.viewBinding.idllComingIpo.setBackgroundColor(
            if (position % 2 == 0) lightCyan else lightCream
        )
        //on Click Listener.
        appHolder.viewBinding.idllComingIpo.setOnClickListener {
            // The position is the one captured when this row was bound, and the listener gets the
            // whole list to index itself.
            comingIpoListener.onDataOption(dataList, position)
        }
        //Date
        val date = data.date
        // A null or empty date skips both the text and the visible() call, so the view keeps
        // whatever text and visibility it already had.
        if (date != null && date.isNotEmpty()) {
            appHolder.viewBinding.idTvDate.text = Html.fromHtml(date, Html.FROM_HTML_MODE_LEGACY)
            appHolder.viewBinding.idTvDate.visible()
        }
        //Name
        val name = data.name
        if (name != null && name.isNotEmpty()) {
            appHolder.viewBinding.idTvName.text = Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY)
            appHolder.viewBinding.idTvName.visible()
        }
        //Range
        val range = "${data.low}-${data.high}"
        if (range.isNotEmpty()) {
            appHolder.viewBinding.idTvRange.text =
                Html.fromHtml(range, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
