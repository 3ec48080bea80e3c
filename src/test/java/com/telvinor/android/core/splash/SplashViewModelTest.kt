/*
 * Drives SplashViewModel's configuration load against a local BackendServer, using in-memory Room
 * databases and a reflective proxy that records tracking calls. splash() wires the real config,
 * language, history and order-mode repositories. It then sets the view model's trackingManager,
 * userRepository and clientRepository, all before any test calls loadConfiguration. The load
 * finishes asynchronously, so the tests poll with waitUntil, which advances the main looper,
 * before reading the LiveData results.
 */
package com.telvinor.android.core.splash

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.repositories.config.ConfigRemoteDataSource
import com.telvinor.android.repositories.config.ConfigRepositoryImpl
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.CountryMapper
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryDatabase
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryEntity
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepositoryImpl
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.standInConfiguration

/** The older splash's configuration load, from the CDN stand-in, through the program's repositories. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()
    /**
     * Holds one "methodName firstArgument" string per TrackingManager call, in call order.
     */
    private val tracked = mutableListOf<String>()
    private lateinit var cache: TakeawayDatabase
    private lateinit var history: LocationHistoryDatabase

    @Before
    fun setUp() {
        Prefs.init(app)
        // Fresh in-memory databases for each test, so nothing persists between tests. Only the
        // history database allows main-thread queries, because the test reads and writes it
        // directly from the test thread.
        cache = Room.inMemoryDatabaseBuilder(app, TakeawayDatabase::class.java).build()
        history = Room.inMemoryDatabaseBuilder(app, LocationHistoryDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        cache.close()
        history.close()
        server.stop()
    }

    private fun splash(baseUrl: String): SplashViewModel {
        val configuration = standInConfiguration(baseUrl)
        val languages = LanguageRepositoryImpl(app, LanguageMapper())
        // Countries come from the given base URL through FastlyRequestHelper and are kept in the
        // in-memory cache database.
        val config = ConfigRepositoryImpl(languages, CountryRepositoryImpl(ConfigRemoteDataSource(FastlyRequestHelper(configuration)), cache, configuration, CountryMapper()))
        val orderMode = OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper())
        return SplashViewModel(
            config, languages, LocationHistoryRepositoryImpl(history), CoroutineContextProvider(), AnalyticsDeliveryTypeMapper(),
            GetOrderMode(orderMode), GetOrderFlow(orderMode)
        ).apply {
            // Records each call's method name and first argument, or null when a call has no
            // arguments, and then returns null.
            trackingManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingManager::class.java)) { _, m, args ->
                tracked += "${m.name} ${args?.firstOrNull()}"
                null
            } as TrackingManager
            userRepository = UserRepositoryImpl(CoroutineContextProvider())
            clientRepository = ClientIdsRepositoryImpl(config, android.app.backup.BackupManager(app))
        }
    }

    /**
     * Polls up to 300 rounds. Each round checks done, advances the main looper by 50 ms to run
     * posted work, then sleeps 10 ms of real time. That adds up to at most about 3 s of sleep and
     * 15 s of looper time. If done never holds, the method returns quietly and the assertions that
     * follow fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun `the splash loads the countries, chooses the first when none was chosen and fills the history's delivery areas`() {
        // A history entry with a spaced, lower-case postcode and no delivery area yet.
        history.locationHistoryDao().insert(LocationHistoryEntity("Damrak 1, Amsterdam", "nl", 52.37, 4.89, "1012 lm", "Damrak", "1", 1L))
        val viewModel = splash(server.url.trimEnd('/'))

        viewModel.loadConfiguration("Takeaway")
        // Both the country list and the history update are awaited, since the assertions read
        // both.
        waitUntil { viewModel.getLoadingFinished().value != null && history.locationHistoryDao().getAll().single().deliveryAreaId != null }

        // Countries arrive in the server's order. With no country stored before, the first one,
        // nl, is chosen and stored.
        assertEquals(listOf("nl", "de"), viewModel.getLoadingFinished().value!!.map { it.isoCode })
        assertEquals("nl", viewModel.configRepository.getStoredCountryCode())
        assertEquals("nl", viewModel.country.isoCode)
        // The delivery area is the postcode in capitals without its space, while the stored
        // postcode keeps its original form.
        assertEquals("1012LM", history.locationHistoryDao().getAll().single().deliveryAreaId)
        assertEquals("1012 lm", history.locationHistoryDao().getAll().single().postcode)
        // Only app-name and country calls are compared, and the app name must come before the
        // country.
        assertEquals(listOf("setAppName Takeaway", "setCountry nl"), tracked.filter { it.startsWith("setAppName") || it.startsWith("setCountry") })
    }

    @Test
    fun `a configuration that cannot be loaded is handed to the splash as an error and no country is chosen`() {
        // Nothing answers at this address, so the request fails to connect.
        val viewModel = splash("http://127.0.0.1:9")

        viewModel.loadConfiguration("Takeaway")
        waitUntil { viewModel.getConfigError().value != null }

        // The failure reaches getConfigError as NO_CONNECTION. Loading never reports finished, and
        // no country is stored.
        assertEquals(RequestErrorParser.NO_CONNECTION, viewModel.getConfigError().value!!.errorCode)
        assertNull(viewModel.getLoadingFinished().value)
        assertNull(viewModel.configRepository.getStoredCountryCode())
    }
}
