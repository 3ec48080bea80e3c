package com.telvinor.android.di.components;

import androidx.lifecycle.ViewModel;
import com.telvinor.android.activity.basket.BasketViewModel;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoViewModel;
import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel;
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource;
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel;
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper;
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInViewModel;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.allowance.AllowanceViewModel;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SetDeliveryNote;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.usecase.SetNewsletterOptInState;
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm;
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm;
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime;
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout;
import com.telvinor.android.core.country.SortCountries;
import com.telvinor.android.core.createaccount.CreateAccountViewModel;
import com.telvinor.android.core.dinein.SaveDineInOrder;
import com.telvinor.android.core.favorite.FavoriteViewModel;
import com.telvinor.android.core.location.AddressSearchViewModel;
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank;
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion;
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel;
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel;
import com.telvinor.android.core.sidebar.SidebarViewModel;
import com.telvinor.android.core.splash.SplashViewModel;
import com.telvinor.android.core.verifyaccount.VerifyAccountViewModel;
import com.telvinor.android.database.MigrationFavorite;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.di.modules.testing.AppTestingModule;
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.menu.MenuViewModel;
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsViewModel;
import com.telvinor.android.promotions.PromotionsViewModel;
import com.telvinor.android.receipt.ReceiptViewModel;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;
import com.telvinor.android.repositories.database.ApplicationDatabase;
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepositoryImpl;
import com.telvinor.android.repositories.leanplum.InboxRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;
import com.telvinor.android.repositories.reorder.ReorderDataRepositoryImpl;
import com.telvinor.android.repositories.restaurant.RestaurantListRepositoryImpl;
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListItemLegacyConverter;
import com.telvinor.android.repositories.tipping.TippingPaymentRepositoryImpl;
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentDataSource;
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusDataSource;
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepositoryImpl;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.tipping.TipDriverViewModel;
import com.telvinor.android.tipping.revamp.RevampedTipDriverInfoViewModel;
import com.telvinor.android.tipping.revamp.RevampedTipDriverViewModel;
import com.telvinor.android.usecase.Logout;
import com.telvinor.android.usecase.ReloadInbox;
import com.telvinor.android.usecase.ResendVerificationEmail;
import com.telvinor.android.usecase.SetBasket;
import com.telvinor.android.usecase.SetCurrentOrder;
import com.telvinor.android.usecase.SetDineInBadgeClicked;
import com.telvinor.android.usecase.SetOrderMode;
import com.telvinor.android.usecase.SetReorderData;
import com.telvinor.android.usecase.ShouldShowDineInBadge;
import com.telvinor.android.usecase.UpdateLeanplumUserId;
import com.telvinor.orderhistory.OrderHistoryViewModel;
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;

