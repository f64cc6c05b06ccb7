/*
 * Shows a list of criteria values as rows with alternating background colors, an HTML label and a
 * selection icon. Clicking a row clears the flag of every item in the shared list, marks the
 * tapped item, rebinds all rows, and then passes the list and position to the listener. So a click
 * leaves only the tapped value selected. The caller can read the selected value, or the list
 * itself, back from the adapter at any time.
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
import com.dalrotra.nysescreener.responseBean.CriteriaResModel.CriteriaValueModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class CriteriaChoiceListAdapter(
    private var mContext: Context,
    private var appList: MutableList<CriteriaValueModel>,
    private var appClickListener: AppClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = CriteriaChoiceListAdapter::class.java.name
    /**
     * Both colors are resolved once at construction, so binding a row does no resource lookups.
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
        val mAppModel: CriteriaValueModel = appList.get(position)

        // Set background color based on even/odd position
        val backgroundColor = if (position % 2 == 0) lightCyan else lightCream
        mAppNewsHolder.viewBinding.idRlCriteria.setBackgroundColor(backgroundColor)

        //change click
        mAppNewsHolder.viewBinding.idRlCriteria.setOnClickListener(View.OnClickListener {
            // Every flag is cleared first, including this item's while it is still in the list.
            // The toggle below therefore turns it on, and a click never deselects a row.
            for (item in appList) {
                item.isSelected = false
            }
            mAppModel.isSelected = !mAppModel.isSelected
            appList[position] = mAppModel
            // Every row is rebound, because the row that was selected before may sit anywhere and
            // must hide its icon.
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
        fun onAppOption(data: MutableList<CriteriaValueModel>, position: Int)
    }

    /**
     * The first item whose flag is set is returned; the result is null when nothing is selected.
     */
    fun getSelectedCriteriaValue(): CriteriaValueModel? = appList.find { it.isSelected }
    /**
     * The adapter's own list object is returned, not a copy.
     */
    fun getCriteriaValueList(): List<CriteriaValueModel> = appList
}
