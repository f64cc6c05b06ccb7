/*
 * Wraps another RecyclerView adapter and adds rows of its own view type that show a loaded native
 * ad's headline in a TextView. Outer positions are translated to wrapped ones using groups of
 * interval + 1 rows, and the mapping is the identity while no ad is held. The ad is requested when
 * the adapter is attached to a RecyclerView and destroyed on detach. An observer on the wrapped
 * adapter forwards its change events, and falls back to a full refresh whenever ad rows shift
 * positions.
 */
package com.dalrotra.nysescreener.nativeAd

import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Wraps a list adapter and puts a native ad row after every [interval] items once a native ad has
 * loaded; until then it shows exactly the wrapped items.
 */
class AdmobNativeAdAdapter private constructor(
    private val adUnitId: String,
    private val wrapped: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val layoutName: String,
    private val interval: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced each time a new ad arrives and destroyed on detach; whether it is set decides if ad
     * rows appear.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Keeps a second attach from starting another load; cleared on detach so a later attach loads
     * again.
     */
    private var loadRequested = false

    init {
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()

            // Once ad rows exist, outer positions no longer match wrapped ones, so range events
            // turn into a full refresh instead of being forwarded.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                if (showsAds()) notifyDataSetChanged() else notifyItemRangeChanged(positionStart, itemCount)

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                if (showsAds()) notifyDataSetChanged() else notifyItemRangeChanged(positionStart, itemCount, payload)

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                if (showsAds()) notifyDataSetChanged() else notifyItemRangeInserted(positionStart, itemCount)

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                if (showsAds()) notifyDataSetChanged() else notifyItemRangeRemoved(positionStart, itemCount)

            // notifyItemMoved moves a single position, so moves of several items also take the
            // full refresh.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                if (showsAds() || itemCount != 1) notifyDataSetChanged() else notifyItemMoved(fromPosition, toPosition)
        })
    }

    /**
     * The interval check also keeps getItemCount and the position maths from dividing by zero,
     * since the Builder leaves interval at 0 unless adItemInterval is called.
     */
    private fun showsAds() = nativeAd != null && interval > 0

    /**
     * With interval 3, outer positions 3, 7, 11 and so on are ad rows.
     */
    private fun isAdPosition(position: Int) = showsAds() && (position + 1) % (interval + 1) == 0

    /**
     * Subtracts the number of ad rows before position: with interval 3, outer 5 becomes 5 - 5 / 4
     * = 4 and outer 12 becomes 12 - 3 = 9.
     */
    private fun itemPosition(position: Int) = if (showsAds()) position - position / (interval + 1) else position

    override fun getItemCount(): Int {
        val count = wrapped.itemCount
        // One ad row is added per full group of interval items, including a group that ends the
        // list: 10 items with interval 3 give 13 rows, and 9 items give 12 with an ad last.
        return if (showsAds()) count + count / interval else count
    }

    override fun getItemViewType(position: Int): Int =
        if (isAdPosition(position)) AD_VIEW_TYPE else wrapped.getItemViewType(itemPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != AD_VIEW_TYPE) return wrapped.onCreateViewHolder(parent, viewType)
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics
        ).toInt()
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            // Only the exact name "small" limits the headline to one line; any other layout name
            // allows three.
            maxLines = if (layoutName == "small") 1 else 3
        }
        return AdViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is AdViewHolder) {
            (holder.itemView as TextView).text = nativeAd?.headline
        } else {
            // Wrapped rows are bound through bindViewHolder at their translated position; the
            // payloads received here are not passed on.
            wrapped.bindViewHolder(holder, itemPosition(position))
        }
    }

    /**
     * Lets a holder's adapter position resolve against this adapter or the wrapped one; ad rows
     * have no wrapped position and yield NO_POSITION.
     */
    override fun findRelativeAdapterPositionIn(
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        viewHolder: RecyclerView.ViewHolder,
        localPosition: Int
    ): Int = when {
        adapter === this -> localPosition
        adapter === wrapped && !isAdPosition(localPosition) -> itemPosition(localPosition)
        else -> RecyclerView.NO_POSITION
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (loadRequested) return
        loadRequested = true
        AdLoader.Builder(recyclerView.context, adUnitId)
            .forNativeAd { ad ->
                nativeAd?.destroy()
                nativeAd = ad
                notifyDataSetChanged()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load leaves nativeAd null, so the list keeps showing only wrapped
                    // items.
                    Log.e(TAG, "Native ad failed to load: ${error.code} ${error.message}")
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        nativeAd?.destroy()
        nativeAd = null
        loadRequested = false
    }

    private class AdViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    class Builder private constructor(
        private val adUnitId: String,
        private val wrapped: RecyclerView.Adapter<*>,
        private val layout: String
    ) {
        private var interval = 0

        fun adItemInterval(interval: Int): Builder {
            this.interval = interval
            return this
        }

        @Suppress("UNCHECKED_CAST")
        fun build() = AdmobNativeAdAdapter(
            adUnitId, wrapped as RecyclerView.Adapter<RecyclerView.ViewHolder>, layout, interval
        )

        companion object {
            @JvmStatic
            fun with(adUnitId: String, wrapped: RecyclerView.Adapter<*>, layout: String) =
                Builder(adUnitId, wrapped, layout)
        }
    }

    companion object {
        private const val TAG = "AdmobNativeAdAdapter"
        private const val AD_VIEW_TYPE = -0xADAD
    }
}
