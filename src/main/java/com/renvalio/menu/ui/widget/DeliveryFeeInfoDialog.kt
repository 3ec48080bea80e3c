/*
 * A dialog that explains delivery fees. In onViewCreated it reads a DisplayDeliveryFees parcel
 * from the "delivery_fees" argument, fills the band layout, shows or hides the higher-MOV note,
 * and sets the footer text. The money formatter is fetched from the activity's component the first
 * time the bands are bound. The primary button only dismisses the dialog.
 */
package com.renvalio.menu.ui.widget

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renvalio.menu.model.DisplayDeliveryFeeBand
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.ui.DeliveryFeesBandsLayout
import com.renvalio.widgets.JetDialog
import di.MoneyFormatterEntryPoint
import injection.BuildComponentProvider
import menu.R
import money.MoneyFormatter

class DeliveryFeeInfoDialog : JetDialog() {

    /**
     * The formatter is lazy, so requireActivity runs only on first use, which happens during
     * onViewCreated while the dialog is attached.
     */
    private val moneyFormatter: MoneyFormatter by lazy { createMoneyFormatter(this) }
    private lateinit var deliveryFeesBandsLayout: DeliveryFeesBandsLayout
    private lateinit var deliveryFeesDialogFooterText: TextView
    private lateinit var higherMovInfoText: TextView

    companion object {

        fun newInstance(args: Bundle) = DeliveryFeeInfoDialog().apply {
            arguments = args
        }
    }

    /**
     * Call this only after onViewCreated has assigned the lateinit layout.
     */
    private fun bindDeliveryFeeBands(deliveryFeeBands: List<DisplayDeliveryFeeBand>) {
        deliveryFeesBandsLayout.bindBands(deliveryFeeBands, moneyFormatter)
    }

    private fun createMoneyFormatter(dialog: DeliveryFeeInfoDialog): MoneyFormatter =
        BuildComponentProvider.get(
            owner = dialog.requireActivity(),
            clazz = MoneyFormatterEntryPoint::class.java
        ).moneyFormatter()

    private fun bindFooterText(isDeliveryBenefit: Boolean) {
        val footerText = getString(R.string.delivery_fees_info_dialog_footer_text)
        val deliveryBenefit = getString(R.string.delivery_fees_info_dialog_footer_benefit)
        // With a benefit, the two strings are joined with a single space; otherwise only the base
        // footer is shown.
        deliveryFeesDialogFooterText.text = if (isDeliveryBenefit) "$footerText $deliveryBenefit" else footerText
    }

    private fun setHigherMovInfoVisible(isVisible: Boolean) {
        higherMovInfoText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views must exist in the dialog's layout. Every bind helper depends on them, so the
        // helpers can run only after these assignments.
        deliveryFeesBandsLayout = view.findViewById(R.id.deliveryFeesBandsLayout)
        deliveryFeesDialogFooterText = view.findViewById(R.id.deliveryFeesDialogFooterText)
        higherMovInfoText = view.findViewById(R.id.higherMovInfoText)

        // On API 33 and above the typed getParcelable is used; older versions fall back to the
        // untyped call.
        val deliveryFees: DisplayDeliveryFees? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable("delivery_fees", DisplayDeliveryFees::class.java)
            else arguments?.getParcelable("delivery_fees")

        // If the argument is missing, the higher-MOV text is hidden, no bands are bound, and the
        // footer is the plain text.
        setHigherMovInfoVisible(isVisible = deliveryFees?.showHigherMovInfo ?: false)
        deliveryFees?.let { fees ->
            bindDeliveryFeeBands(fees.deliveryFeeBands)
        }

        bindFooterText(isDeliveryBenefit = deliveryFees?.isDeliveryBenefit ?: false)
    }

    override fun onPrimaryClick() {
        dismiss()
    }
}
