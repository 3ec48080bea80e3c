package com.telvinor.android.di.components;

import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoViewModel_Factory;
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource_Factory;
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel_Factory;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel_Factory;
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper_Factory;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper_Factory;
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper_Factory;
import com.telvinor.android.common.tools.AccessibilityUtils;
import com.telvinor.android.common.tools.AccessibilityUtils_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator_Factory;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription_Factory;
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm_Factory;
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm_Factory;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder_Factory;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime_Factory;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket_Factory;
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime_Factory;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen_Factory;
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout_Factory;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.location.GetSelectedLocation_Factory;
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails;
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails_Factory;
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel_Factory;
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList;
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList_Factory;
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel_Factory;
import com.telvinor.android.core.splash.SplashViewModel_Factory;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.core.time.GetServerTime_Factory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory;
import com.telvinor.android.di.modules.location.GoogleMapsModule_Companion_ProvideGoogleAPIKeyFallbackFactory;
import com.telvinor.android.di.modules.location.GoogleMapsModule_Companion_ProvideGooglePlacesDataSourceFactory;
import com.telvinor.android.di.modules.location.GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory;
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule_ProvideAddressFormatterFactory;
import com.telvinor.android.di.modules.orderflow.MenuModule_Companion_ProvideMenuRulesServiceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideHygieneRatingServiceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideMenuHeaderUrlLocalDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideRestaurantListMemoryDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideRestaurantListRemoteDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideRestaurantRemoteDataSourceFactory;
import com.telvinor.android.di.modules.testing.AppTestingModule;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.constants.DomainConstants_Factory;
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository;
import com.telvinor.android.domain.restaurantlist.usecase.FreeDeliveryABTest;
import com.telvinor.android.domain.restaurantlist.usecase.FreeDeliveryABTest_Factory;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource_Factory;
import com.telvinor.android.menu.MenuViewModel_Factory;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper_Factory;
import com.telvinor.android.optimizely.feature.FeatureAccessedMemoryDataSource_Factory;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.feature.RemoteFeatureManager_Factory;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsBackPressEnabled;
import com.telvinor.android.optimizely.usecase.IsBackPressEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsDishSearchEnabled;
import com.telvinor.android.optimizely.usecase.IsDishSearchEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsMinimumDeliveryCostFromEnabled;
import com.telvinor.android.optimizely.usecase.IsMinimumDeliveryCostFromEnabled_Factory;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensDataSource;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensDataSource_Factory;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensMapper_Factory;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepository;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepositoryImpl;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepositoryImpl_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository_Factory;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository_Factory;
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource_Factory;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository_Factory;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepositoryImpl_Factory;
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository;
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository_Factory;
import com.telvinor.android.repositories.hygienerating.datasource.HygieneRatingRemoteDataSource;
import com.telvinor.android.repositories.hygienerating.datasource.HygieneRatingRemoteDataSource_Factory;
import com.telvinor.android.repositories.idealbanks.IdealBanksRemoteDataSource;
import com.telvinor.android.repositories.idealbanks.IdealBanksRemoteDataSource_Factory;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepositoryImpl;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepositoryImpl_Factory;
import com.telvinor.android.repositories.impressum.ImpressumDataSource;
import com.telvinor.android.repositories.impressum.ImpressumDataSource_Factory;
import com.telvinor.android.repositories.impressum.ImpressumRepository;
import com.telvinor.android.repositories.impressum.ImpressumRepositoryImpl;
import com.telvinor.android.repositories.impressum.ImpressumRepositoryImpl_Factory;
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource;
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl;
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl_Factory;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepositoryImpl_Factory;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.menu.MenuRepositoryImpl_Factory;
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource_Factory;
import com.telvinor.android.repositories.menu.model.fallback.MenuLegacyConverter_Factory;
import com.telvinor.android.repositories.menurules.MenuRulesMapper_Factory;
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl_Factory;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesMemoryDataSource_Factory;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource_Factory;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl_Factory;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSource;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl_Factory;
import com.telvinor.android.repositories.order.model.OrderDataMapper_Factory;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository_Factory;
import com.telvinor.android.repositories.restaurant.RestaurantListRepository;
import com.telvinor.android.repositories.restaurant.RestaurantListRepositoryImpl_Factory;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl_Factory;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.RestaurantDataCheckoutLegacyConverter_Factory;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.FreeDeliveryFromConverter_Factory;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListItemLegacyConverter_Factory;
import com.telvinor.android.repositories.service.google.GoogleRequestHelper;
import com.telvinor.android.repositories.service.google.GoogleRequestHelper_Factory;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.usecase.AddProductToBasket_Factory;
import com.telvinor.android.usecase.GetAdditivesAllergens;
import com.telvinor.android.usecase.GetAdditivesAllergens_Factory;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetBasket_Factory;
import com.telvinor.android.usecase.GetHygieneRating;
import com.telvinor.android.usecase.GetHygieneRating_Factory;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetImpressum_Factory;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuAndRestaurant_Factory;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetMenuRules_Factory;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderFlow_Factory;
import com.telvinor.android.usecase.GetReverseGeocodeResult;
import com.telvinor.android.usecase.GetReverseGeocodeResult_Factory;
import com.telvinor.android.usecase.GetUserInfo;
import com.telvinor.android.usecase.GetUserInfo_Factory;
import com.telvinor.android.usecase.IsProductAgeRestricted_Factory;
import com.telvinor.android.usecase.ReloadInbox_Factory;
import com.telvinor.android.usecase.SetDineInBadgeClicked_Factory;
import com.telvinor.android.usecase.ShouldShowDineInBadge_Factory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * OrderFlowComponentImpl reads the application-wide providers, such as configuration, tracking,
   * databases and request helpers, through this reference.
   */
  private final DaggerAppComponent appComponent = this;

  /*
   * Wires the providers used by the order, menu, restaurant and checkout screens.
   */
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    private Provider<AccessibilityUtils> accessibilityUtilsProvider;

    private Provider<AddProductToBasket> addProductToBasketProvider;

    private Provider<AdditivesAllergensDataSource> additivesAllergensDataSourceProvider;

    /**
     * Fields named *ImplProvider hold raw factories, and the matching bind*Provider fields wrap
     * them in SingleCheck. Reading the bind field gives one shared instance per component; reading
     * the Impl field builds a new instance on every get().
     */
    private Provider<AdditivesAllergensRepositoryImpl> additivesAllergensRepositoryImplProvider;

    private Provider<AdditivesAllergensViewModel> additivesAllergensViewModelProvider;

    private Provider<AdditivesAllergensRepository> bindAdditivesAllergensRepositoryProvider;

    private Provider<OrdersLocalDataSource> bindCurrentOrdersLocalDataSourceProvider;

    private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;

    private Provider<FeatureManager> bindFeatureManagerProvider;

    private Provider<IdealBanksRepository> bindIdealBanksRepositoryProvider;

    private Provider<ImpressumRepository> bindImpressumRepositoryProvider;

    private Provider<LocationHistoryRepository> bindLocationHistoryRepositoryProvider;

    private Provider<MenuRepository> bindMenuRepositoryProvider;

    private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;

    private Provider<RestaurantListRepository> bindRestaurantListRepositoryProvider;

    private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

    private Provider<ReverseGeocodeRepository> bindReverseGeocodeRepositoryProvider;

    private Provider<ITakeawayInboxDataSource> bindTakeawayInboxDataSourceProvider;

    private Provider<CheckoutOrderTimeRepository> checkoutOrderTimeRepositoryProvider;

    private Provider<CurrentOrdersRepositoryImpl> currentOrdersRepositoryImplProvider;

    private Provider<DeliveryAddressLocalDataSource> deliveryAddressLocalDataSourceProvider;

    private Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;

    private Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

    private Provider<DeliveryAddressValidator> deliveryAddressValidatorProvider;

    private Provider<DomainConstants> domainConstantsProvider;

    private Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider;

    private Provider<FreeDeliveryABTest> freeDeliveryABTestProvider;

    private Provider<GetAdditivesAllergens> getAdditivesAllergensProvider;

    private Provider<GetAvailableTimesForOrder> getAvailableTimesForOrderProvider;

    private Provider<GetBasket> getBasketProvider;

    private Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider;

    private Provider<GetDeliveryAddress> getDeliveryAddressProvider;

    private Provider<GetDeliveryDetails> getDeliveryDetailsProvider;

    private Provider<GetHygieneRating> getHygieneRatingProvider;

    private Provider<GetImpressum> getImpressumProvider;

    private Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

    private Provider<GetMenuRules> getMenuRulesProvider;

    private Provider<GetOrderFlow> getOrderFlowProvider;

    private Provider<GetPersonalDetails> getPersonalDetailsProvider;

    private Provider<GetRestaurantList> getRestaurantListProvider;

    private Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider;

    private Provider<GetSelectedLocation> getSelectedLocationProvider;

    private Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider;

    private Provider<GetServerTime> getServerTimeProvider;

    private Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider;

    private Provider<GetUserInfo> getUserInfoProvider;

    private Provider<GoogleRequestHelper> googleRequestHelperProvider;

    private Provider<HygieneRatingRemoteDataSource> hygieneRatingRemoteDataSourceProvider;

    private Provider<HygieneRatingRepository> hygieneRatingRepositoryProvider;

    private Provider<IdealBanksRemoteDataSource> idealBanksRemoteDataSourceProvider;

    private Provider<IdealBanksRepositoryImpl> idealBanksRepositoryImplProvider;

    private Provider<ImpressumDataSource> impressumDataSourceProvider;

    private Provider<ImpressumRepositoryImpl> impressumRepositoryImplProvider;

    private Provider<InboxRepositoryImpl> inboxRepositoryImplProvider;

    private Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

    private Provider<IsBackPressEnabled> isBackPressEnabledProvider;

    private Provider<IsDishSearchEnabled> isDishSearchEnabledProvider;

    private Provider<IsMinimumDeliveryCostFromEnabled> isMinimumDeliveryCostFromEnabledProvider;

    /**
     * The parent component whose providers feed the factories below. initialize dereferences it
     * throughout, so it must be set before initialize runs.
     */
    private final DaggerAppComponent appComponent;

    /**
     * Call this once, before any provider field is read. Each create() call keeps the Provider
     * objects it receives at that moment, so every field must be assigned before a later statement
     * passes it on. Moving a statement above the one that assigns its input would hand that
     * factory a null provider.
     */
    private void initialize(final AppTestingModule appTestingModuleParam) {
      // SingleCheck.provider keeps the first result of get() and returns it from then on. If the
      // first calls run concurrently, the wrapped factory may run more than once, but afterwards a
      // single instance is returned. bindCurrentOrdersRepositoryProvider is cached, while
      // currentOrdersRepositoryImplProvider is the raw factory and builds a new repository on
      // every get(). The orders local data source is cached too, so the cached repository uses
      // that one data source.
      bindCurrentOrdersRepositoryProvider = SingleCheck.provider(currentOrdersRepositoryImplProvider = CurrentOrdersRepositoryImpl_Factory.create(bindCurrentOrdersLocalDataSourceProvider = SingleCheck.provider(ordersLocalDataSourceImplProvider = OrdersLocalDataSourceImpl_Factory.create(appComponent.provideOrderDataDaoProvider,
          OrderDataMapper_Factory.create()))));
      bindLocationHistoryRepositoryProvider = SingleCheck.provider(locationHistoryRepositoryImplProvider = LocationHistoryRepositoryImpl_Factory.create(appComponent.providesLocationHistoryDatabaseProvider));
      // Cached, so the splash, restaurant list and menu view models all receive the same
      // GetOrderFlow instance.
      getOrderFlowProvider = SingleCheck.provider(GetOrderFlow_Factory.create(appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      // View model providers are not cached. Each get() builds a new view model, together with new
      // instances of every unscoped input it takes.
      splashViewModelProvider = SplashViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.languageRepositoryImplProvider, bindLocationHistoryRepositoryProvider,
          appComponent.provideCoroutineContextProvider, AnalyticsDeliveryTypeMapper_Factory.create(),
          appComponent.getOrderModeProvider, getOrderFlowProvider,
          appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider,
          appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider);
      restaurantsSearchViewModelProvider = RestaurantsSearchViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Not cached. Within this method its only consumer is the cached remote data source on the
      // next line, so in practice one converter backs the restaurant list.
      restaurantListItemLegacyConverterProvider = RestaurantListItemLegacyConverter_Factory.create(FreeDeliveryFromConverter_Factory.create());
      provideRestaurantListRemoteDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantListRemoteDataSourceFactory.create(appComponent.requestHelperProvider,
          restaurantListItemLegacyConverterProvider));
      provideRestaurantListMemoryDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantListMemoryDataSourceFactory.create());
      // Kept in a local as well as the field so the same cached instance can be passed to both the
      // list repository and the restaurant repository.
      Provider menuHeaderUrlProvider = provideMenuHeaderUrlLocalDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideMenuHeaderUrlLocalDataSourceFactory.create());
      // The list repository is cached and wraps the cached remote, memory and menu header URL data
      // sources. Every consumer of bindRestaurantListRepositoryProvider therefore sees the same
      // memory data source.
      bindRestaurantListRepositoryProvider = SingleCheck.provider(restaurantListRepositoryImplProvider = RestaurantListRepositoryImpl_Factory.create(provideRestaurantListRemoteDataSourceProvider,
          provideRestaurantListMemoryDataSourceProvider, menuHeaderUrlProvider));
      prefillAddressRepositoryProvider = PrefillAddressRepository_Factory.create(appComponent.prefillAddressLocalDataSourceProvider);
      featureFlagDiskSourceProvider = FeatureFlagDiskSource_Factory.create(appComponent.applicationProvider);
      // The feature flag client is cached and combines the app-wide memory source with the disk
      // source. The disk source's only consumer here is this cached client, so in practice one
      // disk source backs it.
      provideFeatureFlagClientProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory.create(appComponent.featureFlagMemorySourceProvider,
          featureFlagDiskSourceProvider));
      // The cached feature manager is shared by every Is*Enabled use case, by GetRestaurantList
      // and by the restaurant list view model. All of them go through the single
      // FeatureAccessedMemoryDataSource created with it.
      bindFeatureManagerProvider = SingleCheck.provider(remoteFeatureManagerProvider = RemoteFeatureManager_Factory.create(appComponent.optimizelySourceProvider,
          FeatureAccessedMemoryDataSource_Factory.create(), appComponent.bindTrackingManagerProvider,
          appComponent.provideAnalyticsTitleManagerProvider));
      // Cached, so one DomainConstants instance is shared by every GetRestaurantList this
      // component builds.
      domainConstantsProvider = SingleCheck.provider(DomainConstants_Factory.create());
      getRestaurantListProvider = GetRestaurantList_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindRestaurantListRepositoryProvider, appComponent.favoriteRepositoryImplProvider,
          appComponent.bindSelectedLocationRepositoryProvider, prefillAddressRepositoryProvider,
          provideFeatureFlagClientProvider, bindFeatureManagerProvider, appComponent.userLocationProvider,
          domainConstantsProvider);
      provideAddressFormatterProvider = SingleCheck.provider(AddressFormattingModule_ProvideAddressFormatterFactory.create(appComponent.addressFormattingModule));
      getSelectedLocationProvider = GetSelectedLocation_Factory.create(appComponent.bindSelectedLocationRepositoryProvider);
      // googleRequestHelperProvider is assigned inline and stays unscoped. The places data source
      // built from it is cached, so that data source keeps the single helper it received.
      provideGooglePlacesDataSourceProvider = SingleCheck.provider(GoogleMapsModule_Companion_ProvideGooglePlacesDataSourceFactory.create(googleRequestHelperProvider = GoogleRequestHelper_Factory.create(appComponent.takeawayConfigurationProvider)));
      // The raw factory, not a cached wrapper, is passed to the repository. The repository itself
      // is cached, so in practice it receives one reverse geocode data source.
      GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory reverseGeocodeDatasourceFactory = (GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory) (provideReverseGeocodeDatasourceProvider = GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory.create(appComponent.requestHelperProvider));
      bindReverseGeocodeRepositoryProvider = SingleCheck.provider(reverseGeocodeRepositoryImplProvider = ReverseGeocodeRepositoryImpl_Factory.create(provideGooglePlacesDataSourceProvider,
          reverseGeocodeDatasourceFactory));
      provideGoogleAPIKeyFallbackProvider = SingleCheck.provider(GoogleMapsModule_Companion_ProvideGoogleAPIKeyFallbackFactory.create(appComponent.applicationProvider));
      getReverseGeocodeResultProvider = GetReverseGeocodeResult_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindReverseGeocodeRepositoryProvider, provideGoogleAPIKeyFallbackProvider);
      // The cached inbox repository is stored as provideOrderHistoryRepositoryProvider and is also
      // passed to the restaurant list view model. ReloadInbox and the view model therefore act on
      // the same repository instance, and both share the one cached inbox data source.
      reloadInboxProvider = ReloadInbox_Factory.create(provideOrderHistoryRepositoryProvider = SingleCheck.provider(inboxRepositoryImplProvider = InboxRepositoryImpl_Factory.create(bindTakeawayInboxDataSourceProvider = SingleCheck.provider(takeawayInboxDataSourceProvider = TakeawayInboxDataSource_Factory.create(appComponent.applicationProvider)),
          appComponent.provideLeanplumHelperProvider)));
      setDineInBadgeClickedProvider = SetDineInBadgeClicked_Factory.create(appComponent.bindUserFlagRepositoryProvider);
      shouldShowDineInBadgeProvider = ShouldShowDineInBadge_Factory.create(appComponent.bindUserFlagRepositoryProvider);
      isDishSearchEnabledProvider = IsDishSearchEnabled_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindFeatureManagerProvider);
      freeDeliveryABTestProvider = FreeDeliveryABTest_Factory.create(appComponent.remoteExperimentManagerProvider);
      isBackPressEnabledProvider = IsBackPressEnabled_Factory.create(bindFeatureManagerProvider);
      accessibilityUtilsProvider = AccessibilityUtils_Factory.create(appComponent.applicationProvider);
      isMinimumDeliveryCostFromEnabledProvider = IsMinimumDeliveryCostFromEnabled_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindFeatureManagerProvider);
      // Most inputs are cached providers shared with the menu and splash screens. The mapper
      // factories and view-model-local use cases are rebuilt for each view model.
      restaurantListViewModelProvider = RestaurantListViewModel_Factory.create(appComponent.provideCoroutineContextProvider,
          appComponent.bindConfigRepositoryProvider, bindLocationHistoryRepositoryProvider,
          appComponent.favoriteRepositoryImplProvider, getRestaurantListProvider,
          provideAddressFormatterProvider, getSelectedLocationProvider, bindFeatureManagerProvider,
          appComponent.setOrderModeAndOrderFlowProvider, getOrderFlowProvider,
          getReverseGeocodeResultProvider, provideOrderHistoryRepositoryProvider, reloadInboxProvider,
          AnalyticsDeliveryTypeMapper_Factory.create(), appComponent.bindBasketRepositoryProvider,
          AnalyticsListScrollDepthMapper_Factory.create(), setDineInBadgeClickedProvider,
          shouldShowDineInBadgeProvider, isDishSearchEnabledProvider, freeDeliveryABTestProvider,
          isBackPressEnabledProvider, provideFeatureFlagClientProvider, accessibilityUtilsProvider,
          isMinimumDeliveryCostFromEnabledProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // The impressum repository is cached, so the menu and restaurant info view models share it
      // even though each gets its own GetImpressum instance.
      getImpressumProvider = GetImpressum_Factory.create(bindImpressumRepositoryProvider = SingleCheck.provider(impressumRepositoryImplProvider = ImpressumRepositoryImpl_Factory.create(impressumDataSourceProvider = ImpressumDataSource_Factory.create(appComponent.fastlyRequestHelperProvider),
          appComponent.providesCacheDatabaseProvider)));
      // The menu repository is cached, and its remote data source is created once with it. Both
      // read through the app component's fastly request helper.
      bindMenuRepositoryProvider = SingleCheck.provider(menuRepositoryImplProvider = MenuRepositoryImpl_Factory.create(menuRemoteDataSourceProvider = MenuRemoteDataSource_Factory.create(appComponent.fastlyRequestHelperProvider,
          RestaurantDataCheckoutLegacyConverter_Factory.create(), MenuLegacyConverter_Factory.create()),
          appComponent.providesApplicationDatabaseProvider));
      // provideMenuHeaderUrlLocalDataSourceProvider is the same cached provider given to the
      // restaurant list repository above, so both repositories share one menu header URL data
      // source. The local variable and bindRestaurantRepositoryProvider refer to the same object.
      Provider restaurantRepositoryProvider = bindRestaurantRepositoryProvider = SingleCheck.provider(restaurantRepositoryImplProvider = RestaurantRepositoryImpl_Factory.create(provideRestaurantRemoteDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantRemoteDataSourceFactory.create(appComponent.fastlyRequestHelperProvider)),
          appComponent.providesCacheDatabaseProvider, provideMenuHeaderUrlLocalDataSourceProvider,
          appComponent.restaurantLocalDataSourceProvider));
      // Uses the same cached menu and restaurant repositories that the menu view model and the
      // checkout use cases read.
      getMenuAndRestaurantProvider = GetMenuAndRestaurant_Factory.create(bindMenuRepositoryProvider, restaurantRepositoryProvider,
          appComponent.bindServerTimeRepositoryProvider, appComponent.bindConfigRepositoryProvider);
      getServerTimeProvider = GetServerTime_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.bindServerTimeRepositoryProvider);
      getBasketProvider = GetBasket_Factory.create(appComponent.bindBasketRepositoryProvider);
      // bindRestaurantRepositoryProvider is the same object as the restaurantRepositoryProvider
      // local above.
      isRestaurantOpenProvider = IsRestaurantOpen_Factory.create(appComponent.bindServerTimeRepositoryProvider,
          appComponent.bindConfigRepositoryProvider, bindRestaurantRepositoryProvider,
          appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // One cached menu rules repository is shared by AddProductToBasket, GetMenuRules and
      // IsProductAgeRestricted. Its memory data source is created together with it, so all three
      // read the same memory data source. The rules service underneath is cached separately.
      bindMenuRulesRepositoryProvider = SingleCheck.provider(menuRulesRepositoryImplProvider = MenuRulesRepositoryImpl_Factory.create(menuRulesRemoteDataSourceProvider = MenuRulesRemoteDataSource_Factory.create(provideMenuRulesServiceProvider = SingleCheck.provider(MenuModule_Companion_ProvideMenuRulesServiceFactory.create(appComponent.applicationProvider,
          appComponent.takeawayConfigurationProvider))), MenuRulesMemoryDataSource_Factory.create(),
          MenuRulesMapper_Factory.create()));
      addProductToBasketProvider = AddProductToBasket_Factory.create(appComponent.bindBasketRepositoryProvider,
          bindMenuRulesRepositoryProvider, appComponent.countryRepositoryImplProvider);
      getMenuRulesProvider = GetMenuRules_Factory.create(bindMenuRulesRepositoryProvider,
          appComponent.countryRepositoryImplProvider);
      isAgeVerificationEnabledProvider = IsAgeVerificationEnabled_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindFeatureManagerProvider);
      isProductAgeRestrictedProvider = IsProductAgeRestricted_Factory.create(bindMenuRulesRepositoryProvider,
          appComponent.countryRepositoryImplProvider);
      // The menu view model takes cached repositories plus per-instance use cases. A new view
      // model does not reset the cached repositories behind those use cases.
      menuViewModelProvider = MenuViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          getImpressumProvider, getMenuAndRestaurantProvider, bindRestaurantRepositoryProvider,
          getServerTimeProvider, getOrderFlowProvider, appComponent.getOrderModeProvider, getBasketProvider,
          isRestaurantOpenProvider, getSelectedLocationProvider, addProductToBasketProvider,
          getMenuRulesProvider, isAgeVerificationEnabledProvider, ImpressumUiMapper_Factory.create(),
          ConsentRequiredUiMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(),
          AnalyticsListScrollDepthMapper_Factory.create(), isProductAgeRestrictedProvider,
          appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      getDeliveryDetailsProvider = GetDeliveryDetails_Factory.create(bindRestaurantRepositoryProvider,
          appComponent.bindSelectedLocationRepositoryProvider, appComponent.languageRepositoryImplProvider);
      // The hygiene rating repository is not cached. Each GetHygieneRating gets its own repository
      // and remote data source, while the service underneath is cached.
      hygieneRatingRepositoryProvider = HygieneRatingRepository_Factory.create(hygieneRatingRemoteDataSourceProvider = HygieneRatingRemoteDataSource_Factory.create(provideHygieneRatingServiceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideHygieneRatingServiceFactory.create(appComponent.applicationProvider,
          appComponent.takeawayConfigurationProvider))));
      getHygieneRatingProvider = GetHygieneRating_Factory.create(appComponent.countryRepositoryImplProvider,
          appComponent.languageRepositoryImplProvider, bindRestaurantRepositoryProvider,
          hygieneRatingRepositoryProvider);
      restaurantInfoViewModelProvider = RestaurantInfoViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, getImpressumProvider, getDeliveryDetailsProvider,
          getHygieneRatingProvider, ImpressumUiMapper_Factory.create(),
          appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // The additives and allergens repository is cached, and its data source is created once with
      // it. Each GetAdditivesAllergens still wraps that same repository.
      getAdditivesAllergensProvider = GetAdditivesAllergens_Factory.create(bindAdditivesAllergensRepositoryProvider = SingleCheck.provider(additivesAllergensRepositoryImplProvider = AdditivesAllergensRepositoryImpl_Factory.create(additivesAllergensDataSourceProvider = AdditivesAllergensDataSource_Factory.create(appComponent.fastlyRequestHelperProvider),
          appComponent.providesCacheDatabaseProvider, AdditivesAllergensMapper_Factory.create())));
      additivesAllergensViewModelProvider = AdditivesAllergensViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, getAdditivesAllergensProvider,
          appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      menucardSearchViewModelProvider = MenucardSearchViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      getUserInfoProvider = GetUserInfo_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.bindUserRepositoryProvider, appComponent.bindUserInfoRepositoryProvider);
      // The iDEAL banks repository is cached and wraps a remote data source built from the app
      // component's request helper.
      bindIdealBanksRepositoryProvider = SingleCheck.provider(idealBanksRepositoryImplProvider = IdealBanksRepositoryImpl_Factory.create(idealBanksRemoteDataSourceProvider = IdealBanksRemoteDataSource_Factory.create(appComponent.requestHelperProvider)));
      // Uses the same cached restaurant repository as the menu and checkout use cases, so
      // availability is computed from the same restaurant data they read.
      getAvailableTimesForOrderProvider = GetAvailableTimesForOrder_Factory.create(appComponent.bindServerTimeRepositoryProvider,
          appComponent.bindConfigRepositoryProvider, bindRestaurantRepositoryProvider,
          appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      getUnavailableProductsForBasketProvider = GetUnavailableProductsForBasket_Factory.create(appComponent.bindServerTimeRepositoryProvider,
          appComponent.bindConfigRepositoryProvider, bindRestaurantRepositoryProvider,
          appComponent.bindBasketRepositoryProvider, appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // Both order-time use cases are cached, and they share one cached
      // CheckoutOrderTimeRepository.
      getSelectedOrderTimeProvider = SingleCheck.provider(GetSelectedOrderTime_Factory.create(checkoutOrderTimeRepositoryProvider = SingleCheck.provider(CheckoutOrderTimeRepository_Factory.create(appComponent.checkoutOrderTimeLocalDataSourceProvider)),
          appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      // Reuses checkoutOrderTimeRepositoryProvider, which is assigned inside the previous
      // statement, so the getter and the setter hold the same cached repository. Placing this
      // statement first would pass null here.
      setSelectedOrderTimeProvider = SingleCheck.provider(SetSelectedOrderTime_Factory.create(checkoutOrderTimeRepositoryProvider));
      // personalDetailsRepositoryProvider is not cached. GetPersonalDetails,
      // ValidatePersonalDetailsForm and GetCheckoutFormDescription each get their own repository
      // with its own local data source.
      getPersonalDetailsProvider = GetPersonalDetails_Factory.create(personalDetailsRepositoryProvider = PersonalDetailsRepository_Factory.create(PersonalDetailsLocalDataSource_Factory.create()),
          PersonalDetailsMapper_Factory.create(), appComponent.bindUserRepositoryProvider);
      // Not cached. Every consumer gets a new repository and local data source, all built from the
      // application database provider passed in.
      deliveryAddressRepositoryProvider = DeliveryAddressRepository_Factory.create(deliveryAddressLocalDataSourceProvider = DeliveryAddressLocalDataSource_Factory.create(appComponent.providesApplicationDatabaseProvider));
      // Needs provideAddressFormatterProvider, which is assigned earlier in this method. Keep this
      // statement below that assignment.
      deliveryAddressMapperProvider = DeliveryAddressMapper_Factory.create(provideAddressFormatterProvider);
      getDeliveryAddressProvider = GetDeliveryAddress_Factory.create(deliveryAddressRepositoryProvider,
          appComponent.bindSelectedLocationRepositoryProvider, appComponent.countryRepositoryImplProvider,
          deliveryAddressMapperProvider);
      // The validators are built fresh on every get(); none of them is cached.
      deliveryAddressValidatorProvider = DeliveryAddressValidator_Factory.create(StreetNameAndHouseNumberValidator_Factory.create(),
          PostcodeValidator_Factory.create(), CityValidator_Factory.create());
      validateDeliveryAddressFormProvider = ValidateDeliveryAddressForm_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.bindSelectedLocationRepositoryProvider, bindRestaurantRepositoryProvider,
          deliveryAddressRepositoryProvider, deliveryAddressMapperProvider, deliveryAddressValidatorProvider,
          appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // Like the delivery address validators, the personal details validators are created anew for
      // each validator instance.
      personalDetailsValidatorProvider = PersonalDetailsValidator_Factory.create(FullNameValidator_Factory.create(),
          EmailAddressValidator_Factory.create(), PhoneNumberValidator_Factory.create());
      validatePersonalDetailsFormProvider = ValidatePersonalDetailsForm_Factory.create(personalDetailsRepositoryProvider,
          PersonalDetailsMapper_Factory.create(), personalDetailsValidatorProvider);
      getCheckoutFormDescriptionProvider = GetCheckoutFormDescription_Factory.create(appComponent.countryRepositoryImplProvider,
          deliveryAddressRepositoryProvider, appComponent.bindSelectedLocationRepositoryProvider,
          deliveryAddressMapperProvider, personalDetailsRepositoryProvider,
          PersonalDetailsMapper_Factory.create(), appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // Uses the app-wide selected location repository, which is also read by GetSelectedLocation
      // and by the restaurant list.
      updateSelectedLocationOnCheckoutProvider = UpdateSelectedLocationOnCheckout_Factory.create(appComponent.bindSelectedLocationRepositoryProvider,
          deliveryAddressRepositoryProvider, appComponent.countryRepositoryImplProvider);
    }
  }
}
