/*
 * Runs ReceiptViewModel end to end for an order opened from the history. It uses real menu,
 * restaurant, order and order details repositories over two in-memory Room databases and a local
 * BackendServer. Every collaborator the flow doesn't need is a java.lang.reflect.Proxy made by
 * fake(). The order is saved to the current-orders store first, then init gets its token, and the
 * test waits for uiState to reach Success before checking restaurant name, items, costs and total.
 * tearDown closes both databases before stopping the server.
 */
package com.telvinor.android.receipt

import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.RestaurantDataCheckoutLegacyConverter
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.receipt.presentation.ReceiptUiMapper
import com.telvinor.android.receipt.presentation.ReceiptUiModel
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository
import com.telvinor.android.repositories.menu.MenuRepositoryImpl
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource
import com.telvinor.android.repositories.menu.model.fallback.MenuLegacyConverter
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl
import com.telvinor.android.repositories.order.model.OrderDataMapper
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.time.ClientTimeProvider
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.usecase.GetMenuAndRestaurant
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper
import support.waitUntil

/** The detailed receipt of an order opened from the history: its details from the web service stand-in, its menu from the CDN's. */
@RunWith(RobolectricTestRunner::class)
class ReceiptViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Started when the test instance is created, and JUnit creates a fresh instance for each test
     * method, so no server is shared between tests.
     */
    private val server = BackendServer().start()
    /**
     * Used by the restaurant repository. allowMainThreadQueries lets Room run queries on the
     * Robolectric test thread, which it would otherwise reject as the main thread.
     */
    private val cache = Room.inMemoryDatabaseBuilder(context, TakeawayDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Holds the menus and the saved current orders.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, ApplicationDatabase::class.java).allowMainThreadQueries().build()
    private val nl = Country("nl", countryInternalCode = "1")

    @After
    fun tearDown() {
        cache.close()
        database.close()
        server.stop()
    }

    /**
     * Every call on the returned object, including equals, hashCode and toString, returns
     * answer(methodName). Arguments are ignored, so overloads share one answer. A method with a
     * primitive return type that receives null makes the proxy throw NullPointerException, and
     * only interface types can be faked this way.
     */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    @Test
    fun `an order of the history shows its lines, costs and what was paid`() {
        TextProvider.init(context)
        // The CDN request helper that serves menu and restaurant data. trimEnd drops a trailing
        // slash from the server URL before the configuration is built.
        val fastly = FastlyRequestHelper(standInConfiguration(server.url.trimEnd('/')))
        // Gives language EN and country nl for every lookup.
        val config = FakeConfigRepository(Language.EN) { nl }
        val menus = MenuRepositoryImpl(MenuRemoteDataSource(fastly, RestaurantDataCheckoutLegacyConverter(), MenuLegacyConverter()), database)
        val restaurants: RestaurantRepository =
            RestaurantRepositoryImpl(RestaurantRemoteDataSource(fastly), cache, MenuHeaderUrlLocalDataSource(), RestaurantLocalDataSource())
        val serverTime = ServerTimeRepositoryImpl(ClientTimeProvider())
        val orders = CurrentOrdersRepositoryImpl(OrdersLocalDataSourceImpl(database.orderDataDao(), OrderDataMapper()))
        // Saved before init, so the current-orders repository handed to GetOrderDetails already
        // holds token TK-100 with restaurant pizza-roma.
        runBlocking { orders.saveOrder(Order("lo-100", "TK-100", "", "", "", "", "", "pizza-roma", null, null)) }
        // Only two fakes answer: CountryRepository.getCountry gives nl, and UserRepository.getUser
        // gives a user with an email and a token. Every other call on a fake returns null.
        val getOrderDetails = GetOrderDetails(
            fake(BasketRepository::class.java), fake(ClientIdsRepository::class.java), config,
            fake(CountryRepository::class.java) { if (it == "getCountry") nl else null }, orders,
            fake(DeliveryNoteRepository::class.java), fake(DineInOrderDetailsRepository::class.java), fake(DineInOrderRepository::class.java), menus,
            OrderDetailsRepositoryImpl(OrderDetailsRemoteDataSource(standInRequestHelper(standInConfiguration(server.url))), OrderDetailsLocalDataSource()),
            OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper()), restaurants, fake(SelectedLocationRepository::class.java),
            fake(ServerTimeRepository::class.java),
            fake(UserRepository::class.java) { if (it == "getUser") User(email = "jamie@example.com", token = "token-jamie") else null }
        )
        // Built from the same config, menus and restaurants as the use case, so menu and
        // restaurant data come from the same repositories and databases.
        val viewModel = ReceiptViewModel(
            config, getOrderDetails, GetMenuAndRestaurant(menus, restaurants, serverTime, config), ReceiptUiMapper(), CoroutineContextProvider()
        )

        // init takes the order token and the referral screen. The receipt appears in uiState
        // afterwards, which is why the next line waits for Success.
        viewModel.init("TK-100", OrderDetailsReferralScreen.ORDER_HISTORY)
        waitUntil { viewModel.uiState.value is ReceiptUiModel.Success }

        val receipt = viewModel.uiState.value as ReceiptUiModel.Success
        assertEquals("Pizza Roma", receipt.restaurantName)
        // Lines keep their order, and a line without additions maps to null rather than to an
        // empty string.
        assertEquals(listOf("Margherita" to "Olives", "Cola" to null), receipt.items.map { it.name to it.additions })
        // Digits and the minus sign are kept, so the second cost must come out negative while the
        // first is positive.
        assertEquals(listOf("250", "-100"), receipt.costItems.map { cost -> cost.amount.filter { it.isDigit() || it == '-' } })
        // Compared by digits only, independent of currency formatting.
        assertEquals("1425", receipt.totalAmount.filter { it.isDigit() })
    }
}
