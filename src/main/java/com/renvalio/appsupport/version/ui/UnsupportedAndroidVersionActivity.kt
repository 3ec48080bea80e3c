/*
 * Shows a dialog telling the user the app cannot continue, then either opens the store or closes
 * the app's task. onCreate registers fragment result listeners keyed by the UnsupportedAction
 * names, which match the action strings given to the dialog. It shows the dialog only on a fresh
 * start, so a dialog restored after recreation is not duplicated. The primary button goes through
 * UpgradeActionNavigator, and a dismissal finishes the whole affinity.
 */
package com.renvalio.appsupport.version.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import appsupport.R
import com.renvalio.widgets.JetDialog
import appconfig.AppConfiguration
import activity.ActivityInjectable
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class UnsupportedAndroidVersionActivity :
    Hilt_UnsupportedAndroidVersionActivity(),
    ActivityInjectable {

    @Inject
    lateinit var versionTracker: AppConfiguration

    @Inject
    lateinit var upgradeActionNavigator: UpgradeActionNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        registerFragmentResultListeners()
        if (savedInstanceState == null) {
            val dialog =
                JetDialog.newInstance(
                    JetDialog.createDialogData(
                        title = getString(R.string.dialog_title_kill),
                        body = getString(R.string.dialog_message_kill),
                        positiveButtonText = getString(R.string.dialog_positive_button_kill),
                        positiveAction = "UNSUPPORTED_PRIMARY_BUTTON",
                        negativeAction = "UNSUPPORTED_DISMISSED"
                    )
                )
            dialog.show(supportFragmentManager, null)
        }
    }

    private fun registerFragmentResultListeners() {
        UnsupportedAction.values().forEach { action ->
            when (action) {
                UnsupportedAction.UNSUPPORTED_PRIMARY_BUTTON -> supportFragmentManager.setFragmentResultListener(
                    action.name,
                    this
                ) { key, bundle -> onPrimaryButtonResult(key, bundle) }

                UnsupportedAction.UNSUPPORTED_DISMISSED -> supportFragmentManager.setFragmentResultListener(
                    action.name,
                    this
                ) { key, bundle -> onDismissedResult(key, bundle) }
            }
        }
    }

    private fun onPrimaryButtonResult(key: String, bundle: Bundle) {
        // Unlike a dismissal, this leaves the activity and its task in place.
        upgradeActionNavigator.openStore()
    }

    private fun onDismissedResult(key: String, bundle: Bundle) {
        // finishAffinity closes this activity and every activity below it in the current task that
        // has the same affinity, not only this screen.
        ActivityCompat.finishAffinity(this)
    }

    enum class UnsupportedAction {
        UNSUPPORTED_PRIMARY_BUTTON,
        UNSUPPORTED_DISMISSED
    }
}
