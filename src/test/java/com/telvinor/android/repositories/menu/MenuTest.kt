/*
 * Loads a menu together with its restaurant through GetMenuAndRestaurant. It combines
 * MenuRepositoryImpl, RestaurantRepositoryImpl, ServerTimeRepositoryImpl and a fake config for the
 * Netherlands, all fetching from a local BackendServer. Menus are cached in an in-memory
 * ApplicationDatabase and restaurants in a separate in-memory TakeawayDatabase. The clock is the
 * mutable field now, which load sets to a chosen hour in Amsterdam before each call, so a
 * category's opening status follows that hour. The last test feeds the loaded product groups to
 * MenucardSearchViewModel.
 */
package com.telvinor.android.repositories.menu

import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.RestaurantDataCheckoutLegacyConverter
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.RequestErrorType
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource
import com.telvinor.android.repositories.menu.datasources.MenuResponse
import com.telvinor.android.repositories.menu.model.fallback.MenuLegacyConverter
import com.telvinor.android.repositories.menu.model.products.AdditionGroup
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.time.ClientTimeProvider
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.util.Result
import java.math.BigDecimal
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** A restaurant's menu card with the restaurant, from the CDN stand-in's data, through GetMenuAndRestaurant. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val server = BackendServer().start()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val cache = Room.inMemoryDatabaseBuilder(context, TakeawayDatabase::class.java).allowMainThreadQueries().build()
    private val database = Room.inMemoryDatabaseBuilder(context, ApplicationDatabase::class.java).allowMainThreadQueries().build()
    private val fastly = FastlyRequestHelper(standInConfiguration(server.url.trimEnd('/')))
    /**
     * Read by the client time provider on every call; only load sets it, so every menu request
     * should go through load.
     */
    private var now = 0L
    /**
     * Kept as a field so the cache test can call get directly, bypassing the use case.
     */
    private val menus = MenuRepositoryImpl(MenuRemoteDataSource(fastly, RestaurantDataCheckoutLegacyConverter(), MenuLegacyConverter()), database)
    private val getMenuAndRestaurant = GetMenuAndRestaurant(
        menus,
        RestaurantRepositoryImpl(RestaurantRemoteDataSource(fastly), cache, MenuHeaderUrlLocalDataSource(), RestaurantLocalDataSource()),
        ServerTimeRepositoryImpl(object : ClientTimeProvider() { override fun currentTimeMillis() = now }),
        FakeConfigRepository(Language.NL) { Country("nl", countryInternalCode = "1") }
    )

    @After
    fun tearDown() {
        cache.close()
        database.close()
        // The cache test stops the server itself, so a failure from stopping it again is swallowed
        // here.
        runCatching { server.stop() }
    }

    /** Amsterdam time on Tuesday 15 December 2026. */
    private fun load(id: String, hour: Int, useCache: Boolean = false) = runBlocking {
        // clear() zeroes every field, including minutes, seconds and milliseconds, so the
        // timestamp is exactly on the hour of the day named above.
        now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Amsterdam")).apply { clear(); set(2026, Calendar.DECEMBER, 15, hour, 0) }.timeInMillis
        // useCache is passed straight to the use case; only the cache test sets it.
        getMenuAndRestaurant.execute(MenuParameters(id, Language.NL), useCache)
    }

    @Test
    fun `a restaurant's menu loads with its restaurant, categories open by their order times`() {
        val (menu, restaurant) = (load("pizza-roma", 12) as Result.Success<MenuResponse>).value.let { it.menu to it.restaurant }
        assertEquals("Pizza Roma", restaurant.name)
        // One assert compares two values as a pair: the formatted address line and the latitude.
        assertEquals("Damrak 1, 1012LG Amsterdam" to 52.3765, restaurant.getFormattedAddress(true) to restaurant.address.latitude)
        assertEquals(listOf("Margherita", "Salami", "Pizza slice and drink", "Cola", "Beer"), menu.productGroups.map { it.name })
        val large = menu.getProductSize("s-margherita-l")!!
        // Prices are read per order mode; here the pickup price of the large size.
        assertEquals(BigDecimal("11.50"), large.getPrice(OrderMode.PICKUP))
        assertEquals(listOf("g-toppings"), large.additionGroupIds)
        assertEquals(AdditionGroup.LayoutType.CHECKBOX, menu.getAdditionGroup("g-toppings")!!.type)
        assertEquals(BigDecimal("1.25"), menu.getAddition("a-cheese")!!.getPrice(OrderMode.DELIVERY))
        assertEquals(true, menu.getProductSize("s-cola")!!.isExcludedFromMinCost)
        assertEquals(false, menu.plasticBag!!.isOrderModeSupported(OrderMode.PICKUP))
        // lunch deals are ordered from 11 to 14: later today in the morning, closed in the afternoon
        val lunch = { m: com.telvinor.android.repositories.menu.model.Menu -> m.getProductGroupBySizeId("s-lunch")!!.category.openingStatus }
        // Noon falls inside the lunch window, so the category is OPEN.
        assertEquals(OpeningStatus.OPEN, lunch(menu))
        // Each load sets a new now, so the same restaurant gives PREORDER at 9 and CLOSED at 15.
        assertEquals(OpeningStatus.PREORDER, lunch((load("pizza-roma", 9) as Result.Success).value.menu))
        assertEquals(OpeningStatus.CLOSED, lunch((load("pizza-roma", 15) as Result.Success).value.menu))
        // The drinks category does not follow the lunch hours and is open at noon.
        assertEquals(OpeningStatus.OPEN, menu.getProductGroupBySizeId("s-cola")!!.category.openingStatus)
    }

    @Test
    fun `an unknown restaurant's menu is invalid, and a loaded menu is kept for the cache`() {
        // An unknown restaurant fails with Result.Error whose cause is a RequestError carrying
        // MENU_INVALID's value.
        val error = load("no-such-restaurant", 12) as Result.Error
        assertEquals(RequestErrorType.MENU_INVALID.value, (error.cause as RequestError).errorCode)
        // This successful load stores the sushi-zen menu in the database for the steps that
        // follow.
        load("sushi-zen", 18)
        server.stop()
        // With the server stopped, asking with the cache flag set reports 304, served from the
        // stored menu.
        assertEquals(304, runBlocking { menus.get(MenuParameters("sushi-zen", Language.NL), true) }.statusCode)
        // The same request without the cache flag reports -1.
        assertEquals(-1, runBlocking { menus.get(MenuParameters("sushi-zen", Language.NL)) }.statusCode)
        // Through the use case with useCache the stored menu still loads, with its single product
        // group.
        assertEquals(listOf("California roll"), (load("sushi-zen", 18, useCache = true) as Result.Success).value.menu.productGroups.map { it.name })
    }

    @Test
    fun `the menu search keeps the products whose name holds every word typed, all for a blank query`() {
        // This config gives no country.
        val search = MenucardSearchViewModel(FakeConfigRepository(Language.NL) { null }, CoroutineContextProvider())
        search.setMenucard((load("pizza-roma", 12) as Result.Success).value.menu.productGroups)
        // An observer keeps the filtered result active, so its value is current after each query.
        search.getFilteredMenucard().observeForever { }
        // Sets the query and reads the filtered names at once, which relies on the update being
        // visible without waiting.
        val found = { query: String -> search.updateSearchQuery(query); search.getFilteredMenucard().value!!.map { it.name } }
        assertEquals(listOf("Salami"), found("sal"))
        // Matching ignores case and word order: "DRINK" and "pizza" are both in "Pizza slice and
        // drink".
        assertEquals(listOf("Pizza slice and drink"), found("DRINK pizza"))
        // A blank query keeps all 5 product groups.
        assertEquals(5, found(" ").size)
    }
}
