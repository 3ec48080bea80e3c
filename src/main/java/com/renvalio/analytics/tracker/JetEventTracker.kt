/*
 * Event tracker for UI events built on BaseEventTracker with batching turned off and the
 * application coroutine scope.
 */
package com.renvalio.analytics.tracker

import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import kotlinx.coroutines.CoroutineScope
import ui.UiEvent
import wi.BaseEventTracker

class JetEventTracker(
    @ApplicationCoroutineScope scope: CoroutineScope
) : BaseEventTracker<UiEvent<*>>(isBatchingAllowed = false, scope = scope)
