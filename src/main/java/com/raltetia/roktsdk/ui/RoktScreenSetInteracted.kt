/*
 * Callback that sets the shared interacted flag to true each time it is invoked and never resets
 * it.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState

private class SetInteracted(
    private val isInteractedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        isInteractedDelegate.value = true
    }
}
