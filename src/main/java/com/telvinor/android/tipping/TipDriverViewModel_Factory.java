/*
 * Builds TipDriverViewModel instances for Dagger in two stages. Eighteen providers are stored. On
 * each get() the first fifteen are resolved and passed to the constructor through newInstance;
 * these cover configuration, tip percentages and amounts, tip payment placement and status,
 * payment methods, currency, GetRecentlyUsedIDealBank and its save counterpart, distribution
 * policy, analytics mapping and dispatchers. The other three, for analytics titles, screen names
 * and tracking, are then written into the new object through BaseViewModel_MembersInjector before
 * it is returned. Because of that split, newInstance alone returns an object whose three
 * BaseViewModel members have not been injected yet.
 */
package com.telvinor.android.tipping;

import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank;
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank;
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper;
import com.telvinor.android.core.tipping.usecase.GetCurrency;
import com.telvinor.android.core.tipping.usecase.GetTipAmount;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus;
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.ClearOrderDetails;
import com.telvinor.android.usecase.PlaceTipPayment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipDriverViewModel_Factory implements Factory<TipDriverViewModel> {
  /**
   * Only the fifteen providers declared before analyticsTitleManagerProvider feed the constructor;
   * the last three are used only for member injection in get().
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetTippingPercentages> getTippingPercentagesProvider;

  private final Provider<GetTipAmount> getTipAmountProvider;

  private final Provider<PlaceTipPayment> placeTipPaymentProvider;

  private final Provider<ClearOrderDetails> clearOrderDetailsProvider;

  private final Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider;

  private final Provider<ReadableTippingPaymentsMapper> readableTippingPaymentsMapperProvider;

  private final Provider<GetCurrency> getCurrencyProvider;

  private final Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider;

  private final Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider;

  private final Provider<SaveRecentlyUsedIDealBank> saveRecentlyUsedIDealBankProvider;

  private final Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  /**
   * AnalyticsTippingStatusConverter comes from this same package, so it needs no import.
   */
  private final Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider;

  /**
   * The CoroutineContextProvider held here is passed as the constructor's final argument, named
   * dispatchers.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This provider and the next two supply BaseViewModel members rather than constructor arguments,
   * so newInstance does not take them as parameters.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Callers must supply providers in this parameter order, which create repeats. The eighteen
   * provider types are all distinct, so handing one in the wrong slot fails to compile.
   */
  public TipDriverViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetTippingPercentages> getTippingPercentagesProvider,
      Provider<GetTipAmount> getTipAmountProvider,
      Provider<PlaceTipPayment> placeTipPaymentProvider,
      Provider<ClearOrderDetails> clearOrderDetailsProvider,
      Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider,
      Provider<ReadableTippingPaymentsMapper> readableTippingPaymentsMapperProvider,
      Provider<GetCurrency> getCurrencyProvider,
      Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider,
      Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider,
      Provider<SaveRecentlyUsedIDealBank> saveRecentlyUsedIDealBankProvider,
      Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Providers are stored unchecked; a null one is only detected when get() calls it, as a
    // NullPointerException.
    this.configRepositoryProvider = configRepositoryProvider;
    this.getTippingPercentagesProvider = getTippingPercentagesProvider;
    this.getTipAmountProvider = getTipAmountProvider;
    this.placeTipPaymentProvider = placeTipPaymentProvider;
    this.clearOrderDetailsProvider = clearOrderDetailsProvider;
    this.getTippingPaymentMethodsProvider = getTippingPaymentMethodsProvider;
    this.readableTippingPaymentsMapperProvider = readableTippingPaymentsMapperProvider;
    this.getCurrencyProvider = getCurrencyProvider;
    this.getTippingPaymentStatusProvider = getTippingPaymentStatusProvider;
    this.getRecentlyUsedIDealBankProvider = getRecentlyUsedIDealBankProvider;
    this.saveRecentlyUsedIDealBankProvider = saveRecentlyUsedIDealBankProvider;
    this.getTipDistributionPolicyProvider = getTipDistributionPolicyProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsTippingStatusConverterProvider = analyticsTippingStatusConverterProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Unlike SearchViewModel_Factory.get(), which returns the constructed object directly, this
   * method has an injection step between construction and return.
   */
  @Override
  public TipDriverViewModel get() {
    // Constructor dependencies are resolved left to right in declaration order. The three injected
    // members are requested only after the constructor has returned, so their values are not
    // available while the constructor runs.
    TipDriverViewModel instance = newInstance(configRepositoryProvider.get(), getTippingPercentagesProvider.get(), getTipAmountProvider.get(), placeTipPaymentProvider.get(), clearOrderDetailsProvider.get(), getTippingPaymentMethodsProvider.get(), readableTippingPaymentsMapperProvider.get(), getCurrencyProvider.get(), getTippingPaymentStatusProvider.get(), getRecentlyUsedIDealBankProvider.get(), saveRecentlyUsedIDealBankProvider.get(), getTipDistributionPolicyProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsTippingStatusConverterProvider.get(), dispatchersProvider.get());
    // Injection follows a fixed order: title manager, then screen-name manager, then tracking
    // manager. If one of these providers throws, the partly set-up instance is dropped and the
    // exception leaves get().
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Only at this point is the view model fully set up; each get() call returns a new object, and
    // the factory keeps no reference to it.
    return instance;
  }

  /**
   * Static alternative to the constructor, taking the same eighteen providers in the same order;
   * nothing is resolved until get() is called on the result.
   */
  public static TipDriverViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetTippingPercentages> getTippingPercentagesProvider,
      Provider<GetTipAmount> getTipAmountProvider,
      Provider<PlaceTipPayment> placeTipPaymentProvider,
      Provider<ClearOrderDetails> clearOrderDetailsProvider,
      Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider,
      Provider<ReadableTippingPaymentsMapper> readableTippingPaymentsMapperProvider,
      Provider<GetCurrency> getCurrencyProvider,
      Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider,
      Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider,
      Provider<SaveRecentlyUsedIDealBank> saveRecentlyUsedIDealBankProvider,
      Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTippingStatusConverter> analyticsTippingStatusConverterProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Forwards the providers unchanged; none of them is called here.
    return new TipDriverViewModel_Factory(configRepositoryProvider, getTippingPercentagesProvider, getTipAmountProvider, placeTipPaymentProvider, clearOrderDetailsProvider, getTippingPaymentMethodsProvider, readableTippingPaymentsMapperProvider, getCurrencyProvider, getTippingPaymentStatusProvider, getRecentlyUsedIDealBankProvider, saveRecentlyUsedIDealBankProvider, getTipDistributionPolicyProvider, analyticsPaymentMethodMapperProvider, analyticsTippingStatusConverterProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Takes only the fifteen constructor dependencies. A caller using this outside get() must itself
   * inject the analytics title manager, screen-name manager and tracking manager through
   * BaseViewModel_MembersInjector, as get() does.
   */
  public static TipDriverViewModel newInstance(ConfigRepository configRepository,
      GetTippingPercentages getTippingPercentages, GetTipAmount getTipAmount,
      PlaceTipPayment placeTipPayment, ClearOrderDetails clearOrderDetails,
      GetTippingPaymentMethods getTippingPaymentMethods,
      ReadableTippingPaymentsMapper readableTippingPaymentsMapper, GetCurrency getCurrency,
      GetTippingPaymentStatus getTippingPaymentStatus,
      GetRecentlyUsedIDealBank getRecentlyUsedIDealBank,
      SaveRecentlyUsedIDealBank saveRecentlyUsedIDealBank,
      GetTipDistributionPolicy getTipDistributionPolicy,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsTippingStatusConverter analyticsTippingStatusConverter,
      CoroutineContextProvider dispatchers) {
    // Arguments reach the constructor by position, and the call compiles only if each value's type
    // fits the parameter at that position.
    return new TipDriverViewModel(configRepository, getTippingPercentages, getTipAmount, placeTipPayment, clearOrderDetails, getTippingPaymentMethods, readableTippingPaymentsMapper, getCurrency, getTippingPaymentStatus, getRecentlyUsedIDealBank, saveRecentlyUsedIDealBank, getTipDistributionPolicy, analyticsPaymentMethodMapper, analyticsTippingStatusConverter, dispatchers);
  }
}
