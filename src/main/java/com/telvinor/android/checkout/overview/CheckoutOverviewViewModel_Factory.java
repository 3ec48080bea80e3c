/*
 * Builds a CheckoutOverviewViewModel on demand from forty-five javax.inject Providers, one per
 * dependency, and keeps them unresolved until an instance is requested. The static create method
 * wraps the providers in a factory, and Dagger then calls get whenever a view model is needed. get
 * resolves forty-two providers into constructor arguments through newInstance. It then resolves
 * the last three and passes them to BaseViewModel_MembersInjector, which sets the base-class
 * analytics and tracking fields on the finished object. newInstance can also be called on its own
 * with ready-made objects, but the caller must then inject those three base fields.
 */
package com.telvinor.android.checkout.overview;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsFormErrorTypeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm;
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm;
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket;
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime;
import com.telvinor.android.core.checkout.overview.GetPrefillAddress;
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen;
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout;
import com.telvinor.android.core.dinein.SaveDineInOrder;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled;
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetDineInOrderDetails;
import com.telvinor.android.usecase.GetGoogleGeocode;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetUserInfo;
import com.telvinor.android.usecase.SetCurrentOrder;
import com.telvinor.android.usecase.SetOrderMode;
import com.telvinor.android.usecase.UpdateLeanplumUserId;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so the object graph can use this class like
 * any other provider of CheckoutOverviewViewModel. The only state is the final provider fields,
 * and no built view model is cached, so every get call produces a new instance and any sharing has
 * to be arranged outside this class.
 */
public final class CheckoutOverviewViewModel_Factory implements Factory<CheckoutOverviewViewModel> {
  /**
   * Storing a provider creates nothing, so building the factory is cheap. A dependency that is
   * slow or fails to build only shows up when get is called, not when the factory is created.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<IdealBanksRepository> idealBanksRepositoryProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  /**
   * The field name says converter while the type is TakeawayPayAllowanceModelMapper. The link to
   * the view model is the seventh constructor argument, and it is made by position, not by name,
   * so renaming the field is harmless but reordering the argument lists is not.
   */
  private final Provider<TakeawayPayAllowanceModelMapper> takeawayPayAllowanceConverterProvider;

  private final Provider<GetAvailableTimesForOrder> getAvailableTimesProvider;

  private final Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider;

  /**
   * The get and set use cases for the selected order time come from two separate providers and are
   * resolved separately. Whether they share any state depends on their own bindings, not on this
   * factory.
   */
  private final Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider;

  private final Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider;

  private final Provider<GetPersonalDetails> getPersonalDetailsProvider;

  private final Provider<GetDeliveryAddress> getDeliveryAddressProvider;

  private final Provider<IsRestaurantOpen> isRestaurantOpenProvider;

  private final Provider<ValidateDeliveryAddressForm> validateDeliveryAddressFormProvider;

  private final Provider<ValidatePersonalDetailsForm> validatePersonalDetailsFormProvider;

  private final Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider;

  /**
   * Holds UpdateSelectedLocationOnCheckout under a shorter field name; it becomes the eighteenth
   * constructor argument.
   */
  private final Provider<UpdateSelectedLocationOnCheckout> updateSelectedLocationProvider;

  private final Provider<HasPostcodeChangedOnCheckout> hasPostcodeChangedOnCheckoutProvider;

  private final Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

  private final Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

  private final Provider<GetPrefillAddress> getPrefillAddressProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  /**
   * Like the order-time pair, order mode has separate get and set providers, the twenty-fourth and
   * twenty-sixth constructor arguments, with GetOrderFlow between them.
   */
  private final Provider<SetOrderMode> setOrderModeProvider;

  private final Provider<GetDeliveryNote> getDeliveryNoteProvider;

  private final Provider<PrefillCheckoutForm> prefillFormProvider;

  private final Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<UpdateLeanplumUserId> updateLeanplumUserIdProvider;

  /**
   * The Is...Enabled providers return use-case objects, not booleans, so each flag is evaluated
   * inside the view model when it calls the use case, not fixed when this factory or the instance
   * is built.
   */
  private final Provider<IsSodexoChainedEnabled> isSodexoChainedEnabledProvider;

  private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

