package com.telvinor.android.ageverification

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.ageverification.uimodel.ConsentRequiredUiModel
import com.telvinor.android.common.TextProvider

/**
 * The age-consent prompt of the menu and the order details: a headless fragment that asks for
 * consent when a product needs it. A given consent goes to the host's [AgeVerificationViewModel]
 * (shared through the activity), whose consentConfirmed the host observes.
 */
abstract class AgeVerificationFragment : Fragment() {

    abstract var factory: ViewModelProvider.Factory

    private val viewModel: AgeVerificationViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(AgeVerificationViewModel::class.java)
    }

    fun showConsentPopup(model: ConsentRequiredUiModel) {
        AlertDialog.Builder(requireContext())
            .setTitle(TextProvider.get("age_verification", "popup", "title"))
            .setMessage(TextProvider.get("age_verification", "popup", "message"))
            .setPositiveButton(TextProvider.get("age_verification", "popup", "confirm")) { _, _ ->
                viewModel.confirmConsent(model)
            }
            .setNegativeButton(TextProvider.get("age_verification", "popup", "cancel"), null)
            .show()
    }
}
