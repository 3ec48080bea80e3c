package components

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.menu.R
import com.renvalio.menu.featureflags.MenuDisplayDepositFeature
import com.renvalio.menu.model.DisplayDeliveryFees
import money.MoneyFormatter
import androidx.compose.ui.platform.LocalContext
import com.renvalio.utilities.text.resolve
import servicefee.ServiceFeeCountryConfig

/** Where a fees list is shown. */
enum class FeesLocation { BASKET }

/** One line of a fees list: what is charged ([name]) and how much or why ([value]). */
data class FeeAndCharge(val name: String, val value: String)

/**
 * The fees an order may carry: one line per delivery fee band (lowest order value first; a band
 * with no maximum is "over its minimum", a band from zero "under its maximum"), the service fee
 * where [hasDeliveryServiceFee] (delivery) or [hasCollectionServiceFee] (collection) says so, and
 * the deposit when [menuDisplayDepositFeature] is on. [isDeliveryMode] null leaves out the service fee.
 */
fun feesAndCharges(
    fees: DisplayDeliveryFees?,
    moneyFormatter: MoneyFormatter,
    featureFlags: FeatureFlags,
    isDeliveryMode: Boolean?,
    hasCollectionServiceFee: Boolean?,
    hasDeliveryServiceFee: Boolean?,
    resources: Resources,
    menuDisplayDepositFeature: MenuDisplayDepositFeature,
): List<FeeAndCharge> = buildList {
    fees?.deliveryFeeBands.orEmpty().sortedBy { it.minimumOrderValue }.forEach { band ->
        val max = band.maximumOrderValue
        val orderValue = when {
            max == null -> resources.getString(R.string.delivery_fees_info_dialog_delivery_over, moneyFormatter.format(band.minimumOrderValue))
            band.minimumOrderValue <= 0.0 -> resources.getString(R.string.delivery_fees_info_dialog_delivery_under, moneyFormatter.format(max))
            else -> "${moneyFormatter.format(band.minimumOrderValue)} – ${moneyFormatter.format(max)}"
        }
        add(FeeAndCharge(orderValue, moneyFormatter.format(band.fee)))
    }
    val serviceFee = when (isDeliveryMode) {
        true -> hasDeliveryServiceFee
        false -> hasCollectionServiceFee
        null -> false
    }
    if (serviceFee == true) add(FeeAndCharge(resources.getString(R.string.menu_service_fee), resources.getString(R.string.menu_service_fee_description)))
    if (menuDisplayDepositFeature.isFeatureEnabled()) {
        add(FeeAndCharge(resources.getString(R.string.menu_deposit_info_title), resources.getString(R.string.menu_deposit_info_subtitle)))
    }
}

/** The fees list, one name/value row per fee. */
@Composable
fun FeesAndChargesContent(feesAndCharges: List<FeeAndCharge>, location: FeesLocation) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        feesAndCharges.forEach { fee ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(fee.name, style = MaterialTheme.typography.bodyMedium)
                Text(fee.value, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * The menu's fees and charges: the fees list of [feesAndCharges] for the restaurant's delivery fee
 * bands and service mode, with the service fee explained as the country's configuration says.
 */
@Composable
fun FeesAndChargesContent(
    fees: DisplayDeliveryFees?,
    moneyFormatter: MoneyFormatter,
    isDeliveryMode: Boolean?,
    hasCollectionServiceFee: Boolean?,
    hasDeliveryServiceFee: Boolean?,
    featureFlags: FeatureFlags,
    menuDisplayDepositFeature: MenuDisplayDepositFeature,
    serviceFeeCountryConfig: ServiceFeeCountryConfig,
) {
    val resources = LocalContext.current.resources
    val serviceFeeName = resources.getString(R.string.menu_service_fee)
    val serviceFeeText = serviceFeeCountryConfig.get().resolve(resources)
    val list = feesAndCharges(
        fees, moneyFormatter, featureFlags, isDeliveryMode, hasCollectionServiceFee, hasDeliveryServiceFee,
        resources, menuDisplayDepositFeature
    ).map { if (it.name == serviceFeeName) it.copy(value = serviceFeeText) else it }
    FeesAndChargesContent(list, FeesLocation.BASKET)
}
