package com.telvinor.android.di.components;

import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel;
import com.telvinor.android.activity.content.inbox.usecase.GetInboxMessages;
import com.telvinor.android.activity.content.inbox.usecase.MarkAllMessagesRead;
import com.telvinor.android.activity.content.inbox.usecase.MarkMessageRead;
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel;
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInViewModel;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel;
import com.telvinor.android.common.testing.LockableIdlingResource;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket;
import com.telvinor.android.core.checkout.overview.GetPrefillAddress;
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen;
import com.telvinor.android.core.legal.usecase.GetLegalInfo;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.core.tipping.usecase.GetTipAmount;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus;
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages;
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient;
import com.telvinor.android.menu.MenuViewModel;
import com.telvinor.android.optimizely.feature.RemoteFeatureManager;
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption;
import com.telvinor.android.optimizely.usecase.GetHandlingTimeRestrictedDineInProductsEnabled;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.optimizely.usecase.IsBackPressEnabled;
import com.telvinor.android.optimizely.usecase.IsDishSearchEnabled;
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled;
import com.telvinor.android.optimizely.usecase.IsMinimumDeliveryCostFromEnabled;
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled;
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper;
import com.telvinor.android.promotions.PromotionsViewModel;
import com.telvinor.android.receipt.ReceiptViewModel;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.bff.api.v1.services.HygieneRatingService;
import com.telvinor.android.repositories.bff.api.v1.services.MenuRulesService;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteLocalDataSource;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource;
import com.telvinor.android.repositories.googleplaces.sources.ReverseGeocodeDataSource;
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository;
import com.telvinor.android.repositories.hygienerating.datasource.HygieneRatingRemoteDataSource;
import com.telvinor.android.repositories.idealbanks.IdealBanksRemoteDataSource;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepositoryImpl;
import com.telvinor.android.repositories.impressum.ImpressumDataSource;
import com.telvinor.android.repositories.impressum.ImpressumRepositoryImpl;
import com.telvinor.android.repositories.leanplum.InboxRepository;
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepositoryImpl;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl;
import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource;
import com.telvinor.android.repositories.menu.MenuRepositoryImpl;
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource;
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource;
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepositoryImpl;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl;
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource;
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepositoryImpl;
import com.telvinor.android.repositories.orderhistory.mapper.OrderHistoryDataDomainMapper;
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListLocalDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource;
import com.telvinor.android.repositories.service.google.GoogleRequestHelper;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepositoryImpl;
import com.telvinor.android.repositories.tipping.RemoteTippingPaymentDataSource;
import com.telvinor.android.usecase.GetGoogleGeocode;
import com.telvinor.android.usecase.GetHygieneRating;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetReorderData;
import com.telvinor.android.usecase.GetReverseGeocodeResult;
import com.telvinor.android.usecase.GetUserAddresses;
import com.telvinor.android.usecase.GetUserInfo;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.IsProductAgeRestricted;
import com.telvinor.android.usecase.PlaceTipPayment;
import com.telvinor.android.usecase.RegisterUser;
import com.telvinor.android.usecase.ReloadInbox;
import com.telvinor.orderhistory.OrderHistoryViewModel;

import javax.inject.Provider;

/**
 * Provides the AppComponent graph. Being final, it cannot be subclassed to swap bindings; a
 * different graph means a different AppComponent implementation.
 */
public final class DaggerAppComponent implements AppComponent {

    // Holds the provider fields for the dependencies that the order flow needs.
    private static final class OrderFlowComponentImpl implements OrderFlowComponent {

        /**
         * Each field holds a javax.inject.Provider rather than the object itself, so nothing is
         * built until get() is called. Whether repeated get() calls share one instance or create
         * new ones is decided by the binding that fills the field, not here. None of these fields
         * is final or initialised where it is declared, so each stays null until it is assigned.
         * Calling get() before then throws NullPointerException, so every field must be set before
         * the component hands anything out.
         */
        private Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider;

        /**
         * View models such as this are reached only through their provider. Each screen therefore
         * asks for an instance when it needs one instead of all of them being created when the
         * component is built.
         */
        private Provider<OrderHistoryViewModel> orderHistoryViewModelProvider;

        private Provider<ReceiptViewModel> receiptViewModelProvider;

        private Provider<PromotionsViewModel> promotionsViewModelProvider;

        /**
         * Typed as a plain String, so any binding of String in the same graph would clash with it.
         * Keep its source distinct.
         */
        private Provider<String> provideGoogleAPIKeyFallbackProvider;

        /**
         * LockableIdlingResource comes from the common.testing package. The restaurant-list flow
         * holds a reference to it in every build, not only in tests.
         */
        private Provider<LockableIdlingResource> provideRestaurantListResourceProvider;

        private Provider<RestaurantListRemoteDataSource> provideRestaurantListRemoteDataSourceProvider;

