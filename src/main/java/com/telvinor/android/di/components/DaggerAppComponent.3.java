package com.telvinor.android.di.components;

import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.TakeawayApplication_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginVerificationViewModel;
import com.telvinor.android.activity.sidebar.login.LoginViewModel;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.analytics.optimizely.OptimizelySource;
import com.telvinor.android.checkout.dinein.CheckoutDineInViewModel;
import com.telvinor.android.common.tools.AccessibilityUtils;
import com.telvinor.android.core.authentication.AuthenticateSocialUser;
import com.telvinor.android.core.authentication.AuthenticateUser;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.legal.LegalViewModel;
import com.telvinor.android.core.legal.usecase.GetLegalInfo;
import com.telvinor.android.core.loyaltypoints.LoyaltyPointsViewModel;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.personalinformation.PersonalInformationViewModel;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.core.sidebar.DebugSettingsViewModel;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.support.usecase.GetZendeskCredentials;
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability;
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.featureurls.repository.FeatureUrlsRepository;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository;
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.domain.user.repository.UserFullNameRepository;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource;
import com.telvinor.android.map.MapViewModel;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.orderdetails.OrderDetailsViewModel;
import com.telvinor.android.ordernumber.OrderNumberViewModel;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl;
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl;
import com.telvinor.android.repositories.featureurls.FeatureUrlsDataSource;
import com.telvinor.android.repositories.featureurls.FeatureUrlsRepositoryImpl;
import com.telvinor.android.repositories.generic.KeyValueDataSource;
import com.telvinor.android.repositories.generic.ValueDataSource;
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource;
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl;
import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.menu.MenuRepositoryImpl;
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource;
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource;
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepositoryImpl;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSource;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetDineInOrderDetails;
import com.telvinor.android.usecase.GetFeatureUrls;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetUserAddresses;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.Logout;
import com.telvinor.support.ContactSupportViewModel;

import javax.inject.Provider;

