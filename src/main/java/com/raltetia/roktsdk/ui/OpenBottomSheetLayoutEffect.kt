/*
 * Builds a bottom-sheet layout effect from the current activity, the partner info and the plugin
 * id. The activity is read on each call, not when the object is built.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract
import plugins.PluginModel

internal class OpenBottomSheetLayoutEffect(
    private val viewModel: RoktViewModel,
    private val pluginModel: PluginModel
) : Function0<RoktSdkContract.Effect> {
    override fun invoke(): RoktSdkContract.Effect =
        RoktSdkContract.Effect.OpenBottomSheetLayout(
            viewModel.applicationStateRepository.getCurrentActivity(),
            viewModel.partnerInfo,
            pluginModel.id
        )
}
