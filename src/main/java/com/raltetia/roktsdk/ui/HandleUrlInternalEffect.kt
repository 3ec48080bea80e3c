/*
 * Turns a selected URL event into an effect that opens that URL internally, building a new effect
 * on each call.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract

internal class HandleUrlInternalEffect(private val event: UiEvent.UrlSelected) :
    Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect = RoktSdkContract.Effect.OpenUrlInternal(
        event.url,
    )
}
