/*
 * Supplies an AssistantContentService by passing an HttpClientFactory from its provider to the
 * providesAssistantContentService method on BffConfigModule's INSTANCE. Both injection through
 * get() and direct callers go through the same static helper.
 */
package com.telvinor.android.bff.di;

import com.telvinor.android.bff.assistant.service.AssistantContentService;
import com.telvinor.android.bff.common.factories.HttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BffConfigModule_ProvidesAssistantContentServiceFactory implements Factory<AssistantContentService> {
  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  public BffConfigModule_ProvidesAssistantContentServiceFactory(
      Provider<HttpClientFactory> httpClientFactoryProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public AssistantContentService get() {
    return providesAssistantContentService(httpClientFactoryProvider.get());
  }

  public static BffConfigModule_ProvidesAssistantContentServiceFactory create(
      Provider<HttpClientFactory> httpClientFactoryProvider) {
    return new BffConfigModule_ProvidesAssistantContentServiceFactory(httpClientFactoryProvider);
  }

  public static AssistantContentService providesAssistantContentService(
      HttpClientFactory httpClientFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service never enters the graph. The check runs on every call.
    return Preconditions.checkNotNullFromProvides(BffConfigModule.INSTANCE.providesAssistantContentService(httpClientFactory));
  }
}
