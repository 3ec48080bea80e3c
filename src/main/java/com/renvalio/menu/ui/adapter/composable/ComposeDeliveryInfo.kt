/*
 * Hosts a Compose delivery-fee row inside a classic Android view, so view-based adapter code can
 * set its text and flags as properties. Content resolves label and value to strings on every
 * composition. It draws nothing while the label has no text, and otherwise picks the benefit
 * layout or the plain layout inside FeesSheetScaffold.
 */
package com.renvalio.menu.ui.adapter.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.asString
import menucomponents.DeliveryInfo
import menucomponents.DeliveryInfoWithBenefit
import menucomponents.hasText
import theme.AppTheme
import scaffold.FeesSheetScaffold

class ComposeDeliveryInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * This is a plain field rather than Compose state, so setting it alone does not recompose; the
     * layout choice updates only when state such as label or value also changes.
     */
    var hasDeliveryBenefit: Boolean = false

    /**
     * Defaults to a no-op, so taps before a caller assigns a listener do nothing; like
     * hasDeliveryBenefit, it is not Compose state.
     */
    var deliveryInfoClickListener: () -> Unit =
        ::noOpClick

    private fun noOpClick() = Unit

    var label: TextResource by mutableStateOf(TextResource.simpleText(""))
    var value: TextResource by mutableStateOf(TextResource.simpleText(""))
    var showDeliveryInfoIcon: Boolean by mutableStateOf(true)

    @Composable
    override fun Content() {
        val valueString = value.asString()

        val labelString = label.asString()

        // A label without text, such as the empty default, skips the whole row, scaffold included.
        if (labelString.hasText()) {
            FeesSheetScaffold {
                if (hasDeliveryBenefit) {
                    val modifier = Modifier.padding(end = AppTheme.spacing.content.horizontal)

                    DeliveryInfoWithBenefit(
                        fee = valueString,
                        benefitLabel = labelString,
                        iconSupport = showDeliveryInfoIcon,
                        deliveryInfoClickListener = deliveryInfoClickListener,
                        modifier = modifier
                    )
                } else {
                    DeliveryInfo(
                        fee = valueString,
                        label = labelString,
                        iconSupport = showDeliveryInfoIcon,
                        deliveryInfoClickListener = deliveryInfoClickListener
                    )
                }
            }
        }
    }
}
