/*
 * Fills the dependency fields of a FinishPaymentActivity through Dagger's MembersInjector
 * contract. The create factory and the constructor store twenty Provider references, and
 * injectMembers later pulls one value from each and writes it into the activity. Values for fields
 * declared higher in the activity's type chain go first through the BaseActivity and
 * TakeawayActivity injectors, then this class's own static setters. The static setters can also be
 * called one at a time, so other code can set a single field without a whole injectMembers pass.
 */
package com.telvinor.android.activity;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.dinein.SaveDineInOrder;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.favorite.FavoriteRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.usecase.Logout;
import com.telvinor.android.usecase.ReloadInbox;
import com.telvinor.android.usecase.SetCurrentOrder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The instance holds no state besides its providers, so one injector can serve any number of
 * activities; each injectMembers call asks every provider again.
 */
public final class FinishPaymentActivity_MembersInjector implements MembersInjector<FinishPaymentActivity> {
  /**
   * These first five providers feed the fields handled by BaseActivity_MembersInjector in
   * injectMembers.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<SetCurrentOrder> setCurrentOrderProvider;

  /**
   * This provider and the next six feed the fields handled by TakeawayActivity_MembersInjector.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider;

  /**
   * A second UserRepository provider, separate from userRepositoryProvider, because it fills a
   * different field (the one set by injectUserRepositoryRef) rather than the base-level one.
   */
  private final Provider<UserRepository> userRepositoryRefProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ReloadInbox> reloadInboxProvider;

  private final Provider<Logout> logoutProvider;

  /**
   * From here down, the providers fill fields declared on FinishPaymentActivity itself, through
   * the static setters below.
   */
  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  /**
   * Distinct from setCurrentOrderProvider: that one fills the base-level field, while this one
   * fills the activity's own setCurrentOrder field via injectSetCurrentOrder in this class.
   */
  private final Provider<SetCurrentOrder> setCurrentOrderProvider2;

