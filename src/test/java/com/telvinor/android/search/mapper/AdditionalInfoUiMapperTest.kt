/*
 * Checks the rows AdditionalInfoUiMapper builds from order mode, opening status and prices.
 * Delivery shows time, fee and minimum order, pickup shows pre-order time, distance and address,
 * and a closed restaurant shows only a closed line.
 */
package com.telvinor.android.search.mapper

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.models.Status
import com.telvinor.android.search.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // view and model logic only; no app start
class AdditionalInfoUiMapperTest {
    private val mapper = AdditionalInfoUiMapper(
        DeliveryTimeUiMapper(), DeliveryFeeUiMapper(), MinimumOrderUiMapper(), DistanceMetresUiMapper()
    )

    @Before
    fun setUp() = TextProvider.init(ApplicationProvider.getApplicationContext())

    /**
     * Each row is reduced to position, text and the one-line flag. No-break spaces from money
     * formatting become plain spaces, so the expected strings can be typed. The fee defaults to
     * zero, the minimum is 10 and the distance defaults to 1300 metres.
     */
    private fun rows(mode: OrderModeDomainEnum, status: Status, fee: String = "0", distance: Int? = 1300) =
        mapper.mapToUi(mode, "nl", "en", "nl", status, 25, BigDecimal(fee), BigDecimal("10"), "Dam 1", distance)
            .map { Triple(it.position, it.text.replace('\u00a0', ' '), it.stayInOneLine) }

    @Test
    fun `an open delivery restaurant shows time, fee and minimum order in the country's money`() {
        assertEquals(
            listOf(Triple(0, "25 min", false), Triple(1, "Free delivery", false), Triple(2, "Min. € 10,00", false)),
            rows(OrderModeDomainEnum.DELIVERY, Status.Opened)
        )
        // A zero fee reads "Free delivery"; a fee of 2.5 is shown with two decimals and a decimal
        // comma.
        assertEquals("€ 2,50", rows(OrderModeDomainEnum.DELIVERY, Status.Opened, fee = "2.5")[1].second)
    }

    @Test
    fun `a closed restaurant shows only the closed row, on one line`() {
        // Closed replaces all other rows and stays on one line; only the wording differs by mode.
        assertEquals(listOf(Triple(0, "Closed for delivery", true)), rows(OrderModeDomainEnum.DELIVERY, Status.Closed))
        assertEquals(listOf(Triple(0, "Closed for pickup", true)), rows(OrderModeDomainEnum.PICKUP, Status.Closed))
    }

    @Test
    fun `pickup shows pre-order time, distance and address, distance only when known`() {
        // Two rows share position 0, and 1300 metres reads as "1.3 km".
        assertEquals(
            listOf(Triple(0, "Pre-order from 18:00", false), Triple(0, "1.3 km", false), Triple(1, "Dam 1", false)),
            rows(OrderModeDomainEnum.PICKUP, Status.PreOrder("18:00"))
        )
        val open = mapper.mapToUi(OrderModeDomainEnum.PICKUP, "nl", "en", "nl", Status.Opened, 25, BigDecimal.ZERO, BigDecimal.ZERO, "Dam 1", null)
        // Without a distance, an open pickup restaurant gets a single row, with the marker icon.
        assertEquals(listOf(R.drawable.ic_marker_white), open.map { it.icon })
    }
}
