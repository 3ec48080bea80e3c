/*
 * Creates ClearCompletedOrderData objects for Dagger using constructor arguments only. get()
 * resolves seven repository providers and passes their values straight to newInstance, which calls
 * the constructor. No fields are set afterwards, so once the constructor returns the object is
 * fully built, unlike the splash view model. Each get() call resolves all seven providers again
 * and returns a new object; the providers decide whether the repositories are shared.
 */
package com.telvinor.android.core.successpage.usecase;

import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCompletedOrderData_Factory implements Factory<ClearCompletedOrderData> {
  private final Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<DeliveryNoteRepository> deliveryNoteRepositoryProvider;

  private final Provider<LoyaltyPointsRepository> loyaltyPointsRepositoryProvider;

  private final Provider<CheckoutOrderTimeRepository> orderTimeRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<OrderFlowTimeoutRepository> orderFlowTimeoutRepositoryProvider;

  /**
   * Stores the providers without resolving any of them, so a failing provider shows up only when
   * get() calls it.
   */
  public ClearCompletedOrderData_Factory(
      Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<DeliveryNoteRepository> deliveryNoteRepositoryProvider,
      Provider<LoyaltyPointsRepository> loyaltyPointsRepositoryProvider,
      Provider<CheckoutOrderTimeRepository> orderTimeRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<OrderFlowTimeoutRepository> orderFlowTimeoutRepositoryProvider) {
    this.checkoutFormModeRepositoryProvider = checkoutFormModeRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.deliveryNoteRepositoryProvider = deliveryNoteRepositoryProvider;
    this.loyaltyPointsRepositoryProvider = loyaltyPointsRepositoryProvider;
    this.orderTimeRepositoryProvider = orderTimeRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.orderFlowTimeoutRepositoryProvider = orderFlowTimeoutRepositoryProvider;
  }

  @Override
  public ClearCompletedOrderData get() {
    // Arguments are evaluated left to right, so the providers are called in field declaration
    // order; an exception from one stops the rest and no object is created.
    return newInstance(checkoutFormModeRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), deliveryNoteRepositoryProvider.get(), loyaltyPointsRepositoryProvider.get(), orderTimeRepositoryProvider.get(), countryRepositoryProvider.get(), orderFlowTimeoutRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor that forwards the seven providers unchanged and in the
   * same order.
   */
  public static ClearCompletedOrderData_Factory create(
      Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<DeliveryNoteRepository> deliveryNoteRepositoryProvider,
      Provider<LoyaltyPointsRepository> loyaltyPointsRepositoryProvider,
      Provider<CheckoutOrderTimeRepository> orderTimeRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<OrderFlowTimeoutRepository> orderFlowTimeoutRepositoryProvider) {
    return new ClearCompletedOrderData_Factory(checkoutFormModeRepositoryProvider, selectedLocationRepositoryProvider, deliveryNoteRepositoryProvider, loyaltyPointsRepositoryProvider, orderTimeRepositoryProvider, countryRepositoryProvider, orderFlowTimeoutRepositoryProvider);
  }

  /**
   * Builds the object directly from repositories the caller has already resolved, without touching
   * any provider. The result matches what get() returns, because no field-injection step follows
   * construction for this type.
   */
  public static ClearCompletedOrderData newInstance(
      CheckoutFormModeRepository checkoutFormModeRepository,
      SelectedLocationRepository selectedLocationRepository,
      DeliveryNoteRepository deliveryNoteRepository,
      LoyaltyPointsRepository loyaltyPointsRepository,
      CheckoutOrderTimeRepository orderTimeRepository, CountryRepository countryRepository,
      OrderFlowTimeoutRepository orderFlowTimeoutRepository) {
    return new ClearCompletedOrderData(checkoutFormModeRepository, selectedLocationRepository, deliveryNoteRepository, loyaltyPointsRepository, orderTimeRepository, countryRepository, orderFlowTimeoutRepository);
  }
}
