/*
 * Binds option-chain call rows from a StockChainDetailResModel into a RecyclerView table. Every
 * field arrives as a string. Each non-empty field is parsed to Double, rounded with
 * Utility.roundOffDecimal and written to its cell, and a missing field blanks its cell. Change and
 * percent change are coloured red below zero and green otherwise. Mid and percent change are
 * derived from other fields rather than read directly.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvChainDataBinding
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.StockChainDetailResModel

class ChainAdapter(
    private var context: Context,
    private var chainDataList: List<StockChainDetailResModel.CallModel>,
    private var chainClickListener: ChainDataClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG: String = ChainAdapter::class.java.name
    class ChainHolder(var viewBinding: RvChainDataBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RvChainDataBinding.inflate(inflater, parent, false)
        return ChainHolder(binding)
    }

    override fun getItemCount(): Int {
        return chainDataList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast relies on onCreateViewHolder, which only ever creates ChainHolder instances.
        val chainHolder = holder as ChainHolder
        val model: StockChainDetailResModel.CallModel = chainDataList[position]

        // Last defaults to 0.0 when missing, so the last-price cell always shows a value while
        // other cells are emptied when their field is missing.
        var last = 0.0
        if (model.last != null && model.last.isNotEmpty()) {
            last = model.last.toDouble()
        }
        if (model.strike != null && model.strike.isNotEmpty()) {
            val strike = Utility.roundOffDecimal(model.strike.toDouble())
            chainHolder.viewBinding.idTvStrike.text = strike.toString()!!
        } else chainHolder.viewBinding.idTvStrike.text = ""

        if (model.change != null && model.change.isNotEmpty()) {
            // Only a negative change is red, so a change of exactly 0 is coloured green.
            if (model.change.toDouble() < 0){
                chainHolder.viewBinding.idTvChange.setTextColor(ContextCompat.getColor(context, R.color.red))
            }else
                chainHolder.viewBinding.idTvChange.setTextColor(ContextCompat.getColor(context, R.color.green))
            val change = Utility.roundOffDecimal(model.change.toDouble())
            chainHolder.viewBinding.idTvChange.text = change.toString()!!
        } else chainHolder.viewBinding.idTvChange.text = ""
        // Rounding happens here on the already defaulted value, so a row without a last price
        // shows the rounded form of 0.0.
        val lastPrice = Utility.roundOffDecimal(last)
        chainHolder.viewBinding.idTvLast.text = lastPrice.toString()
        // Volume goes through the same decimal rounding as the prices, so it is shown as a Double
        // string such as "120.0" rather than as a whole number.
        if (model.volume != null && model.volume.isNotEmpty()) {
            val vol = Utility.roundOffDecimal(model.volume.toDouble())
            chainHolder.viewBinding.idTvVol.text = vol.toString()
        } else chainHolder.viewBinding.idTvVol.text = ""
        if (model.bid != null && model.bid.isNotEmpty()) {
            val bid = Utility.roundOffDecimal(model.bid.toDouble())
            chainHolder.viewBinding.ivTvBid.text = bid.toString()
        } else chainHolder.viewBinding.ivTvBid.text = ""
        if (model.ask != null && model.ask.isNotEmpty()) {
            val ask = Utility.roundOffDecimal(model.ask.toDouble())
            chainHolder.viewBinding.idTvAsk.text = ask.toString()
        } else chainHolder.viewBinding.idTvAsk.text = ""
        // Mid is the mean of bid and ask; for bid 1.0, ask 1.6 it gives 1.3.
        if (model.bid != null && model.bid.isNotEmpty() && model.ask != null && model.ask.isNotEmpty()) {
            // Bid and ask are parsed again here rather than reused from above, and the sum is
            // halved before rounding, not after.
            val mid = Utility.roundOffDecimal((model.bid.toDouble() + model.ask.toDouble()) / 2)
            chainHolder.viewBinding.idTvMid.text = mid.toString()
        } else chainHolder.viewBinding.idTvMid.text = ""

        // The exact string "0" and a missing or zero last (which would divide by zero) show no
        // percent change.
        if (model.change != null && model.change.isNotEmpty() && model.change != "0" && last != 0.0) {
            // Percent change is the change relative to the last price. Change 0.5 with last 2.0
            // gives 0.5 * 100 / 2.0 = 25.0, shown green. Change -0.5 gives -25.0, shown red.
            val optionChange = (model.change.toDouble() * 100) / last
            if (optionChange < 0){
                chainHolder.viewBinding.idTvChangeVol.setTextColor(ContextCompat.getColor(context, R.color.red))
            }else
                chainHolder.viewBinding.idTvChangeVol.setTextColor(ContextCompat.getColor(context, R.color.green))
            val volChange = Utility.roundOffDecimal(optionChange)
            chainHolder.viewBinding.idTvChangeVol.text = volChange.toString()
        } else chainHolder.viewBinding.idTvChangeVol.text = ""
    }

    /**
     * Implementers receive the adapter's list and a row position, the same shape as the listeners
     * of the other adapters.
     */
    public interface ChainDataClickListener {
        fun onChainOption(data: List<StockChainDetailResModel.CallModel>, position: Int)
    }
}
