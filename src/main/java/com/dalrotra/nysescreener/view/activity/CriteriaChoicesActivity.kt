/*
 * Lets the user pick one value for a screening criterion passed in as JSON, and returns the
 * updated criterion to the caller. onCreate inflates the layout and sets up the header. Then
 * declaration parses the "criteriaData" extra, fills the list through setDataListAdapter and
 * configures the banner, and clickEventListener wires Save and Cancel. Save reads the selection
 * from the adapter, writes it into the parsed model and finishes with RESULT_OK, carrying the
 * model as JSON under the same key. Back, Cancel and the back icon go through
 * InterstitialAdManager, whose callbacks are registered on each resume and continue the back press
 * after the ad.
 */
package com.dalrotra.nysescreener.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.CriteriaChoiceListAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityCriteriaBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility

class CriteriaChoicesActivity : BaseActivity(), CriteriaChoiceListAdapter.AppClickListener {

    private lateinit var binding: ActivityCriteriaBinding
    private var criteriaListAdapter: CriteriaChoiceListAdapter? = null
    /**
     * Holds the values exactly as parsed; the adapter works on its own mutable copy, which is what
     * Save reads back.
     */
    private var criteriaValueList: List<CriteriaResModel.CriteriaValueModel>? = null
    private val TAG = "CriteriaChoicesActivity"
    private var criteriaDataModel: CriteriaResModel.CriteriaDataModel? = null
    private var selectedCriteriaValueData: CriteriaResModel.CriteriaValueModel? = null
    private var adView: AdView? = null
    /**
     * Assigned in declaration, which onCreate runs before anything reads it.
     */
    private lateinit var isBannerAds: String
    private var isShowInterstitialAds: String? = null
    /**
     * The order matters: binding must be set before setHeader and declaration touch views, and
     * declaration must create the adapter before Save can find a selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCriteriaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        setHeader()
        declaration()
        clickEventListener()
    }

    private fun clickEventListener() {
        binding.idBtnCancel.setOnClickListener {
            InterstitialAdManager.showAd(this)

        }
        // If no list was built because the values were empty, criteriaListAdapter stays null, the
        // selection is null and tapping Save does nothing.
        binding.idBtnSave.setOnClickListener {
            selectedCriteriaValueData = criteriaListAdapter?.getSelectedCriteriaValue()
            if (selectedCriteriaValueData != null) {
                Utility.showLogError(
                    TAG,
                    "CriteriaDataChoiceModel label : ${selectedCriteriaValueData!!.label}"
                )
                // Values are copied back only when the adapter list has at least one entry, so an
                // empty adapter list leaves the parsed values untouched.
                if (criteriaListAdapter?.getCriteriaValueList() != null && criteriaListAdapter?.getCriteriaValueList()!!.size > 0) {
                    criteriaDataModel?.values = criteriaListAdapter?.getCriteriaValueList()!!
                }
                criteriaDataModel?.choiceLabel = selectedCriteriaValueData!!.label
                val intent = Intent()
                // The result uses the same "criteriaData" key as the incoming extra, so the caller
                // can parse it with the same model class.
                intent.putExtra("criteriaData", Gson().toJson(criteriaDataModel))
                setResult(RESULT_OK, intent)
                finish()
            }


        }

    }


    private fun declaration() {
        if (intent != null) {
            // An absent or empty extra leaves criteriaDataModel null; no list is shown and Save
            // has nothing to return.
            if (intent.getStringExtra("criteriaData") != null && intent.getStringExtra("criteriaData")!!.isNotEmpty()) {
                criteriaDataModel = Gson().fromJson(
                    intent.getStringExtra("criteriaData"),
                    CriteriaResModel.CriteriaDataModel::class.java
                )
                if (criteriaDataModel != null) {
                    criteriaValueList = criteriaDataModel?.values
                    if (criteriaValueList!!.isNotEmpty()) {
                        setDataListAdapter(criteriaValueList!!)
                    }
                }
            }
        }

        // Only the exact string "1" enables the banner; any other stored value hides the
        // container.
        isBannerAds =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        if (isBannerAds == "1") {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            // The container is shown before loading and hidden again if the ad fails, so a failed
            // request leaves no empty space.
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    binding.adContainerView.gone()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adContainerView.visible()
                }

            }
        } else {
            binding.adContainerView.gone()
        }
    }


    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.app_name)
        binding.header.ivBack.visible()
        binding.header.ivIcon.gone()
        binding.header.ivIcon.setOnClickListener {
            // The shared text is the store page for this package, built at tap time from
            // packageName; it is sent as both the subject and the body through a chooser.
            val shareContent =
                "https://play.google.com/store/apps/details?id=" + packageName
            Utility.showLogError(TAG, "--$shareContent")

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareContent)
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
            startActivity(Intent.createChooser(shareIntent, shareContent))

        }

        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }

    }

    /**
     * Each call adds another divider decoration, so calling this more than once would stack
     * dividers.
     */
    private fun setDataListAdapter(dataList: List<CriteriaResModel.CriteriaValueModel>) {
        criteriaListAdapter = CriteriaChoiceListAdapter(this, dataList.toMutableList(), this)
        val dividerItemDecoration =
            DividerItemDecoration(
                binding.idRvCriteria.context,
                DividerItemDecoration.VERTICAL
            )
        binding.idRvCriteria.addItemDecoration(dividerItemDecoration)
        binding.idRvCriteria.adapter = criteriaListAdapter

        val isNativeAds =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("nativeAd")
        if (isNativeAds == "1") {
            // The native ad adapter is built but not attached to the list
            AdmobNativeAdAdapter.Builder
                .with(
                    getString(R.string.nativeId),
                    criteriaListAdapter!!,
                    "small"
                )
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
        }

    }

    override fun onAppOption(data: MutableList<CriteriaResModel.CriteriaValueModel>, position: Int) {

    }


    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * The interstitial is requested on every resume, so a fresh ad and fresh callbacks are in
     * place whenever the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        adView?.resume()
        initInterstitialAds()
    }

    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this)
                .getStringPref("interstitialAd")
        // With interstitials enabled, the back press is taken over by the ad, and closing happens
        // later from the dismissal or show-error callback.
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Utility.showLogError(TAG, "onBackPressed")

        }

    }


    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(
            this,
            object : InterstitialAdManager.InterstitialAdCallback {
                override fun onAdLoaded() {

                }

                override fun onAdError(error: String) {
                }

                override fun onAdAlreadyLoaded() {

                }

                override fun onAdShow() {
                }

                // Both dismissal and a failure to show resume back navigation through the
                // dispatcher, so the user is not left stuck on the screen.
                override fun onAdDismissed() {
                    onBackPressedDispatcher.onBackPressed()
                }

                override fun onAdShowError(error: String) {
                    onBackPressedDispatcher.onBackPressed()
                }

            },
        )
    }
}
