package com.telvinor.android.activity.basket

import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.getTransactionCostMessage
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

/**
 * One row of the basket list: the products, the price lines under them (subtotal, fees,
 * reductions, total) and the messages and warnings between them.
 */
sealed class BasketListItem {

    /** A price line; bold lines are the total's. */
    sealed class Info(val title: String, val price: BigDecimal, val boldStyle: Boolean = false) : BasketListItem() {
        class Subtotal(amount: BigDecimal) : Info(TextProvider.get("basket", "list", "subtotal"), amount)
        class PlasticBag(amount: BigDecimal, name: String) : Info(name, amount)
        class TransactionCost(amount: BigDecimal, val paymentMethodId: Int, country: Country) :
            Info(country.getTransactionCostMessageOrDefault(), amount)
        class DeliveryCost(amount: BigDecimal, val message: String?) :
            Info(message ?: TextProvider.get("basket", "list", "delivery_costs"), amount)
        class Discount(amount: BigDecimal, name: String) : Info(name, amount)
        class Voucher(amount: BigDecimal, val name: String) : Info(name, amount)
        class TakeawayPay(amount: BigDecimal) : Info(TextProvider.get("basket", "list", "takeaway_pay"), amount)
        class Total(amount: BigDecimal) : Info(TextProvider.get("basket", "list", "total"), amount, true)
    }

    /** A product line: [quantity] times the product with its choices. */
    data class Product(
        val product: com.telvinor.android.deprecateddata.Product,
        val sizeName: String?,
        val quantity: Int,
        val showNote: Boolean,
        val isTimeRestricted: Boolean,
        val ageRestrictionLabel: String?,
        val orderMode: OrderMode
    ) : BasketListItem() {
        val price: BigDecimal get() = product.getPriceWithAdditions(orderMode).multiply(BigDecimal(quantity))
    }

    class Space : BasketListItem()
    class XfmMessage : BasketListItem()
    class XfmOnlyMessage : BasketListItem()

    /** The minimum order value is not reached yet: [remainingAmount] more is needed. */
    data class MovMessage(
        val restaurantName: String,
        val remainingAmount: BigDecimal,
        val minimumOrderValue: BigDecimal
    ) : BasketListItem()

    sealed class Warning : BasketListItem() {
        object DineIn : Warning()
        object Pickup : Warning()
        object PickupWithDeliverySwitch : Warning()
    }

    data class UnavailableItemWarning(val item: UnavailableItemUiModel) : BasketListItem()

    data class Message(val text: String) : BasketListItem()
}

private fun Country.getTransactionCostMessageOrDefault(): String =
    getTransactionCostMessage(TextProvider.get("basket", "list", "transaction_costs"))
