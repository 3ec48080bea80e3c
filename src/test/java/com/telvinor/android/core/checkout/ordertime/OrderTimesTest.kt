/*
 * Checks the order times GetAvailableTimesForOrder offers. The clock is fixed by overriding
 * ClientTimeProvider to return now. Restaurant data comes from the local BackendServer and is
 * stored in an in-memory Room database. timesAt sets now to a wall-clock minute in the
 * Europe/Amsterdam zone before each execute, so the result depends only on that minute and the
 * restaurant's served opening times. A success is a list of strings starting with "ASAP". A
 * failure is Result.Error with a message compared literally.
 */
package com.telvinor.android.core.checkout.ordertime

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.time.ClientTimeProvider
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl
import com.telvinor.android.util.Result
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** The order times offered at checkout for the CDN stand-in's restaurants, by their opening times. */
@RunWith(RobolectricTestRunner::class)
class OrderTimesTest {
    private val server = BackendServer().start()
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TakeawayDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Read by the overridden currentTimeMillis on every call, so assigning it moves the time
     * ServerTimeRepositoryImpl sees without rebuilding anything.
     */
    private var now = 0L
    private val configuration = standInConfiguration(server.url.trimEnd('/'))
    private val times = GetAvailableTimesForOrder(
        ServerTimeRepositoryImpl(object : ClientTimeProvider() { override fun currentTimeMillis() = now }),
        FakeConfigRepository(Language.NL) { Country("nl", countryInternalCode = "1") },
        RestaurantRepositoryImpl(RestaurantRemoteDataSource(FastlyRequestHelper(configuration)), database, MenuHeaderUrlLocalDataSource(), RestaurantLocalDataSource()),
        OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper())
    )

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun timesAt(id: String, day: Int, hour: Int, minute: Int) = runBlocking {
        now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Amsterdam")).apply {
            // clear() resets every field first. Without it the Calendar would keep the seconds and
            // milliseconds of the real current time, and the slot rounding could shift between
            // runs.
            clear()
            set(2026, Calendar.DECEMBER, day, hour, minute)
        }.timeInMillis
        times.execute(GetAvailableTimesForOrder.Params(id))
    }

    @Test
    fun `an open restaurant offers ASAP and the quarters until it closes, past midnight while it stays open`() {
        // At 22:20 the list holds ASAP, then the quarter hours 22:30 and 22:45, and no slot from
        // 23:00 on.
        assertEquals(Result.Success(listOf("ASAP", "22:30", "22:45")), timesAt("pizza-roma", 15, 22, 20))
        // The cast throws if this restaurant's times come back as an error.
        val night = (timesAt("nachtwinkel", 15, 23, 50) as Result.Success).value
        // At 23:50 the first quarters cross midnight to 00:00 and 00:15.
        assertEquals(listOf("ASAP", "00:00", "00:15"), night.take(3))
        // The list runs on into the next day, ending with 03:45.
        assertEquals("03:45", night.last())
    }

    @Test
    fun `a closed restaurant and an unknown one give no order times`() {
        // At 23:30 the same restaurant is closed, so no list is returned, only this message.
        assertEquals(Result.Error("Restaurant is closed"), timesAt("pizza-roma", 15, 23, 30))
        // An unknown id gives the repository's failure message, compared word for word, so any
        // change to that text must be made here too.
        assertEquals(Result.Error("Failed to get an restaurant instance by Id"), timesAt("gone", 15, 12, 0))
    }
}