/**
 * Root component of the object graph. Each accessor below hands out whatever its provider yields,
 * so whether callers share one instance depends on how that provider is built, not on the
 * accessor.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Self-reference passed to every subcomponent builder, so child components reach the providers
   * held here rather than creating their own copies.
   */
  private final DaggerAppComponent appComponent = this;

  private Provider<TrackingManager> bindTrackingManagerProvider;

  private Provider<ConfigRepository> bindConfigRepositoryProvider;

  private Provider<SelectedLocationRepository> bindSelectedLocationRepositoryProvider;

  private Provider<UserRepository> bindUserRepositoryProvider;

  private Provider<ClientIdsRepository> bindClientIdsRepositoryProvider;

  private Provider<OptimizelySource> optimizelySourceProvider;

  private Provider<GetOrderMode> getOrderModeProvider;

  private Provider<LegalUrlsRepository> bindDomainLegalUrlsRepositoryProvider;

  private Provider<OrderModeAndOrderFlowRepositoryImpl>
      orderModeAndOrderFlowRepositoryImplProvider;

  /**
   * Exposed as the CountryRepository interface but served from the provider typed by the concrete
   * CountryRepositoryImpl. The provider field is declared further down, which Java allows for
   * fields read inside instance methods.
   */
  @Override
  public CountryRepository provideCountryRepository() {
    return countryRepositoryImplProvider.get();
  }

  @Override
  public AnalyticsRepository provideAnalyticsRepository() {
    return bindAnalyticsRepositoryProvider.get();
  }

  /**
   * Also backed by the concrete OrderModeAndOrderFlowRepositoryImpl provider, so callers only ever
   * see the interface type.
   */
  @Override
  public OrderModeAndOrderFlowRepository provideOrderModeAndOrderFlowRepository() {
    return orderModeAndOrderFlowRepositoryImplProvider.get();
  }

  private Provider<CountryRepositoryImpl> countryRepositoryImplProvider;

  @Override
  public LanguageRepository provideLanguageRepository() {
    return languageRepositoryImplProvider.get();
  }

  @Override
  public SelectedLocationRepository provideSelectedLocationRepository() {
    return bindSelectedLocationRepositoryProvider.get();
  }

  @Override
  public UserFullNameRepository provideUserFullNameRepository() {
    return bindUserFullNameRepositoryProvider.get();
  }

  /**
   * Returns the domain-layer LegalUrlsRepository imported at the top. The repository of the same
   * simple name used inside FeatureComponentImpl is a different type.
   */
  @Override
  public LegalUrlsRepository provideLegalUrlsRepository() {
    return bindDomainLegalUrlsRepositoryProvider.get();
  }

  private Provider<AnalyticsRepository> bindAnalyticsRepositoryProvider;

  private Provider<LanguageRepositoryImpl> languageRepositoryImplProvider;

  private Provider<UserFullNameRepository> bindUserFullNameRepositoryProvider;

  /**
   * Each call returns a fresh builder tied to this component. Callers must not assume two calls
   * share state until the built components do so through the parent.
   */
  @Override
  public OrderFlowComponent.Builder orderFlowComponentBuilder() {
    return new OrderFlowComponentBuilder(appComponent);
  }

  @Override
  public FeatureComponent.Builder featureComponentBuilder() {
    return new FeatureComponentBuilder(appComponent);
  }

  /**
   * Field injection into the application object. Every provider field read during injection must
   * already be assigned; a null field fails with NullPointerException on get().
   */
  @Override
  public void inject(TakeawayApplication application) {
    injectTakeawayApplication(application);
  }

  /**
   * Members are set in a fixed sequence, with the tracking manager last. Each value is fetched
   * with get() at injection time, so the application holds instances rather than providers.
   */
  private TakeawayApplication injectTakeawayApplication(TakeawayApplication instance) {
    TakeawayApplication_MembersInjector.injectConfigRepository(
        instance, bindConfigRepositoryProvider.get());
    TakeawayApplication_MembersInjector.injectSelectedLocationRepository(
        instance, bindSelectedLocationRepositoryProvider.get());
    TakeawayApplication_MembersInjector.injectUserRepository(
        instance, bindUserRepositoryProvider.get());
    TakeawayApplication_MembersInjector.injectClientIdsRepository(
        instance, bindClientIdsRepositoryProvider.get());
    // The OptimizelySource instance is what fills the application's feature source initializer
    // slot. Changing the type behind optimizelySourceProvider changes what the application
    // initializes.
    TakeawayApplication_MembersInjector.injectFeatureSourceInitializer(
        instance, optimizelySourceProvider.get());
    TakeawayApplication_MembersInjector.injectGetOrderMode(instance, getOrderModeProvider.get());
    // This value comes from a method on this component rather than from a provider field, unlike
    // its neighbours.
    TakeawayApplication_MembersInjector.injectSetOrderModeAndOrderFlow(
        instance, setOrderModeAndOrderFlow());
    TakeawayApplication_MembersInjector.injectTrackingManager(
        instance, bindTrackingManagerProvider.get());
    // Returns the same instance it received, so calls can be chained. inject() ignores the result.
    return instance;
  }

  /**
   * Static nested class, so it has no implicit link to an enclosing DaggerAppComponent. Anything
   * it needs from the app-level graph has to be handed to it explicitly. Fields named bind… are
   * typed by an interface, and the matching …Impl fields are typed by the concrete class of the
   * same name.
   */
  private static final class FeatureComponentImpl implements FeatureComponent {
    private Provider<AccessibilityUtils> accessibilityUtilsProvider;

    private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

    private Provider<AuthenticateSocialUser> authenticateSocialUserProvider;

    private Provider<AuthenticateUser> authenticateUserProvider;

    private Provider<OrdersLocalDataSource> bindCurrentOrdersLocalDataSourceProvider;

    private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;

    private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;

    private Provider<DineInDataSource> bindDineInDataSourceProvider;

    private Provider<DineInOrderRepository> bindDineInRepositoryProvider;

    private Provider<FeatureManager> bindFeatureManagerProvider;

    private Provider<FeatureUrlsRepository> bindFeatureUrlsRepositoryProvider;

    /**
     * Fully qualified because the simple name LegalUrlsRepository is already taken by the
     * domain-layer import. This provider yields the config-layer type.
     */
    private Provider<com.telvinor.android.repositories.config.LegalUrlsRepository>
        bindLegalUrlsRepositoryProvider;

    private Provider<LoyaltyPointsRepository> bindLoyaltyPointsRepositoryProvider;

    private Provider<MenuRepository> bindMenuRepositoryProvider;

    private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;

    private Provider<NewsletterSubscriptionRepository>
        bindNewsletterSubscriptionRepositoryProvider;

    private Provider<OrderDetailsRepository> bindOrderDetailsRepositoryProvider;

    /**
     * Order flow timeout is held as a single Long value, not a keyed entry.
     */
    private Provider<ValueDataSource<Long>> bindOrderFlowTimeoutDataSourceProvider;

    private Provider<OrderFlowTimeoutRepository> bindOrderFlowTimeoutRepositoryProvider;

    /**
     * String-keyed Boolean store. The name marks it as persistent, unlike the in-memory sources
     * around it.
     */
    private Provider<KeyValueDataSource<String, Boolean>>
        bindPersistentStringBooleanDataSourceProvider;

    private Provider<DismissedPromotionsRepository> bindPromotionsRepositoryProvider;

    private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

    private Provider<ITakeawayInboxDataSource> bindTakeawayInboxDataSourceProvider;

    private Provider<CampaignUiMapper> campaignUiMapperProvider;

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

    private Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider;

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

    private Provider<GetTippingAvailability> getTippingAvailabilityProvider;

    private Provider<GetUserAddresses> getUserAddressesProvider;

    private Provider<GetZendeskCredentials> getZendeskCredentialsProvider;

    private Provider<InboxRepositoryImpl> inboxRepositoryImplProvider;

    private Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

    private Provider<IsLoggedIn> isLoggedInProvider;

    private Provider<LegalViewModel> legalViewModelProvider;

    private Provider<LoginVerificationViewModel> loginVerificationViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<Logout> logoutProvider;

    private Provider<LoyaltyPointsRemoteDataSource> loyaltyPointsRemoteDataSourceProvider;

    private Provider<LoyaltyPointsRepositoryImpl> loyaltyPointsRepositoryImplProvider;

    private Provider<LoyaltyPointsViewModel> loyaltyPointsViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<MenuRemoteDataSource> menuRemoteDataSourceProvider;

    private Provider<MenuRepositoryImpl> menuRepositoryImplProvider;

    private Provider<MenuRulesRemoteDataSource> menuRulesRemoteDataSourceProvider;

    private Provider<MenuRulesRepositoryImpl> menuRulesRepositoryImplProvider;

    private Provider<NewsletterOptInRepository> newsletterOptInRepositoryProvider;

    private Provider<NewsletterSubscriptionRemoteDataSource>
        newsletterSubscriptionRemoteDataSourceProvider;

    private Provider<NewsletterSubscriptionRepositoryImpl>
        newsletterSubscriptionRepositoryImplProvider;

    private Provider<OrderDetailsRepositoryImpl> orderDetailsRepositoryImplProvider;

    private Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    private Provider<OrderFlowTimeoutRepositoryImpl> orderFlowTimeoutRepositoryImplProvider;

    private Provider<OrderNumberViewModel> orderNumberViewModelProvider;

    private Provider<OrdersLocalDataSourceImpl> ordersLocalDataSourceImplProvider;

    private Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider;

    private Provider<PersonalInformationViewModel> personalInformationViewModelProvider;
  }
}
