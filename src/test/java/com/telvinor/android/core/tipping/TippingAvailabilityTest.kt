/*
 * Checks GetTippingAvailability against order details fetched from a local BackendServer, changing
 * the order between steps to cover each case. The orderDetails wrapper refreshes from the real
 * repository and passes any successful body through change. So each step only reassigns change and
 * then calls availability(). The other dependencies are reflective proxies that answer one
 * expected method and throw for any other.
 */
package com.telvinor.android.core.tipping

import com.renvalio.stub.BackendServer
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsTippingStatus
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.Tipping
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper

/** Whether a placed order's courier can be tipped, read from the order's details on the web service stand-in. */
@RunWith(RobolectricTestRunner::class)
class TippingAvailabilityTest {
    private val server = BackendServer().start()
    private val nl = Country("nl", countryInternalCode = "1")
    private val stored = OrderDetailsRepositoryImpl(
        OrderDetailsRemoteDataSource(standInRequestHelper(standInConfiguration(server.url))),
        OrderDetailsLocalDataSource()
    )

    /** The stored order as the web service gives it, changed by [change] (a later tip, a closed tip window, another mode). */
    private var change: (OrderDetails) -> OrderDetails = { it }
    private val orderDetails = object : OrderDetailsRepository {
        // The caller's cache policy is replaced by REFRESH, so every step reads the order from the
        // server again before change is applied. A failed response is returned unchanged.
        override suspend fun get(params: OrderDetailsRequestParameters, cachePolicy: CachePolicy): RequestResponse<OrderDetails> {
            val response = stored.get(params, CachePolicy(CachePolicy.Type.REFRESH))
            return response.successBody?.let { RequestResponse(200, change(it)) } ?: response
        }
        override fun clear(params: OrderDetailsRequestParameters) = stored.clear(params)
    }

    /**
     * Routes every method of the interface to answer by name. The error(it) answers throw
     * IllegalStateException naming the method, so an unexpected call fails the test.
     */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?) =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    private val availability = GetTippingAvailability(
        orderDetails,
        fake(ConfigRepository::class.java) { if (it == "getCountry") nl else error(it) },
        fake(ClientIdsRepository::class.java) { if (it == "getClientId") "client-1" else error(it) },
        fake(UserRepository::class.java) { if (it == "getUser") User(email = "jamie@example.com", token = "token-jamie") else error(it) },
        fake(RestaurantRepository::class.java) { error(it) },
        OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper()),
        Tipping()
    )

    @After
    fun tearDown() = server.stop()

    private fun availability(orderId: String = "lo-100") =
        runBlocking { availability.execute(GetTippingAvailability.Parameters.OrderBased(orderId)) }

    /**
     * Builds a change that replaces the tipping status with the given amount, not disabled, and
     * the given expiry.
     */
    private fun tip(amount: String, expired: Boolean) = { details: OrderDetails ->
        details.copy(tippingStatus = OrderDetailsTippingStatus(BigDecimal(amount), isDisabled = false, expired = expired))
    }

    @Test
    fun `a delivered order can be tipped until its tip window closes, a tip given stays shown, other orders cannot`() {
        // The order as the server gives it is tippable, with the second flag false and a tip of
        // 0.00.
        assertEquals(Result.Success(GetTippingAvailability.TippingAvailability(true, false, BigDecimal("0.00"))), availability())

        change = tip("1.50", expired = true)
        // A tip already given keeps tipping enabled after the window has expired, now with the
        // second flag true and the amount shown.
        assertEquals(Result.Success(GetTippingAvailability.TippingAvailability(true, true, BigDecimal("1.50"))), availability())

        change = tip("0.00", expired = true)
        // An expired window with no tip turns tipping off.
        assertEquals(false, (availability() as Result.Success).value.enabled)

        change = { it.copy(orderMode = OrderMode.PICKUP) }
        // Switching the order to pickup turns tipping off.
        assertEquals(false, (availability() as Result.Success).value.enabled)

        change = { it.copy(tippingStatus = it.tippingStatus.copy(isDisabled = true)) }
        // A disabled tipping status turns it off, even with the server's amount and expiry left in
        // place.
        assertEquals(false, (availability() as Result.Success).value.enabled)

        // An order id the server does not know gives Result.Error, not a disabled availability.
        assertTrue(availability("lo-999") is Result.Error)
    }
}
