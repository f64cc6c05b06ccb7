/*
 * Shows the top-level criteria as rows with alternating background colors, an HTML label and a
 * selection icon. A row click resets the selection flags across the shared list and marks only the
 * tapped criterion. It then redraws every row and reports the list and tapped position to the
 * listener. getSelectedCriteria reads the result back from the same list the adapter was given.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvCriteriaBinding
import com.dalrotra.nysescreener.responseBean.CriteriaResModel.CriteriaDataModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class CriteriaListAdapter(
    private var mContext: Context,
    private var appList: MutableList<CriteriaDataModel>,
    private var appClickListener: AppClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = CriteriaListAdapter::class.java.name
    /**
     * These colors are looked up once from the context, not on each bind.
     */
    private val lightCyan: Int = mContext.getColor(R.color.bg_color_one)
    private val lightCream: Int = mContext.getColor(R.color.bg_color_two)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding: RvCriteriaBinding =
            RvCriteriaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return AppNewsHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mAppNewsHolder: AppNewsHolder = holder as AppNewsHolder
        val mAppModel: CriteriaDataModel = appList.get(position)

        // Set background color based on even/odd position
        val backgroundColor = if (position % 2 == 0) lightCyan else lightCream
        mAppNewsHolder.viewBinding.idRlCriteria.setBackgroundColor(backgroundColor)

        //change click
        mAppNewsHolder.viewBinding.idRlCriteria.setOnClickListener(View.OnClickListener {
            // Resetting all flags first, the tapped one among them, means the negation below
            // always sets it to true.
            for (item in appList) {
                item.isSelected = false
            }
            mAppModel.isSelected = !mAppModel.isSelected
            appList[position] = mAppModel
            // A full refresh is used because the previously selected row's icon, at an unknown
            // position, has to be hidden.
            notifyDataSetChanged()
            appClickListener.onAppOption(appList, position)
        })

        // Show/hide selection icon
        mAppNewsHolder.viewBinding.idIvSelection.visibility =
            if (mAppModel.isSelected) View.VISIBLE else View.GONE

        //place label html
        if (mAppModel.label != null && mAppModel.label!!.length > 0) {
            mAppNewsHolder.viewBinding.idTvTitle.text =
                Html.fromHtml(mAppModel.label, Html.FROM_HTML_MODE_LEGACY)
            visible(mAppNewsHolder.viewBinding.idTvTitle)
        }else{
            gone(mAppNewsHolder.viewBinding.idTvTitle)
        }
    }

    class AppNewsHolder(var viewBinding: RvCriteriaBinding) :
        RecyclerView.ViewHolder(viewBinding.getRoot())

    public interface AppClickListener {
        fun onAppOption(data: MutableList<CriteriaDataModel>, position: Int)
    }

    /**
     * The first selected criterion is returned, or null if none has its flag set.
     */
    fun getSelectedCriteria(): CriteriaDataModel? = appList.find { it.isSelected }
}
