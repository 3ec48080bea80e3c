/*
 * Supplies the CloseLayout effect; the object holds no state, so one instance serves every call.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract

internal object LoadLayoutExperienceClosePlacement : Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect =
        RoktSdkContract.Effect.CloseLayout
}
