package screens

import com.privomex.singleactivity.ui.NavigationRoute

/** Marks an activity that hosts the app's screens as navigation destinations. */
interface ScreenContainer

/** What the screen container shows first. */
data class ScreenState(val startDestination: NavigationRoute)
