/*
 * Lists saved FilterDataModel entries by name and reports taps to SavedFilterListener along with
 * the adapter's list and the tapped position. getSaveFilterList gives callers the same list the
 * adapter reads from, so changes made through that reference show up only after the adapter is
 * notified.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.databinding.RvSavedFilterBinding
import com.dalrotra.nysescreener.responseBean.FilterDataModel
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class SavedFilterAdapter(
    private var mContext: Context,
    private var appList:MutableList<FilterDataModel>,
    private var savedFilterListener: SavedFilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = SavedFilterAdapter::class.java.name

    /**
     * Holds the row binding for direct access to the row's views.
     */
    class AppNewsHolder(itemView : RvSavedFilterBinding) : RecyclerView.ViewHolder(itemView.root){
        var viewBinding = itemView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootV = RvSavedFilterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return AppNewsHolder(rootV)
    }

    override fun getItemCount(): Int {
        // Logs the size on every call, and RecyclerView calls this method often.
        Utility.showLogError(TAG, "Saved Filter Adapter Size : ${appList.size}")
        return appList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as AppNewsHolder)
        val data = appList[position]

        // The tap target is the row's outer layout. The position is fixed at bind time and is sent
        // along with the full list.
        view.viewBinding.idllSaveFilter.setOnClickListener {
            savedFilterListener.onSavedFilter(appList, position)
        }

        // The filter name may contain HTML markup and is rendered with it. A null or empty name
        // hides the title view.
        if(data.filterName !==null && data.filterName!!.isNotEmpty()){
            view.viewBinding.idTvTitle.text = Html.fromHtml(data.filterName,Html.FROM_HTML_MODE_LEGACY)
            view.viewBinding.idTvTitle.visible()
        }else{
            view.viewBinding.idTvTitle.gone()
        }

    }

    /**
     * Returns the backing list reference itself, typed as a read-only List.
     */
    fun getSaveFilterList(): List<FilterDataModel> {
        return appList
    }

    interface SavedFilterListener{
        fun onSavedFilter(data: MutableList<FilterDataModel>, position:Int)
    }
}
