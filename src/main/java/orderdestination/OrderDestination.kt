/*
 * Builds the "order-details" deep link, carrying the order id as its orderId query parameter.
 */
package orderdestination

import android.net.Uri
import navigation.Destination

/** One order's details, by its id. */
data class OrderDestination(private val orderId: String) : Destination("order-details") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("orderId", orderId)
    }
}
