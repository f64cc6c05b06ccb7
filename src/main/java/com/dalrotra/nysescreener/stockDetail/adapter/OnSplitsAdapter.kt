/*
 * Lists stock split records in a RecyclerView, with each row showing a locale-formatted date and
 * the split ratio. The two row background colours are resolved once from resources when the
 * adapter is built. onBindViewHolder then alternates between them by position to stripe the list.
 */
package com.dalrotra.nysescreener.stockDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvSplitsBinding
import com.dalrotra.nysescreener.stockDetail.model.Splits

import java.text.DateFormat
import java.util.Date
import java.util.Locale

class OnSplitsAdapter(
    private val mContext: Context,
    private val dataList: List<Splits>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "OnSplitsAdapter"
    private val lightCyan = mContext.getColor(R.color.bg_color_one)
    private val lightCream = mContext.getColor(R.color.bg_color_two)
    class OnSplitsHolder(var ongoingBinding: RvSplitsBinding) : RecyclerView.ViewHolder(ongoingBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RvSplitsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OnSplitsHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ongoingHolder = holder as OnSplitsHolder

        with(dataList[position]) {
            with(ongoingHolder.ongoingBinding) {
                // The value is treated as epoch milliseconds, and a null date shows no date.
                val date = date?.let { Date(it) }
                // Uses medium style in the device locale, so the order and wording of day, month
                // and year follow the user's settings.
                val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                idTvDate.text = if (date != null) dateFormat.format(date) else ""
                // The ratio is written against one, so a split value of 4 shows as "4 : 1".
                idTvValue.text = "$split : 1"

                // Even positions use bg_color_one and odd positions use bg_color_two, so rows 0, 1
                // and 2 get one, two, one.
                val backgroundColor = if (position % 2 == 0) lightCyan else lightCream
                idllSplits.setBackgroundColor(backgroundColor)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
