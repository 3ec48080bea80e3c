package com.telvinor.android.deprecateddata

import java.io.Serializable

/**
 * An order of the older flow as the XML web service takes and answers it: what the checkout fills
 * in (customer, address, time, payment, products) and what placing it gives back (order number,
 * ids, food tracker and payment links).
 */
class DeprecatedOrder : Serializable {
    var id: String? = null
    var name: String? = null
    /** The company of the address the checkout filled in. */
    val companyName: String? get() = address.companyName
    var email: String? = null
    var address: Address = Address()
    var deliveryTime: String? = null
    var deliveryMethod: String? = null
    var remarks: String? = null
    var newsLetter: String? = null
    var restaurantId: String? = null
    var products: List<Product> = emptyList()
    var productAgeRestrictions: List<OrderPlacementAgeRestriction>? = null

    var paymentMethod: String = ""
    var paymentPart: String? = null
    var bankId: String? = null
    var voucherCode: String? = null
    var voucherName: String? = null
    var takeawayPaySpecifications: String? = null
    var takeawayPayNumber: String? = null
    var foodTrackerId: String? = null

    var orderNumber: String = ""
    var orderInformation: String? = null
    var cid: String? = null
    var foodTrackUrl: String? = null
    var shareFoodTrackUrl: String? = null
    var uniquePaymentId: String? = null
    var paymentUrl: PaymentUrl? = null

    /** The products as the service reads them: one entry a product, its size id then its side dish ids ("12-3-4;12;7"). */
    val formattedOrder: String
        get() = products.joinToString(";") { it.productAndChoicesIds }

    /** The remarks of the products that have one, as "entry=remark" with the entry as in [formattedOrder]; null when none has. */
    val productRemarks: String?
        get() = products.filter { !it.remark.isNullOrEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(";") { "${it.productAndChoicesIds}=${it.remark}" }

    companion object {
        private const val serialVersionUID = 1L
    }
}
