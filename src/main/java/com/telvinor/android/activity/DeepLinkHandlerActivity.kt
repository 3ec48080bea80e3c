package com.telvinor.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.domain.deeplink.DeepLink
import com.telvinor.android.domain.deeplink.DeepLinkType
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.location.model.PostcodeRestaurantListLocation
import javax.inject.Inject

/**
 * Where the older flow's deep links arrive: the link is read into a [DeepLink], kept in the
 * [DeepLinkRepository], and the flow starts at its [Splash], which opens the screen it names.
 * `<scheme>://menu?restaurant_id=..&postcode=..&ordermode=delivery|pickup` opens a menu,
 * `<scheme>://loyalty-shop` the loyalty shop, and an https link on the app-link domain the list.
 */
class DeepLinkHandlerActivity : AppCompatActivity() {

    @Inject
    lateinit var deepLinkRepository: DeepLinkRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        intent.data?.let(::toDeepLink)?.let { deepLinkRepository.setDeepLink(it) }
        startActivity(Intent(this, Splash::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    private fun toDeepLink(uri: Uri): DeepLink? = when {
        uri.scheme == "https" && uri.host == getString(R.string.app_link_domain) -> DeepLink(DeepLinkType.HOME_PAGE_APP_LINK)
        uri.host == HOST_LOYALTY_SHOP -> DeepLink(DeepLinkType.LOYALTY_SHOP)
        uri.host == HOST_MENU -> uri.getQueryParameter("restaurant_id")?.let { restaurantId ->
            val parameters = mutableMapOf<String, Any>("restaurant_id" to restaurantId)
            parameters["ordermode"] = if (uri.getQueryParameter("ordermode") == "pickup") OrderMode.PICKUP else OrderMode.DELIVERY
            uri.getQueryParameter("postcode")?.let { parameters["restaurantlist_location"] = PostcodeRestaurantListLocation(it, it) }
            DeepLink(DeepLinkType.MENU, parameters)
        }
        else -> null
    }

    private companion object {
        const val HOST_MENU = "menu"
        const val HOST_LOYALTY_SHOP = "loyalty-shop"
    }
}
