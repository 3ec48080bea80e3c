/*
 * Composable that chooses the layout for a distribution UI model by its concrete type: one-by-one,
 * carousel or offer group. Every other argument is passed through unchanged.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import model.ComponentState
import model.CarouselUiModel
import model.OfferGroupUiModel
import model.OneByOneUiModel
import model.UiModel

@Composable
@Suppress("CyclomaticComplexMethod")
fun DistributionComponent(
    uiModel: UiModel,
    windowSize: Long,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Any UiModel subtype not listed here renders nothing, because the when has no other branch.
    when (uiModel) {
        is OneByOneUiModel -> OneByOne(uiModel, windowSize, breakpointIndex, sdkState, componentState, onEventSent, modifier)
        is CarouselUiModel -> Carousel(uiModel, windowSize, breakpointIndex, sdkState, componentState, onEventSent, modifier)
        is OfferGroupUiModel -> Grouped(uiModel, windowSize, breakpointIndex, sdkState, componentState, onEventSent, modifier)
    }
}
