package com.telvinor.android.di.components;
import com.telvinor.android.Dataset;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.analytics.AnalyticsParams;
import com.telvinor.android.analytics.AnalyticsProxy;
import com.telvinor.android.analytics.AnalyticsProxy_Factory;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.analytics.TrackingManagerImpl_Factory;
import com.telvinor.android.analytics.adjust.AdjustParams;
import com.telvinor.android.analytics.adjust.AdjustTracker;
import com.telvinor.android.analytics.adjust.AdjustTrackerImpl;
import com.telvinor.android.analytics.adjust.AdjustTrackerImpl_Factory;
import com.telvinor.android.analytics.facebook.FacebookTracker;
import com.telvinor.android.analytics.facebook.FacebookTrackerImpl;
import com.telvinor.android.analytics.facebook.FacebookTrackerImpl_Factory;
import com.telvinor.android.analytics.google.FirebaseAnalyticsParams;
import com.telvinor.android.analytics.google.FirebaseTracker;
import com.telvinor.android.analytics.google.FirebaseTrackerImpl;
import com.telvinor.android.analytics.google.FirebaseTrackerImpl_Factory;
import com.telvinor.android.analytics.google.GoogleAnalyticsParams;
import com.telvinor.android.analytics.google.GoogleTracker;
import com.telvinor.android.analytics.google.GoogleTrackerImpl;
import com.telvinor.android.analytics.google.GoogleTrackerImpl_Factory;
import com.telvinor.android.analytics.google.tagmanager.GTMContainer;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerService;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerServiceImpl;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerServiceImpl_Factory;
import com.telvinor.android.analytics.google.tagmanager.GTMContainer_Factory;
import com.telvinor.android.analytics.leanplum.LeanplumTracker;
import com.telvinor.android.analytics.leanplum.LeanplumTrackerImpl;
import com.telvinor.android.analytics.leanplum.LeanplumTrackerImpl_Factory;
import com.telvinor.android.analytics.optimizely.OptimizelySource;
import com.telvinor.android.analytics.optimizely.OptimizelySource_Factory;
import com.telvinor.android.analytics.params.converter.AdjustAnalyticsMapper_Factory;
import com.telvinor.android.analytics.params.converter.AnalyticsMapper;
import com.telvinor.android.analytics.params.converter.FirebaseAnalyticsMapper_Factory;
import com.telvinor.android.analytics.params.converter.GoogleAnalyticsMapper_Factory;
import com.telvinor.android.analytics.params.converter.LeanplumAnalyticsMapper_Factory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideAdjustInstanceFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideAppEventsLoggerFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideFirebaseInstanceFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideTagManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_BindAnalyticsScreenNameManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideAnalyticsTitleManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideBackupManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideCheckoutFormModeMemoryDataSourceFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideCoroutineContextProviderFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideLeanplumHelperFactory;
import com.telvinor.android.di.modules.app.NotificationModule_Companion_ProvideNotificationHelperFactory;
import com.telvinor.android.di.modules.app.PaymentModule_Companion_ProvidePrefsPaymentFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvideOrderDataDaoFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesApplicationDatabaseFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesCacheDatabaseFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesDineInOrderDaoFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesFavoriteDatabaseFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesLocationHistoryDatabaseFactory;
import com.telvinor.android.di.modules.app.UserModule_Companion_ProvideRemoteUserInfoDataSourceFactory;
import com.telvinor.android.di.modules.features.AuthenticationModule_Companion_ProvideFacebookCallbackManagerFactory;
import com.telvinor.android.di.modules.features.AuthenticationModule_Companion_ProvideFacebookLoginManagerFactory;
import com.telvinor.android.di.modules.features.AuthenticationModule_Companion_ProvideGoogleSignInClientFactory;
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule;
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository;
import com.telvinor.android.domain.dinein.repository.UserFlagRepository;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.domain.user.repository.UserFullNameRepository;
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource;
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource_Factory;
import com.telvinor.android.optimizely.experiment.ExperimentDataSource_Factory;
import com.telvinor.android.optimizely.experiment.RemoteExperimentManager_Factory;
import com.telvinor.android.repositories.authentication.AuthenticationRepositoryImpl;
import com.telvinor.android.repositories.authentication.AuthenticationRepositoryImpl_Factory;
import com.telvinor.android.repositories.authentication.datasource.AuthenticationDataSource;
import com.telvinor.android.repositories.authentication.datasource.AuthenticationDataSource_Factory;
import com.telvinor.android.repositories.basket.BasketDataSource_Factory;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.basket.BasketRepositoryImpl;
import com.telvinor.android.repositories.basket.BasketRepositoryImpl_Factory;
import com.telvinor.android.repositories.checkout.ordertime.datasource.CheckoutOrderTimeLocalDataSource;
import com.telvinor.android.repositories.checkout.ordertime.datasource.CheckoutOrderTimeLocalDataSource_Factory;
import com.telvinor.android.repositories.config.ConfigRemoteDataSource;
import com.telvinor.android.repositories.config.ConfigRemoteDataSource_Factory;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.ConfigRepositoryImpl;
import com.telvinor.android.repositories.config.ConfigRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.LegalUrlsLocalDataSource_Factory;
import com.telvinor.android.repositories.config.LegalUrlsRemoteDataSource;
import com.telvinor.android.repositories.config.LegalUrlsRemoteDataSource_Factory;
import com.telvinor.android.repositories.config.LegalUrlsRepositoryImpl;
import com.telvinor.android.repositories.config.LegalUrlsRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.mapper.CountryMapper_Factory;
import com.telvinor.android.repositories.config.mapper.LanguageMapper_Factory;
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource;
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource_Factory;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepositoryImpl;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepositoryImpl_Factory;
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper_Factory;
import com.telvinor.android.repositories.dinein.repository.UserFlagsRepositoryImpl_Factory;
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl;
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl_Factory;
import com.telvinor.android.repositories.generic.ValueMemoryDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterOptInLocalDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterOptInLocalDataSource_Factory;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionLocalDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionLocalDataSource_Factory;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl_Factory;
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource_Factory;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource_Factory;
import com.telvinor.android.repositories.reorder.datasource.ReorderDataMemoryDataSource_Factory;
import com.telvinor.android.repositories.reorder.model.ReorderData;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource_Factory;
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource_Factory;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl_Factory;
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper;
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper_Factory;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;
import com.telvinor.android.repositories.shared.request.RequestHelper_Factory;
import com.telvinor.android.repositories.time.ClientTimeProvider_Factory;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl_Factory;
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository_Factory;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantMemoryDataSource_Factory;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository_Factory;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl;
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl_Factory;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.user.UserRepositoryImpl_Factory;
import com.telvinor.android.repositories.userinfo.UserInfoRepository;
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl_Factory;
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper_Factory;
import com.telvinor.android.repositories.userlocation.UserLocationProvider_Factory;
import com.telvinor.android.repositories.userregistration.UserRegistrationRepositoryImpl_Factory;
import com.telvinor.android.repositories.userregistration.datasource.UserRegistrationDataSource_Factory;
import com.telvinor.android.repositories.verifyaccount.ResendVerificationEmailRepositoryImpl_Factory;
import com.telvinor.android.repositories.verifyaccount.datasource.ResendVerificationEmailDataSource_Factory;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetOrderMode_Factory;
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Builds the object graph once in initialize and hands out the stored providers. A DoubleCheck
 * wrapper creates its instance under a lock on the first get() and then keeps that one instance
 * for the component's lifetime. A SingleCheck wrapper also caches, but concurrent first calls may
 * each build an instance before one is kept. A provider stored without a wrapper calls through to
 * its factory on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AdjustTrackerImpl> adjustTrackerImplProvider;

  private Provider<AnalyticsProxy> analyticsProxyProvider;

  private Provider<TakeawayApplication> applicationProvider;

  private Provider<AuthenticationDataSource> authenticationDataSourceProvider;

  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;

  private Provider<BasketRepositoryImpl> basketRepositoryImplProvider;

  private Provider<AdjustTracker> bindAdjustTrackerProvider;

  private Provider<AnalyticsRepository> bindAnalyticsRepositoryProvider;

  private Provider<AnalyticsScreenNameManager> bindAnalyticsScreenNameManagerProvider;

  private Provider<BasketRepository> bindBasketRepositoryProvider;

  private Provider<ClientIdsRepository> bindClientIdsRepositoryProvider;

  private Provider<ConfigRepository> bindConfigRepositoryProvider;

  private Provider<LegalUrlsRepository> bindDomainLegalUrlsRepositoryProvider;

  private Provider<FacebookTracker> bindFacebookTrackerProvider;

  private Provider<AnalyticsMapper<AnalyticsParams, FirebaseAnalyticsParams>> bindFirebaseAnalyticsMapperProvider;

  private Provider<FirebaseTracker> bindFirebaseTrackerProvider;

  private Provider<GTMContainerService> bindGTMContainerServiceProvider;

  private Provider<AnalyticsMapper<AnalyticsParams, GoogleAnalyticsParams>> bindGoogleAnalyticsMapperProvider;

  private Provider<GoogleTracker> bindGoogleTrackerProvider;

  private Provider<AnalyticsMapper<AnalyticsParams, HashMap<String, Object>>> bindLeanplumAnalyticsMapperProvider;

  private Provider<LeanplumTracker> bindLeanplumTrackerProvider;

  private Provider<ValueMemoryDataSource<ReorderData>> bindReorderDataMemoryDataSourceProvider;

  private Provider<SelectedLocationRepository> bindSelectedLocationRepositoryProvider;

  private Provider<ServerTimeRepository> bindServerTimeRepositoryProvider;

  private Provider<TrackingManager> bindTrackingManagerProvider;

  private Provider<UserFlagRepository> bindUserFlagRepositoryProvider;

  private Provider<UserFullNameRepository> bindUserFullNameRepositoryProvider;

  private Provider<UserInfoRepository> bindUserInfoRepositoryProvider;

  private Provider<UserRepository> bindUserRepositoryProvider;

  private Provider<AnalyticsMapper<AnalyticsParams, AdjustParams>> bindsAdjustAnalyticsMapperProvider;

  private Provider<CheckoutOrderTimeLocalDataSource> checkoutOrderTimeLocalDataSourceProvider;

  private Provider<ClientIdsRepositoryImpl> clientIdsRepositoryImplProvider;

  private Provider<ConfigRemoteDataSource> configRemoteDataSourceProvider;

  private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  private Provider<CountryRepositoryImpl> countryRepositoryImplProvider;

  private Provider<DeepLinkDataSource> deepLinkDataSourceProvider;

  private Provider<DineInOrderDetailsRepositoryImpl> dineInOrderDetailsRepositoryImplProvider;

  private Provider<DismissedPromotionsKeyValueMemoryDataSource> dismissedPromotionsKeyValueMemoryDataSourceProvider;

  private Provider<FacebookTrackerImpl> facebookTrackerImplProvider;

  private Provider<FastlyRequestHelper> fastlyRequestHelperProvider;

  private Provider<FavoriteRepositoryImpl> favoriteRepositoryImplProvider;

  private Provider<FeatureFlagMemorySource> featureFlagMemorySourceProvider;

  private Provider<FirebaseTrackerImpl> firebaseTrackerImplProvider;

  private Provider<GTMContainer> gTMContainerProvider;

  private Provider<GTMContainerServiceImpl> gTMContainerServiceImplProvider;

  private Provider<GetOrderMode> getOrderModeProvider;

  private Provider<GoogleTrackerImpl> googleTrackerImplProvider;

  private Provider<LanguageRepositoryImpl> languageRepositoryImplProvider;

  private Provider<LeanplumTrackerImpl> leanplumTrackerImplProvider;

  private Provider<LegalUrlsRemoteDataSource> legalUrlsRemoteDataSourceProvider;

  private Provider<LegalUrlsRepositoryImpl> legalUrlsRepositoryImplProvider;

  private Provider<NewsletterOptInLocalDataSource> newsletterOptInLocalDataSourceProvider;

  private Provider<NewsletterSubscriptionLocalDataSource> newsletterSubscriptionLocalDataSourceProvider;

  private Provider<OptimizelySource> optimizelySourceProvider;

  private Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryImplProvider;

  // Wires the analytics, repository, data source and storage providers of the component.
  private void initialize(AddressFormattingModule addressFormattingModuleParam,
      final TakeawayApplication applicationParam,
      final TakeawayConfiguration takeawayConfigurationParam, final Dataset datasetParam) {
    // Each factory captures the provider objects it is given when it is created. Every field must
    // therefore be assigned before the first statement that passes it on. Moving an assignment
    // below its first use hands that factory a null provider. The configuration and the
    // application are bound as fixed instances, and InstanceFactory rejects null, so both
    // parameters must be non-null.
    this.takeawayConfigurationProvider = InstanceFactory.create(takeawayConfigurationParam);
    // Only the DoubleCheck on the next line caches anything here. Because of it,
    // FastlyRequestHelper and every other consumer share one server time repository.
    this.serverTimeRepositoryImplProvider = ServerTimeRepositoryImpl_Factory.create(ClientTimeProvider_Factory.create());
    this.bindServerTimeRepositoryProvider = DoubleCheck.provider(serverTimeRepositoryImplProvider);
    // FastlyRequestHelper and ConfigRemoteDataSource carry no caching wrapper. Their only consumer
    // here is the DoubleCheck-wrapped country repository, so in this graph they are taken through
    // once.
    this.fastlyRequestHelperProvider = FastlyRequestHelper_Factory.create(takeawayConfigurationProvider, bindServerTimeRepositoryProvider);
    this.configRemoteDataSourceProvider = ConfigRemoteDataSource_Factory.create(fastlyRequestHelperProvider);
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Unlike the application, location history and favorite databases further down, the cache
    // database provider has no caching wrapper. Any new consumer that calls get() goes through the
    // factory again.
    this.providesCacheDatabaseProvider = StorageModule_Companion_ProvidesCacheDatabaseFactory.create(applicationProvider);
    // This single DoubleCheck instance is shared by ConfigRepositoryImpl and TrackingManagerImpl,
    // so both receive the same CountryRepositoryImpl.
    this.countryRepositoryImplProvider = DoubleCheck.provider(CountryRepositoryImpl_Factory.create(configRemoteDataSourceProvider, providesCacheDatabaseProvider, takeawayConfigurationProvider, CountryMapper_Factory.create()));
    this.provideAdjustInstanceProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideAdjustInstanceFactory.create());
    this.bindsAdjustAnalyticsMapperProvider = SingleCheck.provider(AdjustAnalyticsMapper_Factory.create());
    // The raw (Provider) cast drops the type argument so the provider fits a factory parameter
    // declared with a different one; Provider generics are invariant. The cast converts nothing,
    // so a mismatch would surface only as a ClassCastException at get() time.
    this.adjustTrackerImplProvider = AdjustTrackerImpl_Factory.create((Provider) applicationProvider, provideAdjustInstanceProvider, bindsAdjustAnalyticsMapperProvider);
    // Each tracker is built through its Impl factory and then wrapped in SingleCheck under its
    // interface type. Repeated get() calls return the cached tracker, and the Adjust instance and
    // mapper feeding it are cached the same way.
    this.bindAdjustTrackerProvider = SingleCheck.provider(adjustTrackerImplProvider);
    this.provideTagManagerProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideTagManagerFactory.create((Provider) applicationProvider));
    // GTMContainer is unwrapped. Only the service wrapping it is cached, on the following lines.
    this.gTMContainerProvider = GTMContainer_Factory.create((Provider) applicationProvider);
    this.gTMContainerServiceImplProvider = GTMContainerServiceImpl_Factory.create(provideTagManagerProvider, gTMContainerProvider);
    this.bindGTMContainerServiceProvider = SingleCheck.provider(gTMContainerServiceImplProvider);
    this.bindGoogleAnalyticsMapperProvider = SingleCheck.provider(GoogleAnalyticsMapper_Factory.create());
    this.googleTrackerImplProvider = GoogleTrackerImpl_Factory.create((Provider) applicationProvider, bindGTMContainerServiceProvider, bindGoogleAnalyticsMapperProvider);
    this.bindGoogleTrackerProvider = SingleCheck.provider(googleTrackerImplProvider);
    this.provideFirebaseInstanceProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideFirebaseInstanceFactory.create((Provider) applicationProvider));
    this.bindFirebaseAnalyticsMapperProvider = SingleCheck.provider(FirebaseAnalyticsMapper_Factory.create());
    this.firebaseTrackerImplProvider = FirebaseTrackerImpl_Factory.create((Provider) applicationProvider, provideFirebaseInstanceProvider, bindFirebaseAnalyticsMapperProvider);
    this.bindFirebaseTrackerProvider = SingleCheck.provider(firebaseTrackerImplProvider);
    this.bindLeanplumAnalyticsMapperProvider = SingleCheck.provider(LeanplumAnalyticsMapper_Factory.create());
    this.leanplumTrackerImplProvider = LeanplumTrackerImpl_Factory.create((Provider) applicationProvider, bindLeanplumAnalyticsMapperProvider);
    this.bindLeanplumTrackerProvider = SingleCheck.provider(leanplumTrackerImplProvider);
    // AnalyticsProxy receives the Adjust, Google, Firebase and Leanplum trackers but not Facebook,
    // which reaches TrackingManagerImpl separately below. The proxy has no caching wrapper, but
    // the trackers it is given come from SingleCheck providers.
    this.analyticsProxyProvider = AnalyticsProxy_Factory.create(bindAdjustTrackerProvider, bindGoogleTrackerProvider, bindFirebaseTrackerProvider, bindLeanplumTrackerProvider);
    this.provideAppEventsLoggerProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideAppEventsLoggerFactory.create((Provider) applicationProvider));
    this.facebookTrackerImplProvider = FacebookTrackerImpl_Factory.create(provideAppEventsLoggerProvider);
    this.bindFacebookTrackerProvider = SingleCheck.provider(facebookTrackerImplProvider);
    // The coroutine context provider is DoubleCheck-cached, so every UserRepositoryImpl built
    // below receives the same provider.
    this.provideCoroutineContextProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideCoroutineContextProviderFactory.create());
    this.userRepositoryImplProvider = UserRepositoryImpl_Factory.create(provideCoroutineContextProvider);
    // This is the first of two separate DoubleCheck wrappers around userRepositoryImplProvider.
    this.bindUserRepositoryProvider = DoubleCheck.provider(userRepositoryImplProvider);
    // This one cached LanguageRepositoryImpl is shared by ConfigRepositoryImpl and RequestHelper.
    this.languageRepositoryImplProvider = DoubleCheck.provider(LanguageRepositoryImpl_Factory.create((Provider) applicationProvider, LanguageMapper_Factory.create()));
    this.configRepositoryImplProvider = ConfigRepositoryImpl_Factory.create(languageRepositoryImplProvider, (Provider) countryRepositoryImplProvider);
    this.bindConfigRepositoryProvider = DoubleCheck.provider(configRepositoryImplProvider);
    this.provideBackupManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideBackupManagerFactory.create((Provider) applicationProvider));
    // ClientIdsRepositoryImpl needs the config repository and backup manager providers, so both
    // assignments above must come first.
    this.clientIdsRepositoryImplProvider = ClientIdsRepositoryImpl_Factory.create(bindConfigRepositoryProvider, provideBackupManagerProvider);
    this.bindClientIdsRepositoryProvider = DoubleCheck.provider(clientIdsRepositoryImplProvider);
    this.prefillAddressLocalDataSourceProvider = DoubleCheck.provider(PrefillAddressLocalDataSource_Factory.create());
    // This cached local data source is shared by TrackingAddressRepository and
    // SelectedLocationRepositoryImpl, so both read the same instance.
    this.selectedLocationLocalDataSourceProvider = DoubleCheck.provider(SelectedLocationLocalDataSource_Factory.create());
    this.trackingAddressRepositoryProvider = TrackingAddressRepository_Factory.create(prefillAddressLocalDataSourceProvider, selectedLocationLocalDataSourceProvider);
    this.trackingRestaurantMemoryDataSourceProvider = DoubleCheck.provider(TrackingRestaurantMemoryDataSource_Factory.create());
    this.trackingRestaurantRepositoryProvider = TrackingRestaurantRepository_Factory.create(trackingRestaurantMemoryDataSourceProvider);
    this.provideAnalyticsTitleManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideAnalyticsTitleManagerFactory.create());
    // The nine arguments are positional. The raw-cast country provider escapes the compiler's
    // generic check, so moving it into another slot would still compile and fail only at runtime.
    this.trackingManagerImplProvider = TrackingManagerImpl_Factory.create(analyticsProxyProvider, bindFacebookTrackerProvider, takeawayConfigurationProvider, (Provider) countryRepositoryImplProvider, bindUserRepositoryProvider, bindClientIdsRepositoryProvider, trackingAddressRepositoryProvider, trackingRestaurantRepositoryProvider, provideAnalyticsTitleManagerProvider);
    // trackingManagerImplProvider gets two separate SingleCheck wrappers, here and for
    // TrackingManager below. AnalyticsRepository and TrackingManager therefore each cache their
    // own TrackingManagerImpl rather than sharing one object.
    this.bindAnalyticsRepositoryProvider = SingleCheck.provider(trackingManagerImplProvider);
    // This one cached repository backs both GetOrderMode and SetOrderModeAndOrderFlow, so both
    // work on the same instance.
    this.orderModeAndOrderFlowRepositoryImplProvider = DoubleCheck.provider(OrderModeAndOrderFlowRepositoryImpl_Factory.create(OrderModeMapper_Factory.create()));
    this.selectedLocationRepositoryImplProvider = SelectedLocationRepositoryImpl_Factory.create(selectedLocationLocalDataSourceProvider);
    this.bindSelectedLocationRepositoryProvider = DoubleCheck.provider(selectedLocationRepositoryImplProvider);
    // This is a second DoubleCheck around the same Impl factory. UserFullNameRepository caches its
    // own UserRepositoryImpl, separate from the one behind UserRepository.
    this.bindUserFullNameRepositoryProvider = DoubleCheck.provider(userRepositoryImplProvider);
    // RequestHelper has no caching wrapper. The legal URLs, remote user info, registration,
    // verification email and authentication data sources each go through its factory.
    this.requestHelperProvider = RequestHelper_Factory.create(takeawayConfigurationProvider, (Provider) languageRepositoryImplProvider);
    this.legalUrlsRemoteDataSourceProvider = LegalUrlsRemoteDataSource_Factory.create(requestHelperProvider);
    this.legalUrlsRepositoryImplProvider = LegalUrlsRepositoryImpl_Factory.create(legalUrlsRemoteDataSourceProvider, LegalUrlsLocalDataSource_Factory.create());
    // The legal URLs repository is SingleCheck-cached even though its remote data source and
    // request helper are not.
    this.bindDomainLegalUrlsRepositoryProvider = SingleCheck.provider(legalUrlsRepositoryImplProvider);
    this.optimizelySourceProvider = DoubleCheck.provider(OptimizelySource_Factory.create((Provider) applicationProvider));
    // GetOrderMode is SingleCheck-cached, while SetOrderModeAndOrderFlow below is not.
    this.getOrderModeProvider = SingleCheck.provider(GetOrderMode_Factory.create(orderModeAndOrderFlowRepositoryImplProvider));
    this.bindTrackingManagerProvider = SingleCheck.provider(trackingManagerImplProvider);
    this.provideNotificationHelperProvider = DoubleCheck.provider(NotificationModule_Companion_ProvideNotificationHelperFactory.create());
    // The application database is DoubleCheck-cached, so the order-data DAO and the dine-in order
    // DAO both come from one database instance. It must be assigned before either DAO provider.
    this.providesApplicationDatabaseProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesApplicationDatabaseFactory.create((Provider) applicationProvider));
    this.provideOrderDataDaoProvider = DoubleCheck.provider(StorageModule_Companion_ProvideOrderDataDaoFactory.create(providesApplicationDatabaseProvider));
    this.providesLocationHistoryDatabaseProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesLocationHistoryDatabaseFactory.create((Provider) applicationProvider));
    this.bindAnalyticsScreenNameManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_BindAnalyticsScreenNameManagerFactory.create());
    this.providesFavoriteDatabaseProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesFavoriteDatabaseFactory.create((Provider) applicationProvider));
    // FavoriteRepositoryImpl is unscoped, but every instance receives the one cached favorite
    // database.
    this.favoriteRepositoryImplProvider = FavoriteRepositoryImpl_Factory.create(providesFavoriteDatabaseProvider);
    this.featureFlagMemorySourceProvider = DoubleCheck.provider(FeatureFlagMemorySource_Factory.create());
    this.userLocationProvider = DoubleCheck.provider(UserLocationProvider_Factory.create((Provider) applicationProvider));
    this.setOrderModeAndOrderFlowProvider = SetOrderModeAndOrderFlow_Factory.create(orderModeAndOrderFlowRepositoryImplProvider);
    this.provideLeanplumHelperProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideLeanplumHelperFactory.create());
    this.basketRepositoryImplProvider = BasketRepositoryImpl_Factory.create(BasketDataSource_Factory.create());
    this.bindBasketRepositoryProvider = DoubleCheck.provider(basketRepositoryImplProvider);
    this.bindUserFlagRepositoryProvider = DoubleCheck.provider(UserFlagsRepositoryImpl_Factory.create());
    // RemoteExperimentManager needs the Optimizely source, tracking manager and analytics title
    // manager providers assigned above. It has no caching wrapper itself.
    this.remoteExperimentManagerProvider = RemoteExperimentManager_Factory.create((Provider) optimizelySourceProvider, ExperimentDataSource_Factory.create(), bindTrackingManagerProvider, provideAnalyticsTitleManagerProvider);
    this.checkoutOrderTimeLocalDataSourceProvider = DoubleCheck.provider(CheckoutOrderTimeLocalDataSource_Factory.create());
    this.restaurantLocalDataSourceProvider = DoubleCheck.provider(RestaurantLocalDataSource_Factory.create());
    // The remote user info data source is cached, so every UserInfoRepositoryImpl shares it along
    // with the request helper it captured.
    this.provideRemoteUserInfoDataSourceProvider = DoubleCheck.provider(UserModule_Companion_ProvideRemoteUserInfoDataSourceFactory.create(requestHelperProvider, UserAddressMapper_Factory.create()));
    this.userInfoRepositoryImplProvider = UserInfoRepositoryImpl_Factory.create(provideRemoteUserInfoDataSourceProvider);
    this.bindUserInfoRepositoryProvider = DoubleCheck.provider(userInfoRepositoryImplProvider);
    this.newsletterSubscriptionLocalDataSourceProvider = DoubleCheck.provider(NewsletterSubscriptionLocalDataSource_Factory.create());
    this.newsletterOptInLocalDataSourceProvider = DoubleCheck.provider(NewsletterOptInLocalDataSource_Factory.create());
    this.provideCheckoutFormModeMemoryDataSourceProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideCheckoutFormModeMemoryDataSourceFactory.create());
    this.dineInOrderDetailsRepositoryImplProvider = DoubleCheck.provider(DineInOrderDetailsRepositoryImpl_Factory.create());
    // This DAO is built from the same cached application database as the order-data DAO.
    this.providesDineInOrderDaoProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesDineInOrderDaoFactory.create(providesApplicationDatabaseProvider));
    this.deepLinkDataSourceProvider = DoubleCheck.provider(DeepLinkDataSource_Factory.create());
    this.userRegistrationDataSourceProvider = UserRegistrationDataSource_Factory.create(requestHelperProvider);
    this.userRegistrationRepositoryImplProvider = UserRegistrationRepositoryImpl_Factory.create(userRegistrationDataSourceProvider);
    this.resendVerificationEmailDataSourceProvider = ResendVerificationEmailDataSource_Factory.create(requestHelperProvider);
    this.resendVerificationEmailRepositoryImplProvider = ResendVerificationEmailRepositoryImpl_Factory.create(resendVerificationEmailDataSourceProvider);
    this.dismissedPromotionsKeyValueMemoryDataSourceProvider = DoubleCheck.provider(DismissedPromotionsKeyValueMemoryDataSource_Factory.create());
    this.bindReorderDataMemoryDataSourceProvider = DoubleCheck.provider(ReorderDataMemoryDataSource_Factory.create());
    // The payment preferences and Google sign-in client are DoubleCheck-cached, so every consumer
    // in the component shares one of each.
    this.providePrefsPaymentProvider = DoubleCheck.provider(PaymentModule_Companion_ProvidePrefsPaymentFactory.create((Provider) applicationProvider));
    this.provideGoogleSignInClientProvider = DoubleCheck.provider(AuthenticationModule_Companion_ProvideGoogleSignInClientFactory.create((Provider) applicationProvider));
    this.authenticationDataSourceProvider = AuthenticationDataSource_Factory.create(requestHelperProvider);
    // The Facebook login manager factory is passed without a caching wrapper, while the Google
    // sign-in client comes from the cached provider. AuthenticationRepositoryImpl itself is
    // unscoped.
    this.authenticationRepositoryImplProvider = AuthenticationRepositoryImpl_Factory.create(authenticationDataSourceProvider, provideGoogleSignInClientProvider, AuthenticationModule_Companion_ProvideFacebookLoginManagerFactory.create());
    // The Facebook callback manager is DoubleCheck-cached, so every consumer shares one callback
    // manager instance.
    this.provideFacebookCallbackManagerProvider = DoubleCheck.provider(AuthenticationModule_Companion_ProvideFacebookCallbackManagerFactory.create());
  }
}
