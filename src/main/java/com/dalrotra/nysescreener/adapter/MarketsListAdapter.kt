/*
 * Shows CriteriaResModel market entries as rows with alternating backgrounds and an HTML label,
 * and marks one selected row. The selection lives in each item's isSelected flag inside appList,
 * which the adapter changes in place. A tap clears every flag, sets the tapped one and rebinds all
 * rows. It then passes the list and the index to the MarketClickListener. getSelectedMarkets reads
 * the same flags to return the chosen entry.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvMarketsBinding
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class MarketsListAdapter constructor(
    private var mContext: Context,
    private var appList: MutableList<CriteriaResModel.MarketsDataModel>,
    private var marketClickListener: MarketClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = MarketsListAdapter::class.java.name
    /**
     * Both colors are read once from the context when the adapter is built; even positions get the
     * first and odd positions the second.
     */
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)
    class AppNewsHolder(var viewBinding: RvMarketsBinding) : RecyclerView.ViewHolder(viewBinding.root)

    interface MarketClickListener {
        fun onAppOption(data: List<CriteriaResModel.MarketsDataModel>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binder = RvMarketsBinding.inflate(inflater, parent, false)
        return AppNewsHolder(binder)
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AppNewsHolder
        val itemRes = appList[position]
        // Each bind overwrites the item's id with its current index as text; for example, position
        // 3 gives "3".
        itemRes.id =position.toString()
        val bgColor = if (position % 2 == 0) lightCyan else lightCream
        viewHolder.viewBinding.idRlMarket.setBackgroundColor(bgColor)
        viewHolder.viewBinding.idRlMarket.setOnClickListener {
            // Every flag is cleared first, including the tapped item's own. The toggle below then
            // always turns the tapped item on, so tapping a selected row keeps it selected.
            for (item in appList) {
                item.isSelected = false
            }
            itemRes.isSelected = !itemRes.isSelected
            appList[position] = itemRes
            notifyDataSetChanged()
            marketClickListener.onAppOption(appList, position)
        }
        if (itemRes.isSelected) {
            viewHolder.viewBinding.idIvSelection.visibility = View.VISIBLE
        } else {
            viewHolder.viewBinding.idIvSelection.visibility = View.GONE
        }

        if (itemRes.label != null && itemRes.label!!.isNotEmpty()) {
            // FROM_HTML_MODE_LEGACY renders the label's HTML tags as styled text, while a null or
            // empty label hides the title view.
            viewHolder.viewBinding.idTvTitle.text = Html.fromHtml(itemRes.label, Html.FROM_HTML_MODE_LEGACY)
            viewHolder.viewBinding.idTvTitle.visible()
        } else {
            viewHolder.viewBinding.idTvTitle.gone()
        }
    }
    /**
     * Returns the first item whose flag is set, or null when no flag is set.
     */
    fun getSelectedMarkets(): CriteriaResModel.MarketsDataModel? {
        return appList.find { it.isSelected }
    }
}
