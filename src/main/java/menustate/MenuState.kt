package menustate

/** The restaurant's rating the ratings screen opens with. */
data class RatingsData(
    val restaurantId: String,
    val restaurantName: String,
    val ratingCount: Long,
    val ratingAverage: Double,
)

/** When a closed restaurant takes orders again: the first day and time it opens. */
data class Schedule(val day: String, val time: String)

/**
 * The basket tray under the menu: how many items the basket holds and their subtotal; while the
 * basket is a group order, [groupOrderId] is its id (the group tray opens the group basket).
 */
data class DisplayBasketTray(
    val itemCount: Int,
    val formattedSubtotal: String,
    val isCompact: Boolean,
    val topUpOverlay: DisplayTopUpOverlay?,
    val groupOrderId: String? = null,
)

/** What is still missing to reach the restaurant's minimum order value. */
data class DisplayTopUpOverlay(val formattedAmountToMinimum: String, val formattedMinimumOrderValue: String)
