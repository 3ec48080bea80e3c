/*
 * Assembles an AddressSearchViewModel in two phases: seventeen dependencies go to its constructor,
 * then four more are set on the finished object through member injectors. The constructor, or
 * create, which forwards to it, stores the twenty-one providers, and none of them is read until
 * get() runs. get() builds the object via newInstance. It then applies the three BaseViewModel
 * members (title manager, screen-name manager and tracking manager), and finally the view model's
 * own client-id repository. Every get() call produces a separate view model, holding whatever the
 * providers return at that moment.
 */
package com.telvinor.android.core.location;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.country.ChangeCountry;
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.googleplaces.GeocodeRepository;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepository;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepository;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.usecase.GetUserAddresses;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The constructor and create list the providers in one fixed order: first the seventeen
 * constructor dependencies, then the three BaseViewModel members, with the client-id repository
 * last. Keeping that order in create, the constructor and get() lines each provider up with its
 * parameter.
 */
public final class AddressSearchViewModel_Factory implements Factory<AddressSearchViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<LocationHistoryRepository> locationHistoryRepositoryProvider;

  private final Provider<GoogleAutocompleteRepository> autocompleteRepositoryProvider;

  private final Provider<DeepLinkRepository> deepLinkRepositoryProvider;

  private final Provider<GoogleDetailsRepository> detailsRepositoryProvider;

  private final Provider<GeocodeRepository> geocodeRepositoryProvider;

  private final Provider<GetUserAddresses> getUserAddressesProvider;

  /**
   * Holds a Provider of UserLocationProvider; get() passes its value as the constructor's
   * locationProvider argument.
   */
  private final Provider<UserLocationProvider> locationProvider;

  private final Provider<ReverseGeocodeRepository> reverseGeocodeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrefillAddressRepository> prefillAddressRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<ChangeCountry> changeCountryProvider;

  /**
   * The only plain String among the constructor arguments. Its value is passed through unchanged
   * as googleApiKeyFallback and is never examined here.
   */
  private final Provider<String> googleApiKeyFallbackProvider;

  private final Provider<AddressFormatter> formatAddressProvider;

  private final Provider<SavedOnTopABTest> savedOnTopABTestProvider;

  /**
   * Supplies the coroutine context provider that the view model receives as its dispatchers
   * argument, the last constructor parameter.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This field and the next three are not constructor arguments; get() applies them only after the
   * object exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  /**
   * Only stores the providers and fetches nothing, so building the factory has no effect on any
   * repository.
   */
  public AddressSearchViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<LocationHistoryRepository> locationHistoryRepositoryProvider,
      Provider<GoogleAutocompleteRepository> autocompleteRepositoryProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<GoogleDetailsRepository> detailsRepositoryProvider,
      Provider<GeocodeRepository> geocodeRepositoryProvider,
      Provider<GetUserAddresses> getUserAddressesProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<ReverseGeocodeRepository> reverseGeocodeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefillAddressRepository> prefillAddressRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ChangeCountry> changeCountryProvider,
      Provider<String> googleApiKeyFallbackProvider,
      Provider<AddressFormatter> formatAddressProvider,
      Provider<SavedOnTopABTest> savedOnTopABTestProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.locationHistoryRepositoryProvider = locationHistoryRepositoryProvider;
    this.autocompleteRepositoryProvider = autocompleteRepositoryProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
    this.detailsRepositoryProvider = detailsRepositoryProvider;
    this.geocodeRepositoryProvider = geocodeRepositoryProvider;
    this.getUserAddressesProvider = getUserAddressesProvider;
    this.locationProvider = locationProvider;
    this.reverseGeocodeRepositoryProvider = reverseGeocodeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefillAddressRepositoryProvider = prefillAddressRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.changeCountryProvider = changeCountryProvider;
    this.googleApiKeyFallbackProvider = googleApiKeyFallbackProvider;
    this.formatAddressProvider = formatAddressProvider;
    this.savedOnTopABTestProvider = savedOnTopABTestProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
  }

  @Override
  public AddressSearchViewModel get() {
    // Seventeen provider lookups, in constructor order, produce the arguments. If any lookup
    // throws, no view model is created and no member injection runs.
    AddressSearchViewModel instance = newInstance(configRepositoryProvider.get(), locationHistoryRepositoryProvider.get(), autocompleteRepositoryProvider.get(), deepLinkRepositoryProvider.get(), detailsRepositoryProvider.get(), geocodeRepositoryProvider.get(), getUserAddressesProvider.get(), locationProvider.get(), reverseGeocodeRepositoryProvider.get(), userRepositoryProvider.get(), prefillAddressRepositoryProvider.get(), countryRepositoryProvider.get(), changeCountryProvider.get(), googleApiKeyFallbackProvider.get(), formatAddressProvider.get(), savedOnTopABTestProvider.get(), dispatchersProvider.get());
    // Member injection follows construction, so the three base members and the client-id
    // repository have not yet been supplied while the AddressSearchViewModel constructor body
    // runs.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Applied last, after the three BaseViewModel members, through the view model's own injector
    // rather than the base class one.
    AddressSearchViewModel_MembersInjector.injectClientIdsRepository(instance, clientIdsRepositoryProvider.get());
    // Returned only after all four members are set, so a caller of get() never receives a view
    // model that is missing them.
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same twenty-one providers in the same order;
   * it performs no lookups.
   */
  public static AddressSearchViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LocationHistoryRepository> locationHistoryRepositoryProvider,
      Provider<GoogleAutocompleteRepository> autocompleteRepositoryProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<GoogleDetailsRepository> detailsRepositoryProvider,
      Provider<GeocodeRepository> geocodeRepositoryProvider,
      Provider<GetUserAddresses> getUserAddressesProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<ReverseGeocodeRepository> reverseGeocodeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefillAddressRepository> prefillAddressRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ChangeCountry> changeCountryProvider,
      Provider<String> googleApiKeyFallbackProvider,
      Provider<AddressFormatter> formatAddressProvider,
      Provider<SavedOnTopABTest> savedOnTopABTestProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider) {
    return new AddressSearchViewModel_Factory(configRepositoryProvider, locationHistoryRepositoryProvider, autocompleteRepositoryProvider, deepLinkRepositoryProvider, detailsRepositoryProvider, geocodeRepositoryProvider, getUserAddressesProvider, locationProvider, reverseGeocodeRepositoryProvider, userRepositoryProvider, prefillAddressRepositoryProvider, countryRepositoryProvider, changeCountryProvider, googleApiKeyFallbackProvider, formatAddressProvider, savedOnTopABTestProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, clientIdsRepositoryProvider);
  }

  /**
   * Only runs the constructor with the seventeen values. Unlike get(), it does not set the
   * analytics title manager, screen-name manager, tracking manager or client-id repository, so a
   * view model built here directly lacks those members until they are injected separately.
   */
  public static AddressSearchViewModel newInstance(ConfigRepository configRepository,
      LocationHistoryRepository locationHistoryRepository,
      GoogleAutocompleteRepository autocompleteRepository,
      DeepLinkRepository deepLinkRepository, GoogleDetailsRepository detailsRepository,
      GeocodeRepository geocodeRepository, GetUserAddresses getUserAddresses,
      UserLocationProvider locationProvider,
      ReverseGeocodeRepository reverseGeocodeRepository, UserRepository userRepository,
      PrefillAddressRepository prefillAddressRepository, CountryRepository countryRepository,
      ChangeCountry changeCountry, String googleApiKeyFallback, AddressFormatter formatAddress,
      SavedOnTopABTest savedOnTopABTest, CoroutineContextProvider dispatchers) {
    return new AddressSearchViewModel(configRepository, locationHistoryRepository, autocompleteRepository, deepLinkRepository, detailsRepository, geocodeRepository, getUserAddresses, locationProvider, reverseGeocodeRepository, userRepository, prefillAddressRepository, countryRepository, changeCountry, googleApiKeyFallback, formatAddress, savedOnTopABTest, dispatchers);
  }
}
