/*
 * Shows an order receipt in a bottom sheet whose content is driven by a ReceiptViewModel shared at
 * activity scope. When the view is created the fragment first subscribes to the view model's state
 * and new-order event, then asks it to load using the order number and referral screen from the
 * hosting RevampedOrderDetailsActivity. Each state is rendered by present, which switches between
 * the loading and success views and rebuilds the item and cost rows from scratch. Subclasses
 * supply the view model factory and placeNewOrder, which runs whenever the view model emits its
 * new-order event.
 */
package com.telvinor.android.receipt

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.orderdetails.databinding.FragmentReceiptBinding
import com.telvinor.android.orderdetails.databinding.ItemReceiptCostDetailBinding
import com.telvinor.android.orderdetails.databinding.ItemReceiptProductDetailBinding
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsActivity
import com.telvinor.android.orderdetails.uimodel.ReceiptItemUiModel
import com.telvinor.android.receipt.presentation.ReceiptUiModel

abstract class ReceiptFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until the dialog is first shown, so the expand call in present does nothing
     * before that.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Scoped to the activity, so the instance outlives this dialog and is shared with anything
     * else in the activity that uses the same factory; viewModelFactory must be set before the
     * first access in onViewCreated.
     */
    private val viewMode: ReceiptViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ReceiptViewModel::class.java)
    }

    private lateinit var binding: FragmentReceiptBinding

    abstract var viewModelFactory: ViewModelProvider.Factory

    abstract fun placeNewOrder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReceiptBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // The bottom sheet frame can only be found once the dialog is shown, so the behavior
            // is captured here rather than right after creation.
            dialog.setOnShowListener {
                (dialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                    bottomSheetBehavior = BottomSheetBehavior.from(it)
                    // Hideable with collapsing skipped and a zero peek height means the sheet
                    // opens fully expanded and dragging it down dismisses it instead of stopping
                    // at a peek.
                    bottomSheetBehavior?.isHideable = true
                    bottomSheetBehavior?.skipCollapsed = true
                    bottomSheetBehavior?.peekHeight = 0
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before init ensures the Loading value set there reaches present.
        observe()

        val activity = this.activity as? RevampedOrderDetailsActivity

        // With any other host activity, init is not called and no state is requested.
        activity?.let {
            val referralScreen = activity.referralScreen
            val orderNumber = activity.orderNumber

            viewMode.init(orderNumber, referralScreen)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fixes the dialog width from a dimension resource while keeping full height.
        if (activity?.resources != null) {
            val width =
                resources.getDimensionPixelSize(com.telvinor.android.orderdetails.R.dimen.bottomsheet_width)
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun observe() {
        with(viewMode) {
            // Tied to the view lifecycle so updates stop once the view is destroyed.
            uiState.observe(viewLifecycleOwner) { present(it) }
            placeNewOrder.observe(viewLifecycleOwner) { this@ReceiptFragment.placeNewOrder() }
        }
    }

    /**
     * Each branch ends with Unit so this expression-bodied function returns Unit.
     */
    private fun present(uiModel: ReceiptUiModel) = when (uiModel) {
        is ReceiptUiModel.Loading -> {
            binding.loadingView.visibility = View.VISIBLE
            binding.successView.visibility = View.GONE
            Unit
        }
        is ReceiptUiModel.Success -> {
            binding.toolbar.setNavigationOnClickListener { dismiss() }
            binding.toolbar.title = uiModel.toolbarTitle
            binding.restaurantNameTextView.text = uiModel.restaurantName
            binding.orderDateTextView.text = uiModel.date

            // Clearing first keeps a repeated Success from duplicating rows.
            binding.itemsListLayout.removeAllViews()
            for (item: ReceiptItemUiModel in uiModel.items) {
                addReceiptProductItem(binding.itemsListLayout, item)
            }

            binding.costDetailListLayout.removeAllViews()
            for (item: ReceiptUiModel.Success.ReceiptCostUiModel in uiModel.costItems) {
                addReceiptCostItem(binding.costDetailListLayout, item)
            }

            binding.totalLabelTextView.text = uiModel.totalLabel
            binding.totalAmountTextView.text = uiModel.totalAmount

            binding.paymentMethodLabelTextView.text = uiModel.paymentLabel
            binding.paymentMethodImageView.setImageResource(uiModel.paymentIcon)
            // A null newOrder hides the whole reorder group; otherwise the click runs the action
            // built by the view model, which fires the new-order event.
            if (uiModel.newOrder == null) {
                binding.newOrderGroup.visibility = View.GONE
            } else {
                binding.newOrderGroup.visibility = View.VISIBLE
                binding.newOrderLabelTextView.text = uiModel.newOrder.label
                binding.newOrderActionTextView.text = uiModel.newOrder.actionLabel
                binding.newOrderActionTextView.setOnClickListener {
                    uiModel.newOrder.action.invoke()
                }
            }

            binding.loadingView.visibility = View.GONE
            binding.successView.visibility = View.VISIBLE

            // Re-expands because the content height has just changed.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            Unit
        }
    }

    private fun addReceiptProductItem(parent: ViewGroup, item: ReceiptItemUiModel) {
        val binding =
            ItemReceiptProductDetailBinding.inflate(LayoutInflater.from(context), parent, false)

        binding.itemQuantityTextView.text = item.quantity.toString()
        binding.itemNameTextView.text = item.name
        binding.itemPriceTextView.text = item.price
        // Null or blank additions hide the sides line, and the same rule applies to the note
        // below.
        if (item.additions.isNullOrBlank()) {
            binding.itemSidesTextView.visibility = View.GONE
        } else {
            binding.itemSidesTextView.text = item.additions
        }
        if (item.note.isNullOrBlank()) {
            binding.itemNoteTextView.visibility = View.GONE
        } else {
            binding.itemNoteTextView.text = item.note
        }

        parent.addView(binding.root)
    }

    private fun addReceiptCostItem(parent: ViewGroup, item: ReceiptUiModel.Success.ReceiptCostUiModel) {
        val binding = ItemReceiptCostDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.labelTextView.text = item.label
        binding.amountTextView.text = item.amount
        parent.addView(binding.root)
    }
}
