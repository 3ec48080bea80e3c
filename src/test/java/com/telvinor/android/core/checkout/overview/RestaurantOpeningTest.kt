/*
 * Covers IsRestaurantOpen and GetDeliveryDetails against restaurant data fetched from the local
 * BackendServer through FastlyRequestHelper and stored in an in-memory Room TakeawayDatabase.
 * IsRestaurantOpen combines the time from ServerTimeRepositoryImpl, whose ClientTimeProvider
 * returns now, with the country from FakeConfigRepository and the current order mode. The open
 * answer therefore depends on time, restaurant and mode together. GetDeliveryDetails reads the
 * selected location to pick the costs for that area.
 */
package com.telvinor.android.core.checkout.overview

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.time.ClientTimeProvider
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl
import com.telvinor.android.util.Result
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** A restaurant's data from the CDN stand-in: open or closed by its opening times, and its costs for the chosen area. */
@RunWith(RobolectricTestRunner::class)
class RestaurantOpeningTest {
    private val server = BackendServer().start()
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TakeawayDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Read on every clock call, so open() can move time by assigning it before execute.
     */
    private var now = 0L
    private val nl = Country("nl", countryInternalCode = "1")
    private val configuration = standInConfiguration(server.url.trimEnd('/'))
    private val restaurants = RestaurantRepositoryImpl(
        RestaurantRemoteDataSource(FastlyRequestHelper(configuration)), database, MenuHeaderUrlLocalDataSource(), RestaurantLocalDataSource()
    )
    /**
     * Shared with isOpen, so the mode change at 382 alters every open answer after it.
     */
    private val orderMode = OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper())
    private val isOpen = IsRestaurantOpen(
        ServerTimeRepositoryImpl(object : ClientTimeProvider() { override fun currentTimeMillis() = now }),
        FakeConfigRepository(Language.NL) { nl }, restaurants, orderMode
    )

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    /** Amsterdam time on a day of December 2026 (the 15th is a Tuesday). */
    private fun at(day: Int, hour: Int) = Calendar.getInstance(TimeZone.getTimeZone("Europe/Amsterdam")).apply {
        // clear() zeroes all fields first, so the result is exactly on the hour and depends only
        // on day and hour.
        clear()
        set(2026, Calendar.DECEMBER, day, hour, 0)
    }.timeInMillis

    /**
     * The cast throws ClassCastException on Result.Error, so this helper suits only restaurants
     * the server knows.
     */
    private fun open(id: String, time: Long) = runBlocking {
        now = time
        (isOpen.execute(IsRestaurantOpen.Parameters(id)) as Result.Success).value
    }

    @Test
    fun `restaurants are open by their opening times, one past midnight, and an unknown one is an error`() {
        // At midday pizza-roma is open and nachtwinkel is closed.
        assertEquals(true, open("pizza-roma", at(15, 12)))
        assertEquals(false, open("nachtwinkel", at(15, 12)))
        // At two in the morning the answers reverse, so nachtwinkel's hours run past midnight into
        // the next day.
        assertEquals(false, open("pizza-roma", at(16, 2)))
        assertEquals(true, open("nachtwinkel", at(16, 2)))
        // Switches to PICKUP; the mode stays so for the rest of this test.
        orderMode.setOrderModeAndOrderFlow(OrderMode.PICKUP)
        // At the same instant nachtwinkel is now closed, so the opening times checked depend on
        // the order mode.
        assertEquals(false, open("nachtwinkel", at(16, 2)))

        // An unknown id yields Result.Error, not false, so callers must tell a failed lookup from
        // a closed restaurant.
        assertTrue(runBlocking { isOpen.execute(IsRestaurantOpen.Parameters("gone")) } is Result.Error)
    }

    @Test
    fun `the delivery costs are those of the chosen area, and an area the restaurant does not serve is an error`() {
        // A fresh repository per test, set only within this method.
        val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource())
        val details = GetDeliveryDetails(restaurants, location, LanguageRepositoryImpl(ApplicationProvider.getApplicationContext(), LanguageMapper()))
        // A postcode in the restaurant's delivery areas.
        location.setSelectedLocation(SelectedLocation.Postcode("1012LM"))
        val costs = (runBlocking { details.execute(GetDeliveryDetails.Parameters("pizza-roma")) } as Result.Success).value
        // toPlainString compares exact text, so the scale counts: "15" would not match "15.00".
        assertEquals("15.00", costs.minimumOrderCost.toPlainString())
        // The !! and single() throw unless the ranges list exists and holds exactly one entry for
        // this area.
        assertEquals("2.50", costs.deliveryCostRanges!!.single().deliveryCost.toPlainString())

        location.setSelectedLocation(SelectedLocation.Postcode("9999ZZ"))
        // A postcode outside the areas the restaurant serves gives Result.Error rather than empty
        // costs.
        assertTrue(runBlocking { details.execute(GetDeliveryDetails.Parameters("pizza-roma")) } is Result.Error)
    }
}
