/*
 * Wraps the fragment's group-ordering click handling as a no-argument function value.
 */
package com.renvalio.menu.ui

class GroupOrderingHandler(private val fragment: MenuLandingPageFragment) : () -> Unit {
    override fun invoke() = fragment.handleGroupOrderingClickEvent()
}
