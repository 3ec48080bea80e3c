/*
 * Shows a bottom sheet that opens fully expanded over a transparent container, and whose Compose
 * screen lets the user choose substitutions for basket products taken from the activity-scoped
 * view model. newInstance puts the substitution preference into the arguments, and onCreateView
 * reads it back. When the screen reports BasketChanges, they are wrapped in a UI event for the
 * shared view model and the sheet dismisses itself. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.renvalio.menu.ui.basketsubstitutions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import basket.BasketChanges
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renvalio.menu.model.SubstitutionPreference
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBasketSubstitutionsBinding
import substitutions.BasketSubstitutionsScreen
import theme.JetTheme as JetComposeTheme
import uievent.BasketChangesUiEvent

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BasketSubstitutionsBottomSheetFragment : Hilt_BasketSubstitutionsBottomSheetFragment() {
    /**
     * Because the view model is scoped to the host activity, events dispatched here reach the
     * activity's instance.
     */
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    private var _binding: FragmentBasketSubstitutionsBinding? = null
    /**
     * This getter throws if it is used outside the view's lifetime, that is, before onCreateView
     * or after onDestroyView.
     */
    private val binding: FragmentBasketSubstitutionsBinding
        get() = _binding!!

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens directly in the expanded state instead of at its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior = dialog.behavior

        // The container view is looked up once the dialog is shown, after the fragment's view has
        // been placed in it.
        dialog.setOnShowListener { dialogInterface ->
            makeSheetTransparent(dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBasketSubstitutionsBinding.inflate(inflater, container, false)

        // The cast throws if the argument is absent, so the fragment must be created through
        // newInstance.
        val substitutionPreference = arguments?.getSerializable(EXTRA_CATEGORIES_LIST) as SubstitutionPreference

        binding.composeView.apply {
            // This ties disposal of the composition to the fragment's view lifecycle, in step with
            // onDestroyView.
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                JetComposeTheme {
                    // When no basket data has been loaded yet, the screen gets an empty product
                    // list.
                    val model = viewModel.displayBasketData.value?.products ?: emptyList()
                    BasketSubstitutionsScreen(
                        basketModel = model,
                        unavailableProductPreference = substitutionPreference,
                        onBasketChanges = ::handleBasketChanges,
                    )
                }
            }
        }
        return binding.root
    }

    private fun handleBasketChanges(basketChanges: BasketChanges) {
        // Any single change callback both forwards the change to the shared model and closes the
        // sheet.
        viewModel.dispatchUiEvent(BasketChangesUiEvent(basketChanges))
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment instance itself lives on.
        _binding = null
    }

    private fun makeSheetTransparent(dialogInterface: DialogInterface) {
        val bottomSheet: FrameLayout? = (dialogInterface as BottomSheetDialog)
            .findViewById(com.google.android.material.R.id.design_bottom_sheet)
        // findViewById may return null, in which case the default background is left unchanged.
        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), android.R.color.transparent),
        )
    }

    companion object {
        private const val EXTRA_CATEGORIES_LIST = "EXTRA_CATEGORIES_LIST"

        /**
         * The preference is stored in the arguments so that it survives when the system recreates
         * the fragment, which constructor parameters would not.
         */
        fun newInstance(substitutionPreference: SubstitutionPreference): BasketSubstitutionsBottomSheetFragment =
            BasketSubstitutionsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_CATEGORIES_LIST, substitutionPreference)
                }
            }
    }
}
