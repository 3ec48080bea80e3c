/*
 * Supplies AssistantDetailViewModel instances to dagger from four stored providers. get takes one
 * value from each and hands them to newInstance, which calls the constructor with no member
 * injection step. create offers the same construction as a static method with parameters in the
 * constructor's order.
 */
package com.telvinor.support.assistant.screen.detail;

import com.telvinor.android.core.helpcenter.GetHelpCenterUrl;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper;
import com.telvinor.support.assistant.screen.detail.mapper.AssistantDetailUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AssistantDetailViewModel_Factory implements Factory<AssistantDetailViewModel> {
  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetHelpCenterUrl> getHelpCenterUrlProvider;

  private final Provider<AssistantActionUiMapper> actionMapperProvider;

  private final Provider<AssistantDetailUiMapper> uiMapperProvider;

  // Keeps only the providers, not their values, so nothing is resolved until get is called.
  public AssistantDetailViewModel_Factory(Provider<GetCountry> getCountryProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider,
      Provider<AssistantDetailUiMapper> uiMapperProvider) {
    this.getCountryProvider = getCountryProvider;
    this.getHelpCenterUrlProvider = getHelpCenterUrlProvider;
    this.actionMapperProvider = actionMapperProvider;
    this.uiMapperProvider = uiMapperProvider;
  }

  @Override
  public AssistantDetailViewModel get() {
    // Every call asks all four providers in constructor order and returns a new view model. Any
    // sharing of dependencies comes from the providers themselves.
    return newInstance(getCountryProvider.get(), getHelpCenterUrlProvider.get(), actionMapperProvider.get(), uiMapperProvider.get());
  }

  public static AssistantDetailViewModel_Factory create(Provider<GetCountry> getCountryProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider,
      Provider<AssistantDetailUiMapper> uiMapperProvider) {
    return new AssistantDetailViewModel_Factory(getCountryProvider, getHelpCenterUrlProvider, actionMapperProvider, uiMapperProvider);
  }

  // Static so a view model can be built directly from concrete dependencies without going through
  // providers.
  public static AssistantDetailViewModel newInstance(GetCountry getCountry,
      GetHelpCenterUrl getHelpCenterUrl, AssistantActionUiMapper actionMapper,
      AssistantDetailUiMapper uiMapper) {
    return new AssistantDetailViewModel(getCountry, getHelpCenterUrl, actionMapper, uiMapper);
  }
}
