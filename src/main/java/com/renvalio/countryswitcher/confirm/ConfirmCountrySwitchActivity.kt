/*
 * Shows the country-switch confirmation screen edge to edge. Before any UI is built, it reads the
 * required ConfirmCountryArgs from the launching intent and then hands them to
 * ConfirmCountryScreen inside the app theme.
 */
package com.renvalio.countryswitcher.confirm

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.core.os.BundleCompat
import com.renvalio.countryswitcher.ui.BaseActivity
import com.renvalio.navigation.destinations.countryswitch.ConfirmCountryArgs
import confirmcountry.ConfirmCountryScreen
import theme.AppTheme

class ConfirmCountrySwitchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before super.onCreate, so the window is set up before the base
        // activity does its own work.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The activity must be started with extras; without them this line throws a
        // NullPointerException.
        val extras = intent.extras!!
        // If EXTRA_ARGS is missing or is not a ConfirmCountryArgs, requireNotNull throws
        // IllegalArgumentException.
        val args = requireNotNull(
            BundleCompat.getParcelable(extras, "EXTRA_ARGS", ConfirmCountryArgs::class.java)
        )

        setContent {
            // The window size class is computed inside the composition, so it is recalculated when
            // the window changes size.
            val windowSize = calculateWindowSizeClass(this)
            AppTheme(true, windowSizeClass = windowSize) {
                ConfirmCountryScreen(args)
            }
        }
    }
}
