/*
 * Renders ChartModel entries as rows showing a reformatted date and a dot colored by the entry's
 * value. Tapping a row's card passes the full list and that row's position to
 * PowerOptionClickListener, so the caller decides what a selection does.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvPowerBinding
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.ChartModel

class PowerAdapter(
    private var context: Context,
    private var powerList:List<ChartModel>,
    private var powerClickListener: PowerOptionClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = PowerAdapter::class.java.name

    /**
     * Holds the inflated row binding so that onBindViewHolder can reach the row's views directly.
     */
    class PowerHolder(itemView : RvPowerBinding) : RecyclerView.ViewHolder(itemView.root){
        var viewBinding = itemView
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val rootV = RvPowerBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return PowerHolder(rootV)
    }

    override fun getItemCount(): Int {
        return powerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as PowerHolder)
        val inputString = powerList[position].date
        // The stored date is trimmed first, then reformatted from the yyyyMMdd pattern to
        // MM-dd-yyyy for display.
        val outputString = Utility.convertParseDate(inputString.trim(),"yyyyMMdd","MM-dd-yyyy")
        view.viewBinding.idTvName.setText(outputString)

        // Only the four strings -1, 0, 1 and 2 set a color, ranging from dark red to dark green.
        // Any other value leaves the dot's text color unchanged, so a recycled holder keeps the
        // color from its previous item.
        when (powerList[position].value) {
            "-1" -> view.viewBinding.idTvCircleDot.setTextColor(ContextCompat.getColor(context, R.color.piDarkRed))
            "0" -> view.viewBinding.idTvCircleDot.setTextColor(ContextCompat.getColor(context, R.color.piRed))
            "1" -> view.viewBinding.idTvCircleDot.setTextColor(ContextCompat.getColor(context, R.color.piGreen))
            "2" -> view.viewBinding.idTvCircleDot.setTextColor(ContextCompat.getColor(context, R.color.piDarkGreen))
        }

        // The position is captured when the row is bound and is passed to the listener together
        // with the adapter's list.
        view.viewBinding.cvTime.setOnClickListener {
            powerClickListener.onPowerOption(powerList,position)
        }
    }

    interface PowerOptionClickListener {
        fun onPowerOption(data:List<ChartModel>, position:Int)
    }
}
