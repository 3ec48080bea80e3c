/*
 * Shows and edits the basket of one restaurant. The basket is loaded from BasketRepository into
 * BasketViewModel, and the view model's LiveData drives the product list, the checkout and return
 * buttons, and a cross-faded empty state. Adapter callbacks forward quantity changes, swipe
 * deletes with undo, note edits and pickup warnings to the view model. Note edits and delivery
 * switches come back through onActivityResult. The restaurant and cuisine ids are read from the
 * current intent on every access, and the basket is written back to the repository on every pause.
 */
package com.telvinor.android.activity.basket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.activity.ContactFormActivity
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.basket.note.NoteActivity
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.ui.activity.transitionExitSlideDownEnterFromScrim
import com.telvinor.android.ui.dialog.setConnectionErrorMessage
import com.telvinor.android.ui.dialog.setOkButtonAsPositive
import com.telvinor.android.ui.dialog.TakeawayAlertDialog
import com.telvinor.android.ui.util.ElevationScrollListener
import com.telvinor.android.ui.util.SwipeableItemTouchHelper
import com.telvinor.android.ui.widget.SnackbarType
import com.telvinor.android.ui.widget.TakeawayButton
import com.telvinor.android.ui.widget.setType
import com.google.android.material.appbar.AppBarLayout
import com.telvinor.android.ui.widget.TakeawayEmptyStateView
import javax.inject.Inject

class BasketActivity : BaseActivity() {

    /**
     * Created lazily through the injected factory, so it must not be touched before inject runs in
     * onCreate.
     */
    private val viewModel: BasketViewModel by lazy {
        ViewModelProvider(this, factory).get(BasketViewModel::class.java)
    }

    private lateinit var basketAdapter: BasketAdapter

    /**
     * These lazy lookups are valid only after setContentView, and each resolves its view once.
     */
    private val basketList by lazy { findViewById<RecyclerView>(R.id.basketList) }
    private val basketCta by lazy { findViewById<TakeawayButton>(R.id.basketCta) }
    private val basketReturnButton by lazy { findViewById<TakeawayButton>(R.id.basketReturnButton) }
    private val basketAppBar by lazy { findViewById<AppBarLayout>(R.id.basketAppBar) }
    private val emptyBasket by lazy { findViewById<TakeawayEmptyStateView>(R.id.emptyBasket) }

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var deliveryTypeMapper: AnalyticsDeliveryTypeMapper

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    /**
     * Set from the intent at the end of onCreate and read only by onBackPressed to decide whether
     * to track the close.
     */
    private var isOpenedFromCheckout = false

    /**
     * Read from whatever intent is current, so after onNewIntent it names the new restaurant; a
     * missing extra gives an empty string.
     */
    private val restaurantId: String
        get() = intent.getStringExtra("restaurant_id") ?: ""

    private val cuisineIds: String
        get() = intent.getStringExtra("cuisineIds") ?: ""

