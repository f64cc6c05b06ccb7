/*
 * Shows search results as tappable rows, each labelled with the company name and, when present,
 * its ticker in brackets. A tap hands the whole result list and the row position to the supplied
 * listener.
 */
package com.dalrotra.nysescreener.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrotra.nysescreener.databinding.RvSearchBinding
import com.dalrotra.nysescreener.responseBean.SearchStockResModel

class ScreenerSearchAdapter(private var searchList: List<SearchStockResModel>,
                            private var screenerDataClickListener: ScreenerSearchClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = ScreenerSearchAdapter::class.java.name

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ScreenerSearchHolder(
        RvSearchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
    )


    override fun getItemCount(): Int = searchList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ScreenerSearchHolder).viewBinding.apply {

            // For example, company "Acme" with ticker "ACM" gives "Acme (ACM)", and a blank ticker
            // gives just "Acme".
            searchList[position].apply {
                // Append the ticker in brackets only when there is one
                val cName = if (ticker.isNotBlank() && ticker.isNotEmpty()) company + " (" + ticker + ")" else company

                // When the built name is blank, the text view is left unchanged.
                if (cName.isNotBlank() && cName.isNotEmpty())
                    idTvName.text = cName
            }


            cvSearch.setOnClickListener {
                // The position is captured when the row is bound, and the listener receives the
                // full list so that it can index the tapped entry itself.
                screenerDataClickListener.onSearchOption(searchList, position)
            }
        }
    }

    interface ScreenerSearchClickListener {
        /**
         * The adapter always passes its non-null list here, even though the parameter allows null.
         */
        fun onSearchOption(data: List<SearchStockResModel>?, position: Int)
    }

    class ScreenerSearchHolder(var viewBinding: RvSearchBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
