package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract

/**
 * Supplies the ClosePlacement effect. It holds no state, so one instance serves every call.
 */
internal object HandleEvents10ClosePlacement : Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect =
        RoktSdkContract.Effect.ClosePlacement
}
