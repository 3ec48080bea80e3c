/*
 * Shows a Compose screen with drone information and routes all user input through the
 * activity-scoped GroupOrderingErrorViewModel. System back presses and the screen's back and close
 * buttons are all sent to the view model as UI events. The fragment then observes the view model's
 * navigationEvent and reacts. It either opens a restaurant menu or pops the back stack to the
 * entry named "root_fragment".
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
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.navigation.destinations.menu.MenuDestination
import composables.DroneNeedToKnowScreen
import dagger.hilt.android.AndroidEntryPoint
import events.BackEvent
import events.CloseEvent
import events.NavigateToRestaurantEvent
import events.NavigationEvent
import events.PopToRootEvent
import javax.inject.Inject
import navigation.Navigator
import theme.AppTheme

@AndroidEntryPoint(Fragment::class)
class DroneNeedToKnowFragment : Hilt_DroneNeedToKnowFragment() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to the activity, so this fragment shares one instance with any other fragment of the
     * same activity that uses it.
     */
    private val viewModel by activityViewModels<GroupOrderingErrorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed on destroy. Being enabled from the start, it
        // replaces the default back handling with a BackEvent.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.dispatchUiEvent(BackEvent)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Built in code rather than inflated, so there is no binding to clear later.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    DroneNeedToKnowScreen(
                        onCloseButtonClicked = { viewModel.dispatchUiEvent(CloseEvent) },
                        onBackButtonClicked = { viewModel.dispatchUiEvent(BackEvent) }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. A null
        // event or a null result of consume() is skipped.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let(::handleNavigationEvent)
        }
    }

    private fun handleNavigationEvent(event: NavigationEvent) {
        // Any other NavigationEvent subtype falls through this when and is ignored.
        when (event) {
            is NavigateToRestaurantEvent -> navigateToRestaurant(event.restaurantSeoName)
            is PopToRootEvent -> popToRoot()
        }
    }

    private fun navigateToRestaurant(restaurantSeoName: String) {
        navigator.navigate(requireContext(), MenuDestination(restaurantSeoName))
    }

    private fun popToRoot() {
        // With POP_BACK_STACK_INCLUSIVE, the "root_fragment" entry is popped too, not only the
        // entries above it. If no entry has that name, nothing is popped.
        parentFragmentManager.popBackStack("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
