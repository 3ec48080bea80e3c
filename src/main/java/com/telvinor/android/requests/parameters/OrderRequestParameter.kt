/*
 * Mutable order request holder whose parameters getter rebuilds, on every read, a comma-separated
 * summary of the current order, country, language and guest client id. Callers set the fields
 * before reading it. Only some of the fields feed the summary; the rest are just carried along.
 */
package com.telvinor.android.requests.parameters

import com.telvinor.android.deprecateddata.DeprecatedOrder
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode

class OrderRequestParameter : RequestParameter {
    val parameters: String
        get() {
            // This local shadows the property, so a logged-in user's id is blanked: isLoggedIn
            // true with clientId "42" yields an empty string here.
            val clientId = if (!isLoggedIn) clientId else ""
            // Only guests with a known client id get it appended
            val customerType = if (!clientId.isNullOrEmpty() && !isLoggedIn) clientId else ""

            // Null order, country or language values come out as the text null. Language,
            // countryInternalCode and the customer type are joined with no separator between them.
            return "OrderRequestParameter(${order?.name}, " +
                    "${order?.companyName}, " +
                    "${order?.address?.street}, " +
                    "${order?.address?.phoneNumber}, " +
                    "${order?.email}, " +
                    "${order?.deliveryTime}, " +
                    "${order?.paymentPart}, " +
                    "${order?.remarks}, " +
                    "${order?.newsLetter}, " +
                    "${order?.restaurantId}, " +
                    "${order?.formattedOrder}, " +
                    "${country?.sitecode}, " +
                    "$language" +
                    "${country?.countryInternalCode}" +
                    "${customerType})"
        }

    var isLoggedIn: Boolean = false
    var order: DeprecatedOrder? = null
    var clientId: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var placeId: String? = null
    var packageName: String? = null
    var country: Country? = null
    var language: String? = null
    var orderMode: OrderMode? = null
    var credentials: String? = null
    var isAddressAccurate: Boolean = false
    var email: String? = null
}
