/*
 * Drives GetReverseGeocodeResult against a local BackendServer through two data sources built on
 * one configuration: the Google places source and the web service's ReverseGeocodeDataSource. The
 * config lambda reads the mutable country field on every call, so reassigning the field mid-test
 * changes which source the use case picks. The test tells the two paths apart by whether a request
 * under /maps/ was recorded.
 */
package com.telvinor.android.usecase

import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepositoryImpl
import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
import com.telvinor.android.repositories.googleplaces.sources.ReverseGeocodeDataSource
import com.telvinor.android.repositories.service.google.GoogleRequestHelper
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper

/** Coordinates to an address: the web service's reverse geocoding where the country uses it, Google's (the stand-in's) elsewhere. */
@RunWith(RobolectricTestRunner::class)
class ReverseGeocodeTest {
    private val server = BackendServer().start()
    /**
     * This is a var captured by the lambda below, so a later assignment changes the country the
     * use case sees on its next call.
     */
    private var country = Country("nl", countryInternalCode = "1")
    private val configuration = standInConfiguration(server.url.trimEnd('/'))
    private val requestHelper = standInRequestHelper(configuration)
    private val useCase = GetReverseGeocodeResult(
        FakeConfigRepository(Language.EN) { country },
        ReverseGeocodeRepositoryImpl(GooglePlacesDataSource(GoogleRequestHelper(configuration)), ReverseGeocodeDataSource(requestHelper)),
        "fallback-key"
    )

    @After
    fun tearDown() = server.stop()

    private fun at(lat: Double, lng: Double) = runBlocking { useCase.execute(GetReverseGeocodeResult.Params(lat, lng)) }

    @Test
    fun theWebServiceOrGoogleNameTheAddressAndFarFromAnyAddressIsAnError() {
        val damrak = (at(52.3750, 4.8960) as Result.Success).value
        assertEquals("1012LM" to "nl", damrak.postcode to damrak.countryIsoCode)
        // With nl configured, no /maps/ request was made, so the address came from the web service
        // source.
        assertTrue(server.calls.none { it.path.startsWith("/maps/") })

        // With be configured, the lookup goes to Google. The point asked for lies in Berlin, so
        // the de in the result comes from the reply and not from the configured country.
        country = Country("be", countryInternalCode = "4")
        val berlin = (at(52.5172, 13.3890) as Result.Success).value
        assertEquals("10117" to "de", berlin.postcode to berlin.countryIsoCode)
        assertEquals("fallback-key", server.calls.last { it.path.startsWith("/maps/") }.query["key"])

        // Coordinates for which the server has no address give Result.Error.
        assertTrue(at(40.0, -3.7) is Result.Error)
    }
}
