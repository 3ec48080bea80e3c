/*
 * Tests two mappers that are given the same placed order. OrderDetailsUiMapper turns an
 * OrderDetails, or its absence, into the list of blocks on the order details screen.
 * ReceiptUiMapper turns it into the detailed receipt. The fixtures build one delivery order with
 * the same pizza line twice and one line carrying the bag's id, so merging, bag handling and
 * voucher arithmetic can be read off small numbers. Only the placement date and the voucher change
 * between cases, and map() fixes every other mapper argument.
 */
package com.telvinor.android.orderdetails

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel
import com.telvinor.android.receipt.presentation.ReceiptUiMapper
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProductAddition
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsTippingStatus
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The blocks of the revamped order details and the detailed receipt, built from a placed order. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsUiMapperTest {
    private val nl = Country("nl", countryInternalCode = "1")
    /**
     * Its id matches the order's last line, and both mappers get this bag. The tests expect that
     * line to be left out of the items, while the receipt lists 0.25 among its costs.
     */
    private val bag = PlasticBag("p-bag", "Bag", BigDecimal("0.25"), BigDecimal("0.25"))
    /**
     * Appears twice in order(), so the tests expect the two identical lines to show as one with
     * quantity 2.
     */
    private val pizza = OrderDetailsProduct("p-pizza", "Pizza", BigDecimal("9.50"), null,
        listOf(OrderDetailsProductAddition("c-olives", "Olives", BigDecimal("0.75"))))

    @Before
    fun setUp() = TextProvider.init(ApplicationProvider.getApplicationContext())

    /**
     * The amounts are positional, and the total 23.25 equals 2 × (9.50 + 0.75) + 0.25 + 2.50. The
     * voucher string is parsed into its BigDecimal and is "0" by default.
     */
    private fun order(placed: Date, voucher: String = "0") = OrderDetails(
        "lo-1", "TK-1", null, "r1", "Pizza Roma", "", listOf(pizza, pizza, OrderDetailsProduct("p-bag", "Bag", BigDecimal("0.25"), null, emptyList())),
        "Ring twice", DeliveryAddress(streetNameAndHouseNumber = StreetNameAndHouseNumber("Damrak 5"), postcode = Postcode("1012LM"), city = City("Amsterdam")),
        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal(voucher), BigDecimal("2.50"), BigDecimal.ZERO, BigDecimal("23.25"), 0, "", "",
        OrderMode.DELIVERY, OrderDetailsTippingStatus(BigDecimal.ZERO, false, expired = true), TipDistributionPolicy.DIRECTLY_TO_COURIER, placed
    )

    /**
     * A null details argument gives an error block when isLoading is false and skeletons when it
     * is true. retry is passed through so the error test can see it being invoked.
     */
    private fun map(details: OrderDetails?, isLoading: Boolean = false, retry: () -> Unit = {}) = OrderDetailsUiMapper(AddressFormatterImpl())
        .mapToUiModel(OrderDetailsReferralScreen.ORDER_HISTORY, details, null, bag, isLoading, true, nl, Language.EN,
            retry, {}, {}, {}, {}, {})

    @Test
    fun `equal lines are counted together without the bag, and an order under way shows its address above the receipt`() {
        val items = map(order(Date())).items
        val receipt = items.filterIsInstance<ListItemUiModel.ShortReceipt.Card>().single()
        // The bag line is dropped and the two pizza lines merge into one entry of quantity 2.
        assertEquals(listOf(2 to "Pizza"), receipt.orderItems.map { it.quantity to it.name })
        assertEquals("Olives", receipt.orderItems.single().additions)
        val address = items.filterIsInstance<ListItemUiModel.DeliveryInfo>().single()
        assertEquals("Damrak 5, 1012LM Amsterdam", address.formattedAddress)
        // For an order placed just now, the address block sits directly above the receipt.
        assertEquals(items.indexOf(address) + 1, items.indexOf(receipt))

        // Date(0) is the epoch, a placement far in the past. Here the expected order flips to
        // receipt then address, and no tipping block is expected.
        val past = map(order(Date(0))).items
        assertEquals(past.indexOf(past.filterIsInstance<ListItemUiModel.ShortReceipt.Card>().single()) + 1,
            past.indexOf(past.filterIsInstance<ListItemUiModel.DeliveryInfo>().single()))
        assertEquals(0, past.count { it is ListItemUiModel.TippingContainer })
    }

    @Test
    fun `a failed load is one retryable error block, and loading shows only skeletons`() {
        var retried = false
        val error = map(null) { retried = true }
        (error.items.single() as ListItemUiModel.EmptyScreen).buttonAction()
        assertEquals(true, retried)
        assertNull(error.customerSupport)
        // Loading yields exactly these two skeletons, in this order, and nothing else.
        assertEquals(listOf(ListItemUiModel.AddressSkeleton, ListItemUiModel.ShortReceipt.Skeleton), map(null, isLoading = true).items)
    }

    @Test
    fun `the receipt lists the bag among the costs, takes the voucher off and never asks less than nothing`() {
        val receipt = ReceiptUiMapper().map(order(Date(), voucher = "5.00"), bag, nl, Language.EN) {}
        assertEquals(listOf(2), receipt.items.map { it.quantity })
        assertEquals(3, receipt.costItems.size)
        // Amounts are compared by their digits only, which keeps the check free of currency sign
        // and separator.
        assertEquals(receipt.costItems[0].amount.filter { it.isDigit() }, "025")
        // The expected total is 23.25 − 5.00 = 18.25.
        assertEquals("1825", receipt.totalAmount.filter { it.isDigit() })
        // A 30.00 voucher is larger than the 23.25 total, and the total is expected to be 0.00
        // rather than negative.
        assertEquals("000", ReceiptUiMapper().map(order(Date(), voucher = "30.00"), bag, nl, Language.EN) {}.totalAmount.filter { it.isDigit() })
    }
}
