package com.telvinor.android.di.components;
import com.telvinor.android.LegacyTools;
import com.telvinor.android.activity.BaseActivity_MembersInjector;
import com.telvinor.android.activity.ContactFormActivity;
import com.telvinor.android.activity.FinishPaymentActivity;
import com.telvinor.android.activity.MenuCardActivity;
import com.telvinor.android.activity.ReservePaymentActivity;
import com.telvinor.android.activity.RestaurantListActivity;
import com.telvinor.android.activity.RestaurantListActivity_MembersInjector;
import com.telvinor.android.activity.Splash;
import com.telvinor.android.activity.Splash_MembersInjector;
import com.telvinor.android.activity.basket.BasketActivity;
import com.telvinor.android.activity.basket.SwitchOrderModeActivity;
import com.telvinor.android.activity.basket.note.NoteActivity;
import com.telvinor.android.activity.content.AddressSearchFragment;
import com.telvinor.android.activity.content.AddressSearchFragment_MembersInjector;
import com.telvinor.android.activity.content.CheckoutOverviewFragment;
import com.telvinor.android.activity.content.CuisinePopupListFragment;
import com.telvinor.android.activity.content.MenuCardContent;
import com.telvinor.android.activity.content.RestaurantFilterFragment;
import com.telvinor.android.activity.content.RestaurantListContent;
import com.telvinor.android.activity.content.RestaurantListContent_MembersInjector;
import com.telvinor.android.activity.content.RestaurantListSearchFragment;
import com.telvinor.android.activity.content.RestaurantListSearchFragment_MembersInjector;
import com.telvinor.android.activity.content.TakeawayContent_MembersInjector;
import com.telvinor.android.activity.content.UiOrderModeMapper;
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment;
import com.telvinor.android.activity.content.aboutrestaurant.reviews.RestaurantReviewsFragment;
import com.telvinor.android.activity.content.allowance.AllowanceOverviewActivity;
import com.telvinor.android.activity.content.checkout.CheckoutFormDetailsFragmentImpl;
import com.telvinor.android.activity.content.checkout.DeliveryAddressFragmentImpl;
import com.telvinor.android.activity.content.checkout.NewsletterOptInFragmentImpl;
import com.telvinor.android.activity.content.checkout.PersonalDetailsFragmentImpl;
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl;
import com.telvinor.android.activity.content.favorite.FavoriteActivity;
import com.telvinor.android.activity.content.inbox.InboxMessageDetailFragment;
import com.telvinor.android.activity.content.inbox.InboxMessageListFragment;
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment;
import com.telvinor.android.activity.dialog.CountrySelectDialog;
import com.telvinor.android.activity.dialog.FinishPaymentDialog;
import com.telvinor.android.activity.dialog.LoyaltyShopWebViewDialog;
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl;
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl;
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl;
import com.telvinor.android.activity.orderdetails.revamp.RevampedTipDriverInfoFragmentImpl;
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl;
import com.telvinor.android.activity.sidebar.CreateAccountActivity;
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity;
import com.telvinor.android.activity.sidebar.LoginActivity;
import com.telvinor.android.activity.sidebar.RedesignedSidebar;
import com.telvinor.android.activity.sidebar.VerifyAccountActivity;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.common.testing.LockableIdlingResource;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.menu.MenuViewModel;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.requests.XMLRequestHelper;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Self-reference so code in this class and in nested components reads shared providers through
   * one field name, appComponent.
   */
  private final DaggerAppComponent appComponent = this;

  // Forwards each inject overload to the matching member injector.
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    /**
     * Parent component. Every application-wide binding used below is read from its provider
     * fields, so the repositories are obtained there rather than built here.
     */
    private final DaggerAppComponent appComponent;

    /**
     * Held as a field and read only by injectRestaurantListActivity. Each get() is a separate
     * request, so any sharing of the idling resource is decided by this provider, not by the
     * caller.
     */
    private Provider<LockableIdlingResource> provideRestaurantListResourceProvider;

    /**
     * Overloads are chosen at compile time by the argument's declared type. A caller must pass the
     * concrete class, because a reference typed as a shared base class does not select these
     * methods.
     */
    @Override
    public void inject(Splash activity) {
      injectSplash(activity);
    }

    @Override
    public void inject(RestaurantListActivity activity) {
      injectRestaurantListActivity(activity);
    }

    @Override
    public void inject(RestaurantListContent content) {
      injectRestaurantListContent(content);
    }

    @Override
    public void inject(AddressSearchFragment fragment) {
      injectAddressSearchFragment(fragment);
    }

    @Override
    public void inject(RestaurantListSearchFragment fragment) {
      injectRestaurantListSearchFragment(fragment);
    }

    @Override
    public void inject(MenucardSearchFragment menucardSearchFragment) {
      injectMenucardSearchFragment(menucardSearchFragment);
    }

    @Override
    public void inject(RestaurantFilterFragment fragment) {
      injectRestaurantFilterFragment(fragment);
    }

    @Override
    public void inject(RestaurantBottomSheetFragment fragment) {
      injectRestaurantBottomSheetFragment(fragment);
    }

    @Override
    public void inject(BasketActivity activity) {
      injectBasketActivity(activity);
    }

    @Override
    public void inject(NoteActivity activity) {
      injectNoteActivity(activity);
    }

    @Override
    public void inject(SwitchOrderModeActivity activity) {
      injectSwitchOrderModeActivity(activity);
    }

    @Override
    public void inject(RestaurantInfoFragment fragment) {
      injectRestaurantInfoFragment(fragment);
    }

    @Override
    public void inject(CheckoutOverviewFragment fragment) {
      injectCheckoutOverviewFragment(fragment);
    }

    @Override
    public void inject(FavoriteActivity activity) {
      injectFavoriteActivity(activity);
    }

    @Override
    public void inject(RedesignedSidebar sidebar) {
      injectRedesignedSidebar(sidebar);
    }

    @Override
    public void inject(MenuCardContent fragment) {
      injectMenuCardContent(fragment);
    }

    @Override
    public void inject(MenuCardActivity activity) {
      injectMenuCardActivity(activity);
    }

    @Override
    public void inject(MenuViewModel viewModel) {
      injectMenuViewModel(viewModel);
    }

    @Override
    public void inject(ContactFormActivity activity) {
      injectContactFormActivity(activity);
    }

    @Override
    public void inject(RestaurantReviewsFragment fragment) {
      injectRestaurantReviewsFragment(fragment);
    }

    @Override
    public void inject(CountrySelectDialog dialog) {
      injectCountrySelectDialog(dialog);
    }

    @Override
    public void inject(LegacyTools tools) {
      injectLegacyTools(tools);
    }

    @Override
    public void inject(InboxMessageListFragment fragment) {
      injectInboxMessageListFragment(fragment);
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    @Override
    public void inject(CreateAccountActivity activity) {
      injectCreateAccountActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(VerifyAccountActivity activity) {
      injectVerifyAccountActivity(activity);
    }

    @Override
    public void inject(ReservePaymentActivity activity) {
      injectReservePaymentActivity(activity);
    }

    @Override
    public void inject(FinishPaymentActivity activity) {
      injectFinishPaymentActivity(activity);
    }

    @Override
    public void inject(LoyaltyShopWebViewDialog dialog) {
      injectLoyaltyShopWebViewDialog(dialog);
    }

    @Override
    public void inject(FinishPaymentDialog dialog) {
      injectFinishPaymentDialog(dialog);
    }

    @Override
    public void inject(InboxMessageDetailFragment fragment) {
      injectInboxMessageDetailFragment(fragment);
    }

    @Override
    public void inject(XMLRequestHelper xmlRequestHelper) {
      injectXMLRequestHelper(xmlRequestHelper);
    }

    @Override
    public void inject(CuisinePopupListFragment cuisinePopupListFragment) {
      injectCuisinePopupListFragment(cuisinePopupListFragment);
    }

    @Override
    public void inject(AdditivesAllergensFragmentImpl fragment) {
      injectAdditivesAllergensFragmentImpl(fragment);
    }

    @Override
    public void inject(DeliveryAddressFragmentImpl deliveryAddressFragmentImpl) {
      injectDeliveryAddressFragmentImpl(deliveryAddressFragmentImpl);
    }

    @Override
    public void inject(PersonalDetailsFragmentImpl personalDetailsFragmentImpl) {
      injectPersonalDetailsFragmentImpl(personalDetailsFragmentImpl);
    }

    @Override
    public void inject(CheckoutFormDetailsFragmentImpl checkoutFormDetailsFragmentImpl) {
      injectCheckoutFormDetailsFragmentImpl(checkoutFormDetailsFragmentImpl);
    }

    @Override
    public void inject(NewsletterOptInFragmentImpl newsletterOptInFragmentImpl) {
      injectNewsletterOptInFragmentImpl(newsletterOptInFragmentImpl);
    }

    @Override
    public void inject(PromotionOptInFragmentImpl promotionOptInFragmentImpl) {
      injectPromotionOptInFragmentImpl(promotionOptInFragmentImpl);
    }

    @Override
    public void inject(OrderNumberActivityImpl orderNumberActivityImpl) {
      injectOrderNumberActivityImpl(orderNumberActivityImpl);
    }

    @Override
    public void inject(AllowanceOverviewActivity allowanceOverviewActivity) {
      injectAllowanceOverviewActivity(allowanceOverviewActivity);
    }

    @Override
    public void inject(
        com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl ageVerificationFragmentImpl) {
      injectAgeVerificationFragmentImpl(ageVerificationFragmentImpl);
    }

    @Override
    public void inject(OrderHistoryActivityImpl orderHistoryActivityImpl) {
      injectOrderHistoryActivityImpl(orderHistoryActivityImpl);
    }

    @Override
    public void inject(RevampedOrderDetailsActivityImpl revampedOrderDetailsActivityImpl) {
      injectRevampedOrderDetailsActivityImpl(revampedOrderDetailsActivityImpl);
    }

    @Override
    public void inject(TipDriverFragmentImpl tipDriverFragment) {
      injectTipDriverFragmentImpl(tipDriverFragment);
    }

    @Override
    public void inject(RevampedTipDriverInfoFragmentImpl tipDriverInfoFragment) {
      injectRevampedTipDriverInfoFragmentImpl(tipDriverInfoFragment);
    }

    @Override
    public void inject(ReceiptFragmentImpl receiptFragment) {
      injectReceiptFragmentImpl(receiptFragment);
    }

    /**
     * Base-class fields are set before the Splash-specific ones. A subclass member that reads a
     * base field while being set therefore sees it already filled. Keep this order when adding
     * members.
     */
    private Splash injectSplash(Splash instance) {
      // The cast narrows the provider's value to the member type. A binding of the wrong type
      // fails here with ClassCastException when injection runs, not at startup.
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      // setCurrentOrder() is called once per injected instance. Whether instances share one object
      // is up to that method.
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      // The view-model factory is set after all BaseActivity members, following the base-first
      // order above.
      Splash_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      Splash_MembersInjector.injectMigrationFavorite(instance, migrationFavorite());
      Splash_MembersInjector.injectDeepLinkRepository(instance, deepLinkRepository());
      // The same object is returned for chaining. The public inject overloads ignore it.
      return instance;
    }

    /**
     * The injection runs in three layers, in inheritance order: BaseActivity members, then
     * TakeawayActivity members, then RestaurantListActivity's own. Reordering layers can expose a
     * half-filled object to a member setter that reads another field.
     */
    private RestaurantListActivity injectRestaurantListActivity(RestaurantListActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // A new mapper is created on every injection and is not shared across activities, so it must
      // hold no state other activities rely on.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      // UserRepository is fetched a second time for a different field. The two fields hold the
      // same object only if the provider is scoped to return one instance.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      // Taken from a method on the parent rather than a provider field. Whether each call returns
      // a fresh repository depends on that method.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInbox());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectLogout(instance, logout());
      RestaurantListActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantListActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      RestaurantListActivity_MembersInjector.injectPrefillAddressRepository(instance, prefillAddressRepository());
      RestaurantListActivity_MembersInjector.injectTrackingRestaurantRepository(instance, appComponent.trackingRestaurantRepository());
      RestaurantListActivity_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      RestaurantListActivity_MembersInjector.injectDeepLinkRepository(instance, deepLinkRepository());
      // This comes from this component's own provider, not from the parent. It is the only member
      // here whose lifetime is tied to this component.
      RestaurantListActivity_MembersInjector.injectRestartIdlingResource(instance, provideRestaurantListResourceProvider.get());
      return instance;
    }

    /**
     * A content screen, not an activity, so it starts from TakeawayContent members and gets none
     * of the BaseActivity ones.
     */
    private RestaurantListContent injectRestaurantListContent(RestaurantListContent instance) {
      TakeawayContent_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      TakeawayContent_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      // The factory is requested separately for the base field and again at the next line for the
      // subclass field. The two share an instance only if viewModelInjectionFactory() returns the
      // same object.
      TakeawayContent_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      RestaurantListContent_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantListContent_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      RestaurantListContent_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      RestaurantListContent_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // Three stateless-looking mappers are each built fresh with new. Swapping any of them for a
      // provider would change them from per-instance to whatever that provider's scope is.
      RestaurantListContent_MembersInjector.injectAnalyticsSearchQueryMapper(instance, new AnalyticsSearchQueryMapper());
      RestaurantListContent_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      RestaurantListContent_MembersInjector.injectUiOrderModeMapper(instance, new UiOrderModeMapper());
      return instance;
    }

    /**
     * Only the view-model factory is injected. Other dependencies of this fragment must come
     * through view models built by that factory.
     */
    private AddressSearchFragment injectAddressSearchFragment(AddressSearchFragment instance) {
      AddressSearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    /**
     * No base-class injector is called, so this fragment receives only the three members set
     * below.
     */
    private RestaurantListSearchFragment injectRestaurantListSearchFragment(
        RestaurantListSearchFragment instance) {
      RestaurantListSearchFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantListSearchFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      // This reads the same favoriteRepositoryImpl() source as RestaurantListActivity. Any sharing
      // between the two screens follows that method's behaviour.
      RestaurantListSearchFragment_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
      return instance;
    }
  }
}
