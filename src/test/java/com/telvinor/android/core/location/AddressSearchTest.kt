/*
 * Runs AddressSearchViewModel's autocomplete and the Google places repositories against the local
 * BackendServer through GooglePlacesDataSource and GoogleRequestHelper. Any collaborator the
 * tested paths do not need is a dynamic proxy that throws on every call, so a new dependency on
 * one shows up as an exception naming the method. The view model posts its suggestions to the main
 * thread, so search() polls the LiveData while idling Robolectric's main looper. The second test
 * calls the details and geocode repositories directly.
 */
package com.telvinor.android.core.location

import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.country.ChangeCountry
import com.telvinor.android.domain.analytics.respository.ExperimentRepository
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepositoryImpl
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepositoryImpl
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository
import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult
import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.service.google.GoogleRequestHelper
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.usecase.GetUserAddresses
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import support.standInConfiguration

/** The address search through Google's places stand-in: suggestions for what is typed, a place's details, a written address geocoded. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchTest {
    private val server = BackendServer().start()
    /**
     * Shared by the view model's repositories and the ones the second test builds, so both reach
     * the same server.
     */
    private val places = GooglePlacesDataSource(GoogleRequestHelper(standInConfiguration(server.url.trimEnd('/'))))
    private val config = FakeConfigRepository(Language.NL) { Country("nl", countryInternalCode = "1") }

    /**
     * Each call on the proxy throws IllegalStateException with the method name. Java proxies also
     * route toString, equals and hashCode through the handler, so even logging a fake throws.
     */
    private fun <T> fake(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error(m.name) })

    private val selected = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource())
    /**
     * ChangeCountry gets its own fake CountryRepository, separate from the one passed to the view
     * model, but the same selected-location repository.
     */
    private val viewModel = AddressSearchViewModel(
        config, fake(LocationHistoryRepository::class.java), GoogleAutocompleteRepositoryImpl(places), DeepLinkRepository(DeepLinkDataSource()),
        GoogleDetailsRepositoryImpl(places), GeocodeRepositoryImpl(places),
        GetUserAddresses(config, fake(UserRepository::class.java), fake(UserInfoRepository::class.java)),
        UserLocationProvider(ApplicationProvider.getApplicationContext()), fake(ReverseGeocodeRepository::class.java), fake(UserRepository::class.java),
        PrefillAddressRepository(PrefillAddressLocalDataSource()), fake(CountryRepository::class.java),
        ChangeCountry(fake(CountryRepository::class.java), selected, OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper())),
        "app-key", fake(AddressFormatter::class.java), SavedOnTopABTest(fake(ExperimentRepository::class.java)),
        object : CoroutineContextProvider() { override val main = Dispatchers.Unconfined }
    )

    @After
    fun tearDown() {
        server.stop()
    }

    private fun search(text: String): List<String>? {
        // Kept so a change can be spotted by reference.
        val before = viewModel.suggestions.value
        viewModel.searchAddress(text)
        // the answer is posted to the main thread
        repeat(50) { if (viewModel.suggestions.value !== before) return viewModel.suggestions.value?.map { it.description }; Thread.sleep(100); ShadowLooper.idleMainLooper() }
        // A null return makes the equality assertions fail, since they expect lists.
        return null
    }

    @Test
    fun `typing an address suggests the country's places that hold it`() {
        // Lower-case input matches, and the description comes back fully formatted.
        assertEquals(listOf("Damrak 10, 1012LM Amsterdam"), search("damrak"))
        // A street from another country gives an empty list, so suggestions are limited to the
        // configured country.
        assertEquals(emptyList<String>(), search("Unter den Linden"))
        // A blank query must still post a new list. Equal to the empty list before it, it is
        // caught only because the check is by reference.
        assertEquals(emptyList<String>(), search("  "))
    }

    @Test
    fun `a suggested place gives its address and position, and a written address its place`() = runBlocking {
        // The !! fails the test if the place is not found.
        val details = GoogleDetailsRepositoryImpl(places).getDetails("nl-1012LM", "nl", "app-key")!!
        assertEquals("1012LM" to 52.3752, details.postcode to details.latitude)
        // An unknown place id yields null rather than an exception.
        assertEquals(null, GoogleDetailsRepositoryImpl(places).getDetails("nl-0000XX", "nl", "app-key"))
        // The cast throws if the result is any other GoogleGeocodeResult.
        val geocode = GeocodeRepositoryImpl(places).geocode("Unter den Linden 5, 10117, Berlin", "de", "app-key") as GoogleGeocodeResult.Geocode
        // geometry and location are nullable; a missing one gives null through the safe calls and
        // fails the pair comparison.
        assertEquals("de-10117" to 13.3889, geocode.placeId to geocode.geometry?.location?.lng)
        // An address with no match gives null.
        assertEquals(null, GeocodeRepositoryImpl(places).geocode("Nowhere 1, 99999, Atlantis", "nl", "app-key"))
    }
}
