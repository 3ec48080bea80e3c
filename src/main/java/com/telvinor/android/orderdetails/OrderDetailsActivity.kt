/*
 * Hosts the order details screen: it reads the order arguments from the launching intent, hands
 * them to OrderDetailsViewModel, and renders every LiveData the view model exposes into a summary
 * card, an order number view, a web-based food tracker, a tipping section and several hosted
 * fragments. onCreate must find the arguments before any layout is set, then registers all
 * observers before calling viewModel.init, so the screen reacts to whatever the view model
 * publishes next. A small LOADING, SUCCESS, FAILURE state is shared by the web view callbacks, the
 * timeout and the retry button, so that only the first outcome of each load changes the layout.
 * Subclasses supply the concrete fragments, the view model factory, the reorder action and the
 * tipping return URL.
 */
package com.telvinor.android.orderdetails

import android.content.Intent
import android.graphics.Shader
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.SslErrorHandler
import android.net.http.SslError
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider

import com.telvinor.android.asCurrencyString
import com.telvinor.android.ageverification.AgeVerificationFragment
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.ext.isGooglePlayServicesAvailable
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.model.ProductDetails
import com.telvinor.android.orderdetails.uimodel.ReorderUiModel
import com.telvinor.android.ordernumber.OrderNumberActivity
import com.telvinor.android.promotions.PromotionBannerFragment
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderhistory.model.HistoryDeliveryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryPickupOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryWrongOrder
import com.telvinor.android.domain.paymentmethod.PaymentMethod
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.tipping.TipDriverFragment
import com.telvinor.android.tipping.TipDriverInfoFragment
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.util.TileDrawable
import com.telvinor.android.ui.widget.fromHTML
import com.telvinor.android.ui.widget.model.ExtraOrderItem

import java.math.BigDecimal

import kotlin.coroutines.CoroutineContext

import kotlinx.android.synthetic.main.activity_order_details_old.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Abstract base for the order details screen; it also receives list picker dialog clicks and
 * serves as a coroutine scope whose context is the shared background pool.
 */
