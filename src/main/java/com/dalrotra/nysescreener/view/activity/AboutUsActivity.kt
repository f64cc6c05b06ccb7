/*
 * Shows an about screen with share and back actions in its header, feedback and rating entries, an
 * optional adaptive banner and a list of apps fetched through CommonViewModel. onCreate inflates
 * the binding and calls setHeader and declaration, which wire the clicks, read the ad flags from
 * NYSEScreenerPrefManager and start callAboutUsList. That method's observer fills the title,
 * description and app list when the response status is "1". Taps on rows come back through
 * onAppOption, and the banner AdView and the interstitial follow the activity lifecycle.
 */
package com.dalrotra.nysescreener.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.AppListAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityAboutUsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.AboutUsModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.viewModels.CommonViewModel

/**
 * Registered as the AppListAdapter click listener, so taps on list rows arrive in onAppOption.
 */
class AboutUsActivity : BaseActivity(), AppListAdapter.AppClickListener {
    private val TAG = "AboutUsActivity"
    private lateinit var binding: ActivityAboutUsBinding
    /**
     * Stays null unless the banner flag is "1"; the lifecycle overrides act on it only when it
     * exists.
     */
    private var adView: AdView? = null
    /**
     * Only the exact string "1" turns the banner on; any other stored value hides the container.
     */
    private lateinit var isBannerAds: String
    private lateinit var isInterstitialAds: String
    /**
     * Read again on every back press, so a changed preference takes effect without recreating the
     * screen.
     */
    private var isShowInterstitialAds : String? = null
    /**
     * Built on first use and scoped to this activity through ViewModelProvider.
     */
    private val commonViewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout's own header row supplies the title and the back and share icons in place of
        // the action bar.
        supportActionBar?.hide()
        setHeader()
        declaration()
    }

    private fun declaration() {
        binding.idTvSendFeedback.setOnClickListener {
            startActivityCustom(
                Intent(
                    this@AboutUsActivity, FeedbackActivity::class.java
                )
            )
        }
        binding.idTvRating.setOnClickListener {
            // Built from this app's own package name, so it points at this app's store listing.
            val rateAppUrl =
                "https://play.google.com/store/apps/details?id=${packageName}"
            Utility.navigateToAppPlayStore(
                this@AboutUsActivity,
                rateAppUrl
            )
        }

        isBannerAds =
            NYSEScreenerPrefManager.getInstance(this@AboutUsActivity).getStringPref("bannerAd")
        isInterstitialAds = NYSEScreenerPrefManager.getInstance(this@AboutUsActivity).getStringPref("interstitialAd")
        // The container is shown before the banner loads and hidden again if loading fails, so no
        // empty ad space stays on screen.
        if (isBannerAds == "1") {
            binding.adContainerView.visible()
            adView =
                Utility.setAdaptiveBannerAd(binding.adContainerView, this@AboutUsActivity)

            adView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adContainerView.visible()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    binding.adContainerView.gone()
                }
            }
        } else {
            binding.adContainerView.gone()
        }
        // Runs last, after the click and ad setup, because its observer only fills content views.
        callAboutUsList()
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.about_us)
        binding.header.ivBack.visible()
        binding.header.ivIcon.visible()
        binding.header.ivIcon.setOnClickListener {
            val playStoreLink =
                "https://play.google.com/store/apps/details?id=${packageName}"
            Log.e(TAG, "--$playStoreLink")
            // The same store link is used as the subject, the body and the chooser title, so
            // whichever target is picked receives just the link.
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, playStoreLink)
            share.putExtra(Intent.EXTRA_TEXT, playStoreLink)
            startActivity(Intent.createChooser(share, playStoreLink))
        }
        binding.header.ivBack.setOnClickListener {
            // The header back icon always asks InterstitialAdManager to show an ad; the callbacks
            // registered in initInterstitialAds then call the back dispatcher on dismiss or on a
            // show error.
            InterstitialAdManager.showAd(this)
        }
    }

    private fun callAboutUsList() {
        // When offline, a toast is shown and the method returns before any request or observer
        // exists, so no other views on the screen change; any open progress dialog is closed.
        if (!isNetworkAvailable(this@AboutUsActivity)) {
            Toast.makeText(
                this@AboutUsActivity, getString(R.string.check_connection), Toast.LENGTH_LONG
            ).show()
            Utility.hideProgressDialog()
            return
        }
        val appId = Utility.getAPPID()
        // Observed with this activity as lifecycle owner, so updates are delivered only while the
        // activity is active.
        val aboutUsData = commonViewModel.getAboutUsApi(this@AboutUsActivity, appId)
        aboutUsData.observe(this@AboutUsActivity) { resource ->
            when (resource.status) {
                // LOADING is the only state that opens the progress dialog; the SUCCESS and error
                // branches close it.
                HttpStatus.LOADING -> {
                    Utility.showProgressDialog(getString(R.string.please_wait), this@AboutUsActivity)
                }

                HttpStatus.SUCCESS -> {
                    Utility.hideProgressDialog()
                    // An HTTP success still carries an app-level status: only "1" fills the
                    // screen, and anything else toasts the server message and hides the section.
                    if (resource.data?.status == "1") {
                        // Only the first entry is used; a null or empty list gives null here and
                        // hides the section.
                        val aboutUsModel = resource.data?.aboutUsList?.firstOrNull()
                        val baseUrl = resource.data?.url
                        if (aboutUsModel != null) {
                            binding.idLLAbout.visible()

                            // Title and description are replaced only when non-empty, otherwise
                            // the text from the layout stays.
                            if (aboutUsModel.title != null && aboutUsModel.title!!.isNotEmpty()) {
                                binding.idTvTitle.text =
                                    Html.fromHtml(aboutUsModel.title, Html.FROM_HTML_MODE_LEGACY)
                            }

                            if (aboutUsModel.contentData != null && aboutUsModel.contentData!!.isNotEmpty()) {
                                binding.idTvDesc.text =
                                    Html.fromHtml(aboutUsModel.contentData, Html.FROM_HTML_MODE_LEGACY)
                            }

                            val appList = aboutUsModel.appsInfoList
                            // The appended entry uses appId "-100", which onAppOption checks for;
                            // three apps from the server become four rows.
                            if (appList.isNotEmpty()) {
                                // Extra last entry that opens the developer's page with all apps
                                val model = AboutUsModel.AppsInfoModel()
                                model.appId = "-100"
                                model.appName = getString(R.string.view_all_apps)
                                model.playStoreLink = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"
                                appList.add(model)
                                // The response's base URL is passed to the adapter together with
                                // the list.
                                setAppListAdapter(appList, baseUrl!!)
                            }
                        } else binding.idLLAbout.gone()
                    } else {
                        // The toast uses the application context and the message as the server
                        // sent it.
                        Toast.makeText(applicationContext, resource.data?.message, Toast.LENGTH_LONG)
                            .show()
                        binding.idLLAbout.gone()
                    }
                }

                // Both failure kinds are treated alike: logged, the dialog closed and the section
                // hidden.
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Log.e(TAG, "GetAboutUsApi ERROR: ${resource.message}")
                    Utility.hideProgressDialog()
                    binding.idLLAbout.gone()
                }

                else -> {}

            }
        }
    }

    /**
     * Sets the plain adapter first; when the native-ad flag is "1", an AdmobNativeAdAdapter
     * wrapping it with small ads at the interval from Utility.getNativeAdsNewsLoadCount replaces
     * it on the RecyclerView.
     */
    private fun setAppListAdapter(appList: MutableList<AboutUsModel.AppsInfoModel>, baseUrl: String) {
        val adapter =  AppListAdapter(this@AboutUsActivity, appList, baseUrl, this)
        val divider = DividerItemDecoration(binding.idRvAppList.context, DividerItemDecoration.VERTICAL)
        binding.idRvAppList.addItemDecoration(divider)
        binding.idRvAppList.adapter = adapter

        val isNativeAds =
            NYSEScreenerPrefManager.getInstance(this@AboutUsActivity).getStringPref("nativeAd")
        if(isNativeAds == "1") {
            val admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(
                getString(R.string.nativeId), adapter, "small"
            )
                .adItemInterval(Utility.getNativeAdsNewsLoadCount())
                .build()
            binding.idRvAppList.adapter = admobNativeAdAdapter
        }
    }

    /**
     * position indexes the list the adapter passes in, which includes the appended "-100" entry.
     */
    override fun onAppOption(data: List<AboutUsModel.AppsInfoModel>, position: Int) {
        val model = data[position]

        if (model != null){
            NYSEScreener.logCustomEvent(this@AboutUsActivity, model.appName, "app_info", "app_click")
            val pkg = model.packageName
            val appId = model.appId
            // The appended entry opens its stored store link, and only when that link is
            // non-empty.
            if (appId == "-100"){
                val playStoreUrl = model.playStoreLink
                if(playStoreUrl != null) {
                    if (playStoreUrl.isNotEmpty()) {
                        Utility.navigateToAppPlayStore(this@AboutUsActivity, playStoreUrl)
                    }
                }
            }
            else {
                // An installed app is launched through its launch intent; if the package manager
                // returns no intent, nothing happens. Apps not installed open their store link.
                if (pkg != null && Utility.appInstalledOrNot(this@AboutUsActivity, pkg)) {
                    val intent = packageManager.getLaunchIntentForPackage(pkg)
                    if (intent != null)
                        startActivityCustom(intent)
                } else {
                    val playStoreUrl = model.playStoreLink
                    if(playStoreUrl != null)
                        Utility.navigateToAppPlayStore(this@AboutUsActivity, playStoreUrl)
                }
            }
        }
    }


    @Override
    override fun onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        if (adView != null) adView?.pause()
        super.onPause()
    }

    @Override
    override fun onDestroy() {
        // Destroying the AdView releases the banner together with the activity.
        if (adView != null) adView?.destroy()
        super.onDestroy()
    }

    @Override
    override fun onResume() {
        super.onResume()
        if (adView != null) adView?.resume()
        // Runs on every resume, so returning to this screen loads the interstitial again.
        initInterstitialAds()
    }

    /**
     * When interstitials are on, back press only shows the ad; leaving the screen then relies on
     * the dismiss and show-error callbacks calling the back dispatcher.
     */
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this@AboutUsActivity)
        isShowInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this@AboutUsActivity).getStringPref("interstitialAd")
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Log.e(TAG, "onBackPressed")
        }
    }

    /**
     * Of the callbacks, only dismissal and show failure do anything: both continue the pending
     * back navigation. The other callbacks are left empty.
     */
    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this@AboutUsActivity, object :
            InterstitialAdManager.InterstitialAdCallback {
            override fun onAdShow() {
            }

            override fun onAdLoaded() {
            }

            override fun onAdError(error: String) {
            }

            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdDismissed() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdAlreadyLoaded() {
            }
        })
    }
}
