/*
 * map splits the ordered products into plastic bags and real items, and groups equal items into
 * counted lines. It then lists the nonzero costs and reductions, works out what the payment method
 * covered, and formats the date for the user's language and country. All amounts use one currency
 * formatter. placeNewOrder is passed through unchanged as the new-order action.
 */
package com.telvinor.android.receipt.presentation

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.paymentmethod.getPaymentMethodName
import com.telvinor.android.orderdetails.R
import com.telvinor.android.orderdetails.uimodel.ReceiptItemUiModel
import com.telvinor.android.receipt.presentation.ReceiptUiModel.Success.ReceiptCostUiModel
import com.telvinor.android.receipt.presentation.ReceiptUiModel.Success.ReceiptNewOrderUiModel
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * The detailed receipt of an order: its lines (equal lines counted together, the plastic bag among the costs),
 * the costs and reductions it was charged, what was paid and with what, and the way to a new order.
 */
class ReceiptUiMapper @Inject constructor() {

    fun map(
        orderDetails: OrderDetails,
        plasticBag: PlasticBag?,
        country: Country,
        language: Language,
        placeNewOrder: () -> Unit
    ): ReceiptUiModel.Success {
        // This helper captures country and language, so every amount on the receipt is formatted
        // the same way.
        fun amount(value: BigDecimal) = value.asCurrencyString(country, language)
        // With no plastic bag, a product goes to bags only if its productId is itself null.
        val (bags, products) = orderDetails.products.partition { it.productId == plasticBag?.id }
        // distinct keeps the order of first appearance and compares with equals. For example, [A,
        // A, B] gives A with count 2 and B with count 1, and A at 3.50 shows 7.00.
        val items = products.distinct().map { product ->
            val count = products.count { it == product }
            // Additions are joined with ", ", and an empty join becomes null so no additions line
            // is shown; a null name becomes "".
            ReceiptItemUiModel(
                quantity = count,
                name = product.name.orEmpty(),
                additions = product.additions.joinToString(", ") { it.name.orEmpty() }.takeIf { it.isNotEmpty() },
                note = product.remark,
                price = amount(product.totalPrice.multiply(count.toBigDecimal()))
            )
        }
        // The order of this list is the order shown. Reductions are negated so they appear as
        // minus amounts. signum ignores scale, so 0.00 is dropped too. For example, two bags at
        // 0.25 give a plastic_bag line of 0.50.
        val costs = listOf(
            "plastic_bag" to bags.fold(BigDecimal.ZERO) { sum, bag -> sum + bag.totalPrice },
            "delivery_costs" to orderDetails.deliveryCost,
            "transaction_costs" to orderDetails.transactionCost,
            "tip" to orderDetails.tippingStatus.tippingCost,
            "discount" to orderDetails.discount.negate(),
            "voucher" to orderDetails.voucher.negate(),
            "takeaway_pay" to orderDetails.takeawayPay.negate()
        ).filter { (_, value) -> value.signum() != 0 }
            .map { (key, value) -> ReceiptCostUiModel(TextProvider.get("order_details", "receipt", key), amount(value)) }
        // What was paid with the payment method: the total less the voucher and Takeaway Pay, never below zero.
        val paid = orderDetails.totalPrice.subtract(orderDetails.voucher).subtract(orderDetails.takeawayPay).max(BigDecimal.ZERO)
        // The three parts of the result are used as page, section and key for the payment method's
        // label.
        val paymentMethod = orderDetails.paymentMethodReference.getPaymentMethodName()
        // totalAmount is the paid amount, not totalPrice. For example, a total of 20, a voucher of
        // 5 and Takeaway Pay of 3 give 12; with a voucher of 25 the result is 0. The date uses a
        // MEDIUM date with a SHORT time.
        return ReceiptUiModel.Success(
            toolbarTitle = TextProvider.get("order_details", "receipt", "title"),
            restaurantName = orderDetails.restaurantName,
            date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale(language.iso, country.isoCode))
                .format(orderDetails.date),
            items = items,
            costItems = costs,
            totalLabel = TextProvider.get("order_details", "details", "total"),
            totalAmount = amount(paid),
            paymentLabel = TextProvider.get(paymentMethod.first, paymentMethod.second, paymentMethod.third),
            paymentIcon = R.drawable.ic_receipt_payment,
            newOrder = ReceiptNewOrderUiModel(
                label = TextProvider.get("order_details", "receipt", "new_order_label"),
                actionLabel = TextProvider.get("order_details", "receipt", "new_order_action"),
                action = placeNewOrder
            )
        )
    }
}
