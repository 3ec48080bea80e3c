package com.renvalio.navigation.destinations.countryswitch

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.IntentDestination

/**
 * The country switcher's list of countries; [args] travel as the "EXTRA_ARGS" extra.
 */
data class SwitchCountryDestination(
    private val args: Args,
) : IntentDestination(destination = "switch-country") {

    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("EXTRA_ARGS", args)
    }

    sealed class Args : Parcelable {
        /** The list opens with the country the app runs in now. */
        @Parcelize
        data object WithDefault : Args()
    }
}
