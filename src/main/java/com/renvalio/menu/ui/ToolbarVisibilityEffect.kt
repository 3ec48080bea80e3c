/*
 * Shows or hides the toolbar view that ItemSelector returns, following the state's value at the
 * moment of the call; a null toolbar raises UninitializedPropertyAccessException in either branch.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.State
import viewutils.hide
import viewutils.show

internal class ToolbarVisibilityEffect(
    private val selector: ItemSelector,
    private val isVisible: State<Boolean>,
) {
    suspend operator fun invoke() {
        if (isVisible.value) {
            (selector.getToolbarOf() ?: throw UninitializedPropertyAccessException("lateinit property toolbar has not been initialized")).show()
        } else {
            (selector.getToolbarOf() ?: throw UninitializedPropertyAccessException("lateinit property toolbar has not been initialized")).hide()
        }
    }
}
