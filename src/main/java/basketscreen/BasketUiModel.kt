package basketscreen

import basketmodels.DisplayAdjustment
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.SubstitutionPreference

/**
 * The basket as its screen shows it: the lines, its note to the restaurant and substitution
 * preference (as the basket service keeps them), the totals (money formatted), the charges besides
 * delivery, the delivery fee bands for the fee's sheet, how much is missing to the minimum order
 * (null when met) and whether checkout can start.
 */
data class BasketUiModel(
    val lines: List<Line>,
    val note: String?,
    val substitutionPreference: SubstitutionPreference,
    val formattedSubtotal: String,
    val formattedDeliveryFee: String,
    val adjustments: List<DisplayAdjustment>,
    val formattedTotal: String,
    val deliveryFees: DisplayDeliveryFees,
    val formattedAmountToMinimum: String?,
    val formattedMinimumOrderValue: String,
    val isCheckoutEnabled: Boolean,
) {
    data class Line(val basketProductId: String, val productId: String, val name: String, val quantity: Int, val formattedTotal: String)
}