        /**
         * The field name says "Memory", but the declared type is RestaurantListLocalDataSource. Go
         * by the type when choosing what to bind here.
         */
        private Provider<RestaurantListLocalDataSource> provideRestaurantListMemoryDataSourceProvider;

        private Provider<FeatureFlagClient> provideFeatureFlagClientProvider;

        private Provider<RemoteFeatureManager> remoteFeatureManagerProvider;

        private Provider<RestaurantRemoteDataSource> provideRestaurantRemoteDataSourceProvider;

        private Provider<MenuHeaderUrlLocalDataSource> provideMenuHeaderUrlLocalDataSourceProvider;

        private Provider<GooglePlacesDataSource> provideGooglePlacesDataSourceProvider;

        private Provider<ReverseGeocodeDataSource> provideReverseGeocodeDatasourceProvider;

        private Provider<IdealBanksRemoteDataSource> idealBanksRemoteDataSourceProvider;

        /**
         * The concrete IdealBanksRepositoryImpl is provided, not an interface. Code that depends
         * on this field is tied to that class.
         */
        private Provider<IdealBanksRepositoryImpl> idealBanksRepositoryImplProvider;

        private Provider<RecentlyUsedIDealBankLocalDataSource> recentlyUsedIDealBankLocalDataSourceProvider;

        private Provider<PlaceTipPayment> placeTipPaymentProvider;

        private Provider<OrderDetailsLocalDataSource> provideOrderDetailLocalDataSourceProvider;

        private Provider<OrderDetailsRemoteDataSource> providesOrderDetailsRemoteDataSourceProvider;

        private Provider<OrderHistoryRepositoryImpl> orderHistoryRepositoryImplProvider;

        /**
         * Both the concrete InboxRepositoryImpl and the InboxRepository interface have providers.
         * Depending on the interface field keeps a consumer independent of the implementation.
         */
        private Provider<InboxRepositoryImpl> inboxRepositoryImplProvider;

        /**
         * The field name mentions order history, but its declared type is InboxRepository. Any
         * replacement binding must supply an InboxRepository.
         */
        private Provider<InboxRepository> provideOrderHistoryRepositoryProvider;

        private Provider<ReloadInbox> reloadInboxProvider;

        private Provider<InboxViewModel> inboxViewModelProvider;

        private Provider<GetInboxMessages> getInboxMessagesProvider;

        private Provider<MarkMessageRead> markMessageReadProvider;

        private Provider<MarkAllMessagesRead> markAllMessagesReadProvider;

        private Provider<OrderHistoryDataDomainMapper> orderHistoryDataDomainMapperProvider;

        private Provider<OrdersLocalDataSourceImpl> ordersLocalDataSourceImplProvider;

        private Provider<OrderDetailsRepositoryImpl> orderDetailsRepositoryImplProvider;

        private Provider<GetOrderDetails> getOrderDetailsProvider;

        private Provider<GetReorderData> getReorderDataProvider;

        private Provider<IsMinimumDeliveryCostFromEnabled> isMinimumDeliveryCostFromEnabledProvider;

        private Provider<IsSodexoChainedEnabled> isSodexoChainedEnabledProvider;

        private Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

        private Provider<IsDishSearchEnabled> isDishSearchEnabledProvider;

        private Provider<IsBackPressEnabled> isBackPressEnabledProvider;

        private Provider<GetHandlingTimeRestrictedDineInProductsEnabled> getHandlingTimeRestrictedDineInProductsEnabledProvider;

        private Provider<GetGeocodingEmptyResultsHandlerOption> getGeocodingEmptyResultsHandlerOptionProvider;

        private Provider<IsGeocodingApiEnabled> isGeocodingApiEnabledProvider;

        private Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

        private Provider<GetRestaurantList> getRestaurantListProvider;

        private Provider<GetMenuRules> getMenuRulesProvider;

        private Provider<GetSelectedLocation> getSelectedLocationProvider;

        private Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider;

        private Provider<IsValidStreetNameAndHouseNumber> isValidStreetNameAndHouseNumberProvider;

        private Provider<IsValidPostcode> isValidPostcodeProvider;

        private Provider<IsValidCity> isValidCityProvider;

        private Provider<IsValidEmailAddress> isValidEmailAddressProvider;

        private Provider<IsValidPhoneNumber> isValidPhoneNumberProvider;

        private Provider<IsValidFullName> isValidFullNameProvider;

        /**
         * Groups the single-field checks for email, phone and full name. Changing one of those
         * providers changes what this validator accepts.
         */
        private Provider<PersonalDetailsValidator> personalDetailsValidatorProvider;

        private Provider<LoyaltyPointsRemoteDataSource> loyaltyPointsRemoteDataSourceProvider;

        private Provider<LoyaltyPointsRepositoryImpl> loyaltyPointsRepositoryImplProvider;

        private Provider<LocationHistoryRepositoryImpl> locationHistoryRepositoryImplProvider;

