/*
 * Exercises the menu view models against a local BackendServer, with repositories built through
 * MenuNetworkModule for the production environment and the UK country code. Each test drives a
 * view model through showMenu or dispatchUiEvent and then reads its LiveData through await. await
 * idles the Robolectric main looper and polls, because the requests finish asynchronously. Tests
 * that seed a basket first pass that same BasketRepository into the view model, so the view model
 * starts from that basket. Money is rendered by a two-decimal formatter, which is why subtotals
 * are compared as text such as "8.00".
 */
package com.renvalio.menu

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import appconfig.CountryCode
import com.renvalio.basketapi.network.api.BasketService
import com.renvalio.menu.model.AddItemToBasket
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.menu.model.LocationInfo
import delivery.DeliveryServiceType
import com.renvalio.menu.model.ViewItems
import menuevents.AddToBasketUiEvent
import menuevents.MenuNavigationEvent
import menuevents.ShowItemUnavailableDialogEvent
import menuevents.ShowOpensLaterDialogEvent
import menuevents.OpenCategoryEvent
import menuevents.PreorderAcceptedUiEvent
import menuevents.ViewCategoryUiEvent
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.network.di.MenuNetworkModule
import com.renvalio.menu.productinfo.network.model.AllergenLevel
import com.renvalio.menu.repository.BasketRepository
import com.renvalio.menu.repository.MenuRepository
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.menu.viewmodel.ItemSelectorViewModel
import com.renvalio.menu.viewmodel.MenuViewModel
import com.renvalio.stub.BackendServer
import displaymodel.SearchListItem
import environment.Environment
import events.AddItemToBasketEvent
import events.SearchTextChanged
import events.ShowItemSelectorSheet
import menuevents.CategoryId
import menudomain.SearchType
import money.MoneyFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import time.TimeProvider
import java.time.Instant
import viewmodel.ProductInfoViewModel

