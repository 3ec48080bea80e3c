package restaurantinfo

import android.net.Uri
import navigation.Destination

/** A restaurant's information (address, opening times, legal details), by SEO name and id. */
data class RestaurantInfoDestination(private val restaurantSeoName: String, private val restaurantId: String) :
    Destination("restaurant-info") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("restaurantSeoName", restaurantSeoName)
            .appendQueryParameter("restaurantId", restaurantId)
    }
}
