/*
 * Wires the BFF dependency graph from one Android Context and exposes two remote data sources. The
 * constructor runs initialize once, which chains providers in dependency order: the logging
 * interceptor feeds OkHttpClient, that client plus a Gson converter feed Retrofit, Retrofit feeds
 * the dish search service, and the Context feeds an HttpClientFactory that backs the assistant
 * content service. Every provider built there is wrapped in SingleCheck, so those objects are
 * memoized per component. Mappers and data-source objects are built new on every accessor call.
 */
package com.telvinor.android.bff.di;

import android.content.Context;

import com.telvinor.android.bff.assistant.datasource.AssistantRemoteDataSourceImpl;
import com.telvinor.android.bff.assistant.mapper.AssistantApiMapper;
import com.telvinor.android.bff.assistant.mapper.AssistantContactActionsApiMapper;
import com.telvinor.android.bff.assistant.mapper.AssistantContactReasonsApiMapper;
import com.telvinor.android.bff.assistant.mapper.AssistantDataParametersApiMapper;
import com.telvinor.android.bff.assistant.service.AssistantContentService;
import com.telvinor.android.bff.common.factories.HttpClientFactory;
import com.telvinor.android.bff.search.datasource.SearchRemoteDataSourceImpl;
import com.telvinor.android.bff.search.mapper.CuisineApiMapper;
import com.telvinor.android.bff.search.mapper.DishApiMapper;
import com.telvinor.android.bff.search.mapper.OrderModeApiMapper;
import com.telvinor.android.bff.search.mapper.SearchPageApiMapper;
import com.telvinor.android.bff.search.mapper.SearchRestaurantApiMapper;
import com.telvinor.android.bff.search.mapper.SearchTypeApiMapper;
import com.telvinor.android.bff.search.service.SearchService;
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource;
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unchecked")
public final class DaggerBffComponent implements BffComponent {
  private final DaggerBffComponent bffComponent = this;

  /**
   * Wraps the constructor's Context. Within initialize, only the HttpClientFactory provider reads
   * it.
   */
  private Provider<Context> contextProvider;

  private Provider<HttpLoggingInterceptor> providesLoggingInterceptorProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<GsonConverterFactory> providesGsonConverterFactoryProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<SearchService> providesDishSearchServiceProvider;

  private Provider<HttpClientFactory> provideHttpClientFactoryProvider;

  private Provider<AssistantContentService> providesAssistantContentServiceProvider;

  /**
   * This constructor is private, so instances come only through factory().create(context), which
   * rejects a null Context first.
   */
  private DaggerBffComponent(Context contextParam) {

    initialize(contextParam);

  }

  public static BffComponent.Factory factory() {
    return new Factory();
  }

  private SearchRestaurantApiMapper searchRestaurantApiMapper() {
    return new SearchRestaurantApiMapper(new CuisineApiMapper());
  }

  private SearchPageApiMapper searchPageApiMapper() {
    return new SearchPageApiMapper(searchRestaurantApiMapper(), new DishApiMapper());
  }

  private SearchRemoteDataSourceImpl searchRemoteDataSourceImpl() {
    // The search service comes from a memoized provider and is shared across calls. The page, type
    // and order-mode mappers are new objects on each call.
    return new SearchRemoteDataSourceImpl(providesDishSearchServiceProvider.get(), searchPageApiMapper(), new SearchTypeApiMapper(), new OrderModeApiMapper());
  }

  private AssistantContactReasonsApiMapper assistantContactReasonsApiMapper() {
    return new AssistantContactReasonsApiMapper(new AssistantContactActionsApiMapper());
  }

  private AssistantApiMapper assistantApiMapper() {
    return new AssistantApiMapper(assistantContactReasonsApiMapper());
  }

  private AssistantRemoteDataSourceImpl assistantRemoteDataSourceImpl() {
    // Same split as on the search side: the content service is shared, while the three mappers are
    // rebuilt every time.
    return new AssistantRemoteDataSourceImpl(providesAssistantContentServiceProvider.get(), assistantApiMapper(), new AssistantDataParametersApiMapper());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // SingleCheck keeps the first value it gets and hands it back afterwards, using lazy
    // initialization without a lock.
    this.providesLoggingInterceptorProvider = SingleCheck.provider(BffConfigModule_ProvidesLoggingInterceptorFactory.create());
    // Order matters here. Each provider passed into a create call must already be assigned,
    // because the factory captures the value the field holds at that moment; moving a line above
    // the one it depends on would pass null.
    this.providesOkHttpClientProvider = SingleCheck.provider(BffConfigModule_ProvidesOkHttpClientFactory.create(providesLoggingInterceptorProvider));
    this.providesGsonConverterFactoryProvider = SingleCheck.provider(BffConfigModule_ProvidesGsonConverterFactoryFactory.create());
    this.providesRetrofitProvider = SingleCheck.provider(BffConfigModule_ProvidesRetrofitFactory.create(providesOkHttpClientProvider, providesGsonConverterFactoryProvider));
    this.providesDishSearchServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesDishSearchServiceFactory.create(providesRetrofitProvider));
    this.provideHttpClientFactoryProvider = SingleCheck.provider(BffConfigModule_ProvideHttpClientFactoryFactory.create(contextProvider));
    // The assistant service depends only on the HttpClientFactory, not on the Retrofit or
    // OkHttpClient built above.
    this.providesAssistantContentServiceProvider = SingleCheck.provider(BffConfigModule_ProvidesAssistantContentServiceFactory.create(provideHttpClientFactoryProvider));
  }

  @Override
  public SearchRemoteDataSource searchRemoteDataSource() {
    // Returns a new data source on each call, so a caller that needs a single instance must keep
    // it.
    return searchRemoteDataSourceImpl();
  }

  @Override
  public AssistantRemoteDataSource assistantRemoteDataSource() {
    return assistantRemoteDataSourceImpl();
  }

  private static final class Factory implements BffComponent.Factory {
    @Override
    public BffComponent create(Context context) {
      // Rejects a null Context with a NullPointerException before any provider is built.
      Preconditions.checkNotNull(context);
      return new DaggerBffComponent(context);
    }
  }
}
