/*
 * Calls the address autocomplete and geolocation Retrofit services directly and checks the decoded
 * answers, with a BackendServer started for each test instance and stopped after it. Suggestions
 * are looked up by text, and then one suggestion's id and the session id go to the details call.
 * Geocoding is checked both from a position and from address lines. Unknown ids and addresses are
 * expected to fail with HTTP 404 rather than return a result.
 */
package com.renvalio.location

import com.renvalio.location.api.addressautocomplete.service.AddressAutocompleteService
import com.renvalio.location.api.geo.service.JetGeolocationService
import com.renvalio.location.api.model.api.jet.ApiGeocodingRequest
import com.renvalio.stub.BackendServer
import environment.Environment
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class AddressLookupTest {
    private val server = BackendServer().start()
    /**
     * The JSON decoder ignores unknown keys, so fields the models lack do not fail decoding.
     */
    private val retrofit = Retrofit.Builder().baseUrl(Environment.PRODUCTION.baseUrl())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
    private val autocomplete = retrofit.create(AddressAutocompleteService::class.java)
    private val geolocation = retrofit.create(JetGeolocationService::class.java)

    @After fun stop() = server.stop()

    @Test fun `typed address is suggested nearest first, then resolved to its coordinates`() = runBlocking {
        // The position is passed as latitude,longitude; a query with no match gives an empty list,
        // not an error.
        val suggestions = autocomplete.getAddressSuggestionsForQuery("53.48,-2.24", "uk", "address", "Baker Street", "s1", 5, "")
        assertEquals(emptyList<Any>(), suggestions.addresses)
        val found = autocomplete.getAddressSuggestionsForQuery("53.48,-2.24", "uk", "address", "High Street", "s1", 1, "")
        assertEquals(listOf("5 High Street, Manchester, M1 1AE"), found.addresses.map { it.description })
        assertEquals("s1", found.session)

        // The details call reuses the suggestion's id and the session id, so it depends on the
        // suggestion call before it.
        val details = autocomplete.getAddressDetailsForId("uk", found.addresses.single().id, "s1").features.single()
        // Coordinates come back longitude first: the query position 53.48,-2.24 matches -2.2446,
        // 53.4839.
        assertEquals(listOf(-2.2446, 53.4839), details.geometry.coordinates)
        assertEquals("M1 1AE", details.properties.structuredAddress?.postcode)
    }

    @Test fun `geocoding finds the address by position and by its lines`() = runBlocking {
        assertEquals("SW1A 2AA", geolocation.getBestGuessReverseGeocodedAddress("uk", "51.503,-0.128").properties.structuredAddress?.postcode)
        val forward = geolocation.getBestGuessForwardGeocodedAddress(null, true, "uk", ApiGeocodingRequest(listOf("1 High Street", "EC1A1BB")))
        assertEquals("1 High Street, London, EC1A 1BB", forward.properties.formattedAddress)
        val detailed = geolocation.getGeocodedAddressSuggestionsForAddress(null, "uk", ApiGeocodingRequest(listOf("High Street")))
        assertEquals(2, detailed.geocodingResults.size)
    }

    @Test fun `unknown address and other tenant are errors, not guesses`() = runBlocking {
        // If the call succeeds, exceptionOrNull is null and the cast throws, so a success fails
        // the test as well as a wrong code does.
        assertEquals(404, runCatching { autocomplete.getAddressDetailsForId("uk", "nl-1012-lg", "s") }.exceptionOrNull().let { (it as HttpException).code() })
        assertEquals(404, runCatching { geolocation.getBestGuessForwardGeocodedAddress(null, null, "uk", ApiGeocodingRequest(listOf("Damrak 1"))) }
            .exceptionOrNull().let { (it as HttpException).code() })
    }
}
