/*
 * Drives the tip card from TipDriverViewModel. onViewCreated first hands the parcelled arguments
 * to the view model, then binds each LiveData to its view and each button to a view-model call.
 * The host must set viewModelFactory before the view model is first read. It must also forward
 * dialog choices and the browser's return intent through the public methods. Initial data loads
 * only on a fresh start; after recreation the retained view model keeps its state.
 */
package com.telvinor.android.tipping

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.widget.CardState

/**
 * Tip the courier, in the order details: the tip percentages offered, the amount, the payment
 * method (and iDEAL bank) and the button that pays through [TipDriverViewModel]; the payment page
 * opens in the browser, whose result comes back to the host's onNewIntent.
 */
abstract class TipDriverFragment : Fragment() {

    /**
     * Supplied by the subclass or host and read once, when viewModel is first accessed.
     */
    abstract var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is needed only at first access; the view model is scoped to this
     * fragment.
     */
    protected val viewModel: TipDriverViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TipDriverViewModel::class.java)
    }

    /**
     * Set through setOnInfoIconClickListener; until then, a tap on the title does nothing.
     */
    private var onInfoIconClicked: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tip_driver, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadInitialData below. requireArguments or the !! throws when the
        // fragment was created without ARG_ARGUMENTS.
        viewModel.arguments = requireArguments().getParcelable(ARG_ARGUMENTS)!!
        val options = view.findViewById<LinearLayout>(R.id.tipDriverOptions)
        val amount = view.findViewById<TextView>(R.id.tipDriverAmount)
        val method = view.findViewById<Button>(R.id.tipDriverPaymentMethod)
        val confirm = view.findViewById<Button>(R.id.tipDriverConfirm)
        val state = view.findViewById<TextView>(R.id.tipDriverState)
        view.findViewById<TextView>(R.id.tipDriverTitle).apply {
            text = TextProvider.get("order_details", "tipping", "title")
            setOnClickListener { onInfoIconClicked?.invoke() }
        }
        viewModel.tipOptions.observe(viewLifecycleOwner) { percentages ->
            options.removeAllViews()
            percentages.forEach { percentage ->
                options.addView(Button(requireContext()).apply {
                    text = "$percentage%"
                    setOnClickListener { viewModel.updateTipPercentage(percentage) }
                })
            }
        }
        viewModel.formattedTipAmount.observe(viewLifecycleOwner) { amount.text = it }
        viewModel.selectedPaymentMethod.observe(viewLifecycleOwner) { method.text = it.text }
        method.setOnClickListener { pickPaymentMethod() }
        confirm.text = TextProvider.get("order_details", "tipping", "button_tip")
        confirm.setOnClickListener {
            viewModel.trackTippingButtonClick(false)
            viewModel.confirmTip()
        }
        // Confirm stays disabled while a payment URL is being fetched, so a second tap cannot
        // start a second request.
        viewModel.loadingPaymentUrl.observe(viewLifecycleOwner) { confirm.isEnabled = !it }
        viewModel.startBrowser.observe(viewLifecycleOwner) { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        viewModel.paymentState.observe(viewLifecycleOwner) { cardState ->
            state.text = TextProvider.get("order_details", "tipping", "state_${cardState.name.lowercase()}")
            // Once the tip is paid or pending, the button is hidden; every other state shows it
            // again so the tip can be retried.
            confirm.visibility = if (cardState == CardState.SUCCESS || cardState == CardState.PENDING) View.GONE else View.VISIBLE
        }
        // The stand-in Google Pay client is never ready, so only the other methods are offered.
        viewModel.setGooglePayEnabled(false)
        // savedInstanceState is null only on a first creation, so a recreated view does not load
        // again.
        if (savedInstanceState == null) viewModel.loadInitialData()
    }

    private fun pickPaymentMethod() {
        // The picker does not open until the payment methods have loaded.
        val methods = viewModel.paymentMethods.value ?: return
        // The current choice preselects the list; indexOf gives -1 when nothing is selected or the
        // selection is not in the list.
        TakeawayListPickerDialog.newInstance(
            DIALOG_PAYMENT_METHOD,
            TextProvider.get("order_details", "tipping", "payment_method"),
            methods.map { it.text },
            TextProvider.get("takeaway", "dialog", "cancel_dialog"),
            TextProvider.get("takeaway", "dialog", "confirm_dialog"),
            methods.indexOf(viewModel.selectedPaymentMethod.value)
        ).show(parentFragmentManager, "tip_payment_method")
    }

    /** The list pickers report to the host activity, which forwards the choice here. */
    fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        // Other dialog types match no branch and are ignored.
        when (dialogType) {
            DIALOG_PAYMENT_METHOD -> viewModel.setSelectedPaymentMethodIndex(optionIndex)
            DIALOG_PAYMENT_BANK -> viewModel.setSelectedPaymentBankIndex(optionIndex)
        }
    }

    /** The browser's return to the tipping link (the host's new intent): the payment's result, then its status asked. */
    fun onNewIntent(intent: Intent?) {
        // The result is handed over first and the status request follows; a null intent or URI is
        // passed on as null.
        viewModel.onBrowserResult(intent?.data)
        viewModel.getTippingPaymentStatus()
    }

    fun setOnInfoIconClickListener(listener: () -> Unit) {
        onInfoIconClicked = listener
    }

    fun trackHasTipInfoClicked(orderNumber: String) = viewModel.trackHasTipInfoClicked(orderNumber)

    /** The order was tipped already: the card shows the tip as paid. */
    fun setUserHasTipped(tippingAvailability: GetTippingAvailability.TippingAvailability) {
        viewModel.setPaymentState(CardState.SUCCESS)
    }

    companion object {
        const val ARG_ARGUMENTS = "tip_driver_arguments"
        /**
         * The host passes these back as dialogType, so onDialogListItemClicked knows which list
         * the choice came from.
         */
        const val DIALOG_PAYMENT_METHOD = 60
        const val DIALOG_PAYMENT_BANK = 61
    }
}
