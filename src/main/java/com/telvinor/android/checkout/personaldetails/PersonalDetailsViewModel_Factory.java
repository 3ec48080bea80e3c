/*
 * Builds a PersonalDetailsViewModel for Dagger from twelve stored providers. Nine of them supply
 * constructor arguments, and the last three supply analytics members that the view model inherits
 * from its base class. Creating the factory, through the constructor or create, only stores the
 * providers and builds no dependency. get() first builds the view model through newInstance and
 * then passes the three analytics objects to BaseViewModel_MembersInjector, so construction always
 * comes before member injection. Calling newInstance directly skips that second step.
 */
package com.telvinor.android.checkout.personaldetails;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.IsLoggedIn;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalDetailsViewModel_Factory implements Factory<PersonalDetailsViewModel> {
  // Each provider is held unresolved and queried once per get() call; whether that yields a fresh
  // or a shared object is up to the provider itself.
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetPersonalDetails> getPersonalDetailsProvider;

  private final Provider<SavePersonalDetails> savePersonalDetailsProvider;

  private final Provider<IsValidFullName> isValidFullNameProvider;

  private final Provider<IsValidEmailAddress> isValidEmailAddressProvider;

  private final Provider<IsValidPhoneNumber> isValidPhoneNumberProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  private final Provider<GetCheckoutFormMode> getCheckoutFormModeProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  // This provider and the two below it never reach the constructor; get() uses them only for
  // member injection after the instance exists.
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  // Only assigns fields, so no provider is called and no dependency is created until get() runs.
  public PersonalDetailsViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<SavePersonalDetails> savePersonalDetailsProvider,
      Provider<IsValidFullName> isValidFullNameProvider,
      Provider<IsValidEmailAddress> isValidEmailAddressProvider,
      Provider<IsValidPhoneNumber> isValidPhoneNumberProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<GetCheckoutFormMode> getCheckoutFormModeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getPersonalDetailsProvider = getPersonalDetailsProvider;
    this.savePersonalDetailsProvider = savePersonalDetailsProvider;
    this.isValidFullNameProvider = isValidFullNameProvider;
    this.isValidEmailAddressProvider = isValidEmailAddressProvider;
    this.isValidPhoneNumberProvider = isValidPhoneNumberProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.getCheckoutFormModeProvider = getCheckoutFormModeProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PersonalDetailsViewModel get() {
    // Resolves the nine constructor dependencies in the order the view model constructor declares
    // them. Every get() call repeats these lookups, so two calls give two view models, each built
    // from whatever the providers return at that moment.
    PersonalDetailsViewModel instance = newInstance(configRepositoryProvider.get(), getPersonalDetailsProvider.get(), savePersonalDetailsProvider.get(), isValidFullNameProvider.get(), isValidEmailAddressProvider.get(), isValidPhoneNumberProvider.get(), isLoggedInProvider.get(), getCheckoutFormModeProvider.get(), dispatchersProvider.get());
    // These members can only be set on a finished instance, so the view model's constructor and
    // initializers run before any of the three analytics objects is present and must not depend on
    // them.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  // Static entry point equivalent to the constructor; it forwards all twelve providers unchanged
  // and in the same order.
  public static PersonalDetailsViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<SavePersonalDetails> savePersonalDetailsProvider,
      Provider<IsValidFullName> isValidFullNameProvider,
      Provider<IsValidEmailAddress> isValidEmailAddressProvider,
      Provider<IsValidPhoneNumber> isValidPhoneNumberProvider,
      Provider<IsLoggedIn> isLoggedInProvider,
      Provider<GetCheckoutFormMode> getCheckoutFormModeProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new PersonalDetailsViewModel_Factory(configRepositoryProvider, getPersonalDetailsProvider, savePersonalDetailsProvider, isValidFullNameProvider, isValidEmailAddressProvider, isValidPhoneNumberProvider, isLoggedInProvider, getCheckoutFormModeProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  // Runs the constructor only, so the returned view model has none of the three analytics members
  // that get() injects afterwards. A caller using this directly must inject them itself, for
  // example through BaseViewModel_MembersInjector.
  public static PersonalDetailsViewModel newInstance(ConfigRepository configRepository,
      GetPersonalDetails getPersonalDetails, SavePersonalDetails savePersonalDetails,
      IsValidFullName isValidFullName, IsValidEmailAddress isValidEmailAddress,
      IsValidPhoneNumber isValidPhoneNumber, IsLoggedIn isLoggedIn,
      GetCheckoutFormMode getCheckoutFormMode, CoroutineContextProvider dispatchers) {
    return new PersonalDetailsViewModel(configRepository, getPersonalDetails, savePersonalDetails, isValidFullName, isValidEmailAddress, isValidPhoneNumber, isLoggedIn, getCheckoutFormMode, dispatchers);
  }
}
