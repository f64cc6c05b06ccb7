/*
 * Shows the past IPOs from the shared US IPO live data as a list and opens a stock detail screen
 * when a row is picked. onCreateView inflates the binding, then onViewCreated subscribes to
 * usIpoLiveData. Each SUCCESS emission whose ipo groups include one with type "old" fills the
 * recycler view through a new LastIpoAdapter; any other SUCCESS, and ERROR or NETWORK_ERROR, shows
 * the not-found panel instead. The adapter calls back through onDataOption, which starts
 * DetailsTabActivity with the row's tick as the "symbol" extra.
 */
package com.dalrotra.nysescreener.usIpo.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentUsIpoBinding
import com.dalrotra.nysescreener.stockDetail.view.activity.DetailsTabActivity
import com.dalrotra.nysescreener.usIpo.adapter.LastIpoAdapter
import com.dalrotra.nysescreener.usIpo.model.IpoData
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

/**
 * The view model comes in through the constructor; when the system re-creates this fragment with
 * no arguments, it takes the one the IPO tab shares through the activity.
 */
class OnLastIposFragment(private val viewModel: StockTrackerViewModel? = null) : Fragment(),
    LastIpoAdapter.LastIpoListener {
    /**
     * Lazy, so requireActivity() only runs on first use in onViewCreated, once the fragment is
     * attached; earlier use would throw.
     */
    val trackerViewModel: StockTrackerViewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[StockTrackerViewModel::class.java] }
    private val TAG = "OnLastIposFragment"

    /**
     * Set in onCreateView and read by the observer; reading it before onCreateView throws.
     */
    private lateinit var binding: FragmentUsIpoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUsIpoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        declaration()
    }

    private fun declaration() {

        // The observer is tied to the fragment's view, so it stops with the view and each new view
        // adds its own.
        trackerViewModel.usIpoLiveData.observe(viewLifecycleOwner) {

            when (it.status) {

                HttpStatus.SUCCESS -> {

                    // Null when either the response data or its ipo list is null; both cases fall
                    // to the not-found panel below.
                    val data = it.data?.ipo

                    if (!data.isNullOrEmpty()) {
                        val lastIpoData = data.filter { ipoGroup ->
                            ipoGroup.type.equals("old")
                        }

                        if (lastIpoData.isNotEmpty()) {
                            binding.idCvUsIpo.visible()
                            binding.idllComingIpo.gone()
                            binding.idllLastIpo.visible()
                            binding.dataNotFound.llErrorData.gone()
                            // Only the first matching group is shown. For groups [upcoming, old A,
                            // old B] the filter keeps [A, B] and the list shows A's rows only; B
                            // is ignored.
                            setLastIpoData(lastIpoData[0].data.toMutableList())
                        } else {
                            binding.idllComingIpo.gone()
                            binding.idllLastIpo.gone()
                            binding.idCvUsIpo.gone()
                            binding.dataNotFound.llErrorData.visible()
                        }
                    } else {
                        binding.idllComingIpo.gone()
                        binding.idllLastIpo.gone()
                        binding.idCvUsIpo.gone()
                        binding.dataNotFound.llErrorData.visible()
                    }
                    // Logs the whole ipo list, including groups that are not "old", on every
                    // SUCCESS, whichever panel was shown.
                    Utility.showLogError(TAG, "usIpoLiveData SUCCESS: ${Gson().toJson(data)}")
                }

                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    binding.idllComingIpo.gone()
                    binding.idllLastIpo.gone()
                    binding.idCvUsIpo.gone()
                    binding.dataNotFound.llErrorData.visible()
                    Utility.showLogError(TAG, "usIpoLiveData ERROR")
                }

                // Loading changes no views, so whatever the last result showed stays on screen.
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "usIpoLiveData LOADING")
                }

                else -> {}
            }

        }
    }

    private fun setLastIpoData(dataList: MutableList<IpoData>) {
        // A fresh adapter is built on each SUCCESS and replaces the previous one, so the list
        // always reflects the latest emission.
        val lastIpoAdapter = LastIpoAdapter(requireActivity(), dataList, this)
        binding.idRvUsIpo.adapter = lastIpoAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    private fun navigateToNext(ipoData: IpoData) {
        requireActivity().startActivityCustom(
            Intent(requireActivity(), DetailsTabActivity::class.java)
                .putExtra("symbol", ipoData.tick)
        )
    }

    override fun onDataOption(data: List<IpoData>, position: Int) {
        // position indexes the list the adapter passes back, so it must be within that list's
        // bounds.
        navigateToNext(data[position])
    }
}
