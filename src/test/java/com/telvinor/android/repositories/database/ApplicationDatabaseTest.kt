/*
 * Exercises two DAOs of an in-memory ApplicationDatabase: delivery addresses looked up by area and
 * country code, and orders looked up by order number. allowMainThreadQueries lets the blocking
 * order DAO calls run on the test thread. The address DAO calls are wrapped in runBlocking. Each
 * test instance builds its own database.
 */
package com.telvinor.android.repositories.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import com.telvinor.android.repositories.order.model.OrderData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), ApplicationDatabase::class.java
    ).allowMainThreadQueries().build()

    /**
     * Every address is for "NL" with a fixed postal code and city; only the street and area vary,
     * and the remaining fields are null.
     */
    private fun address(street: String?, area: String = "1234") =
        DeliveryAddressData("NL", area, null, street, "1234AB", "Enschede", null, null, null, null, null, null, null, null, null)

    @Test
    fun deliveryAddressIsUpsertedPerCountryAndArea() = runBlocking {
        val dao = db.deliveryAddressDao()
        // The first upsert returns 1.
        assertEquals(1, dao.upsertDeliveryAddressData(address("Main Street 1")))
        // Same country and area as the first, so this replaces the street instead of adding a
        // second row, as the lookup below shows.
        dao.upsertDeliveryAddressData(address("Main Street 2"))
        dao.upsertDeliveryAddressData(address(null, area = "9999"))

        assertEquals("Main Street 2", dao.getDeliveryAddressDataByIdAndIso("1234", "NL")!!.streetNameAndHouseNumber)
        // A null street is stored and read back unchanged; the data class equality compares every
        // field.
        assertEquals(address(null, area = "9999"), dao.getDeliveryAddressDataByIdAndIso("9999", "NL"))
        // The country is part of the lookup: the same area under "DE" finds nothing.
        assertNull(dao.getDeliveryAddressDataByIdAndIso("1234", "DE"))
        dao.clearDeliveryAddress()
        assertNull(dao.getDeliveryAddressDataByIdAndIso("1234", "NL"))
    }

    @Test
    fun currentOrderIsReplacedByNumberAndDeleted() {
        val dao = db.orderDataDao()
        val order = OrderData(
            "id1", "ABC123", null, "https://track/1", null, "c", null, "r1", 3, true, null, "Main Street 1",
            "1234AB", "Enschede", null, null, null, null, null, null, null, null, null, null, 1000L
        )
        dao.insert(order)
        // Same order number with a different restaurant and date, so this insert replaces the
        // first row rather than failing.
        dao.insert(order.copy(restaurantId = "r2", date = 5L))
        assertEquals(order.copy(restaurantId = "r2", date = 5L), dao.get("ABC123"))
        dao.delete("ABC123")
        assertNull(dao.get("ABC123"))
    }
}
