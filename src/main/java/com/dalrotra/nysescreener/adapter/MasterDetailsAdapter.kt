package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvMasterDataBinding
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.utils.Utility

class MasterDetailsAdapter constructor(
    private var context: Context,
    private var homeScreenList: List<MasterResModel.PositionDataModel>,
    private var masterClickListener: MasterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = MasterDetailsAdapter::class.java.name

    class HomeHolder(var viewBinding: RvMasterDataBinding) : RecyclerView.ViewHolder(viewBinding.root)

    interface MasterClickListener {
        fun onMasterClick(data: List<MasterResModel.PositionDataModel>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binder = RvMasterDataBinding.inflate(inflater, parent, false)
        return HomeHolder(binder)
    }

    override fun getItemCount(): Int {
        return homeScreenList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HomeHolder
        val model = homeScreenList[position]
        viewHolder.viewBinding.idTvSymbol.text = homeScreenList[position].symbol.toString()
        // Only the first lot is read; a null or empty lots list gives null.
        val lot = homeScreenList[position].lots?.firstOrNull()
        // The volume text is emptied when there is no quantity, so a recycled holder does not keep
        // the previous row's volume.
        if (lot != null && lot.quantity != null && lot.quantity!!.isNotEmpty()) {
            val vol = lot.quantity!!.toDouble()
            // For example, a quantity of "150" parses to 150.0 before it is rounded for display.
            viewHolder.viewBinding.idTvVol.text = Utility.roundOffDecimal(vol).toString()
        } else viewHolder.viewBinding.idTvVol.text = ""

        // Same rule as the quantity: a missing or empty price empties the text.
        if (lot != null && lot.price != null && lot.price!!.isNotEmpty()) {
            val buyPrice = lot.price!!.toDouble()
            viewHolder.viewBinding.idTvPricePercent.text = Utility.roundOffDecimal(buyPrice).toString()
            // The sign test uses the parsed value before rounding, and a price of exactly zero
            // counts as green.
            if (buyPrice < 0) {
                viewHolder.viewBinding.idTvPricePercent.setTextColor(ContextCompat.getColor(context, R.color.red))
            } else {
                viewHolder.viewBinding.idTvPricePercent.setTextColor(ContextCompat.getColor(context, R.color.green))
            }
        } else viewHolder.viewBinding.idTvPricePercent.text = ""

        // The listener is set on the row container at every bind, so each recycled row reports the
        // index it currently shows.
        viewHolder.viewBinding.llNewsData.setOnClickListener {
            masterClickListener.onMasterClick(homeScreenList, position)
        }
    }
}
