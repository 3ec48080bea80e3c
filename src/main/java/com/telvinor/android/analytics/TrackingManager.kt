package com.telvinor.android.analytics

import com.telvinor.android.model.FallbackReason
import com.telvinor.android.model.FallbackType
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.Restaurant
import java.math.BigDecimal
import java.util.Currency

interface TrackingManager {
    /**
     * Mark the given [screenName] as a new virtual page.
     */
    fun trackScreenName(screenName: Int)

    /**
     * Set the user["cid"] to the received client id.
     *
     * @param userId The currently logged in user's ID
     */
    fun trackUserId(userId: String)

    /**
     * Sets the shared id.
     *
     * @param sharedId The app's unique ID
     */
    fun setSharedId(sharedId: String)

    /**
     * Sets the app name.
     *
     * @param appName The name of the app
     */
    fun setAppName(appName: String)

    /**
     * Sets the country.
     *
     * @param isoCode The currently active country
     */
    fun setCountry(isoCode: String)

    /**
     * Sets the delivery type.
     *
     * @param deliveryType The currently selected delivery type (Delivery/Pickup)
     */
    fun setDeliveryType(deliveryType: String)

    /**
     * Sets the number of saved addresses.
     *
     * @param numberOfSavedAddresses The total number of user saved addresses (if logged in) or the
     * total number of last address search history entries (if not logged in)
     */
    fun setNumberOfSavedAddresses(numberOfSavedAddresses: String)

    /**
     * Sets the login status.
     *
     * @param authMethod The currently used login method (Email/Facebook/etc)
     */
    fun setLoginStatus(authMethod: AnalyticsAuthMethod)

    /**
     * Tracks that a restriction popup was shown for a product.
     */
    fun trackRestrictionPopup(analyticsEventTitle: AnalyticsEventTitle, restaurantId: String, productId: String)

    /**
     * Tracks how far the user has scrolled the restaurant list.
     */
    fun trackHasScrolledService(
        analyticsEventTitle: AnalyticsEventTitle,
        screenDepth: Int,
        numberOfRestaurants: Int,
        orderMode: String
    )

    /**
     * Tracks [AnalyticsAbTest] event whenever user has
     * participated in that AB testing excercise
     */
    fun trackAbTestParticipated(
        analyticsEventTitle: AnalyticsEventTitle,
        experimentId: String,
        variation: String
    )

    /**
     * A custom event should be sent when a user switches between pickup/delivery order modes
     */
    fun trackOrderModeSwitch(
        eventAction: AnalyticsEventTitle,
        fromDeliveryType: String,
        screenName: AnalyticsScreenName
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_CLICKED_DINE_IN_RESTAURANT] event whenever user has
     * clicks on a particular restaurant on restaurant list page
     */
    fun trackHasClickedDineInRestaurant(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantName: String,
        restaurantId: String,
        restaurantCount: Int
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_SCROLLED_DINE_IN_SECTION] event whenever user has
     * scrolled on restaurant list page till to the end of the list
     */
    fun trackHasScrolledDineInSection(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantCount: Int
    )

    /**
     * Tracks that the dine in section has been seen
     */
    fun trackHasSeenDineInSection(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantCount: Int
    )

