/*
 * Shows a two-button prompt dialog when the activity is first created and turns the user's answer
 * into tracking events and navigation. Fragment result listeners are registered on every creation
 * and keyed by the PromptAction constant names, which equal the action strings passed to the
 * dialog. A primary-button result records PrimaryButton and opens the other tenant's store through
 * UpgradeActionNavigator. A dismissal records Dismissed and finishes only this activity.
 */
package com.renvalio.appsupport.version.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import appsupport.R
import com.renvalio.widgets.JetDialog
import activity.ActivityInjectable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tracking.PromptOtherTenantEvent
import tracking.PromptOtherTenantTracker

@AndroidEntryPoint(AppCompatActivity::class)
class PromptOtherTenantDownloadActivity : Hilt_PromptOtherTenantDownloadActivity(), ActivityInjectable {
    @Inject lateinit var upgradeActionNavigator: UpgradeActionNavigator
    @Inject lateinit var promptOtherTenantTracker: PromptOtherTenantTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Registered before the savedInstanceState check, so a dialog restored after recreation
        // still finds its listeners.
        registerFragmentResultListeners()
        // On recreation the fragment manager restores the existing dialog, so showing it only on a
        // fresh start avoids a second copy and a second Shown event.
        if (savedInstanceState == null) {
            val dialog =
                JetDialog.newInstance(
                    JetDialog.createDialogData(
                        title = getString(R.string.dialog_prompt_other_tenant_download_title),
                        body = getString(R.string.dialog_prompt_other_tenant_download_body),
                        positiveButtonText = getString(R.string.dialog_prompt_other_tenant_primary_cta),
                        positiveAction = "PROMPT_PRIMARY_BUTTON",
                        negativeButtonText = getString(R.string.dialog_prompt_other_tenant_secondary_cta),
                        negativeAction = "PROMPT_DISMISSED"
                    )
                )
            dialog.show(supportFragmentManager, null)
            promptOtherTenantTracker.track(PromptOtherTenantEvent.Shown)
        }
    }

    private fun registerFragmentResultListeners() {
        // Each listener is tied to this activity's lifecycle and is removed when the activity is
        // destroyed, which is why onCreate registers them again every time.
        PromptAction.values().forEach { action ->
            when (action) {
                PromptAction.PROMPT_PRIMARY_BUTTON -> supportFragmentManager.setFragmentResultListener(
                    action.name,
                    this
                ) { key, bundle -> onPrimaryButtonResult(key, bundle) }

                PromptAction.PROMPT_DISMISSED -> supportFragmentManager.setFragmentResultListener(
                    action.name,
                    this
                ) { key, bundle -> onDismissedResult(key, bundle) }
            }
        }
    }

    private fun onPrimaryButtonResult(key: String, bundle: Bundle) {
        promptOtherTenantTracker.track(PromptOtherTenantEvent.PrimaryButton)
        upgradeActionNavigator.openOtherTenantStore()
    }

    private fun onDismissedResult(key: String, bundle: Bundle) {
        promptOtherTenantTracker.track(PromptOtherTenantEvent.Dismissed)
        finish()
    }

    enum class PromptAction {
        PROMPT_PRIMARY_BUTTON,
        PROMPT_DISMISSED
    }
}
