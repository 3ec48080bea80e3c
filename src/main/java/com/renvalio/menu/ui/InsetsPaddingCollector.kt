/*
 * Turns each emitted ButtonsInsets into padding on the selector's buttons view; a null view throws
 * UninitializedPropertyAccessException.
 */
package com.renvalio.menu.ui

import kotlinx.coroutines.flow.FlowCollector

internal class InsetsPaddingCollector(
    private val selector: ItemSelector,
) : FlowCollector<ItemSelector.ButtonsInsets> {
    override suspend fun emit(value: ItemSelector.ButtonsInsets) {
        applyPadding(value)
    }

    private fun applyPadding(insets: ItemSelector.ButtonsInsets) {
        (selector.getButtonsOf() ?: throw UninitializedPropertyAccessException("lateinit property buttons has not been initialized"))
            .let {
                // Left, right and bottom come from the insets while top keeps its current value;
                // e.g. insets 0, 0, 48 on top padding 16 give (0, 16, 0, 48).
                it.setPadding(
                    insets.left,
                    it.paddingTop,
                    insets.right,
                    insets.bottom,
                )
            }
    }
}
