package store

import android.net.Uri
import navigation.Destination

/** A store (a shop's menu) by its id; [isFromMenu] when a restaurant's menu sends there. */
data class StoreDestination(private val storeId: String, private val isFromMenu: Boolean = false) : Destination("store") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("storeId", storeId).appendQueryParameter("fromMenu", isFromMenu.toString())
    }
}
