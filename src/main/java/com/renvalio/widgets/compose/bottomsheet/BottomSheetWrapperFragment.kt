/*
 * Shows a bottom-sheet modal inside a fragment through a ComposeView whose content and scrim color
 * come from a fragment-scoped view model. When the modal closes, or on restore with an
 * uninitialized view model, the fragment removes itself.
 */
package com.renvalio.widgets.compose.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bottomsheetmodal.BottomSheetModal
import bottomsheetmodal.BottomSheetViewModel
import composeview.configureView
import scaffold.DefaultScaffold

class BottomSheetWrapperFragment : Fragment() {

    /**
     * Scoped to this fragment, so it survives configuration changes but not process death, which
     * is why a restore can find it uninitialized.
     */
    val viewModel by viewModels<BottomSheetViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            configureView(false)
            // Restored without modal state: nothing to show, so drop this fragment.
            if (savedInstanceState != null && !viewModel.isInitialized) {
                removeSelf()
                // Returns the empty ComposeView, since onCreateView still needs a view while the
                // removal is pending.
                return this
            }
            setContent {
                DefaultScaffold {
                    BottomSheetModal(
                        modalContent = viewModel.content,
                        scrimColor = viewModel.scrimColor(),
                        onModalClose = { removeSelf() }
                    )
                }
            }
        }

    /**
     * commit() schedules the removal asynchronously rather than running it immediately.
     */
    private fun removeSelf() {
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commit()
    }
}
