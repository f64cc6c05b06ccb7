/*
 * Shows recent IPOs in a RecyclerView, filling each row's name, return, closing price and opening
 * price from an IpoData entry as HTML-parsed text. The return text is colored by its sign, and a
 * zero return is shown in black. Row backgrounds alternate between two colors by position parity.
 * A tap on a row passes the full list and that row's position to the LastIpoListener.
 */
package com.dalrotra.nysescreener.usIpo.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvLastIpoBinding
import com.dalrotra.nysescreener.usIpo.model.IpoData
import com.dalrotra.nysescreener.utils.visible

class LastIpoAdapter(
    private var mContext: Context,
    private var dataList: List<IpoData>,
    private var lastIpoListener: LastIpoListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = LastIpoAdapter::class.java.name
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    /**
     * Red, green and black are used only to color the return text.
     */
    private val red = mContext.getColor(R.color.piRed)
    private val green = mContext.getColor(R.color.greenPrice)
    private val black = mContext.getColor(R.color.BrandBlack)
    private val lightCream = mContext.getColor(R.color.bg_color_two)

    class AppNewsHolder(var viewBinding: RvLastIpoBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    interface LastIpoListener {
        fun onDataOption(data: List<IpoData>, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppNewsHolder(
            RvLastIpoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appHolder = holder as AppNewsHolder
        val data = dataList[position]
        //BackgroundColor
        appHolder.viewBinding.idllLastIpo.setBackgroundColor(
            if (position % 2 == 0) lightCyan else lightCream
        )
        //on Click Listener.
        appHolder.viewBinding.idllLastIpo.setOnClickListener {
            // The position is the one captured at bind time, and the listener indexes the list it
            // receives.
            lastIpoListener.onDataOption(dataList, position)
        }
        //Name
        val name = data.name
        if (name != null && name.isNotEmpty()) {
            appHolder.viewBinding.idTvName.text = Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY)
            appHolder.viewBinding.idTvName.visible()
        }
        //Return
        val ret = data.returnValue
        // A null or empty return leaves the view's text, color and visibility as they were.
        if (ret != null && ret.isNotEmpty()) {
            // The return value is shown in the view bound as idTvDate.
            appHolder.viewBinding.idTvDate.text = Html.fromHtml(ret, Html.FROM_HTML_MODE_LEGACY)

            // The sign is checked first and the zero test overrides it. "-3.20%" is red, "5.10%"
            // green, and "0.00%" or "-0.00%" black.
            var retColor = if (ret.startsWith("-")) red else green
            retColor = if (ret.contains("0.00")) black else retColor

            appHolder.viewBinding.idTvDate.setTextColor(retColor)
            appHolder.viewBinding.idTvDate.visible()
        }
        //Closing price
        val cPrice = data.cPrice
        // Unlike name and return, the price views get no visible() call, so their visibility comes
        // from the layout.
        if (cPrice != null && cPrice.isNotEmpty()) {
            appHolder.viewBinding.idTvCPrice.text =
                Html.fromHtml(cPrice, Html.FROM_HTML_MODE_LEGACY)
        }
        //Opening price
        val oPrice = data.oPrice
        if (oPrice != null && oPrice.isNotEmpty()) {
            appHolder.viewBinding.idTvOPrice.text =
                Html.fromHtml(oPrice, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