  /**
   * Holds GetAgeRestrictionsForBasket although the field name says products. It feeds the
   * thirty-fourth constructor argument, by position only.
   */
  private final Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForProductsProvider;

  private final Provider<IsGeocodingApiEnabled> isGeocodingApiEnabledProvider;

  private final Provider<GetGoogleGeocode> getGoogleGeocodeProvider;

  private final Provider<SetCurrentOrder> setCurrentOrderProvider;

  private final Provider<SaveDineInOrder> saveDineInOrderProvider;

  private final Provider<GetGeocodingEmptyResultsHandlerOption> getGeocodingEmptyResultsHandlerOptionProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider;

  private final Provider<AnalyticsFormErrorTypeMapper> formErrorTypeMapperProvider;

  /**
   * Supplies the CoroutineContextProvider that is the forty-second and last constructor argument,
   * so it closes the argument list in both get and newInstance.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * First of three providers that are never passed to the constructor. They are resolved only
   * after the view model exists and are written into its base class by
   * BaseViewModel_MembersInjector.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  /**
   * Second base-class dependency; injected after the title manager and before the tracking
   * manager.
   */
  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  /**
   * Last base-class dependency and the last field; its injection is the final step before get
   * returns.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Public alongside create, and takes the same forty-five providers in the same order. It only
   * stores them and checks none for null, so a null provider surfaces as a NullPointerException
   * the first time get dereferences it, not here.
   */
  public CheckoutOverviewViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider, Provider<GetUserInfo> getUserInfoProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<IdealBanksRepository> idealBanksRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<TakeawayPayAllowanceModelMapper> takeawayPayAllowanceConverterProvider,
      Provider<GetAvailableTimesForOrder> getAvailableTimesProvider,
      Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider,
      Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider,
      Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<GetDeliveryAddress> getDeliveryAddressProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<ValidateDeliveryAddressForm> validateDeliveryAddressFormProvider,
      Provider<ValidatePersonalDetailsForm> validatePersonalDetailsFormProvider,
      Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider,
      Provider<UpdateSelectedLocationOnCheckout> updateSelectedLocationProvider,
      Provider<HasPostcodeChangedOnCheckout> hasPostcodeChangedOnCheckoutProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetPrefillAddress> getPrefillAddressProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<SetOrderMode> setOrderModeProvider,
      Provider<GetDeliveryNote> getDeliveryNoteProvider,
      Provider<PrefillCheckoutForm> prefillFormProvider,
      Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<UpdateLeanplumUserId> updateLeanplumUserIdProvider,
      Provider<IsSodexoChainedEnabled> isSodexoChainedEnabledProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForProductsProvider,
      Provider<IsGeocodingApiEnabled> isGeocodingApiEnabledProvider,
      Provider<GetGoogleGeocode> getGoogleGeocodeProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider,
      Provider<SaveDineInOrder> saveDineInOrderProvider,
      Provider<GetGeocodingEmptyResultsHandlerOption> getGeocodingEmptyResultsHandlerOptionProvider,
      Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider,
      Provider<AnalyticsFormErrorTypeMapper> formErrorTypeMapperProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Assignments follow field declaration order. Because every field is final, Java requires each
    // to be assigned exactly once in this constructor, so a field left out or assigned twice fails
    // compilation.
    this.configRepositoryProvider = configRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.getUserInfoProvider = getUserInfoProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.idealBanksRepositoryProvider = idealBanksRepositoryProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.takeawayPayAllowanceConverterProvider = takeawayPayAllowanceConverterProvider;
    this.getAvailableTimesProvider = getAvailableTimesProvider;
    this.getUnavailableProductsForBasketProvider = getUnavailableProductsForBasketProvider;
    this.getSelectedOrderTimeProvider = getSelectedOrderTimeProvider;
    this.setSelectedOrderTimeProvider = setSelectedOrderTimeProvider;
    this.getPersonalDetailsProvider = getPersonalDetailsProvider;
    this.getDeliveryAddressProvider = getDeliveryAddressProvider;
    this.isRestaurantOpenProvider = isRestaurantOpenProvider;
    this.validateDeliveryAddressFormProvider = validateDeliveryAddressFormProvider;
    this.validatePersonalDetailsFormProvider = validatePersonalDetailsFormProvider;
    this.getCheckoutFormDescriptionProvider = getCheckoutFormDescriptionProvider;
    this.updateSelectedLocationProvider = updateSelectedLocationProvider;
    this.hasPostcodeChangedOnCheckoutProvider = hasPostcodeChangedOnCheckoutProvider;
    this.getNewsletterSubscriptionProvider = getNewsletterSubscriptionProvider;
    this.getNewsletterOptInStateProvider = getNewsletterOptInStateProvider;
    this.getPrefillAddressProvider = getPrefillAddressProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    // The order-mode, order-flow and setter providers are kept next to each other here, as in the
    // constructor argument list they feed.
    this.getOrderModeProvider = getOrderModeProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.setOrderModeProvider = setOrderModeProvider;
    this.getDeliveryNoteProvider = getDeliveryNoteProvider;
    this.prefillFormProvider = prefillFormProvider;
    this.getDineInOrderDetailsProvider = getDineInOrderDetailsProvider;
    this.getBasketProvider = getBasketProvider;
    this.updateLeanplumUserIdProvider = updateLeanplumUserIdProvider;
    this.isSodexoChainedEnabledProvider = isSodexoChainedEnabledProvider;
    this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
    this.getAgeRestrictionsForProductsProvider = getAgeRestrictionsForProductsProvider;
    this.isGeocodingApiEnabledProvider = isGeocodingApiEnabledProvider;
    this.getGoogleGeocodeProvider = getGoogleGeocodeProvider;
    this.setCurrentOrderProvider = setCurrentOrderProvider;
    this.saveDineInOrderProvider = saveDineInOrderProvider;
    // The geocoding-related providers are stored like the rest; nothing here checks the geocoding
    // flag before the geocode use case is resolved, so both are always built on get.
    this.getGeocodingEmptyResultsHandlerOptionProvider = getGeocodingEmptyResultsHandlerOptionProvider;
    this.deliveryTypeMapperProvider = deliveryTypeMapperProvider;
    this.formErrorTypeMapperProvider = formErrorTypeMapperProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    // The three base-class providers are stored with the others even though the constructor does
    // not take them; get reads them after construction.
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Each call builds a fresh view model and calls get on all forty-five providers again. For
   * example, two calls give two distinct view models, and whether they share a repository depends
   * only on how that repository's provider is scoped.
   */
  @Override
  public CheckoutOverviewViewModel get() {
    // Java evaluates arguments left to right, so the forty-two providers are resolved in the
    // listed order. If one throws, the later ones are not resolved and no view model is created.
    // Every parameter type here is distinct, so swapping two arguments fails compilation. If two
    // parameters ever shared a type, a swap would compile and silently cross the dependencies.
    CheckoutOverviewViewModel instance = newInstance(configRepositoryProvider.get(), menuRepositoryProvider.get(), getUserInfoProvider.get(), restaurantRepositoryProvider.get(), idealBanksRepositoryProvider.get(), getServerTimeProvider.get(), takeawayPayAllowanceConverterProvider.get(), getAvailableTimesProvider.get(), getUnavailableProductsForBasketProvider.get(), getSelectedOrderTimeProvider.get(), setSelectedOrderTimeProvider.get(), getPersonalDetailsProvider.get(), getDeliveryAddressProvider.get(), isRestaurantOpenProvider.get(), validateDeliveryAddressFormProvider.get(), validatePersonalDetailsFormProvider.get(), getCheckoutFormDescriptionProvider.get(), updateSelectedLocationProvider.get(), hasPostcodeChangedOnCheckoutProvider.get(), getNewsletterSubscriptionProvider.get(), getNewsletterOptInStateProvider.get(), getPrefillAddressProvider.get(), getSelectedLocationProvider.get(), getOrderModeProvider.get(), getOrderFlowProvider.get(), setOrderModeProvider.get(), getDeliveryNoteProvider.get(), prefillFormProvider.get(), getDineInOrderDetailsProvider.get(), getBasketProvider.get(), updateLeanplumUserIdProvider.get(), isSodexoChainedEnabledProvider.get(), isAgeVerificationEnabledProvider.get(), getAgeRestrictionsForProductsProvider.get(), isGeocodingApiEnabledProvider.get(), getGoogleGeocodeProvider.get(), setCurrentOrderProvider.get(), saveDineInOrderProvider.get(), getGeocodingEmptyResultsHandlerOptionProvider.get(), deliveryTypeMapperProvider.get(), formErrorTypeMapperProvider.get(), dispatchersProvider.get());
    // Member injection needs the constructed instance, so it must come after newInstance. While
    // the constructor runs, this factory has not yet set the base-class title manager, and
    // constructor code cannot count on it being there.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    // Resolved and injected only after the title manager, following the fixed order title, screen
    // name, tracking.
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // If this provider throws, the instance already has the first two base fields set but is never
    // returned, so no half-injected view model leaks to the caller.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Returned without being cached; the caller owns this instance, and the next get call builds
    // another.
    return instance;
  }

