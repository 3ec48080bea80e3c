/*
 * Declares the event titles the analytics layer can report, each as a read-only
 * AnalyticsEventTitle property. Implementations must supply every property, because none has a
 * default, and callers read a title by property name instead of building one. Blank lines split
 * the declarations into groups whose names follow one app area at a time, from the restaurant list
 * through menu, checkout, tipping, account and sidebar screens.
 */
package com.telvinor.android.analytics

/**
 * Adding a property here breaks every implementing class until it supplies a value, because Kotlin
 * interface vals without a getter body are abstract.
 */
interface AnalyticsTitleManager {
    /**
     * featureToggleAccessed is the only declaration that stands in a group of its own.
     */
    val featureToggleAccessed: AnalyticsEventTitle

    /**
     * This group has action titles such as filterRestaurantListByMov alongside past-tense titles
     * such as hasFilteredByMov. They are separate properties, so an implementation may give them
     * distinct values.
     */
    val sortRestaurantList: AnalyticsEventTitle
    val filterRestaurantByDeliveryCost: AnalyticsEventTitle
    val filterRestaurantListByMov: AnalyticsEventTitle
    val filterRestaurantListByRating: AnalyticsEventTitle
    val filterRestaurantListByDiscount: AnalyticsEventTitle
    val showRestaurantList: AnalyticsEventTitle
    val hasFilteredByMov: AnalyticsEventTitle
    val hasFilteredByStampCard: AnalyticsEventTitle
    val hasFilteredByRating: AnalyticsEventTitle
    val hasFilteredByDiscount: AnalyticsEventTitle
    val hasFilteredByDeliveryCost: AnalyticsEventTitle
    val hasClearedRestaurantListFilter: AnalyticsEventTitle
    val hasScrolledService: AnalyticsEventTitle
    val hasSelectedRestaurantClearFilter: AnalyticsEventTitle
    val hasFilteredKitchenType: AnalyticsEventTitle
    val hasFilteredBySodexo: AnalyticsEventTitle
    val changeServiceViewType: AnalyticsEventTitle

    /**
     * Favorites are recorded through two separate titles here, hasAddedToFavorites and
     * addRestaurantToFavorites. hasRemovedFromFavorites is the only removal title in this group.
     */
    val hasSelectedRestaurant: AnalyticsEventTitle
    val hasSeenClosedRestaurant: AnalyticsEventTitle
    val reachMov: AnalyticsEventTitle
    val hasSeenCardError: AnalyticsEventTitle
    val hasAddedToFavorites: AnalyticsEventTitle
    val addRestaurantToFavorites: AnalyticsEventTitle
    val hasRemovedFromFavorites: AnalyticsEventTitle

    val hasScrolledDineInSection: AnalyticsEventTitle
    val hasOpenedBasket: AnalyticsEventTitle
    val hasClosedBasket: AnalyticsEventTitle
    val showRestaurantDiscounts: AnalyticsEventTitle
    val hasSeenDineInSection: AnalyticsEventTitle
    val hasClickedAddressCard: AnalyticsEventTitle
    val hasClickedOpenMaps: AnalyticsEventTitle

    /**
     * Names here mix ecommerce-style verbs such as addToCart, selectItem, removeFromCart and
     * clearCart with has-prefixed interaction titles.
     */
    val pickupOrderTablet: AnalyticsEventTitle
    val pickupOrderPhone: AnalyticsEventTitle
    val addToCart: AnalyticsEventTitle
    val selectItem: AnalyticsEventTitle
    val removeFromCart: AnalyticsEventTitle
    val changeLocation: AnalyticsEventTitle
    val switchOrderMode: AnalyticsEventTitle
    val showMenu: AnalyticsEventTitle
    val showAdditivesAllergens: AnalyticsEventTitle
    val showRestaurantReview: AnalyticsEventTitle
    val showRestaurantInfo: AnalyticsEventTitle
    val showBasket: AnalyticsEventTitle
    val clearCart: AnalyticsEventTitle
    val hasClickedDineInRestaurant: AnalyticsEventTitle
    val hasClosedDineInTooltip: AnalyticsEventTitle
    val hasSeenDineInTooltip: AnalyticsEventTitle
    val hasScrolledMenu: AnalyticsEventTitle

    val hasPickupOnlyItems: AnalyticsEventTitle
    val beginCheckout: AnalyticsEventTitle
    val tapAllowanceView: AnalyticsEventTitle
    /**
     * removeRestaurantFromFavorites is declared here, apart from hasRemovedFromFavorites above, so
     * check both groups when changing favorite events.
     */
    val removeRestaurantFromFavorites: AnalyticsEventTitle

