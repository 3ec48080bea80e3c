package com.privomex.singleactivity.ui

import android.content.Intent

/** Turns the intents the main activity receives into navigation. */
interface IntentHandler {
    /** The navigation the activity starts with, from its launch intent. */
    fun toNavigationState(intent: Intent): NavigationState

    /** An intent received later, while the screen is showing. */
    fun handleIntent(intent: Intent)
}
