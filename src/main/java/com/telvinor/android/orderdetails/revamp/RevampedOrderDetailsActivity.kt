/*
 * Subclasses supply the view model factory, the fragments, the order number screen, and the
 * reorder and tipping hooks; this class wires them to the screen. onCreate shows the order number
 * from the intent and subscribes to each event of RevampedOrderDetailsViewModel and of the tipping
 * view model. It then passes the intent's extras to the view model and starts loading only on a
 * fresh start. Each UI state rebuilds the block list from scratch. The tipping and customer
 * support blocks get containers that fragments fill, and new intents go to the tipping fragment.
 */
package com.telvinor.android.orderdetails.revamp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.externals.AppRater
import com.telvinor.android.orderdetails.uimodel.RevampedReorderUiModel
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel
import com.telvinor.android.ordernumber.OrderNumberActivity
import com.telvinor.android.receipt.ReceiptFragment
import com.telvinor.android.repositories.reorder.model.ReorderData
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.tipping.TipDriverFragment
import com.telvinor.android.tipping.revamp.RevampedTipDriverViewModel

/**
 * An order's details after it was placed (or opened from a notification or the order history):
 * the header, the order's blocks (number, address, short receipt with its lines and total) and
 * the receipt, loaded by [RevampedOrderDetailsViewModel] for the
 * order number in the intent.
 */
abstract class RevampedOrderDetailsActivity : AppCompatActivity() {

