/*
 * Holds the delivery/collection toggle. ServiceTypeOption describes one chip, and
 * ServiceTypeToggleState bundles the options with a callback that also takes a ToggleOrigin.
 * ServiceTypeToggle draws one FilterChip per option in a row, and its own callback takes only the
 * service type.
 */
package servicetoggle

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.asString
import delivery.DeliveryServiceType
import servicetypes.ToggleOrigin

/** One side of the delivery/collection toggle. */
data class ServiceTypeOption(val serviceType: DeliveryServiceType, val label: TextResource, val isSelected: Boolean)

/** The toggle's options and what a choice does. */
class ServiceTypeToggleState(
    val options: List<ServiceTypeOption>,
    val onServiceTypeSelected: (DeliveryServiceType, ToggleOrigin) -> Unit,
)

/** Delivery or collection, the chosen one marked. */
@Composable
fun ServiceTypeToggle(options: List<ServiceTypeOption>, onServiceTypeSelected: (DeliveryServiceType) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.padding(horizontal = 8.dp)) {
        // Chips appear in the order of options; clicking the chip already selected does nothing,
        // so the callback fires only on a change of service.
        options.forEach { option ->
            FilterChip(
                selected = option.isSelected,
                onClick = { if (!option.isSelected) onServiceTypeSelected(option.serviceType) },
                label = { Text(option.label.asString()) },
                modifier = Modifier.padding(horizontal = 4.dp),
            )
        }
    }
}
