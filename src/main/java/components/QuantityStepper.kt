/*
 * Renders a quantity stepper that holds no state: the caller owns value and receives proposed new
 * values through onIncrease and onDecrease, or a removal through onRemove. The minus button's role
 * is worked out on each composition from value and removeAvailable. Both buttons share one haptic
 * lambda, gated by useHaptics.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.renvalio.menu.model.QuantityRestrictionState
import stepper.QuantityStepperSize

/**
 * An item's quantity with − and + buttons. + reports the next value and is off at [maxValue]; at 1,
 * − becomes a remove button when [removeAvailable] (else it is off); [loading] shows a spinner in
 * place of the value and turns both buttons off.
 */
@Composable
fun QuantityStepper(
    size: QuantityStepperSize,
    value: Int,
    maxValue: Int,
    removeAvailable: Boolean,
    loading: Boolean,
    quantityRestrictionState: QuantityRestrictionState,
    useHaptics: Boolean,
    onIncrease: (Int) -> Unit,
    onDecrease: (Int) -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val haptics = LocalHapticFeedback.current
    // Built once per composition, so both buttons fire the same feedback just before their
    // callback.
    val feedback = { if (useHaptics) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove) }
    // True at value 1 or below when removal is allowed. For example, value 1 with removeAvailable
    // shows the delete icon and calls onRemove; value 1 without it leaves minus disabled, because
    // value > 1 is false.
    val removes = value <= 1 && removeAvailable
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            onClick = { feedback(); if (removes) onRemove() else onDecrease(value - 1) },
            enabled = !loading && (removes || value > 1),
        ) {
            if (removes) Icon(Icons.Filled.Delete, contentDescription = "Remove") else Text("−")
        }
        // While loading, the spinner replaces the number and both buttons are disabled, so no new
        // value is proposed until the caller clears loading.
        if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(value.toString())
        // Reports value + 1 without clamping; the enabled check is what stops it at maxValue. For
        // example, value 4 with maxValue 5 allows one more tap, which proposes 5.
        IconButton(onClick = { feedback(); onIncrease(value + 1) }, enabled = !loading && value < maxValue) {
            Icon(Icons.Filled.Add, contentDescription = "Increase")
        }
    }
}
