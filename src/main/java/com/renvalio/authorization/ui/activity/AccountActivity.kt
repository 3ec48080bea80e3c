/*
 * Routes the launching intent into the account nav graph and stores any follow-up intent in an
 * activity-scoped view model. It then waits for one result event from that view model. Success
 * starts the stored intent, if there is one, and sets RESULT_OK. Cancellation sets
 * RESULT_CANCELED. Either way the activity finishes. Later intents are routed again but never
 * replace the stored follow-up. Every destination change in the nav host is logged.
 */
package com.renvalio.authorization.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.findNavController
import activityresult.ActivityResultViewModel
import dagger.hilt.android.AndroidEntryPoint
import logging.debug as log
import resources.LayoutIds as Layouts
import resources.ResourceIds
import javax.inject.Inject
import kotlin.jvm.functions.Function0

/**
 * Hosts the account navigation graph and reports the outcome of the flow back to the caller.
 */
// The activity itself supplies the tag used when logging.
@AndroidEntryPoint(BaseActivity::class)
class AccountActivity : Hilt_AccountActivity(), () -> String by { "AccountActivity" } {
    // Hilt injects this field during super.onCreate, so handleIntent must not run before that
    // call.
    @Inject
    lateinit var intentNavigationResolver: IntentNavigationResolver

    // Because the view model is scoped to the activity, the stored pending intent outlives
    // configuration changes.
    private val viewModel: ActivityResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(Layouts.global_activity_account)
        // The listener is attached before handleIntent, so the destination reached from the
        // launching intent is logged too.
        setUpNavigation()
        handleIntent(intent)
        handlePendingIntent(intent)
        // Both event kinds set a result and then finish, so the caller always receives an outcome.
        viewModel.activityResultEventData.observe(this) { event ->
            when (event) {
                is ActivityResultEvent.Success -> {
                    if (viewModel.pendingIntent != null) {
                        viewModel.pendingIntent?.let { startActivity(it) }
                    }
                    // Any follow-up activity is started before the result is set and this activity
                    // closes.
                    setResult(RESULT_OK)
                }
                is ActivityResultEvent.Cancelled -> setResult(RESULT_CANCELED)
            }
            finish()
        }
    }

    // Only navigation is redone here; a pending-intent extra on the new intent is ignored because
    // it is read only in onCreate.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handlePendingIntent(intent: Intent) {
        // If the extra is absent, the stored value is null, and success then finishes without
        // launching anything.
        viewModel.pendingIntent = intent.getParcelableExtra("key.pending.intent")
    }

    private fun handleIntent(intent: Intent) {
        // The nav host fragment must already exist from setContentView for findNavController to
        // succeed.
        intentNavigationResolver.navigate(intent, findNavController(ResourceIds.nav_host_fragment))
    }

    private fun setUpNavigation() {
        // This listener only logs and changes no state; destinations not listed below fall through
        // silently.
        findNavController(ResourceIds.nav_host_fragment).addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                ResourceIds.loginFragment -> log {
                    "loginFragment showing"
                }
                ResourceIds.resetPasswordFragment -> log {
                    "ResetPasswordFragment showing"
                }
                ResourceIds.forgotPasswordFragment -> log {
                    "ForgotPasswordFragment showing"
                }
                ResourceIds.createAccountFragment -> log {
                    "CreateAccountFragment showing"
                }
                ResourceIds.challengeFragment -> log {
                    "ChallengeFragment showing"
                }
                ResourceIds.guestRegistrationFragment -> log {
                    "GuestRegistrationFragment showing"
                }
                ResourceIds.resetPasswordEmailSentFragment -> log {
                    "ResetPasswordEmailSentFragment showing"
                }
                ResourceIds.resetPasswordExpiredFragment -> log {
                    "ResetPasswordExpiredFragment showing"
                }
                ResourceIds.resetPasswordSuccessFragment -> log {
                    "ResetPasswordSuccessFragment showing"
                }
            }
        }
    }

    companion object
}
