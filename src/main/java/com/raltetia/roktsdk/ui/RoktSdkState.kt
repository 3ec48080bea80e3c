/*
 * Holds the navigation controller, coroutine scope, window size and breakpoint shared by the SDK's
 * Compose screens. It also exposes back-stack actions, each of which pops one entry from that
 * controller.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.DpSize

class RoktSdkState constructor(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope,
    val windowSize: DpSize,
    val breakpoint: Int,
) {
    /**
     * the current destination
     */
    val currentDestination: NavDestination?
        @Composable get() {
            // Must be read during composition: the back-stack entry is observed as state, so
            // callers recompose on navigation, and the value is null when there is no entry.
            return navController
                .currentBackStackEntryAsState().value?.destination
        }

    /**
     * Pops the back stack.
     */
    fun onBackClick() {
        navController.popBackStack()
    }

    /**
     * Does the same pop as onBackClick and ignores popBackStack's false result on an empty stack.
     */
    fun onNextOffer() {
        navController.popBackStack()
    }

    fun onOfferChanged() {
        navController.popBackStack()
    }
}
