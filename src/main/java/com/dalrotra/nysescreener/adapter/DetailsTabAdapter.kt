/*
 * Supplies the pages of a ViewPager2 for a stock's detail screen. Positions 0, 1 and 2 map to the
 * news, power and option chain fragments, and every later position maps to the overview fragment.
 * Each page gets the same argument bundle: its tab label under "key", the search flag under
 * "searchPass", and one stock object under "stocksDetailsData". Page count comes from data, so
 * data's order must match this position mapping.
 */
package com.dalrotra.nysescreener.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.view.fragment.OnOptionChainFragment
import com.dalrotra.nysescreener.view.fragment.OnOptionNewsFragment
import com.dalrotra.nysescreener.view.fragment.OnOptionPowerFragment
import com.dalrotra.nysescreener.view.fragment.OnOverViewFragment

/**
 * The activity must be non-null because the constructor asserts it; isSearchPass defaults to
 * false, but passing null explicitly makes createFragment throw at the !! assertion.
 */
class DetailsTabAdapter(fm : FragmentActivity?,
                        private val data : List<String>,
private val stockDetailsData: SearchStockResModel?,
                        private val stockCompanyDetailsData: StockScreenerResModel.ScreenerDataModel?,
                        private val isSearchPass: Boolean? = false
    ): FragmentStateAdapter(fm!!){
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Builds a fresh fragment per request; the bundle steps are the same in every branch except
     * for the fragment class.
     */
    override fun createFragment(position: Int): Fragment {
         return when(position){
             0 ->{
                 val fragment = OnOptionNewsFragment()
                 val bundle = Bundle()
                 bundle.putString("key",data[position])
                 bundle.putBoolean("searchPass",isSearchPass!!)
                 // stockCompanyDetailsData takes precedence over stockDetailsData under the same
                 // key, so the receiving fragment must handle either type; if both are null, the
                 // key is absent.
                 if (stockCompanyDetailsData!= null) {
                     bundle.putSerializable("stocksDetailsData", stockCompanyDetailsData)
                 }else if (stockDetailsData!= null){
                     bundle.putSerializable("stocksDetailsData", stockDetailsData)
                 }
                 fragment.arguments = bundle
                 fragment
             }
             1 ->{
                 val fragment = OnOptionPowerFragment()
                 val bundle = Bundle()
                 bundle.putString("key",data[position])
                 bundle.putBoolean("searchPass",isSearchPass!!)
                 if (stockCompanyDetailsData!= null) {
                     bundle.putSerializable("stocksDetailsData", stockCompanyDetailsData)
                 }else if (stockDetailsData!= null){
                     bundle.putSerializable("stocksDetailsData", stockDetailsData)
                 }
                 fragment.arguments = bundle
                 fragment
             }
             2 ->{
                 val fragment = OnOptionChainFragment()
                 val bundle = Bundle()
                 bundle.putString("key",data[position])
                 bundle.putBoolean("searchPass",isSearchPass!!)
                 if (stockCompanyDetailsData!= null) {
                     bundle.putSerializable("stocksDetailsData", stockCompanyDetailsData)
                 }else if (stockDetailsData!= null){
                     bundle.putSerializable("stocksDetailsData", stockDetailsData)
                 }
                 fragment.arguments = bundle
                 fragment
             }
             else ->{
                 val fragment = OnOverViewFragment()
                 val bundle = Bundle()
                 bundle.putString("key",data[position])
                 bundle.putBoolean("searchPass",isSearchPass!!)
                 if (stockCompanyDetailsData!= null) {
                     bundle.putSerializable("stocksDetailsData", stockCompanyDetailsData)
                 }else if (stockDetailsData!= null){
                     bundle.putSerializable("stocksDetailsData", stockDetailsData)
                 }
                 fragment.arguments = bundle
                 fragment
             }
         }
    }
}
