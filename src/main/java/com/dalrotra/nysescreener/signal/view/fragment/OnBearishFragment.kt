/*
 * Shows the bearish signals from a market signal response held by the activity-scoped
 * StockTrackerViewModel, and opens SymbolsActivity for a tapped entry. It starts no request of its
 * own; it only observes marketSignalLiveData, so its content depends on whatever fills that
 * LiveData on the shared ViewModel. On SUCCESS it pulls results.bear out of the response and
 * either shows the indicator card with a BearishAdapter or swaps in the not-found layout. Errors
 * show that same layout, and loading is only logged.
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
import com.dalrotra.nysescreener.signal.adapter.BearishAdapter
import com.dalrotra.nysescreener.signal.model.Bear
import com.dalrotra.nysescreener.signal.view.activity.SymbolsActivity
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

open class OnBearishFragment : Fragment(), BearishAdapter.BearishEventListener {

    private val TAG = "OnBearishFragment"
    private lateinit var binding: FragmentBullishBearishIndicatorBinding

    private var selectedMarket: String? = null
    private val trackerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StockTrackerViewModel::class.java)
    }

    /**
     * Nullable because the safe-call chain on the response yields null when data, results or bear
     * is missing; that case is handled the same as an empty list.
     */
    private var bearDataList: MutableList<Bear>? = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBullishBearishIndicatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        selectedMarket = arguments?.getString("tab_key")
        declaration()
    }

    private fun declaration() {


        // Bound to viewLifecycleOwner, so the observer is removed with the view. Because LiveData
        // replays its latest value to a new observer, a recreated view shows the last response at
        // once.
        trackerViewModel.marketSignalLiveData.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                HttpStatus.SUCCESS -> {
                    bearDataList = response.data?.results?.bear?.toMutableList()

                    if (!bearDataList.isNullOrEmpty()) {

                        bearDataList?.let { list -> setIndicatorData(list) }
                        binding.idCvIndicator.visible()
                        binding.dataNotFound.llErrorData.gone()

                    } else {
                        binding.idCvIndicator.gone()
                        binding.dataNotFound.llErrorData.visible()
                    }

                    Utility.showLogError(TAG, "bearDataList SUCCESS: ${Gson().toJson(bearDataList)}")
                }

                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {

                    binding.idCvIndicator.gone()
                    binding.dataNotFound.llErrorData.visible()
                    Utility.showLogError(TAG, "bearDataList ERROR")
                }

                // No progress dialog is shown from this fragment, unlike the market type screen.
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "bearDataList LOADING")
                }

                else -> {}
            }
        }
    }

    private fun setIndicatorData(bearList: MutableList<Bear>) {
        binding.idRvIndicator.adapter = BearishAdapter(requireActivity(), bearList, this)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDataOption(data: List<Bear>, position: Int) {
        navigateToNext(data[position])
    }

    /**
     * The ticks are serialized to a JSON string under "symbol", so the receiver has to parse that
     * string back. The bear name becomes the "title" extra.
     */
    private fun navigateToNext(bearData: Bear) {
        Intent(requireActivity(), SymbolsActivity::class.java)
            .putExtra("title", bearData.name)
            .putExtra("symbol", Gson().toJson(bearData.ticks))
            .apply { startActivityCustom(requireActivity(), this) }

    }
}
