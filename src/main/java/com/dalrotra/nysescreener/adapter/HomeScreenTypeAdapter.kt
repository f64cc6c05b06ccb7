/*
 * Shows HomeScreenModel names as plain cards with no selection state. Each tap goes straight to a
 * HomeScreenTypeClickListener together with the whole list and the tapped index. The adapter only
 * reads the list and never changes it, so the caller keeps control of what is shown.
 */
package com.dalrotra.nysescreener.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.databinding.RvHomeScreenTypeBinding
import com.dalrotra.nysescreener.view.model.HomeScreenModel

class HomeScreenTypeAdapter constructor(
    private var context: Context,
    private var homeScreenList: List<HomeScreenModel>,
    private var homeScreenTypeClickListener: HomeScreenTypeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = HomeScreenTypeAdapter::class.java.name

    class HomeHolder(var viewBinding: RvHomeScreenTypeBinding) : RecyclerView.ViewHolder(viewBinding.root)

    interface HomeScreenTypeClickListener {
        fun onHomeTypeClick(data: List<HomeScreenModel>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binder = RvHomeScreenTypeBinding.inflate(inflater, parent, false)
        return HomeHolder(binder)
    }

    override fun getItemCount(): Int {
        return homeScreenList.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HomeHolder
        viewHolder.viewBinding.idTvName.text = homeScreenList[position].name
        // The listener is replaced on every bind, so a recycled card reports the index of the row
        // it now shows. Every tap fires the callback, even a repeated tap on the same card.
        viewHolder.viewBinding.idCvScreenType.setOnClickListener {
            homeScreenTypeClickListener.onHomeTypeClick(homeScreenList, position)
        }

    }
}
