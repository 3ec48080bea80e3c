/*
 * Shows the country-switch screen edge to edge, using SwitchCountryDestination.Args that must
 * arrive in the intent under EXTRA_ARGS.
 */
package com.renvalio.countryswitcher.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.renvalio.navigation.destinations.countryswitch.SwitchCountryDestination
import countryswitch.CountrySwitchScreen
import activity.ActivityInjectable

class CountrySwitchActivity : BaseActivity(), ActivityInjectable {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The cast throws if the extras are missing, if EXTRA_ARGS is absent, or if the stored
        // value is another type.
        val args = intent.extras?.get("EXTRA_ARGS") as SwitchCountryDestination.Args
        setContent {
            CountrySwitchScreen(args)
        }
    }
}
