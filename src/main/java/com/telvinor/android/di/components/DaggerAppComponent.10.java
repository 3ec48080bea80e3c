package com.telvinor.android.di.components;
import com.telvinor.android.activity.basket.BasketViewModel;
import com.telvinor.android.activity.basket.BasketViewModel_Factory;
import com.telvinor.android.activity.content.inbox.InboxHelper_Factory;
import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel_Factory;
import com.telvinor.android.activity.content.inbox.usecase.DeleteAllMessages;
import com.telvinor.android.activity.content.inbox.usecase.DeleteAllMessages_Factory;
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage;
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage_Factory;
import com.telvinor.android.activity.content.inbox.usecase.GetInboxMessages_Factory;
import com.telvinor.android.activity.content.inbox.usecase.MarkAllMessagesRead_Factory;
import com.telvinor.android.activity.content.inbox.usecase.MarkMessageRead_Factory;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper_Factory;
import com.telvinor.android.analytics.AnalyticsFormErrorTypeMapper_Factory;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel_Factory;
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper_Factory;
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInViewModel_Factory;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel_Factory;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel_Factory;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel_Factory;
import com.telvinor.android.core.allowance.AllowanceViewModel;
import com.telvinor.android.core.allowance.AllowanceViewModel_Factory;
import com.telvinor.android.core.allowance.mapper.AllowanceOverviewUiMapper_Factory;
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SetDeliveryNote_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.NewsletterSubscriptionMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SetNewsletterSubscription_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator_Factory;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode_Factory;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState_Factory;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm_Factory;
import com.telvinor.android.core.checkout.form.usecase.SetNewsletterOptInState_Factory;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder;
import com.telvinor.android.core.checkout.overview.GetPrefillAddress_Factory;
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout_Factory;
import com.telvinor.android.core.country.ChangeCountry;
import com.telvinor.android.core.country.ChangeCountry_Factory;
import com.telvinor.android.core.country.SortCountries_Factory;
import com.telvinor.android.core.createaccount.CreateAccountViewModel;
import com.telvinor.android.core.createaccount.CreateAccountViewModel_Factory;
import com.telvinor.android.core.dinein.SaveDineInOrder_Factory;
import com.telvinor.android.core.favorite.FavoriteViewModel;
import com.telvinor.android.core.favorite.FavoriteViewModel_Factory;
import com.telvinor.android.core.legal.usecase.GetLegalInfo_Factory;
import com.telvinor.android.core.location.AddressSearchViewModel;
import com.telvinor.android.core.location.AddressSearchViewModel_Factory;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails_Factory;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion_Factory;
import com.telvinor.android.core.promotions.usecase.GetPromotions_Factory;
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion_Factory;
import com.telvinor.android.core.sidebar.SidebarViewModel_Factory;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo_Factory;
import com.telvinor.android.core.verifyaccount.VerifyAccountViewModel_Factory;
import com.telvinor.android.di.modules.features.orderhistory.OrderHistoryModule_Companion_ProvideOrderDetailLocalDataSourceFactory;
import com.telvinor.android.di.modules.features.orderhistory.OrderHistoryModule_Companion_ProvidesOrderDetailsRemoteDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.ContactFormModule_Companion_ProvideDeliveryNoteLocalDataSourceFactory;
import com.telvinor.android.di.modules.testing.AppTestingModule;
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest_Factory;
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository;
import com.telvinor.android.mapper.DineInDetailsMapper_Factory;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption;
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption_Factory;
import com.telvinor.android.optimizely.usecase.GetHandlingTimeRestrictedDineInProductsEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled_Factory;
import com.telvinor.android.promotions.PromotionsViewModel_Factory;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.promotions.mapper.CampaignUiMapper_Factory;
import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource;
import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource_Factory;
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewMapper_Factory;
import com.telvinor.android.repositories.allowance.result.AllowanceRemoteRepository;
import com.telvinor.android.repositories.allowance.result.AllowanceRemoteRepository_Factory;
import com.telvinor.android.repositories.allowance.result.AllowanceRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteMemoryDataSource_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl_Factory;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository_Factory;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository_Factory;
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource_Factory;
import com.telvinor.android.repositories.dinein.mapper.DineInOrderMapper_Factory;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl_Factory;
import com.telvinor.android.repositories.generic.KeyValueDataSource;
import com.telvinor.android.repositories.googleplaces.GeocodeRepository;
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl_Factory;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepository;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepositoryImpl_Factory;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepository;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepositoryImpl_Factory;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl_Factory;
import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource_Factory;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource_Factory;
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository_Factory;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepositoryImpl_Factory;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl_Factory;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl_Factory;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValuePrefsDataSource_Factory;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.userregistration.mapper.UserRegistrationMapper_Factory;
import com.telvinor.android.repositories.verifyaccount.mapper.ResendVerificationEmailMapper_Factory;
import com.telvinor.android.usecase.ClearCurrentOrder;
import com.telvinor.android.usecase.ClearCurrentOrder_Factory;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket_Factory;
import com.telvinor.android.usecase.GetAllowance;
import com.telvinor.android.usecase.GetAllowance_Factory;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetCurrentOrder;
import com.telvinor.android.usecase.GetCurrentOrder_Factory;
import com.telvinor.android.usecase.GetDineInOrderDetails;
import com.telvinor.android.usecase.GetDineInOrderDetails_Factory;
import com.telvinor.android.usecase.GetGoogleGeocode_Factory;
import com.telvinor.android.usecase.GetUserAddresses_Factory;
import com.telvinor.android.usecase.IsLoggedIn_Factory;
import com.telvinor.android.usecase.RegisterUser_Factory;
import com.telvinor.android.usecase.ResendVerificationEmail_Factory;
import com.telvinor.android.usecase.SetBasket_Factory;
import com.telvinor.android.usecase.SetCurrentOrder_Factory;
import com.telvinor.android.usecase.SetOrderMode_Factory;
import com.telvinor.android.usecase.UpdateLeanplumUserId_Factory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Self-reference, so code that reaches shared providers through an appComponent field resolves
     * to this instance.
     */
    private final DaggerAppComponent appComponent = this;

    /**
     * Holds the providers for the order flow screens. SingleCheck wrappers cache per instance of
     * this class, so a new OrderFlowComponentImpl starts with fresh repositories and use cases,
     * while the providers read through appComponent stay shared.
     */
    private static final class OrderFlowComponentImpl implements OrderFlowComponent {
        private Provider<AddressSearchViewModel> addressSearchViewModelProvider;
        private Provider<AllowanceDataSource> allowanceDataSourceProvider;
        private Provider<AllowanceRemoteRepository> allowanceRemoteRepositoryProvider;
        private Provider<AllowanceViewModel> allowanceViewModelProvider;
        private Provider<BasketViewModel> basketViewModelProvider;
        /**
         * Where a bind* field is assigned below, it always gets a SingleCheck wrapper typed as the
         * interface. The matching *Impl field keeps the unwrapped factory, which builds a new
         * instance on every get(), so consumers that must share state take the bind* field.
         */
        private Provider<AllowanceRepository> bindAllowanceRepositoryProvider;
        private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;
        private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;
        private Provider<DineInDataSource> bindDineInDataSourceProvider;
        private Provider<DineInOrderRepository> bindDineInRepositoryProvider;
        private Provider<FeatureManager> bindFeatureManagerProvider;
        private Provider<GeocodeRepository> bindGeocodeRepositoryProvider;
        private Provider<GoogleAutocompleteRepository> bindGoogleAutocompleteRepositoryProvider;
        private Provider<GoogleDetailsRepository> bindGoogleDetailsRepositoryProvider;
        private Provider<IdealBanksRepository> bindIdealBanksRepositoryProvider;
        private Provider<com.telvinor.android.repositories.config.LegalUrlsRepository> bindLegalUrlsRepositoryProvider;
        private Provider<LocationHistoryRepository> bindLocationHistoryRepositoryProvider;
        private Provider<LoyaltyPointsRepository> bindLoyaltyPointsRepositoryProvider;
        private Provider<MenuRepository> bindMenuRepositoryProvider;
        private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;
        private Provider<NewsletterSubscriptionRepository> bindNewsletterSubscriptionRepositoryProvider;
        private Provider<OrderDetailsRepository> bindOrderDetailsRepositoryProvider;
        /**
         * Persistent store for dismissed promotion flags, keyed by string. It is fed into the
         * dismissed promotions repository below.
         */
        private Provider<KeyValueDataSource<String, Boolean>> bindPersistentStringBooleanDataSourceProvider;
        private Provider<DismissedPromotionsRepository> bindPromotionsRepositoryProvider;
        private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;
        private Provider<ReverseGeocodeRepository> bindReverseGeocodeRepositoryProvider;
        private Provider<CampaignUiMapper> campaignUiMapperProvider;
        private Provider<ChangeCountry> changeCountryProvider;
        private Provider<CheckoutFormDetailsViewModel> checkoutFormDetailsViewModelProvider;
        private Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;
        private Provider<CheckoutOverviewViewModel> checkoutOverviewViewModelProvider;
        private Provider<ClearCurrentOrder> clearCurrentOrderProvider;
        private Provider<CreateAccountViewModel> createAccountViewModelProvider;
        private Provider<DeepLinkRepository> deepLinkRepositoryProvider;
        private Provider<DeleteAllMessages> deleteAllMessagesProvider;
        private Provider<DeleteMessage> deleteMessageProvider;
        private Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;
        private Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;
        private Provider<DeliveryAddressValidator> deliveryAddressValidatorProvider;
        private Provider<DeliveryAddressViewModel> deliveryAddressViewModelProvider;
        private Provider<DeliveryNoteRepositoryImpl> deliveryNoteRepositoryImplProvider;
        private Provider<DineInLocalDataSource> dineInLocalDataSourceProvider;
        private Provider<DineInOrderRepositoryImpl> dineInOrderRepositoryImplProvider;
        private Provider<DismissedPromotionsRepositoryImpl> dismissedPromotionsRepositoryImplProvider;
        private Provider<FavoriteViewModel> favoriteViewModelProvider;
        private Provider<GeocodeRepositoryImpl> geocodeRepositoryImplProvider;
        private Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;
        private Provider<GetAllowance> getAllowanceProvider;
        private Provider<GetAvailableTimesForOrder> getAvailableTimesForOrderProvider;
        private Provider<GetBasket> getBasketProvider;
        private Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider;
        private Provider<GetCheckoutFormMode> getCheckoutFormModeProvider;
        private Provider<GetCurrentOrder> getCurrentOrderProvider;
        private Provider<GetDeliveryAddress> getDeliveryAddressProvider;
        private Provider<GetDeliveryNote> getDeliveryNoteProvider;
        private Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider;
        private Provider<GetGeocodingEmptyResultsHandlerOption> getGeocodingEmptyResultsHandlerOptionProvider;

        /**
         * One stage of the wiring. Each create() call captures the Provider object it is handed at
         * that moment, not the field. A field still null when read here stays null inside the
         * factory even if a later stage assigns it. So every provider read in this method without
         * being assigned in it must already be set by an earlier stage, and statements here that
         * read a field assigned in this method must stay below that assignment.
         */
        private void initialize2(final AppTestingModule appTestingModuleParam) {
            this.hasPostcodeChangedOnCheckoutProvider = HasPostcodeChangedOnCheckout_Factory.create(this.appComponent.bindSelectedLocationRepositoryProvider, this.bindRestaurantRepositoryProvider, this.appComponent.countryRepositoryImplProvider, this.appComponent.languageRepositoryImplProvider);
            // Java evaluates arguments left to right, so the remote data source is assigned, then
            // the impl, then the cached bind field, all before GetNewsletterSubscription is
            // created. Later lines (271 and on) rely on
            // bindNewsletterSubscriptionRepositoryProvider being set here.
            this.getNewsletterSubscriptionProvider = GetNewsletterSubscription_Factory.create(this.bindNewsletterSubscriptionRepositoryProvider = SingleCheck.provider(this.newsletterSubscriptionRepositoryImplProvider = NewsletterSubscriptionRepositoryImpl_Factory.create(this.newsletterSubscriptionRemoteDataSourceProvider = NewsletterSubscriptionRemoteDataSource_Factory.create(this.appComponent.requestHelperProvider), this.appComponent.newsletterSubscriptionLocalDataSourceProvider)), this.appComponent.bindUserRepositoryProvider, this.appComponent.bindConfigRepositoryProvider, NewsletterSubscriptionMapper_Factory.create());
            // The opt-in repository provider is not wrapped in SingleCheck, so the getter here and
            // the setter at 298 each get their own repository instance. Any state they share has
            // to live in the local data source passed in.
            this.getNewsletterOptInStateProvider = GetNewsletterOptInState_Factory.create(this.newsletterOptInRepositoryProvider = NewsletterOptInRepository_Factory.create(this.appComponent.newsletterOptInLocalDataSourceProvider));
            this.getPrefillAddressProvider = GetPrefillAddress_Factory.create(this.prefillAddressRepositoryProvider);
            // Cached, so the checkout overview (254) and basket (270) view models of this
            // component receive the same SetOrderMode instance.
            this.setOrderModeProvider = SingleCheck.provider(SetOrderMode_Factory.create(this.appComponent.orderModeAndOrderFlowRepositoryImplProvider));
            this.provideDeliveryNoteLocalDataSourceProvider = SingleCheck.provider(ContactFormModule_Companion_ProvideDeliveryNoteLocalDataSourceFactory.create(this.appComponent.providesApplicationDatabaseProvider));
            // The in-memory note source is built inside the cached repository, so it lives exactly
            // as long as that one repository. Dropping the SingleCheck wrapper would give each
            // consumer its own repository and its own empty in-memory notes. This must precede
            // 241, 289 and 312, which read the field.
            this.bindDeliveryNoteRepositoryProvider = SingleCheck.provider(this.deliveryNoteRepositoryImplProvider = DeliveryNoteRepositoryImpl_Factory.create(DeliveryNoteMemoryDataSource_Factory.create(), this.provideDeliveryNoteLocalDataSourceProvider));
            // GetDeliveryNote here and SetDeliveryNote at 289 are handed the same cached
            // repository, so a note set through one is what the other reads.
            this.getDeliveryNoteProvider = GetDeliveryNote_Factory.create(this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.bindDeliveryNoteRepositoryProvider);
            // Not cached: each get() builds a new repository over the appComponent data source.
            // PrefillCheckoutForm, SaveDeliveryAddress and GetCheckoutFormMode all receive this
            // same provider.
            this.checkoutFormModeRepositoryProvider = CheckoutFormModeRepository_Factory.create(this.appComponent.provideCheckoutFormModeMemoryDataSourceProvider);
            // Reads deliveryAddressRepositoryProvider, personalDetailsRepositoryProvider,
            // deliveryAddressMapperProvider and both validator providers without assigning them.
            // They have to be set in an earlier stage or the factory holds null.
            // checkoutFormModeRepositoryProvider comes from 242 and must stay above.
            this.prefillCheckoutFormProvider = PrefillCheckoutForm_Factory.create(this.deliveryAddressRepositoryProvider, this.personalDetailsRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.prefillAddressRepositoryProvider, this.appComponent.countryRepositoryImplProvider, this.appComponent.bindUserInfoRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.checkoutFormModeRepositoryProvider, this.deliveryAddressMapperProvider, PersonalDetailsMapper_Factory.create(), this.deliveryAddressValidatorProvider, this.personalDetailsValidatorProvider, this.appComponent.orderModeAndOrderFlowRepositoryImplProvider);
            // Cached, so the checkout overview gets one shared dine-in details use case per
            // component.
            this.getDineInOrderDetailsProvider = SingleCheck.provider(GetDineInOrderDetails_Factory.create(this.appComponent.dineInOrderDetailsRepositoryImplProvider, DineInDetailsMapper_Factory.create()));
            // provideOrderHistoryRepositoryProvider is not assigned in this method. The same
            // provider also feeds the five inbox use cases at 277–281.
            this.updateLeanplumUserIdProvider = UpdateLeanplumUserId_Factory.create(this.provideOrderHistoryRepositoryProvider);
            this.isSodexoChainedEnabledProvider = IsSodexoChainedEnabled_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
            this.getAgeRestrictionsForBasketProvider = GetAgeRestrictionsForBasket_Factory.create(this.bindMenuRulesRepositoryProvider, this.appComponent.countryRepositoryImplProvider, this.appComponent.bindBasketRepositoryProvider);
            this.isGeocodingApiEnabledProvider = IsGeocodingApiEnabled_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
            // The geocode repository is cached and assigned before 250 and 267, which both take
            // it. Its places data source provider is also shared with 262 and 264 and must be set
            // earlier.
            this.bindGeocodeRepositoryProvider = SingleCheck.provider(this.geocodeRepositoryImplProvider = GeocodeRepositoryImpl_Factory.create(this.provideGooglePlacesDataSourceProvider));
            this.getGoogleGeocodeProvider = GetGoogleGeocode_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindGeocodeRepositoryProvider, this.provideGoogleAPIKeyFallbackProvider);
            this.setCurrentOrderProvider = SetCurrentOrder_Factory.create(this.bindCurrentOrdersRepositoryProvider);
            // Nested chain, evaluated innermost first: DAO provider, then cached local data
            // source, then repository impl, then cached bind field, then SaveDineInOrder.
            // bindDineInRepositoryProvider set here is read again by GetOrderDetails at 312, so
            // this line must stay above it.
            this.saveDineInOrderProvider = SaveDineInOrder_Factory.create(this.bindDineInRepositoryProvider = SingleCheck.provider(this.dineInOrderRepositoryImplProvider = DineInOrderRepositoryImpl_Factory.create(this.bindDineInDataSourceProvider = SingleCheck.provider(this.dineInLocalDataSourceProvider = DineInLocalDataSource_Factory.create(this.appComponent.providesDineInOrderDaoProvider)), DineInOrderMapper_Factory.create())));
            this.getGeocodingEmptyResultsHandlerOptionProvider = GetGeocodingEmptyResultsHandlerOption_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
            // The arguments follow the factory's parameter order. Many are Provider types that
            // accept the same generic form, so swapping two of them may still compile while wiring
            // the wrong dependency. Everything assigned from 234 to 253 is consumed here, so this
            // must stay below them. The ViewModel factory is unscoped, so each get() builds a new
            // view model.
            this.checkoutOverviewViewModelProvider = CheckoutOverviewViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindMenuRepositoryProvider, this.getUserInfoProvider, this.bindRestaurantRepositoryProvider, this.bindIdealBanksRepositoryProvider, this.getServerTimeProvider, TakeawayPayAllowanceModelMapper_Factory.create(), this.getAvailableTimesForOrderProvider, this.getUnavailableProductsForBasketProvider, this.getSelectedOrderTimeProvider, this.setSelectedOrderTimeProvider, this.getPersonalDetailsProvider, this.getDeliveryAddressProvider, this.isRestaurantOpenProvider, this.validateDeliveryAddressFormProvider, this.validatePersonalDetailsFormProvider, this.getCheckoutFormDescriptionProvider, this.updateSelectedLocationOnCheckoutProvider, this.hasPostcodeChangedOnCheckoutProvider, this.getNewsletterSubscriptionProvider, this.getNewsletterOptInStateProvider, this.getPrefillAddressProvider, this.getSelectedLocationProvider, this.appComponent.getOrderModeProvider, this.getOrderFlowProvider, this.setOrderModeProvider, this.getDeliveryNoteProvider, this.prefillCheckoutFormProvider, this.getDineInOrderDetailsProvider, this.getBasketProvider, this.updateLeanplumUserIdProvider, this.isSodexoChainedEnabledProvider, this.isAgeVerificationEnabledProvider, this.getAgeRestrictionsForBasketProvider, this.isGeocodingApiEnabledProvider, this.getGoogleGeocodeProvider, this.setCurrentOrderProvider, this.saveDineInOrderProvider, this.getGeocodingEmptyResultsHandlerOptionProvider, AnalyticsDeliveryTypeMapper_Factory.create(), AnalyticsFormErrorTypeMapper_Factory.create(), this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // Cached, so the sidebar's loyalty info use case reuses one repository and one remote
            // data source per component.
            this.bindLoyaltyPointsRepositoryProvider = SingleCheck.provider(this.loyaltyPointsRepositoryImplProvider = LoyaltyPointsRepositoryImpl_Factory.create(this.loyaltyPointsRemoteDataSourceProvider = LoyaltyPointsRemoteDataSource_Factory.create(this.appComponent.requestHelperProvider)));
            this.getLoyaltyPointsInfoProvider = GetLoyaltyPointsInfo_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.languageRepositoryImplProvider, this.bindLoyaltyPointsRepositoryProvider, this.appComponent.bindUserRepositoryProvider);
            this.changeCountryProvider = ChangeCountry_Factory.create(this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.appComponent.orderModeAndOrderFlowRepositoryImplProvider);
            // Wraps the appComponent legal URLs provider in SingleCheck. Within this component the
            // first instance obtained is reused even if the outer provider builds new ones.
            // CreateAccountViewModel (273) reaches it through getLegalInfoProvider.
            this.bindLegalUrlsRepositoryProvider = SingleCheck.provider(this.appComponent.legalUrlsRepositoryImplProvider);
            this.getLegalInfoProvider = GetLegalInfo_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindLegalUrlsRepositoryProvider);
            this.sortCountriesProvider = SortCountries_Factory.create(this.appComponent.bindConfigRepositoryProvider);
            // Depends on 255–260 and on getUserInfoProvider, which is set in an earlier stage.
            this.sidebarViewModelProvider = SidebarViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getLoyaltyPointsInfoProvider, this.appComponent.bindUserRepositoryProvider, this.changeCountryProvider, this.getUserInfoProvider, this.getLegalInfoProvider, TakeawayPayAllowanceModelMapper_Factory.create(), this.sortCountriesProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // Autocomplete (here) and details (264) repositories are both cached and both built
            // over the same places data source provider used for geocoding at 249.
            this.bindGoogleAutocompleteRepositoryProvider = SingleCheck.provider(this.googleAutocompleteRepositoryImplProvider = GoogleAutocompleteRepositoryImpl_Factory.create(this.provideGooglePlacesDataSourceProvider));
            this.deepLinkRepositoryProvider = DeepLinkRepository_Factory.create(this.appComponent.deepLinkDataSourceProvider);
            this.bindGoogleDetailsRepositoryProvider = SingleCheck.provider(this.googleDetailsRepositoryImplProvider = GoogleDetailsRepositoryImpl_Factory.create(this.provideGooglePlacesDataSourceProvider));
            this.getUserAddressesProvider = GetUserAddresses_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.appComponent.bindUserInfoRepositoryProvider);
            this.savedOnTopABTestProvider = SavedOnTopABTest_Factory.create(this.appComponent.remoteExperimentManagerProvider);
            // Consumes 262–266 plus the geocode repository from 249, so it must stay below all of
            // them. prefillAddressRepositoryProvider, provideAddressFormatterProvider and
            // bindLocationHistoryRepositoryProvider come from an earlier stage.
            this.addressSearchViewModelProvider = AddressSearchViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindLocationHistoryRepositoryProvider, this.bindGoogleAutocompleteRepositoryProvider, this.deepLinkRepositoryProvider, this.bindGoogleDetailsRepositoryProvider, this.bindGeocodeRepositoryProvider, this.getUserAddressesProvider, this.appComponent.userLocationProvider, this.bindReverseGeocodeRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.prefillAddressRepositoryProvider, this.appComponent.countryRepositoryImplProvider, this.changeCountryProvider, this.provideGoogleAPIKeyFallbackProvider, this.provideAddressFormatterProvider, this.savedOnTopABTestProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider, this.appComponent.bindClientIdsRepositoryProvider);
            // Reads getOrderModeProvider from appComponent, the same provider passed to the
            // checkout and basket view models, so all of them see the one order mode source.
            this.getHandlingTimeRestrictedDineInProductsEnabledProvider = GetHandlingTimeRestrictedDineInProductsEnabled_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider, this.appComponent.getOrderModeProvider);
            this.setBasketProvider = SetBasket_Factory.create(this.appComponent.bindBasketRepositoryProvider);
            // setOrderModeProvider is the cached instance from 238, shared with the checkout
            // overview. setBasketProvider comes from 269 just above.
            this.basketViewModelProvider = BasketViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.bindMenuRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.appComponent.bindServerTimeRepositoryProvider, AnalyticsDeliveryTypeMapper_Factory.create(), this.getOrderFlowProvider, this.appComponent.getOrderModeProvider, this.setOrderModeProvider, this.getUnavailableProductsForBasketProvider, this.getSelectedOrderTimeProvider, this.getServerTimeProvider, this.getMenuRulesProvider, this.getHandlingTimeRestrictedDineInProductsEnabledProvider, this.setBasketProvider, this.isAgeVerificationEnabledProvider, this.isProductAgeRestrictedProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // Shares the cached newsletter subscription repository from 235 with
            // GetNewsletterSubscription, so a subscription written here is read back through the
            // same repository instance.
            this.setNewsletterSubscriptionProvider = SetNewsletterSubscription_Factory.create(this.bindNewsletterSubscriptionRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.appComponent.bindConfigRepositoryProvider, NewsletterSubscriptionMapper_Factory.create());
            this.registerUserProvider = RegisterUser_Factory.create(this.appComponent.userRegistrationRepositoryImplProvider, this.appComponent.bindConfigRepositoryProvider, UserRegistrationMapper_Factory.create());
            // getLegalInfoProvider from 259 and registerUserProvider from 272 must be assigned
            // before this line.
            this.createAccountViewModelProvider = CreateAccountViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.setNewsletterSubscriptionProvider, this.getLegalInfoProvider, this.registerUserProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            this.resendVerificationEmailProvider = ResendVerificationEmail_Factory.create(this.appComponent.resendVerificationEmailRepositoryImplProvider, this.appComponent.bindConfigRepositoryProvider, ResendVerificationEmailMapper_Factory.create());
            this.verifyAccountViewModelProvider = VerifyAccountViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.resendVerificationEmailProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            this.favoriteViewModelProvider = FavoriteViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.favoriteRepositoryImplProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // All five inbox use cases on 277–281 take the same order history repository provider.
            // The inbox view model at 282 needs all five assigned first.
            this.getInboxMessagesProvider = GetInboxMessages_Factory.create(this.provideOrderHistoryRepositoryProvider);
            this.markMessageReadProvider = MarkMessageRead_Factory.create(this.provideOrderHistoryRepositoryProvider);
            this.deleteMessageProvider = DeleteMessage_Factory.create(this.provideOrderHistoryRepositoryProvider);
            this.deleteAllMessagesProvider = DeleteAllMessages_Factory.create(this.provideOrderHistoryRepositoryProvider);
            this.markAllMessagesReadProvider = MarkAllMessagesRead_Factory.create(this.provideOrderHistoryRepositoryProvider);
            this.inboxViewModelProvider = InboxViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.getInboxMessagesProvider, this.markMessageReadProvider, this.deleteMessageProvider, this.deleteAllMessagesProvider, this.markAllMessagesReadProvider, InboxHelper_Factory.create(), this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // PostcodeValidator_Factory.create() is called again at 286, so each use case gets its
            // own validator factory object.
            this.saveDeliveryAddressProvider = SaveDeliveryAddress_Factory.create(this.deliveryAddressRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.checkoutFormModeRepositoryProvider, this.appComponent.countryRepositoryImplProvider, PostcodeValidator_Factory.create(), this.deliveryAddressMapperProvider);
            this.isLoggedInProvider = IsLoggedIn_Factory.create(this.appComponent.bindUserRepositoryProvider);
            this.isValidStreetNameAndHouseNumberProvider = IsValidStreetNameAndHouseNumber_Factory.create(this.appComponent.countryRepositoryImplProvider, StreetNameAndHouseNumberValidator_Factory.create());
            // Postcode validity depends on country, language, restaurant and selected location,
            // not only on the validator.
            this.isValidPostcodeProvider = IsValidPostcode_Factory.create(this.appComponent.countryRepositoryImplProvider, this.appComponent.languageRepositoryImplProvider, this.bindRestaurantRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, PostcodeValidator_Factory.create());
            this.isValidCityProvider = IsValidCity_Factory.create(CityValidator_Factory.create());
            this.userAddressUIMapperProvider = UserAddressUIMapper_Factory.create(this.provideAddressFormatterProvider);
            this.setDeliveryNoteProvider = SetDeliveryNote_Factory.create(this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.bindDeliveryNoteRepositoryProvider);
            this.getCheckoutFormModeProvider = GetCheckoutFormMode_Factory.create(this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.checkoutFormModeRepositoryProvider);
            // Consumes providers from 283–290 plus getDeliveryAddressProvider from an earlier
            // stage. The delivery note getter and setter here share the repository from 240.
            this.deliveryAddressViewModelProvider = DeliveryAddressViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getDeliveryAddressProvider, this.saveDeliveryAddressProvider, this.getUserAddressesProvider, this.isLoggedInProvider, this.isValidStreetNameAndHouseNumberProvider, this.isValidPostcodeProvider, this.isValidCityProvider, this.provideAddressFormatterProvider, this.userAddressUIMapperProvider, this.getDeliveryNoteProvider, this.setDeliveryNoteProvider, this.getCheckoutFormModeProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // personalDetailsRepositoryProvider is the same provider PrefillCheckoutForm received
            // at 243, so saving and prefilling work against one repository source.
            this.savePersonalDetailsProvider = SavePersonalDetails_Factory.create(this.personalDetailsRepositoryProvider, PersonalDetailsMapper_Factory.create());
            this.isValidFullNameProvider = IsValidFullName_Factory.create(FullNameValidator_Factory.create());
            this.isValidEmailAddressProvider = IsValidEmailAddress_Factory.create(EmailAddressValidator_Factory.create());
            this.isValidPhoneNumberProvider = IsValidPhoneNumber_Factory.create(PhoneNumberValidator_Factory.create());
            // getCheckoutFormModeProvider from 290 is reused, so personal details and delivery
            // address screens read form mode from the same repository provider.
            this.personalDetailsViewModelProvider = PersonalDetailsViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getPersonalDetailsProvider, this.savePersonalDetailsProvider, this.isValidFullNameProvider, this.isValidEmailAddressProvider, this.isValidPhoneNumberProvider, this.isLoggedInProvider, this.getCheckoutFormModeProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            this.checkoutFormDetailsViewModelProvider = CheckoutFormDetailsViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.isLoggedInProvider, this.appComponent.getOrderModeProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // Reuses the unscoped opt-in repository provider from 236. See that line for why
            // getter and setter get separate instances.
            this.setNewsletterOptInStateProvider = SetNewsletterOptInState_Factory.create(this.newsletterOptInRepositoryProvider);
            // Reuses the newsletter subscription and opt-in getters built at 235–236 rather than
            // creating new ones.
            this.newsletterOptInViewModelProvider = NewsletterOptInViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getNewsletterSubscriptionProvider, this.getNewsletterOptInStateProvider, this.setNewsletterOptInStateProvider, this.appComponent.getOrderModeProvider, this.getOrderFlowProvider, AnalyticsDeliveryTypeMapper_Factory.create(), this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // Nested chain: allowance data source over the request helper, then remote repository,
            // then cached bind field, then GetAllowance. The cached repository is what makes
            // repeated allowance lookups in this component share one instance.
            this.getAllowanceProvider = GetAllowance_Factory.create(this.bindAllowanceRepositoryProvider = SingleCheck.provider(this.allowanceRemoteRepositoryProvider = AllowanceRemoteRepository_Factory.create(this.allowanceDataSourceProvider = AllowanceDataSource_Factory.create(this.appComponent.requestHelperProvider))), this.appComponent.bindUserRepositoryProvider, this.appComponent.bindClientIdsRepositoryProvider, this.appComponent.countryRepositoryImplProvider, AllowanceOverviewMapper_Factory.create());
            this.allowanceViewModelProvider = AllowanceViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, AllowanceOverviewUiMapper_Factory.create(), this.getAllowanceProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            this.getPromotionsProvider = GetPromotions_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
            // Cached, so the persistent dismissed-promotion flags come from one data source
            // instance per component.
            this.bindPersistentStringBooleanDataSourceProvider = SingleCheck.provider(DismissedPromotionsKeyValuePrefsDataSource_Factory.create());
            // The repository combines the appComponent in-memory source with the persistent one
            // from 303. It is cached, and 305 reads the same field, so Get and Set for dismissed
            // promotions share one repository.
            this.getHasDismissedPromotionProvider = GetHasDismissedPromotion_Factory.create(this.bindPromotionsRepositoryProvider = SingleCheck.provider(this.dismissedPromotionsRepositoryImplProvider = DismissedPromotionsRepositoryImpl_Factory.create(this.appComponent.dismissedPromotionsKeyValueMemoryDataSourceProvider, this.bindPersistentStringBooleanDataSourceProvider)));
            this.setHasDismissedPromotionProvider = SetHasDismissedPromotion_Factory.create(this.bindPromotionsRepositoryProvider);
            this.campaignUiMapperProvider = CampaignUiMapper_Factory.create(this.appComponent.applicationProvider);
            // Reuses the newsletter getters from 235–236 and the dismissed-promotion use cases
            // from 304–305. All of them must be assigned above.
            this.promotionsViewModelProvider = PromotionsViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.getPromotionsProvider, this.getNewsletterSubscriptionProvider, this.getNewsletterOptInStateProvider, this.getHasDismissedPromotionProvider, this.setHasDismissedPromotionProvider, this.campaignUiMapperProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
            // GetCurrentOrder (here), SetCurrentOrder (251) and ClearCurrentOrder (313) all take
            // bindCurrentOrdersRepositoryProvider, which this method never assigns. It has to be
            // set in an earlier stage.
            this.getCurrentOrderProvider = GetCurrentOrder_Factory.create(this.bindCurrentOrdersRepositoryProvider);
            this.providesOrderDetailsRemoteDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvidesOrderDetailsRemoteDataSourceFactory.create(this.appComponent.requestHelperProvider));
            // The raw local is the same cached provider object stored in the field. Passing either
            // at 311 wires the same data source.
            Provider provider = this.provideOrderDetailLocalDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvideOrderDetailLocalDataSourceFactory.create());
            // The remote and local order detail sources are both cached, and so is the repository
            // over them. This must precede 312.
            this.bindOrderDetailsRepositoryProvider = SingleCheck.provider(this.orderDetailsRepositoryImplProvider = OrderDetailsRepositoryImpl_Factory.create(this.providesOrderDetailsRemoteDataSourceProvider, provider));
            // Needs the delivery note repository (240), dine-in repository (252) and order details
            // repository (311) already assigned, so it must stay at the end of this stage. Like
            // every other argument list here, positions must match the factory's parameter order.
            this.getOrderDetailsProvider = GetOrderDetails_Factory.create(this.appComponent.bindBasketRepositoryProvider, this.appComponent.bindClientIdsRepositoryProvider, this.appComponent.bindConfigRepositoryProvider, this.appComponent.countryRepositoryImplProvider, this.bindCurrentOrdersRepositoryProvider, this.bindDeliveryNoteRepositoryProvider, this.appComponent.dineInOrderDetailsRepositoryImplProvider, this.bindDineInRepositoryProvider, this.bindMenuRepositoryProvider, this.bindOrderDetailsRepositoryProvider, this.appComponent.orderModeAndOrderFlowRepositoryImplProvider, this.bindRestaurantRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.appComponent.bindServerTimeRepositoryProvider, this.appComponent.bindUserRepositoryProvider);
            this.clearCurrentOrderProvider = ClearCurrentOrder_Factory.create(this.bindCurrentOrdersRepositoryProvider);
        }
    }
}
