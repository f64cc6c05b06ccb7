/*
 * Shows a stock's corporate actions, splits and dividends, as two card sections with lists, read
 * from the info LiveData of a view model scoped to the hosting activity. onViewCreated reads the
 * "tab_key" and "symbol" arguments and then registers the observer in declaration(). Each SUCCESS
 * emission builds new adapters for non-empty lists and switches the cards and the empty-state view
 * to match. ERROR and NETWORK_ERROR hide both cards and show the empty-state view, while LOADING
 * leaves the views as they were.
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
import com.dalrotra.nysescreener.databinding.FragmentCorpActionsBinding
import com.dalrotra.nysescreener.stockDetail.adapter.OnDividendAdapter
import com.dalrotra.nysescreener.stockDetail.adapter.OnSplitsAdapter
import com.dalrotra.nysescreener.stockDetail.model.Dividends
import com.dalrotra.nysescreener.stockDetail.model.InfoData
import com.dalrotra.nysescreener.stockDetail.model.Splits
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class OnCorpActionsFragment : Fragment() {

    /**
     * Set in onCreateView; the observer only touches it after the view exists, because it is
     * registered from onViewCreated.
     */
    private lateinit var binding: FragmentCorpActionsBinding

    private var symbolValue: String? = null
    private var selectedMarket: String? = null
    /**
     * Holds the latest InfoData from a SUCCESS emission, or null when that response carried no
     * data.
     */
    private var infoDataModel: InfoData? = null

    private val TAG = "OnCorpActionsFragment"
    private var source = ""

    /**
     * Scoped to the activity, so every fragment that gets it through requireActivity() shares one
     * instance and its LiveData; the first access needs the fragment to be attached, or
     * requireActivity() throws.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StockTrackerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCorpActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("tab_key")
        symbolValue =arguments?.getString("symbol")
        // If the "symbol" argument is missing, toString() on null gives the text "null" rather
        // than throwing.
        source=symbolValue.toString()
        declaration()
    }

    private fun declaration() {
        // Observed with this fragment's view as lifecycle owner, so the observer goes with the view
        // and each new view adds its own.
        trackerViewModel.infoLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                HttpStatus.SUCCESS -> {
                    // When resource.data is null, the let block below is skipped and the cards
                    // keep whatever visibility they had before.
                    infoDataModel = resource.data?.infoData

                    infoDataModel?.let {


                        // Each list is handled on its own: with 2 splits and 0 dividends, the
                        // splits card shows, the dividend card is hidden and the empty-state view
                        // is hidden.
                        if (it.splits.isNotEmpty()){
                            Utility.showLogError(TAG,"infoLiveData splits : "+Gson().toJson(infoDataModel!!.splits.size))
                            setSplitsData(it.splits)
                            gone(binding.dataNotFound.llErrorData)
                            visible(binding.idCvSplits)  }else{
                            gone(binding.idCvSplits)
                        }

                         if (it.dividends.isNotEmpty()){
                            Utility.showLogError(TAG,"infoLiveData dividends : "+Gson().toJson(infoDataModel!!.dividends.size))
                            setDividendData(it.dividends)
                            visible(binding.idCvDividend)
                            gone(binding.dataNotFound.llErrorData)
                        }else{
                            gone(binding.idCvDividend)
                        }

                        // Neither splits nor dividends: show the empty-state view only
                        if(it.dividends.isEmpty()&& it.splits.isEmpty()){
                            gone(binding.idCvDividend)
                            gone(binding.idCvSplits)
                            visible(binding.dataNotFound.llErrorData)
                        }

                    }
                    // Runs after the let block, so it logs even when infoDataModel is null.
                    Utility.showLogError(TAG,"infoLiveData SUCCESS: "+Gson().toJson(infoDataModel))
                }
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG,"infoLiveData LOADING")
                }
                HttpStatus.ERROR -> {
                    gone(binding.idCvDividend)
                    gone(binding.idCvSplits)
                    visible(binding.dataNotFound.llErrorData)
                    Utility.showLogError(TAG,"infoLiveData ERROR")
                }
                HttpStatus.NETWORK_ERROR -> {
                    gone(binding.idCvDividend)
                    gone(binding.idCvSplits)
                    visible(binding.dataNotFound.llErrorData)
                    Utility.showLogError(TAG,"infoLiveData ERROR")
                }
            }

        }

    }

    private fun setSplitsData(splitsList: List<Splits>) {
        // A new adapter is made on every emission and replaces the previous one, so the list
        // always shows the latest data.
        val adapter = OnSplitsAdapter(requireActivity(), splitsList)
        binding.idRvSplits.adapter = adapter

    }

    private fun setDividendData(dividendsList: List<Dividends>) {
        // The dividends are copied into a new mutable list before they go to the adapter.
        val adapter = OnDividendAdapter(requireActivity(), dividendsList.toMutableList())
        binding.idRvDividend.adapter = adapter

    }


    override fun onResume() {
        super.onResume()
    }

}
