package com.telvinor.android.di.components;

import com.telvinor.android.activity.DeepLinkHandlerActivity;
import com.telvinor.android.activity.DeepLinkHandlerActivity_MembersInjector;
import com.telvinor.android.activity.LoyaltyPointsActivity;
import com.telvinor.android.activity.LoyaltyPointsActivity_MembersInjector;
import com.telvinor.android.activity.basket.BasketViewModel;
import com.telvinor.android.activity.content.inbox.usecase.DeleteAllMessages;
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage;
import com.telvinor.android.activity.orderdetails.AgeVerificationFragmentImpl;
import com.telvinor.android.activity.orderdetails.AgeVerificationFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl_MembersInjector;
import com.telvinor.android.activity.sidebar.DebugSettingsActivity;
import com.telvinor.android.activity.sidebar.DebugSettingsActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.DeeplinkTestActivity;
import com.telvinor.android.activity.sidebar.DeeplinkTestActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginVerificationActivity;
import com.telvinor.android.activity.sidebar.LoginVerificationActivity_MembersInjector;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel;
import com.telvinor.android.common.tools.AccessibilityUtils;
import com.telvinor.android.core.allowance.AllowanceViewModel;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder;
import com.telvinor.android.core.country.ChangeCountry;
import com.telvinor.android.core.createaccount.CreateAccountViewModel;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.favorite.FavoriteViewModel;
import com.telvinor.android.core.location.AddressSearchViewModel;
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.tipping.usecase.GetCurrency;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository;
import com.telvinor.android.domain.restaurantlist.usecase.FreeDeliveryABTest;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensDataSource;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepository;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepositoryImpl;
import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource;
import com.telvinor.android.repositories.allowance.result.AllowanceRemoteRepository;
import com.telvinor.android.repositories.allowance.result.AllowanceRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl;
import com.telvinor.android.repositories.generic.KeyValueDataSource;
import com.telvinor.android.repositories.generic.ValueDataSource;
import com.telvinor.android.repositories.googleplaces.GeocodeRepository;
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepository;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepository;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository;
import com.telvinor.android.repositories.impressum.ImpressumRepository;
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSource;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepository;
import com.telvinor.android.repositories.payment.PaymentRepository;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankDataSource;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl;
import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository;
import com.telvinor.android.repositories.restaurant.RestaurantListRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepository;
import com.telvinor.android.repositories.tipping.TippingPaymentRepository;
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepository;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.usecase.ClearBaskets;
import com.telvinor.android.usecase.ClearCurrentOrder;
import com.telvinor.android.usecase.ClearOrderDetails;
import com.telvinor.android.usecase.ClearReorderData;
import com.telvinor.android.usecase.GetAdditivesAllergens;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.usecase.GetAllowance;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetCurrentOrder;
import com.telvinor.android.usecase.GetDineInOrderDetails;
import com.telvinor.support.ContactSupportFragment;
import com.telvinor.support.ContactSupportFragment_MembersInjector;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Nested component implementations keep this reference to reach the app-level bindings and
   * configuration through one object, so every subcomponent built from this instance shares the
   * same app graph.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * A static nested class has no implicit reference to an enclosing instance, so the owning app
   * component is held in an explicit field. Every appComponent access below goes through that
   * field, and it must be set before any inject method runs.
   */
  private static final class FeatureComponentImpl implements FeatureComponent {
    private final DaggerAppComponent appComponent;

    /**
     * Members injection fills fields on an instance that already exists, so those fields stay null
     * until this method has run. The same instance is returned so the caller can keep using it
     * directly.
     */
    private AgeVerificationFragmentImpl injectAgeVerificationFragmentImpl(
        AgeVerificationFragmentImpl instance) {
      // viewModelInjectionFactory() is called on each injection rather than cached in this class.
      // Whether two screens share one factory is decided inside that method, not here.
      AgeVerificationFragmentImpl_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private ContactSupportFragment injectContactSupportFragment(ContactSupportFragment instance) {
      // This fragment needs only the view-model factory, and the injector method is named
      // injectViewModelFactory. If the field is renamed in the fragment, the injector call must
      // change with it.
      ContactSupportFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private DebugSettingsActivity injectDebugSettingsActivity(DebugSettingsActivity instance) {
      // Injections run in the order written, so the factory is set before the configuration. Code
      // in the activity that reads both must wait until injection has finished.
      DebugSettingsActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      // The configuration is read straight from a field of the app component, not through a
      // provider. Every DebugSettingsActivity gets whatever object that field holds at injection
      // time.
      DebugSettingsActivity_MembersInjector.injectTakeawayConfiguration(instance, appComponent.takeawayConfiguration);
      return instance;
    }

    private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(DeepLinkHandlerActivity instance) {
      // The deep link repository is obtained through a method of this component, so each injected
      // activity gets the result of that call rather than a stored instance.
      DeepLinkHandlerActivity_MembersInjector.injectDeepLinkRepository(instance, deepLinkRepository());
      // get() is called once per injection. Whether different activities share one TrackingManager
      // depends on the scope of that provider, not on this method.
      DeepLinkHandlerActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      return instance;
    }

    private DeeplinkTestActivity injectDeeplinkTestActivity(DeeplinkTestActivity instance) {
      DeeplinkTestActivity_MembersInjector.injectDeeplinkUtils(instance, deeplinkUtils());
      return instance;
    }

    private LoginVerificationActivity injectLoginVerificationActivity(
        LoginVerificationActivity instance) {
      LoginVerificationActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // Both values come from app-level providers, and each get() happens at injection time. A
      // provider that fails during get() makes the whole injection fail before the activity can
      // use either field.
      LoginVerificationActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    private LoyaltyPointsActivity injectLoyaltyPointsActivity(LoyaltyPointsActivity instance) {
      LoyaltyPointsActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private OrderNumberActivityImpl injectOrderNumberActivityImpl(OrderNumberActivityImpl instance) {
      OrderNumberActivityImpl_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }
  }

  /**
   * Every provider field here is non-final with no initializer, so each one is null until it is
   * assigned. A get() call on a field that has not been assigned yet throws a
   * NullPointerException. Providers that depend on other providers must therefore be assigned
   * after them.
   */
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    private Provider<PaymentRepository> bindPaymentRepositoryProvider;

    private Provider<TippingPaymentRepository> bindTippingPaymentRepositoryProvider;

    private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

    private Provider<DeliveryAddressLocalDataSource> deliveryAddressLocalDataSourceProvider;

    private Provider<OrdersLocalDataSource> bindCurrentOrdersLocalDataSourceProvider;

    /**
     * The implementation type and its interface have separate provider fields. Asking for
     * CurrentOrdersRepositoryImpl and asking for CurrentOrdersRepository are distinct requests to
     * Dagger, so both must stay backed by providers even if they lead to the same object.
     */
    private Provider<CurrentOrdersRepositoryImpl> currentOrdersRepositoryImplProvider;

    private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;

    private Provider<PlaceTippingPaymentRepository> bindPlaceTippingPaymentRepositoryProvider;

    private Provider<TippingPaymentStatusRepository> bindTippingPaymentStatusRepositoryProvider;

    private Provider<RestaurantListRepository> bindRestaurantListRepositoryProvider;

    private Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

    private Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider;

    private Provider<FeatureManager> bindFeatureManagerProvider;

    private Provider<GetCurrency> getCurrencyProvider;

    private Provider<GetCurrentOrder> getCurrentOrderProvider;

    private Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;

    private Provider<GeocodeRepositoryImpl> geocodeRepositoryImplProvider;

    private Provider<GeocodeRepository> bindGeocodeRepositoryProvider;

    private Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

    private Provider<DeliveryAddressValidator> deliveryAddressValidatorProvider;

    private Provider<DeliveryAddressViewModel> deliveryAddressViewModelProvider;

    private Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;

    private Provider<ClearBaskets> clearBasketsProvider;

    private Provider<OrderFlowTimeoutRepository> bindOrderFlowTimeoutRepositoryProvider;

    private Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider;

    private Provider<ChangeCountry> changeCountryProvider;

    private Provider<GetDeliveryAddress> getDeliveryAddressProvider;

    private Provider<GetDeliveryDetails> getDeliveryDetailsProvider;

    private Provider<GetDeliveryNote> getDeliveryNoteProvider;

    private Provider<GetAllowance> getAllowanceProvider;

    private Provider<AdditivesAllergensDataSource> additivesAllergensDataSourceProvider;

    /**
     * Same split as the orders repository. The data source, the implementation and the interface
     * each have their own provider, so replacing one does not change what the others return.
     */
    private Provider<AdditivesAllergensRepositoryImpl> additivesAllergensRepositoryImplProvider;

    private Provider<AdditivesAllergensRepository> bindAdditivesAllergensRepositoryProvider;

    private Provider<GetAdditivesAllergens> getAdditivesAllergensProvider;

    private Provider<ClearCurrentOrder> clearCurrentOrderProvider;

    private Provider<ClearOrderDetails> clearOrderDetailsProvider;

    private Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

    private Provider<ClearReorderData> clearReorderDataProvider;

    private Provider<AddProductToBasket> addProductToBasketProvider;

    private Provider<GetAvailableTimesForOrder> getAvailableTimesForOrderProvider;

    private Provider<CheckoutOverviewViewModel> checkoutOverviewViewModelProvider;

    private Provider<IdealBanksRepository> bindIdealBanksRepositoryProvider;

    private Provider<GetCheckoutFormMode> getCheckoutFormModeProvider;

    private Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

    private Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider;

    private Provider<CheckoutFormDetailsViewModel> checkoutFormDetailsViewModelProvider;

    private Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider;

    private Provider<ImpressumRepository> bindImpressumRepositoryProvider;

    private Provider<DineInOrderRepository> bindDineInRepositoryProvider;

    private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;

    private Provider<RecentlyUsedIDealBankDataSource> bindRecentlyUsedIDealDataSourceProvider;

    private Provider<OrderDetailsRepository> bindOrderDetailsRepositoryProvider;

    private Provider<OrderHistoryRepository> bindOrderHistoryRepositoryProvider;

    private Provider<GetBasket> getBasketProvider;

    private Provider<DismissedPromotionsRepositoryImpl> dismissedPromotionsRepositoryImplProvider;

    private Provider<DismissedPromotionsRepository> bindPromotionsRepositoryProvider;

    private Provider<CheckoutOrderTimeRepository> checkoutOrderTimeRepositoryProvider;

    private Provider<ReorderDataRepository> bindReorderDataRepositoryProvider;

    private Provider<DeleteAllMessages> deleteAllMessagesProvider;

    private Provider<DeleteMessage> deleteMessageProvider;

    private Provider<FreeDeliveryABTest> freeDeliveryABTestProvider;

    private Provider<DomainConstants> domainConstantsProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    private Provider<ITakeawayInboxDataSource> bindTakeawayInboxDataSourceProvider;

    private Provider<DineInDataSource> bindDineInDataSourceProvider;

    private Provider<DineInLocalDataSource> dineInLocalDataSourceProvider;

    private Provider<DineInOrderRepositoryImpl> dineInOrderRepositoryImplProvider;

    /**
     * For Dagger the type arguments are part of the binding key. A KeyValueDataSource with any
     * other type arguments would need its own binding and would not be satisfied by this provider.
     */
    private Provider<KeyValueDataSource<String, Boolean>> bindPersistentStringBooleanDataSourceProvider;

    /**
     * The generic argument is the boxed Long, so a Long request and a long request do not resolve
     * through the same field type.
     */
    private Provider<ValueDataSource<Long>> bindOrderFlowTimeoutDataSourceProvider;

    private Provider<DeepLinkRepository> deepLinkRepositoryProvider;

    private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

    private Provider<DeliveryNoteRepositoryImpl> deliveryNoteRepositoryImplProvider;

    private Provider<NewsletterSubscriptionRepository> bindNewsletterSubscriptionRepositoryProvider;

    private Provider<MenuRepository> bindMenuRepositoryProvider;

    private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;

    private Provider<AccessibilityUtils> accessibilityUtilsProvider;

    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    private Provider<BasketViewModel> basketViewModelProvider;

    private Provider<LoyaltyPointsRepository> bindLoyaltyPointsRepositoryProvider;

    private Provider<LocationHistoryRepository> bindLocationHistoryRepositoryProvider;

    /**
     * This type is written with its full package name instead of an import, so it can be told
     * apart from any other type with the same simple name in this file.
     */
    private Provider<com.telvinor.android.repositories.config.LegalUrlsRepository> bindLegalUrlsRepositoryProvider;

    private Provider<CampaignUiMapper> campaignUiMapperProvider;

    private Provider<GoogleAutocompleteRepository> bindGoogleAutocompleteRepositoryProvider;

    private Provider<GoogleDetailsRepository> bindGoogleDetailsRepositoryProvider;

    private Provider<ReverseGeocodeRepository> bindReverseGeocodeRepositoryProvider;

    private Provider<AddressSearchViewModel> addressSearchViewModelProvider;

    private Provider<AllowanceRemoteRepository> allowanceRemoteRepositoryProvider;

    private Provider<AllowanceRepository> bindAllowanceRepositoryProvider;

    private Provider<AllowanceDataSource> allowanceDataSourceProvider;

    private Provider<AllowanceViewModel> allowanceViewModelProvider;

    private Provider<AdditivesAllergensViewModel> additivesAllergensViewModelProvider;
  }
}
