// Stand-in for the ad SDK's Compose layout engine (com.raltetia.core.layout): plain bottom-sheet and overlay shells, a close button over the distribution the SDK draws, no layout DSL.
package com.raltetia.core.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.UiEvent
import uimodel.BottomSheetModel
import uimodel.ComponentState
import uimodel.UiModel

@Composable
private fun PlacementShell(
    uiModel: UiModel,
    onEventSent: (UiEvent) -> Unit,
    componentFactory: @Composable (UiModel, Modifier) -> Unit,
    modifier: Modifier,
) {
    Column(modifier.fillMaxWidth().background(Color.White)) {
        TextButton(
            onClick = { onEventSent(UiEvent.CloseButton) },
            modifier = Modifier.align(Alignment.End).semantics { contentDescription = "Close" },
        ) { Text("×") }
        componentFactory(uiModel, Modifier.fillMaxWidth())
    }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun BottomSheetContent(
    uiModel: BottomSheetModel,
    windowSize: DpSize,
    breakpoint: Int,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    componentFactory: @Composable (UiModel, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) = PlacementShell(uiModel, onEventSent, componentFactory, modifier)

/** The placement centred over a dimmed backdrop; this plain shell does not close on backdrop taps. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OverlayLayout(
    uiModel: UiModel,
    windowSize: DpSize,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    breakpoint: Int,
    onBackdropClosed: () -> Unit,
    componentFactory: @Composable (UiModel, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(Modifier.fillMaxSize().background(Color(0x52000000)), contentAlignment = Alignment.Center) {
        PlacementShell(uiModel, onEventSent, componentFactory, modifier)
    }
}
