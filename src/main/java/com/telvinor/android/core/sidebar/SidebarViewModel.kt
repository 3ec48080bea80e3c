/*
 * Drives the side menu: it loads loyalty points and the pay allowance status for the current user
 * and posts them through LiveData. Both loads run again whenever authentication or the country
 * changes. init starts the first load, and onAuthenticationChanged runs the loyalty load and then
 * triggers the allowance load. fetchLegalUrls stores a commercial URL on the configured Country,
 * and loadAllowanceInfo reads that URL to choose between the Supported and Unavailable states. The
 * country list is a plain list rebuilt on demand by sortCountryList.
 */
package com.telvinor.android.core.sidebar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsRestaurantListType
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.allowance.models.TakeawayPayStatusUiModel
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper
import com.telvinor.android.core.country.ChangeCountry
import com.telvinor.android.core.country.SortCountries
import com.telvinor.android.core.legal.usecase.GetLegalInfo
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.isTakeawayPayAvailable
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.user.UserSocialType
import com.telvinor.android.usecase.GetUserInfo
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SidebarViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getLoyaltyPointsInfo: GetLoyaltyPointsInfo,
    private val userRepository: UserRepository,
    private val changeCountry: ChangeCountry,
    private val getUserInfo: GetUserInfo,
    private val getLegalInfo: GetLegalInfo,
    private val takeawayPayAllowanceMapper: TakeawayPayAllowanceModelMapper,
    private val sortCountries: SortCountries,
    private val dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Becomes true only in init and nothing in this class sets it back to false.
     */
    var initialized = false
        private set

    /**
     * Posted only by loadLoyaltyPoints: a success lands here, while a failure goes to
     * loyaltyPointsError instead.
     */
    val loyaltyPoints: LiveData<LoyaltyPointsResult> = MutableLiveData()
    val loyaltyPointsError: LiveData<RequestError> = MutableLiveData()
    /**
     * Only checkGoogleSignInAccessStatus posts here, and it only ever posts true.
     */
    val googleSignInAccessRevoked = MutableLiveData<Boolean>()

    /**
     * Not observable; readers must read it again after sortCountryList has run.
     */
    val sortedCountries = ArrayList<Country>()
    val takeawayPayStatus: LiveData<TakeawayPayStatusUiModel> = MutableLiveData()

    fun init() {
        initialized = true
        startTasks()
    }

    private fun startTasks() = launch {
        onAuthenticationChanged()
    }

    fun onAuthenticationChanged() = launch {
        loadLoyaltyPoints()
        loadAllowanceInfo()
    }

    internal suspend fun loadLoyaltyPoints() {
        // A failure whose cause is not a RequestError posts null to loyaltyPointsError, so
        // observers can receive null.
        when (val loyaltyPointsInfoResult = getLoyaltyPointsInfo.execute()) {
            is Result.Success -> mutable(loyaltyPoints).postValue(loyaltyPointsInfoResult.value)
            is Result.Error -> mutable(loyaltyPointsError).postValue(loyaltyPointsInfoResult.cause as? RequestError)
        }
    }

    fun changeCountry(country: Country) {
        // The calling thread waits until the country change completes. onAuthenticationChanged
        // then launches the reloads in the view model's own scope, so they finish after this
        // method returns.
        runBlocking {
            changeCountry.execute(ChangeCountry.Parameters(country.isoCode))
            onAuthenticationChanged()
        }
    }

    fun trackRestaurantList(eventTitle: AnalyticsEventTitle) {
        trackingManager.trackRestaurantListPage(eventTitle, AnalyticsRestaurantListType.V2)
    }

    internal fun loadAllowanceInfo() {
        launch {
            // Read before the user info call but used only by the fallback states below.
            val country = configRepository.getCountry()

            when (val userInfoResult = getUserInfo.execute()) {
                is Result.Success -> {
                    // Only the first mapped allowance counts. For example, if two allowances map
                    // to two entries, only the first one's amount is formatted and posted as
                    // Activated, and return@launch skips the fallback. An empty mapping or a user
                    // info error falls through to the country check.
                    takeawayPayAllowanceMapper.mapToView(userInfoResult.value.takeawayPay).firstOrNull()?.let {
                        mutable(takeawayPayStatus).postValue(
                            TakeawayPayStatusUiModel.Activated(
                                allowance = it.amount.asCurrencyString(this@SidebarViewModel.country, language),
                                isAvailable = it.isAvailable
                            )
                        )
                        return@launch
                    }
                }
                is Result.Error -> Unit
            }

            val takeawayPayCommercialUrl = country?.takeawayPayCommercialUrl
            // Supported needs a country, pay availability and a commercial URL, which
            // fetchLegalUrls may have set. If any of these is missing, Unavailable is posted.
            if (country != null && country.isTakeawayPayAvailable && takeawayPayCommercialUrl != null) {
                mutable(takeawayPayStatus).postValue(TakeawayPayStatusUiModel.Supported(takeawayPayCommercialUrl))
            } else {
                mutable(takeawayPayStatus).postValue(TakeawayPayStatusUiModel.Unavailable)
            }
        }
    }

    fun checkGoogleSignInAccessStatus(lastSignedInAccount: GoogleSignInAccount?) {
        val user = userRepository.user
        val isGoogleSocialLoggedIn =
            user.isLoggedIn && user.socialType == UserSocialType.Google
        // True when there is no account or when the account has expired; only an existing,
        // unexpired account gives false.
        val isSignInExpired =
            ((lastSignedInAccount != null && lastSignedInAccount.isExpired) || lastSignedInAccount == null)

        // Only Google social logins are checked, so other login types never set the revoked flag.
        if (isGoogleSocialLoggedIn && isSignInExpired) {
            googleSignInAccessRevoked.postValue(true)
        }
    }

    fun fetchLegalUrls() {
        launch {
            try {
                when (val legalInfoResult = getLegalInfo.execute()) {
                    is Result.Success -> {
                        // With no configured country the fetched URL is dropped. Otherwise
                        // whatever getUrlByLegalType returns replaces the country's current value.
                        val country = configRepository.getCountry() ?: return@launch
                        val urls = legalInfoResult.value
                        val takeawayPayCommercialUrl =
                            urls.getUrlByLegalType(LegalInfoType.TAKEAWAY_PAY_COMMERCIAL)
                        country.takeawayPayCommercialUrl = takeawayPayCommercialUrl
                    }
                    is Result.Error -> {
                        // Fall back to a fixed commercial page when the legal info can't be loaded
                        val country = configRepository.getCountry()
                        // With no configured country nothing is stored.
                        country?.takeawayPayCommercialUrl = "https://www.food-delivery.example/pay/"
                    }
                }
            } catch (throwable: Throwable) {
                // Any exception from the use case or the config lookup is logged and swallowed, so
                // the stored URL keeps whatever value it had before.
                TakeawayLog.log(throwable)
            }
        }
    }

    fun sortCountryList() {
        // Clearing and refilling the same list replaces its contents in place, so anyone holding
        // this list sees the new order.
        sortedCountries.clear()
        sortedCountries.addAll(sortCountries())
    }
}
