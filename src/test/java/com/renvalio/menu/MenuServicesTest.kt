/*
 * Robolectric tests that call the menu's Retrofit services, built by MenuNetworkModule for
 * Environment.PRODUCTION, against a BackendServer that is started per test and stopped in @After.
 * Each test runs its calls inside runBlocking. Some calls are awaited, some are suspend calls that
 * return the body, and some return a Response whose code() and body() are read. The tests cover
 * the manifest, items and details, search, product info, time-based offline items, and
 * recommendations with offers.
 */
package com.renvalio.menu

import com.renvalio.menu.network.di.MenuNetworkModule
import com.renvalio.menu.network.model.DishesBody
import com.renvalio.menu.network.model.DishesOrderRequestDetails
import com.renvalio.menu.productinfo.network.model.AllergenLevel
import com.renvalio.stub.BackendServer
import dto.AddressError
import environment.Environment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class MenuServicesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = BackendServer().start()
    private val env = Environment.PRODUCTION

    @After
    fun stop() = server.stop()

    @Test
    fun opensAMenuAndListsItsCategoriesAndItems() = runBlocking {
        val service = MenuNetworkModule.provideMenuService(env)
        // The manifest URL is built on env.baseUrl() with the menu's SEO name in the path.
        val manifest = service.getMenuManifest("${env.baseUrl()}menus/napoli-pizza/manifest", "now").await()
        assertEquals(listOf("Pizzas", "Sides", "Drinks"), manifest.categories.map { it.name })
        // Items are keyed by id so the categories' itemIds can be resolved to names. getValue
        // throws for an id with no item.
        val items = service.getMenuItems(manifest.itemsUrl, "now").items.associateBy { it.id }
        assertEquals(listOf("Margherita", "Diavola"), manifest.categories[0].itemIds.map { items.getValue(it).name })
        assertEquals(7.5, items.getValue("margherita").price, 0.0)
        // The details URL is itemDetailsUrl with the item id appended.
        val details = service.getMenuItemDetails(manifest.itemDetailsUrl + "margherita", "now")
        assertEquals(listOf("Small" to 7.5, "Large" to 10.5), details.variations.map { it.name to it.price })
        val missing = runCatching { service.getMenuItems("${env.baseUrl()}menus/nowhere/items", "now") }.exceptionOrNull()
        // An unknown menu fails with a 404 HttpException. The cast throws if the call succeeded or
        // failed in some other way.
        assertEquals(404, (missing as HttpException).code())
    }

    @Test
    fun searchesTheMenuByEveryWordOfTheTerm() = runBlocking {
        val search = MenuNetworkModule.provideMenuSearchService(env)
        // body()!! requires the response to carry a body.
        suspend fun ids(term: String) = search.getMenuItemsByQuery("uk", "1001", "en", term).body()!!.getProducts().map { it.getId() }
        assertEquals(listOf("diavola"), ids("SPICY salami"))
        // Matching ignores case and word order: "SPICY salami" finds only diavola, and "bread
        // garlic" finds only garlic-bread.
        assertEquals(listOf("garlic-bread"), ids("bread garlic"))
        assertEquals(emptyList<String>(), ids("sushi"))
        // A blank term is rejected with a 400, read from the Response rather than thrown.
        assertEquals(400, search.getMenuItemsByQuery("uk", "1001", "en", " ").code())
    }

    @Test
    fun itemDetailsGiveAllergensAndAvailabilityAtTheOrderTime() = runBlocking {
        val info = MenuNetworkModule.provideProductInfoService(env)
        val margherita = info.getProductInfo("uk", "1001", "margherita")
        assertEquals(listOf(AllergenLevel.CONTAINS to "gluten", AllergenLevel.CONTAINS to "milk"),
            margherita.allergens.allergenSets.map { it.level to it.type })
        // For fries the allergens are marked as not provided.
        assertFalse(info.getProductInfo("uk", "1001", "fries").allergens.provided)

        val menu = MenuNetworkModule.provideMenuService(env)
        // offlineItemIds lists the items that cannot be sold at the given order time.
        suspend fun offline(time: String) = menu.getMenuOverride("uk", "1001", "a1", "0,0", time).await().body()!!.offlineItemIds
        assertEquals(listOf("lager"), offline("2026-12-14T11:00:00Z"))
        assertEquals(emptyList<String>(), offline("2026-12-14T20:00:00Z"))
        // At 11:00 and at 23:00 UTC lager is offline, while at 20:00 it is not, which gives a
        // window from 12:00 inclusive to 23:00 exclusive.
        assertEquals(listOf("lager"), offline("2026-12-14T23:00:00Z"))
        // A time that is not a timestamp is rejected with 400.
        assertEquals(400, menu.getMenuOverride("uk", "1001", "a1", "0,0", "tonight").await().code())
    }

    @Test
    fun recommendsPopularDishesAndCrossSellsOtherCategories() = runBlocking {
        val recommendations = MenuNetworkModule.provideRecommendationsService(env)
        val body = DishesBody("1001", DishesOrderRequestDetails("2026-12-14T20:00:00Z", "Monday", "delivery"))
        // single() requires exactly one theme, and the ids must come in this order.
        val popular = recommendations.getDishItems("uk", body).body()!!.themes.single().recommendations.map { it.productId }
        assertEquals(listOf("margherita", "garlic-bread", "diavola", "cola", "fries"), popular)
        val crossSell = recommendations.getCrossSellItems("uk", AddressError("1001", listOf("margherita-s", "margherita"))).await()
        // The cross-sell answer lists garlic-bread and cola, and neither of the two basket ids.
        assertEquals(listOf("garlic-bread", "cola"), crossSell.body()!!.productIds)
        // The single notification's offerMenuItems must be non-null and include diavola.
        assertTrue(MenuNetworkModule.provideOfferNotificationsService(env).offerNotifications("uk", listOf("1001"), "en")
            .notifications.single().offerMenuItems!!.contains("diavola"))
    }
}
