package com.renvalio.menu.model

import com.renvalio.restaurantinfo.model.DisplayColophon
import menustate.RatingsData
import stampcards.StampCardDetails

/**
 * One restaurant's menu as the screens show it: its categories in menu order and the items they
 * list (each item once, in the order of the first category that lists it), and what the landing
 * page shows of the restaurant where the menu has it: its rating, delivery fees (and whether a
 * service fee is charged, per service type), group ordering,
 * stamp card, showcase (its popular dishes), offer banner and legal details with their links; whether the
 * restaurant is open, and when each item off sale now comes on sale later today (HH:mm, by item id).
 */
data class DisplayMenu(
    val restaurantId: String,
    val restaurantName: String,
    val restaurantSeoName: String,
    val categories: List<DisplayCategory>,
    val description: String,
    val subtitle: String,
    val items: List<DisplayItem.ProductItem>,
    val ratings: RatingsData? = null,
    val deliveryFees: DisplayDeliveryFees? = null,
    val isGroupOrderingEnabled: Boolean = false,
    val stampCard: StampCardDetails? = null,
    val colophon: DisplayColophon? = null,
    val websiteUrl: String? = null,
    val colophonUrl: String? = null,
    val reportUrl: String? = null,
    val showcase: List<DisplayItem.ProductItem.MenuShowcaseItem> = emptyList(),
    val banner: String? = null,
    val hasDeliveryServiceFee: Boolean = false,
    val hasCollectionServiceFee: Boolean = false,
    val isOpen: Boolean = true,
    val availableFrom: Map<String, String> = emptyMap(),
)
