/*
 * Hosts the app's main screen: a bottom navigation bar swaps fragments into the frame layout, and
 * every switch adds one to a stored interstitial-ad counter. On creation it reads the banner flag
 * from preferences and shows or hides the adaptive banner. It then calls the version API, whose
 * reply saves new ad flags and counts, may show an update dialog, and sets up the banner again.
 * Each resume checks whether the push token needs registering with the server, and reads a
 * one-shot "type" preference that jumps to a given screen. When notifications are off on Android
 * 13 or later, the permission is requested at creation.
 */
package com.dalrotra.nysescreener.view.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityMainBinding
import com.dalrotra.nysescreener.signal.view.fragment.MarketsTypeFragment
import com.dalrotra.nysescreener.stockNews.view.DashNewsFragment
import com.dalrotra.nysescreener.usIpo.view.fragment.UsIpoTabFragment
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.fragment.DashFragment
import com.dalrotra.nysescreener.view.fragment.DashNewsTabFragment
import com.dalrotra.nysescreener.view.fragment.HomeFragment
import com.dalrotra.nysescreener.view.fragment.MoreFragment
import com.dalrotra.nysescreener.view.fragment.OnDashMarketFragment
import com.dalrotra.nysescreener.viewModels.CommonViewModel
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Holds the "type" value read in onResume. The "1" default is overwritten there before it is
     * ever compared.
     */
    private var screenType: String? = "1"
    private var isInterstitialAds: String? = "0"
    /**
     * initMobAd shows the banner only when this is exactly "1". Any other value, including null,
     * hides the container.
     */
    private var isBannerAds: String? = "0"
    private val TAG = "MainActivity"
    /**
     * Current push token from the "pushToken" preference. It is sent to the add-device API, and
     * the value "BLACKLISTED" (any case) stops registration.
     */
    private var notifyToken: String? = ""
    /**
     * Token last stored under "old_push_token". updateToken compares it with notifyToken to detect
     * a changed token for a device that is already registered.
     */
    private var oldPushToken: String? = ""
    /**
     * Working copy of the stored counter. adsCountIncreased reloads it from preferences before
     * each increment, so the preference stays the source of truth.
     */
    private var interstitialAdsCount: Int = -1
    /**
     * Mirrors the "deviceAdd" preference. It decides whether updateToken treats this device as new
     * or as already registered.
     */
    private var isAlreadyAddDevice: Boolean = false

    // app update
    private var currentVersionCode = 0
    private var versionName: String? = ""
    /**
     * Banner created by initMobAd. It stays null when banners are disabled, so the lifecycle calls
     * below use safe calls.
     */
    private var adView: AdView? = null
    /**
     * Created lazily and scoped to this activity, so the LiveData observed in the API methods is
     * tied to this activity's lifecycle.
     */
    private val commonViewModel : CommonViewModel by lazy{
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        supportActionBar?.hide()
        checkNotificationPermission(false)

        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_home -> {
                    adsCountIncreased()
                    Utility.loadFragment(DashFragment(), this, "home_fragment")
                }

                R.id.menu_signal -> {
                    adsCountIncreased()
                    Utility.loadFragment(MarketsTypeFragment(), this, "market_type_fragment")
                }

                R.id.menu_news -> {
                    adsCountIncreased()
                    Utility.loadFragment(
                        DashNewsFragment(), this, "news_fragment"
                    )
                }

                R.id.menu_us_ipo -> {
                    adsCountIncreased()
                    Utility.loadFragment(UsIpoTabFragment(), this, "us_ipo_fragment")
                }

                R.id.menu_more -> {
                    adsCountIncreased()
                    Utility.loadFragment(MoreFragment(), this, "more_fragment")
                }
            }
            true
        }

        // Setting the selection after the listener is registered fires that listener. The first
        // screen therefore loads through the same path, including one ad-counter increment.
        binding.bottomNav.selectedItemId = R.id.menu_home

        // These read values saved by a version-API reply on an earlier run. This run's reply
        // overwrites them later in callUpdateAppApi.
        isBannerAds = NYSEScreenerPrefManager.getInstance(this)
            .getStringPref("bannerAd")
        isInterstitialAds = NYSEScreenerPrefManager.getInstance(this)
            .getStringPref("interstitialAd")

        //Initialize MobileAds
        initMobAd()

        // The !! throws if Utility returns null. The id is only logged here.
        val deviceId = Utility.getAndroidDeviceId(this)!!
        Log.e(TAG, "AndroidDeviceId--$deviceId")

        // Get AppInfo
        val packageInfo = Utility.getPackageInfo(this)!!
        // Compared in callUpdateAppApi with the server's current_version to decide whether to show
        // the update dialog.
        currentVersionCode = packageInfo.versionCode
        versionName = packageInfo.versionName

        //Check App Update
        callUpdateAppApi()
    }

    /**
     * Loads the stored tokens and the registration flag. If no token is stored, it asks
     * getFirebaseToken for one. It then waits 2000 ms on the main looper and rereads "pushToken"
     * before deciding. A registered device whose token differs from the old one registers again;
     * the same token is just stored again; an unregistered device registers. Example: deviceAdd
     * true, old "abc", new "xyz" calls callAddDeviceInfoApi.
     */
    private fun updateToken(){
        oldPushToken = NYSEScreenerPrefManager.getInstance(this).getStringPref("old_push_token")
        //get push token and add device
        isAlreadyAddDevice = NYSEScreenerPrefManager.getInstance(this)
            .getBooleanPreference("deviceAdd")
        notifyToken = NYSEScreenerPrefManager.getInstance(this).getStringPref("pushToken")

        if(notifyToken.isNullOrEmpty()){
            NYSEScreener.getFirebaseToken(this)
        }
        // Runs on every onResume, so each resume schedules its own check. The decision uses
        // whatever token has been saved by the time the delay ends.
        Handler(Looper.getMainLooper()).postDelayed({
            notifyToken = NYSEScreenerPrefManager.getInstance(this).getStringPref("pushToken")
            Log.e(TAG, "pushToken--$notifyToken")
            if (notifyToken != null&& notifyToken.equals(
                    "BLACKLISTED",
                    ignoreCase = true
                )
            ) {
                return@postDelayed
            }else{
                if (isAlreadyAddDevice) {
                    // for old user
                    if (notifyToken != null) {
                        // The comparison ignores case. A null oldPushToken falls to the else
                        // branch, which only stores the current token and makes no API call.
                        if (oldPushToken != null && !oldPushToken.equals(notifyToken, ignoreCase = true)) {
                            callAddDeviceInfoApi()
                        }else{
                            NYSEScreenerPrefManager.getInstance(this).saveStringPref("old_push_token",notifyToken)
                        }
                    }
                } else {
                    // for new user
                    if (notifyToken != null) {
                        callAddDeviceInfoApi()
                    }
                }
            }


        },2000)
    }



    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.frame_layout)
        // Any of these seven top-level fragments finishes the activity instead of popping the back
        // stack. Every other fragment gets the default back behaviour.
        if (fragment is DashFragment || fragment is OnDashMarketFragment || fragment is DashNewsTabFragment || fragment is MoreFragment
            || fragment is MarketsTypeFragment || fragment is DashNewsFragment || fragment is UsIpoTabFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * check app update
     */

    private fun callUpdateAppApi() {
        // With no network the version check is skipped for this creation, and the stored ad flags
        // stay as they were.
        if (!isNetworkAvailable(this)) {
            return
        }
        val versionApi = commonViewModel.checkVersion(this, Utility.getAPPID())
        versionApi.observe(this) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    it.data?.let {
                        // Requires success "1" and a non-empty data list. Only the first entry is
                        // used.
                        if (it.success.equals("1", ignoreCase = true) && it.data.size > 0) {
                            val currentVersion = it.data[0].current_version
                            Log.e("Version---", "Version---$currentVersion")
                            val updateText = it.data[0].update_text
                            val isForceUpdate = it.data[0].is_force_update
                            val bannerAd = it.data[0].banner_ad
                            val fullScreenAd = it.data[0].full_screen_ad
                            val appOpenAdCount = it.data[0].appopen_ad_count
                            val fullscreenAdCount = it.data[0].fullscreen_ad_count
                            val nativeAdCount = it.data[0].native_ad_count
                            val nativeAd = it.data[0].native_ad


                            // Empty or null counts leave the existing values in place. A
                            // non-numeric count makes toInt throw. Only the app-open count is also
                            // written to preferences.
                            if (appOpenAdCount != null && appOpenAdCount.length > 0) {
                                Utility.setAppOpenAdsLoadCount(appOpenAdCount.toInt())
                                NYSEScreenerPrefManager.getInstance(this).saveIntPref("appOpenAdViewCount", appOpenAdCount.toInt())
                            }
                            if (fullscreenAdCount != null && fullscreenAdCount.length > 0) {
                                Utility.setInterstitialAdsLoadCount(fullscreenAdCount.toInt())
                            }
                            if (nativeAdCount != null && nativeAdCount.length > 0) {
                                Utility.setNativeAdsNewsLoadCount(nativeAdCount.toInt())
                            }


                            //Save details via shared prefs
                            NYSEScreenerPrefManager.getInstance(this).saveStringPref("bannerAd", bannerAd)
                            NYSEScreenerPrefManager.getInstance(this).saveStringPref("nativeAd", nativeAd)
                            NYSEScreenerPrefManager.getInstance(this).saveStringPref("interstitialAd", fullScreenAd)


                            // A missing or empty version skips the update check. A non-numeric
                            // value makes toInt throw.
                            if (currentVersion != null && currentVersion.length > 0) {
                                val playVersionCode = currentVersion.toInt()

                                // A server version of 0 never prompts. Example: server 42 with
                                // installed 40 shows the dialog, while 40 with 40 does not.
                                if (playVersionCode != 0 && playVersionCode > currentVersionCode) {
                                    Utility.showAppUpdateDialog(
                                        this@MainActivity,
                                        updateText,
                                        isForceUpdate.toString()
                                    )
                                }
                            }


                            //Check and adjust ads visibility
                            isBannerAds =
                                NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")

                            // Runs the banner setup again with the flag just saved. A change made
                            // on the server therefore takes effect in this session, not only on
                            // the next launch.
                            initMobAd()
                        }
                    }

                }

                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Log.e(TAG, "CheckVersionApi ERROR: " + it.message)
                }

                else -> {
                }
            }
        }
    }

    /**
     * The container is shown before the ad loads, hidden if loading fails and shown again on
     * success. A failed ad therefore leaves no empty space.
     */
    private fun initMobAd() {
        if (isBannerAds == "1") {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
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


    /**
     * Sends the platform id, OS release, device name, push token and app version to the server.
     * The result decides the "deviceAdd" and "old_push_token" preferences that later updateToken
     * calls read.
     */
    private fun callAddDeviceInfoApi() {
        if (!isNetworkAvailable(this)) {
            return
        }
        val currentAPIVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        val version = "" + currentAPIVersion
        if (manufacturer != null) {
            // When a manufacturer is present, the name joins it with the model. For example,
            // manufacturer "M" and model "X" become "M X".
            model = "$manufacturer $deviceModel"
        }

        // These fallback values are sent if the package lookup throws NameNotFoundException.
        var versionName = "1.0.0"
        var versionCode = "1"
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName.toString()
            versionCode = "" + packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val devicePlatformId = Utility.getAPPID()
        val addDeviceApiCall = commonViewModel.addDeviceInfo(
            this,
            devicePlatformId,
            "Android",
            model,
            version,
            notifyToken ?: "",
            versionName,
            versionCode
        )
        addDeviceApiCall.observe(this) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    // The !! throws if a SUCCESS result carries null data.
                    val addDeviceResponse = it.data!!
                    // Status "1" marks the device as registered and stores the sent token. The
                    // next resume then finds the tokens equal and does not send it again.
                    if (addDeviceResponse.status == "1") {
                        NYSEScreenerPrefManager.getInstance(this).setBooleanPreference("deviceAdd", true)
                        // remember the token that was registered
                        NYSEScreenerPrefManager.getInstance(this).saveStringPref("old_push_token",notifyToken)
                        Log.e(TAG, "message--" + addDeviceResponse.message)
                    } else {
                        // The check for "already" is case-sensitive. Such a reply counts as
                        // registered; any other failure clears "deviceAdd", so the next resume
                        // tries again as a new device.
                        if (addDeviceResponse.message?.contains("already") == true) {
                            NYSEScreenerPrefManager.getInstance(this).setBooleanPreference("deviceAdd", true)
                        } else {
                            NYSEScreenerPrefManager.getInstance(this).setBooleanPreference("deviceAdd", false)
                        }
                        Log.e(TAG, "Get Response false--" + addDeviceResponse.message)
                    }
                }

                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Log.e(TAG, "FetchTokenApi ERROR: " + it.message)
                }

                else -> {
                }
            }
        }
    }

    override fun onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, so the
        // ad view stops while the activity is still intact.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Resumes the banner and starts the delayed token check. It then handles a pending screen
     * request left in the "type" preference.
     */
    override fun onResume() {
        super.onResume()
        adView?.resume()
        updateToken()
        screenType = NYSEScreenerPrefManager.getInstance(this).getStringPref("type")
        Log.e(TAG, " type : $screenType")

        // "type" is cleared once read so the screen switch happens only once. "1" opens
        // HomeFragment, "2" OnDashMarketFragment and "3" DashNewsTabFragment; other values do
        // nothing.
        if (!screenType.isNullOrEmpty()) {
            // "type" is cleared right after it is read, so the screen switch happens only once.
            // Each recognised value also adds one to the ad counter.
            NYSEScreenerPrefManager.getInstance(this).saveStringPref("type", "")
            if (screenType.equals("1", ignoreCase = true)) {
                adsCountIncreased()
                Utility.loadFragment(HomeFragment(), this@MainActivity, "home_fragment")
            } else if (screenType.equals("2", ignoreCase = true)) {
                adsCountIncreased()
                Utility.loadFragment(OnDashMarketFragment(), this@MainActivity, "market_fragment")
            } else if (screenType.equals("3", ignoreCase = true)) {
                adsCountIncreased()
                Utility.loadFragment(DashNewsTabFragment(), this@MainActivity, "news_fragment")
            }
        }
    }

    /**
     * Reads the stored counter, adds one and writes it back. For example, a stored 3 becomes 4.
     * The activity parameter defaults to this one for the preference lookups.
     */
    private fun adsCountIncreased(activity: Activity = this) {
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(activity)
            .getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        NYSEScreenerPrefManager.getInstance(activity)
            .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")
    }

    /**
     * Acts only when notifications are disabled, the app-wide notificationDontAllow flag is false
     * and the device runs Android 13 or later. With isRational false it makes a plain request and
     * counts each denial in "notiDeniedCount". Below 500 denials it sets notificationDontAllow,
     * which blocks further prompts while the flag stays set. At 500 or more it clears the flag and
     * calls itself with true.
     */
    private fun checkNotificationPermission(isRational: Boolean) {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            if (!NYSEScreener.notificationDontAllow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (isRational) {
                    // The explanation path shows the reason dialog before asking and a settings
                    // dialog after a lasting denial. Its own result callback does nothing.
                    PermissionX.init(this).permissions(Manifest.permission.POST_NOTIFICATIONS)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String> ->
                            scope.showRequestReasonDialog(
                                deniedList,
                                "Allow notification permission to stay updated with the latest news, updates and announcement",
                                "Allow",
                                "Cancel"
                            )
                        }
                        .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "Please allow following permissions in settings to stay updated with the latest news and daily updates of your favourite stock",
                                "OK"
                            )
                        }
                        .request { allGranted, grantedList, deniedList -> }
                } else {
                    PermissionX.init(this).permissions(Manifest.permission.POST_NOTIFICATIONS)
                        .request { allGranted, grantedList, deniedList ->
                            if (!allGranted) {
                                var count = NYSEScreenerPrefManager.getInstance(this)
                                    .getIntPref("notiDeniedCount")
                                count++
                                NYSEScreenerPrefManager.getInstance(this)
                                    .saveIntPref("notiDeniedCount", count)
                                Log.e("deniedCount", "deniedCount $count")
                                // Example: a stored count of 499 becomes 500 here, so the
                                // explanation path runs. A stored count of 10 becomes 11, and only
                                // the flag is set.
                                if (count >= 500) {
                                    //cancel notification dialog mark as false
                                    NYSEScreener.notificationDontAllow = false
                                    Log.e("deniedCount", "inside")
                                    checkNotificationPermission(true)
                                } else {
                                    NYSEScreener.notificationDontAllow = true
                                }
                            }
                        }
                }
            }
        }
    }
}
