/*
 * Builds an external-URL effect from a selected response option and carries over the event's
 * shouldProgress flag. If the option has no URL, an empty string is passed in its place.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import uimodel.ResponseOptionModel
import uimodel.ResponseOptionModel as ResponseModel

internal class HandleResponseSelectionEffect(
    private val responseModel: ResponseModel,
    private val event: UiEvent.ResponseSelection
) : Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect =
        RoktSdkContract.Effect.OpenUrlExternal(
            (responseModel as ResponseOptionModel).url ?: "", event.shouldProgress
        )
}
