/*
 * Hosts the address navigation graph in an edge-to-edge window and logs each time the address
 * destination is shown. The activity also implements () -> String through a delegated lambda
 * returning its name, and it passes itself as the log provider id.
 */
package com.renvalio.addressbook.ui.address.ui.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.functions.Function0
import logging.log
import addressbook.R
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity for the address screens.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AddressActivity : Hilt_AddressActivity(), () -> String by {
    "AddressActivity"
} {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_activity_address)

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.registerDestinationListener()
    }

    // Listens to every destination change but logs only for addressFragment.
    private fun NavController.registerDestinationListener() {
        this.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.addressFragment) {
                // Passes the activity itself, acting as the () -> String that supplies
                // "AddressActivity".
                log(providerId = this@AddressActivity) {
                    "AddressFragment showing"
                }
            }
        }
    }
}
