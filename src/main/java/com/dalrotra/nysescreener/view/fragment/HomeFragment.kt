/*
 * Builds the home screen of a stock screener: a list of twelve screener categories, a second list
 * with the sub-types of whichever category was last tapped, and a notify-me button backed by a
 * remote call. onCreateView sets the header and then runs declaration, which paints the button
 * from the stored "notified" flag and loads the category list with the first category's sub-types
 * already shown. Tapping a category rebuilds the sub-type list through onHomeClick, and tapping a
 * sub-type opens the screener list screen with that model as an extra. The preference flag
 * "notified" links the button's look, its click handler and the API result. onResume separately
 * clears cached master data once per calendar day.
 */
package com.dalrotra.nysescreener.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.HomeScreenAdapter
import com.dalrotra.nysescreener.adapter.HomeScreenTypeAdapter
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentHomeBinding
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.view.activity.SearchActivity
import com.dalrotra.nysescreener.view.activity.StockScreenerListActivity
import com.dalrotra.nysescreener.view.model.HomeScreenModel
import com.dalrotra.nysescreener.viewModels.CommonViewModel
import com.permissionx.guolindev.PermissionX

/**
 * The fragment is the click listener for both adapters: each adapter gets this fragment and calls
 * back into onHomeClick or onHomeTypeClick.
 */
