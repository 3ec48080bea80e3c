/*
 * Binds fee bands to DeliveryFeesBandsLayout twice, then checks the rows and the accessibility
 * text left after the second bind. The bands are given out of order and come out sorted by their
 * lower bound. Each row shows an order value range and its fee, as the local pounds formatter
 * writes them.
 */
package com.renvalio.menu

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renvalio.menu.R
import com.renvalio.menu.model.DisplayDeliveryFeeBand
import com.renvalio.menu.ui.DeliveryFeesBandsLayout
import money.MoneyFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryFeeBandsTest {
    private val pounds = object : MoneyFormatter {
        override fun format(amount: Double) = "£%.2f".format(amount)
    }

    @Test
    fun showsEachFeeBandByOrderValueLowestFirstAndReplacesEarlierBands() {
        val layout = DeliveryFeesBandsLayout(ApplicationProvider.getApplicationContext(), null)
        // This single band must not remain: after the second bind there are only three rows.
        layout.bindBands(listOf(DisplayDeliveryFeeBand(5.0, null, 1.0)), pounds)
        layout.bindBands(
            listOf(DisplayDeliveryFeeBand(20.0, null, 0.0), DisplayDeliveryFeeBand(0.0, 10.0, 2.5), DisplayDeliveryFeeBand(10.0, 20.0, 1.5)),
            pounds,
        )
        val rows = (0 until layout.childCount).map { layout.getChildAt(it) }
        // A lower bound of 0 reads as Under its upper bound, and a missing upper bound reads as
        // Over its lower bound.
        assertEquals(
            listOf("Under £10.00" to "£2.50", "£10.00 – £20.00" to "£1.50", "Over £20.00" to "£0.00"),
            rows.map { it.findViewById<TextView>(R.id.orderValue).text.toString() to it.findViewById<TextView>(R.id.deliveryFee).text.toString() },
        )
        assertEquals("Delivery fee £2.50 for orders Under £10.00. Delivery fees depend on your order total.", rows[0].contentDescription)
    }
}