    companion object {

        /**
         * The request codes tell apart results in onActivityResult; they only need to differ from
         * each other within this activity.
         */
        private const val REQUEST_CODE_CHANGE_NOTE = 800
        private const val REQUEST_CODE_SWITCH_TO_DELIVERY = 801

        /**
         * Passed to the error dialog as its dismiss callback; onDialogResult finishes the activity
         * when it receives this code.
         */
        private const val DIALOG_CALLBACK_FINISH = 44

        private const val CTA_ANIMATION_DURATION = 250L
        private const val EMPTY_STATE_ANIMATION_DURATION = 250L
        const val SCROLL_UP_DELAY = 200L

        private const val IS_FROM_CHECKOUT_KEY = "IS_FROM_CHECKOUT_KEY"

        /**
         * Builds the intent this activity reads: restaurant_id and cuisineIds through the getters,
         * show_reorder_error in onCreate, and the checkout flag for back-press tracking.
         */
        @JvmStatic
        fun starterIntent(
            context: Context,
            restaurantId: String,
            cuisineIds: String,
            reorderError: Boolean,
            isFromCheckout: Boolean
        ): Intent = Intent(context, BasketActivity::class.java)
            .putExtra("restaurant_id", restaurantId)
            .putExtra("show_reorder_error", reorderError)
            .putExtra("cuisineIds", cuisineIds)
            .putExtra(IS_FROM_CHECKOUT_KEY, isFromCheckout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basket)
        // Injection has to precede every use of the @Inject fields and of viewModel below.
        TakeawayApplication.orderFlowComponent?.inject(this)

        // When restartApp() reports true, the rest of setup is skipped.
        if (restartApp()) {
            return
        }

        setSupportActionBar(findViewById(R.id.basketToolbar) as Toolbar?)
        findViewById<Toolbar>(R.id.basketToolbar).setNavigationContentDescription(TextProvider.get("accessibility", "basket", "close_hint"))
        setTitle(TextProvider.get("accessibility", "basket", "basket_button"))

        setUpBasketEmptyStateView()

        basketAdapter = BasketAdapter(
            country = viewModel.country,
            language = viewModel.language,
            onProductQuantityIncremented = { product -> viewModel.incrementProductQuantity(product) },
            onProductQuantityDecremented = { product -> viewModel.decrementProductQuantity(product) },
            onDeleted = { product ->
                val undoable = viewModel.deleteProduct(product)
                Snackbar.make(findViewById<CoordinatorLayout>(R.id.basketCoordinatorLayout), TextProvider.get("basket", "snackbar", "snackbar_message"), Snackbar.LENGTH_LONG)
                    .setType(SnackbarType.TYPE_DEFAULT)
                    .setAction(TextProvider.get("basket", "snackbar", "snackbar_action")) {
                        // Restores the deleted product using the token that deleteProduct returned
                        // for it.
                        viewModel.undo(undoable)
                        // Only a product restored at the top is scrolled to; the scroll is posted
                        // after SCROLL_UP_DELAY (200 ms) so it runs after the undo's list update
                        // has had time to arrive.
                        if (undoable.position == 0) {
                            findViewById<RecyclerView>(R.id.basketList).postDelayed({
                                findViewById<RecyclerView>(R.id.basketList).smoothScrollToPosition(0)
                            }, SCROLL_UP_DELAY)
                        }
                    }
                    .show()
            },
            onNoteButtonClicked = { product ->
                startActivityForResult(
                    NoteActivity.starterIntent(
                        context = this,
                        productAndChoicesId = product.productAndChoicesIds,
                        productName = product.name,
                        remark = product.remark
                    ),
                    REQUEST_CODE_CHANGE_NOTE
                )
            },
            onPickupWarningClicked = ::onPickupWarningClicked,
            restoreState = savedInstanceState,
        )

        basketList.adapter = basketAdapter

        // Drag directions are 0 and only left swipes are handled, and the swipe is reported to
        // basketAdapter.
        val touchHelper = ItemTouchHelper(SwipeableItemTouchHelper(0, ItemTouchHelper.LEFT, basketAdapter))
        touchHelper.attachToRecyclerView(basketList)

        // The empty-state switch runs before submitList, so an empty list fades out while the
        // empty view fades in.
        viewModel.basketListItems.observe(this, Observer {
            items ->
            updateBasketVisibility(items.isEmpty())
            basketAdapter.submitList(items)
        })

        viewModel.totalPrice.observe(this, Observer {
            total ->
            basketCta.text = viewModel.priceText(total)
        })

        // Button sliding is decided here only while unavailableItems is null or empty, because
        // "?.isEmpty() != false" is true for both. For example, with one unavailable item the
        // buttons keep their position and only the enabled state changes.
        viewModel.orderable.observe(this, Observer {
            orderable ->
            if (viewModel.unavailableItems.value?.isEmpty() != false) {
                basketCta.updateButtonVisibility(orderable)
                basketReturnButton.updateButtonVisibility(!orderable)
            }
            updateEnabledCtaStateForDineIn(orderable)
        })

        // Any non-null error shows a connection-error dialog. Dismissing it sends
        // DIALOG_CALLBACK_FINISH, which closes the basket.
        viewModel.error.observe(this, Observer {
            error ->
            error?.let {
                TakeawayAlertDialog(this)
                    .setConnectionErrorMessage()
                    .setOkButtonAsPositive()
                    .setDismissCallback(DIALOG_CALLBACK_FINISH)
                    .show()
            }
        })

        basketCta.setOnClickListener { navigateToCheckout() }
        // The return button always shows the disabled-CTA text and leads back to the menu card.
        basketReturnButton.text = TextProvider.get("basket", "cta", "disabled")
        basketReturnButton.setOnClickListener { launchMenuCard() }

        basketList.addOnScrollListener(ElevationScrollListener(basketList, basketAppBar))

        // The dialog has a confirm button with no listener, so confirming only closes it.
        if (intent.getBooleanExtra("show_reorder_error", false)) {
            AlertDialog.Builder(this)
                .setTitle(TextProvider.get("order_details", "details", "button_reorder"))
                .setMessage(TextProvider.get("menu", "menu", "reorder_missing_products"))
                .setPositiveButton(TextProvider.get("takeaway", "dialog", "confirm_dialog"), null)
                .show()
        }

        // Init runs after all observers are registered, so the first emitted values reach the
        // views.
        viewModel.init(basketRepository.getBasket(restaurantId), restaurantId)
        isOpenedFromCheckout = intent.getBooleanExtra(IS_FROM_CHECKOUT_KEY, false)
    }

