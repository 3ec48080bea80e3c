package basketanalytics

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.analytics.tracking.SimpleV2EventBuilder
import javax.inject.Inject

/** Which basket was viewed, for the basket-view tracking event. */
data class BasketTrackingData(val basketId: String, val restaurantSeoName: String, val serviceType: String)

/** The basket's size and value as the basket-viewed event sends them. */
data class BasketViewParams(val itemCount: Int, val subtotal: Double)

/** What the basket screen tracks when a basket is shown: the basket, its totals and its products' ids. */
data class AnalyticsBasketViewData(
    val trackingData: BasketTrackingData,
    val basketViewParams: BasketViewParams,
    val itemsViewParams: List<String>,
)

/** Sends the basket-view tracking event. */
class BasketEventsTracker @Inject constructor(private val eventLogger: EventLogger) {
    fun trackBasketView(trackingData: BasketTrackingData) {
        eventLogger.logEvent(
            SimpleV2EventBuilder().withCategory("basket").withAction("basket_view")
                .withLabel("${trackingData.restaurantSeoName}|${trackingData.basketId}|${trackingData.serviceType}")
                .withScreen(EventValue.Screen.Name.MENU_BASKET).build(),
        )
    }
}
