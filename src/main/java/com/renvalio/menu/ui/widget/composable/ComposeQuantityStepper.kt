/*
 * Bridges a Compose quantity stepper into a View-based layout. The host writes the counter,
 * limits, flags and callbacks as properties. Each property is Compose state, so a change
 * recomposes Content, which hands the values to QuantityStepper inside ComponentResources. Stepper
 * events flow back out through the three listener properties. These start as no-ops, so an unset
 * callback is simply ignored.
 */
package com.renvalio.menu.ui.widget.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.renvalio.menu.model.QuantityRestrictionState
import components.QuantityStepper
import stepper.QuantityStepperSize
import theme.ComponentResources

class ComposeQuantityStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    var stepperSize by mutableStateOf(QuantityStepperSize.MEDIUM)
    var counter by mutableStateOf(1)
    var maxValue by mutableStateOf(99)
    var removeAvailable by mutableStateOf(false)
    var loading by mutableStateOf(false)
    /**
     * Receives the new value plus the restriction state held by this view at the moment of the
     * tap. Content reads that state from the property; the stepper's own callback does not supply
     * it.
     */
    var onCounterIncreaseListener by mutableStateOf<(Int, QuantityRestrictionState) -> Unit>(::noOpCounterIncrease)
    var onCounterDecreaseListener by mutableStateOf<(Int) -> Unit>(::noOpCounterDecrease)
    var onRemoved by mutableStateOf<() -> Unit>(::noOpRemoved)
    var quantityRestrictionState by mutableStateOf<QuantityRestrictionState>(QuantityRestrictionState.NotRestricted)
    var useHaptics by mutableStateOf(false)

    /**
     * The three no-op functions are default targets for the listeners. They discard their
     * arguments, so Content can invoke any listener without a null check.
     */
    private fun noOpCounterIncrease(value: Int, quantityRestrictionState: QuantityRestrictionState) {
        // Do nothing.
    }

    private fun noOpCounterDecrease(value: Int) {
        // Do nothing.
    }

    private fun noOpRemoved() {
        // Do nothing.
    }

    /**
     * The lambdas below forward to the current listener properties rather than capturing them
     * once. Because of this, reassigning a listener after composition takes effect on the next
     * event.
     */
    @Composable
    override fun Content() {
        ComponentResources {
            QuantityStepper(
                size = stepperSize,
                value = counter,
                maxValue = maxValue,
                removeAvailable = removeAvailable,
                loading = loading,
                quantityRestrictionState = quantityRestrictionState,
                useHaptics = useHaptics,
                onIncrease = { onCounterIncreaseListener(it, quantityRestrictionState) },
                onDecrease = { onCounterDecreaseListener(it) },
                onRemove = { onRemoved() },
            )
        }
    }
}