abstract class OrderDetailsActivity : AppCompatActivity(), TakeawayListPickerDialog.OnDialogItemClickedListener,
    CoroutineScope {

    /**
     * Outcome of the current food tracker load; every path that reacts to a load result checks for
     * LOADING first, so whichever result arrives first wins and later callbacks for the same load
     * are ignored until the retry button resets it.
     */
    private var webViewState = WebViewState.LOADING

    private enum class WebViewState {
        SUCCESS,
        FAILURE,
        LOADING
    }
    /**
     * The four fragment references are filled in during setup and read later by lifecycle
     * forwarding and observers, so each stays null until its setup step has run.
     */
    private var promotionBannerFragment: PromotionBannerFragment? = null
    private var tipDriverFragment: TipDriverFragment? = null
    private var tipDriverInfoFragment: TipDriverInfoFragment? = null
    private var ageVerificationFragment: AgeVerificationFragment? = null
    /**
     * Supplied by the subclass and read lazily by both view model delegates below; it must be
     * usable by the time setupOrderDetails first touches viewModel inside onCreate.
     */
    abstract var viewModelFactory: ViewModelProvider.Factory
    protected val viewModel: OrderDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OrderDetailsViewModel::class.java)
    }
    /**
     * Built from the same factory as viewModel; its consentConfirmed signal drives the reorder
     * retry that skips menu rules.
     */
    protected val ageVerificationViewModel: AgeVerificationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AgeVerificationViewModel::class.java)
    }

    companion object {
        const val PROMOTION_BANNER_CONTENT_NAME = "AfterOrderBanner"
        const val TAG_PROMOTION_BANNER_FRAGMENT = "TAG_PROMOTION_BANNER_FRAGMENT"
        const val TAG_AGE_CONSENT_FRAGMENT = "TAG_CONSENT_FRAGMENT"
        const val TAG_TIPPING_FRAGMENT = "TAG_TIPPING_FRAGMENT"
        const val TAG_TIPPING_INFO_FRAGMENT = "TAG_TIPPING_INFO_FRAGMENT"

        /**
         * Intent extra key under which the launching code must put the parcelable
         * OrderDetailsArguments; onCreate finishes the screen when it is absent.
         */
        const val ARGS = "arguments"

        /**
         * Animation and timeout values are in milliseconds: the tracker fades in over one second
         * after a 350 ms delay, and a load still below 100 percent progress after ten seconds is
         * treated as failed.
         */
        private const val WEBVIEW_ANIMATION_DURATION = 1000L
        private const val WEBVIEW_ANIMATION_START_DELAY = 350L
        private const val WEBVIEW_TIMEOUT = 10000L

        /**
         * Builds arguments for an order opened from the history list: the tracker is enabled only
         * when the order carries a tracker URL, the new order button is shown and tipping is off.
         * The when over the order subtype is an expression, so it must cover every HistoryOrder
         * subtype; a pickup order flagged as dine in becomes DINE_IN, which later swaps the
         * regular view for the large order number view.
         */
        fun getOrderDetailsArguments(order: HistoryOrder): OrderDetailsArguments {
            return OrderDetailsArguments(
                orderId = order.id,
                orderNumber = order.orderNumber,
                foodTrackerUrl = order.foodTrackerUrl,
                foodTrackerEnabled = order.foodTrackerUrl != null,
                restaurantId = order.restaurantId,
                restaurantName = order.restaurantName,
                restaurantLogoUrl = order.restaurantLogo,
                customerLocation = order.customerLocation,
                orderMode = when (order) {
                    is HistoryDeliveryOrder -> OrderMode.DELIVERY
                    is HistoryPickupOrder -> if (order.isOrderDineIn) OrderMode.DINE_IN else OrderMode.PICKUP
                    is HistoryWrongOrder -> OrderMode.PICKUP
                },
                deliveryAreaId = order.deliveryAreaId,
                deliveryAreaName = order.deliveryAreaName,
                postcode = order.postcode,
                restaurantLatitude = order.restaurantLatitude,
                restaurantLongitude = order.restaurantLongitude,
                showUpButton = false,
                showNewOrderButton = true,
                isTippingEnabled = false)
        }

        /**
         * Builds arguments for the page shown right after checkout, with the order number and both
         * tracker URLs known: the tracker and tipping are enabled, the up button replaces the
         * close icon, the new order button is hidden, and voucher and takeaway pay are fixed at
         * zero so those extra lines never appear.
         */
        fun getSuccessPageArguments(
            orderNumber: String,
            orderInformation: String,
            foodTrackerUrl: String,
            foodTrackerSharableUrl: String,
            restaurantId: String,
            restaurantName: String,
            restaurantLogoUrl: String,
            discount: BigDecimal,
            deliveryCost: BigDecimal,
            transactionCost: BigDecimal,
            paymentMethodReference: Int,
            totalPrice: BigDecimal,
            hasCoordinates: Boolean
        ): OrderDetailsArguments {
            return OrderDetailsArguments(
                orderId = "",
                orderNumber = orderNumber,
                foodTrackerUrl = foodTrackerUrl,
                foodTrackerSharableUrl = foodTrackerSharableUrl,
                foodTrackerEnabled = true,
                restaurantId = restaurantId,
                restaurantName = restaurantName,
                restaurantLogoUrl = restaurantLogoUrl,
                discount = discount,
                voucher = BigDecimal.ZERO,
                takeawayPay = BigDecimal.ZERO,
                deliveryCost = deliveryCost,
                transactionCost = transactionCost,
                paymentMethodReference = paymentMethodReference,
                totalPrice = totalPrice,
                showUpButton = true,
                showNewOrderButton = false,
                isTippingEnabled = true,
                orderInformation = orderInformation,
                hasCoordinates = hasCoordinates)
        }

        /**
         * Same success page arguments as the overload above but for the case where order number,
         * tracker URLs and order information are not yet known; they are passed as null, leaving
         * them to whatever the view model loads for the order.
         */
        fun getSuccessPageArguments(
            restaurantId: String, restaurantName: String,
            restaurantLogoUrl: String, discount: BigDecimal, deliveryCost: BigDecimal,
            transactionCost: BigDecimal, paymentMethodReference: Int,
            totalPrice: BigDecimal, hasCoordinates: Boolean
        ): OrderDetailsArguments {
            return OrderDetailsArguments(
                orderId = "",
                orderNumber = null,
                foodTrackerUrl = null,
                foodTrackerSharableUrl = null,
                foodTrackerEnabled = true,
                restaurantId = restaurantId,
                restaurantName = restaurantName,
                restaurantLogoUrl = restaurantLogoUrl,
                discount = discount,
                voucher = BigDecimal.ZERO,
                takeawayPay = BigDecimal.ZERO,
                deliveryCost = deliveryCost,
                transactionCost = transactionCost,
                paymentMethodReference = paymentMethodReference,
                totalPrice = totalPrice,
                showUpButton = true,
                showNewOrderButton = false,
                isTippingEnabled = true,
                orderInformation = null,
                hasCoordinates = hasCoordinates)
        }

        /**
         * Builds arguments for a screen opened from a push notification action: only the order ID
         * is known, every money, restaurant and mode field is null, so the summary button skeleton
         * is not shown and the view model has to fetch the rest.
         */
        fun getPushNotificationActionArguments(orderId: String): OrderDetailsArguments {
            return OrderDetailsArguments(orderId,
                orderNumber = null,
                foodTrackerUrl = null,
                foodTrackerSharableUrl = null,
                foodTrackerEnabled = true,
                restaurantId = null,
                restaurantName = null,
                restaurantLogoUrl = null,
                customerLocation = null,
                discount = null,
                voucher = null,
                takeawayPay = null,
                deliveryCost = null,
                transactionCost = null,
                paymentMethodReference = null,
                totalPrice = null,
                orderMode = null,
                showUpButton = false,
                showNewOrderButton = true,
                isTippingEnabled = false,
                deliveryAreaId = null, deliveryAreaName = null, postcode = null,
                restaurantLatitude = null)
        }
    }

    /**
     * Coroutines launched from this activity run on the background dispatcher, not the main
     * thread, so any view work inside them has to switch back to the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default
    abstract val orderNumberActivityType: Class<out OrderNumberActivity>
    abstract fun trackScreenName()
    abstract fun newPromotionBannerFragment(): PromotionBannerFragment
    abstract fun newAgeVerificationFragment(): AgeVerificationFragment
    abstract fun getCustomerSupportFragment(orderNumber: String?): Fragment
    /**
     * Called with the data of a successful reorder; what happens next, such as opening a menu,
     * belongs to the subclass.
     */
    abstract fun reorder(orderDetails: ReorderData)

    abstract fun createTipDriverFragment(arguments: TipDriverArguments): TipDriverFragment
    abstract fun newTipDriverInfoFragment(): TipDriverInfoFragment

    /**
     * Hook run before the activity finishes on the toolbar home button; empty by default.
     */
    open fun onUpButtonClicked() {
    }

    /**
     * Hook for the new order button, which is visible only when the arguments ask for it; empty by
     * default.
     */
    open fun placeNewOrder() {
    }

    /**
     * Installs the layout toolbar as the action bar with a home affordance whose icon depends on
     * showUpButton: an up arrow for the success page, a close cross otherwise. It runs again on
     * every brand logo emission.
     */
    open fun setupToolbar(showUpButton: Boolean, logoUrl: String? = null, logoImageView: ImageView) {
        setSupportActionBar(orderDetailsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            if (showUpButton) R.drawable.ic_action_up_white else R.drawable.ic_action_close_white
        )
    }

    /**
     * Missing arguments end the screen before setContentView, so none of the synthetic view
     * lookups in the setup methods run against an empty window. Setup order matters: the view
     * model observers are registered inside setupOrderDetails before viewModel.init starts
     * loading, and the customer support, promotion and age verification fragments are placed in
     * their containers during the same creation pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = intent.getParcelableExtra<OrderDetailsArguments>(ARGS)
        if (args == null) {
            TakeawayLog.log("OrderDetailsActivity - passed arguments is null")
            finish()
            return
        }

        setContentView(R.layout.activity_order_details_old)
        dismissKeyboard()
        setupOrderDetails(args)
        setupPromotionView()
        setupAgeVerificationFragment()

        viewModel.init(args)
    }

    private fun setupOrderDetails(args: OrderDetailsArguments) {

        // Shows an animated placeholder button while reorder availability is still unknown, but
        // only for arguments that carry both an order mode and a customer location, as history
        // arguments can; push and success page arguments leave it off.
        orderDetailsSummary.setButtonSkeleton(args.orderMode != null && args.customerLocation != null,
            animate = true)

        // Dine-in orders get the large order number view and no tracker, tipping or new order
        // button; every other mode goes through the regular view.
        if (args.orderMode == OrderMode.DINE_IN) {
            setupOrderNumberView()
        } else {
            showRegularOrderView(args)
        }

        setupCustomerSupportButton(args.orderNumber)

        // A null state means the data loaded and the scroll content is shown; an Error state
        // replaces it with a full screen error whose button calls viewModel.init again with the
        // same arguments. Other non-null state types change nothing here.
        viewModel.emptyState.observe(this, {
            TakeawayLog.log("Order details: emptyState onChanged, state: $it")
            if (it == null) {
                orderDetailsScrollView.visibility = View.VISIBLE
                orderDetailsEmptyState.visibility = View.GONE
            } else if (it is OrderDetailsEmptyState.Error) {
                // The tiled tracker background drawable is reused as a repeating pattern behind
                // the error view; when the drawable cannot be resolved the background is simply
                // left unchanged.
                ContextCompat.getDrawable(this, R.drawable.history_order_foodtracker_background)
                    ?.let { d -> orderDetailsEmptyState.background = TileDrawable(d, Shader.TileMode.REPEAT) }
                orderDetailsEmptyState.setTitle(
                    TextProvider.get("order_details", "empty_state", "details_error_title"))
                orderDetailsEmptyState.setMessage(
                    TextProvider.get("order_details", "empty_state", "error_message"))
                orderDetailsEmptyState.setButtonText(
                    TextProvider.get("order_details", "empty_state", "error_button"))

                orderDetailsEmptyState.setOnButtonClickListener {
                    viewModel.init(args)
                }
                orderDetailsEmptyState.visibility = View.VISIBLE
                orderDetailsScrollView.visibility = View.GONE
            }
        })

        // The toolbar is set up only when a brand logo URL is emitted, so the action bar stays
        // unconfigured until the view model publishes one.
        viewModel.brandLogoUrl.observe(this, {
            setupToolbar(
                showUpButton = args.showUpButton,
                logoUrl = it,
                logoImageView = brandLogoImageView
            )
        })

        // The restaurant logo is hidden rather than left blank when the arguments carried no logo
        // URL, even if the loaded details contain one.
        viewModel.restaurantDetails.observe(this, {
            orderDetailsSummary.setRestaurantName(it?.name)
            orderDetailsSummary.setRestaurantLogo(
                it?.logoUrl,
                hideLogoIfNull = args.restaurantLogoUrl == null
            )
        })

        // Builds the optional price lines in a fixed order, discount, delivery cost, takeaway pay,
        // voucher, transaction cost, keeping only amounts above zero. Reductions are negated
        // before formatting, so a discount of 2.50 appears as minus 2.50 in the country and
        // language formatting, while a delivery cost of 0 produces no line at all.
        viewModel.orderContentDetails.observe(this, { details ->
            val extraItems = listOf(
                details.discount.takeIf { it > BigDecimal.ZERO }?.let {
                    ExtraOrderItem(
                        title = TextProvider.get("takeaway", "order_history_dialog", "discount"),
                        amount = it.negate().asCurrencyString(viewModel.country, viewModel.language)
                    )
                },
                details.deliveryCost.takeIf { it > BigDecimal.ZERO }?.let {
                    ExtraOrderItem(
                        title = TextProvider.get("basket", "basket", "delivery_costs"),
                        amount = it.asCurrencyString(viewModel.country, viewModel.language)
                    )
                },
                details.takeawayPay.takeIf {
                    it > BigDecimal.ZERO &&
                        details.paymentMethodReference != 34
                }?.let {
                    ExtraOrderItem(
                        title = TextProvider.get("checkout", "payment", "takeaway_pay"),
                        amount = it.negate().asCurrencyString(viewModel.country, viewModel.language)
                    )
                },
                details.voucher.takeIf { it > BigDecimal.ZERO }?.let {
                    ExtraOrderItem(
                        title = TextProvider.get("basket", "basket", "voucher_discount"),
                        amount = it.negate().asCurrencyString(viewModel.country, viewModel.language)
                    )
                },
                details.transactionCost.takeIf {
                    it > BigDecimal.ZERO
                }?.let {
                    ExtraOrderItem(
                        title = TextProvider.get(
                            "basket",
                            "basket",
                            "transaction_costs"
                        ),
                        amount = it.asCurrencyString(viewModel.country, viewModel.language)
                    )
                }).filterNotNull()

            // The total line exists only for a positive total; its title is the paid with text
            // with the $paymentmethod placeholder replaced by the text looked up from the three
            // keys PaymentMethod.getName returns for the reference. A zero total passes null, and
            // the summary decides how to show that.
            val totalPriceItem = details.totalPrice.takeIf { it > BigDecimal.ZERO }?.let {
                val totalPriceAmount = it.asCurrencyString(viewModel.country, viewModel.language)
                val paidWithTitle = TextProvider.get(
                    "takeaway",
                    "order_history_dialog",
                    "paid_with"
                )
                val paymentReference = PaymentMethod.getName(details.paymentMethodReference)
                ExtraOrderItem(
                    title = paidWithTitle
                        .replace(
                            "\$paymentmethod",
                            TextProvider.get(
                                paymentReference.first,
                                paymentReference.second,
                                paymentReference.third
                            )
                        ),
                    amount = totalPriceAmount
                )
            }
            orderDetailsSummary.setOrderContents(details.products, extraItems, totalPriceItem)
        })

        // When reorder becomes available the placeholder button turns into a real one without
        // animation; each click tracks the event and starts a reorder. Unavailable clears the
        // button text instead.
        viewModel.reorderAvailable.observe(this, { reorderAvailable ->
            if (reorderAvailable) {
                orderDetailsSummary.setButtonSkeleton(true, animate = false)
                orderDetailsSummary.setButtonText(TextProvider.get("order_details", "details", "button_reorder"))
                orderDetailsSummary.setOnButtonClickListener {
                    viewModel.trackHasClickedReorder()
                    viewModel.reorder()
                }
            } else {
                orderDetailsSummary.setButtonText(null)
            }
        })

        // Each reorder outcome maps to one reaction: success goes to the subclass, unknown errors
        // and a closed restaurant show a single button dialog, missing products offer a retry that
        // skips the product check, and a consent requirement opens the age verification popup.
        viewModel.reorderResult.observe(this, { reorderUiModel ->
            when (reorderUiModel) {
                is ReorderUiModel.Success -> {
                    reorder(reorderUiModel.reorderData)
                }
                is ReorderUiModel.UnknownError -> {
                    AlertDialog.Builder(this)
                        .setTitle(TextProvider.get("order_details", "details", "button_reorder"))
                        .setMessage(
                            TextProvider.get(
                                "menu",
                                "deeplink_viapusherror",
                                "deeplink_viapusherrorbody"
                            )
                        )
                        .setPositiveButton(
                            TextProvider.get("takeaway", "dialog", "confirm_dialog"), null
                        )
                        .show()
                }
                is ReorderUiModel.NotAllProductsAvailable -> {
                    AlertDialog.Builder(this)
                        .setTitle(TextProvider.get("order_details", "details", "button_reorder"))
                        .setMessage(TextProvider.get("menu", "menu", "reorder_missing_products"))
                        .setPositiveButton(TextProvider.get("menu", "menu", "continue")) { _, _ ->
                            viewModel.reorder(ignoreProductCheck = true)
                        }
                        .setNegativeButton(TextProvider.get("menu", "menu", "cancel"), null)
                        .show()
                }
                is ReorderUiModel.RestaurantClosed ->
                    AlertDialog.Builder(this)
                        .setTitle(TextProvider.get("order_details", "details", "button_reorder"))
                        .setMessage(TextProvider.get("menu", "menu", "restaurant_closed_error_message"))
                        .setPositiveButton(
                            TextProvider.get("takeaway", "dialog", "confirm_dialog"),
                            null
                        )
                        .show()
                is ReorderUiModel.ConsentRequired -> {
                    // The fragment reference is set in setupAgeVerificationFragment during
                    // onCreate; if it were still null the popup would silently not appear.
                    ageVerificationFragment?.showConsentPopup(reorderUiModel.consentRequiredUiModel)
                }
            }
        })

        // Confirmed age consent restarts the reorder with menu rules ignored, closing the loop
        // begun by the ConsentRequired branch above.
        ageVerificationViewModel.consentConfirmed.observe(this, {
            viewModel.reorder(ignoreMenuRules = true)
        })
    }

    /**
     * Regular, non dine-in layout: tracker and tipping are set up first, then the new order button
     * and the order number line, which fades in each time a number arrives.
     */
    private fun showRegularOrderView(args: OrderDetailsArguments) {
        setupFoodTrackerComponent(args)
        setupTipDriverComponent()

        orderDetailsNewOrder.visibility = if (args.showNewOrderButton) View.VISIBLE else View.GONE
        orderDetailsNewOrder.setOnClickListener { placeNewOrder() }

        orderDetailsOrderNumber.visibility = View.VISIBLE
        viewModel.orderNumber.observe(this, { orderNumber ->
            TakeawayLog.log("Order details: orderNumber onChanged $orderNumber")
            // The reference label is followed by the number in bold HTML, for example label:
            // <strong>#123</strong>, and converted with fromHTML so the number renders bold.
            val orderNumberString = TextProvider.get("foodtracker", "popup", "order_reference") + ": <strong>#$orderNumber</strong>"
            orderDetailsOrderNumber.text = orderNumberString.fromHTML()

            orderDetailsOrderNumber
                .animate()
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(450)
                .setStartDelay(400)
                .start()
        })
    }

    /**
     * Dine-in layout hides the order number line, the tracker and the new order button and shows
     * the dedicated order number view instead.
     */
    private fun setupOrderNumberView() {
        orderDetailsOrderNumber.visibility = View.GONE
        orderDetailsFoodTracker.visibility = View.GONE
        orderDetailsNewOrder.visibility = View.GONE

        dineInOrderNumberView.visibility = View.VISIBLE

        viewModel.restaurantDetails.observe(this, {
            dineInOrderNumberView.setDescription(restaurantName = it.name)
        })

        // The full screen listener is replaced on each emission, so the opened screen always
        // receives the latest number under the order_number extra.
        viewModel.orderNumber.observe(this, { orderNumber ->
            dineInOrderNumberView.setOrderNumber(orderNumber)
            dineInOrderNumberView.setFullScreenButtonListener {
                startActivity(Intent(this, orderNumberActivityType).apply {
                    putExtra("order_number", orderNumber)
                })
            }
        })
    }

    /**
     * When the tracker is enabled, the skeleton and error view are prepared first and the web view
     * is configured and loaded each time the view model emits a URL; when disabled both the
     * tracker and its share button are removed from the layout.
     */
    private fun setupFoodTrackerComponent(args: OrderDetailsArguments) {
        if (args.foodTrackerEnabled) {
            orderDetailsFoodTracker.visibility = View.VISIBLE
            orderDetailsShareFoodTrackerButton.visibility = View.VISIBLE

            initWithSkeleton()
            initFoodTrackerErrorState()

            viewModel.foodTrackerWebViewUrl.observe(this, { url ->
                orderDetailsFoodTrackerWebView.postDelayed({
                    if (orderDetailsFoodTrackerWebView.progress < 100) {
                        orderDetailsFoodTrackerWebView.stopLoading()
                        setFoodTrackerErrorEnabled(true)
                    }
                }, WEBVIEW_TIMEOUT)

                // Haptics and long click are turned off and the long click listener returns true,
                // so long presses are consumed inside the tracker and never reach the web view.
                orderDetailsFoodTrackerWebView.isHapticFeedbackEnabled = false
                orderDetailsFoodTrackerWebView.isLongClickable = false
                orderDetailsFoodTrackerWebView.setOnLongClickListener {
                    return@setOnLongClickListener true
                }
                orderDetailsFoodTrackerWebView.settings.javaScriptEnabled = true
                orderDetailsFoodTrackerWebView.webViewClient = object : WebViewClient() {

                    // Finishing a page only counts as success while the state is LOADING; after an
                    // error callback has set FAILURE the finished event is ignored, so a failed
                    // page is never faded in over the error view.
                    override fun onPageFinished(view: WebView, url: String?) {
                        if (webViewState != WebViewState.LOADING) {
                            return
                        }

                        webViewState = WebViewState.SUCCESS

                        setFoodTrackerErrorEnabled(false)

                        orderDetailsFoodTrackerWebView
                            .animate()
                            .alpha(1f)
                            .setDuration(WEBVIEW_ANIMATION_DURATION)
                            .setStartDelay(WEBVIEW_ANIMATION_START_DELAY)
                            .setInterpolator(FastOutSlowInInterpolator())
                            .start()
                        orderDetailsShareFoodTrackerButton
                            .animate()
                            .alpha(1f)
                            .setDuration(WEBVIEW_ANIMATION_DURATION)
                            .setStartDelay(WEBVIEW_ANIMATION_START_DELAY)
                            .setInterpolator(FastOutSlowInInterpolator())
                            .start()
                    }

                    // Resource, HTTP and SSL errors all lead to the same error state; because
                    // setFoodTrackerErrorEnabled checks the state, several errors for one load
                    // animate the layout only once.
                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        setFoodTrackerErrorEnabled(true)
                    }

                    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                        setFoodTrackerErrorEnabled(true)
                    }

                    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                        setFoodTrackerErrorEnabled(true)
                    }
                }
                orderDetailsFoodTrackerWebView.loadUrl(url)
            })

            // The share button listener is rebuilt on each emission so the message always uses the
            // latest data; the $restaurantname, $sitename and $link placeholders are replaced in
            // the share text and the system chooser is shown.
            viewModel.foodTrackerSharableData.observe(this, { foodTrackerSharableData ->
                orderDetailsShareFoodTrackerButton.setOnClickListener {
                    val shareIntent: Intent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        TextProvider.get("foodtracker", "social_media", "share_url_message")
                            .replace("\$restaurantname", foodTrackerSharableData.restaurantName)
                            .replace("\$sitename", foodTrackerSharableData.platformName)
                            .replace("\$link", foodTrackerSharableData.foodTrackerSharableUrl)
                    )

                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            TextProvider.get("foodtracker", "social_media", "share_tracking_link")
                        )
                    )
                }
            })
        } else {
            orderDetailsFoodTracker.visibility = View.GONE
            orderDetailsShareFoodTrackerButton.visibility = View.GONE
        }
    }

    /**
     * Places the subclass customer support fragment in its container; replace means recreating the
     * activity swaps in a new instance rather than adding a second one.
     */
    private fun setupCustomerSupportButton(orderNumber: String?) {
        val fragment = getCustomerSupportFragment(orderNumber)
        supportFragmentManager.beginTransaction()
            .replace(R.id.orderDetailsCustomerService, fragment)
            .commit()
    }

    /**
     * Reuses a banner fragment the fragment manager still holds under its tag, otherwise creates
     * one, and keeps the reference so onResume can ask it to reload promotions.
     */
    private fun setupPromotionView() {
        val fragment = getPromotionBannerFragment()
        promotionBannerFragment = fragment

        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.promotionBanner, fragment, TAG_PROMOTION_BANNER_FRAGMENT)
                .commit()
        }
    }

    /**
     * Reuses or creates the age verification fragment and keeps a reference for the consent popup
     * shown by the reorder observer.
     */
    private fun setupAgeVerificationFragment() {
        val fragment = getAgeVerificationFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.orderDetailsConsentPopup, fragment, TAG_AGE_CONSENT_FRAGMENT)
            .commit()
        ageVerificationFragment = fragment
    }

    /**
     * List picker dialogs report their choice to the host activity, which passes it on to the
     * tipping fragment, the only consumer here.
     */
    override fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        tipDriverFragment?.onDialogListItemClicked(optionIndex, dialogType)
    }

    /**
     * The home button runs the subclass hook and then finishes; other items return false so normal
     * menu handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onUpButtonClicked()
            finish()
            true
        }
        else -> false
    }

    /**
     * Promotions are reloaded only once the banner fragment is attached, which avoids calling into
     * a fragment that is not yet added on the first resume.
     */
    private fun notifyPromotionsRefresh() {
        promotionBannerFragment?.let { fragment ->
            if (fragment.isAdded) {
                fragment.loadPromotions()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        notifyPromotionsRefresh()
        trackScreenName()
    }

    override fun onDestroy() {
        super.onDestroy()
        TakeawayLog.log("Order details: onDestroy")
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }

    /**
     * Activity results and new intents are forwarded to the tipping fragment, which receives
     * whatever the tipping payment flow sends back to this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tipDriverFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        tipDriverFragment?.onNewIntent(intent)
    }

    /**
     * Tiles the tracker background drawable as the top skeleton shown while the tracker page
     * loads.
     */
    private fun initWithSkeleton() {
        ContextCompat.getDrawable(this, R.drawable.history_order_foodtracker_background)?.let {
            orderDetailsFoodTrackerSkeletonTop.background = TileDrawable(it, Shader.TileMode.REPEAT)
        }
    }

    /**
     * Prepares the tracker error view without a background; its button resets the state to LOADING
     * before reloading, so the next result is accepted again, and loads the latest URL the view
     * model published.
     */
    private fun initFoodTrackerErrorState() {
        orderDetailsFoodTrackerEmptyState.background = null
        orderDetailsFoodTrackerEmptyState.setTitle(
            TextProvider.get("order_details", "empty_state", "error_title"))
        orderDetailsFoodTrackerEmptyState.setMessage(
            TextProvider.get("order_details", "empty_state", "error_message"))
        orderDetailsFoodTrackerEmptyState.setButtonText(
            TextProvider.get("order_details", "empty_state", "error_button"))

        orderDetailsFoodTrackerEmptyState.setOnButtonClickListener {
            webViewState = WebViewState.LOADING
            orderDetailsFoodTrackerWebView.loadUrl(viewModel.foodTrackerWebViewUrl.value ?: "")
        }
    }

    /**
     * Applies a tracker outcome to the layout. An error is accepted only while LOADING and moves
     * the state to FAILURE, so timeout and error callbacks never repeat it; success is accepted
     * without a check because onPageFinished already guards it. Both outcomes fade the skeleton
     * out over 250 ms.
     */
    fun setFoodTrackerErrorEnabled(isError: Boolean) {
        TakeawayLog.log("Order details: setFoodTrackerErrorEnabled($isError)")

        if (isError) {
            if (webViewState != WebViewState.LOADING) {
                return
            }

            webViewState = WebViewState.FAILURE
        }

        orderDetailsFoodTrackerSkeleton1
            .animate()
            .alpha(0f)
            .setDuration(250)
            .start()

        if (isError) {
            orderDetailsFoodTrackerSkeletonTop.stopShimmer()
            orderDetailsFoodTrackerEmptyState.visibility = View.VISIBLE

            // The content below the tracker is pulled up by the space the collapsed error view
            // frees: for example a 300 px web view, a 120 px error area and a 48 px button give
            // minus 300 plus 120 minus 48, a shift of minus 228 px.
            val translationY = (
                -resources.getDimensionPixelSize(R.dimen.food_tracker_webview_height) +
                    resources.getDimensionPixelSize(R.dimen.food_tracker_inside_height) -
                    resources.getDimensionPixelSize(R.dimen.button_size_normal)
                ).toFloat()

            orderDetailsSummary
                .animate()
                .translationY(translationY)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(350)
                .start()
            orderDetailsNewOrder
                .animate()
                .translationY(translationY)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(350)
                .start()
            orderDetailsBottom
                .animate()
                .translationY(translationY)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(350)
                .start()

            // The web view becomes invisible rather than gone, so it keeps its layout space and
            // the translated views fill the gap visually; the early return skips the reset
            // animations below.
            orderDetailsFoodTrackerWebView.visibility = View.INVISIBLE
            return
        } else {
            // On success the error view is hidden, the web view is shown, and the three views
            // below are animated back to their original position.
            orderDetailsFoodTrackerEmptyState.visibility = View.INVISIBLE
            orderDetailsFoodTrackerWebView.visibility = View.VISIBLE
        }

        orderDetailsSummary
            .animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(350)
            .start()
        orderDetailsNewOrder
            .animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(350)
            .start()
        orderDetailsBottom
            .animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(350)
            .start()
    }

    /**
     * Tipping is driven by two observers: availability makes the container visible and marks a
     * completed tip, and tipping data builds the fragment, but only while the container is already
     * visible, so a data emission arriving before availability creates no fragment.
     */
    private fun setupTipDriverComponent() {
        viewModel.tippingData.observe(this, { tippingData ->

            val arguments = tippingData.orderNumber ?: ""

            if (tipTheDriverContainer.visibility == View.VISIBLE) {
                // Order based and restaurant based tipping get matching argument types, both
                // carrying the payment return URL from the subclass, whether Google Play services
                // are available and the order number.
                val tippingFragmentsArgs = when (tippingData) {
                    is TippingData.OrderBased -> TipDriverArguments.OrderBased(
                        tippingData.orderId,
                        tippingData.orderTotal,
                        getTippingPaymentReturnUrl(),
                        isGooglePlayServicesAvailable(),
                        arguments)

                    is TippingData.RestaurantBased -> TipDriverArguments.RestaurantBased(
                        tippingData.restaurantId,
                        tippingData.orderInformation ?: "",
                        tippingData.orderTotal,
                        getTippingPaymentReturnUrl(),
                        isGooglePlayServicesAvailable(),
                        arguments)
                }
                // A fragment left under the tipping tag, for example after recreation, is reused
                // instead of rebuilt; commitNow attaches it synchronously so the listener and
                // forwarding calls that follow reach an attached fragment.
                var newTipDriverFragment =
                    supportFragmentManager.findFragmentByTag(TAG_TIPPING_FRAGMENT) as TipDriverFragment?
                if (newTipDriverFragment == null) {
                    newTipDriverFragment = createTipDriverFragment(tippingFragmentsArgs)
                }

                supportFragmentManager.beginTransaction()
                    .replace(R.id.tipTheDriverContainer, newTipDriverFragment, TAG_TIPPING_FRAGMENT)
                    .commitNow()

                tipDriverFragment = newTipDriverFragment
            }
            // The info fragment is looked up by tag, so it is null until the asynchronous commit
            // in setupTippingInfoFragment has run; the safe call then skips setting the order
            // number.
            getTipDriverInfoFragment()?.setOrderNumber(arguments)
            // The info icon tracks the click with the order number and opens the info sheet held
            // by tipDriverInfoFragment.
            tipDriverFragment?.setOnInfoIconClickListener {
                tipDriverFragment?.trackHasTipInfoClicked(arguments)
                tipDriverInfoFragment?.open()
            }
        })

        viewModel.tippingAvailability.observe(this, { tippingAvailability ->
            if (tippingAvailability.enabled) {
                tipTheDriverContainer.visibility = View.VISIBLE

                // hasTipped is compared with true so a null value is treated as not tipped.
                if (tippingAvailability.hasTipped == true) {
                    tipDriverFragment?.setUserHasTipped(tippingAvailability)
                }
            }
        })

        setupTippingInfoFragment()
    }

    /**
     * Return URL for the tipping payment flow, supplied by the subclass and passed into the
     * tipping arguments.
     */
    abstract fun getTippingPaymentReturnUrl(): String

    /**
     * Reuses or creates the tipping info fragment, commits it to its bottom sheet container and
     * initialises it with the view model country and the scrim view behind the sheet.
     */
    private fun setupTippingInfoFragment() {
        val newTipDriverInfoFragment =
            supportFragmentManager.findFragmentByTag(TAG_TIPPING_INFO_FRAGMENT)
                as TipDriverInfoFragment? ?: newTipDriverInfoFragment()

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.tippingInfoBottomSheetContainer,
                newTipDriverInfoFragment,
                TAG_TIPPING_INFO_FRAGMENT)
            .commit()

        tipDriverInfoFragment = newTipDriverInfoFragment

        tipDriverInfoFragment?.init(viewModel.country, tippingInfoBottomSheetScrim)
    }

    private fun getTipDriverInfoFragment(): TipDriverInfoFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_TIPPING_INFO_FRAGMENT) as? TipDriverInfoFragment
    }

    /**
     * Both lookups prefer an existing fragment under the tag, which the fragment manager restores
     * after recreation, and only call the subclass factory when none is found.
     */
    private fun getPromotionBannerFragment(): PromotionBannerFragment {
        val f = supportFragmentManager.findFragmentByTag(TAG_PROMOTION_BANNER_FRAGMENT) as? PromotionBannerFragment
        return f ?: newPromotionBannerFragment()
    }

    private fun getAgeVerificationFragment(): AgeVerificationFragment {
        val f = supportFragmentManager.findFragmentByTag(TAG_AGE_CONSENT_FRAGMENT) as? AgeVerificationFragment
        return f ?: newAgeVerificationFragment()

    }

    /**
     * Joins products into one line per product: the ID, each side dish key prefixed by a comma,
     * then a semicolon. A product A with side dishes x and y followed by a product B without any
     * gives A,x,y;B; with side dishes in map key order.
     */
    fun List<ProductDetails>.format(): String {
        val lineItemStringBuilder = joinToString("") {
            val stringBuilder = StringBuilder()
            stringBuilder.append(it.productId)
            stringBuilder.append(it.sideDishes?.keys?.joinToString("") { sideDish -> ",$sideDish" } ?: "")
            stringBuilder.append(';').toString()
        }
        return lineItemStringBuilder
    }
}
