/*
 * Shows deposit information in a bottom sheet. onCreateView inflates a view binding, reads the
 * title, subtitle and body once from the injected text config provider, and passes them to a
 * DepositInfoView inside the binding's Compose view. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.renvalio.utilities.text.asString
import composables.DepositInfoView
import dagger.hilt.android.AndroidEntryPoint
import databinding.DepositInfoBottomSheetBinding
import depositinfo.DepositInfoTextConfigProvider
import android.R
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import theme.AppTheme

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class DepositInfoBottomSheetFragment : Hilt_DepositInfoBottomSheetFragment() {

    @Inject lateinit var depositInfoTextConfig: DepositInfoTextConfigProvider

    /**
     * Holds the inflated binding only while the view exists, so the fragment does not keep a
     * destroyed view.
     */
    private var binding: DepositInfoBottomSheetBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val _binding: DepositInfoBottomSheetBinding get() = binding!!
    private val subtitleState = MutableStateFlow("")

    /**
     * The sheet's title flow is subtitleState, which starts as an empty string.
     */
    override val titleState get() = subtitleState

    override val backgroundColorRes: Int? get() = R.color.transparent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DepositInfoBottomSheetBinding.inflate(inflater, container, false)
        with(_binding.composeView) {
            // Title and subtitle go through asString(resources), while body is used as returned.
            // All three are read before setContent, so the composition captures fixed strings.
            val title: String =
                depositInfoTextConfig.get().title().asString(resources)
            val subtitle: String =
                depositInfoTextConfig.get().subtitle().asString(resources)
            val body: String =
                depositInfoTextConfig.get().body()
            // Ties disposal of the composition to the view tree's lifecycle, the same span the
            // binding lives for.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    DepositInfoView(
                        title = title,
                        subtitle = subtitle,
                        body = body
                    )
                }
            }
        }
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that _binding fails fast if it is used after the view is gone.
        binding = null
    }

    companion object
}
