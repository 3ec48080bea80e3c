package com.telvinor.android.domain.deeplink

/**
 * A deep link waiting to be handled, with what it carries (for a menu: "restaurantlist_location",
 * "restaurant_id" and "ordermode").
 */
data class DeepLink(
    val deepLinkType: DeepLinkType,
    val parameters: Map<String, Any> = emptyMap()
)
