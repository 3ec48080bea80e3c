package basketscreen

import basketmodels.DisplayAdjustment
import com.renvalio.menu.model.DisplayDeliveryFees

/**
 * The basket as its screen shows it: the lines, the totals (money formatted), the charges besides
 * delivery, the delivery fee bands for the fee's sheet, how much is missing to the minimum order
 * (null when met) and whether checkout can start.
 */
data class BasketUiModel(
    val lines: List<Line>,
    val formattedSubtotal: String,
    val formattedDeliveryFee: String,
    val adjustments: List<DisplayAdjustment>,
    val formattedTotal: String,
    val deliveryFees: DisplayDeliveryFees,
    val formattedAmountToMinimum: String?,
    val formattedMinimumOrderValue: String,
    val isCheckoutEnabled: Boolean,
) {
    data class Line(val basketProductId: String, val name: String, val quantity: Int, val formattedTotal: String)
}
