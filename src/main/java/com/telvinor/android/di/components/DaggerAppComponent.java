package com.telvinor.android.di.components;

import android.app.backup.BackupManager;

import com.adjust.sdk.AdjustInstance;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tagmanager.TagManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvinor.android.Dataset;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.analytics.AnalyticsParams;
import com.telvinor.android.analytics.AnalyticsProxy;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.analytics.TrackingManagerImpl;
import com.telvinor.android.analytics.adjust.AdjustParams;
import com.telvinor.android.analytics.adjust.AdjustTracker;
import com.telvinor.android.analytics.adjust.AdjustTrackerImpl;
import com.telvinor.android.analytics.facebook.FacebookTracker;
import com.telvinor.android.analytics.facebook.FacebookTrackerImpl;
import com.telvinor.android.analytics.google.FirebaseAnalyticsParams;
import com.telvinor.android.analytics.google.FirebaseTracker;
import com.telvinor.android.analytics.google.FirebaseTrackerImpl;
import com.telvinor.android.analytics.google.GoogleAnalyticsParams;
import com.telvinor.android.analytics.google.GoogleTracker;
import com.telvinor.android.analytics.google.GoogleTrackerImpl;
import com.telvinor.android.analytics.google.tagmanager.GTMContainer;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerService;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerServiceImpl;
import com.telvinor.android.analytics.leanplum.LeanplumTracker;
import com.telvinor.android.analytics.leanplum.LeanplumTrackerImpl;
import com.telvinor.android.analytics.optimizely.OptimizelySource;
import com.telvinor.android.analytics.params.converter.AnalyticsMapper;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.database.LegacyFavoriteRepositoryImpl;
import com.telvinor.android.di.modules.features.AuthenticationModule_Companion_ProvideFacebookLoginManagerFactory;
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule;
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository;
import com.telvinor.android.domain.dinein.repository.UserFlagRepository;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.domain.user.repository.UserFullNameRepository;
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.optimizely.experiment.RemoteExperimentManager;
import com.telvinor.android.repositories.authentication.AuthenticationRepositoryImpl;
import com.telvinor.android.repositories.authentication.datasource.AuthenticationDataSource;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.basket.BasketRepositoryImpl;
import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource;
import com.telvinor.android.repositories.checkout.ordertime.datasource.CheckoutOrderTimeLocalDataSource;
import com.telvinor.android.repositories.config.ConfigRemoteDataSource;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.ConfigRepositoryImpl;
import com.telvinor.android.repositories.config.LegalUrlsRemoteDataSource;
import com.telvinor.android.repositories.config.LegalUrlsRepositoryImpl;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl;
import com.telvinor.android.repositories.database.ApplicationDatabase;
import com.telvinor.android.repositories.database.TakeawayDatabase;
import com.telvinor.android.repositories.database.favorite.FavoriteDatabase;
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryDatabase;
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepositoryImpl;
import com.telvinor.android.repositories.dinein.dao.DineInOrderDao;
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl;
import com.telvinor.android.repositories.generic.ValueMemoryDataSource;
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterOptInLocalDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionLocalDataSource;
import com.telvinor.android.repositories.order.dao.OrderDataDao;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource;
import com.telvinor.android.repositories.reorder.model.ReorderData;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource;
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl;
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;
import com.telvinor.android.repositories.shared.request.RequestHelper;
import com.telvinor.android.repositories.sharedprefs.Prefs;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl;
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantMemoryDataSource;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.user.UserRepositoryImpl;
import com.telvinor.android.repositories.userinfo.UserInfoRepository;
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl;
import com.telvinor.android.repositories.userinfo.datasources.UserInfoRemoteDataSource;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.repositories.userregistration.UserRegistrationRepositoryImpl;
import com.telvinor.android.repositories.userregistration.datasource.UserRegistrationDataSource;
import com.telvinor.android.repositories.verifyaccount.ResendVerificationEmailRepositoryImpl;
import com.telvinor.android.repositories.verifyaccount.datasource.ResendVerificationEmailDataSource;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Generated app component: holds the provider fields for each binding, stores the constructor
 * arguments, and builds the repositories and use cases on demand.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Module instance passed in through the builder. It is kept for bindings that need its state,
   * not only for its static factories.
   */
  private final AddressFormattingModule addressFormattingModule;

  /**
   * The application instance bound into the graph. legacyFavoriteRepositoryImpl() passes it
   * straight to its constructor.
   */
  private final TakeawayApplication application;

  /**
   * Configuration supplied from outside the graph. requestHelper() reads this field directly
   * rather than going through takeawayConfigurationProvider.
   */
  private final TakeawayConfiguration takeawayConfiguration;

  /**
   * Dataset supplied through the builder. It is held for the lifetime of the component.
   */
  private final Dataset dataset;

  /**
   * A reference to this same instance, kept under the component's own type.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Provider fields are not final because they are only filled in after the stored arguments, by
   * initialize. Each one hands out its binding through get(). Whether get() returns a shared or a
   * fresh instance depends on how that provider was created, not on this declaration.
   */
  private Provider<TakeawayApplication> applicationProvider;

  private Provider<TakeawayConfiguration> takeawayConfigurationProvider;

  private Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider;

  private Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryImplProvider;

  private Provider<CheckoutFormModeMemoryDataSource> provideCheckoutFormModeMemoryDataSourceProvider;

  private Provider<LanguageRepositoryImpl> languageRepositoryImplProvider;

  private Provider<RequestHelper> requestHelperProvider;

  private Provider<AuthenticationDataSource> authenticationDataSourceProvider;

  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;

  private Provider<TakeawayDatabase> providesCacheDatabaseProvider;

  private Provider<DineInOrderDao> providesDineInOrderDaoProvider;

  /**
   * The provider for the dine-in order details repository. It sits next to
   * providesDineInOrderDaoProvider and providesCacheDatabaseProvider, and these must be set before
   * it is used through get().
   */
  private Provider<DineInOrderDetailsRepositoryImpl> dineInOrderDetailsRepositoryImplProvider;

  private Provider<TrackingRestaurantMemoryDataSource> trackingRestaurantMemoryDataSourceProvider;

  private Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider;

  private Provider<SelectedLocationLocalDataSource> selectedLocationLocalDataSourceProvider;

  private Provider<SelectedLocationRepositoryImpl> selectedLocationRepositoryImplProvider;

  private Provider<AdjustTrackerImpl> adjustTrackerImplProvider;

  private Provider<AnalyticsProxy> analyticsProxyProvider;

  private Provider<BasketRepositoryImpl> basketRepositoryImplProvider;

  private Provider<AdjustTracker> bindAdjustTrackerProvider;

  private Provider<AnalyticsRepository> bindAnalyticsRepositoryProvider;

  private Provider<AnalyticsScreenNameManager> bindAnalyticsScreenNameManagerProvider;

  private Provider<BasketRepository> bindBasketRepositoryProvider;

  private Provider<ClientIdsRepository> bindClientIdsRepositoryProvider;

  private Provider<ConfigRepository> bindConfigRepositoryProvider;

  private Provider<LegalUrlsRepository> bindDomainLegalUrlsRepositoryProvider;

  private Provider<FacebookTracker> bindFacebookTrackerProvider;

  /**
   * Mapper from the common analytics parameters to the Firebase parameter type. Its generic types
   * must match exactly for the binding to resolve.
   */
  private Provider<AnalyticsMapper<AnalyticsParams, FirebaseAnalyticsParams>> bindFirebaseAnalyticsMapperProvider;

  private Provider<FirebaseTracker> bindFirebaseTrackerProvider;

  private Provider<GTMContainerService> bindGTMContainerServiceProvider;

  private Provider<AnalyticsMapper<AnalyticsParams, GoogleAnalyticsParams>> bindGoogleAnalyticsMapperProvider;

  private Provider<GoogleTracker> bindGoogleTrackerProvider;

  /**
   * Mapper from the common analytics parameters to a plain HashMap of String to Object. Its key
   * and value types must match the mapper type expected by the tracker it is injected into.
   */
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

  /**
   * Mapper from the common analytics parameters to the Adjust parameter type. Its type arguments
   * must match exactly for the binding to resolve.
   */
  private Provider<AnalyticsMapper<AnalyticsParams, AdjustParams>> bindsAdjustAnalyticsMapperProvider;

  private Provider<CheckoutOrderTimeLocalDataSource> checkoutOrderTimeLocalDataSourceProvider;

  private Provider<ClientIdsRepositoryImpl> clientIdsRepositoryImplProvider;

  private Provider<ConfigRemoteDataSource> configRemoteDataSourceProvider;

  private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  private Provider<CountryRepositoryImpl> countryRepositoryImplProvider;

  private Provider<DeepLinkDataSource> deepLinkDataSourceProvider;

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

  private Provider<LeanplumTrackerImpl> leanplumTrackerImplProvider;

  private Provider<LegalUrlsRemoteDataSource> legalUrlsRemoteDataSourceProvider;

  private Provider<LegalUrlsRepositoryImpl> legalUrlsRepositoryImplProvider;

  private Provider<NewsletterOptInLocalDataSource> newsletterOptInLocalDataSourceProvider;

  private Provider<NewsletterSubscriptionLocalDataSource> newsletterSubscriptionLocalDataSourceProvider;

  private Provider<OptimizelySource> optimizelySourceProvider;

  private Provider<PrefillAddressLocalDataSource> prefillAddressLocalDataSourceProvider;

  private Provider<AdjustInstance> provideAdjustInstanceProvider;

  private Provider<AnalyticsTitleManager> provideAnalyticsTitleManagerProvider;

  private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

  private Provider<BackupManager> provideBackupManagerProvider;

  private Provider<CoroutineContextProvider> provideCoroutineContextProvider;

  private Provider<CallbackManager> provideFacebookCallbackManagerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseInstanceProvider;

  private Provider<LeanplumHelper> provideLeanplumHelperProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<OrderDataDao> provideOrderDataDaoProvider;

  private Provider<Prefs.Payment> providePrefsPaymentProvider;

  private Provider<UserInfoRemoteDataSource> provideRemoteUserInfoDataSourceProvider;

  private Provider<TagManager> provideTagManagerProvider;

  private Provider<ApplicationDatabase> providesApplicationDatabaseProvider;

  private Provider<FavoriteDatabase> providesFavoriteDatabaseProvider;

  private Provider<LocationHistoryDatabase> providesLocationHistoryDatabaseProvider;

  private Provider<RemoteExperimentManager> remoteExperimentManagerProvider;

  private Provider<ResendVerificationEmailDataSource> resendVerificationEmailDataSourceProvider;

  private Provider<ResendVerificationEmailRepositoryImpl> resendVerificationEmailRepositoryImplProvider;

  private Provider<RestaurantLocalDataSource> restaurantLocalDataSourceProvider;

  private Provider<ServerTimeRepositoryImpl> serverTimeRepositoryImplProvider;

  private Provider<TrackingAddressRepository> trackingAddressRepositoryProvider;

  private Provider<TrackingManagerImpl> trackingManagerImplProvider;

  private Provider<UserInfoRepositoryImpl> userInfoRepositoryImplProvider;

  private Provider<UserLocationProvider> userLocationProvider;

  private Provider<UserRegistrationDataSource> userRegistrationDataSourceProvider;

  private Provider<UserRegistrationRepositoryImpl> userRegistrationRepositoryImplProvider;

  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  /**
   * Stores the four constructor arguments before calling initialize, so the fields below are set
   * by the time any provider is built. The provider fields are not assigned where they are
   * declared. Every factory method in this class calls get() on one of them, so calling such a
   * method before initialize returns would throw a NullPointerException.
   */
  private DaggerAppComponent(AddressFormattingModule addressFormattingModuleParam,
      TakeawayApplication applicationParam, TakeawayConfiguration takeawayConfigurationParam,
      Dataset datasetParam) {
    this.addressFormattingModule = addressFormattingModuleParam;
    this.application = applicationParam;
    this.takeawayConfiguration = takeawayConfigurationParam;
    this.dataset = datasetParam;

    // This must stay the last step of the constructor. Code run before it would see the provider
    // fields still null.
    initialize(addressFormattingModuleParam, applicationParam, takeawayConfigurationParam, datasetParam);

  }

  /**
   * The constructor is private, so the builder is the only way to create this component.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new SetOrderModeAndOrderFlow on each call. Only the repository it wraps comes from a
   * provider, so whether callers share that repository depends on how
   * orderModeAndOrderFlowRepositoryImplProvider was set up.
   */
  private SetOrderModeAndOrderFlow setOrderModeAndOrderFlow() {
    return new SetOrderModeAndOrderFlow(orderModeAndOrderFlowRepositoryImplProvider.get());
  }

  /**
   * Creates a new repository on each call around the database from
   * providesFavoriteDatabaseProvider. Two callers get two repository objects, even if the database
   * behind them is shared.
   */
  private FavoriteRepositoryImpl favoriteRepositoryImpl() {
    return new FavoriteRepositoryImpl(providesFavoriteDatabaseProvider.get());
  }

  /**
   * Uses the stored application field directly, not applicationProvider. The repository is created
   * anew on every call.
   */
  private LegacyFavoriteRepositoryImpl legacyFavoriteRepositoryImpl() {
    return new LegacyFavoriteRepositoryImpl(application);
  }

  /**
   * Creates a new RequestHelper from the stored configuration and the current language repository
   * on every call. It does not reuse requestHelperProvider, so two callers never share a helper
   * created here.
   */
  private RequestHelper requestHelper() {
    return new RequestHelper(takeawayConfiguration, languageRepositoryImplProvider.get());
  }

  /**
   * Each data source gets its own RequestHelper from requestHelper(). State held in one helper is
   * therefore not visible to the helpers that other callers of this method receive.
   */
  private AuthenticationDataSource authenticationDataSource() {
    return new AuthenticationDataSource(requestHelper());
  }

  /**
   * The data source is built fresh through authenticationDataSource(). The Google sign-in client
   * comes from its provider. The Facebook login manager comes from a static factory call on every
   * invocation rather than from a provider field, so no field needs to be initialized for it.
   */
  private AuthenticationRepositoryImpl authenticationRepositoryImpl() {
    return new AuthenticationRepositoryImpl(authenticationDataSource(), provideGoogleSignInClientProvider.get(), AuthenticationModule_Companion_ProvideFacebookLoginManagerFactory.provideFacebookLoginManager());
  }

  /**
   * Wraps the memory data source from trackingRestaurantMemoryDataSourceProvider in a new
   * repository on each call. Any data shared between callers lives in that data source, not in
   * this wrapper.
   */
  private TrackingRestaurantRepository trackingRestaurantRepository() {
    return new TrackingRestaurantRepository(trackingRestaurantMemoryDataSourceProvider.get());
  }

  /**
   * A new repository is created per call around the local data source from
   * selectedLocationLocalDataSourceProvider. Sharing across callers depends only on that provider.
   */
  private SelectedLocationRepositoryImpl selectedLocationRepositoryImpl() {
    return new SelectedLocationRepositoryImpl(selectedLocationLocalDataSourceProvider.get());
  }
}
