/*
 * Builds each tracked event from one template. params starts an AnalyticsParams with the app
 * version and device type, adds the current tracking address and tracking restaurant, and then
 * runs the caller's block, usually through fill, which sets a category and a pipe-joined
 * actionValue. send hands the result to AnalyticsProxy for the chosen destinations, Firebase alone
 * unless others are named. Most track methods differ only in which argument becomes the category
 * and in the order of the rest. The funnel methods name four destinations, some also call
 * FacebookTracker after the event, and the search screens' AnalyticsRepository calls reuse the
 * same helpers.
 */
package com.telvinor.android.analytics

import com.telvinor.android.R
import com.telvinor.android.analytics.AnalyticsSolutions.ADJUST
import com.telvinor.android.analytics.AnalyticsSolutions.FIREBASE_ANALYTICS
import com.telvinor.android.analytics.AnalyticsSolutions.GOOGLE_ANALYTICS
import com.telvinor.android.analytics.AnalyticsSolutions.LEANPLUM
import com.telvinor.android.analytics.facebook.FacebookTracker
import com.telvinor.android.domain.analytics.model.ScreenEnum
import com.telvinor.android.domain.analytics.model.SearchTabTrackingEnum
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository
import com.telvinor.android.model.FallbackReason
import com.telvinor.android.model.FallbackType
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

/**
 * Sends the app's analytics: every event carries the app version, device type, the selected
 * location and the restaurant last opened from the list; its own values go in category and
 * actionValue. Plain events go to Firebase; the order funnel (list, menu, cart, checkout,
 * transaction) also to Google Analytics, Adjust and Leanplum, and to Facebook.
 */
