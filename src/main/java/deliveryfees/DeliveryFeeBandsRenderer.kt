package deliveryfees

import android.content.Context
import com.renvalio.menu.model.DisplayDeliveryFeeBand
import money.MoneyFormatter

/**
 * Turns delivery fee bands into rows for [callback], lowest order value first: a band with no
 * maximum is "over its minimum", a band from zero is "under its maximum", any other is a range.
 */
class DeliveryFeeBandsRenderer(
    private val callback: DeliveryFeeBandsCallback,
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
) {
    fun bind(bands: List<DisplayDeliveryFeeBand>) {
        bands.sortedBy { it.minimumOrderValue }.forEach { band ->
            val fee = moneyFormatter.format(band.fee)
            val max = band.maximumOrderValue
            when {
                max == null -> callback.addOverBand(moneyFormatter.format(band.minimumOrderValue), fee)
                band.minimumOrderValue <= 0.0 -> callback.addUnderBand(moneyFormatter.format(max), fee)
                else -> callback.addRangeBand(moneyFormatter.format(band.minimumOrderValue), moneyFormatter.format(max), fee)
            }
        }
    }
}
