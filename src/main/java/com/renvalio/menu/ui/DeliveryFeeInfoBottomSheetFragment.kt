/*
 * Shows delivery fee details in a bottom sheet, built from a DisplayDeliveryFees passed in the
 * fragment arguments. newInstance stores the fees under "ARG_DELIVERY_INFO". onCreateView reads
 * them back, sets the title, and renders a fees-and-charges model in Compose. That model comes
 * from feesAndCharges, which also receives the injected formatter, feature flags and deposit
 * feature. The binding lives between onCreateView and onDestroyView.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.menu.R
import com.renvalio.menu.featureflags.MenuDisplayDepositFeature
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import components.FeesAndChargesContent
import components.FeesLocation
import components.feesAndCharges
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeliveryFeeInfoBottomSheetBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import money.MoneyFormatter
import scaffold.FeesSheetScaffold
import android.R as DesignSystemR

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class DeliveryFeeInfoBottomSheetFragment : Hilt_DeliveryFeeInfoBottomSheetFragment() {
    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var menuDisplayDepositFeature: MenuDisplayDepositFeature

    @Inject
    lateinit var featureFlagManager: FeatureFlags

    private var _binding: DeliveryFeeInfoBottomSheetBinding? = null

    private val binding: DeliveryFeeInfoBottomSheetBinding
        get() = _binding!!

    private var titleFlow = MutableStateFlow("")

    /**
     * Takes the transparent colour from the platform's android.R, which is imported under this
     * alias.
     */
    override val backgroundColorRes: Int? = DesignSystemR.color.transparent

    override val titleState: MutableStateFlow<String>
        get() = titleFlow

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DeliveryFeeInfoBottomSheetBinding.inflate(inflater, container, false)
        // Sets the sheet title before the content is composed. titleState is backed by titleFlow.
        titleState.update { resources.getString(R.string.delivery_fee) }
        // Null when the fragment has no arguments or newInstance was given null. A null value is
        // passed on to feesAndCharges unchanged, and the key must match the one used in
        // newInstance.
        val fees = arguments?.getParcelable<DisplayDeliveryFees>("ARG_DELIVERY_INFO")
        val composeRoot = binding.composeView
        // Disposes the composition together with the view tree's lifecycle, so it does not outlive
        // the binding cleared in onDestroyView.
        composeRoot.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeRoot.setContent {
            FeesSheetScaffold {
                // Shadows the fragment's resources with the Compose view's own resources for use
                // inside the composition.
                val resources = composeRoot.resources
                // Not wrapped in remember, so the model is rebuilt each time this scaffold content
                // recomposes.
                val feesAndCharges = feesAndCharges(
                    fees,
                    moneyFormatter,
                    featureFlagManager,
                    null,
                    null,
                    null,
                    resources,
                    menuDisplayDepositFeature
                )
                FeesAndChargesContent(feesAndCharges, location = FeesLocation.BASKET)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * A null argument is allowed. In that case onCreateView reads null back and builds the
         * content from null fees.
         */
        fun newInstance(displayDeliveryFees: DisplayDeliveryFees?): DeliveryFeeInfoBottomSheetFragment {
            return DeliveryFeeInfoBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_DELIVERY_INFO", displayDeliveryFees)
                }
            }
        }
    }
}