    /**
     * Tracks an event when user has added a delivery note
     */
    fun trackDeliveryNoteAdded(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks [AnalyticsEventTitle.HAS_SAVED_DELIVERY_NOTE] event when
     * user has saved a delivery note
     */
    fun trackDeliveryNoteSaved(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks an event when user has saved a payment method
     */
    fun trackHasSavedPaymentMethod(
        analyticsEventTitle: AnalyticsEventTitle,
        paymentMethod: AnalyticsPaymentMethod
    )

    /**
     * Tracks how far the user has scrolled the menu
     */
    fun trackHasScrolledMenu(
        screenDepth: Int,
        numberOfItems: Int
    )

    /**
     * The following event should be sent every time a user selects a product from search list on
     * Menu page screen
     */
    fun trackHasLoadedProductDetail(analyticsEventTitle: AnalyticsEventTitle, restaurantId: String, productId: String)

    /**
     * A kitchen type search has returned no results
     */
    fun trackHasNoKitchenTypeSearchResults(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Track #has_filtered_kitchen_type click event
     */
    fun trackHasFilteredKitchenType(
        analyticsEventTitle: AnalyticsEventTitle,
        filterKitchenID: Int?,
        filterKitchenName: String,
        position: Int,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Track #has_filtered_by_rating click event
     */
    fun trackFilterRestaurantByRating(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Track #has_filtered_by_mov click event
     */
    fun trackFilterRestaurantByMov(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Track #has_filtered_by_delivery_cost click event
     */
    fun trackFilterRestaurantByDeliveryCost(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Track #has_filtered_by_discount click event
     */
    fun trackFilterRestaurantByDiscount(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Track #has_filtered_by_stamp_card click event
     */
    fun trackHasFilteredByStampCard(
        analyticsEventTitle: AnalyticsEventTitle,
        enabled: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Track #has_filtered_by_sodexo click event
     */
    fun trackHasFilteredBySodexo(
        analyticsEventTitle: AnalyticsEventTitle,
        enabled: String,
        restaurantCount: Int
    )

    /**
     * Track #has_selected_restaurant_clear_filter
     */
    fun trackHasSelectedRestaurantClearFilter(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Track #clicked_more_kitchen_types
     */
    fun trackHasClickedMoreKitchenTypes(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * A new event should be sent when user has validated the account by logging in,
     * signing in, or by continuing as a guest.
     */
    fun trackHasValidSignIn(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * A user has clicked on the "Sign In" button or CTA on Checkout
     */
    fun trackSignInCTA(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryType: String?,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * The following event should be sent when user clicks on the checkout address card
     */
    fun trackHasClickedAddressCard(
        eventName: AnalyticsEventTitle,
        deliveryTypeName: String,
        checkoutV: AnalyticsCheckoutType
    )

    /**
     * The following event should be sent when the user selects a saved address
     *
     * @param position starts from 0 until the list of the count of items
     */
    fun trackHasSelectedSavedAddress(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        position: Int,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * The following event will be used when a form validation error occurs
     */
    fun trackHasFormError(
        analyticsEventTitle: AnalyticsEventTitle,
        formErrorType: String,
        formType: AnalyticsFormType,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * The following event will be used when an error message is shown
     */
    fun trackHasSeenErrorMessage(
        eventAction: AnalyticsEventTitle,
        eventLabel: String,
        checkoutType: AnalyticsCheckoutType,
        deliveryType: String
    )

    /**
     * The following callback should be used each time the restaurant list view type changes.
     */
    fun trackServiceViewTypeChanged(
        analyticsEventTitle: AnalyticsEventTitle,
        viewType: String,
        orderMode: OrderMode
    )

    /**
     * The following event should be sent every time a user clicks the link
     * to resend the verification code during login
     */
    fun trackHasClickedResendCode(
        analyticsEventTitle: AnalyticsEventTitle,
        linkType: AnalyticsLoginVerificationLinkType
    )

    /**
     * Tracks a view of the Takeaway Pay allowance
     */
    fun trackTapAllowanceView(tapStatus: String, tapAllowanceType: String? = null)

    /**
     * The following event should be sent every time a user gets presented
     * a clickable link during login
     */
    fun trackHasSeenResendCode(
        analyticsEventTitle: AnalyticsEventTitle,
        linkType: AnalyticsLoginVerificationLinkType
    )

    /**
     * The following event should be sent each time a user searches in the
     * kitchen selector.
     */
    fun trackKitchenSelectorSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String)

    /**
     * Tracks [AnalyticsEventTitle.HAS_EDITED_FIELD_IN_FORM] event whenever a
     * user enters anything in a form field.
     */
    fun trackHasEditedFieldInForm(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        fieldName: AnalyticsCheckoutFieldName,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * The following event should be sent every time a user submits
     * the verification code during 2FA login
     */
    fun trackHasClickedSubmitVerificationCode(
        analyticsEventTitle: AnalyticsEventTitle,
        linkType: AnalyticsLoginVerificationLinkType
    )

    /**
     * The following event should be sent every time a user has seen the 2 factor login form,
     * this view only displays for a user that has 2FA enabled
     */
    fun trackHasSeenVerificationCode(
        analyticsEventTitle: AnalyticsEventTitle,
        linkType: AnalyticsLoginVerificationLinkType
    )

    /**
     * The following event should be sent once a user has submitted the 2 factor login form. The
     * success or failed parameter represents if the 2FA code was successfully verified
     */
    fun trackHasSubmitted2FA(
        analyticsEventTitle: AnalyticsEventTitle,
        status: AnalyticsTwoFactorStatus,
        linkType: AnalyticsLoginVerificationLinkType
    )

    /**
     * Reports a privacy statement event. Its parameters match trackTermsOfUse and
     * trackHasValidSignIn: a referral screen, a String delivery type and a checkout type. Callers
     * that already hold these three values for the sign-in flow can pass them unchanged.
     */
    fun trackPrivacyStatement(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Reports a terms of use event. It takes the same referralScreen, deliveryType and
     * checkoutType as trackPrivacyStatement, so the two are called the same way.
     */
    fun trackTermsOfUse(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Reports that a tooltip was closed. It has the same shape as trackHasSeenTooltip and
     * trackHasClickedOnInformation: a restaurant count and a link type. linkType is a plain String
     * here, not the AnalyticsLoginVerificationLinkType used by the login verification methods, so
     * nothing checks the value at compile time.
     */
    fun trackHasClosedTooltip(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantCount: Int,
        linkType: String
    )

    /**
     * The following event should be sent every time a tooltip appears
     */
    fun trackHasSeenTooltip(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantCount: Int,
        linkType: String
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_CLICKED_ON_INFORMATION] event whenever the information
     * icon is selected
     */
    fun trackHasClickedOnInformation(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantCount: Int,
        linkType: String
    )

    /**
     * Reports a failed payment. paymentMethod and paymentStatus are typed values, the same ones
     * trackHasAddedTip takes, while deliveryType stays a free-form String as in the rest of this
     * interface.
     */
    fun trackPaymentError(
        analyticsEventTitle: AnalyticsEventTitle,
        paymentMethod: AnalyticsPaymentMethod,
        paymentStatus: AnalyticsPaymentStatus,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Track HAS_USED_TAKEAWAY_PAY_ON_SIGN_IN event
     * after signing in to user account whenever
     * user has takeaway pay
     */
    fun trackUsedTakeawayPay(
        analyticsEventTitle: AnalyticsEventTitle,
        paymentMethod: AnalyticsPaymentMethod,
        allowanceAmount: BigDecimal,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Tracks that the basket has reached the minimum order value.
     */
    fun trackReachedMOV(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * The following event should be sent every time adding a voucher at checkout fails.
     */
    fun trackVoucherError(
        analyticsEventTitle: AnalyticsEventTitle,
        voucherError: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_SEEN_CARD_ERROR] event whenever user has not provided
     * the required information in checkout form or user faces an error when submitting an order
     */
    fun trackHasSeenCardError(
        eventName: AnalyticsEventTitle,
        errorMessage: String,
        cardName: AnalyticsCheckoutCardName,
        checkoutV: AnalyticsCheckoutType,
        deliveryTypeName: String
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_SEEN_ERROR_POPUP] event whenever an error popup is shown
     */
    fun trackHasSeenErrorPopup(
        eventAction: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        errorMessage: String,
        action: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_UPDATED_MARKETING_SUBSCRIPTION] event
     * after a user opted in or opted out from getting marketing subscription.
     */
    fun trackHasUpdatedMarketingSubscription(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        isOptIn: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType,
        consentMessage: AnalyticsPromotionCampaign.ConsentMessage
    )

    /**
     * Tracks a at_tipping click event once user has submitted tip amount
     */
    fun trackTippingButtonClick(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        percentage: Int,
        amount: BigDecimal,
        currency: String,
        paymentMethod: AnalyticsPaymentMethod,
        linkType: String
    )

    /**
     * Tracks the favoring function after selecting the "favorite" icon
     */
    fun trackHasAddedToFavorites(analyticsEventTitle: AnalyticsEventTitle, screenName: String)

    /**
     * Tracks the unfavoring function after selecting the "favorite" icon again
     */
    fun trackHasRemovedFromFavorites(analyticsEventTitle: AnalyticsEventTitle, screenName: String)

    /**
     * Reports a loyalty shop event. The caller's AnalyticsEventTitle is the only data sent with
     * it.
     */
    fun trackLoyaltyShop(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * The following event should be sent every time a user searches for a product by keyword
     */
    fun trackProductKeywordSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String)

    /**
     * Tracks scrolling through the order list.
     */
    fun trackHasScrolledOrders(analyticsEventTitle: AnalyticsEventTitle, page: Int, itemsPerPage: Int)

    /**
     * Tracks [AnalyticsEventTitle.HAS_SWITCHED_FREE_DELIVERY_TOGGLE] event when user has switched the free delivery toggle on or off
     */
    fun trackHasSwitchedFreeDeliveryToggle(analyticsEventTitle: AnalyticsEventTitle, value: String)

    /**
     * Tracks [AnalyticsEventTitle.SIDEBAR_FAVORITES] event when user has clicked on the favorites in sidebar menu
     */
    fun trackSidebarFavorites(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks opening a sidebar.
     *
     * @param analyticsEventTitle The HAS_OPENED_SIDEBAR value
     * @param swipe Indicates if opened sidebar via swipe gesture or otherwise
     */
    fun trackOpenSidebar(analyticsEventTitle: AnalyticsEventTitle, swipe: Boolean)

    /**
     * Tracks [AnalyticsEventTitle.SIDEBAR_INFO] event when user has clicked on the info in sidebar menu
     */
    fun trackSidebarInfo(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks that the user has submitted an order
     */
    fun trackSubmittedOrder(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        paymentMethod: AnalyticsPaymentMethod,
        referenceNumber: AnalyticsTakeawayPayReferenceNumber,
        deliveryType: String,
        totalBasketPrice: String,
        dishNames: List<String>,
        productsCount: Int,
        savedPaymentMethod: Boolean,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_SUBMITTED_VOUCHER] event when user submits a voucher
     */
    fun trackSubmittedVoucher(
        analyticsEventTitle: AnalyticsEventTitle,
        paymentMethod: AnalyticsPaymentMethod,
        voucherType: AnalyticsVoucherType,
        voucherAmount: BigDecimal,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Tracks the restaurant list page
     */
    fun trackRestaurantListPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantListType: AnalyticsRestaurantListType,
        restaurantCount: Int = 0,
        openRestaurantCount: Int = 0,
        deliveryType: String = "Delivery"
    )

    /**
     * Tracks a pickup order with separate events for phone and tablet
     */
    fun trackPickupOrder(analyticsPhoneEvent: AnalyticsEventTitle, analyticsTabletEvent: AnalyticsEventTitle)

    /**
     * Event which should be reported when a restaurant's Menu screen has been reached.
     * @param deliveryType delivery or pickup
     */
    fun trackMenuPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        deliveryType: String,
        restaurantListType: AnalyticsRestaurantListType
    )

    /**
     * Event which should be tracked when the customer lands on the basket page.
     */
    fun trackBasketPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Event which should be tracked when the customer lands on checkout page.
     */
    fun trackCheckoutPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Event which should be tracked when the customer completes a purchase
     * and lands on success page.
     */
    fun trackSuccessPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String
    )

    /**
     * The following event is sent each time a user selects "sort by" on the restaurant list.
     */
    fun trackSortingRestaurantList(
        analyticsEventTitle: AnalyticsEventTitle,
        sortType: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    )

    /**
     * Notify that Add to cart event has occurred.
     *
     * @param productName Name of the product (name property in menu object)
     * @param categoryName Category in the menu object to which the product belongs to
     * @param price product price
     * @param totalBasketPrice Price of all included products
     */
    // ktlint-disable max-line-length
    fun trackAddToCart(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        productId: String,
        productName: String,
        price: BigDecimal,
        quantity: Int,
        categoryName: String,
        totalBasketPrice: String,
        productsCount: Int,
        itemAgeRestricted: Boolean
    )
    // ktlint-enable max-line-length

    /**
     * Notify that Remove from cart event has occurred.
     *
     * @param productName Name of the product (name property in menu object)
     * @param categoryName Category in the menu object to which the product belongs to
     * @param price product price
     * @param totalBasketPrice Price of all included products
     */
    // ktlint-disable max-line-length
    fun trackRemoveFromCart(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        productId: String,
        productName: String,
        price: BigDecimal,
        quantity: Int,
        categoryName: String,
        totalBasketPrice: String,
        productsCount: Int
    )
    // ktlint-enable max-line-length

    fun trackFavoriteRestaurant(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Counterpart of trackFavoriteRestaurant. Both take only the event title, so the caller's
     * choice of title is all that tells the two actions apart. trackHasAddedToFavorites and
     * trackHasRemovedFromFavorites are separate methods that also carry a screen name.
     */
    fun trackUnfavoriteRestaurant(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Reports a country switch. Only the event title is passed; the newly chosen country is not a
     * parameter here and is set separately through setCountry.
     */
    fun trackCountrySwitch(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Reports a language switch. Only the event title is passed, so the chosen language is not
     * part of this call.
     */
    fun trackLanguageSwitch(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Reports a change of location. Only the event title is passed; coordinates are carried by
     * trackTransaction and trackHasUsedGeolocationFallback, not by this method.
     */
    fun trackLocationChanged(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Reports a completed transaction. Use named arguments when calling this. Several neighbours
     * share a type, so swapping them still compiles and silently sends wrong values. These are
     * orderValue, voucherAmount, deliveryCosts and transactionCosts (all BigDecimal), the many
     * String fields, and the three Booleans isReorder, savedPaymentMethod and itemAgeRestricted.
     * Amounts are BigDecimal here, while trackSubmittedOrder, trackAddToCart and
     * trackRemoveFromCart pass the basket total as a String. skuProductsString is a single String,
     * whereas trackSubmittedOrder takes dish names as a List. currencyLabel is a java.util.Currency,
     * whereas trackHasAddedTip and trackTippingButtonClick take currency as a String. coordinatesAvailability
     * has no default here, unlike the "Empty" default on trackHasUsedGeolocationFallback, so every
     * caller must supply a value.
     */
    fun trackTransaction(
        transactionTitle: AnalyticsEventTitle,
        restaurant: Restaurant,
        orderNumber: String,
        orderTime: String,
        clientId: String,
        voucherName: String,
        discountValue: BigDecimal,
        voucherDiscount: BigDecimal,
        quantity: Int,
        deliveryCost: BigDecimal,
        transactionCost: BigDecimal,
        skuProductsString: String,
        currencyLabel: Currency,
        availableReorder: Boolean,
        paymentMethod: AnalyticsPaymentMethod,
        orderMode: String,
        checkoutType: AnalyticsCheckoutType,
        hasConsentFlow: Boolean,
        hasAgeRestrictions: Boolean,
        coordinatesAvailability: String
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_ADDED_TIP] event while added the tip
     */
    fun trackHasAddedTip(
        analyticsEventTitle: AnalyticsEventTitle,
        percentage: Int,
        transactionId: String,
        amount: BigDecimal,
        currency: String,
        paymentMethod: AnalyticsPaymentMethod,
        paymentStatus: AnalyticsPaymentStatus
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_SELECTED_ORDER] event after order submitting,
     * while User clicked on the order which he wants to see.
     */
    fun trackHasSelectedOrder(
        analyticsEventTitle: AnalyticsEventTitle,
        orderType: String,
        deliveryType: String,
        transactionId: String
    )

    /**
     * Tracks that the user has selected a restaurant.
     */
    fun trackHasSelectedRestaurant(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantListType: AnalyticsRestaurantListType
    )

    /**
     * Tracks a click on the new order option in the order details.
     */
    fun trackHasClickedNewOrder(analyticsEventTitle: AnalyticsEventTitle, designType: AnalyticsOrderDetailsType)

    /**
     * Tracks a click on the reorder option in the order details.
     */
    fun trackHasClickedReorder(
        analyticsEventTitle: AnalyticsEventTitle,
        designType: AnalyticsOrderDetailsType,
        orderType: AnalyticsOrderType,
        deliveryType: String
    )

    /**
     * Tracks a click on the tipping info of an order.
     */
    fun trackHasClickedTippingInfo(analyticsEventTitle: AnalyticsEventTitle, orderId: String)

    /**
     * Tracks a click on the view receipt option in the order details.
     */
    fun trackHasClickedViewReceipt(
        analyticsEventTitle: AnalyticsEventTitle,
        designType: AnalyticsOrderDetailsType,
        orderType: AnalyticsOrderType,
        deliveryType: String,
        transactionId: String
    )

    /**
     * Tracks a click on the open maps option in the order details.
     */
    fun trackHasClickedOpenMaps(
        analyticsEventTitle: AnalyticsEventTitle,
        designType: AnalyticsOrderDetailsType,
        orderType: AnalyticsOrderType,
        deliveryType: String,
        transactionId: String
    )

    /**
     * Tracks CID event when user gets a support option
     * (Order Help, Contact us, FAQs, Cancel Order) after placing or viewing the order.
     */
    fun trackHasClickedCustomerSupportLink(
        analyticsEventTitle: AnalyticsEventTitle,
        orderId: String,
        referralScreen: AnalyticsClickedSupportLink.ReferralScreen,
        supportType: AnalyticsClickedSupportLink.SupportType,
        errorValue: String? = null
    )

    /**
     * Tracks the use of a geolocation fallback.
     */
    fun trackHasUsedGeolocationFallback(
        analyticsEventTitle: AnalyticsEventTitle,
        fallbackType: FallbackType,
        isSuccess: Boolean,
        reason: FallbackReason,
        screenName: AnalyticsScreenName,
        coordinates: String = "Empty",
        emptyCoordinatesMethod: String
    )

    /**
     * Tracks [AnalyticsEventTitle.BEGIN_CHECKOUT] event when user navigates to checkout screen
     * after tapping on the checkout CTA
     */
    fun trackBeginCheckout(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Reports that a checkout card was expanded. cardName uses the same AnalyticsCheckoutCardName
     * as trackHasSeenCardError, so expand and error events for one card can be matched by that
     * value.
     */
    fun trackHasExpandedCard(
        eventName: AnalyticsEventTitle,
        cardName: AnalyticsCheckoutCardName,
        deliveryTypeName: String,
        checkoutV: AnalyticsCheckoutType
    )

    /**
     * Tracks [AnalyticsEventTitle.ADD_PRODUCT_REMARKS] event when user taps on "Add Remarks" button
     */
    fun trackAddProductRemarks(analyticsEventTitle: AnalyticsEventTitle, productId: String, productName: String)

    /**
     * Tracks [AnalyticsEventTitle.EDIT_PRODUCT_REMARKS] event when user taps on "Edit/Remove Remarks" button
     */
    fun trackEditProductRemarks(analyticsEventTitle: AnalyticsEventTitle, productId: String, productName: String)

    /**
     * Tracks [AnalyticsEventTitle.ADDITIVES_ALLERGENS] event when user taps on "Additives & Allergens Details" option
     */
    fun trackAdditivesAllergens(analyticsEventTitle: AnalyticsEventTitle, itemId: String, itemName: String)

    /**
     * Tracks [AnalyticsEventTitle.HAS_CLICKED_BANNER] event when user clicks on any banner
     */
    fun trackHasClickedBanner(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        type: AnalyticsPromotionCampaign.BannerType,
        message: AnalyticsPromotionCampaign.BannerMessage
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_SEEN_BANNER] event when user sees banner on any page
     */
    fun trackHasSeenBanner(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        type: AnalyticsPromotionCampaign.BannerType,
        message: AnalyticsPromotionCampaign.BannerMessage
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_CLOSED_BANNER] event when user closes banner
     */
    fun trackHasClosedBanner(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        type: AnalyticsPromotionCampaign.BannerType,
        message: AnalyticsPromotionCampaign.BannerMessage
    )

    /**
     * Tracks that the user has opened the basket.
     */
    fun trackHasOpenedBasket(
        eventName: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryTypeName: String,
        checkoutV: AnalyticsCheckoutType
    )

    /**
     * Tracks that the user has closed the basket.
     */
    fun trackHasClosedBasket(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Tracks [AnalyticsEventTitle.HAS_COMPLETED_RESTAURANT_SEARCH] event whenever a
     * user searches for a restaurant after the search query has been submitted
     */
    fun trackHasCompletedRestaurantSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String)

    /**
     * Tracks that the user has seen a closed restaurant
     */
    fun trackHasSeenClosedRestaurant(analyticsEventTitle: AnalyticsEventTitle, deliveryType: String)

    /**
     * Tracks that the basket contains pickup only items
     */
    fun trackHasPickupOnlyItems(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    )

    /**
     * Tracks a login with the given auth method
     */
    fun trackLogin(
        analyticsEventTitle: AnalyticsEventTitle,
        authMethod: AnalyticsAuthMethod,
        screenName: AnalyticsScreenName
    )

    /**
     * Tracks a restaurant search by keyword
     */
    fun trackRestaurantKeywordSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String)

    /**
     * Tracks [AnalyticsEventTitle.CLEAR_CART] event when the cart is cleared
     */
    fun trackClearCart(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks [AnalyticsEventTitle.ORDER_HISTORY] event when user lands on order history
     */
    fun trackOrderHistory(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks a deeplink that could not be handled
     */
    fun trackDeeplinkError(deeplinkType: String, deeplinkDestination: String)

    /**
     * Tracks a deeplink that was handled successfully
     */
    fun trackDeeplinkSuccess(deeplinkType: String, deeplinkDestination: String)

    /**
     * Tracks CID event when user goes to restaurant info tab
     */
    fun trackRestaurantInfoTab(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks CID event when user goes to restaurant review tab
     */
    fun trackRestaurantReviewTab(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Tracks CID event when user goes to restaurant discount tab
     */
    fun trackRestaurantDiscountTab(analyticsEventTitle: AnalyticsEventTitle)

    /**
     * Logs the feature toggle event.
     *
     * @param featureKey This should be the name of the toggle.
     * @param featureEnabled This should be the value from the toggle.
     */
    fun trackFeatureToggleAccessed(analyticsEventTitle: AnalyticsEventTitle, featureKey: String, featureEnabled: Boolean)
}
