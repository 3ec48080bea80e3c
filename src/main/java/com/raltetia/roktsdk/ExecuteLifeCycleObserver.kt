/*
 * Ties overlays to a host lifecycle: observe looks up the lifecycle stored for the partner's view
 * name and, when it is destroyed, closes every open overlay, not just this view's. If no lifecycle
 * was stored, observe does nothing.
 */
package com.raltetia.roktsdk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

/**
 * Closes a view's placements when the lifecycle registered with its events listener is
 * destroyed.
 */
internal class ExecuteLifeCycleObserver @Inject constructor(
    private val applicationStateRepository: ApplicationStateRepository,
    private val partnerDataInfo: PartnerDataInfo,
) {
    fun observe() {
        applicationStateRepository.getTempExecuteLifecycle(partnerDataInfo.viewName)?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    applicationStateRepository.closeOverlays()
                }
            }
        )
    }
}
