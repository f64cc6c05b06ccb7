/*
 * Binds dividend entries to rows of the splits layout. Each row shows the entry's date in the
 * device locale's medium date style and its cash value after "$ ". Row backgrounds alternate
 * between two colors by position.
 */
package com.dalrotra.nysescreener.stockDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvSplitsBinding
import com.dalrotra.nysescreener.stockDetail.model.Dividends
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class OnDividendAdapter(
    private val mContext: Context,
    private val dataList: MutableList<Dividends>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "OnDividendAdapter"
    /**
     * Both colors are resolved once when the adapter is built, not on every bind.
     */
    private val lightCyan: Int = mContext.getColor(R.color.bg_color_one)
    private val lightCream: Int = mContext.getColor(R.color.bg_color_two)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RvSplitsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnDividendHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OnDividendHolder
        val options = dataList[position]
        // With a null date, no Date is built and the date text is set to an empty string.
        val date: Date? = if (options.date != null) {
            Date(options.date!!)
        } else null
        // The format follows Locale.getDefault(), so the same date reads differently on devices
        // with different locales.
        val simpleDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        holder.ongoingBinding.idTvDate.text = if (date != null) simpleDateFormat.format(date) else ""
        holder.ongoingBinding.idTvValue.text = "$ ${options.cash}"

        //#setting up color
        val bgColor = if (position % 2 == 0) lightCyan else lightCream
        // The background is set on every bind because a recycled holder keeps the previous row's
        // color; position 4 gets lightCyan and position 3 gets lightCream.
        holder.ongoingBinding.idllSplits.setBackgroundColor(bgColor)

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class OnDividendHolder(var ongoingBinding: RvSplitsBinding) :
        RecyclerView.ViewHolder(ongoingBinding.getRoot())
}
