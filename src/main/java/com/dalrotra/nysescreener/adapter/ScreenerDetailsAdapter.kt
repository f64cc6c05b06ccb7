/*
 * Renders stock screener results as cards showing symbol, volume in millions, a colored percent
 * change and a dollar-prefixed closing price. Binding reads every value straight from the
 * ScreenerDataModel at the row's position. Tapping a card hands the whole list and the row's
 * position to StockScreenerClickListener, leaving navigation or detail loading to the caller.
 */
package com.dalrotra.nysescreener.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvScreenerBinding
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.Utility

class ScreenerDetailsAdapter(
    private var context: Context,
    private var homeScreenList:List<StockScreenerResModel.ScreenerDataModel>,
    private var stockScreenerClickListener: StockScreenerClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = ScreenerDetailsAdapter::class.java.name

    /**
     * Keeps the card's binding so each bind can set its views directly.
     */
    class HomeHolder(itemView : RvScreenerBinding) : RecyclerView.ViewHolder(itemView.root){
        var viewBinding = itemView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootV = RvScreenerBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return HomeHolder(rootV)
    }

    override fun getItemCount(): Int {
        return homeScreenList.size
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as HomeHolder)
        val data = homeScreenList[position]

        view.viewBinding.idTvSymbol.text = homeScreenList[position].symbol

        // Volume is divided by one million and rounded by Utility before an M suffix is added, so
        // the figure reads as millions of shares.
        val transferValue = homeScreenList[position].volume.div(1000000)
        val volume = Utility.roundOffDecimal(transferValue)
        view.viewBinding.idTvVol.text = "${volume}M"

        val percent = homeScreenList[position].percent
        // The sign of the percent chooses the color: a negative value is red, while zero and
        // positive values are green. Both branches wrap the number in parentheses followed by a
        // percent sign.
        if (percent < 0) {
            // Each piece is placed in its own font tag that carries the resolved color integer.
            // The string is then parsed as legacy-mode HTML to style the text view.
            val percentTxt = "<font color="+context.getColor(R.color.red)+">(</font><font color="+context.getColor(R.color.red)+">" + homeScreenList[position].percent + "%</font><font color="+context.getColor(R.color.red)+">)</font>"
            view.viewBinding.idTvPricePercent.text = Html.fromHtml(percentTxt,Html.FROM_HTML_MODE_LEGACY)
        } else {
            val percentTxt = "<font color="+context.getColor(R.color.green)+">(</font><font color="+context.getColor(R.color.green)+">" + homeScreenList[position].percent + "%</font><font color="+context.getColor(R.color.green)+">)</font>"
            view.viewBinding.idTvPricePercent.text = Html.fromHtml(percentTxt,Html.FROM_HTML_MODE_LEGACY)
        }

        val stockPrices = homeScreenList[position].close
        // The closing price is shown as is, after a dollar sign, with no rounding applied here.
        view.viewBinding.idTvPrice.text = "$"+stockPrices

        // The listener receives the list this adapter was created with and the position captured
        // at bind time.
        holder.viewBinding.idCvScreener.setOnClickListener {
            stockScreenerClickListener.onStockScreenClick(homeScreenList,position)
        }
    }

    interface StockScreenerClickListener{
        fun onStockScreenClick(data: List<StockScreenerResModel.ScreenerDataModel>, position: Int)
    }
}
