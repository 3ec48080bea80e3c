/*
 * Runs GetGoogleGeocode end to end over HTTP against a local BackendServer whose URL is placed in
 * the request configuration. GooglePlacesDataSource builds the geocoding request and
 * GeocodeRepositoryImpl parses the reply. The test checks both the parsed place and the recorded
 * request. The server starts when the class is constructed and is stopped after each test.
 */
package com.telvinor.android.usecase

import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl
import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult
import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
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

/** The checkout's address to a place through Google's geocoding (the stand-in's), asked as "street, postcode, city" with the app's key. */
@RunWith(RobolectricTestRunner::class)
class GoogleGeocodeTest {
    private val server = BackendServer().start()
    /**
     * The key passed here, fallback-key, is the one the recorded request carries, as the assertion
     * below expects, and the country lambda always answers nl.
     */
    private val useCase = GetGoogleGeocode(
        FakeConfigRepository(Language.EN) { Country("nl", countryInternalCode = "1") },
        GeocodeRepositoryImpl(GooglePlacesDataSource(GoogleRequestHelper(standInConfiguration(server.url.trimEnd('/'))))),
        "fallback-key"
    )

    @After
    fun tearDown() = server.stop()

    /**
     * The postcode may be null. In that case it is left out of the address text entirely rather
     * than leaving an empty segment, as the last assertion shows.
     */
    private fun geocode(street: String, postcode: String?, city: String) =
        runBlocking { useCase.execute(GetGoogleGeocode.Parameters(street, postcode, city)) }

    @Test
    fun anAddressGivesItsPlaceAndAnUnknownOneIsAnError() {
        val damrak = (geocode("Damrak 10", "1012LM", "Amsterdam") as Result.Success).value as GoogleGeocodeResult.Geocode
        assertEquals("nl-1012LM", damrak.placeId)
        assertEquals(52.3752, damrak.geometry?.location?.lat ?: 0.0, 1e-6)
        // Requests to the geocoding endpoint are the ones under /maps/, and taking the last such
        // request selects the one this geocode call just made.
        val asked = server.calls.last { it.path.startsWith("/maps/") }
        // Comparing pairs checks the joined address and the key in one assertion, with the parts
        // joined by a comma and a space.
        assertEquals("Damrak 10, 1012LM, Amsterdam" to "fallback-key", asked.query["address"] to asked.query["key"])

        // An address unknown to the server comes back as Result.Error, not as an empty Success.
        assertTrue(geocode("Nowhere Lane 1", null, "Atlantis") is Result.Error)
        assertEquals("Nowhere Lane 1, Atlantis", server.calls.last { it.path.startsWith("/maps/") }.query["address"])
    }
}
