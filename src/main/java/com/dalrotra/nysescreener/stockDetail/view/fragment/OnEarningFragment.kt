/*
 * Shows a stock's earnings list, taken from the info data that the hosting activity's shared view
 * model publishes. onViewCreated reads the "tab_key" and "symbol" arguments and then starts
 * observing infoLiveData through declaration. On SUCCESS with a non-empty earnings list, it fills
 * the recycler and shows the earnings card. On an empty list, ERROR or NETWORK_ERROR, it hides the
 * card and shows the not-found layout. LOADING only logs.
 */
package com.dalrotra.nysescreener.stockDetail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentEarningBinding
import com.dalrotra.nysescreener.stockDetail.adapter.OnEarningsAdapter
import com.dalrotra.nysescreener.stockDetail.model.Earnings
import com.dalrotra.nysescreener.stockDetail.model.InfoData
import com.dalrotra.nysescreener.utils.DividerItemDecorator
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class OnEarningFragment : Fragment() {
    private val TAG = "OnEarningFragment"
    /**
     * Scoped to the activity, so every fragment of that activity shares one view model and the
     * same infoLiveData; lazy defers creation until first use, after attach.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy { ViewModelProvider(requireActivity())[StockTrackerViewModel::class.java] }
    private lateinit var binding: FragmentEarningBinding
    private var symbolValue: String? = null
    private var selectedMarket: String? = null
    private var source = ""

    private var infoDataModel: InfoData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("tab_key")
        symbolValue = arguments?.getString("symbol")
        // Kotlin's toString on a null String? yields the text "null", so a missing "symbol"
        // argument becomes "null" here.
        source = symbolValue.toString()
        // Must run after onCreateView, because the observer writes to binding and needs
        // viewLifecycleOwner.
        declaration()
    }

    private fun declaration() {
        // The observer's lifetime is this fragment's view, and it reacts to the latest value
        // emitted.
        trackerViewModel.infoLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                HttpStatus.SUCCESS -> {
                    infoDataModel = resource.data?.infoData
                    // Covers a null response, a null infoData, a null earnings list and an empty
                    // list alike; for example, earnings = [] shows the not-found layout.
                    if (infoDataModel?.earnings.isNullOrEmpty()) {
                        binding.idCvEarning.gone()
                        binding.dataNotFound.llErrorData.visible()
                    }else{
                        // let gives a non-null list for the adapter; the outer check already ruled
                        // out null.
                        infoDataModel?.earnings?.let {
                            setEarningsData(it)
                            binding.idCvEarning.visible()
                            binding.dataNotFound.llErrorData.gone()
                        }
                    }
                    Utility.showLogError(TAG, "infoLiveData SUCCESS: ${Gson().toJson(infoDataModel)}")
                }

                // Visibility is left as the last result set it.
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "infoLiveData LOADING")
                }

                // Both failure kinds share the same not-found display as an empty result.
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    binding.idCvEarning.gone()
                    binding.dataNotFound.llErrorData.visible()
                    Utility.showLogError(TAG, "infoLiveData ERROR")
                }
            }
        }
    }



    private fun setEarningsData(earningList: List<Earnings>) {
        // Called once per SUCCESS emission; each call adds a decoration and replaces the adapter.
        val dividerItemDecoration = DividerItemDecorator(ContextCompat.getDrawable(requireActivity(), R.drawable.divider))
        binding.idRvEarning.addItemDecoration(dividerItemDecoration)
        // toMutableList hands the adapter a mutable list built from the earnings.
        val earningsAdapter = OnEarningsAdapter(requireActivity(), earningList.toMutableList())
        binding.idRvEarning.adapter = earningsAdapter
    }

    override fun onResume() {
        super.onResume()
    }
}
