package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract

/**
 * Stateless supplier of the CloseLayout effect, shared by every call.
 */
internal object HandleEvents5ClosePlacement : Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect =
        RoktSdkContract.Effect.CloseLayout
}
