package com.renvalio.navigation.destinations.countryswitch

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/**
 * Asks the user to confirm the switch to the country in [args] ("EXTRA_ARGS" extra).
 */
data class ConfirmCountryDestination(
    private val args: ConfirmCountryArgs,
) : IntentDestination(destination = "confirm-country") {

    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("EXTRA_ARGS", args)
    }
}
