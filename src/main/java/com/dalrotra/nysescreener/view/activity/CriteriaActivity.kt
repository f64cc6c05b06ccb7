/*
 * Shows a list of screening criteria received as JSON in the "criteriaData" extra, lets the user
 * pick one, and returns the pick as JSON under the same key with RESULT_OK. onCreate inflates the
 * binding, sets up the header, then declaration() parses the input, sets up a banner ad from the
 * "bannerAd" preference and builds the list adapter that the Save button later reads the selection
 * from. The "nativeAd" and "interstitialAd" preferences decide whether native ads are mixed into
 * the list and whether back shows an interstitial. The interstitial is reloaded on every resume,
 * and its dismissal or show failure re-issues the back action. The banner view follows the
 * activity's pause, resume and destroy.
 */
package com.dalrotra.nysescreener.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.CriteriaListAdapter
import com.dalrotra.nysescreener.adapter.CriteriaListAdapter.AppClickListener
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityCriteriaBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.viewModels.CommonViewModel

class CriteriaActivity : BaseActivity(), AppClickListener {

    private lateinit var binding: ActivityCriteriaBinding
    private var criteriaListAdapter: CriteriaListAdapter? = null
    private val TAG = "CriteriaActivity"
    private var selectedCriteriaData: CriteriaResModel.CriteriaDataModel? = null
    /**
     * Stays empty unless the extra holds non-empty JSON; in that case no adapter is built.
     */
    private var criteriaDataList: List<CriteriaResModel.CriteriaDataModel?> = ArrayList()

    /**
     * Assigned in declaration() during onCreate, before any read.
     */
    private lateinit var isBannerAds: String
    private var isShowInterstitialAds: String? = null
    private var adView: AdView? = null

    /**
     * Created on first access and scoped to this activity.
     */
    private val commonViewModel: CommonViewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }

    @SuppressLint("SuspiciousIndentation")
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
        // Cancel only asks for the interstitial; leaving the screen then depends on the callbacks
        // registered in initInterstitialAds().
        binding.idBtnCancel.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }

        binding.idBtnSave.setOnClickListener {
                // This is null when no adapter was built or nothing is selected, and then the
                // screen stays open with no result set.
                selectedCriteriaData = criteriaListAdapter?.getSelectedCriteria()
            selectedCriteriaData?.let {
                val resultIntent = Intent()
                // The whole selected model is serialized, so the caller must parse it back as
                // CriteriaDataModel.
                resultIntent.putExtra("criteriaData", Gson().toJson(selectedCriteriaData))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    private fun declaration() {
        if (getIntent() != null) {
            val criteriaData = intent.getStringExtra("criteriaData")

            // The TypeToken keeps the generic element type, so Gson builds CriteriaDataModel
            // objects; null array entries stay null and are dropped in setDataListAdapter.
            val listType = object : TypeToken<List<CriteriaResModel.CriteriaDataModel?>?>() {}.type
            criteriaData?.let {
                if (it.isNotEmpty()) {
                    criteriaDataList = Gson().fromJson(it, listType)
                }
            }
        }

        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        // Only the exact value "1" enables the banner; any other stored value hides the container.
        if(isBannerAds == "1"){
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView,this)
            // The container is shown before loading and hidden again on failure, so a failed
            // banner leaves no blank space.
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
        }else{
            binding.adContainerView.gone()
        }


        if (criteriaDataList.isNotEmpty()) {
            setDataListAdapter(criteriaDataList)
        }
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.app_name)
        binding.header.ivBack.visible()
        // The share icon is hidden, so the listener below only fires if the icon is made visible.
        binding.header.ivIcon.gone()

        binding.header.ivIcon.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"

            val shareLink =
                "https://play.google.com/store/apps/details?id=$packageName"
            Log.e(TAG, "--$shareLink")

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareLink)
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)

            startActivity(Intent.createChooser(shareIntent, shareLink))
        }

        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
    }

    private fun setDataListAdapter(dataList: List<CriteriaResModel.CriteriaDataModel?>) {
        // The activity is passed both as the context and as the click listener.
        criteriaListAdapter = CriteriaListAdapter(this, dataList.filterNotNull().toMutableList(), this)
        binding.idRvCriteria.addItemDecoration(
            DividerItemDecoration(
                binding.idRvCriteria.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.idRvCriteria.adapter = criteriaListAdapter

        if (NYSEScreenerPrefManager.getInstance(this@CriteriaActivity).getStringPref("nativeAd") == "1"
        ) {
            val nativeID = getString(R.string.nativeId)
            // The native ad adapter wraps criteriaListAdapter and becomes the list's adapter.
            binding.idRvCriteria.adapter = AdmobNativeAdAdapter.Builder.with(nativeID, criteriaListAdapter!!, "small")
                .adItemInterval(Utility.getNativeAdsNewsLoadCount())
                .build()
        }
    }

    /**
     * The body is empty, so item clicks do nothing here; the selection is tracked by the adapter.
     */
    override fun onAppOption(data: MutableList<CriteriaResModel.CriteriaDataModel>, position: Int) {

    }

    override fun onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, and it
        // resumes only after super.onResume.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // Reloading on each resume requests a fresh interstitial after returning from another
        // screen.
        initInterstitialAds()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Every back press is logged before the ad decision.
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        // When the preference is "1", back does not close the screen directly; closing follows
        // from the interstitial callbacks.
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            // Finishing through the default back without setResult gives the caller
            // RESULT_CANCELED.
            super.onBackPressed()
            Log.e(TAG, "onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdShow() {

            }

            override fun onAdAlreadyLoaded() {
            }

            override fun onAdError(error: String) {
            }

            override fun onAdDismissed() {
                // After the ad is dismissed, the back action is re-issued so the screen closes.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShowError(error: String) {
                // A failed show also re-issues back, so the user is not left stuck on the screen.
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

}