/**
 * The raw Provider casts in the view-model map below are what need "rawtypes" and "unchecked".
 * Removing this annotation only brings those warnings back; it changes no behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Self reference kept in the same form as the one in OrderFlowComponentImpl. It always points at
  // this instance.
  private final DaggerAppComponent appComponent = this;

  // Order-flow scope built on top of the app component. Anything held by the parent is read
  // through the appComponent field, never copied into this class. That includes the coroutine
  // context provider, the database, and the user, country and location repositories.
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    private final OrderFlowComponentImpl orderFlowComponentImpl = this;

    private final DaggerAppComponent appComponent;

    private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;

    private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;

    private Provider<DineInOrderRepository> bindDineInRepositoryProvider;

    private Provider<DismissedPromotionsRepository> bindPromotionsRepositoryProvider;

    private Provider<CheckoutOrderTimeRepository> checkoutOrderTimeRepositoryProvider;

    private Provider<InboxRepository> provideOrderHistoryRepositoryProvider;

    private Provider<SetCurrentOrder> setCurrentOrderProvider;

    private Provider<SetBasket> setBasketProvider;

    private Provider<SetReorderData> setReorderDataProvider;

    private Provider<SetOrderMode> setOrderModeProvider;

    private Provider<UpdateSelectedLocationOnCheckout> updateSelectedLocationOnCheckoutProvider;

    private Provider<SetDeliveryNote> setDeliveryNoteProvider;

    private Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider;

    private Provider<SaveRecentlyUsedIDealBank> saveRecentlyUsedIDealBankProvider;

    private Provider<AddressFormatter> provideAddressFormatterProvider;

    private Provider<SaveDeliveryAddress> saveDeliveryAddressProvider;

    private Provider<ValidateDeliveryAddressForm> validateDeliveryAddressFormProvider;

    private Provider<ValidatePersonalDetailsForm> validatePersonalDetailsFormProvider;

    private Provider<SavePersonalDetails> savePersonalDetailsProvider;

    private Provider<SavedOnTopABTest> savedOnTopABTestProvider;

    private Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider;

    private Provider<SaveDineInOrder> saveDineInOrderProvider;

    private Provider<ShouldShowDineInBadge> shouldShowDineInBadgeProvider;

    private Provider<SetDineInBadgeClicked> setDineInBadgeClickedProvider;

    private Provider<ResendVerificationEmail> resendVerificationEmailProvider;

    private Provider<UpdateLeanplumUserId> updateLeanplumUserIdProvider;

    private Provider<ReverseGeocodeRepositoryImpl> reverseGeocodeRepositoryImplProvider;

    private Provider<UserAddressUIMapper> userAddressUIMapperProvider;

    private Provider<TippingPlacePaymentDataSource> tippingPlacePaymentDataSourceProvider;

    private Provider<RestaurantRepositoryImpl> restaurantRepositoryImplProvider;

    private Provider<TippingPaymentRepositoryImpl> tippingPaymentRepositoryImplProvider;

    private Provider<TippingPaymentStatusDataSource> tippingPaymentStatusDataSourceProvider;

    private Provider<SortCountries> sortCountriesProvider;

    private Provider<ReorderDataRepositoryImpl> reorderDataRepositoryImplProvider;

    private Provider<TakeawayInboxDataSource> takeawayInboxDataSourceProvider;

    private Provider<SetNewsletterOptInState> setNewsletterOptInStateProvider;

    private Provider<SetNewsletterSubscription> setNewsletterSubscriptionProvider;

    private Provider<TippingPaymentStatusRepositoryImpl> tippingPaymentStatusRepositoryImplProvider;

    private Provider<RestaurantListRepositoryImpl> restaurantListRepositoryImplProvider;

    private Provider<RestaurantListItemLegacyConverter> restaurantListItemLegacyConverterProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<RestaurantsSearchViewModel> restaurantsSearchViewModelProvider;

    private Provider<RestaurantListViewModel> restaurantListViewModelProvider;

    private Provider<MenuViewModel> menuViewModelProvider;

    private Provider<RestaurantInfoViewModel> restaurantInfoViewModelProvider;

    private Provider<AdditivesAllergensViewModel> additivesAllergensViewModelProvider;

    private Provider<MenucardSearchViewModel> menucardSearchViewModelProvider;

    private Provider<CheckoutOverviewViewModel> checkoutOverviewViewModelProvider;

    private Provider<SidebarViewModel> sidebarViewModelProvider;

    private Provider<AddressSearchViewModel> addressSearchViewModelProvider;

    private Provider<BasketViewModel> basketViewModelProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    private Provider<VerifyAccountViewModel> verifyAccountViewModelProvider;

    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    private Provider<InboxViewModel> inboxViewModelProvider;

    private Provider<DeliveryAddressViewModel> deliveryAddressViewModelProvider;

    private Provider<PersonalDetailsViewModel> personalDetailsViewModelProvider;

    private Provider<CheckoutFormDetailsViewModel> checkoutFormDetailsViewModelProvider;

    private Provider<NewsletterOptInViewModel> newsletterOptInViewModelProvider;

    private Provider<AllowanceViewModel> allowanceViewModelProvider;

    private Provider<PromotionsViewModel> promotionsViewModelProvider;

    private Provider<RevampedOrderDetailsViewModel> revampedOrderDetailsViewModelProvider;

    private Provider<OrderHistoryViewModel> orderHistoryViewModelProvider;

    private Provider<TipDriverViewModel> tipDriverViewModelProvider;

    private Provider<RevampedTipDriverViewModel> revampedTipDriverViewModelProvider;

    private Provider<RevampedTipDriverInfoViewModel> revampedTipDriverInfoViewModelProvider;

    private Provider<ReceiptViewModel> receiptViewModelProvider;

    private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

    /**
     * The provider fields above have no initializers, so they are null until these calls assign
     * them. The calls run in a fixed sequence. Every helper below dereferences those fields, so
     * none of them may run before this constructor returns.
     */
    private OrderFlowComponentImpl(DaggerAppComponent appComponent, AppTestingModule appTestingModuleParam) {
      this.appComponent = appComponent;
      initialize(appTestingModuleParam);
      initialize2(appTestingModuleParam);
      initialize3(appTestingModuleParam);
    }

    /**
     * Builds a new SetCurrentOrder on every call. Whether callers share the repository inside it
     * depends only on what bindCurrentOrdersRepositoryProvider returns.
     */
    private SetCurrentOrder setCurrentOrder() {
      return new SetCurrentOrder(bindCurrentOrdersRepositoryProvider.get());
    }

    /**
     * Keys are the concrete view-model classes and values are the providers that build them. The
     * map only holds providers, so no view model is created until its provider's get() is called.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The 28 passed to newMapBuilder matches the 28 put calls. Keep the two in step when adding
      // or removing a view model. Each (Provider) cast is needed because Java generics are
      // invariant, so Provider<SplashViewModel> is not a Provider<ViewModel>. A class left out of
      // this map has no entry for the factory to find.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(28).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(RestaurantsSearchViewModel.class, (Provider) restaurantsSearchViewModelProvider).put(RestaurantListViewModel.class, (Provider) restaurantListViewModelProvider).put(MenuViewModel.class, (Provider) menuViewModelProvider).put(RestaurantInfoViewModel.class, (Provider) restaurantInfoViewModelProvider).put(AdditivesAllergensViewModel.class, (Provider) additivesAllergensViewModelProvider).put(MenucardSearchViewModel.class, (Provider) menucardSearchViewModelProvider).put(CheckoutOverviewViewModel.class, (Provider) checkoutOverviewViewModelProvider).put(SidebarViewModel.class, (Provider) sidebarViewModelProvider).put(AddressSearchViewModel.class, (Provider) addressSearchViewModelProvider).put(BasketViewModel.class, (Provider) basketViewModelProvider).put(CreateAccountViewModel.class, (Provider) createAccountViewModelProvider).put(VerifyAccountViewModel.class, (Provider) verifyAccountViewModelProvider).put(FavoriteViewModel.class, (Provider) favoriteViewModelProvider).put(InboxViewModel.class, (Provider) inboxViewModelProvider).put(DeliveryAddressViewModel.class, (Provider) deliveryAddressViewModelProvider).put(PersonalDetailsViewModel.class, (Provider) personalDetailsViewModelProvider).put(CheckoutFormDetailsViewModel.class, (Provider) checkoutFormDetailsViewModelProvider).put(NewsletterOptInViewModel.class, (Provider) newsletterOptInViewModelProvider).put(AllowanceViewModel.class, (Provider) allowanceViewModelProvider).put(PromotionsViewModel.class, (Provider) promotionsViewModelProvider).put(RevampedOrderDetailsViewModel.class, (Provider) revampedOrderDetailsViewModelProvider).put(OrderHistoryViewModel.class, (Provider) orderHistoryViewModelProvider).put(TipDriverViewModel.class, (Provider) tipDriverViewModelProvider).put(RevampedTipDriverViewModel.class, (Provider) revampedTipDriverViewModelProvider).put(RevampedTipDriverInfoViewModel.class, (Provider) revampedTipDriverInfoViewModelProvider).put(ReceiptViewModel.class, (Provider) receiptViewModelProvider).put(AgeVerificationViewModel.class, (Provider) ageVerificationViewModelProvider).build();
    }

    /**
     * A fresh map and factory are built on every call. The providers inside are the same field
     * instances each time, so only the map and factory objects differ between calls.
     */
    private ViewModelInjectionFactory viewModelInjectionFactory() {
      return new ViewModelInjectionFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Takes the favourite repositories from the parent component. The coroutine context comes from
     * the parent's provider, so this helper never creates one itself.
     */
    private MigrationFavorite migrationFavorite() {
      return new MigrationFavorite((CoroutineContextProvider) appComponent.provideCoroutineContextProvider.get(), appComponent.favoriteRepositoryImpl(), appComponent.legacyFavoriteRepositoryImpl());
    }

    /**
     * The data source comes from the parent's provider, while the repository wrapping it is new on
     * each call.
     */
    private DeepLinkRepository deepLinkRepository() {
      return new DeepLinkRepository((DeepLinkDataSource) appComponent.deepLinkDataSourceProvider.get());
    }

    /**
     * Uses the same provider as the inbox argument passed to Logout below. Reloading and logging
     * out therefore reach the inbox repository through one source.
     */
    private ReloadInbox reloadInbox() {
      return new ReloadInbox(provideOrderHistoryRepositoryProvider.get());
    }

    /**
     * Each call creates a new PersonalDetailsLocalDataSource. Two repositories returned from here
     * never share that data-source instance.
     */
    private PersonalDetailsRepository personalDetailsRepository() {
      return new PersonalDetailsRepository(new PersonalDetailsLocalDataSource());
    }

    /**
     * The repository is new per call, but its memory data source comes from the parent's provider.
     * Any sharing of form-mode state across callers rests on that provider.
     */
    private CheckoutFormModeRepository checkoutFormModeRepository() {
      return new CheckoutFormModeRepository((CheckoutFormModeMemoryDataSource) appComponent.provideCheckoutFormModeMemoryDataSourceProvider.get());
    }

    /**
     * A new data source on every call, always backed by the database from the parent's provider.
     */
    private DeliveryAddressLocalDataSource deliveryAddressLocalDataSource() {
      return new DeliveryAddressLocalDataSource((ApplicationDatabase) appComponent.providesApplicationDatabaseProvider.get());
    }

    /**
     * Builds the whole chain fresh each time: repository, then local data source, then database
     * lookup. Both getDeliveryAddress and logout call this, so each gets its own repository and
     * data-source objects.
     */
    private DeliveryAddressRepository deliveryAddressRepository() {
      return new DeliveryAddressRepository(deliveryAddressLocalDataSource());
    }

    /**
     * Logout receives ten collaborators: user, authentication, dine-in, inbox, personal details,
     * delivery note, form mode, order time, delivery address and dismissed promotions. Arguments
     * are positional and several share a supertype pattern, so reordering them here must match the
     * Logout constructor exactly. Some arguments come from providers and others are built new by
     * the helpers above.
     */
    private Logout logout() {
      return new Logout((UserRepository) appComponent.bindUserRepositoryProvider.get(), appComponent.authenticationRepositoryImpl(), bindDineInRepositoryProvider.get(), provideOrderHistoryRepositoryProvider.get(), personalDetailsRepository(), bindDeliveryNoteRepositoryProvider.get(), checkoutFormModeRepository(), checkoutOrderTimeRepositoryProvider.get(), deliveryAddressRepository(), bindPromotionsRepositoryProvider.get());
    }

    /**
     * The repository is new per call; its local data source comes from the parent component's
     * provider.
     */
    private PrefillAddressRepository prefillAddressRepository() {
      return new PrefillAddressRepository((PrefillAddressLocalDataSource) appComponent.prefillAddressLocalDataSourceProvider.get());
    }

    /**
     * A new mapper on every call; the address formatter inside it is whatever
     * provideAddressFormatterProvider returns.
     */
    private DeliveryAddressMapper deliveryAddressMapper() {
      return new DeliveryAddressMapper(provideAddressFormatterProvider.get());
    }

    /**
     * Combines four sources. A fresh delivery address repository and mapper are built here, while
     * the selected-location and country repositories come from the parent. The country repository
     * type is written with its full package name, not an import.
     */
    private GetDeliveryAddress getDeliveryAddress() {
      return new GetDeliveryAddress(deliveryAddressRepository(), (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get(), (com.telvinor.android.repositories.config.country.CountryRepository) appComponent.countryRepositoryImplProvider.get(), deliveryAddressMapper());
    }

    /**
     * Reads the same bindDineInRepositoryProvider that Logout uses. Saving a dine-in order and
     * logging out go through the dine-in repository that this provider yields.
     */
    private SaveDineInOrder saveDineInOrder() {
      return new SaveDineInOrder(bindDineInRepositoryProvider.get());
    }
  }
}
