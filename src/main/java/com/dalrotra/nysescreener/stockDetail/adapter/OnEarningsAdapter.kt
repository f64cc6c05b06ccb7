/*
 * Binds earnings entries to table rows and treats the entry at position 0 as a header row with a
 * primary background, title-size bold text and white text. The remaining rows alternate between
 * two light backgrounds by position and use BrandBlack text. The date, estimate, surprise and
 * reported strings from each Earnings are shown as they are.
 */
package com.dalrotra.nysescreener.stockDetail.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvEarningBinding
import com.dalrotra.nysescreener.stockDetail.model.Earnings

class OnEarningsAdapter(
    private val mContext: Context,
    private val dataList: MutableList<Earnings>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "OnEarningsAdapter"
    /**
     * Resolved once at construction and reused for the alternating data rows.
     */
    private val lightCyan: Int = mContext.getColor(R.color.bg_color_one)
    private val lightCream: Int = mContext.getColor(R.color.bg_color_two)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RvEarningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return onEarningHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as onEarningHolder
        val options = dataList[position]

        holder.ongoingBinding.idTvDate.text = options.date
        holder.ongoingBinding.idTvEstimate.text = options.estimate
        holder.ongoingBinding.idTvSurprise.text = options.surprisePct
        holder.ongoingBinding.idTvReported.text = options.reported

        //#setting up color
        if (position == 0) {
            holder.ongoingBinding.idllEarning.setBackgroundColor(mContext.getColor(R.color.colorPrimary))
            // getDimension returns pixels, so setTextSize is called with COMPLEX_UNIT_PX to keep
            // the size from being scaled a second time.
            val textSize = mContext.resources.getDimension(R.dimen.tbl_title_txt_size)
            holder.ongoingBinding.idTvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            holder.ongoingBinding.idTvEstimate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            holder.ongoingBinding.idTvReported.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            holder.ongoingBinding.idTvSurprise.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // A null typeface with Typeface.BOLD makes the TextView use the default font family in
            // bold.
            holder.ongoingBinding.idTvDate.setTypeface(null, Typeface.BOLD);
            holder.ongoingBinding.idTvSurprise.setTypeface(null, Typeface.BOLD);
            holder.ongoingBinding.idTvReported.setTypeface(null, Typeface.BOLD);
            holder.ongoingBinding.idTvEstimate.setTypeface(null, Typeface.BOLD);
            holder.ongoingBinding.idTvDate.setTextColor(mContext.getColorStateList(R.color.colorWhite))
            holder.ongoingBinding.idTvEstimate.setTextColor(mContext.getColorStateList(R.color.colorWhite))
            holder.ongoingBinding.idTvReported.setTextColor(mContext.getColorStateList(R.color.colorWhite))
            holder.ongoingBinding.idTvSurprise.setTextColor(mContext.getColorStateList(R.color.colorWhite))
        } else {
            // Data rows begin at position 1, so position 1 gets lightCream, position 2 gets
            // lightCyan, and so on.
            val bgColor = if (position % 2 == 0) lightCyan else lightCream
            holder.ongoingBinding.idllEarning.setBackgroundColor(bgColor)
            // Text color is set on every data row because a holder that was last bound as the
            // header would still have white text.
            holder.ongoingBinding.idTvDate.setTextColor(mContext.getColorStateList(R.color.BrandBlack))
            holder.ongoingBinding.idTvEstimate.setTextColor(mContext.getColorStateList(R.color.BrandBlack))
            holder.ongoingBinding.idTvReported.setTextColor(mContext.getColorStateList(R.color.BrandBlack))
            holder.ongoingBinding.idTvSurprise.setTextColor(mContext.getColorStateList(R.color.BrandBlack))
        }

    }

    /**
     * The count includes the header row at position 0, so a list of five entries shows one header
     * and four data rows.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    class onEarningHolder(var ongoingBinding: RvEarningBinding) :
        RecyclerView.ViewHolder(ongoingBinding.getRoot())
}
