/*
 * Builds one OnDashNewsFragment per entry in data for a ViewPager2, so there is one page per tab
 * label.
 */
package com.dalrotra.nysescreener.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrotra.nysescreener.view.fragment.OnDashNewsFragment

class DashNewsTabAdapter(fm : FragmentActivity?, private val data : List<String>) : FragmentStateAdapter(fm!!){
    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {

        val fragment = OnDashNewsFragment()
        val bundle = Bundle()
        // The tab's string is handed to the fragment under "tab_key" in its arguments.
        bundle.putString("tab_key",data[position])
        fragment.arguments =  bundle
        return fragment
    }
}
