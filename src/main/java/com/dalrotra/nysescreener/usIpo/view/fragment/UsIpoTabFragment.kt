/*
 * Shows a two-page tab screen for US IPO listings and starts an IPO request through the
 * activity-scoped view model. After onViewCreated sets the header, the request is started before
 * the pager is built, so the progress dialog and log output follow the request's status stream
 * while the pages load. The pager adapter gets type codes matched by index to tab titles, and a
 * mediator labels each tab by its position. Selecting a tab stores its index and moves the pager
 * to it.
 */
package com.dalrotra.nysescreener.usIpo.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentUsIpoTabBinding
import com.dalrotra.nysescreener.usIpo.adapter.UsIpoTabAdapter
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class UsIpoTabFragment : Fragment() {
    /**
     * Index of the most recently selected tab. Only the tab listener writes it, and navigateToNext
     * reads it to move the pager.
     */
    private var lastTabPosition: Int = 0
    private lateinit var binding: FragmentUsIpoTabBinding

    /**
     * The view model is scoped to the activity and is shared with every page through the adapter,
     * or through the activity when the system re-creates a page.
     */
    private val trackerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StockTrackerViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUsIpoTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHeader()
        declaration()
    }

    private fun initTabAdapter() {
        val titleList = ArrayList<String>()
        // typeList and titleList are parallel. Index 0 pairs type "1" with the coming-IPO title,
        // and index 1 pairs "2" with the last-IPO title; the mediator reads titleList by pager
        // position.
        val typeList = ArrayList<String>()
        typeList.add("1")
        titleList.add(getString(R.string.coming_ipo))
        typeList.add("2")
        titleList.add(getString(R.string.last_ipo))
        val adapter = UsIpoTabAdapter(requireActivity(), typeList, trackerViewModel)
        // Keeps one page on each side alive, so with two pages both stay loaded.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        // attach links tabs and pages both ways, so swiping the pager also selects the matching
        // tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titleList[position]
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // tab is asserted non-null here, so a null tab would throw.
                lastTabPosition = tab!!.position
                navigateToNext()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // If tab 0 is already selected after attach, TabLayout reports a reselect, which the
        // listener ignores, and lastTabPosition stays 0.
        binding.tabLayout.getTabAt(0)?.select()

    }

    private fun navigateToNext() {
        binding.viewPager.currentItem = lastTabPosition
    }

    private fun declaration() {
        callUsIpoApi()
        initTabAdapter()
    }


    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.us_ipo)
        binding.header.ivBack.gone()
        binding.header.ivIcon.gone()
    }

    private fun callUsIpoApi() {
        // Without a network the request is never started and no observer is attached, and any open
        // progress dialog is closed.
        if (!requireActivity().isNetworkAvailable()) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            Utility.hideProgressDialog()
            return
        }
        // The observer is bound to the fragment's view, so it stops with the view and a re-created
        // view registers its own.
        trackerViewModel.getUsIpoApi(requireActivity()).observe(viewLifecycleOwner) {
            // LOADING opens the dialog, while SUCCESS, ERROR and NETWORK_ERROR close it; any other
            // status leaves it as is. On success the data is only logged as JSON, and nothing here
            // displays it.
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    Utility.hideProgressDialog()
                    it.data?.let { resData ->
                        Utility.showLogError(
                            TAG,
                            "getUsIpoApi SUCCESS: " + Gson().toJson(resData)
                        )
                    }
                }
                HttpStatus.LOADING -> {
                    Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                }
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Utility.hideProgressDialog()
                    Utility.showLogError(
                        TAG,
                        "getUsIpoApi ERROR: " + it.message
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Log tag passed to every showLogError call in this fragment.
     */
    private val TAG = "UsIpoTabFragment"
}