  /**
   * Static entry point that wraps the providers without calling get on any of them, so no
   * dependency is created until the factory's own get runs. Its parameter list matches the
   * constructor one for one.
   */
  public static CheckoutOverviewViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider, Provider<GetUserInfo> getUserInfoProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<IdealBanksRepository> idealBanksRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<TakeawayPayAllowanceModelMapper> takeawayPayAllowanceConverterProvider,
      Provider<GetAvailableTimesForOrder> getAvailableTimesProvider,
      Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider,
      Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider,
      Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider,
      Provider<GetPersonalDetails> getPersonalDetailsProvider,
      Provider<GetDeliveryAddress> getDeliveryAddressProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<ValidateDeliveryAddressForm> validateDeliveryAddressFormProvider,
      Provider<ValidatePersonalDetailsForm> validatePersonalDetailsFormProvider,
      Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider,
      Provider<UpdateSelectedLocationOnCheckout> updateSelectedLocationProvider,
      Provider<HasPostcodeChangedOnCheckout> hasPostcodeChangedOnCheckoutProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetPrefillAddress> getPrefillAddressProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<SetOrderMode> setOrderModeProvider,
      Provider<GetDeliveryNote> getDeliveryNoteProvider,
      Provider<PrefillCheckoutForm> prefillFormProvider,
      Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<UpdateLeanplumUserId> updateLeanplumUserIdProvider,
      Provider<IsSodexoChainedEnabled> isSodexoChainedEnabledProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForProductsProvider,
      Provider<IsGeocodingApiEnabled> isGeocodingApiEnabledProvider,
      Provider<GetGoogleGeocode> getGoogleGeocodeProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider,
      Provider<SaveDineInOrder> saveDineInOrderProvider,
      Provider<GetGeocodingEmptyResultsHandlerOption> getGeocodingEmptyResultsHandlerOptionProvider,
      Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider,
      Provider<AnalyticsFormErrorTypeMapper> formErrorTypeMapperProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Forwards all forty-five providers unchanged and in declaration order. Because each type
    // appears once, putting an argument out of order fails compilation rather than wiring the
    // wrong dependency.
    return new CheckoutOverviewViewModel_Factory(configRepositoryProvider, menuRepositoryProvider, getUserInfoProvider, restaurantRepositoryProvider, idealBanksRepositoryProvider, getServerTimeProvider, takeawayPayAllowanceConverterProvider, getAvailableTimesProvider, getUnavailableProductsForBasketProvider, getSelectedOrderTimeProvider, setSelectedOrderTimeProvider, getPersonalDetailsProvider, getDeliveryAddressProvider, isRestaurantOpenProvider, validateDeliveryAddressFormProvider, validatePersonalDetailsFormProvider, getCheckoutFormDescriptionProvider, updateSelectedLocationProvider, hasPostcodeChangedOnCheckoutProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getPrefillAddressProvider, getSelectedLocationProvider, getOrderModeProvider, getOrderFlowProvider, setOrderModeProvider, getDeliveryNoteProvider, prefillFormProvider, getDineInOrderDetailsProvider, getBasketProvider, updateLeanplumUserIdProvider, isSodexoChainedEnabledProvider, isAgeVerificationEnabledProvider, getAgeRestrictionsForProductsProvider, isGeocodingApiEnabledProvider, getGoogleGeocodeProvider, setCurrentOrderProvider, saveDineInOrderProvider, getGeocodingEmptyResultsHandlerOptionProvider, deliveryTypeMapperProvider, formErrorTypeMapperProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Takes already-resolved objects instead of providers and covers only the forty-two constructor
   * dependencies. It performs no member injection, so a view model built here has no base-class
   * analytics or tracking fields set by this method. The caller must inject them through
   * BaseViewModel_MembersInjector if they are needed.
   */
  public static CheckoutOverviewViewModel newInstance(ConfigRepository configRepository,
      MenuRepository menuRepository, GetUserInfo getUserInfo,
      RestaurantRepository restaurantRepository, IdealBanksRepository idealBanksRepository,
      GetServerTime getServerTime,
      TakeawayPayAllowanceModelMapper takeawayPayAllowanceConverter,
      GetAvailableTimesForOrder getAvailableTimes,
      GetUnavailableProductsForBasket getUnavailableProductsForBasket,
      GetSelectedOrderTime getSelectedOrderTime, SetSelectedOrderTime setSelectedOrderTime,
      GetPersonalDetails getPersonalDetails, GetDeliveryAddress getDeliveryAddress,
      IsRestaurantOpen isRestaurantOpen, ValidateDeliveryAddressForm validateDeliveryAddressForm,
      ValidatePersonalDetailsForm validatePersonalDetailsForm,
      GetCheckoutFormDescription getCheckoutFormDescription,
      UpdateSelectedLocationOnCheckout updateSelectedLocation,
      HasPostcodeChangedOnCheckout hasPostcodeChangedOnCheckout,
      GetNewsletterSubscription getNewsletterSubscription,
      GetNewsletterOptInState getNewsletterOptInState, GetPrefillAddress getPrefillAddress,
      GetSelectedLocation getSelectedLocation, GetOrderMode getOrderMode, GetOrderFlow getOrderFlow,
      SetOrderMode setOrderMode, GetDeliveryNote getDeliveryNote, PrefillCheckoutForm prefillForm,
      GetDineInOrderDetails getDineInOrderDetails, GetBasket getBasket,
      UpdateLeanplumUserId updateLeanplumUserId, IsSodexoChainedEnabled isSodexoChainedEnabled,
      IsAgeVerificationEnabled isAgeVerificationEnabled,
      GetAgeRestrictionsForBasket getAgeRestrictionsForProducts,
      IsGeocodingApiEnabled isGeocodingApiEnabled, GetGoogleGeocode getGoogleGeocode,
      SetCurrentOrder setCurrentOrder, SaveDineInOrder saveDineInOrder,
      GetGeocodingEmptyResultsHandlerOption getGeocodingEmptyResultsHandlerOption,
      AnalyticsDeliveryTypeMapper deliveryTypeMapper,
      AnalyticsFormErrorTypeMapper formErrorTypeMapper, CoroutineContextProvider dispatchers) {
    // Passes every argument straight through in the same order without checks. Any handling of
    // null or invalid dependencies is left to the CheckoutOverviewViewModel constructor.
    return new CheckoutOverviewViewModel(configRepository, menuRepository, getUserInfo, restaurantRepository, idealBanksRepository, getServerTime, takeawayPayAllowanceConverter, getAvailableTimes, getUnavailableProductsForBasket, getSelectedOrderTime, setSelectedOrderTime, getPersonalDetails, getDeliveryAddress, isRestaurantOpen, validateDeliveryAddressForm, validatePersonalDetailsForm, getCheckoutFormDescription, updateSelectedLocation, hasPostcodeChangedOnCheckout, getNewsletterSubscription, getNewsletterOptInState, getPrefillAddress, getSelectedLocation, getOrderMode, getOrderFlow, setOrderMode, getDeliveryNote, prefillForm, getDineInOrderDetails, getBasket, updateLeanplumUserId, isSodexoChainedEnabled, isAgeVerificationEnabled, getAgeRestrictionsForProducts, isGeocodingApiEnabled, getGoogleGeocode, setCurrentOrder, saveDineInOrder, getGeocodingEmptyResultsHandlerOption, deliveryTypeMapper, formErrorTypeMapper, dispatchers);
  }
}
