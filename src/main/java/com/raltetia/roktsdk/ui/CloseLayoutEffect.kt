package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract

/**
 * Supplies the close-placement effect. Each call returns the same CloseLayout value.
 */
internal object CloseLayoutEffect : Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect =
        RoktSdkContract.Effect.CloseLayout
}
