package com.privomex.singleactivity.ui

import android.content.Intent

/** The main screen's intent handling: every intent opens Home, with what the intent carried. */
class MainScreenState(private val viewModel: MainViewModel) : IntentHandler {

    override fun toNavigationState(intent: Intent) = NavigationState(routeOf(intent))

    override fun handleIntent(intent: Intent) = viewModel.navigate(routeOf(intent))

    private fun routeOf(intent: Intent): NavigationRoute =
        AddressPresenter.dataOf(intent)?.let { NavigationRoute.Home.fromData(it) } ?: NavigationRoute.Home.createDefault()
}
