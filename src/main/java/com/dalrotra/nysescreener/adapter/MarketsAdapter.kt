/*
 * Binds MasterDataModel entries to market cards showing a background image, the name, a symbol
 * count and the daily percent gain. Taps go to a MasterClickListener with the list and the index.
 * Glide loads the image from the entry's url, and the card falls back to the launcher icon when
 * there is no url. The daily gain also picks the text color: below zero is red, and zero or above
 * is green.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvMarketBinding
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.utils.Utility

class MarketsAdapter constructor(
    private var context: Context,
    private var masterDataList: List<MasterResModel.MasterDataModel>,
    private var masterClickListener: MasterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = MarketsAdapter::class.java.name

    class HomeHolder(var viewBinding: RvMarketBinding) : RecyclerView.ViewHolder(viewBinding.root)

    interface MasterClickListener {
        fun onMasterClick(data: List<MasterResModel.MasterDataModel>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binder = RvMarketBinding.inflate(inflater, parent, false)
        return HomeHolder(binder)
    }

    override fun getItemCount(): Int {
        return masterDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HomeHolder
        val model = masterDataList[position]
        // The image loads only when a non-empty url exists; otherwise the holder's image is
        // cleared to the placeholder.
        if(model.backgroundImage!=null&&model.backgroundImage!!.imageModel?.url!=null&&model.backgroundImage!!.imageModel?.url!!.isNotEmpty()) {
            // The placeholder shows while the image loads, and the new request takes the place of
            // any earlier request on this reused ImageView.
            Glide.with(context).load(model.backgroundImage!!.imageModel?.url)
                .placeholder(R.mipmap.ic_launcher_round).into(viewHolder.viewBinding.idIvImage)
        } else {
            // Clearing cancels any pending load for this reused view before the icon is set, so an
            // image from an earlier row cannot arrive later and cover it.
            Glide.with(context).clear(viewHolder.viewBinding.idIvImage)
            viewHolder.viewBinding.idIvImage.setImageResource(R.mipmap.ic_launcher_round)
        }
        viewHolder.viewBinding.idTvTitle.text = model.name
        // For example, a symbolCount of 12 shows as "12 Symbols".
        viewHolder.viewBinding.idTvSymbols.text = model.symbolCount.toString() + " Symbols"
        viewHolder.viewBinding.idTvPercent.text = Utility.roundOffDecimal(model.dailyPercentGain).toString() + "%"
        // The color test uses the raw dailyPercentGain, not the rounded text shown above it.
        if (model.dailyPercentGain < 0) {
            viewHolder.viewBinding.idTvPercent.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            viewHolder.viewBinding.idTvPercent.setTextColor(ContextCompat.getColor(context, R.color.green))
        }
        viewHolder.viewBinding.idCvMarket.setOnClickListener {
            masterClickListener.onMasterClick(masterDataList, position)
        }

    }
}
