/*
 * Builds OrderHistoryViewModel from real history, order and reorder repositories, with reflection
 * proxies for the remaining dependencies. It then loads orders over HTTP from a local
 * BackendServer. Loading and opening run asynchronously, so each check first polls with waitUntil
 * until the LiveData reaches the awaited state. Opening an order writes it into the in-memory Room
 * database as the current order and updates the in-memory reorder data, and the test reads both
 * back directly from those repositories.
 */
package com.telvinor.orderhistory

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource
import com.telvinor.android.repositories.dinein.model.DineInOrderData
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.generic.ValueMemoryDataSource
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl
import com.telvinor.android.repositories.order.model.OrderDataMapper
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepositoryImpl
import com.telvinor.android.repositories.orderhistory.mapper.OrderHistoryDataDomainMapper
import com.telvinor.android.repositories.orderhistory.model.HistoryDeliveryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryPickupOrder
import com.telvinor.android.repositories.reorder.ReorderDataRepositoryImpl
import com.telvinor.android.repositories.reorder.model.ReorderData
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.ClearReorderData
import com.telvinor.android.usecase.SetCurrentOrder
import com.telvinor.android.usecase.SetReorderData
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper
import support.waitUntil

/** The order history of the older flow, from the web service stand-in, and opening one of its orders for its details. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer().start()
    /**
     * Room rejects main-thread queries by default, and allowMainThreadQueries lets the runBlocking
     * read of the current order run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ApplicationDatabase::class.java).allowMainThreadQueries().build()
    private val orders = CurrentOrdersRepositoryImpl(OrdersLocalDataSourceImpl(db.orderDataDao(), OrderDataMapper()))
    /**
     * Holds a single ReorderData value in memory, which the test reads to see what openOrder
     * stored or cleared.
     */
    private val reorders = ReorderDataRepositoryImpl(object : ValueMemoryDataSource<ReorderData>() {})
    /**
     * Only TK-101 has dine-in data here, because get returns null for every other number, and the
     * history is expected to mark that order as dine-in.
     */
    private val dineIn = object : DineInDataSource {
        override fun save(order: DineInOrderData) = 1L
        override fun get(orderNumber: String) = DineInOrderData(orderNumber).takeIf { orderNumber == "TK-101" }
        override fun deleteAll() = Unit
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * Each interface call is answered by the lambda from the method name. A null answer becomes 0
     * for methods returning a primitive int and null otherwise, because a proxy returning null
     * where a primitive is declared throws on unboxing.
     */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == Int::class.javaPrimitiveType) 0 else null
        })

    /**
     * Only getCountry, getClientId and getUser return data. Every other call on those
     * repositories, and every call on the feature manager, gets null or 0.
     */
    private fun viewModel(user: User) = OrderHistoryViewModel(
        fake(ConfigRepository::class.java) { if (it == "getCountry") Country("nl", countryInternalCode = "1") else null },
        fake(ClientIdsRepository::class.java) { if (it == "getClientId") "client-9" else null },
        fake(UserRepository::class.java) { if (it == "getUser") user else null },
        OrderHistoryRepositoryImpl(
            CoroutineContextProvider(), standInRequestHelper(standInConfiguration(server.url)), dineIn,
            OrderHistoryDataDomainMapper(AddressFormatterImpl())
        ),
        fake(FeatureManager::class.java), SetCurrentOrder(orders), SetReorderData(reorders), ClearReorderData(reorders),
        HistoryOrderMapper(), AnalyticsDeliveryTypeMapper(), CoroutineContextProvider()
    ).apply {
        // These managers are properties rather than constructor arguments, so they are assigned
        // here before the tests call the view model.
        trackingManager = fake(TrackingManager::class.java)
        analyticsTitleManager = fake(AnalyticsTitleManager::class.java)
        analyticsScreenNameManager = fake(AnalyticsScreenNameManager::class.java)
    }

    @Test
    fun `the signed-in user's orders load newest first, and an opened one is the current order with its reorder data`() {
        // The first test uses a token the server accepts, while the second test passes a different
        // token to get a refusal.
        val viewModel = viewModel(User(email = "jamie@example.com", token = "token-jamie"))
        viewModel.loadOrders()
        waitUntil { viewModel.orders.value is UiState.Success }

        val history = viewModel.orders.value!!.data!!
        // Newest first: TK-101 comes before TK-100.
        assertEquals(listOf("TK-101", "TK-100"), history.map { it.orderNumber })
        // TK-101 is a pickup order flagged as dine-in, because the dine-in source has data for
        // that number.
        assertTrue((history[0] as HistoryPickupOrder).isOrderDineIn)
        val delivery = history[1] as HistoryDeliveryOrder
        // The customer address is joined from street and city with a comma by
        // AddressFormatterImpl, through the domain mapper.
        assertEquals("Damrak 5, Amsterdam", delivery.customerLocation?.formattedAddress)
        assertEquals("1012LM", delivery.deliveryAreaId)

        viewModel.openOrder(delivery)
        waitUntil { viewModel.openOrderDetails.value != null }
        assertEquals("TK-100", viewModel.openOrderDetails.value)
        // The stored current order carries the server's order id, lo-100, under the number TK-100.
        assertEquals("lo-100", runBlocking { orders.getOrder("TK-100") }?.orderId)
        // Opening a delivery order stores reorder data in DELIVERY mode.
        assertEquals(OrderMode.DELIVERY, reorders.get()?.orderMode)

        // This wait is on the exact number, because openOrderDetails still holds TK-100 and a
        // not-null check would pass at once.
        viewModel.openOrder(history[0])
        waitUntil { viewModel.openOrderDetails.value == "TK-101" }
        // Opening the dine-in order clears the reorder data instead of replacing it.
        assertEquals(null, reorders.get())
    }

    @Test
    fun `a token the web service refuses is an error, not an empty history`() {
        val viewModel = viewModel(User(email = "jamie@example.com", token = "wrong"))
        viewModel.loadOrders()
        waitUntil { viewModel.orders.value is UiState.Error }
        // The error state carries null data, which tells a refusal apart from a successful empty
        // list.
        assertEquals(null, viewModel.orders.value!!.data)
    }
}
