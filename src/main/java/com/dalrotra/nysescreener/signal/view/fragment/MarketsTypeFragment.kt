/*
 * Shows a list of market types fetched through the activity-scoped StockTrackerViewModel, and
 * opens SignalTabActivity for the tapped one. Once the view exists, the header is set up and the
 * market-type request starts only if the network check passes; otherwise a toast is shown. The
 * observed LiveData drives a shared progress dialog: LOADING shows it, while SUCCESS and the error
 * states hide it. On success the list is copied into marketsDataList and an adapter is built over
 * it, with this fragment as the click listener that receives the tapped row.
 */
package com.dalrotra.nysescreener.signal.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentMarketTypeBinding
import com.dalrotra.nysescreener.signal.adapter.MarketsTypeAdapter
import com.dalrotra.nysescreener.signal.view.activity.SignalTabActivity
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeModel
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.hideKeyboardFrom
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.view.activity.SearchActivity
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class MarketsTypeFragment : Fragment(), MarketsTypeAdapter.MarketClickListener {

    private val TAG = "MarketsTypeFragment"
    private lateinit var binding: FragmentMarketTypeBinding

    /**
     * Scoped to the host activity, so fragments of the same activity share this ViewModel instance
     * and the data it holds.
     */
    private val trackerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StockTrackerViewModel::class.java)
    }

    private var marketsListAdapter: MarketsTypeAdapter? = null
    private var marketsDataList: MutableList<MarketTypeModel> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMarketTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        setHeader()
        declaration()

    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.signal_indicator)
        // While the icon stays GONE, the click listener set below cannot fire.
        binding.header.ivIcon.visibility = View.GONE
        binding.header.ivIcon.setImageResource(R.mipmap.ic_search)
        binding.header.ivIcon.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.header.ivIcon)
            Intent(requireActivity(), SearchActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(this)
                // Passing 0 for both the enter and exit animations, together with
                // FLAG_ACTIVITY_NO_ANIMATION, makes the search screen appear without any
                // transition.
                requireActivity().overridePendingTransition(0, 0)
            }
        }
    }

    private fun declaration() {

        callMarketTypeApi()

    }

    private fun setDataListAdapter(dataList: MutableList<MarketTypeModel>) {
        marketsListAdapter = MarketsTypeAdapter(requireActivity(), dataList, this)
        binding.idRvMarketsType.adapter = marketsListAdapter
    }

    private fun callMarketTypeApi() {

        // This runs from onViewCreated, so the fragment is attached and requireActivity does not
        // throw here.
        if (requireActivity().isNetworkAvailable()) {
            // The observer is tied to the fragment's view, so it is removed with the view.
            trackerViewModel.getMarketTypeApi(requireActivity())
                .observe(viewLifecycleOwner) { response ->
                    when (response.status) {
                        HttpStatus.SUCCESS -> {

                            Utility.hideProgressDialog()
                            // A SUCCESS with null data only hides the dialog and leaves the list
                            // as it was.
                            response.data?.let { data ->
                                marketsDataList = data.marketTypeModel.toMutableList()
                                // An empty result sets no adapter, so the RecyclerView keeps
                                // whatever adapter it already had (none on the first load).
                                if (marketsDataList.isNotEmpty()) {
                                    setDataListAdapter(marketsDataList)
                                }
                                Utility.showLogError(TAG, "getMarketTypeApi SUCCESS: ${Gson().toJson(data)}")
                            }
                        }

                        // Failures are only logged, so the user sees the dialog close with no
                        // message and the previous list stays in place.
                        HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                            Utility.hideProgressDialog()
                            Utility.showLogError(TAG, "getAnalysisApi ERROR: ${response.message}")
                        }

                        HttpStatus.LOADING -> {
                            Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                        }

                        else -> {}
                    }
                }
        } else {
            // Handle network not available scenario
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            Utility.hideProgressDialog()
        }
    }

    override fun onDataOption(data: List<MarketTypeModel>, position: Int) {
        // The model is taken from the list the adapter hands back, at the tapped position.
        navigateToNext(data[position])
    }

    private fun navigateToNext(marketTypeModel: MarketTypeModel) {
        // The whole MarketTypeModel travels as the "marketsTypeData" extra, which requires it to
        // be Parcelable or Serializable for putExtra to accept it.
        Intent(requireActivity(), SignalTabActivity::class.java)
            .putExtra("marketsTypeData", marketTypeModel)
            .apply { startActivityCustom(requireActivity(), this) }

    }
}
