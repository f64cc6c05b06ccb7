/*
 * Shows the bullish entries of the market signal held in the activity-scoped StockTrackerViewModel
 * and opens a symbol list screen when an entry is chosen. onViewCreated reads the tab argument and
 * starts observing the signal LiveData. Each SUCCESS emission builds a new adapter from the bull
 * results and shows either the list card or the not-found layout, while ERROR and NETWORK_ERROR
 * show the not-found layout. Row taps come back through the BullishEventListener callback, which
 * passes the chosen entry's name and its ticks as JSON to SymbolsActivity.
 */
package com.dalrotra.nysescreener.signal.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentBullishBearishIndicatorBinding
import com.dalrotra.nysescreener.signal.adapter.BullishAdapter
import com.dalrotra.nysescreener.signal.model.Bull
import com.dalrotra.nysescreener.signal.view.activity.SymbolsActivity
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class OnBullishFragment : Fragment(), BullishAdapter.BullishEventListener {

    private val TAG: String = "OnBullishFragment"
    /**
     * Keyed to the host activity, so every fragment of that activity that asks for
     * StockTrackerViewModel gets the same instance and the same marketSignalLiveData.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy {
        ViewModelProvider(requireActivity())[StockTrackerViewModel::class.java]
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBullishBearishIndicatorBinding

    private var bullishDataList: MutableList<Bull>? = ArrayList()

    private var selectedMarket: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBullishBearishIndicatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("tab_key")
        declaration()
    }

    private fun declaration() {
        // The observer follows this fragment's view, so it receives updates while the view is
        // started.
        trackerViewModel.marketSignalLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    // Becomes null when data, results or bull is absent; otherwise toMutableList
                    // gives a new list built from the results.
                    bullishDataList = it.data?.results?.bull?.toMutableList()
                    // A null list and an empty list both fall to the else branch, which hides the
                    // list card and shows the not-found layout.
                    if (bullishDataList != null && bullishDataList!!.isNotEmpty()) {
                        setIndicatorData(bullishDataList!!)
                        binding.idCvIndicator.visible()
                        binding.dataNotFound.llErrorData.gone()
                    } else {
                        binding.idCvIndicator.gone()
                        binding.dataNotFound.llErrorData.visible()
                    }
                    Utility.showLogError(TAG, "bullishDataList SUCCESS: ${Gson().toJson(bullishDataList)}")
                }

                // Loading changes no views, so the list or error layout from the previous emission
                // stays on screen.
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "bullishDataList LOADING")
                }

                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    binding.idCvIndicator.gone()
                    binding.dataNotFound.llErrorData.visible()
                    Utility.showLogError(TAG, "bullishDataList ERROR")
                }
            }
        }
    }

    private fun setIndicatorData(bullList: MutableList<Bull>) {
        // A new adapter is attached on every successful emission and replaces the previous one, so
        // the list holds only the latest results.
        val bullishAdapter = BullishAdapter(requireActivity(), bullList, this)
        binding.idRvIndicator.adapter = bullishAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDataOption(data: List<Bull>, position: Int) {
        navigateToNext(data[position])
    }

    private fun navigateToNext(bullData: Bull) {
        requireActivity().startActivityCustom(
            Intent(
                requireActivity(),
                SymbolsActivity::class.java
            ).apply {
                putExtra("title", bullData.name)
                // ticks are sent as a Gson JSON string instead of a typed extra.
                putExtra("symbol", Gson().toJson(bullData.ticks))
            })
    }
}
