/*
 * Checks country configuration loading against a local BackendServer. Each test builds a
 * CountryRepositoryImpl over an in-memory Room database and a request helper aimed at the server,
 * then calls loadCountries under runBlocking. The first test loads fresh countries. It then builds
 * a second repository over the same database, whose request becomes conditional and is answered
 * with 304. That second repository also reads back the country chosen through the first one. Prefs
 * is initialised and a new database is built before each test; both the database and the server
 * are closed after it.
 */
package com.telvinor.android.repositories.config

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.domain.config.model.LoyaltyShopVersion
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.CountryMapper
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import com.telvinor.android.repositories.sharedprefs.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** The older flow's configuration: countries from the CDN stand-in, kept for conditional requests, the chosen country stored. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationLoadTest {
    /**
     * Started as the object is built. JUnit makes a fresh instance for every test method, so each
     * test gets its own server, which tearDown stops.
     */
    private val server = BackendServer().start()
    private lateinit var database: TakeawayDatabase

    @Before
    fun setUp() {
        // Runs before any repository is built, so Prefs has a context whenever the test's
        // repositories use it.
        Prefs.init(ApplicationProvider.getApplicationContext())
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TakeawayDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    /**
     * The trailing slash is trimmed from the server URL; the failure test passes an unreachable
     * base URL instead. Every call builds a new repository over the shared database, so whatever
     * the first instance stored is visible to the next.
     */
    private fun countries(baseUrl: String = server.url.trimEnd('/')): CountryRepositoryImpl {
        val configuration = standInConfiguration(baseUrl)
        return CountryRepositoryImpl(ConfigRemoteDataSource(FastlyRequestHelper(configuration)), database, configuration, CountryMapper())
    }

    @Test
    fun `the configuration loads the served countries, an unchanged one comes from the cache, and the chosen country is kept`() {
        val repository = countries()
        val first = runBlocking { repository.loadCountries() }
        assertEquals(200, first.statusCode)
        assertEquals(listOf("nl", "de"), first.successBody!!.map { it.isoCode })
        assertEquals(LoyaltyShopVersion.VERSION_2, first.successBody!![0].loyaltyShopVersion)
        assertEquals(false, first.successBody!![1].pickupEnabled)
        assertEquals(listOf(6, 18), first.successBody!![0].recurringPaymentsEnabled)
        // This list holds a single "gb" entry, independent of the countries the server sent.
        assertEquals("gb", repository.renvaLioCountryList.single().countryCode)
        val config = ConfigRepositoryImpl(LanguageRepositoryImpl(ApplicationProvider.getApplicationContext(), LanguageMapper()), repository)
        // No country has been chosen yet, so getCountry gives null.
        assertNull(config.getCountry())

        repository.changeCountry("de")
        // A new instance carries no in-memory state, so the stored country and the kept response
        // must come from storage.
        val again = countries()
        val second = runBlocking { again.loadCountries() }
        // A 304 means the second request was conditional and the list was rebuilt from what the
        // first load kept in the database.
        assertEquals(304, second.statusCode)
        assertEquals("Mon, 14 Dec 2026 08:00:00 GMT", server.calls.last().header("if-modified-since"))
        assertEquals(listOf("nl", "de"), second.successBody!!.map { it.isoCode })
        assertEquals("de", again.country.isoCode)
    }

    @Test
    fun `a configuration that cannot be reached is an error, and a retry loads it`() {
        // A connection failure gives a body-less result whose requestError carries NO_CONNECTION.
        val failed = runBlocking { countries(baseUrl = "http://127.0.0.1:9").loadCountries() }
        assertEquals(RequestErrorParser.NO_CONNECTION, failed.requestError!!.errorCode)
        assertNull(failed.successBody)

        // A fresh repository pointed at the real server then succeeds, so the failure left nothing
        // behind that blocks a later load.
        val retried = runBlocking { countries().loadCountries() }
        assertEquals(2, retried.successBody!!.size)
    }
}
