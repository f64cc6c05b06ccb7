/*
 * Shows a stock's insider entries, taken from the info data that the hosting activity's shared
 * view model publishes. onViewCreated reads its arguments and then starts observing infoLiveData.
 * On SUCCESS with a non-empty insides list, it sets a new adapter and shows the recycler. On an
 * empty list or either error status, it hides the recycler and shows the not-found layout. LOADING
 * only logs.
 */
package com.dalrotra.nysescreener.stockDetail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentInsidersBinding
import com.dalrotra.nysescreener.stockDetail.adapter.OnInsidersAdapter
import com.dalrotra.nysescreener.stockDetail.model.InfoData
import com.dalrotra.nysescreener.stockDetail.model.Insides
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class OnInsidersFragment : Fragment() {
    private lateinit var binding: FragmentInsidersBinding
    private val TAG = "OnInsidersFragment"
    /**
     * Activity scope means this fragment observes the same infoLiveData instance as its sibling
     * tabs.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy { ViewModelProvider(requireActivity())[StockTrackerViewModel::class.java] }

    private var symbolValue: String? = null
    private var selectedMarket: String? = null
    private var source = ""
    private var infoDataModel: InfoData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInsidersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("tab_key")
        symbolValue = arguments?.getString("symbol")
        // A null "symbol" argument becomes the text "null" through toString.
        source = symbolValue.toString()
        // Runs after the binding exists, because the observer updates binding views.
        declaration()
    }

    private fun declaration() {
        // The observer's lifetime is tied to this fragment's view.
        trackerViewModel.infoLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                HttpStatus.SUCCESS -> {
                    infoDataModel = resource.data?.infoData
                    // Null at any level, or an empty insides list, is treated as no data.
                    if (infoDataModel?.insides.isNullOrEmpty()) {
                        binding.idRvInsiders.gone()
                        binding.dataNotFound.llErrorData.visible()
                    }else{
                        // let supplies the non-null list; the null case was already handled above.
                        infoDataModel?.insides?.let {
                            setInsidersData(it)
                            binding.idRvInsiders.visible()
                            binding.dataNotFound.llErrorData.gone()
                        }
                    }
                    Utility.showLogError(TAG, "infoLiveData SUCCESS: ${Gson().toJson(infoDataModel)}")
                }

                // No visibility change while loading.
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "infoLiveData LOADING")
                }

                // ERROR and NETWORK_ERROR are shown the same way as empty data.
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    binding.idRvInsiders.gone()
                    binding.dataNotFound.llErrorData.visible()
                    Utility.showLogError(TAG, "infoLiveData ERROR")
                }
            }
        }
    }


    private fun setInsidersData(insidesList: List<Insides>) {
        // A new adapter replaces any earlier one on each SUCCESS, so the list shown always matches
        // the latest emission.
        val insidersAdapter = OnInsidersAdapter(requireActivity(), insidesList)
        binding.idRvInsiders.adapter = insidersAdapter
    }

    override fun onResume() {
        super.onResume()
    }
}
