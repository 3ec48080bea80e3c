/*
 * Shows a bottom sheet that explains a bag fee, drawn with Compose inside a view-binding layout.
 * newInstance stores the fee name in the arguments through putFeeName. The composable reads it
 * back with getFeeName as the title, falling back to an empty string, and pairs it with a fixed
 * explanation from string resources. Nothing in this class changes the title flow from its empty
 * start.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import databinding.BagFeeInfoBottomSheetBinding
import android.R as DesignR
import feeinfo.BagFeeInfoContent
import kotlinx.coroutines.flow.MutableStateFlow
import menu.R
import scaffold.FeesSheetScaffold

class BagFeeInfoBottomSheetFragment : SmoothBottomSheetDialogFragment() {

    private var binding: BagFeeInfoBottomSheetBinding? = null

    private var _messageFlow = MutableStateFlow("")
    /**
     * Replaces the base title state with this private flow, which starts empty and is never
     * updated here.
     */
    override val titleState: MutableStateFlow<String>
        get() = _messageFlow
    private val backgroundColor = DesignR.color.transparent

    override val backgroundColorRes: Int? get() = backgroundColor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BagFeeInfoBottomSheetBinding.inflate(inflater, container, false)
        requireBinding().composeView.apply {
            // Disposing the composition when the view tree lifecycle is destroyed keeps it from
            // outliving the view that onDestroyView releases.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FeesSheetScaffold {
                    // Missing arguments or a missing fee name give an empty title rather than a
                    // crash.
                    val title = arguments?.getFeeName().orEmpty()
                    val body = context.getString(R.string.menu_bag_fee_explanation)
                    BagFeeInfoContent(title, body)
                }
            }
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws if used outside the window between onCreateView and onDestroyView.
     */
    private fun requireBinding() = binding!!

    companion object {

        fun newInstance(name: String): BagFeeInfoBottomSheetFragment {
            return BagFeeInfoBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putFeeName(name)
                }
            }
        }
    }
}
