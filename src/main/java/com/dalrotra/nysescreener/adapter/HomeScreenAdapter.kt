/*
 * Shows a list of HomeScreenModel names as cards and keeps one card highlighted as the current
 * choice. The only state is selectedPosition, which starts at 0. onBindViewHolder reads it to pick
 * each card's colors and icon visibility. A tap on another card writes it and calls
 * notifyDataSetChanged, so every row is rebound with the new look. It then reports the list and
 * the tapped index to the HomeScreenClickListener.
 */
package com.dalrotra.nysescreener.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.RvHomeScreenBinding
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.model.HomeScreenModel

class HomeScreenAdapter constructor(
    private var context: Context,
    private var homeScreenList: List<HomeScreenModel>,
    private var homeScreenClickListener: HomeScreenClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = HomeScreenAdapter::class.java.name
    /**
     * Index of the highlighted row; at 0 the first card is highlighted before any tap, without the
     * listener having been called.
     */
    private var selectedPosition = 0
    class HomeHolder(var viewBinding: RvHomeScreenBinding) : RecyclerView.ViewHolder(viewBinding.root)

    interface HomeScreenClickListener {
        fun onHomeClick(data: List<HomeScreenModel>, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater=LayoutInflater.from(parent.context)
        val binder=RvHomeScreenBinding.inflate(inflater,parent,false)
        return HomeHolder(binder)
    }

    override fun getItemCount(): Int {
        return homeScreenList.size
    }
    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder=holder as HomeHolder
        // Both branches set the background, the text color and the icon visibility, so a recycled
        // holder never keeps its previous row's look.
        if (selectedPosition==position) {
            viewHolder.viewBinding.idCvScreen.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            viewHolder.viewBinding.idTvName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            viewHolder.viewBinding.ivNews.visible()
        } else {
            viewHolder.viewBinding.idCvScreen.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey_f9fa))
            viewHolder.viewBinding.idTvName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            viewHolder.viewBinding.ivNews.gone()
        }
        viewHolder.viewBinding.idTvName.text = homeScreenList[position].name
        viewHolder.viewBinding.idCvScreen.setOnClickListener {
            // Tapping the already highlighted card only redraws and returns early, so the listener
            // hears only about real changes of selection.
            if (selectedPosition==position){
                notifyDataSetChanged()
                return@setOnClickListener
            }
            // position is the index captured at bind time; the full refresh that follows rebinds
            // the rows, so each click listener is set again with its current index.
            selectedPosition=position
            notifyDataSetChanged()
            homeScreenClickListener.onHomeClick(homeScreenList,position)
        }

    }
}
