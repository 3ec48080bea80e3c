package com.renvalio.analytics.gtm

import android.os.Bundle
import java.util.Optional

/**
 * Turns an "ecommerceImpressions" event into Firebase's view_item_list: one item bundle per entry
 * of its "impressions" list, with the list's name.
 */
object RestaurantsImpressionsParamsExtractor {
    private const val EVENT = "view_item_list"

    fun extractRestaurantsImpressionsParams(map: Map<String, Any?>): Optional<Pair<String, Bundle>> {
        val impressions = (map["impressions"] as? List<*>)?.filterIsInstance<Map<*, *>>().orEmpty()
        if (impressions.isEmpty()) return Optional.empty()
        val items = impressions.map { impression ->
            Bundle().apply { impression.forEach { (key, value) -> putString(key.toString(), value?.toString()) } }
        }
        return Optional.of(
            EVENT to Bundle().apply {
                putParcelableArrayList("items", ArrayList(items))
                (map["item_list_name"] ?: map["list"])?.let { putString("item_list_name", it.toString()) }
            }
        )
    }
}