class TrackingManagerImpl @Inject constructor(
    private val analytics: AnalyticsProxy,
    private val facebookTracker: FacebookTracker,
    private val appConfig: TakeawayConfiguration,
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val trackingAddressRepository: TrackingAddressRepository,
    private val trackingRestaurantRepository: TrackingRestaurantRepository,
    private val analyticsTitleManager: AnalyticsTitleManager
) : TrackingManager, AnalyticsRepository {

    /**
     * The address and restaurant are read again for every event, so each event carries what the
     * repositories hold at that moment. block runs last and may overwrite any field set here, as
     * trackTransaction does with restaurantName. Example: on a tablet with a tracking address but
     * no tracking restaurant, an event starts with appVersion, deviceType "tablet", the zip code
     * and any coordinates, while the three restaurant fields stay unset.
     */
    private fun params(block: AnalyticsParams.() -> Unit): AnalyticsParams = AnalyticsParams(
        appVersion = appConfig.appVersion,
        deviceType = if (appConfig.isTablet) DEVICE_TABLET else DEVICE_PHONE
    ).apply {
        // Without a tracking address, the zip code and coordinates stay NOT_INITIALIZED. A null
        // latitude or longitude leaves only that field unset.
        trackingAddressRepository.getTrackingAddress()?.let { address ->
            zipCode = address.zipCode
            address.latitude?.let { latitude = it }
            address.longitude?.let { longitude = it }
        }
        // Without a tracking restaurant, the name, rating and review count stay NOT_INITIALIZED.
        trackingRestaurantRepository.getTrackingRestaurant()?.let { restaurant ->
            restaurantName = restaurant.name
            averageRestaurantRating = restaurant.averageRating
            restaurantReviews = restaurant.reviewCount
        }
    }.apply(block)

    /**
     * Naming any solution replaces the default, so a caller that also wants Firebase must list it,
     * as the funnel methods do.
     */
    private fun send(
        title: AnalyticsEventTitle,
        vararg solutions: AnalyticsSolutions = arrayOf(FIREBASE_ANALYTICS),
        block: AnalyticsParams.() -> Unit = {}
    ) = analytics.trackEvent(title, params(block)).with(*solutions)

    /**
     * Shorthand for the common case: Firebase only, with the category and values placed by fill.
     */
    private fun event(title: AnalyticsEventTitle, category: Any?, vararg values: Any?) =
        send(title) { fill(category, *values) }

    /**
     * A null category leaves category as it was. Null values are dropped before joining, so later
     * values move up a place, and when nothing is left actionValue is not touched. Example:
     * fill("delivery", 3, null, 5) sets category "delivery" and actionValue "3|5". Booleans are
     * sent as "true" or "false".
     */
    private fun AnalyticsParams.fill(category: Any?, vararg values: Any?) {
        category?.let { this.category = it.toString() }
        values.filterNotNull().takeIf { it.isNotEmpty() }?.let { actionValue = it.joinToString(SEPARATOR) }
    }

    /**
     * Screen views skip params and go to Firebase only.
     */
    override fun trackScreenName(screenName: Int) = analytics.trackScreenView(screenName).with(FIREBASE_ANALYTICS)

    /**
     * Goes straight to Firebase; trackLogin calls it with the stored user's id.
     */
    override fun trackUserId(userId: String) = analytics.trackUser(userId).with(FIREBASE_ANALYTICS)

    /**
     * The shared id goes to both Firebase and Adjust.
     */
    override fun setSharedId(sharedId: String) = analytics.setSharedId(sharedId, arrayOf(FIREBASE_ANALYTICS, ADJUST))

    /**
     * These setters forward to AnalyticsProxy without a destination list.
     */
    override fun setAppName(appName: String) = analytics.setAppName(appName)

    override fun setCountry(isoCode: String) = analytics.setCountry(isoCode)

    override fun setDeliveryType(deliveryType: String) = analytics.setDeliveryType(deliveryType)

    override fun setNumberOfSavedAddresses(numberOfSavedAddresses: String) =
        analytics.setNumberSavedAddresses(numberOfSavedAddresses)

    /**
     * Passes the method's value text, for example "google" for GOOGLE.
     */
    override fun setLoginStatus(authMethod: AnalyticsAuthMethod) = analytics.setLoginStatus(authMethod.value)

    /**
     * The restaurant id is the category and the product id the only action value.
     */
    override fun trackRestrictionPopup(analyticsEventTitle: AnalyticsEventTitle, restaurantId: String, productId: String) =
        event(analyticsEventTitle, restaurantId, productId)

    /**
     * Example: (title, 3, 40, "delivery") gives category "delivery" and actionValue "3|40".
     */
    override fun trackHasScrolledService(
        analyticsEventTitle: AnalyticsEventTitle,
        screenDepth: Int,
        numberOfRestaurants: Int,
        orderMode: String
    ) = event(analyticsEventTitle, orderMode, screenDepth, numberOfRestaurants)

    /**
     * The experiment id is the category and the variation the action value.
     */
    override fun trackAbTestParticipated(analyticsEventTitle: AnalyticsEventTitle, experimentId: String, variation: String) =
        event(analyticsEventTitle, experimentId, variation)

    /**
     * The screen name is the category and the order mode the only value.
     */
    override fun trackOrderModeSwitch(
        analyticsEventTitle: AnalyticsEventTitle,
        orderMode: String,
        analyticsScreenName: AnalyticsScreenName
    ) = event(analyticsEventTitle, analyticsScreenName.screenName, orderMode)

    /**
     * Replaces the tracking restaurant's name with the clicked restaurant's name. The id becomes
     * the category and the count the action value.
     */
    override fun trackHasClickedDineInRestaurant(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantName: String,
        restaurantId: String,
        restaurantCount: Int
    ) = send(analyticsEventTitle) {
        this.restaurantName = restaurantName
        fill(restaurantId, restaurantCount)
    }

    /**
     * There is no category; only the restaurant count is sent, as in the seen-section event below.
     */
    override fun trackHasScrolledDineInSection(analyticsEventTitle: AnalyticsEventTitle, restaurantCount: Int) =
        event(analyticsEventTitle, null, restaurantCount)

    override fun trackHasSeenDineInSection(analyticsEventTitle: AnalyticsEventTitle, restaurantCount: Int) =
        event(analyticsEventTitle, null, restaurantCount)

    /**
     * Events without data of their own carry only the shared fields from params.
     */
    override fun trackDeliveryNoteAdded(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackDeliveryNoteSaved(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * The payment method's value is the category; no action value is sent.
     */
    override fun trackHasSavedPaymentMethod(analyticsEventTitle: AnalyticsEventTitle, paymentMethod: AnalyticsPaymentMethod) =
        event(analyticsEventTitle, paymentMethod.value)

    /**
     * The title comes from analyticsTitleManager, not from the caller.
     */
    override fun trackHasScrolledMenu(screenDepth: Int, numberOfItems: Int) =
        event(analyticsTitleManager.hasScrolledMenu, null, screenDepth, numberOfItems)

    /**
     * AdditivesAllergensViewModel calls this on each load with its own title; the restaurant id is
     * the category.
     */
    override fun trackHasLoadedProductDetail(analyticsEventTitle: AnalyticsEventTitle, restaurantId: String, productId: String) =
        event(analyticsEventTitle, restaurantId, productId)

    override fun trackHasNoKitchenTypeSearchResults(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * A null kitchen id is dropped, so the name then comes first: (null, "Sushi", 2, 30, 12,
     * "delivery") gives actionValue "Sushi|2|30|12".
     */
    override fun trackHasFilteredKitchenType(
        analyticsEventTitle: AnalyticsEventTitle,
        filterKitchenID: Int?,
        filterKitchenName: String,
        position: Int,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, filterKitchenID, filterKitchenName, position, restaurantCount, openRestaurantCount)

    /**
     * The rating, minimum-order, delivery-cost, discount and stamp-card filters share one layout:
     * the delivery type is the category, then the filter value and both restaurant counts follow.
     */
    override fun trackFilterRestaurantByRating(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, value, restaurantCount, openRestaurantCount)

    override fun trackFilterRestaurantByMov(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, value, restaurantCount, openRestaurantCount)

    override fun trackFilterRestaurantByDeliveryCost(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, value, restaurantCount, openRestaurantCount)

    override fun trackFilterRestaurantByDiscount(
        analyticsEventTitle: AnalyticsEventTitle,
        value: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, value, restaurantCount, openRestaurantCount)

    override fun trackHasFilteredByStampCard(
        analyticsEventTitle: AnalyticsEventTitle,
        enabled: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, enabled, restaurantCount, openRestaurantCount)

    /**
     * There is no category; only the flag and the total count are sent, without an open count.
     */
    override fun trackHasFilteredBySodexo(analyticsEventTitle: AnalyticsEventTitle, enabled: String, restaurantCount: Int) =
        event(analyticsEventTitle, null, enabled, restaurantCount)

    /**
     * The delivery type is the category, and only the two counts follow.
     */
    override fun trackHasSelectedRestaurantClearFilter(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, restaurantCount, openRestaurantCount)

    override fun trackHasClickedMoreKitchenTypes(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * The referral screen is the category, followed by the delivery type and the checkout type.
     * The privacy and terms events below use the same layout.
     */
    override fun trackHasValidSignIn(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, referralScreen.screenName, deliveryType, checkoutType.value)

    /**
     * A null delivery type is dropped, which leaves only the checkout type in actionValue.
     */
    override fun trackSignInCTA(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryType: String?,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, screenName.screenName, deliveryType, checkoutType.value)

    /**
     * Here the checkout type is the category and the delivery type the value, the reverse of most
     * checkout events.
     */
    override fun trackHasClickedAddressCard(
        analyticsEventTitle: AnalyticsEventTitle,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, checkoutType.value, deliveryType)

    /**
     * The screen is the category, then the position, the delivery type and the checkout type.
     */
    override fun trackHasSelectedSavedAddress(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        position: Int,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, screenName.screenName, position, deliveryType, checkoutType.value)

    /**
     * The form type is the category, followed by the error type, the delivery type and the
     * checkout type.
     */
    override fun trackHasFormError(
        analyticsEventTitle: AnalyticsEventTitle,
        formErrorType: String,
        formType: AnalyticsFormType,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, formType.value, formErrorType, deliveryType, checkoutType.value)

    /**
     * The checkout type is the category, as in trackVoucherError.
     */
    override fun trackHasSeenErrorMessage(
        analyticsEventTitle: AnalyticsEventTitle,
        errorMessage: String,
        checkoutType: AnalyticsCheckoutType,
        deliveryType: String
    ) = event(analyticsEventTitle, checkoutType.value, errorMessage, deliveryType)

    /**
     * The order mode's enum name is the category and the view type the value.
     */
    override fun trackServiceViewTypeChanged(analyticsEventTitle: AnalyticsEventTitle, viewType: String, orderMode: OrderMode) =
        event(analyticsEventTitle, orderMode.name, viewType)

    /**
     * The resend, seen and submit code events send only the link type, as the category.
     */
    override fun trackHasClickedResendCode(analyticsEventTitle: AnalyticsEventTitle, linkType: AnalyticsLoginVerificationLinkType) =
        event(analyticsEventTitle, linkType.value)

    /**
     * A null allowance type leaves actionValue unset, so only the tap status is sent, as the
     * category.
     */
    override fun trackTapAllowanceView(tapStatus: String, tapAllowanceType: String?) =
        event(analyticsTitleManager.tapAllowanceView, tapStatus, tapAllowanceType)

    override fun trackHasSeenResendCode(analyticsEventTitle: AnalyticsEventTitle, linkType: AnalyticsLoginVerificationLinkType) =
        event(analyticsEventTitle, linkType.value)

    /**
     * There is no category; only the keyword is sent.
     */
    override fun trackKitchenSelectorSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String) =
        event(analyticsEventTitle, null, keyword)

    /**
     * The screen is the category, followed by the field's value and the checkout type.
     */
    override fun trackHasEditedFieldInForm(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        fieldName: AnalyticsCheckoutFieldName,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, screenName.screenName, fieldName.value, checkoutType.value)

    override fun trackHasClickedSubmitVerificationCode(
        analyticsEventTitle: AnalyticsEventTitle,
        linkType: AnalyticsLoginVerificationLinkType
    ) = event(analyticsEventTitle, linkType.value)

    override fun trackHasSeenVerificationCode(analyticsEventTitle: AnalyticsEventTitle, linkType: AnalyticsLoginVerificationLinkType) =
        event(analyticsEventTitle, linkType.value)

    /**
     * The link type is the category, followed by the status value.
     */
    override fun trackHasSubmitted2FA(
        analyticsEventTitle: AnalyticsEventTitle,
        status: AnalyticsTwoFactorStatus,
        linkType: AnalyticsLoginVerificationLinkType
    ) = event(analyticsEventTitle, linkType.value, status.value)

    override fun trackPrivacyStatement(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, referralScreen.screenName, deliveryType, checkoutType.value)

    override fun trackTermsOfUse(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, referralScreen.screenName, deliveryType, checkoutType.value)

    /**
     * The tooltip and information events send the link type as the category and the restaurant
     * count as the value.
     */
    override fun trackHasClosedTooltip(analyticsEventTitle: AnalyticsEventTitle, restaurantCount: Int, linkType: String) =
        event(analyticsEventTitle, linkType, restaurantCount)

    override fun trackHasSeenTooltip(analyticsEventTitle: AnalyticsEventTitle, restaurantCount: Int, linkType: String) =
        event(analyticsEventTitle, linkType, restaurantCount)

    override fun trackHasClickedOnInformation(analyticsEventTitle: AnalyticsEventTitle, restaurantCount: Int, linkType: String) =
        event(analyticsEventTitle, linkType, restaurantCount)

    /**
     * The payment method is the category, followed by the status, the delivery type and the
     * checkout type.
     */
    override fun trackPaymentError(
        analyticsEventTitle: AnalyticsEventTitle,
        paymentMethod: AnalyticsPaymentMethod,
        paymentStatus: AnalyticsPaymentStatus,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, paymentMethod.value, paymentStatus.value, deliveryType, checkoutType.value)

    /**
     * toPlainString keeps amounts out of exponent notation: a BigDecimal made from "1E+1" is sent
     * as "10".
     */
    override fun trackUsedTakeawayPay(
        analyticsEventTitle: AnalyticsEventTitle,
        paymentMethod: AnalyticsPaymentMethod,
        allowanceAmount: BigDecimal,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, paymentMethod.value, allowanceAmount.toPlainString(), deliveryType, checkoutType.value)

    override fun trackReachedMOV(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackVoucherError(
        analyticsEventTitle: AnalyticsEventTitle,
        voucherError: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, checkoutType.value, voucherError, deliveryType)

    /**
     * The card name is the category. The checkout type comes before the delivery type here.
     */
    override fun trackHasSeenCardError(
        analyticsEventTitle: AnalyticsEventTitle,
        errorMessage: String,
        cardName: AnalyticsCheckoutCardName,
        checkoutType: AnalyticsCheckoutType,
        deliveryType: String
    ) = event(analyticsEventTitle, cardName.value, errorMessage, checkoutType.value, deliveryType)

    /**
     * The screen is the category; the error message and the action come before the delivery and
     * checkout types.
     */
    override fun trackHasSeenErrorPopup(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        errorMessage: String,
        action: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, screenName.screenName, errorMessage, action, deliveryType, checkoutType.value)

    /**
     * The consent message's value sits between the opt-in flag and the delivery type.
     */
    override fun trackHasUpdatedMarketingSubscription(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        isOptIn: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType,
        consentMessage: AnalyticsPromotionCampaign.ConsentMessage
    ) = event(analyticsEventTitle, screenName.screenName, isOptIn, consentMessage.value, deliveryType, checkoutType.value)

    override fun trackTippingButtonClick(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsScreenName,
        percentage: Int,
        amount: BigDecimal,
        currency: String,
        paymentMethod: AnalyticsPaymentMethod,
        linkType: String
    ) = send(analyticsEventTitle) {
        // The tip amount goes into transactionTotal, not actionValue; the referral screen is the
        // category.
        transactionTotal = amount.toPlainString()
        fill(referralScreen.screenName, percentage, currency, paymentMethod.value, linkType)
    }

    /**
     * Only a category is sent: the screen name. The removal event below works the same way.
     */
    override fun trackHasAddedToFavorites(analyticsEventTitle: AnalyticsEventTitle, screenName: String) =
        event(analyticsEventTitle, screenName)

    override fun trackHasRemovedFromFavorites(analyticsEventTitle: AnalyticsEventTitle, screenName: String) =
        event(analyticsEventTitle, screenName)

    override fun trackLoyaltyShop(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackProductKeywordSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String) =
        event(analyticsEventTitle, null, keyword)

    /**
     * There is no category; the page comes first, then the items per page.
     */
    override fun trackHasScrolledOrders(analyticsEventTitle: AnalyticsEventTitle, page: Int, itemsPerPage: Int) =
        event(analyticsEventTitle, null, page, itemsPerPage)

    override fun trackHasSwitchedFreeDeliveryToggle(analyticsEventTitle: AnalyticsEventTitle, value: String) =
        event(analyticsEventTitle, null, value)

    override fun trackSidebarFavorites(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * The category is "swipe" or "click"; no action value is sent.
     */
    override fun trackOpenSidebar(analyticsEventTitle: AnalyticsEventTitle, swipe: Boolean) =
        event(analyticsEventTitle, if (swipe) SIDEBAR_SWIPE else SIDEBAR_CLICK)

    override fun trackSidebarInfo(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * Sent to Firebase, Adjust and Leanplum, but not to Google Analytics.
     */
    override fun trackSubmittedOrder(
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
    ) = send(analyticsEventTitle, FIREBASE_ANALYTICS, ADJUST, LEANPLUM) {
        transactionTotal = totalBasketPrice
        productCount = productsCount.toString()
        // The restaurant id is the category. Dish names are joined with commas inside the
        // pipe-joined value, so [Pizza, Cola] ends it with "Pizza,Cola"; the saved flag is sent as
        // true or false.
        fill(restaurantId, paymentMethod.value, referenceNumber.value, deliveryType, savedPaymentMethod, checkoutType.value,
            dishNames.joinToString(","))
    }

    override fun trackSubmittedVoucher(
        analyticsEventTitle: AnalyticsEventTitle,
        paymentMethod: AnalyticsPaymentMethod,
        voucherType: AnalyticsVoucherType,
        voucherAmount: BigDecimal,
        checkoutType: AnalyticsCheckoutType
    ) = send(analyticsEventTitle) {
        // The voucher type's value goes into voucherName. The checkout type is the category and
        // the payment method the only action value.
        voucherName = voucherType.value
        this.voucherAmount = voucherAmount.toPlainString()
        fill(checkoutType.value, paymentMethod.value)
    }

    override fun trackRestaurantListPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantListType: AnalyticsRestaurantListType,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) {
        // Sends the funnel event to all four destinations, then the same title to Facebook.
        send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS, ADJUST, LEANPLUM) {
            fill(restaurantListType.value, restaurantCount, openRestaurantCount, deliveryType)
        }
        facebookTracker.trackRestaurantListPage(analyticsEventTitle)
    }

    /**
     * The title is chosen by device: the tablet event on tablets, otherwise the phone event.
     */
    override fun trackPickupOrder(analyticsPhoneEvent: AnalyticsEventTitle, analyticsTabletEvent: AnalyticsEventTitle) =
        send(if (appConfig.isTablet) analyticsTabletEvent else analyticsPhoneEvent)

    override fun trackMenuPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        deliveryType: String,
        restaurantListType: AnalyticsRestaurantListType
    ) {
        // The list type is the category, then the restaurant id and the delivery type; Facebook
        // receives the title and the restaurant id.
        send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS, ADJUST, LEANPLUM) {
            fill(restaurantListType.value, restaurantId, deliveryType)
        }
        facebookTracker.trackMenuPage(analyticsEventTitle, restaurantId)
    }

    /**
     * Sent to Firebase and Google Analytics only; unlike the menu and checkout pages, nothing goes
     * to Facebook.
     */
    override fun trackBasketPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS) { fill(checkoutType.value, restaurantId, deliveryType) }

    override fun trackCheckoutPage(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) {
        // The checkout type is the category, then the restaurant id and the delivery type, as on
        // the basket page.
        send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS, ADJUST, LEANPLUM) {
            fill(checkoutType.value, restaurantId, deliveryType)
        }
        facebookTracker.trackCheckoutPage(analyticsEventTitle, restaurantId)
    }

    /**
     * There is no category; the restaurant id is the only action value.
     */
    override fun trackSuccessPage(analyticsEventTitle: AnalyticsEventTitle, restaurantId: String) =
        send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS) { fill(null, restaurantId) }

    /**
     * The delivery type is the category, then the sort type and both counts, as with the filters.
     */
    override fun trackSortingRestaurantList(
        analyticsEventTitle: AnalyticsEventTitle,
        sortType: String,
        restaurantCount: Int,
        openRestaurantCount: Int,
        deliveryType: String
    ) = event(analyticsEventTitle, deliveryType, sortType, restaurantCount, openRestaurantCount)

    override fun trackAddToCart(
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
    ) = send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS, ADJUST, LEANPLUM) {
        // Builds actionValue directly rather than through fill, so nothing is filtered. Restaurant
        // r1, product p9, "Cola", 2.50, quantity 2 and not age-restricted give
        // "r1|p9|Cola|2.50|2|false". The menu category's name is the category and the basket total
        // goes into transactionTotal.
        category = categoryName
        transactionTotal = totalBasketPrice
        productCount = productsCount.toString()
        actionValue = listOf(restaurantId, productId, productName, price.toPlainString(), quantity, itemAgeRestricted)
            .joinToString(SEPARATOR)
    }

    override fun trackRemoveFromCart(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurantId: String,
        productId: String,
        productName: String,
        price: BigDecimal,
        quantity: Int,
        categoryName: String,
        totalBasketPrice: String,
        productsCount: Int
    ) = send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS) {
        // Same layout without the age flag, sent only to Firebase and Google Analytics.
        category = categoryName
        transactionTotal = totalBasketPrice
        productCount = productsCount.toString()
        actionValue = listOf(restaurantId, productId, productName, price.toPlainString(), quantity).joinToString(SEPARATOR)
    }

    override fun trackFavoriteRestaurant(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackUnfavoriteRestaurant(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * The country code is read from the repository when the event is sent; it is not passed in.
     */
    override fun trackCountrySwitch(analyticsEventTitle: AnalyticsEventTitle) =
        event(analyticsEventTitle, null, countryRepository.getStoredCountryCode())

    override fun trackLanguageSwitch(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackLocationChanged(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackTransaction(
        analyticsEventTitle: AnalyticsEventTitle,
        restaurant: Restaurant,
        orderNumber: String,
        orderInformation: String,
        cid: String,
        voucherName: String,
        orderValue: BigDecimal,
        voucherAmount: BigDecimal,
        productQuantity: Int,
        deliveryCosts: BigDecimal,
        transactionCosts: BigDecimal,
        productIds: String,
        currency: Currency,
        isReorder: Boolean,
        paymentMethod: AnalyticsPaymentMethod,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType,
        savedPaymentMethod: Boolean,
        itemAgeRestricted: Boolean,
        coordinates: String
    ) {
        send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS, ADJUST, LEANPLUM) {
            // The restaurant's name goes into both transactionAffiliation and restaurantName,
            // replacing the tracking restaurant's name.
            transactionAffiliation = restaurant.name
            restaurantName = restaurant.name
            transactionId = orderNumber
            transactionTotal = orderValue.toPlainString()
            transactionShipping = deliveryCosts.toPlainString()
            productCount = productQuantity.toString()
            this.voucherName = voucherName
            this.voucherAmount = voucherAmount.toPlainString()
            // orderInformation is the category, and twelve values follow, from the restaurant id
            // to the coordinates; the two flags are sent as true or false.
            fill(orderInformation, restaurant.id, cid, transactionCosts.toPlainString(), productIds, currency.currencyCode,
                isReorder, paymentMethod.value, deliveryType, checkoutType.value, savedPaymentMethod, itemAgeRestricted,
                coordinates)
        }
        // After the funnel event, Facebook receives only the order value, the currency and the
        // restaurant id.
        facebookTracker.trackTransaction(orderValue, currency, restaurant.id)
    }

    override fun trackHasAddedTip(
        analyticsEventTitle: AnalyticsEventTitle,
        percentage: Int,
        transactionId: String,
        amount: BigDecimal,
        currency: String,
        paymentMethod: AnalyticsPaymentMethod,
        paymentStatus: AnalyticsPaymentStatus
    ) = send(analyticsEventTitle) {
        // The tip's order goes into transactionId and its amount into transactionTotal; the
        // payment method is the category.
        this.transactionId = transactionId
        transactionTotal = amount.toPlainString()
        fill(paymentMethod.value, percentage, currency, paymentStatus.value)
    }

    override fun trackHasSelectedOrder(
        analyticsEventTitle: AnalyticsEventTitle,
        orderType: String,
        deliveryType: String,
        transactionId: String
    ) = send(analyticsEventTitle) {
        // The order id goes into transactionId; the order type is the category and the delivery
        // type the value.
        this.transactionId = transactionId
        fill(orderType, deliveryType)
    }

    override fun trackHasSelectedRestaurant(analyticsEventTitle: AnalyticsEventTitle, restaurantListType: AnalyticsRestaurantListType) =
        send(analyticsEventTitle) {
            category = restaurantListType.value
            // Reads the tracking restaurant itself; without one, only the category is sent.
            // Otherwise eight of its fields, from the id to the minimum order value, form
            // actionValue without filtering.
            trackingRestaurantRepository.getTrackingRestaurant()?.let {
                actionValue = listOf(it.id, it.cuisine, it.openingStatus, it.headerImageType, it.listIndex,
                    it.totalRestaurantsAvailable, it.totalRestaurantsOpen, it.minOrderValue).joinToString(SEPARATOR)
            }
        }

    /**
     * Only a category is sent: the design type's value.
     */
    override fun trackHasClickedNewOrder(analyticsEventTitle: AnalyticsEventTitle, designType: AnalyticsOrderDetailsType) =
        event(analyticsEventTitle, designType.value)

    /**
     * The design type is the category, followed by the order type and the delivery type.
     */
    override fun trackHasClickedReorder(
        analyticsEventTitle: AnalyticsEventTitle,
        designType: AnalyticsOrderDetailsType,
        orderType: AnalyticsOrderType,
        deliveryType: String
    ) = event(analyticsEventTitle, designType.value, orderType.value, deliveryType)

    /**
     * Only the order id is set, in transactionId; no category or action value is sent.
     */
    override fun trackHasClickedTippingInfo(analyticsEventTitle: AnalyticsEventTitle, orderId: String) =
        send(analyticsEventTitle) { transactionId = orderId }

    override fun trackHasClickedViewReceipt(
        analyticsEventTitle: AnalyticsEventTitle,
        designType: AnalyticsOrderDetailsType,
        orderType: AnalyticsOrderType,
        deliveryType: String,
        transactionId: String
    ) = send(analyticsEventTitle) {
        // The receipt and map events share one layout: the order id in transactionId, the design
        // type as the category, then the order type and the delivery type.
        this.transactionId = transactionId
        fill(designType.value, orderType.value, deliveryType)
    }

    override fun trackHasClickedOpenMaps(
        analyticsEventTitle: AnalyticsEventTitle,
        designType: AnalyticsOrderDetailsType,
        orderType: AnalyticsOrderType,
        deliveryType: String,
        transactionId: String
    ) = send(analyticsEventTitle) {
        this.transactionId = transactionId
        fill(designType.value, orderType.value, deliveryType)
    }

    override fun trackHasClickedCustomerSupportLink(
        analyticsEventTitle: AnalyticsEventTitle,
        orderId: String,
        referralScreen: AnalyticsClickedSupportLink.ReferralScreen,
        supportType: AnalyticsClickedSupportLink.SupportType,
        errorValue: String?
    ) = send(analyticsEventTitle) {
        // The order id goes into transactionId. A null error value is dropped from actionValue.
        transactionId = orderId
        fill(referralScreen.value, supportType.value, errorValue)
    }

    /**
     * The screen is the category; isSuccess is sent as true or false among the values.
     */
    override fun trackHasUsedGeolocationFallback(
        analyticsEventTitle: AnalyticsEventTitle,
        fallbackType: FallbackType,
        isSuccess: Boolean,
        reason: FallbackReason,
        screenName: AnalyticsScreenName,
        coordinates: String,
        emptyCoordinatesMethod: String
    ) = event(analyticsEventTitle, screenName.screenName, fallbackType.value, isSuccess, reason.value, coordinates,
        emptyCoordinatesMethod)

    /**
     * Sent to the funnel destinations with only the shared fields; there is no category or action
     * value.
     */
    override fun trackBeginCheckout(analyticsEventTitle: AnalyticsEventTitle) =
        send(analyticsEventTitle, FIREBASE_ANALYTICS, GOOGLE_ANALYTICS, ADJUST, LEANPLUM)

    override fun trackHasExpandedCard(
        analyticsEventTitle: AnalyticsEventTitle,
        cardName: AnalyticsCheckoutCardName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, cardName.value, deliveryType, checkoutType.value)

    /**
     * The remark and additives events have no category; the id and the name form the action value.
     */
    override fun trackAddProductRemarks(analyticsEventTitle: AnalyticsEventTitle, productId: String, productName: String) =
        event(analyticsEventTitle, null, productId, productName)

    override fun trackEditProductRemarks(analyticsEventTitle: AnalyticsEventTitle, productId: String, productName: String) =
        event(analyticsEventTitle, null, productId, productName)

    override fun trackAdditivesAllergens(analyticsEventTitle: AnalyticsEventTitle, itemId: String, itemName: String) =
        event(analyticsEventTitle, null, itemId, itemName)

    /**
     * The banner events send the referral screen as the category, then the type and the message.
     */
    override fun trackHasClickedBanner(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        type: AnalyticsPromotionCampaign.BannerType,
        message: AnalyticsPromotionCampaign.BannerMessage
    ) = event(analyticsEventTitle, referralScreen.value, type.value, message.value)

    override fun trackHasSeenBanner(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        type: AnalyticsPromotionCampaign.BannerType,
        message: AnalyticsPromotionCampaign.BannerMessage
    ) = event(analyticsEventTitle, referralScreen.value, type.value, message.value)

    override fun trackHasClosedBanner(
        analyticsEventTitle: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        type: AnalyticsPromotionCampaign.BannerType,
        message: AnalyticsPromotionCampaign.BannerMessage
    ) = event(analyticsEventTitle, referralScreen.value, type.value, message.value)

    /**
     * The basket open and close events send the screen as the category, then the delivery and
     * checkout types.
     */
    override fun trackHasOpenedBasket(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, screenName.screenName, deliveryType, checkoutType.value)

    override fun trackHasClosedBasket(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, screenName.screenName, deliveryType, checkoutType.value)

    override fun trackHasCompletedRestaurantSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String) =
        event(analyticsEventTitle, null, keyword)

    /**
     * Only a category is sent: the delivery type.
     */
    override fun trackHasSeenClosedRestaurant(analyticsEventTitle: AnalyticsEventTitle, deliveryType: String) =
        event(analyticsEventTitle, deliveryType)

    override fun trackHasPickupOnlyItems(
        analyticsEventTitle: AnalyticsEventTitle,
        screenName: AnalyticsScreenName,
        deliveryType: String,
        checkoutType: AnalyticsCheckoutType
    ) = event(analyticsEventTitle, screenName.screenName, deliveryType, checkoutType.value)

    /**
     * Also tags the following events with the signed-in user and the way they signed in.
     */
    override fun trackLogin(analyticsEventTitle: AnalyticsEventTitle, authMethod: AnalyticsAuthMethod, screenName: AnalyticsScreenName) {
        // The login event goes out first, then the login status is set, and then the user id is
        // sent if a user with an id is stored; otherwise no id is set.
        event(analyticsEventTitle, screenName.screenName, authMethod.value)
        setLoginStatus(authMethod)
        userRepository.user?.id?.let { trackUserId(it) }
    }

    override fun trackRestaurantKeywordSearch(analyticsEventTitle: AnalyticsEventTitle, keyword: String) =
        event(analyticsEventTitle, null, keyword)

    override fun trackClearCart(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackOrderHistory(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * The deeplink titles come from analyticsTitleManager; the deeplink type is the category.
     */
    override fun trackDeeplinkError(deeplinkType: String, deeplinkDestination: String) =
        event(analyticsTitleManager.deeplinkError, deeplinkType, deeplinkDestination)

    override fun trackDeeplinkSuccess(deeplinkType: String, deeplinkDestination: String) =
        event(analyticsTitleManager.deeplinkSuccess, deeplinkType, deeplinkDestination)

    override fun trackRestaurantInfoTab(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackRestaurantReviewTab(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    override fun trackRestaurantDiscountTab(analyticsEventTitle: AnalyticsEventTitle) = send(analyticsEventTitle)

    /**
     * The feature key is the category and the flag is sent as true or false.
     */
    override fun trackFeatureToggleAccessed(analyticsEventTitle: AnalyticsEventTitle, featureKey: String, featureEnabled: Boolean) =
        event(analyticsEventTitle, featureKey, featureEnabled)

    // AnalyticsRepository (the search screens)

    override fun trackScreenName(screenEnum: ScreenEnum) = trackScreenName(
        when (screenEnum) {
            // There is no else branch, so a new ScreenEnum case will not compile until it is given
            // a string resource here.
            ScreenEnum.DISH_SEARCH -> R.string.firebase_dish_search_screen_name
        }
    )

    /**
     * The tab's enum name is the category and the search text the value.
     */
    override fun trackHasSwitchedSearchTab(searchTab: SearchTabTrackingEnum, searchString: String) =
        event(analyticsTitleManager.hasSwitchedSearchTab, searchTab.name, searchString)

    /**
     * Only a category is sent: the delivery type.
     */
    override fun trackHasStartedSearching(deliveryType: String) =
        event(analyticsTitleManager.hasStartedSearching, deliveryType)

    /**
     * The delivery type is the category and the search text the value.
     */
    override fun trackHasResetSearching(searchString: String, deliveryType: String) =
        event(analyticsTitleManager.hasResetSearching, deliveryType, searchString)

    override fun trackSelectItem(
        searchTab: SearchTabTrackingEnum,
        searchString: String,
        itemId: String,
        itemName: String,
        index: Int,
        affiliation: String
    ) = send(analyticsTitleManager.selectItem) {
        // The affiliation goes into transactionAffiliation. The tab name is the category, followed
        // by the search text, the item id, the item name and the index.
        transactionAffiliation = affiliation
        fill(searchTab.name, searchString, itemId, itemName, index)
    }

    companion object {
        /**
         * Sent as deviceType, chosen by appConfig.isTablet.
         */
        const val DEVICE_PHONE = "phone"
        const val DEVICE_TABLET = "tablet"
        /**
         * The category of trackOpenSidebar.
         */
        const val SIDEBAR_SWIPE = "swipe"
        const val SIDEBAR_CLICK = "click"
        /**
         * Joins the parts of actionValue in fill and in the methods that build it directly.
         */
        private const val SEPARATOR = "|"
    }
}
