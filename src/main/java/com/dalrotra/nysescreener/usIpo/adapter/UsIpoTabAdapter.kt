/*
 * Supplies ViewPager2 with one fragment per tab title in data. Each fragment gets the shared
 * StockTrackerViewModel and has its tab title stored under "tab_key" in its arguments. Position 0
 * builds an OnComingIposFragment and position 1 an OnLastIposFragment.
 */
package com.dalrotra.nysescreener.usIpo.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrotra.nysescreener.usIpo.view.fragment.OnComingIposFragment
import com.dalrotra.nysescreener.usIpo.view.fragment.OnLastIposFragment
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

/**
 * Passing a null activity makes fm!! throw NullPointerException.
 */
class UsIpoTabAdapter(
    fm: FragmentActivity?, private val data: List<String>,
    private val trackerViewModel: StockTrackerViewModel
) : FragmentStateAdapter(fm!!) {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        // A position other than 0 or 1, such as a third title, returns this fragment with no
        // arguments.
        var fragment: Fragment = OnComingIposFragment(trackerViewModel)
        val bundle = Bundle()
        // Tab 0 shows upcoming IPOs, tab 1 the latest ones
        when (position) {
            0 -> {
                fragment = OnComingIposFragment(trackerViewModel)
                bundle.putString("tab_key", data[position])
                fragment.arguments = bundle
            }
            1 -> {
                fragment = OnLastIposFragment(trackerViewModel)
                bundle.putString("tab_key", data[position])
                fragment.arguments = bundle
            }
        }
        return fragment
    }
}