    override fun onResume() {
        super.onResume()
        // The screen name is tracked on every resume, not only on the first creation.
        viewModel.trackScreenName(analyticsScreenNameManager.basket)
    }

    /**
     * The basket finishes before the contact form starts. CLEAR_TOP reuses a contact form already
     * in the task instead of stacking a new one.
     */
    private fun navigateToCheckout() {
        trackingManager.trackBeginCheckout(analyticsTitleManager.beginCheckout)
        finish()
        val intent = Intent(this, ContactFormActivity::class.java)
        intent.putExtra("restaurant_id", restaurantId)
        intent.putExtra("cuisineIds", cuisineIds)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        transitionExitSlideDownEnterFromScrim()
    }

    /**
     * requestSwitchToDelivery returns the partially and fully unavailable items. If either list
     * has entries, SwitchOrderModeActivity asks the user first and its result arrives under
     * REQUEST_CODE_SWITCH_TO_DELIVERY. Otherwise only the snackbar is shown here, and its undo
     * returns tracking and the order mode to pickup.
     */
    private fun onPickupWarningClicked() {
        val (partiallyAvailableItems, notAvailableItems) = viewModel.requestSwitchToDelivery()
        if (partiallyAvailableItems.isNotEmpty() || notAvailableItems.isNotEmpty()) {
            startActivityForResult(
                SwitchOrderModeActivity.starterIntent(
                    this,
                    partiallyAvailableItems,
                    notAvailableItems,
                    viewModel.country.isoCode,
                    viewModel.country.defaultLanguage,
                    viewModel.language
                ),
                REQUEST_CODE_SWITCH_TO_DELIVERY
            )
        } else {
            showSnackbarForDeliverySwitch {
                trackingManager.setDeliveryType(deliveryTypeMapper.map(OrderMode.PICKUP))
                viewModel.setOrderMode(OrderMode.PICKUP)
            }
        }
    }

    /**
     * Tracking is set to delivery each time the snackbar is shown. The undo lambda must put it
     * back, as both callers do.
     */
    private fun showSnackbarForDeliverySwitch(onUndoClicked: () -> Unit) {
        trackingManager.setDeliveryType(deliveryTypeMapper.map(OrderMode.DELIVERY))
        Snackbar.make(
            findViewById<CoordinatorLayout>(R.id.basketCoordinatorLayout),
            TextProvider.get("takeaway", "header", "switched_to_delivery"),
            Snackbar.LENGTH_LONG
        )
            .setAction(TextProvider.get("basket", "snackbar", "snackbar_action")) { onUndoClicked() }
            .setType(SnackbarType.TYPE_DEFAULT)
            .show()
    }