  private final Provider<GetDeliveryAddress> getDeliveryAddressProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  private final Provider<SaveDineInOrder> saveDineInOrderProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  /**
   * As with setCurrentOrderProvider2, this provider and trackingManagerProvider2 target the
   * activity's own fields, while the unsuffixed ones go to the TakeawayActivity level.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider2;

  private final Provider<TrackingManager> trackingManagerProvider2;

  /**
   * Arguments are matched by position. Several neighbouring parameters share a type
   * (UserRepository, SetCurrentOrder, AnalyticsTitleManager, TrackingManager), so a swapped pair
   * still compiles but sends a dependency into the wrong field.
   */
  public FinishPaymentActivity_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider,
      Provider<UserRepository> userRepositoryRefProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ReloadInbox> reloadInboxProvider, Provider<Logout> logoutProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider2,
      Provider<GetDeliveryAddress> getDeliveryAddressProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<SaveDineInOrder> saveDineInOrderProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider2,
      Provider<TrackingManager> trackingManagerProvider2) {
    // No argument is null-checked here; a null provider only surfaces as a NullPointerException
    // when injectMembers calls get on it.
    this.configRepositoryProvider = configRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.setCurrentOrderProvider = setCurrentOrderProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.deliveryTypeMapperProvider = deliveryTypeMapperProvider;
    this.userRepositoryRefProvider = userRepositoryRefProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.reloadInboxProvider = reloadInboxProvider;
    this.logoutProvider = logoutProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.setCurrentOrderProvider2 = setCurrentOrderProvider2;
    this.getDeliveryAddressProvider = getDeliveryAddressProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.saveDineInOrderProvider = saveDineInOrderProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsTitleManagerProvider2 = analyticsTitleManagerProvider2;
    this.trackingManagerProvider2 = trackingManagerProvider2;
  }

  /**
   * Static factory that passes its twenty arguments straight to the constructor in the same order,
   * giving callers a MembersInjector-typed result.
   */
  public static MembersInjector<FinishPaymentActivity> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider,
      Provider<UserRepository> userRepositoryRefProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ReloadInbox> reloadInboxProvider, Provider<Logout> logoutProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider2,
      Provider<GetDeliveryAddress> getDeliveryAddressProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<SaveDineInOrder> saveDineInOrderProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider2,
      Provider<TrackingManager> trackingManagerProvider2) {
    return new FinishPaymentActivity_MembersInjector(configRepositoryProvider,
        userRepositoryProvider, clientIdsRepositoryProvider, notificationHelperProvider,
        setCurrentOrderProvider, analyticsTitleManagerProvider, trackingManagerProvider,
        deliveryTypeMapperProvider, userRepositoryRefProvider, favoriteRepositoryProvider,
        reloadInboxProvider, logoutProvider, restaurantRepositoryProvider,
        setCurrentOrderProvider2, getDeliveryAddressProvider, serverTimeRepositoryProvider,
        saveDineInOrderProvider, analyticsPaymentMethodMapperProvider,
        analyticsTitleManagerProvider2, trackingManagerProvider2);
  }

  /**
   * The calls run in a fixed order: the five BaseActivity fields, then the seven TakeawayActivity
   * fields, then the eight FinishPaymentActivity fields. Each provider's get runs exactly once per
   * call, so if a provider hands out a new object per get, each injection gets a fresh one.
   */
  @Override
  public void injectMembers(FinishPaymentActivity instance) {
    BaseActivity_MembersInjector.injectConfigRepository(instance, configRepositoryProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseActivity_MembersInjector.injectClientIdsRepository(instance, clientIdsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
    BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrderProvider.get());
    // The injectAnalyticsTitleManager and injectTrackingManager named here are TakeawayActivity's;
    // the unqualified calls of the same names further down resolve to this class's static methods.
    TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    TakeawayActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, deliveryTypeMapperProvider.get());
    TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, userRepositoryRefProvider.get());
    TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, favoriteRepositoryProvider.get());
    TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInboxProvider.get());
    TakeawayActivity_MembersInjector.injectLogout(instance, logoutProvider.get());
    // Unqualified calls resolve to the static setters of this class, which assign fields declared
    // on FinishPaymentActivity.
    injectRestaurantRepository(instance, restaurantRepositoryProvider.get());
    injectSetCurrentOrder(instance, setCurrentOrderProvider2.get());
    injectGetDeliveryAddress(instance, getDeliveryAddressProvider.get());
    injectServerTimeRepository(instance, serverTimeRepositoryProvider.get());
    injectSaveDineInOrder(instance, saveDineInOrderProvider.get());
    injectAnalyticsPaymentMethodMapper(instance, analyticsPaymentMethodMapperProvider.get());
    // Takes the second AnalyticsTitleManager provider. Using analyticsTitleManagerProvider here
    // instead would still compile, because both have the same type.
    injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider2.get());
    injectTrackingManager(instance, trackingManagerProvider2.get());
  }

  /**
   * Each static setter writes the activity field directly, so that field must be visible outside
   * the activity, not private. The value is stored exactly as passed, including null.
   */
  public static void injectRestaurantRepository(FinishPaymentActivity instance,
      RestaurantRepository restaurantRepository) {
    instance.restaurantRepository = restaurantRepository;
  }

  /**
   * Same name as the BaseActivity_MembersInjector method, but this one takes a
   * FinishPaymentActivity and writes that class's own setCurrentOrder field.
   */
  public static void injectSetCurrentOrder(FinishPaymentActivity instance,
      SetCurrentOrder setCurrentOrder) {
    instance.setCurrentOrder = setCurrentOrder;
  }

  public static void injectGetDeliveryAddress(FinishPaymentActivity instance,
      GetDeliveryAddress getDeliveryAddress) {
    instance.getDeliveryAddress = getDeliveryAddress;
  }

  public static void injectServerTimeRepository(FinishPaymentActivity instance,
      ServerTimeRepository serverTimeRepository) {
    instance.serverTimeRepository = serverTimeRepository;
  }

  public static void injectSaveDineInOrder(FinishPaymentActivity instance,
      SaveDineInOrder saveDineInOrder) {
    instance.saveDineInOrder = saveDineInOrder;
  }

  public static void injectAnalyticsPaymentMethodMapper(FinishPaymentActivity instance,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper) {
    instance.analyticsPaymentMethodMapper = analyticsPaymentMethodMapper;
  }

  /**
   * Sets the activity's own analyticsTitleManager field; injectMembers calls it with the value
   * from analyticsTitleManagerProvider2.
   */
  public static void injectAnalyticsTitleManager(FinishPaymentActivity instance,
      AnalyticsTitleManager analyticsTitleManager) {
    instance.analyticsTitleManager = analyticsTitleManager;
  }

  /**
   * Last setter in injectMembers, which passes it the value from trackingManagerProvider2. After
   * it runs, all twenty fields across the three levels have been assigned.
   */
  public static void injectTrackingManager(FinishPaymentActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