        private Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider;

        private Provider<GetPromotions> getPromotionsProvider;

        private Provider<ImpressumDataSource> impressumDataSourceProvider;

        private Provider<ImpressumRepositoryImpl> impressumRepositoryImplProvider;

        private Provider<GetImpressum> getImpressumProvider;

        private Provider<GetLegalInfo> getLegalInfoProvider;

        private Provider<MenuRemoteDataSource> menuRemoteDataSourceProvider;

        private Provider<MenuRepositoryImpl> menuRepositoryImplProvider;

        private Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider;

        private Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider;

        private Provider<PlaceTippingPaymentRepositoryImpl> placeTippingPaymentRepositoryImplProvider;

        private Provider<GetTippingPercentages> getTippingPercentagesProvider;

        private Provider<GetTipAmount> getTipAmountProvider;

        private Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider;

        private Provider<RemoteTippingPaymentDataSource> remoteTippingPaymentDataSourceProvider;

        private Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider;

        private Provider<GetOrderFlow> getOrderFlowProvider;

        private Provider<IsLoggedIn> isLoggedInProvider;

        private Provider<IsRestaurantOpen> isRestaurantOpenProvider;

        private Provider<GetPersonalDetails> getPersonalDetailsProvider;

        private Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

        private Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

        private Provider<NewsletterSubscriptionRemoteDataSource> newsletterSubscriptionRemoteDataSourceProvider;

        private Provider<NewsletterSubscriptionRepositoryImpl> newsletterSubscriptionRepositoryImplProvider;

        private Provider<GetUserInfo> getUserInfoProvider;

        private Provider<RegisterUser> registerUserProvider;

        /**
         * AddressFormatter sits beside the delivery-address and prefill providers. Any change to
         * its output affects every consumer that gets it from here.
         */
        private Provider<AddressFormatter> provideAddressFormatterProvider;

        private Provider<DeliveryNoteLocalDataSource> provideDeliveryNoteLocalDataSourceProvider;

        private Provider<PrefillCheckoutForm> prefillCheckoutFormProvider;

        private Provider<GetUserAddresses> getUserAddressesProvider;

        /**
         * Server time is provided separately from the device clock. Order-time and restaurant-open
         * checks that depend on it stay consistent with the server even when the device clock is
         * wrong.
         */
        private Provider<GetServerTime> getServerTimeProvider;

        private Provider<PrefillAddressRepository> prefillAddressRepositoryProvider;

        private Provider<GetPrefillAddress> getPrefillAddressProvider;

        private Provider<HasPostcodeChangedOnCheckout> hasPostcodeChangedOnCheckoutProvider;

        private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

        private Provider<OrderFlowTimeoutRepositoryImpl> orderFlowTimeoutRepositoryImplProvider;

        private Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider;

        private Provider<GetSubTotal> getSubTotalProvider;

        private Provider<GoogleDetailsRepositoryImpl> googleDetailsRepositoryImplProvider;

        private Provider<GetGoogleGeocode> getGoogleGeocodeProvider;

        private Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider;

        private Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider;

        private Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

        /**
         * The repository is provided by its interface type, PersonalDetailsRepository, unlike
         * several neighbouring fields that provide the Impl class directly.
         */
        private Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider;

        private Provider<PersonalDetailsViewModel> personalDetailsViewModelProvider;

        private Provider<NewsletterOptInRepository> newsletterOptInRepositoryProvider;

        private Provider<NewsletterOptInViewModel> newsletterOptInViewModelProvider;

        /**
         * The HygieneRatingService, its remote data source and its repository each have their own
         * provider. Each layer can therefore be rebound without touching the others.
         */
        private Provider<HygieneRatingService> provideHygieneRatingServiceProvider;

        private Provider<HygieneRatingRemoteDataSource> hygieneRatingRemoteDataSourceProvider;

        private Provider<HygieneRatingRepository> hygieneRatingRepositoryProvider;

        private Provider<GoogleAutocompleteRepositoryImpl> googleAutocompleteRepositoryImplProvider;

        private Provider<GetHygieneRating> getHygieneRatingProvider;

        private Provider<MenuViewModel> menuViewModelProvider;

        private Provider<GoogleRequestHelper> googleRequestHelperProvider;

        private Provider<MenuRulesRemoteDataSource> menuRulesRemoteDataSourceProvider;

        /**
         * MenuRulesService has its own provider next to the remote data source and repository for
         * menu rules. Rebinding the service changes what every layer above it receives.
         */
        private Provider<MenuRulesService> provideMenuRulesServiceProvider;

        private Provider<MenuRulesRepositoryImpl> menuRulesRepositoryImplProvider;

        /**
         * Menu-card search has its own view model provider, separate from menuViewModelProvider.
         * The two screens do not share an instance through these fields.
         */
        private Provider<MenucardSearchViewModel> menucardSearchViewModelProvider;
    }
}
