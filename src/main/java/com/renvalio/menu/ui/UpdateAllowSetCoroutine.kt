/*
 * Observes the fragment's grid-restaurant update events and forwards each one unchanged to its
 * view model as a UI event.
 */
package com.renvalio.menu.ui

class UpdateAllowSetCoroutine(
    private val fragment: MenuLandingPageFragment
) {

    suspend operator fun invoke() {
        with(fragment) {
            getUpdateAllowSetForGridRestaurants().observe(resources) { event ->
                viewModelOf().dispatchUiEvent(event)
            }
        }
    }
}
