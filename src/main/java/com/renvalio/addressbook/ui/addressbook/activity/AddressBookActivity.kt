/*
 * Hosts the address book navigation graph and hands back presses to the view model only while the
 * address book destination is showing. onCreate registers a back callback that starts disabled,
 * then sets up the toolbar, and a destination listener switches that callback on or off. When a
 * result arrives with request code 667 and RESULT_OK, the value of the current country config is
 * cast to a function of the intent, activity and view model, and that function is called.
 */
package com.renvalio.addressbook.ui.addressbook.activity

import addressbook.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import event.AddressBookFragmentEvent
import logging.logInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.functions.Function0
import androidx.appcompat.app.AppCompatActivity

// The activity itself supplies the log tag.
@AndroidEntryPoint(AppCompatActivity::class)
internal class AddressBookActivity : Hilt_AddressBookActivity(), (() -> String) by { "AddressBookActivity" } {

    private lateinit var toolbar: Toolbar

    private val viewModel: AddressBookViewModel by viewModels()

    // Starts as Refresh; assigning another config changes what the add-manually result handler
    // runs.
    var addressBookCountryConfig: AddressBookCountryConfig<*> = AddressBookCountryConfig.Refresh

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_activity_addressbook)

        // Created disabled, so the default back behaviour applies until the destination listener
        // enables it.
        val onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                viewModel.sendFragmentEvent(AddressBookFragmentEvent.BackPressed)
            }
        }

        // Passing this activity as lifecycle owner ties the callback's registration to the
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        val navHostFragment =
            supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        setupToolbar(navHostFragment.navController, onBackPressedCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_MANUALLY_FLOW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Assumes get() returns this three-argument function; any other type makes the cast
            // throw ClassCastException.
            @Suppress("UNCHECKED_CAST")
            (addressBookCountryConfig.get() as (Intent?, AddressBookActivity, AddressBookViewModel) -> Unit)(data, this, viewModel)
        }
    }

    private fun setupToolbar(navController: NavController, onBackPressedCallback: OnBackPressedCallback) {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Sending the up arrow through the dispatcher makes it act like the system back button, so
        // it also reaches the callback above.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        observeNavigation(navController, onBackPressedCallback)
    }

    private fun observeNavigation(navController: NavController, onBackPressedCallback: OnBackPressedCallback) {
        // On the address book screen this also sets the toolbar title; on any other destination
        // the callback is disabled so back falls through to normal navigation.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.addressbookFragment) {
                logInfo { "AddressBookFragment showing" }
                setActionBarTitle(R.string.title_address_book)
                onBackPressedCallback.isEnabled = true
            } else {
                onBackPressedCallback.isEnabled = false
            }
        }
    }

    private fun setActionBarTitle(title: Int) {
        // The !! holds because setupToolbar calls setSupportActionBar before it registers the
        // listener that calls this.
        supportActionBar!!.setTitle(title)
    }

    companion object {
        private const val ADD_MANUALLY_FLOW_REQUEST_CODE = 667
    }
}
