/*
 * Fills the injected fields of a RestaurantListContent from ten Dagger providers. The static
 * create() only wraps the providers. injectMembers then pulls one value from each provider and
 * assigns it: first the three fields set through TakeawayContent_MembersInjector's setters, then
 * seven fields written by this class's own static setters. Each injectX method writes a single
 * field and can also be called on its own, so a caller that already holds a value needs no
 * provider.
 */
package com.telvinor.android.activity.content;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each field keeps a provider rather than a value, so no lookup happens until injectMembers runs.
 */
public final class RestaurantListContent_MembersInjector implements MembersInjector<RestaurantListContent> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<ViewModelInjectionFactory> viewModelFactoryProvider;

  /**
   * This is separate from viewModelFactoryProvider even though the type is the same. That provider
   * feeds TakeawayContent_MembersInjector.injectViewModelFactory, while this one feeds the factory
   * field through injectFactory. The two fields may get different objects or the same one,
   * depending on the bindings.
   */
  private final Provider<ViewModelInjectionFactory> factoryProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsSearchQueryMapper> analyticsSearchQueryMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider;

  private final Provider<UiOrderModeMapper> uiOrderModeMapperProvider;

  public RestaurantListContent_MembersInjector(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider,
      Provider<ViewModelInjectionFactory> factoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsSearchQueryMapper> analyticsSearchQueryMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider,
      Provider<UiOrderModeMapper> uiOrderModeMapperProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.factoryProvider = factoryProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsSearchQueryMapperProvider = analyticsSearchQueryMapperProvider;
    this.deliveryTypeMapperProvider = deliveryTypeMapperProvider;
    this.uiOrderModeMapperProvider = uiOrderModeMapperProvider;
  }

  public static MembersInjector<RestaurantListContent> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider,
      Provider<ViewModelInjectionFactory> factoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsSearchQueryMapper> analyticsSearchQueryMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider,
      Provider<UiOrderModeMapper> uiOrderModeMapperProvider) {
    // Arguments are passed by position, and the two ViewModelInjectionFactory providers can't be
    // told apart by type. Swapping them still compiles, but each factory then lands in the other
    // field.
    return new RestaurantListContent_MembersInjector(configRepositoryProvider, selectedLocationRepositoryProvider, viewModelFactoryProvider, factoryProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, analyticsSearchQueryMapperProvider, deliveryTypeMapperProvider, uiOrderModeMapperProvider);
  }

  /**
   * Providers are read at injection time, not at construction, so each injectMembers call asks
   * every provider again. Whether that yields a new object or a shared one depends on how each
   * type is bound.
   */
  @Override
  public void injectMembers(RestaurantListContent instance) {
    // Setters from TakeawayContent_MembersInjector run before this class's own ones, so those
    // fields are set first. No setter here reads another field, so the order only fixes which
    // assignment happens when.
    TakeawayContent_MembersInjector.injectConfigRepository(instance, configRepositoryProvider.get());
    TakeawayContent_MembersInjector.injectSelectedLocationRepository(instance, selectedLocationRepositoryProvider.get());
    TakeawayContent_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalyticsSearchQueryMapper(instance, analyticsSearchQueryMapperProvider.get());
    injectDeliveryTypeMapper(instance, deliveryTypeMapperProvider.get());
    injectUiOrderModeMapper(instance, uiOrderModeMapperProvider.get());
  }

  /**
   * Writes the field directly, so that field on RestaurantListContent can't be private. A null
   * factory is stored as is, since no check is made.
   */
  public static void injectFactory(RestaurantListContent instance,
      ViewModelInjectionFactory factory) {
    instance.factory = factory;
  }

  public static void injectAnalyticsTitleManager(RestaurantListContent instance,
      AnalyticsTitleManager analyticsTitleManager) {
    instance.analyticsTitleManager = analyticsTitleManager;
  }

  public static void injectAnalyticsScreenNameManager(RestaurantListContent instance,
      AnalyticsScreenNameManager analyticsScreenNameManager) {
    instance.analyticsScreenNameManager = analyticsScreenNameManager;
  }

  public static void injectTrackingManager(RestaurantListContent instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalyticsSearchQueryMapper(RestaurantListContent instance,
      AnalyticsSearchQueryMapper analyticsSearchQueryMapper) {
    instance.analyticsSearchQueryMapper = analyticsSearchQueryMapper;
  }

  public static void injectDeliveryTypeMapper(RestaurantListContent instance,
      AnalyticsDeliveryTypeMapper deliveryTypeMapper) {
    instance.deliveryTypeMapper = deliveryTypeMapper;
  }

  /**
   * This is the last field assigned by injectMembers. Like the other setters, it overwrites any
   * value already in the field.
   */
  public static void injectUiOrderModeMapper(RestaurantListContent instance,
      UiOrderModeMapper uiOrderModeMapper) {
    instance.uiOrderModeMapper = uiOrderModeMapper;
  }
}
