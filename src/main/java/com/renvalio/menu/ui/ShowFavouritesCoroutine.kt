/*
 * Waits 250 ms, then shows a new FavouritesFragment through the parent fragment manager under a
 * fixed tag.
 */
package com.renvalio.menu.ui

import kotlinx.coroutines.delay

class ShowFavouritesCoroutine(
    private val fragment: MenuLandingPageFragment
) {
    suspend fun invoke(): Unit = delay(250).run {
        FavouritesFragment().show(fragment.parentFragmentManager, "FavouritesFragmentTag")
    }
}
