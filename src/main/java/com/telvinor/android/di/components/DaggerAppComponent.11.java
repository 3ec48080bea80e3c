package com.telvinor.android.di.components;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.ageverification.AgeVerificationViewModel_Factory;
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper_Factory;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper_Factory;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper_Factory;
import com.telvinor.android.common.testing.LockableIdlingResource;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.dinein.GetDineInMaxDistance_Factory;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal_Factory;
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank;
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank_Factory;
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank_Factory;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData_Factory;
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper_Factory;
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodMapper_Factory;
import com.telvinor.android.core.tipping.usecase.GetCurrency;
import com.telvinor.android.core.tipping.usecase.GetCurrency_Factory;
import com.telvinor.android.core.tipping.usecase.GetTipAmount;
import com.telvinor.android.core.tipping.usecase.GetTipAmount_Factory;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages;
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages_Factory;
import com.telvinor.android.di.modules.testing.AppTestingModule;
import com.telvinor.android.di.modules.testing.AppTestingModule_ProvideRestaurantListResourceFactory;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper;
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper_Factory;
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper_Factory;
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsViewModel_Factory;
import com.telvinor.android.receipt.ReceiptViewModel;
import com.telvinor.android.receipt.ReceiptViewModel_Factory;
import com.telvinor.android.receipt.presentation.ReceiptUiMapper_Factory;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource;
import com.telvinor.android.repositories.generic.ValueDataSource;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.orderflowtimeout.OrderFlowTimeoutDataSource_Factory;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl_Factory;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepository;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepositoryImpl;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepositoryImpl_Factory;
import com.telvinor.android.repositories.orderhistory.mapper.OrderHistoryDataDomainMapper;
import com.telvinor.android.repositories.orderhistory.mapper.OrderHistoryDataDomainMapper_Factory;
import com.telvinor.android.repositories.payment.PaymentRepository;
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl;
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl_Factory;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankDataSource;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource_Factory;
import com.telvinor.android.repositories.payment.mapper.GooglePayJSONMapper_Factory;
import com.telvinor.android.repositories.reorder.ReorderDataRepositoryImpl_Factory;
import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepository;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepositoryImpl;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepositoryImpl_Factory;
import com.telvinor.android.repositories.tipping.RemoteTippingPaymentDataSource;
import com.telvinor.android.repositories.tipping.RemoteTippingPaymentDataSource_Factory;
import com.telvinor.android.repositories.tipping.TippingPaymentRepository;
import com.telvinor.android.repositories.tipping.TippingPaymentRepositoryImpl_Factory;
import com.telvinor.android.repositories.tipping.TippingRepository_Factory;
import com.telvinor.android.repositories.tipping.Tipping_Factory;
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentDataSource_Factory;
import com.telvinor.android.repositories.tipping.mapper.TippingPlacePaymentMapper_Factory;
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusDataSource_Factory;
import com.telvinor.android.repositories.tipping.paymentstatus.mapper.TippingPaymentStatusMapper_Factory;
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepository;
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepositoryImpl_Factory;
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter_Factory;
import com.telvinor.android.tipping.TipDriverViewModel_Factory;
import com.telvinor.android.tipping.revamp.RevampedTipDriverInfoViewModel_Factory;
import com.telvinor.android.tipping.revamp.RevampedTipDriverViewModel_Factory;
import com.telvinor.android.tipping.revamp.presentation.TipDriverInfoUiMapper_Factory;
import com.telvinor.android.usecase.ClearBaskets;
import com.telvinor.android.usecase.ClearBaskets_Factory;
import com.telvinor.android.usecase.ClearCurrentOrder;
import com.telvinor.android.usecase.ClearOrderDetails;
import com.telvinor.android.usecase.ClearOrderDetails_Factory;
import com.telvinor.android.usecase.ClearReorderData;
import com.telvinor.android.usecase.ClearReorderData_Factory;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder_Factory;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetCurrentOrder;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetReorderData;
import com.telvinor.android.usecase.GetReorderData_Factory;
import com.telvinor.android.usecase.GetUserAddresses;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.PlaceTipPayment;
import com.telvinor.android.usecase.PlaceTipPayment_Factory;
import com.telvinor.android.usecase.SetReorderData_Factory;
import com.telvinor.orderhistory.HistoryOrderMapper_Factory;
import com.telvinor.orderhistory.OrderHistoryViewModel;
import com.telvinor.orderhistory.OrderHistoryViewModel_Factory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Root component. It holds the application-wide providers that the nested order-flow component
 * reads through its appComponent reference.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Nested components keep this reference to reach root-level providers such as
   * bindConfigRepositoryProvider and provideCoroutineContextProvider.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Child component for the order flow. Providers wrapped in SingleCheck live as long as one
   * instance of this component and are not shared with other instances.
   */
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    private final DaggerAppComponent appComponent;

    private Provider<GetReorderData> getReorderDataProvider;

    private Provider<ReorderDataRepository> bindReorderDataRepositoryProvider;

    private Provider<ClearReorderData> clearReorderDataProvider;

    private Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

    private Provider<FeatureManager> bindFeatureManagerProvider;

    private Provider<DomainConstants> domainConstantsProvider;

    private Provider<ClearBaskets> clearBasketsProvider;

    private Provider<ValueDataSource<Long>> bindOrderFlowTimeoutDataSourceProvider;

    private Provider<OrderFlowTimeoutRepositoryImpl> orderFlowTimeoutRepositoryImplProvider;

    private Provider<OrderFlowTimeoutRepository> bindOrderFlowTimeoutRepositoryProvider;

    private Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

    private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;

    private Provider<LoyaltyPointsRepository> bindLoyaltyPointsRepositoryProvider;

    private Provider<CheckoutOrderTimeRepository> checkoutOrderTimeRepositoryProvider;

    private Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

    private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;

    private Provider<OrderDetailsRepository> bindOrderDetailsRepositoryProvider;

    private Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider;

    private Provider<AddressFormatter> provideAddressFormatterProvider;

    private Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider;

    private Provider<OrderHistoryDataDomainMapper> orderHistoryDataDomainMapperProvider;

    private Provider<DineInDataSource> bindDineInDataSourceProvider;

    private Provider<OrderHistoryRepositoryImpl> orderHistoryRepositoryImplProvider;

    private Provider<OrderHistoryRepository> bindOrderHistoryRepositoryProvider;

    private Provider<OrderHistoryViewModel> orderHistoryViewModelProvider;

    private Provider<GetTippingPercentages> getTippingPercentagesProvider;

    private Provider<GetTipAmount> getTipAmountProvider;

    private Provider<PlaceTippingPaymentRepositoryImpl> placeTippingPaymentRepositoryImplProvider;

    private Provider<PlaceTippingPaymentRepository> bindPlaceTippingPaymentRepositoryProvider;

    private Provider<PlaceTipPayment> placeTipPaymentProvider;

    private Provider<ClearOrderDetails> clearOrderDetailsProvider;

    private Provider<TippingPaymentRepository> bindTippingPaymentRepositoryProvider;

    private Provider<RemoteTippingPaymentDataSource> remoteTippingPaymentDataSourceProvider;

    private Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider;

    private Provider<GetCurrency> getCurrencyProvider;

    private Provider<TippingPaymentStatusRepository> bindTippingPaymentStatusRepositoryProvider;

    private Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider;

    private Provider<RecentlyUsedIDealBankDataSource> bindRecentlyUsedIDealDataSourceProvider;

    private Provider<RecentlyUsedIDealBankLocalDataSource> recentlyUsedIDealBankLocalDataSourceProvider;

    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<PaymentRepository> bindPaymentRepositoryProvider;

    private Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider;

    private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

    private Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider;

    private Provider<GetSubTotal> getSubTotalProvider;

    private Provider<ReceiptViewModel> receiptViewModelProvider;

    private Provider<ClearCurrentOrder> clearCurrentOrderProvider;

    private Provider<GetCurrentOrder> getCurrentOrderProvider;

    private Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

    private Provider<GetOrderDetails> getOrderDetailsProvider;

    private Provider<GetBasket> getBasketProvider;

    private Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

    private Provider<GetUserAddresses> getUserAddressesProvider;

    private Provider<IsLoggedIn> isLoggedInProvider;

    private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

    private Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;

    private Provider<LockableIdlingResource> provideRestaurantListResourceProvider;

    /**
     * Wires the order-flow, order-history, tipping, receipt and age-verification graphs. Order
     * matters: each create() call captures the Provider reference it is given at that moment, so
     * every field passed as an argument must already be assigned. Fields used here but not
     * assigned here, such as bindFeatureManagerProvider, domainConstantsProvider,
     * getCurrentOrderProvider, getOrderDetailsProvider and bindRestaurantRepositoryProvider, must
     * be set before this method runs. Otherwise the factory keeps a null and fails only on its
     * first get().
     */
    private void initialize3(final AppTestingModule appTestingModule) {
      this.reorderDataRepositoryImplProvider = ReorderDataRepositoryImpl_Factory.create(appComponent.bindReorderDataMemoryDataSourceProvider);
      // SingleCheck makes one repository per component. Get, Set and ClearReorderData below all
      // share it, so a value set through one is read and cleared through the same instance. If a
      // racing first access creates more than one instance, SingleCheck keeps one of them for
      // later calls.
      this.bindReorderDataRepositoryProvider = SingleCheck.provider(reorderDataRepositoryImplProvider);
      this.getReorderDataProvider = GetReorderData_Factory.create(bindReorderDataRepositoryProvider);
      this.setReorderDataProvider = SetReorderData_Factory.create(bindReorderDataRepositoryProvider);
      this.clearReorderDataProvider = ClearReorderData_Factory.create(bindReorderDataRepositoryProvider);
      this.getDineInMaxDistanceProvider = GetDineInMaxDistance_Factory.create(bindFeatureManagerProvider, appComponent.bindConfigRepositoryProvider, domainConstantsProvider);
      this.clearBasketsProvider = ClearBaskets_Factory.create(appComponent.bindBasketRepositoryProvider);
      // The timeout data source is scoped once, so every OrderFlowTimeoutRepositoryImpl built from
      // this provider holds the same stored Long. The repository above it is also scoped, so
      // ClearCompletedOrderData resets the one value the rest of the order flow reads.
      this.bindOrderFlowTimeoutDataSourceProvider = SingleCheck.provider(OrderFlowTimeoutDataSource_Factory.create());
      this.orderFlowTimeoutRepositoryImplProvider = OrderFlowTimeoutRepositoryImpl_Factory.create(bindOrderFlowTimeoutDataSourceProvider);
      // Scoped so OrderFlowTimeoutRepositoryImpl is created at most once per component, on top of
      // the already scoped data source.
      this.bindOrderFlowTimeoutRepositoryProvider = SingleCheck.provider(orderFlowTimeoutRepositoryImplProvider);
      // This must come after bindOrderFlowTimeoutRepositoryProvider is assigned just above.
      // Clearing completed order data also resets the checkout form mode, selected location,
      // delivery note, loyalty points, order time, country and order-flow timeout state. Leaving
      // one of these out leaves that piece of state behind after an order completes.
      this.clearCompletedOrderDataProvider = ClearCompletedOrderData_Factory.create(checkoutFormModeRepositoryProvider, appComponent.bindSelectedLocationRepositoryProvider, bindDeliveryNoteRepositoryProvider, bindLoyaltyPointsRepositoryProvider, checkoutOrderTimeRepositoryProvider, appComponent.countryRepositoryImplProvider, bindOrderFlowTimeoutRepositoryProvider);
      this.getAgeRestrictionsForOrderProvider = GetAgeRestrictionsForOrder_Factory.create(bindMenuRulesRepositoryProvider, bindOrderDetailsRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider);
      this.orderDetailsUiMapperProvider = OrderDetailsUiMapper_Factory.create(provideAddressFormatterProvider);
      // Must come after the reorder, dine-in, basket, age-restriction and order-details-mapper
      // providers above. Mappers passed as bare create() results get a new instance on each get(),
      // unlike the SingleCheck-wrapped repositories.
      this.revampedOrderDetailsViewModelProvider = RevampedOrderDetailsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getCurrentOrderProvider, getOrderDetailsProvider, clearCurrentOrderProvider, getReorderDataProvider, setReorderDataProvider, clearReorderDataProvider, appComponent.userLocationProvider, getDineInMaxDistanceProvider, getMenuAndRestaurantProvider, getBasketProvider, clearBasketsProvider, clearCompletedOrderDataProvider, getAgeRestrictionsForOrderProvider, getAgeRestrictionsForBasketProvider, isAgeVerificationEnabledProvider, getUserAddressesProvider, isLoggedInProvider, ConsentRequiredUiMapper_Factory.create(), AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(), orderDetailsUiMapperProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.orderHistoryDataDomainMapperProvider = OrderHistoryDataDomainMapper_Factory.create(provideAddressFormatterProvider);
      this.orderHistoryRepositoryImplProvider = OrderHistoryRepositoryImpl_Factory.create(appComponent.provideCoroutineContextProvider, appComponent.requestHelperProvider, bindDineInDataSourceProvider, orderHistoryDataDomainMapperProvider);
      this.bindOrderHistoryRepositoryProvider = SingleCheck.provider(orderHistoryRepositoryImplProvider);
      this.orderHistoryViewModelProvider = OrderHistoryViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider, bindOrderHistoryRepositoryProvider, bindFeatureManagerProvider, setCurrentOrderProvider, setReorderDataProvider, clearReorderDataProvider, HistoryOrderMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // TippingRepository_Factory.create() is unscoped, so each GetTippingPercentages instance
      // gets a fresh repository and shares no state with other tipping use cases.
      this.getTippingPercentagesProvider = GetTippingPercentages_Factory.create(TippingRepository_Factory.create());
      // GetTipAmount and GetSubTotal each take their own unscoped Tipping_Factory, so they never
      // share a Tipping instance.
      this.getTipAmountProvider = GetTipAmount_Factory.create(Tipping_Factory.create());
      this.tippingPlacePaymentDataSourceProvider = TippingPlacePaymentDataSource_Factory.create(appComponent.requestHelperProvider);
      this.placeTippingPaymentRepositoryImplProvider = PlaceTippingPaymentRepositoryImpl_Factory.create(tippingPlacePaymentDataSourceProvider);
      // Scoped so tip placement reuses one repository and one place-payment data source for the
      // life of the component.
      this.bindPlaceTippingPaymentRepositoryProvider = SingleCheck.provider(placeTippingPaymentRepositoryImplProvider);
      this.placeTipPaymentProvider = PlaceTipPayment_Factory.create(bindPlaceTippingPaymentRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider, TippingPlacePaymentMapper_Factory.create(), GooglePayJSONMapper_Factory.create());
      this.clearOrderDetailsProvider = ClearOrderDetails_Factory.create(bindOrderDetailsRepositoryProvider, appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider);
      this.remoteTippingPaymentDataSourceProvider = RemoteTippingPaymentDataSource_Factory.create(appComponent.fastlyRequestHelperProvider);
      this.tippingPaymentRepositoryImplProvider = TippingPaymentRepositoryImpl_Factory.create(remoteTippingPaymentDataSourceProvider);
      // Scoped tipping payment repository; GetTippingPaymentMethods reads all payment methods
      // through it.
      this.bindTippingPaymentRepositoryProvider = SingleCheck.provider(tippingPaymentRepositoryImplProvider);
      this.getTippingPaymentMethodsProvider = GetTippingPaymentMethods_Factory.create(appComponent.countryRepositoryImplProvider, bindTippingPaymentRepositoryProvider, TippingPaymentMethodMapper_Factory.create());
      this.getCurrencyProvider = GetCurrency_Factory.create(appComponent.bindConfigRepositoryProvider);
      this.tippingPaymentStatusDataSourceProvider = TippingPaymentStatusDataSource_Factory.create(appComponent.requestHelperProvider);
      this.tippingPaymentStatusRepositoryImplProvider = TippingPaymentStatusRepositoryImpl_Factory.create(tippingPaymentStatusDataSourceProvider);
      // Scoped status repository, so repeated status checks reuse one data source.
      this.bindTippingPaymentStatusRepositoryProvider = SingleCheck.provider(tippingPaymentStatusRepositoryImplProvider);
      this.getTippingPaymentStatusProvider = GetTippingPaymentStatus_Factory.create(bindTippingPaymentStatusRepositoryProvider, TippingPaymentStatusMapper_Factory.create());
      this.recentlyUsedIDealBankLocalDataSourceProvider = RecentlyUsedIDealBankLocalDataSource_Factory.create(appComponent.providePrefsPaymentProvider);
      // Scoped so the recently used iDEAL bank source, backed by payment prefs, is created once
      // per component.
      this.bindRecentlyUsedIDealDataSourceProvider = SingleCheck.provider(recentlyUsedIDealBankLocalDataSourceProvider);
      this.paymentRepositoryImplProvider = PaymentRepositoryImpl_Factory.create(bindRecentlyUsedIDealDataSourceProvider);
      // Get and Save both go through this single PaymentRepository, so they read and write the
      // same data source.
      this.bindPaymentRepositoryProvider = SingleCheck.provider(paymentRepositoryImplProvider);
      this.getRecentlyUsedIDealBankProvider = GetRecentlyUsedIDealBank_Factory.create(bindPaymentRepositoryProvider);
      this.saveRecentlyUsedIDealBankProvider = SaveRecentlyUsedIDealBank_Factory.create(bindPaymentRepositoryProvider);
      // Unlike the other use cases here, GetTipDistributionPolicy is scoped. TipDriverViewModel
      // and RevampedTipDriverViewModel therefore receive the same instance rather than one each.
      this.getTipDistributionPolicyProvider = SingleCheck.provider(GetTipDistributionPolicy_Factory.create(appComponent.languageRepositoryImplProvider, bindRestaurantRepositoryProvider, appComponent.bindUserRepositoryProvider, bindOrderDetailsRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider));
      // Must follow every tipping, payment-method, status, iDEAL bank and distribution-policy
      // provider above. A reordering that moves one of them below this line passes a null
      // provider.
      this.tipDriverViewModelProvider = TipDriverViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getTippingPercentagesProvider, getTipAmountProvider, placeTipPaymentProvider, clearOrderDetailsProvider, getTippingPaymentMethodsProvider, ReadableTippingPaymentsMapper_Factory.create(), getCurrencyProvider, getTippingPaymentStatusProvider, getRecentlyUsedIDealBankProvider, saveRecentlyUsedIDealBankProvider, getTipDistributionPolicyProvider, AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsTippingStatusConverter_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.getSubTotalProvider = GetSubTotal_Factory.create(Tipping_Factory.create());
      this.revampedTipDriverViewModelProvider = RevampedTipDriverViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getTippingPercentagesProvider, getTippingPaymentMethodsProvider, getTippingPaymentStatusProvider, getRecentlyUsedIDealBankProvider, getTipDistributionPolicyProvider, getTipAmountProvider, getOrderDetailsProvider, getSubTotalProvider, placeTipPaymentProvider, TippingUiModelMapper_Factory.create(), ReadableTippingPaymentsMapper_Factory.create(), AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsTippingStatusConverter_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.revampedTipDriverInfoViewModelProvider = RevampedTipDriverInfoViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, TipDriverInfoUiMapper_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Receipts share getOrderDetailsProvider and getMenuAndRestaurantProvider with the
      // order-details screen. Both must already be assigned before this method runs.
      this.receiptViewModelProvider = ReceiptViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getOrderDetailsProvider, getMenuAndRestaurantProvider, ReceiptUiMapper_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.ageVerificationViewModelProvider = AgeVerificationViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // The restaurant-list idling resource is scoped to one instance per component. Every
      // consumer therefore locks and unlocks the same LockableIdlingResource from
      // appTestingModule.
      this.provideRestaurantListResourceProvider = SingleCheck.provider(AppTestingModule_ProvideRestaurantListResourceFactory.create(appTestingModule));
    }

  }
}
