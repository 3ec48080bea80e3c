/*
 * Implements Dagger's Factory to build a DeliveryAddressViewModel from seventeen providers.
 * Fourteen of them feed the constructor through newInstance, in the same order as its parameters.
 * The other three are the analytics title manager, screen-name manager and tracking manager, which
 * BaseViewModel_MembersInjector sets on the instance after construction. Each get call invokes
 * every provider once and returns a new view model; whether the dependencies themselves are shared
 * between view models depends on what each provider returns. create is the static entry point and
 * mirrors the constructor.
 */
package com.telvinor.android.checkout.deliveryaddress;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SetDeliveryNote;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.GetUserAddresses;
import com.telvinor.android.usecase.IsLoggedIn;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryAddressViewModel_Factory implements Factory<DeliveryAddressViewModel> {
  /**
   * Providers, not values, are stored, so nothing is resolved until get runs, and each get call
   * asks every provider again.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetDeliveryAddress> getDeliveryAddressProvider;

  private final Provider<SaveDeliveryAddress> saveDeliveryAddressProvider;

  private final Provider<GetUserAddresses> getUserAddressesProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  private final Provider<IsValidStreetNameAndHouseNumber> isValidStreetNameAndHouseNumberProvider;

  private final Provider<IsValidPostcode> isValidPostcodeProvider;

  private final Provider<IsValidCity> isValidCityProvider;

  /**
   * Supplies the AddressFormatter passed to the view model's formatAddress parameter;
   * UserAddressUIMapper also takes an AddressFormatter, through its own factory.
   */
  private final Provider<AddressFormatter> formatAddressProvider;

  private final Provider<UserAddressUIMapper> userAddressUIMapperProvider;

  private final Provider<GetDeliveryNote> getDeliveryNoteProvider;

  private final Provider<SetDeliveryNote> setDeliveryNoteProvider;

  private final Provider<GetCheckoutFormMode> getCheckoutFormModeProvider;

  /**
   * Supplies the CoroutineContextProvider passed as the last constructor argument, dispatchers.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This and the next two providers never reach the constructor; get uses them only for member
   * injection after the instance exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Only stores the providers; no provider's get is called here, so creating the factory resolves
   * no dependency.
   */
  public DeliveryAddressViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetDeliveryAddress> getDeliveryAddressProvider,
      Provider<SaveDeliveryAddress> saveDeliveryAddressProvider,
      Provider<GetUserAddresses> getUserAddressesProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<IsValidStreetNameAndHouseNumber> isValidStreetNameAndHouseNumberProvider,
      Provider<IsValidPostcode> isValidPostcodeProvider,
      Provider<IsValidCity> isValidCityProvider, Provider<AddressFormatter> formatAddressProvider,
      Provider<UserAddressUIMapper> userAddressUIMapperProvider,
      Provider<GetDeliveryNote> getDeliveryNoteProvider,
      Provider<SetDeliveryNote> setDeliveryNoteProvider,
      Provider<GetCheckoutFormMode> getCheckoutFormModeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getDeliveryAddressProvider = getDeliveryAddressProvider;
    this.saveDeliveryAddressProvider = saveDeliveryAddressProvider;
    this.getUserAddressesProvider = getUserAddressesProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.isValidStreetNameAndHouseNumberProvider = isValidStreetNameAndHouseNumberProvider;
    this.isValidPostcodeProvider = isValidPostcodeProvider;
    this.isValidCityProvider = isValidCityProvider;
    this.formatAddressProvider = formatAddressProvider;
    this.userAddressUIMapperProvider = userAddressUIMapperProvider;
    this.getDeliveryNoteProvider = getDeliveryNoteProvider;
    this.setDeliveryNoteProvider = setDeliveryNoteProvider;
    this.getCheckoutFormModeProvider = getCheckoutFormModeProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public DeliveryAddressViewModel get() {
    // Java evaluates arguments left to right, so the fourteen providers are asked in parameter
    // order, from the config repository through the dispatchers. A provider that throws stops
    // construction before the view model exists.
    DeliveryAddressViewModel instance = newInstance(configRepositoryProvider.get(), getDeliveryAddressProvider.get(), saveDeliveryAddressProvider.get(), getUserAddressesProvider.get(), isLoggedInProvider.get(), isValidStreetNameAndHouseNumberProvider.get(), isValidPostcodeProvider.get(), isValidCityProvider.get(), formatAddressProvider.get(), userAddressUIMapperProvider.get(), getDeliveryNoteProvider.get(), setDeliveryNoteProvider.get(), getCheckoutFormModeProvider.get(), dispatchersProvider.get());
    // Member injection runs after the constructor returns, so code in the view model's constructor
    // or initializers cannot rely on these three managers yet.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // The tracking manager is injected last; only after this line is the instance fully set up and
    // safe to hand out.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor with the same seventeen providers in the same order.
   */
  public static DeliveryAddressViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetDeliveryAddress> getDeliveryAddressProvider,
      Provider<SaveDeliveryAddress> saveDeliveryAddressProvider,
      Provider<GetUserAddresses> getUserAddressesProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<IsValidStreetNameAndHouseNumber> isValidStreetNameAndHouseNumberProvider,
      Provider<IsValidPostcode> isValidPostcodeProvider,
      Provider<IsValidCity> isValidCityProvider, Provider<AddressFormatter> formatAddressProvider,
      Provider<UserAddressUIMapper> userAddressUIMapperProvider,
      Provider<GetDeliveryNote> getDeliveryNoteProvider,
      Provider<SetDeliveryNote> setDeliveryNoteProvider,
      Provider<GetCheckoutFormMode> getCheckoutFormModeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DeliveryAddressViewModel_Factory(configRepositoryProvider, getDeliveryAddressProvider, saveDeliveryAddressProvider, getUserAddressesProvider, isLoggedInProvider, isValidStreetNameAndHouseNumberProvider, isValidPostcodeProvider, isValidCityProvider, formatAddressProvider, userAddressUIMapperProvider, getDeliveryNoteProvider, setDeliveryNoteProvider, getCheckoutFormModeProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds the view model straight from resolved values and skips member injection. A caller using
   * this directly gets an instance without the three analytics managers set.
   */
  public static DeliveryAddressViewModel newInstance(ConfigRepository configRepository,
      GetDeliveryAddress getDeliveryAddress, SaveDeliveryAddress saveDeliveryAddress,
      GetUserAddresses getUserAddresses, IsLoggedIn isLoggedIn,
      IsValidStreetNameAndHouseNumber isValidStreetNameAndHouseNumber,
      IsValidPostcode isValidPostcode, IsValidCity isValidCity, AddressFormatter formatAddress,
      UserAddressUIMapper userAddressUIMapper, GetDeliveryNote getDeliveryNote,
      SetDeliveryNote setDeliveryNote, GetCheckoutFormMode getCheckoutFormMode,
      CoroutineContextProvider dispatchers) {
    return new DeliveryAddressViewModel(configRepository, getDeliveryAddress, saveDeliveryAddress, getUserAddresses, isLoggedIn, isValidStreetNameAndHouseNumber, isValidPostcode, isValidCity, formatAddress, userAddressUIMapper, getDeliveryNote, setDeliveryNote, getCheckoutFormMode, dispatchers);
  }
}
