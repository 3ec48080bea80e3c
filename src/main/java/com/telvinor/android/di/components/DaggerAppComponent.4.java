package com.telvinor.android.di.components;

import com.telvinor.android.activity.content.AnalyticsReferralConverter_Factory;
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource_Factory;
import com.telvinor.android.activity.sidebar.LoginVerificationViewModel_Factory;
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper_Factory;
import com.telvinor.android.activity.sidebar.login.LoginViewModel_Factory;
import com.telvinor.android.activity.sidebar.login.SocialLoginViewModel_Factory;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordViewModel_Factory;
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper_Factory;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper_Factory;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper_Factory;
import com.telvinor.android.checkout.dinein.CheckoutDineInViewModel;
import com.telvinor.android.checkout.dinein.CheckoutDineInViewModel_Factory;
import com.telvinor.android.common.tools.AccessibilityUtils;
import com.telvinor.android.common.tools.AccessibilityUtils_Factory;
import com.telvinor.android.core.authentication.AuthenticateSocialUser;
import com.telvinor.android.core.authentication.AuthenticateSocialUser_Factory;
import com.telvinor.android.core.authentication.AuthenticateUser;
import com.telvinor.android.core.authentication.AuthenticateUser_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.NewsletterSubscriptionMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails_Factory;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState_Factory;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.dinein.GetDineInMaxDistance_Factory;
import com.telvinor.android.core.legal.LegalViewModel_Factory;
import com.telvinor.android.core.legal.usecase.GetLegalInfo;
import com.telvinor.android.core.legal.usecase.GetLegalInfo_Factory;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal_Factory;
import com.telvinor.android.core.personalinformation.PersonalInformationViewModel_Factory;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion_Factory;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.core.promotions.usecase.GetPromotions_Factory;
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion_Factory;
import com.telvinor.android.core.sidebar.DebugSettingsViewModel;
import com.telvinor.android.core.sidebar.DebugSettingsViewModel_Factory;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo_Factory;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData_Factory;
import com.telvinor.android.core.support.usecase.GetZendeskCredentials_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability_Factory;
import com.telvinor.android.di.modules.features.orderhistory.OrderHistoryModule_Companion_ProvideOrderDetailLocalDataSourceFactory;
import com.telvinor.android.di.modules.features.orderhistory.OrderHistoryModule_Companion_ProvidesOrderDetailsRemoteDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule_ProvideAddressFormatterFactory;
import com.telvinor.android.di.modules.orderflow.ContactFormModule_Companion_ProvideDeliveryNoteLocalDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.MenuModule_Companion_ProvideMenuRulesServiceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideMenuHeaderUrlLocalDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideRestaurantRemoteDataSourceFactory;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.constants.DomainConstants_Factory;
import com.telvinor.android.domain.featureurls.repository.FeatureUrlsRepository;
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository;
import com.telvinor.android.map.MapViewModel_Factory;
import com.telvinor.android.mapper.DineInDetailsMapper_Factory;
import com.telvinor.android.optimizely.feature.FeatureAccessedMemoryDataSource_Factory;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.feature.RemoteFeatureManager_Factory;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled_Factory;
import com.telvinor.android.orderdetails.OrderDetailsProductMapper_Factory;
import com.telvinor.android.orderdetails.OrderDetailsViewModel_Factory;
import com.telvinor.android.ordernumber.OrderNumberViewModel_Factory;
import com.telvinor.android.promotions.PromotionsViewModel_Factory;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.promotions.mapper.CampaignUiMapper_Factory;
import com.telvinor.android.repositories.authentication.mapper.UserLoginMapper_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteMemoryDataSource_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl_Factory;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository_Factory;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository_Factory;
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource_Factory;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository_Factory;
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource_Factory;
import com.telvinor.android.repositories.dinein.mapper.DineInOrderMapper_Factory;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl_Factory;
import com.telvinor.android.repositories.featureurls.FeatureUrlsDataSource;
import com.telvinor.android.repositories.featureurls.FeatureUrlsDataSource_Factory;
import com.telvinor.android.repositories.featureurls.FeatureUrlsRepositoryImpl;
import com.telvinor.android.repositories.featureurls.FeatureUrlsRepositoryImpl_Factory;
import com.telvinor.android.repositories.generic.KeyValueDataSource;
import com.telvinor.android.repositories.generic.ValueDataSource;
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource;
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl_Factory;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl_Factory;
import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource_Factory;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.menu.MenuRepositoryImpl_Factory;
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource_Factory;
import com.telvinor.android.repositories.menu.model.fallback.MenuLegacyConverter_Factory;
import com.telvinor.android.repositories.menurules.MenuRulesMapper_Factory;
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl_Factory;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesMemoryDataSource_Factory;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource_Factory;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource_Factory;
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository_Factory;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepositoryImpl_Factory;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl_Factory;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSource;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl_Factory;
import com.telvinor.android.repositories.order.model.OrderDataMapper_Factory;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl_Factory;
import com.telvinor.android.repositories.orderflowtimeout.OrderFlowTimeoutDataSource_Factory;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl_Factory;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl_Factory;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValuePrefsDataSource_Factory;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl_Factory;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.RestaurantDataCheckoutLegacyConverter_Factory;
import com.telvinor.android.repositories.tipping.Tipping_Factory;
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper_Factory;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket_Factory;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder_Factory;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetBasket_Factory;
import com.telvinor.android.usecase.GetDineInOrderDetails;
import com.telvinor.android.usecase.GetDineInOrderDetails_Factory;
import com.telvinor.android.usecase.GetFeatureUrls;
import com.telvinor.android.usecase.GetFeatureUrls_Factory;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuAndRestaurant_Factory;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderFlow_Factory;
import com.telvinor.android.usecase.GetUserAddresses_Factory;
import com.telvinor.android.usecase.IsLoggedIn_Factory;
import com.telvinor.android.usecase.Logout_Factory;
import com.telvinor.android.usecase.SetDineInOrderDetails_Factory;
import com.telvinor.android.usecase.SetOrderMode_Factory;
import com.telvinor.android.util.SystemClock_Factory;
import com.telvinor.support.ContactSupportViewModel;
import com.telvinor.support.ContactSupportViewModel_Factory;
import com.telvinor.support.mapper.CustomerSupportUiMapper_Factory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Root component. Bindings reached through appComponent live here; the nested feature component
 * stores references to them and never copies them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Lets code refer to this instance through a named field rather than bare this.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Being a static nested class, it holds no implicit reference to the enclosing instance. Every
   * app-level provider it uses is read through appComponent. Each instance has its own set of
   * SingleCheck wrappers, so "one instance" below means one per FeatureComponentImpl.
   */
  private static final class FeatureComponentImpl implements FeatureComponent {
    private Provider<AccessibilityUtils> accessibilityUtilsProvider;

    private Provider<AuthenticateSocialUser> authenticateSocialUserProvider;

    private Provider<AuthenticateUser> authenticateUserProvider;

    /**
     * Interface-typed so consumers depend on OrdersLocalDataSource. The memoized wrapper is stored
     * here, and the matching Impl provider field holds the unwrapped factory.
     */
    private Provider<OrdersLocalDataSource> bindCurrentOrdersLocalDataSourceProvider;

    private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;

    private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;

    private Provider<DineInDataSource> bindDineInDataSourceProvider;

    private Provider<DineInOrderRepository> bindDineInRepositoryProvider;

    private Provider<FeatureManager> bindFeatureManagerProvider;

    private Provider<FeatureUrlsRepository> bindFeatureUrlsRepositoryProvider;

    private Provider<com.telvinor.android.repositories.config.LegalUrlsRepository> bindLegalUrlsRepositoryProvider;

    private Provider<LoyaltyPointsRepository> bindLoyaltyPointsRepositoryProvider;

    private Provider<MenuRepository> bindMenuRepositoryProvider;

    private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;

    private Provider<NewsletterSubscriptionRepository> bindNewsletterSubscriptionRepositoryProvider;

    private Provider<OrderDetailsRepository> bindOrderDetailsRepositoryProvider;

    /**
     * A single Long value source consumed only by the order flow timeout repository; the raw cast
     * at its assignment is what lets a concrete provider sit behind this generic type.
     */
    private Provider<ValueDataSource<Long>> bindOrderFlowTimeoutDataSourceProvider;

    private Provider<OrderFlowTimeoutRepository> bindOrderFlowTimeoutRepositoryProvider;

    /**
     * Persistent half of the dismissed-promotions store; the in-memory half comes from
     * appComponent.
     */
    private Provider<KeyValueDataSource<String, Boolean>> bindPersistentStringBooleanDataSourceProvider;

    private Provider<DismissedPromotionsRepository> bindPromotionsRepositoryProvider;

    private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

    private Provider<ITakeawayInboxDataSource> bindTakeawayInboxDataSourceProvider;

    private Provider<CampaignUiMapper> campaignUiMapperProvider;

    /**
     * View model providers are unscoped: each get() builds a new view model together with any
     * unscoped use cases it depends on.
     */
    private Provider<CheckoutDineInViewModel> checkoutDineInViewModelProvider;

    private Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

    private Provider<CheckoutOrderTimeRepository> checkoutOrderTimeRepositoryProvider;

    private Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

    private Provider<ContactSupportViewModel> contactSupportViewModelProvider;

    private Provider<CurrentOrdersRepositoryImpl> currentOrdersRepositoryImplProvider;

    private Provider<DebugSettingsViewModel> debugSettingsViewModelProvider;

    private Provider<DeliveryAddressLocalDataSource> deliveryAddressLocalDataSourceProvider;

    private Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;

    private Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

    private Provider<DeliveryNoteRepositoryImpl> deliveryNoteRepositoryImplProvider;

    private Provider<DineInLocalDataSource> dineInLocalDataSourceProvider;

    private Provider<DineInOrderRepositoryImpl> dineInOrderRepositoryImplProvider;

    private Provider<DismissedPromotionsRepositoryImpl> dismissedPromotionsRepositoryImplProvider;

    private Provider<DomainConstants> domainConstantsProvider;

    private Provider<FeatureUrlsDataSource> featureUrlsDataSourceProvider;

    private Provider<FeatureUrlsRepositoryImpl> featureUrlsRepositoryImplProvider;

    private Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;

    private Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider;

    private Provider<GetBasket> getBasketProvider;

    private Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

    private Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider;

    private Provider<GetFeatureUrls> getFeatureUrlsProvider;

    private Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

    private Provider<GetLegalInfo> getLegalInfoProvider;

    private Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider;

    private Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

    private Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

    private Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

    private Provider<GetOrderFlow> getOrderFlowProvider;

    private Provider<GetPersonalDetails> getPersonalDetailsProvider;

    private Provider<GetPromotions> getPromotionsProvider;

    private Provider<GetSubTotal> getSubTotalProvider;

    // Providers are created in dependency order: each one captures the providers it needs at creation time.
    private void initialize() {
      // The inner provider fields are assigned inside the same expression that wraps them. The raw
      // (Provider) casts erase the generic types so an Impl provider can be stored as an
      // interface-typed provider; the match is not checked at compile time.
      // currentOrdersRepositoryImplProvider itself is not memoized: calling it directly yields a
      // new repository, while bindCurrentOrdersRepositoryProvider returns the same one.
      this.bindCurrentOrdersRepositoryProvider = SingleCheck.provider((Provider) (currentOrdersRepositoryImplProvider = CurrentOrdersRepositoryImpl_Factory.create(bindCurrentOrdersLocalDataSourceProvider = SingleCheck.provider((Provider) (ordersLocalDataSourceImplProvider = OrdersLocalDataSourceImpl_Factory.create(appComponent.provideOrderDataDaoProvider, OrderDataMapper_Factory.create()))))));
      // SingleCheck keeps the first value it obtains and returns it on later get() calls. It uses
      // plain lazy initialisation without locking, so two threads racing on the first call can
      // both invoke the delegate.
      this.bindLegalUrlsRepositoryProvider = SingleCheck.provider((Provider) appComponent.legalUrlsRepositoryImplProvider);
      // Must follow the line above, because it captures bindLegalUrlsRepositoryProvider by value;
      // a field read before its assignment would be captured as null.
      this.getLegalInfoProvider = GetLegalInfo_Factory.create(appComponent.bindConfigRepositoryProvider, bindLegalUrlsRepositoryProvider);
      this.legalViewModelProvider = LegalViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getLegalInfoProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Unscoped and used twice, here and in the newsletter subscription repository further down.
      // That later line reads this field, so it must stay after this one. Each consumer gets its
      // own remote data source.
      this.newsletterSubscriptionRemoteDataSourceProvider = NewsletterSubscriptionRemoteDataSource_Factory.create(appComponent.requestHelperProvider);
      this.personalInformationViewModelProvider = PersonalInformationViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider, newsletterSubscriptionRemoteDataSourceProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Order details remote and local data sources are memoized, so the memoized repository built
      // from them and every consumer of it share one pair.
      this.providesOrderDetailsRemoteDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvidesOrderDetailsRemoteDataSourceFactory.create(appComponent.requestHelperProvider));
      this.provideOrderDetailLocalDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvideOrderDetailLocalDataSourceFactory.create());
      // The extra cast on the local data source adapts its provider type to the parameter the
      // repository factory expects.
      this.bindOrderDetailsRepositoryProvider = SingleCheck.provider((Provider) (orderDetailsRepositoryImplProvider = OrderDetailsRepositoryImpl_Factory.create(providesOrderDetailsRemoteDataSourceProvider, (Provider) provideOrderDetailLocalDataSourceProvider)));
      this.provideRestaurantRemoteDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantRemoteDataSourceFactory.create(appComponent.fastlyRequestHelperProvider));
      this.provideMenuHeaderUrlLocalDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideMenuHeaderUrlLocalDataSourceFactory.create());
      // The remote data source here uses fastlyRequestHelperProvider, not requestHelperProvider.
      this.bindRestaurantRepositoryProvider = SingleCheck.provider((Provider) (restaurantRepositoryImplProvider = RestaurantRepositoryImpl_Factory.create(provideRestaurantRemoteDataSourceProvider, appComponent.providesCacheDatabaseProvider, provideMenuHeaderUrlLocalDataSourceProvider, appComponent.restaurantLocalDataSourceProvider)));
      // Tipping_Factory.create() is called separately here and on the next line, so the two use
      // cases never share a Tipping instance.
      this.getTippingAvailabilityProvider = GetTippingAvailability_Factory.create(bindOrderDetailsRepositoryProvider, appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider, bindRestaurantRepositoryProvider, appComponent.orderModeAndOrderFlowRepositoryImplProvider, Tipping_Factory.create());
      this.getSubTotalProvider = GetSubTotal_Factory.create(Tipping_Factory.create());
      // The feature-accessed memory data source is unscoped, but the manager that consumes it is
      // memoized, so exactly one memory data source exists per manager. Four use cases below
      // depend on this field and must stay after it.
      this.bindFeatureManagerProvider = SingleCheck.provider((Provider) (remoteFeatureManagerProvider = RemoteFeatureManager_Factory.create(appComponent.optimizelySourceProvider, FeatureAccessedMemoryDataSource_Factory.create(), appComponent.bindTrackingManagerProvider, appComponent.provideAnalyticsTitleManagerProvider)));
      // Memoized, so every GetDineInMaxDistance built from it reads the same DomainConstants
      // instance.
      this.domainConstantsProvider = SingleCheck.provider(DomainConstants_Factory.create());
      this.getDineInMaxDistanceProvider = GetDineInMaxDistance_Factory.create(bindFeatureManagerProvider, appComponent.bindConfigRepositoryProvider, domainConstantsProvider);
      this.isAgeVerificationEnabledProvider = IsAgeVerificationEnabled_Factory.create(appComponent.bindConfigRepositoryProvider, bindFeatureManagerProvider);
      // bindMenuRepositoryProvider and the menu remote data source are assigned inside this
      // argument list. The memoized menu repository is created only once, even though
      // GetMenuAndRestaurant itself is unscoped.
      this.getMenuAndRestaurantProvider = GetMenuAndRestaurant_Factory.create(bindMenuRepositoryProvider = SingleCheck.provider((Provider) (menuRepositoryImplProvider = MenuRepositoryImpl_Factory.create(menuRemoteDataSourceProvider = MenuRemoteDataSource_Factory.create(appComponent.fastlyRequestHelperProvider, RestaurantDataCheckoutLegacyConverter_Factory.create(), MenuLegacyConverter_Factory.create()), appComponent.providesApplicationDatabaseProvider))), bindRestaurantRepositoryProvider, appComponent.bindServerTimeRepositoryProvider, appComponent.bindConfigRepositoryProvider);
      this.getBasketProvider = GetBasket_Factory.create(appComponent.bindBasketRepositoryProvider);
      // The menu rules service, remote data source and repository are assigned inline here.
      // bindMenuRulesRepositoryProvider is read on the next line, so that line cannot move above
      // this one. The memory data source and mapper are consumed once by the memoized repository,
      // so they are also effectively single.
      this.getAgeRestrictionsForOrderProvider = GetAgeRestrictionsForOrder_Factory.create(bindMenuRulesRepositoryProvider = SingleCheck.provider((Provider) (menuRulesRepositoryImplProvider = MenuRulesRepositoryImpl_Factory.create(menuRulesRemoteDataSourceProvider = MenuRulesRemoteDataSource_Factory.create(provideMenuRulesServiceProvider = SingleCheck.provider(MenuModule_Companion_ProvideMenuRulesServiceFactory.create(appComponent.applicationProvider, appComponent.takeawayConfigurationProvider))), MenuRulesMemoryDataSource_Factory.create(), MenuRulesMapper_Factory.create()))), bindOrderDetailsRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider);
      // Shares the memoized menu rules repository with the order variant above, so both see the
      // same cached rules.
      this.getAgeRestrictionsForBasketProvider = GetAgeRestrictionsForBasket_Factory.create(bindMenuRulesRepositoryProvider, appComponent.countryRepositoryImplProvider, appComponent.bindBasketRepositoryProvider);
      // Unscoped: ClearCompletedOrderData, both authentication use cases and Logout each receive a
      // separate repository instance. Anything they have in common must come through the data
      // source provider they are all given.
      this.checkoutFormModeRepositoryProvider = CheckoutFormModeRepository_Factory.create(appComponent.provideCheckoutFormModeMemoryDataSourceProvider);
      this.provideDeliveryNoteLocalDataSourceProvider = SingleCheck.provider(ContactFormModule_Companion_ProvideDeliveryNoteLocalDataSourceFactory.create(appComponent.providesApplicationDatabaseProvider));
      // The memory data source is unscoped, but the memoized repository consumes it once. The note
      // in memory and the local data source therefore stay paired for this component.
      this.bindDeliveryNoteRepositoryProvider = SingleCheck.provider((Provider) (deliveryNoteRepositoryImplProvider = DeliveryNoteRepositoryImpl_Factory.create(DeliveryNoteMemoryDataSource_Factory.create(), provideDeliveryNoteLocalDataSourceProvider)));
      this.bindLoyaltyPointsRepositoryProvider = SingleCheck.provider((Provider) (loyaltyPointsRepositoryImplProvider = LoyaltyPointsRepositoryImpl_Factory.create(loyaltyPointsRemoteDataSourceProvider = LoyaltyPointsRemoteDataSource_Factory.create(appComponent.requestHelperProvider))));
      // Memoized directly under its concrete type, with no interface binding.
      this.checkoutOrderTimeRepositoryProvider = SingleCheck.provider(CheckoutOrderTimeRepository_Factory.create(appComponent.checkoutOrderTimeLocalDataSourceProvider));
      // The timeout data source is wrapped and cast to ValueDataSource<Long> before the repository
      // captures it. Both the data source and the repository are single for this component.
      this.bindOrderFlowTimeoutRepositoryProvider = SingleCheck.provider((Provider) (orderFlowTimeoutRepositoryImplProvider = OrderFlowTimeoutRepositoryImpl_Factory.create(bindOrderFlowTimeoutDataSourceProvider = SingleCheck.provider((Provider) OrderFlowTimeoutDataSource_Factory.create()))));
      // Receives the memoized delivery note, loyalty points, order time and order flow timeout
      // repositories, so clearing acts on the same instances other consumers here read. Form mode
      // and country come from unscoped or app-level providers.
      this.clearCompletedOrderDataProvider = ClearCompletedOrderData_Factory.create(checkoutFormModeRepositoryProvider, appComponent.bindSelectedLocationRepositoryProvider, bindDeliveryNoteRepositoryProvider, bindLoyaltyPointsRepositoryProvider, checkoutOrderTimeRepositoryProvider, appComponent.countryRepositoryImplProvider, bindOrderFlowTimeoutRepositoryProvider);
      // Unscoped; every OrderDetailsViewModel gets its own instance.
      this.getUserAddressesProvider = GetUserAddresses_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindUserInfoRepositoryProvider);
      this.isLoggedInProvider = IsLoggedIn_Factory.create(appComponent.bindUserRepositoryProvider);
      // The arguments are positional and must match the factory's create signature; several share
      // the same Provider type, so a swap compiles silently. The four mappers are fresh factories
      // not shared with other view models.
      this.orderDetailsViewModelProvider = OrderDetailsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, bindOrderDetailsRepositoryProvider, appComponent.bindServerTimeRepositoryProvider, appComponent.bindBasketRepositoryProvider, getTippingAvailabilityProvider, appComponent.provideCoroutineContextProvider, getSubTotalProvider, appComponent.userLocationProvider, getDineInMaxDistanceProvider, isAgeVerificationEnabledProvider, getMenuAndRestaurantProvider, getBasketProvider, appComponent.getOrderModeProvider, getAgeRestrictionsForOrderProvider, getAgeRestrictionsForBasketProvider, clearCompletedOrderDataProvider, getUserAddressesProvider, isLoggedInProvider, ConsentRequiredUiMapper_Factory.create(), OrderDetailsProductMapper_Factory.create(), AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(), appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.orderNumberViewModelProvider = OrderNumberViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.mapViewModelProvider = MapViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // The local data source and repository are both unscoped, so each consumer (both
      // authentication use cases and Logout) builds its own delivery address repository over the
      // application database.
      this.deliveryAddressRepositoryProvider = DeliveryAddressRepository_Factory.create(deliveryAddressLocalDataSourceProvider = DeliveryAddressLocalDataSource_Factory.create(appComponent.providesApplicationDatabaseProvider));
      // The address formatter is memoized and built from the addressFormattingModule instance, so
      // every DeliveryAddressMapper shares one formatter.
      this.deliveryAddressMapperProvider = DeliveryAddressMapper_Factory.create(provideAddressFormatterProvider = SingleCheck.provider(AddressFormattingModule_ProvideAddressFormatterFactory.create(appComponent.addressFormattingModule)));
      // Unscoped, with an unscoped local data source. AuthenticateUser, AuthenticateSocialUser,
      // Logout and GetPersonalDetails each get a separate repository and data source.
      this.personalDetailsRepositoryProvider = PersonalDetailsRepository_Factory.create(PersonalDetailsLocalDataSource_Factory.create());
      // Dependencies are positional; this order differs from AuthenticateSocialUser below, and
      // each matches its own factory.
      this.authenticateUserProvider = AuthenticateUser_Factory.create(appComponent.authenticationRepositoryImplProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider, appComponent.bindUserRepositoryProvider, appComponent.bindUserInfoRepositoryProvider, deliveryAddressRepositoryProvider, deliveryAddressMapperProvider, checkoutFormModeRepositoryProvider, personalDetailsRepositoryProvider, UserLoginMapper_Factory.create(), UserAddressMapper_Factory.create());
      // Takes a SystemClock from its own fresh factory instead of a shared one.
      this.loginVerificationViewModelProvider = LoginVerificationViewModel_Factory.create(SystemClock_Factory.create(), authenticateUserProvider, appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, authenticateUserProvider, AnalyticsLoginTypeMapper_Factory.create(), AnalyticsReferralConverter_Factory.create(), appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // These four dine-in and order-flow use cases are memoized, unlike most use cases here.
      // Every CheckoutDineInViewModel therefore reuses the same instances.
      this.setDineInOrderDetailsProvider = SingleCheck.provider(SetDineInOrderDetails_Factory.create(appComponent.dineInOrderDetailsRepositoryImplProvider, DineInDetailsMapper_Factory.create()));
      this.getDineInOrderDetailsProvider = SingleCheck.provider(GetDineInOrderDetails_Factory.create(appComponent.dineInOrderDetailsRepositoryImplProvider, DineInDetailsMapper_Factory.create()));
      this.getOrderFlowProvider = SingleCheck.provider(GetOrderFlow_Factory.create(appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      this.setOrderModeProvider = SingleCheck.provider(SetOrderMode_Factory.create(appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      this.checkoutDineInViewModelProvider = CheckoutDineInViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, setDineInOrderDetailsProvider, getDineInOrderDetailsProvider, getOrderFlowProvider, appComponent.getOrderModeProvider, AnalyticsDeliveryTypeMapper_Factory.create(), setOrderModeProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Same dependencies as AuthenticateUser in a different positional order that matches this
      // factory; reordering to mirror the other line would wire the wrong objects.
      this.authenticateSocialUserProvider = AuthenticateSocialUser_Factory.create(appComponent.authenticationRepositoryImplProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider, appComponent.bindUserRepositoryProvider, UserLoginMapper_Factory.create(), UserAddressMapper_Factory.create(), appComponent.bindUserInfoRepositoryProvider, deliveryAddressRepositoryProvider, deliveryAddressMapperProvider, checkoutFormModeRepositoryProvider, personalDetailsRepositoryProvider);
      // The dine-in repository and its local data source over providesDineInOrderDaoProvider are
      // both memoized; Logout below gets this shared repository.
      this.bindDineInRepositoryProvider = SingleCheck.provider((Provider) (dineInOrderRepositoryImplProvider = DineInOrderRepositoryImpl_Factory.create(bindDineInDataSourceProvider = SingleCheck.provider((Provider) (dineInLocalDataSourceProvider = DineInLocalDataSource_Factory.create(appComponent.providesDineInOrderDaoProvider))), DineInOrderMapper_Factory.create())));
      // Holds the inbox repository built over the memoized takeaway inbox data source, and Logout
      // receives it through this field.
      this.provideOrderHistoryRepositoryProvider = SingleCheck.provider((Provider) (inboxRepositoryImplProvider = InboxRepositoryImpl_Factory.create(bindTakeawayInboxDataSourceProvider = SingleCheck.provider((Provider) (takeawayInboxDataSourceProvider = TakeawayInboxDataSource_Factory.create(appComponent.applicationProvider))), appComponent.provideLeanplumHelperProvider)));
      // Cast so the prefs-backed data source can be stored as KeyValueDataSource<String, Boolean>.
      this.bindPersistentStringBooleanDataSourceProvider = SingleCheck.provider((Provider) DismissedPromotionsKeyValuePrefsDataSource_Factory.create());
      // Memoized; combines the app-level memory data source with the prefs-backed one created just
      // above, so it must follow that line.
      this.bindPromotionsRepositoryProvider = SingleCheck.provider((Provider) (dismissedPromotionsRepositoryImplProvider = DismissedPromotionsRepositoryImpl_Factory.create(appComponent.dismissedPromotionsKeyValueMemoryDataSourceProvider, bindPersistentStringBooleanDataSourceProvider)));
      // The dine-in, inbox, delivery note, promotions and order time repositories passed here are
      // the memoized instances, so clearing them on logout is visible to their other consumers in
      // this component. Personal details, form mode and delivery address arrive as new unscoped
      // instances.
      this.logoutProvider = Logout_Factory.create(appComponent.bindUserRepositoryProvider, appComponent.authenticationRepositoryImplProvider, bindDineInRepositoryProvider, provideOrderHistoryRepositoryProvider, personalDetailsRepositoryProvider, bindDeliveryNoteRepositoryProvider, checkoutFormModeRepositoryProvider, checkoutOrderTimeRepositoryProvider, deliveryAddressRepositoryProvider, bindPromotionsRepositoryProvider);
      // logoutProvider is unscoped, so each SocialLoginViewModel and ReenterPasswordViewModel
      // builds its own Logout and everything unscoped beneath it.
      this.socialLoginViewModelProvider = SocialLoginViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, authenticateSocialUserProvider, logoutProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Unscoped; a new AccessibilityUtils per get().
      this.accessibilityUtilsProvider = AccessibilityUtils_Factory.create(appComponent.applicationProvider);
      this.reenterPasswordViewModelProvider = ReenterPasswordViewModel_Factory.create(authenticateUserProvider, logoutProvider, accessibilityUtilsProvider, appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Shares the memoized feature manager with the dine-in, age verification and promotions use
      // cases.
      this.getZendeskCredentialsProvider = GetZendeskCredentials_Factory.create(appComponent.bindConfigRepositoryProvider, bindFeatureManagerProvider);
      this.getPersonalDetailsProvider = GetPersonalDetails_Factory.create(personalDetailsRepositoryProvider, PersonalDetailsMapper_Factory.create(), appComponent.bindUserRepositoryProvider);
      this.contactSupportViewModelProvider = ContactSupportViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, getZendeskCredentialsProvider, getPersonalDetailsProvider, CustomerSupportUiMapper_Factory.create(), appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.getPromotionsProvider = GetPromotions_Factory.create(appComponent.bindConfigRepositoryProvider, bindFeatureManagerProvider);
      // bindNewsletterSubscriptionRepositoryProvider is assigned inline and memoized. It reuses
      // the remote data source provider from the personal information wiring, which must already
      // be assigned.
      this.getNewsletterSubscriptionProvider = GetNewsletterSubscription_Factory.create(bindNewsletterSubscriptionRepositoryProvider = SingleCheck.provider((Provider) (newsletterSubscriptionRepositoryImplProvider = NewsletterSubscriptionRepositoryImpl_Factory.create(newsletterSubscriptionRemoteDataSourceProvider, appComponent.newsletterSubscriptionLocalDataSourceProvider))), appComponent.bindUserRepositoryProvider, appComponent.bindConfigRepositoryProvider, NewsletterSubscriptionMapper_Factory.create());
      // Unscoped; the opt-in repository is rebuilt for each use case instance.
      this.getNewsletterOptInStateProvider = GetNewsletterOptInState_Factory.create(newsletterOptInRepositoryProvider = NewsletterOptInRepository_Factory.create(appComponent.newsletterOptInLocalDataSourceProvider));
      // Get and set use the same memoized promotions repository, so a dismissal stored through the
      // setter is read back by the getter within this component.
      this.getHasDismissedPromotionProvider = GetHasDismissedPromotion_Factory.create(bindPromotionsRepositoryProvider);
      this.setHasDismissedPromotionProvider = SetHasDismissedPromotion_Factory.create(bindPromotionsRepositoryProvider);
      // Unscoped mapper tied to the application provider.
      this.campaignUiMapperProvider = CampaignUiMapper_Factory.create(appComponent.applicationProvider);
      this.promotionsViewModelProvider = PromotionsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getHasDismissedPromotionProvider, setHasDismissedPromotionProvider, campaignUiMapperProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Feature URL data source and repository are assigned inline; only the repository wrapper is
      // memoized.
      this.getFeatureUrlsProvider = GetFeatureUrls_Factory.create(bindFeatureUrlsRepositoryProvider = SingleCheck.provider((Provider) (featureUrlsRepositoryImplProvider = FeatureUrlsRepositoryImpl_Factory.create(featureUrlsDataSourceProvider = FeatureUrlsDataSource_Factory.create(appComponent.requestHelperProvider)))));
      this.debugSettingsViewModelProvider = DebugSettingsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getFeatureUrlsProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Shares the memoized loyalty points repository that ClearCompletedOrderData clears, so
      // cleared points are what this use case sees afterwards.
      this.getLoyaltyPointsInfoProvider = GetLoyaltyPointsInfo_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.languageRepositoryImplProvider, bindLoyaltyPointsRepositoryProvider, appComponent.bindUserRepositoryProvider);
    }
  }
}
