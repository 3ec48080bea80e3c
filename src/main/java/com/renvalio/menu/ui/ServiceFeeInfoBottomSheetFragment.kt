/*
 * Shows a bottom sheet with a service fee's name and a description chosen per country, using view
 * binding over an inflated layout. The name travels in the arguments bundle: newInstance stores it
 * with putFormattedServiceFee and onViewCreated reads it with getFormattedServiceFee. The
 * description comes from the injected ServiceFeeCountryConfig and is resolved against the
 * fragment's resources.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvalio.utilities.text.resolve
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentServiceFeeInfoBottomSheetBinding
import android.R
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import servicefee.ServiceFeeCountryConfig

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class ServiceFeeInfoBottomSheetFragment : Hilt_ServiceFeeInfoBottomSheetFragment() {

    private var _binding: FragmentServiceFeeInfoBottomSheetBinding? = null
    private val transparentColor = R.color.transparent
    private var feeFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * before and after it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var serviceFeeCountryConfig: ServiceFeeCountryConfig

    /**
     * The dialog background uses the platform transparent color resource.
     */
    override val backgroundColorRes: Int? get() = transparentColor

    override val titleState: MutableStateFlow<String> get() = feeFlow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentServiceFeeInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the destroyed view hierarchy from being held while the
        // fragment instance itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the name keeps the layout's own text, and the description below is
        // set either way.
        arguments?.let {
            binding.serviceFeeName.text = it.getFormattedServiceFee()
        }
        binding.serviceFeeDescription.text = serviceFeeCountryConfig.get().resolve(resources)
    }

    companion object {
        fun newInstance(
            name: String
        ): ServiceFeeInfoBottomSheetFragment = ServiceFeeInfoBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putFormattedServiceFee(name)
            }
        }
    }
}
