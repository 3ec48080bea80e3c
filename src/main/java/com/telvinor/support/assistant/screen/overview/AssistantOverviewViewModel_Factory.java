/*
 * Builds AssistantOverviewViewModel instances from five providers, one for each constructor
 * argument. create wraps the providers in a factory. get resolves each provider once per call and
 * passes the results to newInstance, which calls the view model constructor. Nothing is cached
 * here, so every get call builds a new view model and asks each provider again.
 */
package com.telvinor.support.assistant.screen.overview;

import com.telvinor.android.core.helpcenter.GetHelpCenterUrl;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.usecase.GetAssistantContent;
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper;
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantOverviewViewModel_Factory implements Factory<AssistantOverviewViewModel> {
  /**
   * Each provider is set once in the constructor and read only in get. The fields are final, so a
   * factory always resolves the same five sources.
   */
  private final Provider<GetAssistantContent> getAssistantContentProvider;

  private final Provider<GetHelpCenterUrl> getHelpCenterUrlProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<AssistantOverviewUiMapper> uiMapperProvider;

  private final Provider<AssistantActionUiMapper> actionMapperProvider;

  public AssistantOverviewViewModel_Factory(
      Provider<GetAssistantContent> getAssistantContentProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<AssistantOverviewUiMapper> uiMapperProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider) {
    this.getAssistantContentProvider = getAssistantContentProvider;
    this.getHelpCenterUrlProvider = getHelpCenterUrlProvider;
    this.getCountryProvider = getCountryProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.actionMapperProvider = actionMapperProvider;
  }

  @Override
  public AssistantOverviewViewModel get() {
    // Providers are resolved left to right in constructor order. This happens at the moment get is
    // called, not when the factory is built, so the graph can be assembled before any dependency
    // exists.
    return newInstance(getAssistantContentProvider.get(), getHelpCenterUrlProvider.get(), getCountryProvider.get(), uiMapperProvider.get(), actionMapperProvider.get());
  }

  public static AssistantOverviewViewModel_Factory create(
      Provider<GetAssistantContent> getAssistantContentProvider,
      Provider<GetHelpCenterUrl> getHelpCenterUrlProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<AssistantOverviewUiMapper> uiMapperProvider,
      Provider<AssistantActionUiMapper> actionMapperProvider) {
    return new AssistantOverviewViewModel_Factory(getAssistantContentProvider, getHelpCenterUrlProvider, getCountryProvider, uiMapperProvider, actionMapperProvider);
  }

  /**
   * Lets callers pass ready dependency instances and skip the providers. The argument order must
   * match the AssistantOverviewViewModel constructor exactly, because both mapper types and all
   * three use cases are passed by position.
   */
  public static AssistantOverviewViewModel newInstance(GetAssistantContent getAssistantContent,
      GetHelpCenterUrl getHelpCenterUrl, GetCountry getCountry,
      AssistantOverviewUiMapper uiMapper, AssistantActionUiMapper actionMapper) {
    return new AssistantOverviewViewModel(getAssistantContent, getHelpCenterUrl, getCountry, uiMapper, actionMapper);
  }
}
