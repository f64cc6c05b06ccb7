/*
 * Shows upcoming IPOs from the IPO live data of a shared view model as a list, or shows an error
 * panel instead. onCreateView inflates the binding, and onViewCreated then starts observing. On
 * success, the groups typed "new" are filtered out and the first group's entries are handed to a
 * new adapter. A tap on a row comes back through onDataOption and opens the details screen for
 * that ticker.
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
import com.dalrotra.nysescreener.usIpo.adapter.ComingIpoAdapter
import com.dalrotra.nysescreener.usIpo.model.IpoData
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

// When the system re-creates this fragment with no arguments, it takes the view model the IPO tab
// shares through the activity.
class OnComingIposFragment(private val viewModel: StockTrackerViewModel? = null) : Fragment(),
    ComingIpoAdapter.ComingIpoListener {
    /**
     * Lazy, so it is resolved on first access, which happens in declaration once the view exists.
     * A view model passed to the constructor wins; otherwise the activity-scoped one is used,
     * which needs the fragment attached.
     */
    val trackerViewModel: StockTrackerViewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[StockTrackerViewModel::class.java] }

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUsIpoBinding
    private val TAG = "OnComingIposFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUsIpoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the binding is set before the observer touches any view.
        declaration()
    }

    private fun declaration() {
        // The observer is tied to the fragment's view, so it stops with the view and each new view
        // adds its own.
        trackerViewModel.usIpoLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                HttpStatus.LOADING -> {
                    // Loading only logs, so the views keep whatever state the last emission left.
                    Utility.showLogError(TAG, "usIpoLiveData LOADING")
                }
                HttpStatus.SUCCESS -> {
                    val usIpoResModel = it.data
                    val ipo = usIpoResModel?.ipo

                    // A missing response, a null list and an empty list all fall through to the
                    // error panel.
                    if (!ipo.isNullOrEmpty()) {
                        // Upcoming IPOs are the entries of type "new"
                        val filterIpo = ipo.filter { ipoGroup ->
                            ipoGroup.type.equals("new")
                        }

                        // Only the first "new" group is shown; if two groups are typed "new", the
                        // second is ignored.
                        if (filterIpo.isNotEmpty()) {
                            gone(binding.idllLastIpo)
                            visible(binding.idllComingIpo)
                            visible(binding.idCvUsIpo)
                            gone(binding.dataNotFound.llErrorData)
                            setComingIpoData(filterIpo[0].data.toMutableList())
                        } else {
                            gone(binding.idllLastIpo)
                            gone(binding.idllComingIpo)
                            gone(binding.idCvUsIpo)
                            visible(binding.dataNotFound.llErrorData)
                        }
                    } else {
                        gone(binding.idllLastIpo)
                        gone(binding.idllComingIpo)
                        gone(binding.idCvUsIpo)
                        visible(binding.dataNotFound.llErrorData)
                    }

                    // The log line serializes the whole unfiltered list on every success.
                    Utility.showLogError(TAG, "usIpoLiveData SUCCESS: ${Gson().toJson(ipo)}")
                }
                // Both failure kinds get the same error panel.
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    gone(binding.idllLastIpo)
                    gone(binding.idllComingIpo)
                    gone(binding.idCvUsIpo)
                    visible(binding.dataNotFound.llErrorData)
                    Utility.showLogError(TAG, "usIpoLiveData ERROR")
                }
            }
        }
    }

    /**
     * Each successful emission builds a fresh adapter over a copied list, replacing the previous
     * one.
     */
    private fun setComingIpoData(dataList: MutableList<IpoData>) {
        val comingIpoAdapter =
            ComingIpoAdapter(
                requireActivity(),
                dataList,
                this@OnComingIposFragment
            )
        binding.idRvUsIpo.adapter = comingIpoAdapter
    }


    override fun onResume() {
        super.onResume()
    }

    private fun navigateToNext(ipoData: IpoData) {
        // The ticker is passed under the "symbol" extra.
        requireActivity().startActivityCustom(
            Intent(requireActivity(), DetailsTabActivity::class.java).putExtra(
                "symbol",
                ipoData.tick
            )
        )
    }

    override fun onDataOption(data: List<IpoData>, position: Int) {
        // Position indexes the list the adapter supplied; an out-of-range position throws
        // IndexOutOfBoundsException.
        navigateToNext(data[position])
    }
}
