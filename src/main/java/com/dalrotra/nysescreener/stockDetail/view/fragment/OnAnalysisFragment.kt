/*
 * Displays a stock's analysis figures, each in three variants (an industry value, a market value
 * and the stock's own value), from results delivered by an activity-scoped view model.
 * onCreateView inflates the binding, then onViewCreated reads the arguments and registers an
 * observer on the view model's analysis LiveData. A SUCCESS result stores its analysis model and
 * copies each non-null figure into its text view. LOADING and error results are only logged, so
 * the screen keeps whatever it last showed. The binding must exist before the observer fires,
 * which the onCreateView-then-onViewCreated order guarantees.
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
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.databinding.FragmentAnalysisBinding
import com.dalrotra.nysescreener.stockDetail.model.AnalysisModel
import com.dalrotra.nysescreener.stockDetail.model.AnalysisResModel
import com.dalrotra.nysescreener.stockDetail.model.InfoData
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.Utility.roundOffDecimal
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class OnAnalysisFragment : Fragment() {
    private val TAG: String = "OnAnalysisFragment"
    /**
     * Scoped to the hosting activity, so every fragment of that activity shares this instance and
     * its analysis data. The first access calls requireActivity, which throws if the fragment is
     * not attached; it is first reached from onViewCreated.
     */
    private val trackerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            StockTrackerViewModel::class.java
        )
    }
    /**
     * Assigned in onCreateView; any access before that throws. setAnalysisDataView runs only from
     * the view-bound observer, so it never runs before this is set.
     */
    private lateinit var binding: FragmentAnalysisBinding
    private var selectedMarket: String? = null
    private var symbolValue: String? = null
    private var infoDataModel: InfoData? = null
    /**
     * Holds the model from the latest SUCCESS. A success with null data sets this to null, and the
     * view then keeps its previous text.
     */
    private var analysisModel: AnalysisModel? = null
    private var source: String = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAnalysisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("tab_key")
        symbolValue = arguments?.getString("symbol")
        // Kotlin's nullable toString gives the text "null" when the "symbol" argument is missing,
        // so this field is never null.
        source = symbolValue.toString()
        declaration()
    }

    private fun declaration() {
        // The observer is bound to this fragment's view, so it goes with the view, and every
        // onViewCreated call registers its own.
        trackerViewModel.analysisLiveData.observe(
            viewLifecycleOwner
        ) { resource: Resource<AnalysisResModel> ->
            when (resource.status) {
                HttpStatus.SUCCESS -> {
                    // LiveData redelivers its latest value to a newly registered observer, so a
                    // recreated view shows the last successful result again without a new request.
                    analysisModel = resource.data?.analysisModel
                    setAnalysisDataView()

                    // The whole response is serialized to JSON on each success, only for this log
                    // line.
                    Utility.showLogError(
                        TAG, "analysisLiveData SUCCESS: ${
                            Gson().toJson(
                                resource.data
                            )
                        }"
                    )
                }
                // Loading and error states change nothing on screen; fields keep their prior text.
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "analysisLiveData LOADING")


                }
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Utility.showLogError(TAG, "analysisLiveData ERROR")

                }
                else -> {

                }
            }
        }

    }

    private fun setAnalysisDataView() {
        // Each field is set on its own, so the order of the statements within a group does not
        // matter.
        this.analysisModel?.let { model ->

            // Each value is shown rounded; missing values leave their field untouched
            model.peRatioF1Indu?.let { binding.idTvPeIndu.text = "${roundOffDecimal(it)}" }
            model.peRatioF1?.let { binding.idTvPeGValue.text = "${roundOffDecimal(it)}" }
            model.peRatioF1Mkt?.let { binding.idTvPeMarket.text = "${roundOffDecimal(it)}" }

            model.pegRatioIndu?.let { binding.idTvPegIndu.text = "${roundOffDecimal(it)}" }
            model.pegRatio?.let { binding.idTvPegGValue.text = "${roundOffDecimal(it)}" }
            model.pegRatioMkt?.let { binding.idTvPegMarket.text = "${roundOffDecimal(it)}" }

            model.betaIndu?.let { binding.idTvBetaIndu.text = "${roundOffDecimal(it)}" }
            model.beta?.let { binding.idTvBetaGValue.text = "${roundOffDecimal(it)}" }
            model.betaMkt?.let { binding.idTvBetaMarket.text = "${roundOffDecimal(it)}" }

            model.divYieldIndu?.let { binding.idTvDYieldIndu.text = "${roundOffDecimal(it)}" }
            model.divYield?.let { binding.idTvDYieldGValue.text = "${roundOffDecimal(it)}" }
            model.divYieldMkt?.let { binding.idTvDYieldMarket.text = "${roundOffDecimal(it)}" }

            model.pricePerSalesIndu?.let { binding.idTvPSaleIndu.text = "${roundOffDecimal(it)}" }
            model.pricePerSalesMkt?.let { binding.idTvPSaleMarket.text = "${roundOffDecimal(it)}" }
            model.pricePerSales?.let { binding.idTvPSaleGValue.text = "${roundOffDecimal(it)}" }

            model.priceBookIndu?.let { binding.idTvPBooksIndu.text = "${roundOffDecimal(it)}" }
            model.priceBookMkt?.let { binding.idTvPBooksMarket.text = "${roundOffDecimal(it)}" }
            model.priceBook?.let { binding.idTvPBooksGValue.text = "${roundOffDecimal(it)}" }

            model.priceCashIndu?.let { binding.idTvPCashIndu.text = "${roundOffDecimal(it)}" }
            model.priceCashMkt?.let { binding.idTvPCashMarket.text = "${roundOffDecimal(it)}" }
            model.priceCash?.let { binding.idTvPCashGValue.text = "${roundOffDecimal(it)}" }

            // Return on equity and return on assets add a percent sign after the rounded value's
            // text; the other figures are shown without a unit.
            model.roeQ0Indu?.let { binding.idTvRoeIndu.text = "${roundOffDecimal(it)}" + "%" }
            model.roeQ0Mkt?.let { binding.idTvRoeMarket.text = "${roundOffDecimal(it)}" + "%" }
            model.roeQ0?.let { binding.idTvRoeGValue.text = "${roundOffDecimal(it)}" + "%" }

            model.roaQ0Indu?.let { binding.idTvRoaIndu.text = "${roundOffDecimal(it)}" + "%" }
            model.roaQ0Mkt?.let { binding.idTvRoaMarket.text = "${roundOffDecimal(it)}" + "%" }
            model.roaQ0?.let { binding.idTvRoaGValue.text = "${roundOffDecimal(it)}" + "%" }


        }
    }

    /**
     * Adds nothing beyond the base Fragment's onResume.
     */
    override fun onResume() {
        super.onResume()
    }

}
