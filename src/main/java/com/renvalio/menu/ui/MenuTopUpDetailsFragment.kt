/*
 * Shows a Compose sheet that displays a minimum order value passed in as an already formatted
 * string. newInstance stores that string in the arguments bundle, and the private extension
 * property reads it back while the composable is built. If the string is missing, the read throws
 * IllegalStateException with a message about the missing value. The sheet's close and dismiss
 * callbacks both become a back press on the host activity, so the activity's own back handling
 * removes the sheet.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import components.MenuTopUpDetailsSheet
import dagger.hilt.android.AndroidEntryPoint
import scaffold.FeesSheetScaffold
import javax.inject.Inject
import navigation.Navigator

@AndroidEntryPoint(Fragment::class)
class MenuTopUpDetailsFragment : Hilt_MenuTopUpDetailsFragment() {

    @Inject
    lateinit var viewModel: Navigator

    companion object {
        /**
         * Bundle key that newInstance writes and formattedMinimumOrderValue reads, so both must
         * use this one constant.
         */
        private const val menuTopUpDetailsFragmentMovArgument = "menutopupdetailsfragment.mov"

        private val MenuTopUpDetailsFragment.formattedMinimumOrderValue: String
            get() = checkNotNull(arguments?.getString(menuTopUpDetailsFragmentMovArgument)) {
                "MenuTopUpDetailsFragment cannot be started without formatted MOV value"
            }

        fun newInstance(formattedMinimumOrderValue: String): MenuTopUpDetailsFragment =
            MenuTopUpDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(menuTopUpDetailsFragmentMovArgument, formattedMinimumOrderValue)
                }
            }
    }

    private fun onDialogDismissed() {
        // If the fragment has no activity, the click does nothing.
        activity?.onBackPressed()
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the composition
            // follows the fragment's view rather than the ComposeView's window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The window size class is computed from the host activity's window, not from this
                // view's bounds.
                FeesSheetScaffold(
                    windowSize = calculateWindowSizeClass(requireActivity())
                ) {
                    MenuTopUpDetailsSheet(
                        formattedMinimumOrderValue = formattedMinimumOrderValue,
                        onCloseClick = ::onDialogDismissed,
                        onDismissRequest = ::onDialogDismissed
                    )
                }
            }
        }
}
