/*
 * Placement screen contract: the view state holds the UI model, component state and plugin id, and
 * the effects close the layout or open a URL, optionally moving to the next offer.
 */
package com.raltetia.roktsdk

import uimodel.ComponentState
import uimodel.UiModel

internal object RoktSdkContract {
    data class SdkViewState(val uiModel: UiModel, val componentState: ComponentState, val pluginId: String)

    sealed class Effect {
        object CloseLayout : Effect()
        data class OpenUrlInternal(val url: String, val moveToNextOffer: Boolean = false) : Effect()
        data class OpenUrlExternal(val url: String, val moveToNextOffer: Boolean = false) : Effect()
    }
}
