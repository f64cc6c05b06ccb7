/*
 * Shows a list of Bear items as RecyclerView rows, each displaying the item's name parsed as HTML
 * over an alternating background colour. onCreateViewHolder inflates one row binding per holder
 * and onBindViewHolder fills it for a position. A tap on the row is handed to the
 * BearishEventListener along with the whole list and the tapped index. The list is kept by
 * reference, so getItemCount reports its size at the time of each call.
 */
package com.dalrotra.nysescreener.signal.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvBullishBearishIndicatorBinding
import com.dalrotra.nysescreener.signal.model.Bear
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class BearishAdapter(
    private var mContext: Context,
    private var dataList: List<Bear>,
    private var bearishEventListener: BearishEventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = BearishAdapter::class.java.name
    /**
     * Both colours are resolved from the context once, at construction, so each bind only chooses
     * between two stored ints.
     */
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowItem = RvBullishBearishIndicatorBinding.inflate(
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
        var data: Bear? = this.dataList[position]

        // Parity picks the colour: position 3 gives 3 % 2 = 1, so that row gets lightCream, while
        // position 4 gets lightCyan.
        val backgroundColor = if (position % 2 == 0)  lightCyan else lightCream
        viewHolder.viewBinding.idRlMarket.setBackgroundColor(backgroundColor)


        viewHolder.viewBinding.idRlMarket.setOnClickListener(View.OnClickListener {
            this.bearishEventListener.onDataOption(this.dataList, position)
        })

        if (data?.name != null && data.name!!.isNotEmpty()) {
            viewHolder.viewBinding.idTvTitle.text = Html.fromHtml(data.name, 0)
            viewHolder.viewBinding.idTvTitle.visible()
        }else{
            viewHolder.viewBinding.idTvTitle.gone()
        }
    }

    class AppNewsHolder(var viewBinding: RvBullishBearishIndicatorBinding):
        RecyclerView.ViewHolder(viewBinding.root)

    interface BearishEventListener {
        fun onDataOption(data: List<Bear>, position: Int)
    }
}
