/*
 * Runs the splash-screen startup. loadConfiguration records analytics identifiers, then loads the
 * country list alongside a minimum 750 ms delay. On the main dispatcher it publishes the emergency
 * message, request error or countries through live events. On success it also picks a default
 * country, starts a location-history migration and tracks the user session. Order mode and order
 * flow are read by blocking the calling thread on their use cases.
 */
package com.telvinor.android.core.splash

import com.telvinor.android.analytics.AnalyticsAuthMethod
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import com.telvinor.android.repositories.locationhistory.migration.LocationHistoryDeliveryAreaMigration
import com.telvinor.android.repositories.service.EmergencyMessage
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.SingleLiveEvent
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SplashViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val languageRepository: LanguageRepository,
    internal val locationHistoryRepository: LocationHistoryRepository,
    internal val dispatchers: CoroutineContextProvider,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val getOrderMode: GetOrderMode,
    internal val getOrderFlow: GetOrderFlow
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Posted with the loaded countries only when the config response has a success body.
     */
    private val loadingFinished = SingleLiveEvent<List<Country>>()

    /** The countries of the configuration, once loaded. */
    val countryList: List<Country>? get() = configRepository.getCountryList().value
    private val configError = SingleLiveEvent<RequestError>()
    private val emergencyMessage = SingleLiveEvent<EmergencyMessage>()
    /**
     * Field-injected rather than constructor-injected, so trackUserSession throws if it runs
     * before injection has set both repositories.
     */
    @Inject
    lateinit var clientRepository: ClientIdsRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Computed once on first access by blocking the caller until the use case returns; later reads
     * reuse that value.
     */
    val orderFlow: OrderFlow by lazy {
        runBlocking { getOrderFlow.execute().value }
    }

    fun getLoadingFinished() = loadingFinished
    fun getConfigError() = configError
    fun getEmergencyMessage() = emergencyMessage

    /**
     * runBlocking holds the calling thread until the use case finishes; loadConfiguration calls
     * this from inside its coroutine, so that thread waits too.
     */
    fun getOrderMode(): OrderMode {
        return runBlocking {
            val orderMode = getOrderMode.execute()
            orderMode.value
        }
    }

    fun loadConfiguration(appName: String) = launch {
        trackingManager.setSharedId(UUID.randomUUID().toString())
        trackingManager.setAppName(appName)
        val orderMode = getOrderMode()
        trackingManager.setDeliveryType(analyticsDeliveryTypeMapper.map(orderMode))
        // The load and the delay run concurrently, so the wait is the longer of the two: a 300 ms
        // load still shows the splash for 750 ms, while a 1 s load shows it for about 1 s.
        val loadCountriesAsync = async { configRepository.loadCountries() }
        val minimumDelayAsync = async {
            // show splash screen for at least some time
            delay(750)
        }
        val response = loadCountriesAsync.await()
        minimumDelayAsync.await()
        withContext(dispatchers.main) {
            response.run {
                // Inside response.run, the bare name refers to the response's property, so the
                // qualified receiver is needed to reach the view model's event.
                emergencyMessage?.let {
                    this@SplashViewModel.emergencyMessage.mutable().postValue(it)
                }

                // Each non-null part of the response is published independently; the code does not
                // treat error and success as exclusive.
                requestError?.let {
                    configError.mutable().postValue(requestError)
                }

                successBody?.let { countries ->
                    countries.firstOrNull()?.let {
                        // The first country becomes the default only when no country code is
                        // stored, so an earlier user choice is kept.
                        if (configRepository.getStoredCountryCode() == null) {
                            configRepository.changeCountry(it)
                        }
                    }

                    LocationHistoryDeliveryAreaMigration(
                        dispatchers,
                        locationHistoryRepository,
                        countries
                    ).startMigration()

                    loadingFinished.mutable().postValue(countries)
                    trackingManager.setCountry(country.isoCode)
                    trackUserSession()
                }
            }
        }
    }

    fun loadCurrentLanguage() {
        languageRepository.loadCurrentLanguage()
    }

    /**
     * A logged-in user is tracked by user id, or an empty string if it is null. Anyone else is
     * tracked by client id, and the not-logged-in status is set only when the user has no email.
     */
    internal fun trackUserSession() {
        val user = userRepository.getUser()
        if (user.isLoggedIn) {
            trackingManager.trackUserId(user.id.orEmpty())
        } else {
            trackingManager.trackUserId(clientRepository.getClientId())
            if (user.email == null) {
                trackingManager.setLoginStatus(AnalyticsAuthMethod.NOT_LOGGED_IN)
            }
        }
    }
}