class HomeFragment : Fragment(), HomeScreenAdapter.HomeScreenClickListener,
    HomeScreenTypeAdapter.HomeScreenTypeClickListener {

    /**
     * Assigned only in onCreateView. Any view access before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBinding
    private val TAG = "HomeFragment"

    /**
     * Created on first access, which is the first notify request. It is scoped to this fragment
     * through ViewModelProvider, so it outlives configuration changes.
     */
    private val commonViewModel: CommonViewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }

    /**
     * The binding must be inflated before setHeader and declaration run, because both write to its
     * views. It is inflated with attachToParent false because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        setHeader()

        declaration()

        return binding.root
    }

    /**
     * manageNotifiedView runs before any tap so the button matches the stored flag from the start.
     * setHomeScreenData runs last and fills both lists.
     */
    private fun declaration() {

        manageNotifiedView()

        // The flag is read again at tap time, not cached, so a value written by a finished API
        // call is seen on the next tap.
        binding.idBtnNotifyMe.setOnClickListener {
            val notified = NYSEScreenerPrefManager.getInstance(requireActivity())
                .getBooleanPreference("notified")
            // Only an unnotified user triggers the request. An already notified user gets a toast
            // and no network call.
            if (!notified) {
                callNotifyMeApi()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.you_notified_info),
                    Toast.LENGTH_SHORT
                ).show()
                // Repaints the button so it matches the stored flag again after the toast.
                manageNotifiedView()
            }
        }


        setHomeScreenData()
    }

    /**
     * Maps the stored flag to one of two button styles. True gives the disable background,
     * disable_txt text colour and the you_notified label. False gives colorPrimary, white text and
     * the notify_me label. Only colours and text change here; the click listener stays attached in
     * both states.
     */
    private fun manageNotifiedView() {
        val notified = NYSEScreenerPrefManager.getInstance(requireActivity())
            .getBooleanPreference("notified")
        if (notified) {
            binding.idBtnNotifyMe.backgroundTintList =
                ColorStateList.valueOf(requireActivity().getColor(R.color.disable))
            binding.idBtnNotifyMe.setTextColor(
                ColorStateList.valueOf(
                    requireActivity().getColor(
                        R.color.disable_txt
                    )
                )
            )
        } else {
            binding.idBtnNotifyMe.backgroundTintList =
                ColorStateList.valueOf(requireActivity().getColor(R.color.colorPrimary))
            binding.idBtnNotifyMe.setTextColor(
                ColorStateList.valueOf(
                    requireActivity().getColor(
                        R.color.colorWhite
                    )
                )
            )
        }
        binding.idBtnNotifyMe.text =
            getString(if (notified) R.string.you_notified else R.string.notify_me)
    }

    /**
     * Returns before any request when isNetworkAvailable reports false, and leaves the "notified"
     * flag as it was.
     */
    private fun callNotifyMeApi() {
        if (!requireActivity().isNetworkAvailable()) {
            return
        }

        // This default is kept only when the package lookup throws NameNotFoundException.
        // Otherwise the installed versionName replaces it.
        var currentVersion = "1.0.0"
        try {
            val packageInfo = requireActivity().packageManager
                .getPackageInfo(requireActivity().packageName, 0)
            currentVersion = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reads the push token saved under "pushToken" and sends it with the app id, version and
        // the fixed feature label.
        val pushToken = NYSEScreenerPrefManager.getInstance(requireActivity())
            .getStringPref("pushToken")
        // The returned stream is observed with the hosting activity as lifecycle owner. LOADING
        // shows the progress dialog, and each of the other three statuses hides it before doing
        // its own work.
        commonViewModel.notifyApi(
            requireActivity(),
            Utility.getAPPID(),
            pushToken,
            currentVersion,
            "screener feature",
        ).observe(requireActivity()) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    Utility.hideProgressDialog()
                    // A SUCCESS emission is expected to carry data. A null payload throws at this
                    // non-null assertion.
                    val response = it.data!!
                    // The server signals acceptance with the status string "1". The flag is saved
                    // first because manageNotifiedView reads it back from preferences to choose
                    // the button style.
                    if (response.status == "1") {
                        NYSEScreenerPrefManager.getInstance(requireActivity())
                            .setBooleanPreference(
                                "notified", true
                            )

                        manageNotifiedView()
                        // Notification permission is requested only after the server has accepted
                        // the registration, not when the button is tapped.
                        checkNotificationPermission()
                        Log.e(TAG, "message--" + response.message)
                    } else {
                        // Any status other than "1" stores false. The button needs no repaint
                        // here: this call only starts when the flag was already false, so the
                        // button still shows the notify_me style.
                        NYSEScreenerPrefManager.getInstance(requireActivity())
                            .setBooleanPreference(
                                "notified", false
                            )
                        Log.e(TAG, "Get Response false--" + response.message)

                    }

                }

                HttpStatus.LOADING -> {
                    Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                }

                // A server error resets the flag to false, so a later tap retries the request.
                HttpStatus.ERROR -> {
                    Utility.hideProgressDialog()
                    Log.e(TAG, "notifyApi ERROR: " + it.message)
                    NYSEScreenerPrefManager.getInstance(requireActivity())
                        .setBooleanPreference(
                            "notified", false
                        )
                }

                // Handled the same way as ERROR: the dialog is hidden, the message is logged and
                // the flag is reset.
                HttpStatus.NETWORK_ERROR -> {
                    Utility.hideProgressDialog()
                    Log.e(TAG, "notifyApi ERROR: " + it.message)
                    NYSEScreenerPrefManager.getInstance(requireActivity())
                        .setBooleanPreference(
                            "notified", false
                        )
                }
            }
        }
    }

    /**
     * Runs on every resume, including the first one after install, when no date has been saved
     * yet.
     */
    override fun onResume() {
        super.onResume()
        val currentDate = Utility.getTodayDate()
        val savedDate = NYSEScreenerPrefManager.getInstance(requireActivity())
            .getStringPref("masterDataDate")
        Log.e(TAG, "onResume savedDate" + savedDate)
        // Clears unless a saved date exists and equals today's string, ignoring case. The first
        // resume on a new day finds a different string, clears the cache and stores today. Later
        // resumes on the same day find equal strings and skip the clear.
        if (!(savedDate != null && savedDate.equals(currentDate, ignoreCase = true))) {
            clearMasterData()
            NYSEScreenerPrefManager.getInstance(requireActivity())
                .saveStringPref("masterDataDate", currentDate)
        }
    }

    /**
     * An empty ArrayList is stored under the key rather than removing it.
     */
    private fun clearMasterData() {
        // Empties the cached masters list, so the masters screen fetches it again on a new day.
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .saveDataList(NYSEScreenerPrefManager.KEY_MASTER, ArrayList())
    }

    /**
     * Sets the title and configures the search icon. A tap starts SearchActivity with
     * FLAG_ACTIVITY_NO_ANIMATION.
     */
    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.home)
        binding.header.ivIcon.visibility = View.GONE
        binding.header.ivIcon.setImageResource(R.mipmap.ic_search)
        binding.header.ivIcon.setOnClickListener {
            val intent = Intent(
                requireActivity(),
                SearchActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            // Called right after startActivity so the pending transition has zero enter and exit
            // animations.
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    /**
     * Builds the twelve categories in display order. Their value fields are the strings "1" to
     * "12", and these are the exact keys matched in setHomeScreenDataType, so renumbering one here
     * needs the same change there.
     */
    private fun setHomeScreenData() {
        val homeScreenList = ArrayList<HomeScreenModel>()
        val homeScreenModel1 = HomeScreenModel()
        homeScreenModel1.value = "1"
        homeScreenModel1.name = getString(R.string.price)
        homeScreenList.add(homeScreenModel1)

        val homeScreenModel2 = HomeScreenModel()
        homeScreenModel2.value = "2"
        homeScreenModel2.name = getString(R.string.volume)
        homeScreenList.add(homeScreenModel2)

        val homeScreenModel3 = HomeScreenModel()
        homeScreenModel3.value = "3"
        homeScreenModel3.name = getString(R.string.penny)
        homeScreenList.add(homeScreenModel3)

        val homeScreenModel4 = HomeScreenModel()
        homeScreenModel4.value = "4"
        homeScreenModel4.name = getString(R.string.rsi)
        homeScreenList.add(homeScreenModel4)

        val homeScreenModel5 = HomeScreenModel()
        homeScreenModel5.value = "5"
        homeScreenModel5.name = getString(R.string.stochastic)
        homeScreenList.add(homeScreenModel5)

        val homeScreenModel6 = HomeScreenModel()
        homeScreenModel6.value = "6"
        homeScreenModel6.name = getString(R.string.bollinger)
        homeScreenList.add(homeScreenModel6)

        val homeScreenModel7 = HomeScreenModel()
        homeScreenModel7.value = "7"
        homeScreenModel7.name = getString(R.string.adx)
        homeScreenList.add(homeScreenModel7)

        val homeScreenModel8 = HomeScreenModel()
        homeScreenModel8.value = "8"
        homeScreenModel8.name = getString(R.string.mfi)
        homeScreenList.add(homeScreenModel8)

        val homeScreenModel9 = HomeScreenModel()
        homeScreenModel9.value = "9"
        homeScreenModel9.name = getString(R.string.cci)
        homeScreenList.add(homeScreenModel9)

        val homeScreenModel10 = HomeScreenModel()
        homeScreenModel10.value = "10"
        homeScreenModel10.name = getString(R.string.ppo)
        homeScreenList.add(homeScreenModel10)

        val homeScreenModel11 = HomeScreenModel()
        homeScreenModel11.value = "11"
        homeScreenModel11.name = getString(R.string.adl)
        homeScreenList.add(homeScreenModel11)

        val homeScreenModel12 = HomeScreenModel()
        homeScreenModel12.value = "12"
        homeScreenModel12.name = getString(R.string.atr)
        homeScreenList.add(homeScreenModel12)

        setHomeAdapter(homeScreenList)

        // Loads the sub-types of category "1", which is Price, so the second list is filled before
        // the user taps anything.
        setHomeScreenDataType("1")
    }

    /**
     * Matches typeValue as a string against "1" to "12". A value outside that range matches no
     * branch, and an empty list is handed to a new adapter. Each sub-type's value joins the
     * main_title prefix with a suffix. For example, "3" yields PennyGainers, PennyLosers,
     * PennyHigh and PennyUnusual, each with main_title "Penny".
     */
    private fun setHomeScreenDataType(typeValue: String) {

        val homeTypeScreenList = ArrayList<HomeScreenModel>()
        var model = HomeScreenModel()
        when (typeValue) {
            "1" -> {
                // Price has four sub-types: gainers, losers, up and down.
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "PriceGainers"
                homeScreenModel1.name = getString(R.string.gainers)
                homeScreenModel1.main_title = "Price"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "PriceLosers"
                homeScreenModel2.name = getString(R.string.losers)
                homeScreenModel2.main_title = "Price"
                homeTypeScreenList.add(homeScreenModel2)

                val homeScreenModel3 = HomeScreenModel()
                homeScreenModel3.value = "PriceUp"
                homeScreenModel3.name = getString(R.string.up)
                homeScreenModel3.main_title = "Price"
                homeTypeScreenList.add(homeScreenModel3)

                val homeScreenModel4 = HomeScreenModel()
                homeScreenModel4.value = "PriceDown"
                homeScreenModel4.name = getString(R.string.down)
                homeScreenModel4.main_title = "Price"
                homeTypeScreenList.add(homeScreenModel4)
            }

            "2" -> {
                // Volume has only two sub-types, high and unusual.
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "VolumeHigh"
                homeScreenModel1.name = getString(R.string.high)
                homeScreenModel1.main_title = "Volume"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "VolumeUnusual"
                homeScreenModel2.name = getString(R.string.unusual)
                homeScreenModel2.main_title = "Volume"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "3" -> {
                // Penny reuses the gainers, losers, high and unusual labels from the Price and
                // Volume groups. Only value and main_title tell these entries apart.
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "PennyGainers"
                homeScreenModel1.name = getString(R.string.gainers)
                homeScreenModel1.main_title = "Penny"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "PennyLosers"
                homeScreenModel2.name = getString(R.string.losers)
                homeScreenModel2.main_title = "Penny"
                homeTypeScreenList.add(homeScreenModel2)

                val homeScreenModel3 = HomeScreenModel()
                homeScreenModel3.value = "PennyHigh"
                homeScreenModel3.name = getString(R.string.high)
                homeScreenModel3.main_title = "Penny"
                homeTypeScreenList.add(homeScreenModel3)

                val homeScreenModel4 = HomeScreenModel()
                homeScreenModel4.value = "PennyUnusual"
                homeScreenModel4.name = getString(R.string.unusual)
                homeScreenModel4.main_title = "Penny"
                homeTypeScreenList.add(homeScreenModel4)
            }

            "4" -> {
                // RSI, Stochastic and MFI use the overbought/oversold pair, with overbought listed
                // first.
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "RSIOverbought"
                homeScreenModel1.name = getString(R.string.overbought)
                homeScreenModel1.main_title = "RSI"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "RSIOversold"
                homeScreenModel2.name = getString(R.string.oversold)
                homeScreenModel2.main_title = "RSI"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "5" -> {
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "StochasticOverbought"
                homeScreenModel1.name = getString(R.string.overbought)
                homeScreenModel1.main_title = "Stochastic"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "StochasticOversold"
                homeScreenModel2.name = getString(R.string.oversold)
                homeScreenModel2.main_title = "Stochastic"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "6" -> {
                // Bollinger, ADX, CCI, PPO, ADL and ATR use the lower/upper label pair, with lower
                // listed first.
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "BollingerLower"
                homeScreenModel1.name = getString(R.string.lower)
                homeScreenModel1.main_title = "Bollinger"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "BollingerUpper"
                homeScreenModel2.name = getString(R.string.upper)
                homeScreenModel2.main_title = "Bollinger"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "7" -> {
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "ADXLower"
                homeScreenModel1.name = getString(R.string.lower)
                homeScreenModel1.main_title = "ADX"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "ADXUpper"
                homeScreenModel2.name = getString(R.string.upper)
                homeScreenModel2.main_title = "ADX"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "8" -> {
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "MFIOverbought"
                homeScreenModel1.name = getString(R.string.overbought)
                homeScreenModel1.main_title = "MFI"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "MFIOversold"
                homeScreenModel2.name = getString(R.string.oversold)
                homeScreenModel2.main_title = "MFI"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "9" -> {
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "CCILower"
                homeScreenModel1.name = getString(R.string.lower)
                homeScreenModel1.main_title = "CCI"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "CCIUpper"
                homeScreenModel2.name = getString(R.string.upper)
                homeScreenModel2.main_title = "CCI"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "10" -> {
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "PPOLower"
                homeScreenModel1.name = getString(R.string.lower)
                homeScreenModel1.main_title = "PPO"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "PPOUpper"
                homeScreenModel2.name = getString(R.string.upper)
                homeScreenModel2.main_title = "PPO"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "11" -> {
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "ADLLower"
                homeScreenModel1.name = getString(R.string.lower)
                homeScreenModel1.main_title = "ADL"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "ADLUpper"
                homeScreenModel2.name = getString(R.string.upper)
                homeScreenModel2.main_title = "ADL"
                homeTypeScreenList.add(homeScreenModel2)
            }

            "12" -> {
                val homeScreenModel1 = HomeScreenModel()
                homeScreenModel1.value = "ATRLower"
                homeScreenModel1.name = getString(R.string.lower)
                homeScreenModel1.main_title = "ATR"
                homeTypeScreenList.add(homeScreenModel1)

                val homeScreenModel2 = HomeScreenModel()
                homeScreenModel2.value = "ATRUpper"
                homeScreenModel2.name = getString(R.string.upper)
                homeScreenModel2.main_title = "ATR"
                homeTypeScreenList.add(homeScreenModel2)
            }
        }
        // A fresh adapter replaces the previous one on every call, so the old sub-type list is
        // discarded whole.
        setHomeScreenTypeAdapter(homeTypeScreenList)
    }

    /**
     * Passes this fragment as the listener, which is how taps on a category reach onHomeClick.
     */
    private fun setHomeAdapter(homeList: List<HomeScreenModel>) {
        val homeAdapter = HomeScreenAdapter(requireActivity(), homeList, this@HomeFragment)
        binding.idRvScreen.setAdapter(homeAdapter)
    }

    /**
     * Also passes this fragment as the listener, so taps on a sub-type reach onHomeTypeClick.
     */
    private fun setHomeScreenTypeAdapter(typeList: List<HomeScreenModel>) {
        val typeAdapter = HomeScreenTypeAdapter(requireActivity(), typeList, this@HomeFragment)
        binding.idRvScreenType.setAdapter(typeAdapter)
    }

    /**
     * The tapped category's value picks the sub-type set. For example, tapping the fourth item,
     * value "4", rebuilds the list as RSIOverbought and RSIOversold. position must be a valid
     * index into data.
     */
    override fun onHomeClick(data: List<HomeScreenModel>, position: Int) {
        setHomeScreenDataType(data[position].value)
    }

    /**
     * Logs the tapped model as JSON, then sends the whole model to StockScreenerListActivity under
     * the "stockHomeData" extra. That putExtra overload requires HomeScreenModel to be
     * Serializable or Parcelable.
     */
    override fun onHomeTypeClick(data: List<HomeScreenModel>, position: Int) {
        Log.e(TAG, "data : " + Gson().toJson(data[position]))
        requireActivity().startActivityCustom(
            Intent(requireActivity(), StockScreenerListActivity::class.java).putExtra(
                "stockHomeData",
                data[position]
            )
        )
    }

    /**
     * Acts only on API 33 and above when notifications are currently disabled. On older versions,
     * or when notifications are already enabled, nothing is requested.
     */
    private fun checkNotificationPermission() {
        val notificationManager = NotificationManagerCompat.from(requireActivity())
        val isNotificationEnabled = notificationManager.areNotificationsEnabled()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isNotificationEnabled) {

            // PermissionX first shows a reason dialog before asking. If the permission is
            // permanently denied, it offers a dialog that forwards to settings. The result
            // callback is empty, so a denial leaves the "notified" flag true.
            PermissionX.init(requireActivity()).permissions(Manifest.permission.POST_NOTIFICATIONS)
                .explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        getString(R.string.allow_noti_use_feature),
                        getString(R.string.allow),
                        getString(R.string.cancel)
                    )
                }.onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.settings_allow_noti_use_feature),
                        getString(R.string.ok)
                    )
                }.request { allGranted, grantedList, deniedList ->

                }
        }
    }

}
