/*
 * Shows the drone safety checks sheet as a Compose screen and routes its back, close and
 * navigation traffic through an activity-scoped view model. Button taps and the system back key
 * only dispatch UI events. Navigation happens when the fragment observes the view model's
 * navigation events and handles the two it knows: opening a safety check page or popping the back
 * stack through the root entry. Any other event type is ignored.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.analytics.droneSafetyCheckTapped
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import dagger.hilt.android.AndroidEntryPoint
import scaffold.FeesSheetScaffold
import dronesafety.DroneSafetyChecksActions
import events.BackEvent as BackPressed
import events.CloseEvent as CloseRequested
import events.NavigationEvent
import events.OpenSafetyCheck
import events.PopToRootEvent as PopRoot
import events.SafetyChecksDone
import javax.inject.Inject
import navigation.Navigator
import safetycheck.SafetyCheckPage

@AndroidEntryPoint(Fragment::class)
class DroneSafetyChecksFragment : Hilt_DroneSafetyChecksFragment() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventLogger: EventLogger
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so the composition is
        // released when the view is destroyed rather than when the ComposeView is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            FeesSheetScaffold {
                DroneSafetyChecksActions(
                    onBackPressedClicked = { viewModel.dispatchUiEvent(BackPressed) },
                    onCloseClicked = { viewModel.dispatchUiEvent(CloseRequested) }
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Only
        // non-null content from contentIfNotHandled is handled, so a null event or null content
        // does nothing.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigationEvent ->
            navigationEvent?.let {
                navigationEvent.contentIfNotHandled?.let { handleNavigationEvent(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dispatcher = activity?.onBackPressedDispatcher
        // The callback is bound to this fragment's lifecycle and enabled from the start. While the
        // fragment is started, the system back key sends BackPressed to the view model instead of
        // popping the stack. If activity is null, no callback is added.
        dispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.dispatchUiEvent(BackPressed)
                }
            }
        )
    }

    // Pops everything up to and including the root fragment entry
    private fun popRootFragment() {
        parentFragmentManager.popBackStack(
            "root_fragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    private fun handleSafetyCheckAction(navigationEvent: OpenSafetyCheck) {
        eventLogger.logEvent(droneSafetyCheckTapped())
        // SafetyChecksDone is dispatched before the page is opened, so the view model hears of it
        // ahead of the navigation.
        viewModel.dispatchUiEvent(SafetyChecksDone)
        navigator.openSafetyCheck(requireActivity(), SafetyCheckPage(navigationEvent.url))
    }

    private fun handleNavigationEvent(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is OpenSafetyCheck -> handleSafetyCheckAction(navigationEvent)
            is PopRoot -> popRootFragment()
        }
    }
}
