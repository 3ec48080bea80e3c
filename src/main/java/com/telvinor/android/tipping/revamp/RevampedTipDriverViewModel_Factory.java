/*
 * Builds RevampedTipDriverViewModel objects for Dagger by holding one javax.inject Provider per
 * dependency and resolving them only when get() runs. The first fifteen providers feed the view
 * model's constructor through newInstance, in that constructor's parameter order. The last three
 * supply the analytics title manager, the screen name manager and the tracking manager, which
 * BaseViewModel_MembersInjector sets on the finished object afterwards. create and the public
 * constructor only store providers, so no dependency is fetched until get() is called, and each
 * get() call yields a new view model.
 */
package com.telvinor.android.tipping.revamp;

import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank;
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper;
import com.telvinor.android.core.tipping.usecase.GetTipAmount;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus;
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages;
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter;
import com.telvinor.android.usecase.PlaceTipPayment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory<RevampedTipDriverViewModel> is the interface Dagger calls through, and get() is the only
 * method here that resolves dependencies.
 */
public final class RevampedTipDriverViewModel_Factory implements Factory<RevampedTipDriverViewModel> {
  /**
   * The field holds the provider rather than the object it supplies, so the lookup happens on
   * every get() call. Whether that gives a shared or a fresh ConfigRepository depends on how the
   * provider itself is bound.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetTippingPercentages> getTippingPercentagesProvider;

  private final Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider;

  private final Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider;

  private final Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider;

  private final Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider;

  private final Provider<GetTipAmount> getTipAmountProvider;

  private final Provider<GetOrderDetails> getOrderDetailsProvider;

  private final Provider<GetSubTotal> getSubTotalProvider;

  private final Provider<PlaceTipPayment> placeTipPaymentProvider;

  private final Provider<TippingUiModelMapper> tippingUiModelMapperProvider;

  private final Provider<ReadableTippingPaymentsMapper> readableTippingPaymentsMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider;

  /**
   * Supplies the CoroutineContextProvider that becomes the dispatchers argument, the last
   * constructor parameter in newInstance.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This provider and the next two are not constructor arguments. get() passes their values to
   * BaseViewModel_MembersInjector only after the view model has been constructed.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Only copies the eighteen providers into fields and resolves none of them, so a provider that
   * cannot supply its object fails later, inside get(), not here.
   */
  public RevampedTipDriverViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetTippingPercentages> getTippingPercentagesProvider,
      Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider,
      Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider,
      Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider,
      Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider,
      Provider<GetTipAmount> getTipAmountProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<GetSubTotal> getSubTotalProvider,
      Provider<PlaceTipPayment> placeTipPaymentProvider,
      Provider<TippingUiModelMapper> tippingUiModelMapperProvider,
      Provider<ReadableTippingPaymentsMapper> readableTippingPaymentsMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getTippingPercentagesProvider = getTippingPercentagesProvider;
    this.getTippingPaymentMethodsProvider = getTippingPaymentMethodsProvider;
    this.getTippingPaymentStatusProvider = getTippingPaymentStatusProvider;
    this.getRecentlyUsedIDealBankProvider = getRecentlyUsedIDealBankProvider;
    this.getTipDistributionPolicyProvider = getTipDistributionPolicyProvider;
    this.getTipAmountProvider = getTipAmountProvider;
    this.getOrderDetailsProvider = getOrderDetailsProvider;
    this.getSubTotalProvider = getSubTotalProvider;
    this.placeTipPaymentProvider = placeTipPaymentProvider;
    this.tippingUiModelMapperProvider = tippingUiModelMapperProvider;
    this.readableTippingPaymentsMapperProvider = readableTippingPaymentsMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsTippingStatusConverterProvider = analyticsTippingStatusConverterProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public RevampedTipDriverViewModel get() {
    // Resolves the fifteen constructor providers left to right, in the order newInstance declares
    // its parameters, and builds the view model from the results.
    RevampedTipDriverViewModel instance = newInstance(configRepositoryProvider.get(), getTippingPercentagesProvider.get(), getTippingPaymentMethodsProvider.get(), getTippingPaymentStatusProvider.get(), getRecentlyUsedIDealBankProvider.get(), getTipDistributionPolicyProvider.get(), getTipAmountProvider.get(), getOrderDetailsProvider.get(), getSubTotalProvider.get(), placeTipPaymentProvider.get(), tippingUiModelMapperProvider.get(), readableTippingPaymentsMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsTippingStatusConverterProvider.get(), dispatchersProvider.get());
    // Member injection happens after the constructor has returned, so RevampedTipDriverViewModel's
    // constructor cannot see these three managers and must not depend on them.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // An instance returned here has received all eighteen dependencies, while one made by calling
    // newInstance directly has only the first fifteen.
    return instance;
  }

  /**
   * Static way to build this factory that takes the same eighteen providers in the same order as
   * the constructor and, like it, resolves none of them.
   */
  public static RevampedTipDriverViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetTippingPercentages> getTippingPercentagesProvider,
      Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider,
      Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider,
      Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider,
      Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider,
      Provider<GetTipAmount> getTipAmountProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<GetSubTotal> getSubTotalProvider,
      Provider<PlaceTipPayment> placeTipPaymentProvider,
      Provider<TippingUiModelMapper> tippingUiModelMapperProvider,
      Provider<ReadableTippingPaymentsMapper> readableTippingPaymentsMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RevampedTipDriverViewModel_Factory(configRepositoryProvider, getTippingPercentagesProvider, getTippingPaymentMethodsProvider, getTippingPaymentStatusProvider, getRecentlyUsedIDealBankProvider, getTipDistributionPolicyProvider, getTipAmountProvider, getOrderDetailsProvider, getSubTotalProvider, placeTipPaymentProvider, tippingUiModelMapperProvider, readableTippingPaymentsMapperProvider, analyticsPaymentMethodMapperProvider, analyticsTippingStatusConverterProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds the view model from objects that are already resolved and skips member injection. A
   * caller using it directly must supply the title manager, the screen name manager and the
   * tracking manager by other means if the view model needs them.
   */
  public static RevampedTipDriverViewModel newInstance(ConfigRepository configRepository,
      GetTippingPercentages getTippingPercentages,
      GetTippingPaymentMethods getTippingPaymentMethods,
      GetTippingPaymentStatus getTippingPaymentStatus,
      GetRecentlyUsedIDealBank getRecentlyUsedIDealBank,
      GetTipDistributionPolicy getTipDistributionPolicy, GetTipAmount getTipAmount,
      GetOrderDetails getOrderDetails, GetSubTotal getSubTotal, PlaceTipPayment placeTipPayment,
      TippingUiModelMapper tippingUiModelMapper,
      ReadableTippingPaymentsMapper readableTippingPaymentsMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsTippingStatusConverter analyticsTippingStatusConverter,
      CoroutineContextProvider dispatchers) {
    return new RevampedTipDriverViewModel(configRepository, getTippingPercentages, getTippingPaymentMethods, getTippingPaymentStatus, getRecentlyUsedIDealBank, getTipDistributionPolicy, getTipAmount, getOrderDetails, getSubTotal, placeTipPayment, tippingUiModelMapper, readableTippingPaymentsMapper, analyticsPaymentMethodMapper, analyticsTippingStatusConverter, dispatchers);
  }
}
