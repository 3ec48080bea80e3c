package menucomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.asString

/** True when the text holds something to show (not only blanks). */
fun String.hasText(): Boolean = isNotBlank()

/** The menu header's minimum order line: "label value". */
@Composable
fun MinimumOrderInfo(value: TextResource, label: TextResource, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label.asString(), style = MaterialTheme.typography.bodyMedium)
        Text(value.asString(), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
    }
}

/** The menu header's delivery fee line: "label fee", with an info icon (when [iconSupport]) that opens the fee details. */
@Composable
fun DeliveryInfo(
    fee: String,
    label: String,
    iconSupport: Boolean,
    deliveryInfoClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) = FeeLine(label, MaterialTheme.colorScheme.onSurface, fee, FontWeight.Bold, iconSupport, deliveryInfoClickListener, modifier)

/** The delivery fee line when a benefit (e.g. a membership) changes it: the benefit first, then the fee. */
@Composable
fun DeliveryInfoWithBenefit(
    fee: String,
    benefitLabel: String,
    iconSupport: Boolean,
    deliveryInfoClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) = FeeLine(benefitLabel, MaterialTheme.colorScheme.primary, fee, FontWeight.Normal, iconSupport, deliveryInfoClickListener, modifier)

@Composable
private fun FeeLine(
    label: String,
    labelColor: Color,
    fee: String,
    feeWeight: FontWeight,
    iconSupport: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, style = MaterialTheme.typography.bodyMedium, color = labelColor)
        if (fee.hasText()) Text(fee, style = MaterialTheme.typography.bodyMedium, fontWeight = feeWeight)
        if (iconSupport) Icon(Icons.Outlined.Info, contentDescription = null)
    }
}
