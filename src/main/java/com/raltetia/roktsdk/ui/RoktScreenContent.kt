/*
 * Renders a Rokt placement from a Success view state and relays its lifecycle to the view model.
 * On entry it registers custom-tab callbacks and, if the bounding-box flag is on, posts the view's
 * window position. A tap interceptor and a layout callback set two flags, and each flag later
 * sends Dismissed or Interactive once.
 */
package com.raltetia.roktsdk.ui

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.navigation.n0_2
import com.raltetia.core.ui.BaseViewState
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import x2.w_2

@Composable
internal fun RoktScreenContent(
    modifier: Modifier,
    navController: n0_2,
    viewStateDelegate: State<BaseViewState<RoktSdkContract.SdkViewState>>,
    viewModel: RoktViewModel,
    closePlacementDelegate: MutableState<Boolean>,
) {
    // The cast needs a Success state; any other state throws ClassCastException.
    val viewState = viewStateDelegate.value as BaseViewState.Success<RoktSdkContract.SdkViewState>
    val uiModel = viewState.value.uiModel
    // Keyed on hashCode, so the first instance is kept while the hash stays the same, even if a
    // new model with an equal hash arrives.
    val uiModelMemo = remember(uiModel.hashCode()) { uiModel }
    val isInteracted = remember { mutableStateOf(false) }
    val isInteractive = remember { mutableStateOf(false) }

    // Runs once while this composable stays in composition; both callbacks feed their results back
    // into the view model as new events.
    LaunchedEffect(Unit) {
        viewModel.setEvent(
            event = UiEvent.CustomTabsSupported {
                viewModel.setEvent(UiEvent.CustomTabResult(it))
            },
        )
        viewModel.setEvent(
            event = UiEvent.LaunchCustomTabs {
                viewModel.setEvent(it)
            },
        )
    }

    val view = LocalView.current
    val boundingBoxEnabled =
        Rokt.roktImplementation.appProvider.roktSdkConfig.isFeatureFlagEnabled("mobile-sdk-use-bounding-box")

    if (boundingBoxEnabled) {
        // Reports the view's bounding box to the view model.
        // view.post() defers to after the current layout pass, so getLocationInWindow() and
        // getDrawingRect() return accurate values.
        LaunchedEffect(Unit) {
            view.post {
                // Walk up to the root of the view hierarchy.
                val dialogView = generateSequence(view) { if (it.parent is View) it.parent as View else null }.last()
                val rawRect = Rect().also { view.getDrawingRect(it) }
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val layoutParams = dialogView.layoutParams as? WindowManager.LayoutParams
                // Keeps only the vertical bits, e.g. BOTTOM or CENTER_HORIZONTAL gives BOTTOM;
                // missing params give NO_GRAVITY, which is 0.
                val windowGravity = (layoutParams?.gravity ?: Gravity.NO_GRAVITY) and Gravity.VERTICAL_GRAVITY_MASK
                viewModel.setEvent(
                    UiEvent.BoundingBoxChanged(
                        x = location[0],
                        y = location[1],
                        width = rawRect.width(),
                        height = rawRect.height(),
                        windowGravity = windowGravity,
                    ),
                )
            }
        }
    }

    // These handlers come before the caller's modifier in the chain; the position callback marks
    // the content interactive once it has been laid out.
    val modifierMemo = Modifier
        .pointerInput(Unit) {
            interceptTap { isInteracted.value = true }
        }
        .semantics { w_2.a(this, false) }
        .onGloballyPositioned { isInteractive.value = true }
        .then(modifier)

    RoktPlacement(
        uiModel = uiModelMemo,
        componentState = viewState.value.componentState,
        shouldCollapse = closePlacementDelegate.value,
        modifier = modifierMemo,
        navController = navController,
        onResult = { event ->
            viewModel.setEvent(event)
        },
    )

    // The flags are never reset here, so each LaunchedEffect starts when its flag turns true and
    // sends its event once.
    if (isInteractive.value) {
        LaunchedEffect(Unit) { viewModel.setEvent(UiEvent.Interactive) }
    }

    if (isInteracted.value) {
        LaunchedEffect(Unit) { viewModel.setEvent(UiEvent.Dismissed) }
    }
}