@RunWith(RobolectricTestRunner::class)
class MenuViewModelsTest {
    /**
     * Started when the test instance is built. JUnit 4 makes a new instance for each test method,
     * so every test begins with fresh server data, and stop releases the server after each one.
     */
    private val server = BackendServer().start()
    private val env = Environment.PRODUCTION
    /**
     * Shared by every test that needs no custom clock. The opening-time test builds its own
     * repository with an extra TimeProvider argument.
     */
    private val repository = MenuRepository(MenuNetworkModule.provideMenuService(env), MenuNetworkModule.provideMenuSearchService(env),
        MenuNetworkModule.provideProductInfoService(env), MenuNetworkModule.provideRecommendationsService(env),
        MenuNetworkModule.provideOfferNotificationsService(env), env, CountryCode.UK)

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [live] holds a value that [done] accepts. */
    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        // Allows up to 250 rounds with a 20 ms sleep each, so about five seconds plus looper time.
        // Each round idles the main looper first, so that posted LiveData updates land before the
        // value is read.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null value, or one that done rejects, keeps the loop going. The non-local return
            // leaves await with the first accepted value.
            live.value?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when every round has failed, and the IllegalStateException it throws fails
        // the test.
        error("no value came")
    }

    private fun baskets(): BasketRepository {
        // Builds a new Retrofit client for the environment's base URL. ignoreUnknownKeys lets the
        // JSON converter skip response fields that the models do not declare.
        val retrofit = Retrofit.Builder().baseUrl(env.baseUrl())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
        return BasketRepository(retrofit.create(BasketService::class.java))
    }

    /**
     * The default argument builds a new basket repository on each call, unless a test passes in
     * the one it has already seeded.
     */
    private fun basketViewModel(baskets: BasketRepository = baskets()) = GroupOrderingErrorViewModel(repository, baskets, formatter)

    private val formatter = object : MoneyFormatter {
        // Uses String.format with "%.2f", so 8.0 becomes "8.00" and 3.9 becomes "3.90". The tray
        // assertions compare against this text.
        override fun format(amount: Double) = "%.2f".format(amount)
    }

    private val location = LocationInfo(SearchType.CURRENT_LOCATION, "", null, null)

    /**
     * The repository parameter lets the opening-time test inject a repository that carries its own
     * clock.
     */
    private fun landingViewModel(repository: MenuRepository = this.repository): MenuViewModel {
        val retrofit = Retrofit.Builder().baseUrl(env.baseUrl())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
        // A fresh SavedStateHandle means the view model starts with nothing restored.
        return MenuViewModel(repository, BasketRepository(retrofit.create(BasketService::class.java)), formatter, SavedStateHandle())
    }

    @Test
    fun landingPageLoadsCategoriesAndTheirItems() {
        val viewModel = landingViewModel()
        // The first showMenu call for a restaurant returns true. The repeat call on the same view
        // model further down must return false.
        assertTrue(viewModel.showMenu("napoli-pizza", location))
        val menu = await(viewModel.displayMenuData)!!
        assertEquals("Napoli Pizza", menu.restaurantName)
        // Categories come in server order, and each one lists its item ids in order.
        assertEquals(listOf("pizzas" to listOf("margherita", "diavola"), "sides" to listOf("garlic-bread", "fries"), "drinks" to listOf("cola", "lager")),
            menu.categories.map { it.id to it.itemIds })
        assertEquals(listOf(7.5, "pizzas"), menu.items.first { it.id == "margherita" }.let { listOf(it.price, it.categoryId) })
        assertTrue(!viewModel.showMenu("napoli-pizza", location))

        // An unknown restaurant produces exactly one error message instead of menu data.
        val missing = landingViewModel().apply { showMenu("nowhere", location) }
        assertEquals(1, await(missing.errorMessageData).size)
    }

    @Test
    fun landingPageOpensACategoryAndShowsQuickAddsInTheBasketTray() {
        val viewModel = landingViewModel().apply { showMenu("pizza-palace", location) }
        val menu = await(viewModel.displayMenuData)!!
        // In the pizza-palace menu, categories[1] is drinks, so the open event must carry drinks
        // at position 1.
        viewModel.dispatchUiEvent(ViewCategoryUiEvent(ViewItems.FromCategory(menu.categories[1])))
        val open = await(viewModel.navigationEvent).getContentIfNotHandled() as OpenCategoryEvent
        assertEquals("drinks" to 1, open.category.id to open.position)
        viewModel.dispatchUiEvent(AddToBasketUiEvent(AddItemToBasket.FromQuickAdd(menu.items.first { it.id == "margherita" }, 0, MenuOriginTracking.DEFAULT)))
        // The tray stays null until a basket exists, so the wait asks for a non-null value. One
        // margherita then shows a formatted subtotal of "8.00".
        val tray = await(viewModel.displayBasketTrayData) { it != null }!!
        assertEquals(1 to "8.00", tray.itemCount to tray.formattedSubtotal)
    }

    @Test
    fun anItemOffSaleSaysWhenItComesOnSaleTodayOrThatItIsUnavailableAndIsAddedOnlyWhenOrderedForLater() {
        // The stand-in sells Napoli Pizza's Lager from 12:00 until 23:00 by the order time: the menu's clock is set.
        fun addLagerAt(time: String): Triple<MenuViewModel, AddItemToBasket, MenuNavigationEvent> {
            // now() always returns the parsed instant in epoch milliseconds, so every availability
            // check sees that fixed time.
            val clock = object : TimeProvider() { override fun now() = Instant.parse(time).toEpochMilli() }
            // A separate repository is needed because the clock is a constructor argument. The
            // other arguments match the shared repository.
            val viewModel = landingViewModel(MenuRepository(MenuNetworkModule.provideMenuService(env), MenuNetworkModule.provideMenuSearchService(env),
                MenuNetworkModule.provideProductInfoService(env), MenuNetworkModule.provideRecommendationsService(env),
                MenuNetworkModule.provideOfferNotificationsService(env), env, CountryCode.UK, clock)).apply { showMenu("napoli-pizza", location) }
            val lager = AddItemToBasket.FromQuickAdd(await(viewModel.displayMenuData)!!.items.single { it.id == "lager" }, 5, MenuOriginTracking.DEFAULT)
            viewModel.dispatchUiEvent(AddToBasketUiEvent(lager))
            // navigationEvent is read straight after dispatch with no await. The test therefore
            // relies on the dialog event being set during dispatchUiEvent, and peekContent reads
            // it.
            return Triple(viewModel, lager, viewModel.navigationEvent.value!!.peekContent())
        }
        // At 11:30 UTC the lager is not yet on sale, so the dialog names 12:00 as its start time.
        val (menu, early, opensLater) = addLagerAt("2026-12-16T11:30:00Z")
        assertEquals(ShowOpensLaterDialogEvent(early, "12:00"), opensLater)
        // The dialog's "Order for later" puts it in the basket.
        menu.dispatchUiEvent(PreorderAcceptedUiEvent(early))
        // Waits until the basket holds one item. The lager's subtotal then formats as "3.90".
        assertEquals("3.90", await(menu.displayBasketTrayData) { it?.itemCount == 1 }!!.formattedSubtotal)
        // At 23:30 UTC the day's sale window has closed, so the unavailable dialog replaces the
        // opens-later one.
        val (_, late, unavailable) = addLagerAt("2026-12-16T23:30:00Z")
        assertEquals(ShowItemUnavailableDialogEvent(late), unavailable)
    }

    @Test
    fun aGroupOrderIsCreatedWithItsHostAndAnUnknownOneCannotBeJoined() {
        val host = basketViewModel().apply { showMenu("pizza-palace") }
        // Waits until the menu has loaded before the group order is created.
        await(host.displayMenuData)
        host.createGroupOrder(CreateGroupOrderParams("pizza-palace", "pizza-palace", DeliveryServiceType.DELIVERY, location, false))
        val basket = await(host.displayGroupBasket)
        // The creator is the only participant and is flagged as host.
        assertEquals(Triple("Pizza Palace", 1, true), Triple(basket.restaurant.name, basket.participants.size, basket.isHost))

        val guest = basketViewModel().apply { joinGroupOrder("no-such-basket") }
        // Joining an unknown basket id gives a single error whose message contains the server's
        // 404 status.
        assertTrue(await(guest.errorMessageData).single().message.contains("404"))
    }

    @Test
    fun categoryScreenListsTheCategoryOrTheHighlights() {
        val viewModel = basketViewModel().apply { showMenu("napoli-pizza") }
        await(viewModel.displayMenuData)
        viewModel.dispatchUiEvent(CategoryId("sides"))
        // A category id lists that category's items in their menu order.
        assertEquals(listOf("garlic-bread", "fries"), await(viewModel.displayCategoryItemsData).value.items.map { it.id })
        viewModel.dispatchUiEvent(CategoryId(""))
        // The wait requires a null category, so the sides value still held from the previous step
        // is not taken.
        val highlights = await(viewModel.displayCategoryItemsData) { it.value.category == null }.value
        assertEquals(listOf("margherita", "garlic-bread", "diavola", "cola", "fries"), highlights.items.map { it.id })
    }

    @Test
    fun searchShowsTheItemsMatchingEveryWord() {
        val viewModel = basketViewModel().apply { showMenu("napoli-pizza") }
        await(viewModel.displayMenuData)
        viewModel.dispatchUiEvent(SearchTextChanged("spicy SALAMI"))
        // The wait matches the exact query and also requires that the search has finished, so an
        // in-flight or earlier result is not read.
        val found = await(viewModel.displaySearchItemsData) { it.query == "spicy SALAMI" && !it.isSearching }
        assertEquals(listOf("diavola"), found.items.map { (it as SearchListItem.Item).item.id })
        // A whitespace-only query must give an empty result list.
        viewModel.dispatchUiEvent(SearchTextChanged(" "))
        assertTrue(await(viewModel.displaySearchItemsData) { it.query == " " }.items.isEmpty())
    }

    @Test
    fun quickAddPutsOneVariationItemsInTheBasketAndOpensTheSelectorForOthers() {
        val viewModel = basketViewModel().apply { showMenu("pizza-palace") }
        val menu = await(viewModel.displayMenuData)
        // Quick-adds the menu item with the given id, tagged with search tracking.
        fun add(id: String) = viewModel.dispatchUiEvent(AddItemToBasketEvent(AddItemToBasket.FromQuickAdd(menu.items.first { it.id == id }, 0, MenuOriginTracking.SEARCH)))
        add("margherita")
        assertEquals(8.0, await(viewModel.displayBasketData).subtotal, 0.0)
        add("cola")
        // After cola the basket holds p1 and p3 with a subtotal of 9.5, so the cola adds 1.5 to
        // the 8.0 from margherita.
        val basket = await(viewModel.displayBasketData) { it.products.size == 2 }
        assertEquals(listOf("p1", "p3") to 9.5, basket.products.map { it.productId } to basket.subtotal)

        val napoli = basketViewModel().apply { showMenu("napoli-pizza") }
        val pizza = await(napoli.displayMenuData).items.first { it.id == "diavola" }
        // diavola is not added directly. The view model answers with the item selector sheet for
        // it.
        napoli.dispatchUiEvent(AddItemToBasketEvent(AddItemToBasket.FromQuickAdd(pizza, 0, MenuOriginTracking.SEARCH)))
        assertEquals("diavola", (await(napoli.navigationEvent).getContentIfNotHandled() as ShowItemSelectorSheet).itemOfMenu.id)
        // A restaurant the basket service does not know: its refusal is shown and no basket is kept.
        server.data.getAsJsonObject("checkout").getAsJsonArray("restaurants").let { all -> all.remove(all.first { it.asJsonObject.get("seoName").asString == "napoli-pizza" }) }
        // The menu was loaded earlier, so its value is read directly without waiting.
        napoli.dispatchUiEvent(AddItemToBasketEvent(AddItemToBasket.FromQuickAdd(napoli.displayMenuData.value!!.items.first { it.id == "fries" }, 0, MenuOriginTracking.SEARCH)))
        assertTrue(await(napoli.errorMessageData).single().message.contains("404"))
        // After the refusal no basket data is set.
        assertEquals(null, napoli.displayBasketData.value)
    }

    @Test
    fun productInfoShowsTheAllergens() {
        // The saved state carries the restaurant id and item id that the view model reads when it
        // starts.
        val viewModel = ProductInfoViewModel(SavedStateHandle(mapOf("EXTRA_RESTAURANT_ID" to "1001", "EXTRA_ID" to "garlic-bread")), repository)
        // Waits until launchScreen is true before state is inspected.
        assertTrue(await(viewModel.launchScreen) { it })
        val info = (viewModel.state.value as ProductInfoViewModel.State.Loaded).productInfo
        // Allergens are compared in order as level and type pairs.
        assertEquals(listOf(AllergenLevel.CONTAINS to "gluten", AllergenLevel.MAY_CONTAIN to "milk"), info.allergens.allergenSets.map { it.level to it.type })

        val missing = ProductInfoViewModel(SavedStateHandle(mapOf("EXTRA_RESTAURANT_ID" to "1001", "EXTRA_ID" to "sushi")), repository)
        await(missing.launchScreen) { it }
        // An item the server does not have ends in the Error state.
        assertEquals(ProductInfoViewModel.State.Error, missing.state.value)
    }

    @Test
    fun aSecondTapOnAddWhileTheFirstRunsAddsNothingMore() {
        val baskets = baskets()
        // Seeds the basket with p3 before the selector exists.
        runBlocking { baskets.addProduct("pizza-palace", "delivery", "p3") }
        val selector = ItemSelectorViewModel(repository, baskets,
            SavedStateHandle(mapOf(ItemSelectorViewModel.ARG_ITEM_ID to "margherita", ItemSelectorViewModel.ARG_MENU_GROUP_ID to "pizza-palace")))
        // the selector's state is a flow: waited for by polling it
        await(MutableLiveData(Unit)) { selector.state.value is ItemSelectorViewModel.State.Loaded }
        // Two calls in a row, the second made while the first may still be running. Only one p1
        // may reach the basket.
        selector.addToBasket()
        selector.addToBasket()
        await(MutableLiveData(Unit)) { selector.state.value == ItemSelectorViewModel.State.Added }
        // Reloads the basket from the server, so the assertion checks what was stored.
        runBlocking { baskets.refresh() }
        // Expects p3 from the seed, then p1 exactly once with quantity 1.
        assertEquals(listOf("p3" to 1, "p1" to 1), baskets.basket!!.products.map { it.productId to it.quantity })
    }

    @Test
    fun aBasketKeptBeforeTheMenuLoadsShowsInTheTray() {
        val baskets = baskets()
        // The basket exists before the view model is built. Passing the same repository lets the
        // tray show it once the menu is requested.
        runBlocking { baskets.addProduct("pizza-palace", "delivery", "p1") }
        val viewModel = basketViewModel(baskets).apply { showMenu("pizza-palace") }
        assertEquals(1, await(viewModel.displayBasketTrayData) { it != null }!!.itemCount)
    }
}
