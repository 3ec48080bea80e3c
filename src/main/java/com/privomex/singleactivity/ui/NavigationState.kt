package com.privomex.singleactivity.ui

import screens.ScreenState

/** Where the main screen's navigation starts. */
data class NavigationState(val startRoute: NavigationRoute) {
    fun toScreenState() = ScreenState(startDestination = startRoute)
}
