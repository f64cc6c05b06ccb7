/*
 * Supplies ViewPager2 pages for the stock detail screen, one per label in data. Positions 0 to 5
 * map in order to the overview, news, analysis, earnings, corporate actions and insiders
 * fragments. Each mapped page gets a Bundle holding the shared symbol and its own label under
 * "tab_key".
 */
package com.dalrotra.nysescreener.stockDetail.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrotra.nysescreener.stockDetail.view.fragment.OnAnalysisFragment
import com.dalrotra.nysescreener.stockDetail.view.fragment.OnCorpActionsFragment
import com.dalrotra.nysescreener.stockDetail.view.fragment.OnEarningFragment
import com.dalrotra.nysescreener.stockDetail.view.fragment.OnInsidersFragment
import com.dalrotra.nysescreener.stockDetail.view.fragment.OnNewsFragment
import com.dalrotra.nysescreener.stockDetail.view.fragment.OnOverViewFragment

class DetailsTabAdapter(fm: FragmentActivity, private val data: MutableList<String>,private val symbolValue: String?) : FragmentStateAdapter(fm) {
    /**
     * The page count follows data's size, but createFragment maps only positions 0 to 5; with
     * seven labels, page 6 would be a plain OnOverViewFragment.
     */
    override fun getItemCount(): Int {
        return data.size
    }
    override fun createFragment(position: Int): Fragment {

        var fragment: Fragment = OnOverViewFragment()
        // symbol goes into every bundle; tab_key is added inside each branch.
        val bundle = Bundle()
        bundle.putString("symbol",symbolValue)
        if (position == 0) {
            fragment = OnOverViewFragment()
            bundle.putString("tab_key", data[position])
            fragment.arguments = bundle
        }
        else if (position == 1) {
            fragment = OnNewsFragment()
            bundle.putString("tab_key", data[position])
            fragment.arguments = bundle
        }
        else if (position == 2) {
            fragment = OnAnalysisFragment()
            bundle.putString("tab_key", data[position])
            fragment.arguments = bundle
        }
        else if (position == 3) {
            fragment = OnEarningFragment()
            bundle.putString("tab_key", data[position])
            fragment.arguments = bundle
        }
        else if (position == 4) {
            fragment = OnCorpActionsFragment()
            bundle.putString("tab_key", data[position])
            fragment.arguments = bundle
        }
        else if (position == 5) {
            fragment = OnInsidersFragment()
            bundle.putString("tab_key", data[position])
            fragment.arguments = bundle
        }
        // For a position above 5, the default OnOverViewFragment is returned with no arguments
        // set, so the filled bundle is never attached.
        return fragment
    }

}
