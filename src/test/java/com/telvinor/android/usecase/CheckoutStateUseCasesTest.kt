/*
 * Checks two checkout-state use cases against real repositories. SetCurrentOrder stores a placed
 * order in an in-memory Room database, and the test reads it back by order number.
 * SetSelectedOrderTime stores a chosen order time per restaurant, and GetSelectedOrderTime reads
 * it back. The read also depends on the order mode held in a separate repository, so the second
 * test sets the mode before the first read and switches it before the last.
 */
package com.telvinor.android.usecase

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.checkout.ordertime.datasource.CheckoutOrderTimeLocalDataSource
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl
import com.telvinor.android.repositories.order.model.OrderDataMapper
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.util.Result
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutStateUseCasesTest {
    @Test
    fun placedOrderIsKeptInTheDatabaseByNumber() = runBlocking {
        // An in-memory database starts empty in each test, so the null for N43 below comes only
        // from what this test wrote.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ApplicationDatabase::class.java).build()
        val orders = CurrentOrdersRepositoryImpl(OrdersLocalDataSourceImpl(db.orderDataDao(), OrderDataMapper()))
        // The lookups below go by N42, the second constructor argument, not by the first.
        val order = Order(
            "1", "N42", "info", "track", "share", "c", "a", "r1", Order.PaymentStatus.NoOnlinePaymentRequired(3, true),
            DeliveryAddress(streetNameAndHouseNumber = StreetNameAndHouseNumber("Damrak 1"), city = City("Amsterdam"), floor = "2"), Date(1000)
        )

        // Writing goes through the use case while reading goes straight to the repository, so the
        // test shows that both use the same storage.
        SetCurrentOrder(orders).javaExecute(SetCurrentOrder.Parameters(order))

        assertEquals(order, orders.getOrder("N42"))
        // A number that was never stored reads back as null rather than failing.
        assertEquals(null, orders.getOrder("N43"))
    }

    @Test
    fun chosenOrderTimeIsKeptPerRestaurantButDineInIsAlwaysAsap() = runBlocking {
        val times = CheckoutOrderTimeRepository(CheckoutOrderTimeLocalDataSource())
        val modes = OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper())
        val get = GetSelectedOrderTime(times, modes)
        // The mode has to be set before reading, because GetSelectedOrderTime consults the mode
        // repository as well as the stored times.
        modes.setOrderModeAndOrderFlow(OrderMode.DELIVERY)

        SetSelectedOrderTime(times).execute(SetSelectedOrderTime.Params("r1", "18:30"))

        assertEquals(Result.Success("18:30"), get.execute(GetSelectedOrderTime.Params("r1")))
        // A restaurant with no stored time gives Success(null), not an Error.
        assertEquals(Result.Success(null), get.execute(GetSelectedOrderTime.Params("r2")))
        modes.setOrderModeAndOrderFlow(OrderMode.DINE_IN)
        // After the switch to dine-in the same restaurant reads as ASAP although 18:30 is still
        // stored, so the mode overrides the saved time.
        assertEquals(Result.Success("ASAP"), get.execute(GetSelectedOrderTime.Params("r1")))
    }
}
