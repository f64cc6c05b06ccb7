/*
 * Supplies the pages of a ViewPager2 of tabs, one page per entry in data, and passes each page its
 * tab title under the "tab_key" argument.
 */
package com.dalrotra.nysescreener.signal.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrotra.nysescreener.signal.view.fragment.OnBearishFragment
import com.dalrotra.nysescreener.signal.view.fragment.OnBullishFragment

class SignalTabAdapter(fm: FragmentActivity?, private val data: List<String>,
                       private val symbolValue: String?)
    : FragmentStateAdapter(fm!!) {

    override fun getItemCount(): Int{
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment = OnBullishFragment()
        var bundle = Bundle()

        // Position 0 builds OnBullishFragment and position 1 builds OnBearishFragment. Any other
        // position returns the default OnBullishFragment with no arguments.
        when(position){
            0-> {
                fragment = OnBullishFragment()
                bundle.putString("tab_key", data.get(position))
                fragment.arguments = bundle
            }
            1->{
                fragment = OnBearishFragment()
                bundle.putString("tab_key", data.get(position))
                fragment.arguments = bundle
            }
        }
        return fragment
    }
}
