package com.renvalio.authorization.ui.fragments.mfa.help

import android.os.Bundle
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import config.MfaHelpFaqConfig
import databinding.MfaHelpBinding
import javax.inject.Inject

/** What the MFA help screen reports. */
sealed class MfaHelpTrackingEvent(val eventName: String) {
    object ScreenViewed : MfaHelpTrackingEvent("mfa_help_screen_view")
    object HelpCenterClicked : MfaHelpTrackingEvent("mfa_help_help_centre_click")
    object TryAgainClicked : MfaHelpTrackingEvent("mfa_help_try_again_click")
}

class MfaHelpTracker @Inject constructor(private val eventLogger: EventLogger) {
    fun track(event: MfaHelpTrackingEvent) {
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
    }
}

/** Reads the MFA help screen's extra from its arguments; the screen cannot run without it. */
class MfaHelpBundleValidator @Inject constructor() {
    @Suppress("DEPRECATION")
    fun validate(arguments: Bundle?): MfaHelpRequiredExtra =
        requireNotNull(arguments?.getParcelable("MFA_HELP_REQUIRED_EXTRA")) { "MFA_HELP_REQUIRED_EXTRA missing" }
}

/**
 * The help screen for a code that did not arrive: says where it was sent, opens the help-centre
 * article, or sends the person back to get a new code.
 */
internal class MfaHelpPresenter(
    binding: MfaHelpBinding,
    callback: Callback,
    emailAddress: String,
    faqConfig: MfaHelpFaqConfig,
) {
    interface Callback {
        fun openHelpCenter()
        fun navigateBack()
        fun trackEvent(mfaHelpTrackingEvent: MfaHelpTrackingEvent)
        fun navigateToNextScreen()
    }

    init {
        binding.toolbar.setNavigationOnClickListener { callback.navigateBack() }
        binding.message.text = binding.root.context.getString(auth.R.string.auth_mfa_help_message, emailAddress)
        binding.helpCenterButton.setOnClickListener {
            callback.trackEvent(MfaHelpTrackingEvent.HelpCenterClicked)
            callback.openHelpCenter()
        }
        binding.tryAgainButton.setOnClickListener {
            callback.trackEvent(MfaHelpTrackingEvent.TryAgainClicked)
            callback.navigateToNextScreen()
        }
    }
}