    /**
     * This group holds the outcome titles for checkout, payment, voucher and sign-in, with
     * separate paymentError and voucherError entries.
     */
    val hasClickedTryAgain: AnalyticsEventTitle
    val hasClickedViewReceipt: AnalyticsEventTitle
    val usedTakeawayPay: AnalyticsEventTitle
    val paymentError: AnalyticsEventTitle
    val voucherError: AnalyticsEventTitle
    val submittedOrder: AnalyticsEventTitle
    val addDeliveryNote: AnalyticsEventTitle
    val saveDeliveryNote: AnalyticsEventTitle
    val transaction: AnalyticsEventTitle
    val hasValidSignIn: AnalyticsEventTitle
    val hasParticipatedInAbTest: AnalyticsEventTitle
    val submittedVoucher: AnalyticsEventTitle
    val hasSelectedSavedAddress: AnalyticsEventTitle
    val hasSavedPaymentMethod: AnalyticsEventTitle
    val showCheckout: AnalyticsEventTitle

    /**
     * hasUsedGeolocationFallback and switchCountry share this group with the tipping titles even
     * though their names are unrelated. Grouping has no effect on behavior.
     */
    val hasAddedTip: AnalyticsEventTitle
    val hasClickedAddTip: AnalyticsEventTitle
    val hasUsedGeolocationFallback: AnalyticsEventTitle
    val hasClickedCustomerSupportLinkAtTippingInfo: AnalyticsEventTitle
    val switchCountry: AnalyticsEventTitle

    val hasClickedNewOrder: AnalyticsEventTitle
    val switchLanguage: AnalyticsEventTitle

    val hasClickedTippingInfo: AnalyticsEventTitle

    val hasClickedReorder: AnalyticsEventTitle
    val hasClickedPrivacyStatement: AnalyticsEventTitle
    val hasClickedTerms: AnalyticsEventTitle

    /**
     * The two-factor titles are split up: hasClickedResendCode, hasClickedSubmitVerificationCode
     * and hasSubmitted2FA are here, while hasSeenVerificationCode and hasSeenResendCode are in the
     * last group.
     */
    val hasClickedResendCode: AnalyticsEventTitle
    val hasClickedSubmitVerificationCode: AnalyticsEventTitle
    val deeplinkSuccess: AnalyticsEventTitle
    val deeplinkError: AnalyticsEventTitle
    val hasSubmitted2FA: AnalyticsEventTitle

    val hasLoadedProductDetail: AnalyticsEventTitle
    val editProductRemarks: AnalyticsEventTitle
    val addProductRemarks: AnalyticsEventTitle
    val productKeywordSearch: AnalyticsEventTitle

    val showSidebar: AnalyticsEventTitle
    val showSidebarFavorites: AnalyticsEventTitle
    val showSidebarInfo: AnalyticsEventTitle
    val showLoyaltyShop: AnalyticsEventTitle
    val showOrderHistory: AnalyticsEventTitle
    val hasSwitchedFreeDeliveryToggle: AnalyticsEventTitle
    val hasUpdatedMarketingSubscription: AnalyticsEventTitle

    /**
     * This final group has no single theme; it gathers banner, search, restriction-popup, error
     * and form titles.
     */
    val hasClickedBanner: AnalyticsEventTitle
    val hasSeenBanner: AnalyticsEventTitle
    val hasClosedBanner: AnalyticsEventTitle
    val showSuccess: AnalyticsEventTitle
    val login: AnalyticsEventTitle
    val signInCta: AnalyticsEventTitle
    val hasExpandedCard: AnalyticsEventTitle
    val hasScrolledOrders: AnalyticsEventTitle
    val hasClickedOnDineInInfo: AnalyticsEventTitle
    val hasSelectedOrder: AnalyticsEventTitle
    val hasResetSearching: AnalyticsEventTitle
    val hasStartedSearching: AnalyticsEventTitle
    val restaurantKeywordSearch: AnalyticsEventTitle
    val hasSwitchedSearchTab: AnalyticsEventTitle
    val hasNoKitchenTypeSearchResult: AnalyticsEventTitle
    val hasCompletedRestaurantSearch: AnalyticsEventTitle
    val hasSeenRestrictionPopup: AnalyticsEventTitle
    val hasAcceptedRestrictionPopup: AnalyticsEventTitle
    val hasClosedRestrictionPopup: AnalyticsEventTitle
    val hasSeenErrorMessage: AnalyticsEventTitle
    val hasClickedMoreKitchenType: AnalyticsEventTitle
    val hasCompletedKitchenSearch: AnalyticsEventTitle
    val hasSeenVerificationCode: AnalyticsEventTitle
    val hasSeenErrorPopup: AnalyticsEventTitle
    val hasEditedFieldInForm: AnalyticsEventTitle
    val hasFormError: AnalyticsEventTitle
    val hasSeenResendCode: AnalyticsEventTitle
}
