/*
 * Shows an age check sheet in Compose for a group order and reports what the user picks. A caller
 * builds the fragment through newInstance, which stores the participant role and initiator name as
 * arguments. Lazy properties read them back and pass them to the injected factory that builds the
 * widget config. onCreateView renders that config inside a scaffold and wires three callbacks.
 * Continue logs an event, dispatches ContinueClicked to the activity-scoped view model and pops
 * the back stack; close logs an event and triggers back handling; the terms link opens the terms
 * screen.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ageverification.MenuAgeVerificationContent
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.analytics.ageVerificationContinue
import com.renvalio.menu.analytics.ageVerificationDismiss
import com.renvalio.menu.analytics.ageVerificationView
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import dagger.hilt.android.AndroidEntryPoint
import events.ContinueClicked
import javax.inject.Inject
import legal.TermsOfServiceRequest
import navigation.Navigator
import scaffold.FeesSheetScaffold
import widgets.MenuAgeVerificationWidgetConfig
import window.rememberWindowInfo

@AndroidEntryPoint(Fragment::class)
class MenuAgeVerificationFragment : Hilt_MenuAgeVerificationFragment() {
    companion object {
        /**
         * Both values default to empty strings, so a caller outside a group order can omit them.
         * The bundle keys here must match the ones read by the lazy properties below.
         */
        fun newInstance(
            groupOrderParticipantRole: String = "",
            groupOrderInitiatorName: String = ""
        ) = MenuAgeVerificationFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_GROUP_ORDER_PARTICIPANT_ROLE", groupOrderParticipantRole)
                putString("EXTRA_GROUP_ORDER_INITIATOR_NAME", groupOrderInitiatorName)
            }
        }
    }

    /**
     * Lazy, so the bundle is read only on first use, after the fragment has been created with its
     * arguments. requireArguments throws if no bundle was set, and orEmpty turns a missing key
     * into an empty string.
     */
    private val groupOrderParticipantRole: String by lazy {
        requireArguments().getString("EXTRA_GROUP_ORDER_PARTICIPANT_ROLE").orEmpty()
    }
    private val groupOrderInitiatorName: String by lazy {
        requireArguments().getString("EXTRA_GROUP_ORDER_INITIATOR_NAME").orEmpty()
    }

    @Inject
    lateinit var menuAgeVerificationWidgetConfigFactory: MenuAgeVerificationWidgetConfig.Factory
    /**
     * Lazy because the injected factory is only assigned once Hilt injects the fragment. It is
     * first read inside composition, so the factory runs once per fragment instance.
     */
    private val widgetConfig by lazy {
        menuAgeVerificationWidgetConfigFactory.create(
            groupOrderParticipantRole,
            groupOrderInitiatorName
        )
    }
    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to the host activity, so ContinueClicked reaches any screen that shares this view
     * model, not just this fragment.
     */
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also {
        // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
        // fragment's view rather than when the view is detached from the window.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent {
            FeesSheetScaffold(windowInfo = requireActivity().rememberWindowInfo()) {
                with(widgetConfig.get()) {
                    MenuAgeVerificationContent(
                        title = title,
                        message = message,
                        items = items,
                        primaryLabel = primaryLabel,
                        secondaryLabel = secondaryLabel,
                        isEnabled = isEnabled,
                        footer = footer,
                        onClose = this@MenuAgeVerificationFragment::onDialogDismissed,
                        onContinue = this@MenuAgeVerificationFragment::onContinuePressed,
                        onNavigateToTos = this@MenuAgeVerificationFragment::onTermsOfServiceLinkClick,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventLogger.logEvent(ageVerificationView())
    }

    private fun onContinuePressed() {
        eventLogger.logEvent(ageVerificationContinue())
        // The choice goes to the shared view model before this fragment removes itself from the
        // parent manager's back stack.
        viewModel.dispatchUiEvent(ContinueClicked)
        parentFragmentManager.popBackStack()
    }

    private fun onDialogDismissed() {
        eventLogger.logEvent(ageVerificationDismiss())
        // Hands dismissal to the activity's back handling rather than popping directly. The ?.
        // skips the call if the fragment is no longer attached.
        activity?.onBackPressed()
    }

    private fun onTermsOfServiceLinkClick() {
        navigator.navigate(requireActivity(), TermsOfServiceRequest())
    }
}
