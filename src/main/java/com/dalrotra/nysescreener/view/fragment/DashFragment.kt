/*
 * Runs a stock screener's home screen. It first loads criteria and market master data, either from
 * a same-day preference cache or from the criteria API. The user then builds a list of criteria,
 * picks a market, runs the criteria execute API and sees the results in numbered pages. Choosing
 * criteria, choice values and markets happens in other activities reached through three result
 * launchers, whose callbacks update criteriaSelectedList or selectedMarketInfo and rebuild the
 * criteria adapter. Filters are saved to and reloaded from NYSEScreenerPrefManager, and
 * isSavedFilter decides whether Save overwrites the loaded filter or asks for a new name. Swiping
 * left deletes rows from the criteria list and the saved filter list.
 */
package com.dalrotra.nysescreener.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.NewFilterAdapter
import com.dalrotra.nysescreener.adapter.ResultListAdapter
import com.dalrotra.nysescreener.adapter.SavedFilterAdapter
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentDashBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.CriteriaExecuteDataModel
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.responseBean.CriteriaResModel.CriteriaDataModel
import com.dalrotra.nysescreener.responseBean.CriteriaResModel.MarketsDataModel
import com.dalrotra.nysescreener.responseBean.FilterDataModel
import com.dalrotra.nysescreener.responseBean.ResultCriteriaDataModel
import com.dalrotra.nysescreener.utils.DividerItemDecorator
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.hideKeyboardFrom
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.CriteriaActivity
import com.dalrotra.nysescreener.view.activity.CriteriaChoicesActivity
import com.dalrotra.nysescreener.view.activity.MarketsActivity
import com.dalrotra.nysescreener.view.activity.ResultsValueActivity
import com.dalrotra.nysescreener.view.activity.SearchActivity
import com.dalrotra.nysescreener.view.dialog.FilterSaveDialog
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel
import com.permissionx.guolindev.PermissionX

/**
 * The implemented listener interfaces feed item taps from the three adapters, and the save
 * dialog's answer, back into the fields and methods below.
 */
