/*
 * Answers whether the given insets are ready by delegating to ButtonsInsets.isReady.
 */
package com.renvalio.menu.ui

internal class InsetsPaddingFlow {
    suspend operator fun invoke(insets: ItemSelector.ButtonsInsets): Boolean {
        return insets.isReady()
    }
}
