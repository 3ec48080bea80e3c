/*
 * Shows a bottom sheet that explains a small order fee, drawn with Compose inside a view-binding
 * layout. newInstance stores the fee value as a string under "TAG_SMALL_ORDER_FEE_VALUE".
 * onCreateView sets Compose content only when that string is present. Otherwise the layout is
 * returned with its composeView left empty. The close action in the content dismisses the sheet.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import basketfees.SmallOrderFeeInfoContent
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import databinding.BasketSmallOrderFeeInfoSheetBinding
import android.R as DesignR
import kotlinx.coroutines.flow.MutableStateFlow
import scaffold.FeesSheetScaffold

class BasketSmallOrderFeeInfoSheetFragment : SmoothBottomSheetDialogFragment() {

    private var binding: BasketSmallOrderFeeInfoSheetBinding? = null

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
        binding = BasketSmallOrderFeeInfoSheetBinding.inflate(inflater, container, false)
        // If arguments are null or the key is missing, this block is skipped and no content is
        // set.
        arguments?.getString("TAG_SMALL_ORDER_FEE_VALUE")?.let {
            requireBinding().composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    FeesSheetScaffold {
                        // The fee string captured from the arguments is passed through as is, and
                        // onClickClose is the only dismissal wired up in this class.
                        SmallOrderFeeInfoContent(
                            it,
                            onClickClose = { dismiss() }
                        )
                    }
                }
            }
        }
        // The root is returned in both cases, whether or not content was set.
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun requireBinding() = binding!!

    companion object {

        fun newInstance(feeValue: String): BasketSmallOrderFeeInfoSheetFragment {
            return BasketSmallOrderFeeInfoSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("TAG_SMALL_ORDER_FEE_VALUE", feeValue)
                }
            }
        }
    }
}
