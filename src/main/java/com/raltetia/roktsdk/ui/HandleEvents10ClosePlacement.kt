package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract

/**
 * Supplies the CloseLayout effect. It holds no state, so one instance serves every call.
 */
internal object HandleEvents10ClosePlacement : Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect =
        RoktSdkContract.Effect.CloseLayout
}
