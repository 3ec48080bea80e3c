/*
 * Tests the restaurant list through a repository whose remote source talks to a local
 * BackendServer. It also tests the GetRestaurantList use case, wired with object fakes for
 * favourites and feature flags. Opening statuses depend on RestaurantListRoutes.now, a shared
 * mutable clock. Each request sets that clock first, and tearDown resets it. The tests cover
 * ordering, opening status, delivery costs, postcode matching, name search, answering a repeat
 * from memory, and the error for an unknown country.
 */
package com.telvinor.android.core.restaurantlist

import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.renvalio.stub.RestaurantListRoutes
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource
import com.telvinor.android.optimizely.feature.Feature
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.FeatureResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.Cuisine
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.SortingValue
import com.telvinor.android.repositories.favorite.FavoriteRepository
import com.telvinor.android.repositories.favorite.model.NewFavorite
import com.telvinor.android.repositories.location.model.PostcodeRestaurantListLocation
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.repositories.restaurant.RestaurantListRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.FreeDeliveryFromConverter
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListItemLegacyConverter
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.util.Result
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper

/** The older flow's restaurant list for a location, from the web service stand-in's restaurants and opening times. */
@RunWith(RobolectricTestRunner::class)
class RestaurantListTest {
    /**
     * Started as the instance is built. JUnit builds one instance per test method, so every test
     * gets its own server, which tearDown stops.
     */
    private val server = BackendServer().start()
    private val nl = Country("nl", countryInternalCode = "1", sitecode = 1)
    private val configuration = standInConfiguration(server.url.trimEnd('/'))
    private val headers = MenuHeaderUrlLocalDataSource()
    /**
     * One repository serves both the direct list() calls and getRestaurantList. Its in-memory
     * local source is therefore shared, which the caching test relies on.
     */
    private val repository = RestaurantListRepositoryImpl(
        RestaurantListRemoteDataSource(standInRequestHelper(configuration), RestaurantListItemLegacyConverter(FreeDeliveryFromConverter())),
        RestaurantListLocalDataSource(), headers
    )

