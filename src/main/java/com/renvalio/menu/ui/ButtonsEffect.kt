/*
 * Passes the selector's buttons view to KeyboardUtils.hideKeyboard, throwing
 * UninitializedPropertyAccessException when the selector returns null.
 */
package com.renvalio.menu.ui

import keyboard.KeyboardUtils

internal class ButtonsEffect(
    private val selector: ItemSelector,
) {
    suspend operator fun invoke() {
        (selector.getButtonsOf() ?: throw UninitializedPropertyAccessException("lateinit property buttons has not been initialized"))
            .let { KeyboardUtils.hideKeyboard(it) }
    }
}
