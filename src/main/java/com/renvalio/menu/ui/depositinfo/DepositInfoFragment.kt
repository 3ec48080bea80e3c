/*
 * Shows deposit information as a full-screen dialog whose body is DepositInfoContent, rendered
 * from a Compose view. onCreateView hands the view model and a dismiss callback to that content.
 * onViewCreated then observes the view model's navigation events and opens each OpenUrl target in
 * the default browser.
 */
package com.renvalio.menu.ui.depositinfo

import navigation.Navigator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import bb0.DepositInfoContent
import cb0.NavigationEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import k70.R
import appconfig.CountryCode
import xo0.LaunchInDefaultBrowser
import scaffold.FeesSheetScaffold

@AndroidEntryPoint
internal class DepositInfoFragment : Hilt_DepositInfoFragment() {

    @Inject
    lateinit var tracker: Navigator

    @Inject
    lateinit var launchInDefaultBrowser: LaunchInDefaultBrowser

    @Inject
    lateinit var settings: CountryCode

    /**
     * Scoped to this fragment; the same instance drives the Compose content and the navigation
     * observer.
     */
    private val viewModel: AddressError by viewModels()

    override fun getTheme() = R.style.FullDialogTheme

    private fun observeNavigationEvents() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // not duplicated when it is recreated.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            // Events for which getContentIfNotHandled yields null are skipped.
            it.getContentIfNotHandled()?.let { event ->
                when (event) {
                    is NavigationEvent.OpenUrl -> {
                        launchInDefaultBrowser.launch(requireContext(), event.url)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            FeesSheetScaffold {
                DepositInfoContent(
                    viewModel = viewModel,
                    dismiss = remember(this@DepositInfoFragment) { { this@DepositInfoFragment.dismiss() } },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, when viewLifecycleOwner is available.
        observeNavigationEvents()
    }

    companion object {
        fun newInstance() = DepositInfoFragment()
    }
}