    /**
     * Only sushi-zen is a favourite, and the first test's isFavorite values show the use case
     * marks exactly that id.
     */
    private val favorites = object : FavoriteRepository {
        override suspend fun addAll(favorites: List<NewFavorite>) = Unit
        override fun getAll() = listOf(NewFavorite("sushi-zen", "Sushi Zen", 0, null, null, "1012WZ", null, 52.3685, 4.89, "1012", "nl", "sushi-zen", 1L))
    }
    /**
     * Every flag and variable lookup returns the caller's default, so the use case runs with its
     * default feature choices.
     */
    private val flags = object : FeatureManager {
        override fun <T> get(param: Feature<T>, defaultValue: Boolean) = FeatureResult(defaultValue)
        override fun <T, V : Any> getVariable(param: Feature<T>, defaultValue: V) = FeatureResult(defaultValue)
    }
    /**
     * A var read through the FakeConfigRepository lambda on each use. Reassigning it, as the last
     * test does, changes the country the use case sees. Cuisine 4 is the only cuisine this country
     * names.
     */
    private var country: Country? = nl.copy(cuisines = listOf(Cuisine(4, mapOf(Language.NL to "Sushi"))))
    private val getRestaurantList = GetRestaurantList(
        FakeConfigRepository(Language.NL) { country }, repository, favorites, SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource()),
        PrefillAddressRepository(PrefillAddressLocalDataSource()),
        FeatureFlagClient(FeatureFlagMemorySource(), FeatureFlagDiskSource(ApplicationProvider.getApplicationContext())), flags,
        UserLocationProvider(ApplicationProvider.getApplicationContext()), DomainConstants()
    )

    @After
    fun tearDown() {
        // Restores the real clock so a fixed hour does not carry over into later tests.
        RestaurantListRoutes.now = { LocalDateTime.now() }
        server.stop()
    }

    /** Tuesday 15 December 2026 at [hour]. */
    private fun list(location: RestaurantListLocation, hour: Int, policy: CachePolicy = CachePolicy(CachePolicy.Type.NEVER)) = runBlocking {
        // The server computes opening statuses for this hour. After a call with the default NEVER
        // policy, the caching test shows a later CachePolicy() call is served from memory.
        RestaurantListRoutes.now = { LocalDateTime.of(2026, 12, 15, hour, 0) }
        repository.get(RestaurantListParameters(location, nl, Language.NL), policy)
    }

    @Test
    fun aPostcodeListsItsRestaurantsWithTheirOpeningStatusAndClosedOnesLast() {
        // The use case reads the same shared clock, so the hour is set here directly rather than
        // through list(), which calls the repository itself.
        RestaurantListRoutes.now = { LocalDateTime.of(2026, 12, 15, 12, 0) }
        val restaurants = (runBlocking {
            getRestaurantList.execute(GetRestaurantList.Params(PostcodeRestaurantListLocation("Damrak 10, Amsterdam", "1012 lm")))
        } as Result.Success).value
        assertEquals(listOf(false, false, true), restaurants.map { it.isFavorite })
        assertEquals(listOf("Sushi"), restaurants[2].cuisinesList.map { it.name[Language.NL] })
        assertEquals(listOf("pizza-roma", "nachtwinkel", "sushi-zen"), restaurants.map { it.id })
        // At noon only pizza-roma is open, and it comes first. The other two can only be
        // pre-ordered; nachtwinkel's delivery opens at 22:00.
        assertEquals(listOf(OpeningStatus.OPEN, OpeningStatus.PREORDER, OpeningStatus.PREORDER), restaurants.map { it.deliveryOpeningStatus })
        assertEquals("22:00", restaurants[1].deliveryOpeningTime)
        // the most exact area gives the costs; free delivery from the data's amount on
        assertEquals(BigDecimal("15.00"), restaurants[0].minimumOrderCosts)
        assertEquals(BigDecimal("30.00"), restaurants[0].minimumDeliveryCostFrom)
        assertEquals(BigDecimal("25.00"), restaurants[2].minimumOrderCosts)

        // on Sunday night Sushi Zen is closed and Nachtwinkel open: sorting puts the open one first, the closed one last
        val sunday = runBlocking {
            // Once sorted by delivery best match, nachtwinkel, the only open one now, moves ahead
            // of pizza-roma, even though pizza-roma led at noon.
            RestaurantListRoutes.now = { LocalDateTime.of(2026, 12, 20, 23, 0) }
            repository.get(RestaurantListParameters(PostcodeRestaurantListLocation(null, "1012LM"), nl, Language.NL), CachePolicy(CachePolicy.Type.NEVER))
        }.successBody!!.sort(OrderMode.DELIVERY, SortingValue.BEST_MATCH_DELIVERY)
        assertEquals(listOf("nachtwinkel", "pizza-roma", "sushi-zen"), sunday.map { it.id })
        assertEquals(listOf(OpeningStatus.OPEN, OpeningStatus.CLOSED, OpeningStatus.CLOSED), sunday.map { it.deliveryOpeningStatus })
    }

    @Test
    fun aParentPostcodeOnlyReachesRestaurantsDeliveringToIt() {
        // This postcode shares only its digits with the first test's postcode. It returns two of
        // the three restaurants, so nachtwinkel does not reach it.
        assertEquals(listOf("pizza-roma", "sushi-zen"), list(PostcodeRestaurantListLocation(null, "1012AB"), 12).successBody!!.map { it.id })
    }

    @Test
    fun aPostcodeWithoutRestaurantsGivesAnEmptyList() {
        // A postcode with no restaurants is still a successful response, with an empty body rather
        // than an error.
        val response = list(PostcodeRestaurantListLocation(null, "9999ZZ"), 12)
        assertTrue(response.isSuccessful)
        assertTrue(response.successBody!!.isEmpty())
    }

    @Test
    fun searchingTheListNarrowsItToMatchingNames() {
        val restaurants = list(PostcodeRestaurantListLocation(null, "1012LM"), 12).successBody!!
        // The lower-case query keeps only sushi-zen out of the three restaurants at this postcode.
        assertEquals(listOf("sushi-zen"), restaurants.search("sushi").map { it.id })
    }

    @Test
    fun aRepeatedRequestIsAnsweredFromMemoryAndAnUnknownCountryIsAnError() {
        val location = PostcodeRestaurantListLocation(null, "1012LM")
        // The first request fills the memory store. The call count is read after it, so only the
        // repeat is measured.
        list(location, 12)
        val calls = server.calls.size
        // With the default CachePolicy the repeat comes back as 304, and the server records no new
        // call.
        assertEquals(304, list(location, 12, CachePolicy()).statusCode)
        assertEquals(calls, server.calls.size)

        val response = runBlocking {
            // A country code the server does not know gives an unsuccessful response carrying
            // error code 404, not an exception.
            repository.get(RestaurantListParameters(location, Country("xx", countryInternalCode = "99"), Language.NL), CachePolicy())
        }
        assertEquals(false, response.isSuccessful)
        assertEquals(404, response.requestError!!.errorCode)
        // Once the shared country var holds the unknown country, the use case turns the same 404
        // into Result.Error whose throwable is the RequestError.
        country = Country("xx", countryInternalCode = "99")
        val error = runBlocking { getRestaurantList.execute(GetRestaurantList.Params(location)) } as Result.Error
        assertEquals(404, (error.throwable as RequestError).errorCode)
    }
}
