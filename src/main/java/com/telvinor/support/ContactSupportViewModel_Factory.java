/*
 * Builds ContactSupportViewModel instances for dagger from eight stored providers. Each get call
 * asks every provider for a value and constructs the view model through newInstance with the first
 * five. It then sets the analytics title manager, screen name manager and tracking manager on the
 * instance through BaseViewModel_MembersInjector. Providers are queried on every call, so whether
 * dependencies are shared between view models depends on the bindings behind those providers.
 * create is a static equivalent of the constructor with the same parameter order.
 */
package com.telvinor.support;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.support.usecase.GetZendeskCredentials;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.support.mapper.CustomerSupportUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactSupportViewModel_Factory implements Factory<ContactSupportViewModel> {
  // The first five providers feed the view model constructor.
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetZendeskCredentials> getZendeskCredentialsProvider;

  private final Provider<GetPersonalDetails> getPersonalDetailsProvider;

  private final Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider;

  // This and the next two providers are used only after construction, for member injection in get.
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ContactSupportViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetZendeskCredentials> getZendeskCredentialsProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getZendeskCredentialsProvider = getZendeskCredentialsProvider;
    this.getPersonalDetailsProvider = getPersonalDetailsProvider;
    this.customerSupportUiMapperProvider = customerSupportUiMapperProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ContactSupportViewModel get() {
    // Provider values are requested in constructor parameter order, so each get builds a fresh
    // view model with whatever the five providers return at that moment.
    ContactSupportViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get(), getZendeskCredentialsProvider.get(), getPersonalDetailsProvider.get(), customerSupportUiMapperProvider.get());
    // The three managers are set after the constructor returns, so the view model cannot use them
    // during construction. They are all in place before get returns the instance.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  // Each parameter has a distinct type, so passing the providers in the wrong order fails to
  // compile.
  public static ContactSupportViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetZendeskCredentials> getZendeskCredentialsProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ContactSupportViewModel_Factory(configRepositoryProvider, dispatchersProvider, getZendeskCredentialsProvider, getPersonalDetailsProvider, customerSupportUiMapperProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  // Calls only the constructor. An instance made here has no analytics title manager, screen name
  // manager or tracking manager unless the caller sets them through BaseViewModel_MembersInjector.
  public static ContactSupportViewModel newInstance(ConfigRepository configRepository,
      CoroutineContextProvider dispatchers, GetZendeskCredentials getZendeskCredentials,
      GetPersonalDetails getPersonalDetails, CustomerSupportUiMapper customerSupportUiMapper) {
    return new ContactSupportViewModel(configRepository, dispatchers, getZendeskCredentials, getPersonalDetails, customerSupportUiMapper);
  }
}
