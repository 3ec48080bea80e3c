/*
 * Renders a group of offers inside a NavHost, sizing and aligning the container for the current
 * breakpoint and moving the nav route to the start of the group that holds
 * componentState.currentOffer. When currentOffer changes after the first composition, the content
 * fades out if both transitions are FadeInOutWithTween. When the fade ends, onNextOffer replaces
 * the route, records the shown offer and fades back in. Three remembered states
 * (currentOfferShown, animationState, firstCompose) carry this across recompositions.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.LocalSdkProvider
import model.BreakpointCalculator
import model.ComponentState
import model.OfferGroupUiModel
import model.TransitionType
import navigation.NavigationFeature
import styling.applyComponentState
import styling.applyContainerProperties
import styling.rememberContainerProperties

@Composable
internal fun Grouped(
    uiModel: OfferGroupUiModel,
    windowSize: Long,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val roktSdkProvider = LocalSdkProvider.current
    val features = roktSdkProvider.features
    val partnerAppConfigMode = roktSdkProvider.partnerInfo.partnerAppConfigMode

    val navigationFeature = features[NavigationFeature::class.java] as? NavigationFeature
        ?: error("Unable to find '${NavigationFeature::class.java}' feature.")

    // Clamps breakpointIndex into the breakpoints list: with 3 breakpoints and index 5,
    // lastOfferIndex is 2 and offerIndex is 2. With null or empty breakpoints, lastOfferIndex is
    // -1 and offerIndex falls back to 0.
    val lastOfferIndex = (uiModel.breakpoints?.size ?: 0) - 1
    val offerIndex = if (breakpointIndex <= lastOfferIndex) {
        breakpointIndex
    } else {
        if (!uiModel.breakpoints.isNullOrEmpty()) {
            (uiModel.breakpoints?.size ?: 0) - 1
        } else {
            0
        }
    }
    val currentOfferShown = remember { mutableStateOf(0) }
    val animationState = remember { mutableStateOf(AnimationState.Show) }
    val firstCompose = remember { mutableStateOf(true) }

    fun onNextOffer() {
        // divider is the number of items viewable at this breakpoint and must be nonzero, since
        // the modulo below divides by it.
        val divider = BreakpointCalculator.valueForBreakpoint(breakpointIndex, uiModel.viewableItems)
        // Rounds down to the first offer of its group: currentOffer 5 with divider 2 gives 5 - 1 =
        // 4.
        val offer = componentState.currentOffer - componentState.currentOffer % divider
        // Popping before navigating replaces the top destination, so the back stack does not grow
        // with each offer.
        sdkState.navController.popBackStack()
        sdkState.navController.navigate(navigationFeature.offerRoute(offer))
        onEventSent(UiEvent.NextOffer(offer, divider))
        currentOfferShown.value = offer
    }

    // Keyed on currentOffer, so this runs once on entry and again each time the current offer
    // changes.
    LaunchedEffect(componentState.currentOffer) {
        // After the first run, a change only starts the fade-out. The route switch waits for the
        // animation's finishedListener.
        if (!firstCompose.value) {
            animationState.value = AnimationState.Hide
        } else {
            val divider = BreakpointCalculator.valueForBreakpoint(breakpointIndex, uiModel.viewableItems)
            val offer = componentState.currentOffer - componentState.currentOffer % divider

            // currentOfferShown starts at 0, so on first composition it navigates only when the
            // group start differs. For example, currentOffer 3 with divider 2 gives 2, which
            // triggers a navigation.
            if (currentOfferShown.value == offer) {
                // Already showing this offer
            } else {
                onNextOffer()
            }
            // On group first composed
            firstCompose.value = false
        }
    }

    var animatedModifier: Modifier = Modifier
    // The fade is set up only when both the in and out transitions are FadeInOutWithTween.
    if (uiModel.transition.inTransition == TransitionType.FadeInOutWithTween &&
        uiModel.transition.outTransition == TransitionType.FadeInOutWithTween
    ) {
        val alpha by animateFloatAsState(
            targetValue = when (animationState.value) {
                AnimationState.Hide -> 0f
                AnimationState.Show -> 1f
            },
            animationSpec = tween(
                durationMillis = uiModel.transition.duration,
                easing = LinearEasing,
            ),
            label = "",
            finishedListener = {
                if (animationState.value == AnimationState.Hide) {
                    onNextOffer()
                    animationState.value = AnimationState.Show
                }
            }
        )
        // The alpha is applied to the NavHost rather than the Box, so only the offer content fades
        // while the container stays drawn.
        animatedModifier = Modifier.then(Modifier.graphicsLayer(alpha = alpha))
    }

    val sizeModifier = uiModel.style.run {
        rememberContainerProperties(
            this,
            uiModel.sizes,
            windowSize,
            componentState,
            breakpointIndex
        ).value
    }
    // Yields null when breakpointStyles is null or has no entry at offerIndex.
    val maxWidthValue = uiModel.breakpointStyles?.getOrNull(offerIndex)?.value
    val parentModifier = modifier
        .then(
            sizeModifier
                .run {
                    applyContainerProperties(
                        this,
                        maxWidthValue,
                        uiModel.style,
                        componentState.styleState,
                        uiModel.padding
                    )
                }.run {
                    applyComponentState(this, componentState.styleState)
                }
        )

    // alignments is indexed directly, so it must have an entry at offerIndex.
    val alignment = uiModel.alignments[offerIndex].value
    Box(
        modifier = parentModifier,
        contentAlignment = alignment
    ) {
        // NavHost needs a ViewModelStoreOwner to render.
        if (LocalViewModelStoreOwner.current != null) {
            NavHost(
                navController = sdkState.navController,
                startDestination = navigationFeature.startDestination(),
                modifier = animatedModifier,
            ) {
                navigationFeature.buildNavGraph(
                    this,
                    sdkState.navController,
                    features,
                    partnerAppConfigMode,
                    BreakpointCalculator.valueForBreakpoint(breakpointIndex, uiModel.viewableItems),
                    { if (it) onEventSent(UiEvent.Dismiss) },
                    {
                        if (it is UiEvent.OfferAction) {
                            // isGrouped is set to true exactly when the breakpoint shows one item.
                            onEventSent(
                                it.copy(
                                    isGrouped = BreakpointCalculator.valueForBreakpoint(
                                        breakpointIndex,
                                        uiModel.viewableItems
                                    ) == 1
                                )
                            )
                        } else {
                            onEventSent(it)
                        }
                    }
                )
            }
        }
    }

    // Keyed on Unit, so GroupInitialized is sent once each time this composable enters the
    // composition.
    LaunchedEffect(Unit) {
        onEventSent(
            UiEvent.GroupInitialized(
                BreakpointCalculator.valueForBreakpoint(breakpointIndex, uiModel.viewableItems)
            )
        )
    }
}
