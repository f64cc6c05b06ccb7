/*
 * Lists MarketTypeModel entries as tappable rows, each showing its label parsed as HTML.
 * onCreateViewHolder inflates an RvMarketsTypeBinding per holder, and onBindViewHolder writes the
 * label for a position and sets the tap handler. MarketClickListener receives the full list
 * together with the tapped index, so the caller looks the entry up itself. Unlike the other row
 * adapters in this package, binding sets no background colour.
 */
package com.dalrotra.nysescreener.signal.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvMarketsTypeBinding
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class MarketsTypeAdapter(private var mContext: Context, private var dataList: List<MarketTypeModel>, private var marketClickListener: MarketClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = MarketsTypeAdapter::class.java.name
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowItem = RvMarketsTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return  AppNewsHolder(rowItem)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var viewHolder : AppNewsHolder = holder as AppNewsHolder
        var data: MarketTypeModel? = this.dataList[position]

        // The lambda captures the position from this bind; a holder rebound to another row gets a
        // new listener that replaces this one.
        viewHolder.viewBinding.idRlMarket.setOnClickListener(View.OnClickListener {
            this.marketClickListener.onDataOption(this.dataList, position)
        })

        // Null and empty labels both take the else branch, which calls gone() on the title, so a
        // recycled row shows no leftover text.
        if (data?.label != null && data.label!!.isNotEmpty()) {
            viewHolder.viewBinding.idTvTitle.text = Html.fromHtml(data.label, 0)
            viewHolder.viewBinding.idTvTitle.visible()
        }else{
            viewHolder.viewBinding.idTvTitle.gone()
        }
    }

    class AppNewsHolder(var viewBinding: RvMarketsTypeBinding):
        RecyclerView.ViewHolder(viewBinding.root)

    interface MarketClickListener {
        fun onDataOption(data: List<MarketTypeModel>, position: Int)
    }
}
