/*
 * Shows delivery fees and service-fee availability in a bottom sheet rendered with Compose.
 * newInstance packs the fee band and three flags into the arguments bundle, and onViewCreated
 * reads them back under the same companion keys. It then hands them, together with the
 * Hilt-injected formatter, flag and config objects, to FeesAndChargesContent. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.menu.featureflags.MenuDisplayDepositFeature
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.DisplayDeliveryInfo
import dagger.hilt.android.AndroidEntryPoint
import databinding.FeesAndChargesBottomSheetBinding
import components.FeesAndChargesContent
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import com.renvalio.menu.R
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import money.MoneyFormatter
import servicefee.ServiceFeeCountryConfig
import scaffold.FeesSheetScaffold

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class FeesAndChargesBottomSheetFragment : Hilt_FeesAndChargesBottomSheetFragment() {
    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var menuDisplayDepositFeature: MenuDisplayDepositFeature

    @Inject
    lateinit var featureFlagManager: FeatureFlags

    @Inject
    lateinit var serviceFeeCountryConfig: ServiceFeeCountryConfig

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy
     * reachable while the fragment object itself survives.
     */
    private var binding: FeesAndChargesBottomSheetBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so only use
     * it inside the view lifecycle.
     */
    private val requireBinding: FeesAndChargesBottomSheetBinding
        get() = binding!!

    override val backgroundColorRes: Int? = android.R.color.transparent

    private fun setMenuFeesTitle() {
        titleState.update { getString(R.string.menu_fees) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because onCreateView must return the root unattached and the
        // fragment framework adds it to the container.
        binding = FeesAndChargesBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setMenuFeesTitle()

        // Null when newInstance received a null DisplayDeliveryInfo or one whose deliveryFees was
        // null.
        val displayDeliveryFees: DisplayDeliveryFees? =
            arguments?.getParcelable(EXTRA_DELIVERY_FEE_BAND)
        // Each flag is a nullable Boolean that is null only when there is no arguments bundle at
        // all; a bundle missing the key yields false.
        val isDeliveryMode = arguments?.getBoolean(EXTRA_DELIVERY_MODE_BOOLEAN)
        val hasCollectionServiceFee = arguments?.getBoolean(EXTRA_COLLECTION_SERVICE_FEE_BOOLEAN)
        val hasDeliveryServiceFee = arguments?.getBoolean(EXTRA_DELIVERY_SERVICE_FEE_BOOLEAN)

        // The injected lateinit fields are already set by this point, since Hilt injects them
        // before the view is created.
        requireBinding.composeView.setContent {
            FeesSheetScaffold {
                FeesAndChargesContent(
                    displayDeliveryFees,
                    moneyFormatter,
                    isDeliveryMode,
                    hasCollectionServiceFee,
                    hasDeliveryServiceFee,
                    featureFlagManager,
                    menuDisplayDepositFeature,
                    serviceFeeCountryConfig,
                )
            }
        }
    }

    /**
     * The same keys write the bundle in newInstance and read it in onViewCreated, so renaming one
     * side breaks the other.
     */
    companion object {
        const val EXTRA_DELIVERY_FEE_BAND = "EXTRA_DELIVERY_FEE_BAND"
        const val EXTRA_COLLECTION_SERVICE_FEE_BOOLEAN = "EXTRA_COLLECTION_SERVICE_FEE_BOOLEAN"
        const val EXTRA_DELIVERY_SERVICE_FEE_BOOLEAN = "EXTRA_DELIVERY_SERVICE_FEE_BOOLEAN"
        const val EXTRA_DELIVERY_MODE_BOOLEAN = "EXTRA_DELIVERY_MODE_BOOLEAN"

        fun newInstance(
            displayDeliveryInfo: DisplayDeliveryInfo?,
            isDeliveryMode: Boolean,
            hasCollectionServiceFee: Boolean,
            hasDeliveryServiceFee: Boolean,
        ): FeesAndChargesBottomSheetFragment {
            val fragment = FeesAndChargesBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                // Only the deliveryFees part of DisplayDeliveryInfo is kept; the rest of that
                // object never reaches the sheet.
                putParcelable(EXTRA_DELIVERY_FEE_BAND, displayDeliveryInfo?.deliveryFees)
                putBoolean(EXTRA_COLLECTION_SERVICE_FEE_BOOLEAN, hasCollectionServiceFee)
                putBoolean(EXTRA_DELIVERY_SERVICE_FEE_BOOLEAN, hasDeliveryServiceFee)
                putBoolean(EXTRA_DELIVERY_MODE_BOOLEAN, isDeliveryMode)
            }
            return fragment
        }
    }
}
