/*
 * Shows an overlay in Compose, hands each item to DistributionComponent and reports dismissal,
 * first layout and first touch through onEventSent. A small Bundle extension reads Parcelables on
 * both older and newer Android API levels.
 */
package com.raltetia.roktsdk.ui.overlay

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.raltetia.core.compose.rememberBreakpoint
import com.raltetia.core.compose.rememberWindowSize
import com.raltetia.core.layout.OverlayLayout
import com.raltetia.core.utilities.findActivity
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.DistributionComponent
import com.raltetia.roktsdk.ui.rememberRoktSdkState
import uimodel.ComponentState
import uimodel.UiModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OverlayScreen(
    uiModel: UiModel,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    var isInteracted by remember { mutableStateOf(false) }
    var isInteractive by remember { mutableStateOf(false) }
    // Set by the backdrop callback given to OverlayLayout, so a later back press does not send a
    // second Dismissed.
    var isClosedByBackdrop by remember { mutableStateOf(false) }
    // Window size and breakpoint both come from the hosting activity, and the breakpoint is
    // matched against the values in componentState.breakpoints.
    val sdkState = rememberRoktSdkState(
        rememberWindowSize(findActivity(LocalContext.current)),
        rememberBreakpoint(findActivity(LocalContext.current), componentState.breakpoints.values.toList()),
        navController = navController
    )
    // A back press closes the overlay unless the backdrop has already closed it
    BackHandler(true) {
        if (!isClosedByBackdrop) {
            onEventSent(UiEvent.Dismissed)
        }
    }
    OverlayLayout(
        uiModel,
        sdkState.windowSize,
        componentState,
        onEventSent,
        sdkState.breakpoint,
        { isClosedByBackdrop = true },
        { item, childModifier ->
            DistributionComponent(
                item,
                sdkState.windowSize,
                sdkState.breakpoint,
                sdkState,
                componentState,
                onEventSent,
                childModifier
            )
        },
        modifier
            .pointerInteropFilter {
                // Returning false lets the touch carry on to the children, so the overlay is only
                // watched and still works.
                isInteracted = true
                false
            }
            .onGloballyPositioned {
                // Set after the first layout pass, which triggers recomposition into the
                // Interactive branch below.
                isInteractive = true
            }
    )
    if (isInteractive) {
        // Keyed on Unit, so the event is sent once, when this branch first enters composition. The
        // flag is never reset, so later recompositions send nothing more.
        LaunchedEffect(Unit) {
            onEventSent(UiEvent.Interactive)
        }
    }

    if (isInteracted) {
        LaunchedEffect(Unit) {
            onEventSent(UiEvent.FirstUserInteraction)
        }
    }
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle?.getParcelableCompat(key: String): T? {
    // API 33 and up use the typed lookup. Older releases use the untyped call, which is why the
    // function suppresses deprecation. A null Bundle gives null either way.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getParcelable(key, T::class.java)
    } else {
        this?.getParcelable(key)
    }
}
