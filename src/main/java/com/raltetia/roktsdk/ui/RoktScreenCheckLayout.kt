package com.raltetia.roktsdk.ui

import android.view.View

import com.raltetia.core.ui.LayoutIssue
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.views.isEffectivelyVisible
import com.raltetia.roktsdk.ui.views.isLayoutMisSized
import com.raltetia.roktsdk.ui.views.isViewCutOff

import kotlinx.coroutines.delay

/**
 * The three checks are independent, so one call can report several issues at once.
 */
private suspend fun checkLayout(
    localView: View,
    viewModel: RoktViewModel,
    ) {
    // The checks run 1000 ms later; if cancelled during this wait, none run.
    delay(1000)
    // Check 1: Is the view cut off?
    if (isViewCutOff(localView)) {
        viewModel.setEvent(
            UiEvent.LayoutIssueDetected(LayoutIssue.LAYOUT_CUTOFF),
        )
    }

    // Check 2: Is the view effectively visible to the user?
    if (!isEffectivelyVisible(localView)) {
        viewModel.setEvent(
            UiEvent.LayoutIssueDetected(LayoutIssue.LAYOUT_HIDDEN),
        )
    }

    // Check 3: Is the view mis-sized
    if (localView.isLayoutMisSized()) {
        viewModel.setEvent(
            UiEvent.LayoutIssueDetected(LayoutIssue.LAYOUT_MISSIZED),
        )
    }
}