class DashFragment : Fragment(),
    NewFilterAdapter.NewFilterListener,
    FilterSaveDialog.FilterSaveDialogHandler,
    SavedFilterAdapter.SavedFilterListener, ResultListAdapter.ResultClickListener {

    /**
     * Assigned in onCreateView before any other method runs, so every method that touches views
     * depends on that order.
     */
    private lateinit var binding: FragmentDashBinding
    private var addCriteriaDataLauncher: ActivityResultLauncher<Intent>? = null
    private var addCriteriaDataChoicesLauncher: ActivityResultLauncher<Intent>? = null
    private var marketDataLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the saved filter most recently loaded by a tap; when Save overwrites, saveFilterInfo
     * reuses its name.
     */
    private var savedFilterInfo: FilterDataModel? = null
    private var resultListAdapter: ResultListAdapter? = null
    var savedFilterAdapter: SavedFilterAdapter? = null
    var newFilterAdapter: NewFilterAdapter? = null
    /**
     * Replaced by a fresh read from preferences on each fetchSavedFilterData; a type 2 swipe
     * removes entries from this list by adapter position.
     */
    var savedFilterDataList: MutableList<FilterDataModel> = mutableListOf()
    /**
     * Holds the criteria currently being edited. Reset, Apply, the add launcher and saved filter
     * loading can replace it with a new list, which is why the criteria adapter is rebuilt after
     * those steps.
     */
    var criteriaSelectedList: MutableList<CriteriaDataModel> = mutableListOf()
    /**
     * Master criteria from the API or the cache; while it is empty, tapping Add Criteria does
     * nothing.
     */
    private var criteriaDataList: MutableList<CriteriaDataModel> = mutableListOf()
    private var marketsDataList: MutableList<MarketsDataModel> = mutableListOf()
    /**
     * Market sent with the execute request; it defaults to the first market in marketsDataList.
     */
    private var selectedMarketInfo: MarketsDataModel? = null
    /**
     * Set to true when a saved filter is loaded and back to false on Reset; the Save button
     * branches on it.
     */
    private var isSavedFilter = false

    private val TAG = "DashFragment"
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val trackerViewModel: StockTrackerViewModel by lazy {
        ViewModelProvider(this).get(StockTrackerViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDashBinding.inflate(inflater, container, false)
        // Header, master data, click listeners and saved filters are set up in this order, and all
        // of them write into binding.
        setHeader()
        declaration()
        eventClickListener()
        fetchSavedFilterData()

        // Register ForActivityResult
        addCriteriaDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The launchers are registered during view creation, before the fragment is
                    // started, as the Activity Result API requires; each callback acts only on
                    // RESULT_OK with non-null data.
                    val intent = activityResult.data
                    intent?.let {
                                // CriteriaActivity returns the chosen criterion as one JSON object
                                // under "criteriaData".
                                val criteriaDataModel = Gson().fromJson(it.getStringExtra("criteriaData"), CriteriaDataModel::class.java)
                                if (criteriaSelectedList.isNotEmpty()) {
                                    // Labels act as the identity of a criterion, so picking a
                                    // label that is already listed is only logged. Adding the same
                                    // label twice leaves one entry.
                                    if (criteriaSelectedList.none { it.label == criteriaDataModel.label }) {
                                        criteriaSelectedList.add(criteriaDataModel)
                                    } else {
                                        Utility.showLogError(
                                            TAG, "Already Exists: ${criteriaDataModel.label}"
                                        )
                                    }

                                } else {
                                    // The empty case starts a fresh list, so the adapter must be
                                    // rebuilt below to see the new list object.
                                    criteriaSelectedList = mutableListOf()
                                    criteriaSelectedList.add(criteriaDataModel)
                                }

                                if(criteriaSelectedList.isNotEmpty()){
                                    // Rebuilding the adapter also reattaches the swipe handler for
                                    // the new list.
                                    setNewFilterAdapter(criteriaSelectedList)
                                }

                                Utility.showLogError(
                                    TAG, "CriteriaDataModel Received: ${Gson().toJson(criteriaDataModel)}" )
                    }
                }
            }

        // Register ForActivityResult
        addCriteriaDataChoicesLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    intent?.let {
                            // CriteriaChoicesActivity returns the edited criterion, including
                            // which choices are selected, under "criteriaData".
                            val criteriaDataModel = Gson().fromJson(it.getStringExtra("criteriaData"), CriteriaDataModel::class.java)
                            // The entry with the same label is swapped for the edited one, keeping
                            // its position. If no label matches, the list is left unchanged.
                            criteriaSelectedList.replaceAll { criteriaDataModelInfo -> if (criteriaDataModelInfo.label != criteriaDataModel.label) criteriaDataModelInfo else criteriaDataModel }
if (criteriaSelectedList.isNotEmpty()) {
    setNewFilterAdapter(criteriaSelectedList)
}

                            Utility.showLogError(TAG, "CriteriaDataChoiceModel Received: ${criteriaDataModel.choiceLabel}")
                            Utility.showLogError(TAG, "CriteriaDataChoiceModel Received: ${Gson().toJson(criteriaDataModel)}")
                    }
                }
            }

        // Register ForActivityResult
        marketDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    intent?.let {
                            // Gson returns null when the extra is absent, so the market is only
                            // applied inside the let; otherwise it is only logged.
                            val marketsDataModel = Gson().fromJson(it.getStringExtra("marketsData"), MarketsDataModel::class.java)
                           marketsDataModel?.let {info  ->
                               selectedMarketInfo = info
                               // The market label is shown prefixed with ": ", the same format
                               // used by updateMarketInfo and onSavedFilter.
                               binding.idTvMarketValue.text = ": ${selectedMarketInfo?.label}"
                            }
                                   Utility.showLogError(TAG, "MarketsDataModel : ${Gson().toJson(marketsDataModel)}")
                    }
                }
            }
        return binding.root
    }

    private fun fetchSavedFilterData() {
        // Reads all saved filters anew and rebuilds the adapter, so a save or delete in
        // preferences shows up after this call.
        savedFilterDataList = NYSEScreenerPrefManager.getInstance(requireActivity()).getFilterDataList().toMutableList()
        setSavedFilterAdapter(savedFilterDataList)
    }

    private fun eventClickListener() {
        binding.idRlAddCriteria.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.idRlAddCriteria)
            navigateToAddCriteria()
        }
        binding.idRlMarket.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.idRlMarket)
            navigateToMarket()
        }
        binding.idBtnReset.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.idBtnReset)
            // Reset returns to an unsaved filter, so the next Save asks for a name.
            // updateMarketInfo then restores the first market as the default.
            isSavedFilter = false
            binding.idTvNewFilterTitle.text = getString(R.string.new_filter)
            updateMarketInfo()
            criteriaSelectedList = mutableListOf()
            setNewFilterAdapter(criteriaSelectedList)
            gone(binding.idCvResult)
            // An empty result adapter replaces any earlier result pages.
            setResultAdapter(mutableListOf())

        }
        binding.idBtnSave.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.idBtnSave)
            // Save checks the adapter's list rather than criteriaSelectedList. With no criteria
            // shown, only a toast appears.
            if(newFilterAdapter != null && newFilterAdapter?.criteriaList?.isNotEmpty() == true){
                // A loaded saved filter is overwritten under its own name without a dialog; a new
                // filter goes through FilterSaveDialog, which answers in filterSaveResponse.
                if (isSavedFilter) {
                    saveFilterInfo()
                } else {
                    showFilterSaveDialog()
                }
            } else {
                toastInfo(requireActivity(), getString(R.string.please_add_atleast_one_criteria))
            }

        }
        binding.idBtnApply.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.idBtnApply)
            val newCriteriaList = newFilterAdapter?.criteriaList
            if(newCriteriaList != null && newCriteriaList.size > 0){
                // The adapter's list becomes the selection, so the request sent by
                // callCriteriaExecuteApi matches what the screen shows.
                criteriaSelectedList = newCriteriaList
                callCriteriaExecuteApi()
            } else {
                toastInfo(requireActivity(), getString(R.string.please_add_atleast_one_criteria))
            }
        }
    }

    private fun showFilterSaveDialog() {
        // The lookup by tag keeps a second save dialog from being shown while one is already
        // attached to the activity's fragment manager.
        val openedDialog = requireActivity().supportFragmentManager.findFragmentByTag(getString(R.string.filter_save_tag))
        if (openedDialog == null) {
            val filterFragment = FilterSaveDialog(getString(R.string.filter_save_tag))
            // Setting the handler routes the dialog's answer back to filterSaveResponse.
            filterFragment.filterHandler = this
            if (!filterFragment.isVisible) {
                filterFragment.show(requireActivity().supportFragmentManager, getString(R.string.filter_save_tag))
            }
        }
    }

    private fun setNewFilterAdapter(dataList: MutableList<CriteriaDataModel>) {
        // A new adapter is made on every call. swipeToDelete(1) attaches a touch helper whose
        // swipes remove entries from criteriaSelectedList.
        newFilterAdapter = NewFilterAdapter(requireActivity(), dataList, this)
        binding.idRvNewFilter.adapter = newFilterAdapter
        binding.idRvNewFilter.swipeToDelete(1)
        // Native ad setup runs only when the stored "nativeAd" preference equals "1"; any other
        // value, or none, skips it.
        if (NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd") == "1") {
            AdmobNativeAdAdapter.Builder.with(
                getString(R.string.nativeId),
                newFilterAdapter!!,
                "small"
            )
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
        }
    }

    private fun setResultAdapter(dataList: MutableList<ResultCriteriaDataModel>) {
        // Each item of dataList is one result page built by callCriteriaExecuteApi.
        resultListAdapter = ResultListAdapter(requireActivity(), dataList, this)
        val dividerItemDecorator = DividerItemDecorator(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.divider
            )
        )
        binding.idRvResults.addItemDecoration(dividerItemDecorator)
        binding.idRvResults.adapter = resultListAdapter
        if (NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd") == "1") {
            AdmobNativeAdAdapter.Builder.with(
                getString(R.string.nativeId),
                resultListAdapter!!,
                "small"
            )
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
        }
    }

    private fun setSavedFilterAdapter(dataList: MutableList<FilterDataModel>) {
        // Saved filters get a divider and swipe type 2, which also deletes the filter from
        // preferences.
        savedFilterAdapter = SavedFilterAdapter(requireActivity(), dataList, this)
        val dividerItemDecorator = DividerItemDecorator(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.divider
            )
        )
        binding.idRvSavedFilter.addItemDecoration(dividerItemDecorator)
        binding.idRvSavedFilter.adapter = savedFilterAdapter
        binding.idRvSavedFilter.swipeToDelete(2)
        if (NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd") == "1") {
            AdmobNativeAdAdapter.Builder.with(
                getString(R.string.nativeId),
                savedFilterAdapter!!,
                "small"
            )
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
        }
    }

    private fun navigateToAddCriteria() {
        // Nothing opens until master criteria have loaded. The whole master list goes out as JSON,
        // and one chosen criterion comes back through addCriteriaDataLauncher.
        if(criteriaDataList.isNotEmpty()){
            val intent = Intent(requireContext(), CriteriaActivity::class.java)
            intent.putExtra("criteriaData",  Gson().toJson(criteriaDataList))
            addCriteriaDataLauncher?.launch(intent)
        }

    }

    private fun navigateToCriteriaChoices(newFilterData: CriteriaDataModel) {
        // Only criteria of type "choices" reach this method, through onNewFilter.
        hideKeyboardFrom(requireActivity(), binding.idBtnSave)
        val intent = Intent(requireContext(), CriteriaChoicesActivity::class.java)
        // The single criterion is passed as JSON and comes back edited through
        // addCriteriaDataChoicesLauncher.
        intent.putExtra("criteriaData", Gson().toJson(newFilterData))
        addCriteriaDataChoicesLauncher?.launch(intent)
    }

    private fun navigateToMarket() {
        // As with criteria, the market screen opens only once marketsDataList is filled, and it
        // returns one market through marketDataLauncher.
        if(marketsDataList.isNotEmpty()){
            val intent = Intent(requireContext(), MarketsActivity::class.java)
            intent.putExtra("marketsData",  Gson().toJson(marketsDataList))
                marketDataLauncher?.launch(intent)
        }
    }

    private fun declaration() {
        // Master data is cached per day. If the stored "masterDataDate" equals today's date
        // string, ignoring case, the cached response is used. Otherwise the cache date is reset
        // and the criteria API is called.
        val todayDate = Utility.getTodayDate()
        val savedDate =
            NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("masterDataDate")
        Utility.showLogError(TAG, "onCreate savedDate : $savedDate")
        if (savedDate != null && savedDate.equals(todayDate, true)) {
            val masterData =
                NYSEScreenerPrefManager.getInstance(requireActivity()).getCommonStockData()
            // When the date matches but no cached data exists, the date is stored again and the
            // API fills the cache.
            if (masterData != null) {
                Utility.showLogError(TAG, "onCreate masterDataExist : $savedDate")
                manageDataForWholeView(masterData)
            } else {
                Utility.showLogError(TAG, "onCreate masterData New Entry : $savedDate")
                NYSEScreenerPrefManager.getInstance(requireActivity()).saveStringPref("masterDataDate", todayDate)
                callGetCriteriaApi()
            }
        } else {
            // A new day: the cached masters list is emptied, so the masters screen fetches it again.
            clearMasterData()
            Utility.showLogError(TAG, "onCreate clearMasterData : $savedDate")
            NYSEScreenerPrefManager.getInstance(requireActivity()).saveStringPref("masterDataDate", todayDate)
            callGetCriteriaApi()
        }
    }

    /**
     * Without a network, the user sees a toast and master data stays empty until the view is
     * created again.
     */
    private fun callGetCriteriaApi() {
        if (!isNetworkAvailable(requireActivity())) {
            toastInfo(requireActivity(), getString(R.string.please_check_your_internet_connection))
            return
        }
        // The observer is tied to the fragment's view, so it is removed with the view.
        trackerViewModel.getCriteriaApi(requireActivity())
            .observe(viewLifecycleOwner) { response ->
                when (response.status) {
                    // On success the response is cached first and then spread into the lists; a
                    // null body is only logged.
                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        val responseData = response.data
                        if (responseData != null) {
                            NYSEScreenerPrefManager.getInstance(requireActivity()).saveCommonStockData(responseData)
                            manageDataForWholeView(responseData)
                        }
                        Utility.showLogError(TAG, "getCriteriaApi SUCCESS: ${Gson().toJson(responseData)}")
                    }

                    // LOADING shows a progress dialog, and both SUCCESS and the error states hide
                    // it.
                    HttpStatus.LOADING -> {
                        Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                    }
                    // Errors are only logged, so the lists stay as they were.
                    HttpStatus.ERROR,HttpStatus.NETWORK_ERROR -> {
                        Utility.hideProgressDialog()
                        Utility.showLogError(TAG, "getCriteriaApi ERROR: ${response.message}")
                    }
                    else -> {}
                }
            }
    }

    private fun manageDataForWholeView(criteriaData: CriteriaResModel) {
        // toMutableList copies the response lists, so later edits here do not change the response
        // model's own lists.
        criteriaDataList = criteriaData.criteriaData.toMutableList()
        marketsDataList = criteriaData.markets.toMutableList()
        // Each master data load resets the market to the first entry.
        updateMarketInfo()

    }

    private fun callCriteriaExecuteApi() {
        if (!isNetworkAvailable(requireActivity())) {
            toastInfo(requireActivity(), getString(R.string.please_check_your_internet_connection))
            return
        }

        // The request is built from selectedMarketInfo and criteriaSelectedList, then sent as a
        // JSON string.
        val criteriaExecuteDataModel = CriteriaExecuteDataModel()
        // With no market selected, the string template yields the text "null" for mkt and mktKey.
        criteriaExecuteDataModel.mkt = "${selectedMarketInfo?.id}"
        criteriaExecuteDataModel.mktKey = "${selectedMarketInfo?.key}"

        for (criteriaDatum in criteriaSelectedList) {
            val executeDataUnit = CriteriaExecuteDataModel.CriteriaDataModel()
            // Empty strings become null. A default Gson instance leaves null fields out of the
            // JSON, so empty inputs are not sent.
            executeDataUnit.label = criteriaDatum.label?.takeIf { it.isNotEmpty() }
            executeDataUnit.min = criteriaDatum.min?.takeIf { it.isNotEmpty() }
            executeDataUnit.max = criteriaDatum.max?.takeIf { it.isNotEmpty() }
            executeDataUnit.minValue = criteriaDatum.minValue?.takeIf { it.isNotEmpty() }
            executeDataUnit.maxValue = criteriaDatum.maxValue?.takeIf { it.isNotEmpty() }
            executeDataUnit.key = criteriaDatum.key?.takeIf { it.isNotEmpty() }
            executeDataUnit.type = criteriaDatum.type?.takeIf { it.isNotEmpty() }
            // Only "choices" criteria carry a values list. Every choice is copied into it, and the
            // selected one also becomes value.
            if (criteriaDatum.type == "choices") {
                val values: MutableList<CriteriaExecuteDataModel.CriteriaValueModel> = mutableListOf()
                for (choicesDatum in criteriaDatum.values) {
                    val valueUnit = CriteriaExecuteDataModel.CriteriaValueModel()
                    valueUnit.max = choicesDatum.max
                    valueUnit.min = choicesDatum.min
                    valueUnit.label = choicesDatum.label
                    // When several choices are selected, the last one wins. For example, with
                    // choices A, B and C where B and C are selected, value ends up as C.
                    if (choicesDatum.isSelected) {
                        executeDataUnit.value = valueUnit
                    }
                    values.add(valueUnit)
                }
                executeDataUnit.values = values
            }
            // Appending here keeps the request's criteria in the same order as
            // criteriaSelectedList.
            criteriaExecuteDataModel.criteriaData += executeDataUnit
        }

        Utility.showLogError(TAG, "criteriaExecuteDataModel : ${Gson().toJson(criteriaExecuteDataModel)}")
        val stockRequestJson: String = Gson().toJson(criteriaExecuteDataModel)
        trackerViewModel.getCriteriaExecuteApi(requireActivity(), stockRequestJson)
            .observe(viewLifecycleOwner) { response ->
                when (response.status) {
                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        val responseData = response.data
                        if (responseData != null) {
                            // Results are shown only when res has at least one non-empty inner
                            // list; otherwise a "not found" toast appears and the result card is
                            // hidden.
                            if (!responseData.res.isNullOrEmpty()
                                && !responseData.res.all { it.isEmpty() }
                            ) {
                                val resultCriteriaDataModelList: MutableList<ResultCriteriaDataModel> = mutableListOf()
                                // Each inner list becomes one titled page, with its start number
                                // taken as the page index times 100. For example, inner sizes 100,
                                // 100 and 37 give the ranges (0 - 100), (100 - 200) and (200 -
                                // 237).
                                for ((pos, criteria) in responseData.res.withIndex()) {
                                    val initialStartNo = pos * 100
                                    val dataLeft = criteria.size
                                    val totalSize = initialStartNo + dataLeft
                                    val resultCriteriaDataModel = ResultCriteriaDataModel()
                                    resultCriteriaDataModel.resDataList = criteria.toMutableList()
                                    resultCriteriaDataModel.title =
                                        "${requireActivity().getString(R.string.result)} ($initialStartNo - $totalSize)"
                                    resultCriteriaDataModelList.add(resultCriteriaDataModel)
                                }

                                // The result card is shown only when pages exist, and the adapter
                                // is rebuilt with them.
                                if(resultCriteriaDataModelList.isNotEmpty()) {
                                    visible(binding.idCvResult)
                                    setResultAdapter(resultCriteriaDataModelList)
                                } else {
                                    gone(binding.idCvResult)
                                }

                            } else {
                                toastInfo(requireActivity(), getString(R.string.result_data_not_found))
                                gone(binding.idCvResult)
                            }
                        }
                        Utility.showLogError(TAG, "getCriteriaExecuteApi SUCCESS: ${Gson().toJson(responseData)}")
                    }

                    // The same progress dialog pattern as callGetCriteriaApi: shown on LOADING,
                    // hidden on any final state.
                    HttpStatus.LOADING -> {
                        Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                    }
                    HttpStatus.ERROR,HttpStatus.NETWORK_ERROR -> {
                        Utility.hideProgressDialog()
                        Utility.showLogError(TAG, "getCriteriaExecuteApi ERROR: ${response.message}")
                    }
                    else -> {}
                }

            }

    }


    /**
     * Picks the first market and sets its id to "0". selectedMarketInfo refers to the same object
     * as marketsDataList[0], so that list entry's id changes too. With no markets loaded, nothing
     * changes.
     */
    private fun updateMarketInfo(){
        if(marketsDataList.isNotEmpty()){
            selectedMarketInfo = marketsDataList[0]
            selectedMarketInfo?.id = "0"
            binding.idTvMarketValue.text = ": ${selectedMarketInfo?.label}"
        }
    }

    private fun clearMasterData() {
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .saveDataList(NYSEScreenerPrefManager.KEY_MASTER, mutableListOf())
    }

    /**
     * The header's right icon opens search with FLAG_ACTIVITY_NO_ANIMATION, and
     * overridePendingTransition(0, 0) also drops the transition.
     */
    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.home)
        binding.header.ivIcon.visibility = View.VISIBLE
        binding.header.ivIcon.setImageResource(R.mipmap.ic_search)

        binding.header.ivIcon.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.header.ivIcon)
            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    private fun checkNotificationPermission() {
        val notificationManagerCompat = NotificationManagerCompat.from(requireActivity())
        if(!notificationManagerCompat.areNotificationsEnabled()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionX.init(requireActivity())
                    .permissions(Manifest.permission.POST_NOTIFICATIONS)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            getString(R.string.allow_noti_use_feature),
                            getString(R.string.allow),
                            getString(R.string.cancel)
                        )
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(
                            deniedList,
                            getString(R.string.settings_allow_noti_use_feature),
                            getString(R.string.ok)
                        )
                    }
                    .request { _, _, _ ->

                    }
            }
        }

    }

    // Criteria List Item Click Action
    override fun onNewFilter(data: List<CriteriaDataModel>, position: Int) {
        // Only "choices" criteria open a screen on tap; taps on other types have no effect.
        data[position].let { criteria ->
            if (criteria.type == "choices") {
                navigateToCriteriaChoices(criteria)
            }
        }
    }

    /**
     * Swipe-left deletion is shared by two lists. recycleViewType chooses which backing list and
     * adapter a swipe changes, and the default 0 matches neither.
     */
    private fun RecyclerView.swipeToDelete(recycleViewType: Int = 0) {
        // enable clearing the area as content is moved out
        val clearPaint = Paint()
        // With the CLEAR transfer mode, drawing with this paint erases pixels instead of painting
        // them.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val mBackground = ColorDrawable()
        val backgroundColor = Color.parseColor("#A31A04")
        val deleteDrawable =
            ContextCompat.getDrawable(requireActivity(), R.drawable.baseline_delete_outline_24)
        // The icon's intrinsic size places it in onChildDraw; the !! requires the drawable
        // resource to load.
        val intrinsicWidth = deleteDrawable!!.intrinsicWidth
        val intrinsicHeight = deleteDrawable.intrinsicHeight

        val itemTouchHelper =
            ItemTouchHelper(
                object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        // Returning false refuses every move, matching the empty drag flags.
                        return false
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        // The row is removed at the holder's adapter position, and the same index
                        // is used for the list and the notify call.
                        val position = viewHolder.adapterPosition
                        // 1: new filter criteria list, 2: saved filter list
                        if (recycleViewType == 1) {
                            // Type 1 changes only the in-memory criteria; type 2 also deletes the
                            // filter from preferences by its filterName.
                            criteriaSelectedList.removeAt(position)
                            newFilterAdapter?.notifyItemRemoved(position)
                        } else if (recycleViewType == 2) {
                            val removed = savedFilterDataList.removeAt(position)
                            NYSEScreenerPrefManager.getInstance(requireActivity()).removeFilterData(removed.filterName.toString())
                            savedFilterAdapter?.notifyItemRemoved(position)
                        }
                    }

                    override fun onChildDraw(
                        c: Canvas,
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        dX: Float,
                        dY: Float,
                        actionState: Int,
                        isCurrentlyActive: Boolean
                    ) {
                        val itemView = viewHolder.itemView
                        val itemHeight = itemView.bottom - itemView.top
                        // A cancelled swipe has no offset and no active touch. It clears the strip
                        // instead of painting the background, then lets the default drawing
                        // restore the row.
                        val isCanceled = dX == 0f && !isCurrentlyActive
                        if (isCanceled) {
                            c.drawRect(
                                itemView.right + dX,
                                itemView.top.toFloat(),
                                itemView.right.toFloat(),
                                itemView.bottom.toFloat(),
                                clearPaint
                            )
                            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                            return
                        }

                        // A left swipe makes dX negative, so the background grows from the right
                        // edge. For example, right 1080 and dX -300 give a background from 780 to
                        // 1080.
                        mBackground.color = backgroundColor
                        mBackground.setBounds(
                            itemView.right + dX.toInt(),
                            itemView.top,
                            itemView.right,
                            itemView.bottom
                        )
                        mBackground.draw(c)

                        // The icon is centred vertically, with the same gap from the right edge.
                        // For example, with a row height of 120 and a 24 px icon, the margin is
                        // 48, so the icon spans 1008 to 1032 when right is 1080.
                        val deleteIconMargin = (itemHeight - intrinsicHeight) / 2
                        val deleteIconTop = itemView.top + deleteIconMargin
                        val deleteIconLeft = itemView.right - deleteIconMargin - intrinsicWidth
                        val deleteIconRight = itemView.right - deleteIconMargin
                        val deleteIconBottom = deleteIconTop + intrinsicHeight
                        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
                        deleteDrawable.draw(c)

                        // The superclass call moves the row by dX after the background and icon
                        // are drawn beneath it.
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    }
                }
            )
        // Each call attaches a new helper to this RecyclerView.
        itemTouchHelper.attachToRecyclerView(this)
    }

    /**
     * Only a positive answer saves, under the name typed in the dialog.
     */
    override fun filterSaveResponse(filterName: String, response: Boolean, infoDialogTAG: String) {
        if (response) {
            saveFilterInfo(filterName)
        }
    }

    /**
     * The empty default serves the overwrite path, where the loaded filter's name replaces it.
     */
    private fun saveFilterInfo(name: String = "") {
        var filterName = name
        if(newFilterAdapter != null && newFilterAdapter?.criteriaList?.isNotEmpty() == true){
            val savedFilterData = FilterDataModel()
            // When overwriting, the loaded filter's name is used even if a different name was
            // passed.
            if(isSavedFilter){
                if(savedFilterInfo != null){
                    filterName = savedFilterInfo?.filterName.toString()
                }
            }

            savedFilterData.filterName = filterName
            // The adapter's current list is stored together with the selected market.
            savedFilterData.criteriaData = newFilterAdapter?.criteriaList!!
            savedFilterData.markets = selectedMarketInfo

            // The filter name is the preference key, and the saved list is then reloaded so the
            // new entry shows.
            NYSEScreenerPrefManager.getInstance(requireActivity()).saveFilterData(filterName, savedFilterData)
            fetchSavedFilterData()
        }
    }

    // Saved Filter Item Click Action
    override fun onSavedFilter(data: MutableList<FilterDataModel>, position: Int) {
        hideKeyboardFrom(requireActivity(), binding.idBtnSave)
        data[position].let {savedFilterInfo ->
            Utility.showLogError(TAG, "savedFilter : ${Gson().toJson(savedFilterInfo)}")
            this.savedFilterInfo = savedFilterInfo
            // A copy of the saved criteria becomes the editing list, so edits do not change the
            // saved object until it is saved again.
            criteriaSelectedList = savedFilterInfo.criteriaData.toMutableList()

             selectedMarketInfo = savedFilterInfo.markets
            // The adapter is rebuilt only when the saved filter has criteria.
            if (criteriaSelectedList.isNotEmpty()) {
                setNewFilterAdapter(criteriaSelectedList)
            }

           binding.idTvNewFilterTitle.text = savedFilterInfo.filterName
            // Marks the editing area as a saved filter, so Save overwrites it without a dialog.
            isSavedFilter = true

            // The market label is updated only when the saved filter stored a market.
            if(selectedMarketInfo != null){
                binding.idTvMarketValue.text = ": ${selectedMarketInfo?.label}"
            }
        }
    }

    // Result List Item Click Action
    override fun onResultData(data: MutableList<ResultCriteriaDataModel>, position: Int) {
        hideKeyboardFrom(requireActivity(), binding.idBtnSave)
        data[position].let { resultData ->
            val intent = Intent(requireContext(), ResultsValueActivity::class.java)
            // The tapped result page is passed as JSON under "resultsData".
            intent.putExtra("resultsData", Gson().toJson(resultData))
            startActivity(intent)
        }
    }

}
