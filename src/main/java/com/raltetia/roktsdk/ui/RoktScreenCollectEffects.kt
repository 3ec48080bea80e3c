/*
 * Collects the view model's effect flow and turns each effect into a UI action: setting the close
 * flag, starting the bottom sheet or overlay activity with executeId, or opening a URL externally
 * or through customTabLauncher. Outcomes of opening URLs go back to the same view model as events,
 * so navigation results reach its own event handling. The call suspends in collect until the flow
 * ends, and handles effects one at a time in the order they are emitted.
 */
package com.raltetia.roktsdk.ui

import android.content.ActivityNotFoundException
import android.content.Context

import androidx.compose.runtime.MutableState

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity

import e.i_2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

import browser.AddressError

import navigation.AddressNavigator

/**
 * Returns only when viewModel.effect completes, and cancelling the calling coroutine stops effect
 * handling.
 */
private suspend fun collectEffects(
    viewModel: RoktViewModel,
    context: Context,
    customTabLauncher: i_2<AddressError, Boolean>,
    closePlacementDelegate: MutableState<Boolean>,
    executeId: String,
) {
    viewModel.effect.onEach { effect ->
        when (effect) {
            RoktSdkContract.Effect.ClosePlacement -> {
                // Only sets the shared flag to true. Whoever owns closePlacementDelegate reacts to
                // the change, and nothing here resets it.
                closePlacementDelegate.value = true
            }

            is RoktSdkContract.Effect.OpenBottomSheetLayout -> {
                // If get() yields null, the effect is dropped and no event is sent. The overlay
                // branch behaves the same way.
                effect.activity.get()?.let { activity ->
                    BottomSheetActivity.startActivity(
                        activity = activity,
                        roktPartnerDataInfo = effect.partnerDataInfo,
                        roktPartnerLayoutPluginId = effect.pluginId,
                        executeId = executeId
                    )
                }
            }

            is RoktSdkContract.Effect.OpenOverlayLayout -> {
                effect.activity.get()?.let { activity ->
                    OverlayActivity.startActivity(
                        activity = activity,
                        roktPartnerDataInfo = effect.partnerDataInfo,
                        roktPartnerLayoutPluginId = effect.pluginId,
                        executeId = executeId
                    )
                }
            }

            is RoktSdkContract.Effect.OpenUrlExternal -> {
                // On success, a MoveToNextOffer event carries the effect's flag. On failure, the
                // supplied error is re-sent with that flag and with retryable set to true.
                AddressNavigator.openUrl(
                    context = context,
                    url = effect.url,
                    onSuccess = {
                        viewModel.setEvent(
                            UiEvent.MoveToNextOffer(
                                moveToNextOffer = effect.moveToNextOffer,
                            ),
                        )
                    },
                    onFailure = { urlError ->
                        viewModel.setEvent(
                            urlError.copy(
                                moveToNextOffer = effect.moveToNextOffer,
                                retryable = true,
                            ),
                        )
                    },
                )
            }

            is RoktSdkContract.Effect.OpenUrlInternal -> {
                try {
                    // Only ActivityNotFoundException is caught here. The UrlError it produces
                    // carries moveToNextOffer, but unlike the external path it does not set
                    // retryable.
                    customTabLauncher.a(
                        AddressError(
                            url = effect.url,
                            moveToNextOffer = effect.moveToNextOffer,
                        ),
                    )
                } catch (ex: ActivityNotFoundException) {
                    // No activity could open the URL; report the failure
                    viewModel.setEvent(
                        UiEvent.UrlError(
                            e = ex,
                            moveToNextOffer = effect.moveToNextOffer,
                        ),
                    )
                }
            }

            else -> {}
        }
    }.collect()
}
