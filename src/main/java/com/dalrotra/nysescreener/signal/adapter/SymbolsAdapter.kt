/*
 * Shows a list of plain strings as alternately coloured rows, rendering each through Html.fromHtml
 * and reporting taps to a SymbolsListener. The adapter holds the caller's mutable list by
 * reference, not a copy. Changes the caller makes therefore appear once it tells the adapter to
 * refresh, and getItemCount always reflects the list's current size.
 */
package com.dalrotra.nysescreener.signal.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvSymbolsBinding
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class SymbolsAdapter(
    private var mContext: Context,
    private var appList: MutableList<String>,
    private var symbolsListener: SymbolsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = SymbolsAdapter::class.java.name
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowItem = RvSymbolsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return  AppNewsHolder(rowItem)
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var viewHolder : AppNewsHolder = holder as AppNewsHolder
        var data: String? = this.appList[position]

        // Row colour alternates by parity: position 0 uses bg_color_one, position 1 uses
        // bg_color_two, and so on.
        val backgroundColor = if (position % 2 == 0)  lightCyan else lightCream
        viewHolder.viewBinding.idRlResults.setBackgroundColor(backgroundColor)


        // On tap, the string captured at bind time is written back into its slot, and the listener
        // then gets the whole list with the bound position.
        viewHolder.viewBinding.idRlResults.setOnClickListener(View.OnClickListener {
            appList.set(position, data!!)

            symbolsListener.onSymbolData(appList, position)
        })

        // Null or empty strings hide the result text instead of showing a blank row.
        if (data != null && data.isNotEmpty()) {
            viewHolder.viewBinding.idTvResultInfo.text = Html.fromHtml(data, 0)
            viewHolder.viewBinding.idTvResultInfo.visible()
        }else{
            viewHolder.viewBinding.idTvResultInfo.gone()
        }
    }

    class AppNewsHolder(var viewBinding: RvSymbolsBinding) : RecyclerView.ViewHolder(viewBinding.root)

    interface SymbolsListener {
        fun onSymbolData(data: List<String>, position: Int)
    }
}
