package com.raltetia.roktsdk.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiEventTarget
import uimodel.ComponentState
import uimodel.ResponseAction
import uimodel.UiModel

/**
 * The placement screens' distribution of offers, one at a time: the current offer's copy and
 * response options, and its position. The first offer shown reports FirstOfferLoaded, each later
 * one OfferLoaded. (DistributionComponent.kt's form, over the layout engine's offer layouts, is not
 * built.)
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun DistributionComponent(
    container: UiModel,
    windowSize: DpSize,
    breakpoint: Int,
    rokt: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val firstOfferShown = remember { mutableStateOf(false) }
    Column(modifier) {
        componentState.creativeCopy.toSortedMap().values.forEach { Text(it) }
        componentState.responseOptions.forEach { option ->
            TextButton(onClick = {
                onEventSent(UiEvent.ResponseSelection(option, UiEventTarget.External, option.action == ResponseAction.CaptureOnly))
            }) { Text(option.text) }
        }
        Text("${componentState.currentOffer + 1} of ${componentState.totalOffers}")
    }
    LaunchedEffect(componentState.currentOffer) {
        if (!firstOfferShown.value) {
            firstOfferShown.value = true
            onEventSent(UiEvent.FirstOfferLoaded(componentState.viewableItems.first()))
        } else {
            onEventSent(UiEvent.OfferLoaded(componentState.currentOffer))
        }
    }
}
