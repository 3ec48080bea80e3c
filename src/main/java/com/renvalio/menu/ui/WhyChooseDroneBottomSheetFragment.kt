/*
 * Shows a Compose sheet about drone delivery inside a bottom-sheet dialog whose inflated layout
 * hosts a ComposeView. The accept action sends WhyChooseDroneActionClicked to a
 * GroupOrderingErrorViewModel and then closes the dialog, while the dismiss action only closes it.
 * The view model is taken from the host activity's store, so the event reaches the same instance
 * that anything else gets from that activity's store. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.fragment.app.createViewModelLazy
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import components.WhyChooseDroneSheet
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWhyChooseDroneBottomSheetBinding
import scaffold.FeesSheetScaffold
import uievents.WhyChooseDroneActionClicked

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class WhyChooseDroneBottomSheetFragment : Hilt_WhyChooseDroneBottomSheetFragment() {

    private var _binding: FragmentWhyChooseDroneBottomSheetBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The store, factory and extras all come from the activity, so the instance is scoped to the
     * activity rather than this fragment. The lookup is lazy and first runs when the accept click
     * reads viewModel.
     */
    private val viewModel: GroupOrderingErrorViewModel by createViewModelLazy(
        viewModelClass = GroupOrderingErrorViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWhyChooseDroneBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not keep it after the view is
        // destroyed.
        _binding = null
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            setContent {
                // The window size class is computed from the host activity's window.
                FeesSheetScaffold(
                    windowSize = calculateWindowSizeClass(requireActivity())
                ) {
                    // On accept, the event is dispatched before dismiss(). If the view model has
                    // not been created yet, the lazy lookup calls requireActivity, which throws
                    // once the fragment is detached.
                    WhyChooseDroneSheet(
                        onDismissClick = { dismiss() },
                        onAcceptClick = {
                            viewModel.dispatchUiEvent(WhyChooseDroneActionClicked)
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    companion object
}