    /**
     * Read on first use of either view model, so a subclass must set it before onCreate makes its
     * first observe call.
     */
    abstract var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built lazily from this activity's ViewModelProvider, so the same instance comes back after a
     * configuration change.
     */
    val viewModel: RevampedOrderDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RevampedOrderDetailsViewModel::class.java)
    }

    /**
     * Without the extra the order number is empty, and that empty value goes on to the view model,
     * the tipping load and the support fragment.
     */
    val orderNumber: String get() = intent.getStringExtra(EXTRA_ORDER_NUMBER) ?: ""

    /**
     * The intent must carry EXTRA_REFERRAL; a missing extra gives null, and the cast to a non-null
     * type throws.
     */
    val referralScreen: OrderDetailsReferralScreen
        get() = intent.getSerializableExtra(EXTRA_REFERRAL) as OrderDetailsReferralScreen

    abstract fun newReceiptFragment(): ReceiptFragment

    abstract val orderNumberActivityType: Class<out OrderNumberActivity>

    abstract fun createTipDriverFragment(arguments: TipDriverArguments): TipDriverFragment

    abstract fun getCustomerSupportFragment(orderNumber: String): Fragment

    /** Reorder: the restaurant list opens the restaurant with the order's products in the basket. */
    abstract fun reorder(reorderData: ReorderData)

    /** The page a tip's payment returns to: this screen's tipping link. */
    abstract fun getTippingPaymentReturnUrl(): String

    /**
     * Same factory and owner as viewModel, so both are kept in this activity's view model store.
     */
    private val tipViewModel: RevampedTipDriverViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RevampedTipDriverViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_revamped_order_details)
        // Shown straight from the intent, before any state arrives.
        findViewById<TextView>(R.id.orderDetailsOrderNumber).text = orderNumber
        findViewById<Button>(R.id.orderDetailsReceiptButton).apply {
            text = TextProvider.get("order_details", "details", "receipt")
            setOnClickListener { showReceipt() }
        }
        // Each state clears the block list and adds its blocks again, so only the latest model is
        // on screen.
        viewModel.uiState.observe(this) { model ->
            title = model.header.title
            findViewById<TextView>(R.id.orderDetailsTitle).text = model.header.title
            val items = findViewById<LinearLayout>(R.id.orderDetailsItems)
            items.removeAllViews()
            model.items.forEach { showItem(items, it) }
        }
        viewModel.openReceipt.observe(this) { showReceipt() }
        viewModel.openOrderNumber.observe(this) { number ->
            startActivity(Intent(this, orderNumberActivityType).putExtra(OrderNumberActivity.EXTRA_ORDER_NUMBER, number))
        }
        viewModel.openMap.observe(this) { uri -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) }
        viewModel.checkAskForReview.observe(this) { AppRater.checkAskForReview(this) }
        viewModel.close.observe(this) { finish() }
        // Only a successful reorder reaches the subclass's reorder; other results do nothing here.
        viewModel.reorder.observe(this) { model ->
            if (model is RevampedReorderUiModel.Success) reorder(model.reorderData)
        }
        // Adds the tipping fragment only when its container exists and no fragment with the
        // tipping tag is attached. The container comes from a TippingContainer block.
        tipViewModel.tipDriverArguments.observe(this) { arguments ->
            if (supportFragmentManager.findFragmentByTag(TAG_TIPPING) == null && findViewById<View?>(R.id.orderDetailsTipping) != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.orderDetailsTipping, createTipDriverFragment(arguments), TAG_TIPPING).commit()
            }
        }
        // Runs on every creation, so the view model also gets the intent's values after a
        // recreation.
        viewModel.setArguments(
            orderNumber,
            referralScreen,
            intent.getBooleanExtra(EXTRA_IS_REORDER, false),
            intent.getBooleanExtra(EXTRA_HAS_COORDINATES, false)
        )
        // Loading and screen tracking happen only on a fresh start. After recreation, the retained
        // view model keeps its state, and LiveData replays the last values to the new observers.
        if (savedInstanceState == null) {
            viewModel.init()
            viewModel.trackScreenName()
        }
    }

    /** One block of the details: its texts, and a button for its action where it has one. */
    private fun showItem(items: LinearLayout, item: ListItemUiModel) {
        // Null or blank values add no view, so absent details leave no gap.
        fun text(value: CharSequence?) {
            if (!value.isNullOrBlank()) items.addView(TextView(this).apply { text = value })
        }
        fun button(label: String, action: () -> Unit) {
            items.addView(Button(this).apply { text = label; setOnClickListener { action() } })
        }
        when (item) {
            is ListItemUiModel.EmptyScreen -> {
                text(item.title); text(item.description); button(item.buttonText, item.buttonAction)
            }
            is ListItemUiModel.OrderNumber -> {
                text(item.restaurantName); button(item.orderNumber, item.buttonAction)
            }
            is ListItemUiModel.DeliveryInfo -> {
                // Each extra address line gets its own view.
                text(item.title); text(item.formattedAddress); item.addressExtraDetails.forEach { text(it) }
                // Notes follow their label: label "Notes" and notes "Ring twice" give "Notes: Ring
                // twice". Without notes, no line is added.
                item.notes?.let { text("${item.notesLabel}: $it") }
            }
            is ListItemUiModel.PickUpInfo -> {
                text(item.title); text(item.formattedAddress); button(item.mapButtonText, item.mapAction)
            }
            is ListItemUiModel.DineInInfo -> {
                text(item.title); text(item.location); text(item.notes)
            }
            is ListItemUiModel.ShortReceipt.Card -> {
                text(item.restaurantName); text(item.orderNumber)
                // One line per ordered item: quantity 2 and name "Fries" start the line as "2×
                // Fries", followed by two spaces and the item's price text.
                item.orderItems.forEach { text("${it.quantity}× ${it.name}  ${it.price}") }
                text("${item.totalLabel}  ${item.totalAmount}")
                button(item.viewReceiptText, item.viewReceiptAction)
                // The order-again button appears only when the card carries its model.
                item.orderAgainUiModel?.let { button(it.labelText, it.action) }
            }
            is ListItemUiModel.TippingContainer -> {
                // The old tipping fragment is removed first, so the tipping observer finds no
                // fragment with its tag and adds a fresh one into this container.
                items.addView(container(R.id.orderDetailsTipping, TAG_TIPPING))
                // Then asks the tipping view model to load for this order, with the subclass's
                // return link for the tip payment.
                tipViewModel.load(orderNumber, referralScreen, getTippingPaymentReturnUrl())
            }
            is ListItemUiModel.CustomerSupportContainer -> {
                items.addView(container(R.id.orderDetailsSupport, TAG_SUPPORT))
                // Replaced each time the block is shown, with a new support fragment for the
                // order.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.orderDetailsSupport, getCustomerSupportFragment(orderNumber), TAG_SUPPORT).commit()
            }
            else -> Unit
        }
    }

    /** A place for a block that a fragment shows; the fragment shown there before goes. */
    private fun container(id: Int, tag: String): FrameLayout {
        // commitNow removes the fragment at once, before the new container and any new fragment
        // with the same tag are added.
        supportFragmentManager.findFragmentByTag(tag)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        // The id lets fragment transactions and findViewById find this container.
        return FrameLayout(this).apply { this.id = id }
    }

    /** The browser's return to the tipping link: the tip payment's result. */
    override fun onNewIntent(intent: Intent) {
        // getIntent still returns the intent the screen was opened with, because setIntent is not
        // called. The new intent reaches the tipping fragment only when one is attached.
        super.onNewIntent(intent)
        (supportFragmentManager.findFragmentByTag(TAG_TIPPING) as? TipDriverFragment)?.onNewIntent(intent)
    }

    private fun showReceipt() {
        // The tag check keeps a second receipt from opening when both the button and the
        // openReceipt event fire.
        if (supportFragmentManager.findFragmentByTag(TAG_RECEIPT) == null) {
            newReceiptFragment().show(supportFragmentManager, TAG_RECEIPT)
        }
    }

    /**
     * Back does not finish directly: it asks the view model to close, and the screen finishes when
     * close is observed.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = viewModel.close()

    companion object {
        // Intent extra keys; starters must use these for the getters above to find their values.
        const val EXTRA_ORDER_NUMBER = "order_number"
        const val EXTRA_REFERRAL = "referral_screen"
        const val EXTRA_IS_REORDER = "is_reorder"
        const val EXTRA_HAS_COORDINATES = "has_coordinates"
        // Fragment tags by which the receipt, tipping and support fragments are found again and
        // kept single.
        private const val TAG_RECEIPT = "receipt"
        private const val TAG_TIPPING = "tipping"
        private const val TAG_SUPPORT = "support"
    }
}
