package com.telvinor.android.requests.parameters

/**
 * The voucher code to check for a restaurant and customer, with the basket's product ids the
 * voucher may be bound to.
 */
class CheckVoucherRequestParameter : RequestParameter {
    var voucherCode: String? = null
    var siteCode: String? = null
    var restaurantId: String? = null
    var emailAddress: String? = null
    var customerId: String? = null
    var productIds: String? = null

    val parameters: String
        get() = "CheckVoucherRequestParameter($voucherCode, $siteCode, $restaurantId, $customerId, $productIds)"
}