    /**
     * The adapter writes its state before super, so it goes into the same bundle that onCreate
     * later passes back as restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        basketAdapter.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CHANGE_NOTE -> {
                // A result without a product id changes nothing, but a missing remark is passed on
                // as null.
                val productId: String? = data?.getStringExtra("result_product_id")
                val remark: String? = data?.getStringExtra("result_remark")
                productId?.let { viewModel.setRemark(productId, remark) }
            }
            // 69: the user chose to switch to delivery in SwitchOrderModeActivity
            REQUEST_CODE_SWITCH_TO_DELIVERY -> if (resultCode == 69) {
                // The basket is captured before the mode change so that undo can restore it
                // together with pickup mode.
                val basketBeforeChange = viewModel.basket
                viewModel.setOrderMode(OrderMode.DELIVERY)
                showSnackbarForDeliverySwitch {
                    trackingManager.setDeliveryType(deliveryTypeMapper.map(OrderMode.PICKUP))
                    viewModel.setOrderMode(OrderMode.PICKUP, basketBeforeChange)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button closes the basket with the same slide-down transition as
            // back; other items are left unhandled by returning false.
            android.R.id.home -> {
                finish()
                transitionExitSlideDownEnterFromScrim()
                true
            }
            else -> false
        }
    }

    override fun onBackPressed() {
        // super finishes the activity first; tracking follows only when the basket was opened from
        // checkout.
        super.onBackPressed()
        if (this.isOpenedFromCheckout) {
            viewModel.trackHasClosedBasket() // Track closed basket
        }
        transitionExitSlideDownEnterFromScrim()
    }

    override fun onDialogResult(callbackCode: Int, dialogResultData: Bundle?) {
        super.onDialogResult(callbackCode, dialogResultData)
        when (callbackCode) {
            DIALOG_CALLBACK_FINISH -> finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces getIntent(), so the basket reloads for the restaurant it names.
        setIntent(intent)
        viewModel.init(basketRepository.getBasket(restaurantId), restaurantId)
    }

    /**
     * The basket is saved before super, on every pause, including the pause before the finish in
     * navigateToCheckout.
     */
    override fun onPause() {
        basketRepository.setBasket(restaurantId, viewModel.basket)
        super.onPause()
    }

    /**
     * Hiding slides the button down by its own height, for example 56 px gives translationY 56,
     * and showing returns it to 0. Clickability changes at once, not when the 250 ms animation
     * ends.
     */
    private fun TakeawayButton.updateButtonVisibility(visible: Boolean) {
        isClickable = visible
        animate().translationY(if (visible) 0f else height.toFloat())
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(CTA_ANIMATION_DURATION)
            .start()
    }

    /**
     * Both flags follow orderable, so a button that is still visible but not orderable ignores
     * taps.
     */
    private fun updateEnabledCtaStateForDineIn(orderable: Boolean) {
        basketCta.isClickable = orderable
        basketCta.isEnabled = orderable
    }

    /**
     * When the basket is empty, both buttons slide away. When it is not, only the cross-fade runs
     * here and the orderable observer decides which button shows. Each second animation clears its
     * listener, because ViewPropertyAnimator keeps a listener across animate() calls and the end
     * handler would otherwise run again on later fades.
     */
    private fun updateBasketVisibility(isBasketEmpty: Boolean) {
        basketCta.isClickable = !isBasketEmpty

        if (isBasketEmpty) {
            basketCta.updateButtonVisibility(!isBasketEmpty)
            basketReturnButton.updateButtonVisibility(!isBasketEmpty)
            basketList.animate()
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        emptyBasket.visibility = View.VISIBLE
                        emptyBasket.animate()
                            .alpha(1f)
                            .setListener(null)
                            .setDuration(EMPTY_STATE_ANIMATION_DURATION)
                            .start()
                    }
                }).setDuration(EMPTY_STATE_ANIMATION_DURATION)
                .start()
        } else {
            emptyBasket.animate()
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        emptyBasket.visibility = View.GONE
                        basketList.animate()
                            .alpha(1f)
                            .setListener(null)
                            .setDuration(EMPTY_STATE_ANIMATION_DURATION)
                            .start()
                    }
                })
                .setDuration(EMPTY_STATE_ANIMATION_DURATION)
                .start()
        }
    }

    /**
     * The empty state's button leads to the same place as the return button.
     */
    private fun setUpBasketEmptyStateView() {
        emptyBasket.setIcon(R.drawable.ic_basket)
        emptyBasket.setTitle(TextProvider.get("basket", "empty_state", "title"))
        emptyBasket.setMessage(TextProvider.get("basket", "empty_state", "description"))
        emptyBasket.setButtonText(TextProvider.get("basket", "empty_state", "button"))
        emptyBasket.setOnButtonClickListener { launchMenuCard() }
    }

    /**
     * When MenuCardActivity is already in the task, CLEAR_TOP finishes the activities above it,
     * this basket included.
     */
    private fun launchMenuCard() {
        val intent = Intent(this, MenuCardActivity::class.java)
        intent.putExtra("restaurant_id", restaurantId)
        intent.putExtra("cuisineIds", cuisineIds)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        transitionExitSlideDownEnterFromScrim()
    }
}
