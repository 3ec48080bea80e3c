package com.telvinor.android.di.components;

import com.telvinor.android.activity.BaseActivity_MembersInjector;
import com.telvinor.android.activity.MenuCardActivity;
import com.telvinor.android.activity.MenuCardActivity_MembersInjector;
import com.telvinor.android.activity.basket.BasketActivity;
import com.telvinor.android.activity.basket.BasketActivity_MembersInjector;
import com.telvinor.android.activity.basket.SwitchOrderModeActivity;
import com.telvinor.android.activity.basket.note.NoteActivity;
import com.telvinor.android.activity.content.CheckoutOverviewFragment;
import com.telvinor.android.activity.content.CheckoutOverviewFragment_MembersInjector;
import com.telvinor.android.activity.content.MenuCardContent;
import com.telvinor.android.activity.content.MenuCardContent_MembersInjector;
import com.telvinor.android.activity.content.RestaurantFilterFragment;
import com.telvinor.android.activity.content.RestaurantFilterFragment_MembersInjector;
import com.telvinor.android.activity.content.TakeawayContent_MembersInjector;
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment;
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment_MembersInjector;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment_MembersInjector;
import com.telvinor.android.activity.content.favorite.FavoriteActivity;
import com.telvinor.android.activity.content.favorite.FavoriteActivity_MembersInjector;
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment;
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment_MembersInjector;
import com.telvinor.android.activity.sidebar.RedesignedSidebar;
import com.telvinor.android.activity.sidebar.RedesignedSidebar_MembersInjector;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient;
import com.telvinor.android.menu.MenuViewModel;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import javax.inject.Provider;

/**
 * Generated dependency injection component. The order flow subcomponent holds the
 * member-injection helpers for the order flow screens, which populate fragments,
 * activities and view models with their repositories and analytics collaborators.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The nested subcomponent is static, so it reaches root-level providers and fields through this
   * explicit self-reference instead of an implicit outer-instance pointer.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Each inject method fills the given instance in place and returns that same object. Nothing is
   * copied, so the caller's reference is the one that was populated.
   */
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    /**
     * Held here rather than on the root, and in this class read only by injectRedesignedSidebar.
     * Because it is typed, get() needs no cast, unlike the root providers used below.
     */
    private Provider<FeatureFlagClient> provideFeatureFlagClientProvider;

    /**
     * This menu repository comes from the subcomponent's own provider, not from appComponent. In
     * this class only the sidebar receives it.
     */
    private Provider<MenuRepository> bindMenuRepositoryProvider;

    /**
     * Every repository and analytics dependency below is read from this root component at the
     * moment of injection.
     */
    private final DaggerAppComponent appComponent;

    /**
     * dataset is passed as the root's current field value. Every screen injected here therefore
     * receives the same reference, not a per-screen copy.
     */
    private MenucardSearchFragment injectMenucardSearchFragment(MenucardSearchFragment instance) {
      MenucardSearchFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      MenucardSearchFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      MenucardSearchFragment_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      MenucardSearchFragment_MembersInjector.injectDataset(instance, appComponent.dataset);
      MenucardSearchFragment_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      MenucardSearchFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      return instance;
    }

    private RestaurantFilterFragment injectRestaurantFilterFragment(RestaurantFilterFragment instance) {
      RestaurantFilterFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantFilterFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      RestaurantFilterFragment_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      RestaurantFilterFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      RestaurantFilterFragment_MembersInjector.injectDataset(instance, appComponent.dataset);
      return instance;
    }

    /**
     * Unlike the sibling fragments, this sheet gets no view model factory, only analytics, config,
     * server time and dataset.
     */
    private RestaurantBottomSheetFragment injectRestaurantBottomSheetFragment(RestaurantBottomSheetFragment instance) {
      RestaurantBottomSheetFragment_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectDataset(instance, appComponent.dataset);
      return instance;
    }

    /**
     * Members declared on BaseActivity are set first and BasketActivity's own members after. This
     * follows the class hierarchy, so inherited fields are in place before subclass fields.
     */
    private BasketActivity injectBasketActivity(BasketActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      // setCurrentOrder() is called once per injected activity, so each activity gets the value of
      // its own call.
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      BasketActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      BasketActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      BasketActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      BasketActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      BasketActivity_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      // A new mapper is constructed for every injected basket screen. The mapper is never shared
      // between instances.
      BasketActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      return instance;
    }

    /**
     * This activity receives only the inherited BaseActivity members and declares no injected
     * fields of its own.
     */
    private NoteActivity injectNoteActivity(NoteActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      return instance;
    }

    /**
     * As with NoteActivity, only the BaseActivity members are set here.
     */
    private SwitchOrderModeActivity injectSwitchOrderModeActivity(SwitchOrderModeActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      return instance;
    }

    /**
     * Only the view model factory and config repository are injected. Other data must come through
     * the view model.
     */
    private RestaurantInfoFragment injectRestaurantInfoFragment(RestaurantInfoFragment instance) {
      RestaurantInfoFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantInfoFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      return instance;
    }

    /**
     * The config repository goes into a field named configRepositoryRef, which is distinct from
     * any BaseActivity field.
     */
    private CheckoutOverviewFragment injectCheckoutOverviewFragment(CheckoutOverviewFragment instance) {
      CheckoutOverviewFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      CheckoutOverviewFragment_MembersInjector.injectConfigRepositoryRef(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectDataset(instance, appComponent.dataset);
      CheckoutOverviewFragment_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      // Both analytics mappers are constructed fresh for each fragment instance.
      CheckoutOverviewFragment_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      CheckoutOverviewFragment_MembersInjector.injectAnalyticsPaymentMethodMapper(instance, new AnalyticsPaymentMethodMapper());
      CheckoutOverviewFragment_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      // The repository is read from the root's implementation provider and cast to the
      // DineInOrderDetailsRepository interface the fragment declares.
      CheckoutOverviewFragment_MembersInjector.injectDineInOrderDetailsRepository(instance, (DineInOrderDetailsRepository) appComponent.dineInOrderDetailsRepositoryImplProvider.get());
      return instance;
    }

    /**
     * Here the factory goes through injectViewModelFactory, not injectFactory, because that is the
     * member name FavoriteActivity exposes.
     */
    private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
      FavoriteActivity_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      FavoriteActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      FavoriteActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      FavoriteActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    private RedesignedSidebar injectRedesignedSidebar(RedesignedSidebar instance) {
      RedesignedSidebar_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RedesignedSidebar_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      // This is the only place in this class that reads the subcomponent-level menu repository
      // provider.
      RedesignedSidebar_MembersInjector.injectMenuRepository(instance, bindMenuRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      RedesignedSidebar_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      RedesignedSidebar_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // The feature flag client likewise comes from this subcomponent's provider, not from
      // appComponent.
      RedesignedSidebar_MembersInjector.injectFeatureFlagClient(instance, provideFeatureFlagClientProvider.get());
      return instance;
    }

    /**
     * MenuCardContent inherits from TakeawayContent, so the TakeawayContent members are filled
     * first.
     */
    private MenuCardContent injectMenuCardContent(MenuCardContent instance) {
      TakeawayContent_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      TakeawayContent_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      // viewModelInjectionFactory() is invoked separately for each factory field. It is called
      // here for the inherited viewModelFactory and again at the injectFactory call below for
      // MenuCardContent's own field.
      TakeawayContent_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      MenuCardContent_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      MenuCardContent_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      MenuCardContent_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      MenuCardContent_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    /**
     * Injection runs in three layers in hierarchy order: BaseActivity, then TakeawayActivity, then
     * MenuCardActivity.
     */
    private MenuCardActivity injectMenuCardActivity(MenuCardActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      // UserRepository is injected twice from the same provider: once into BaseActivity's field
      // and once into TakeawayActivity's userRepositoryRef. Keep both when changing the user
      // repository binding.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      // The favorite repository is obtained by calling a method on the root per injection, not
      // through a provider's get().
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
      // reloadInbox() and logout() are this subcomponent's own methods. Each is called once per
      // injected activity.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInbox());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectLogout(instance, logout());
      MenuCardActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      MenuCardActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      MenuCardActivity_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      MenuCardActivity_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      MenuCardActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    /**
     * Only BaseViewModel's analytics collaborators are set here. MenuViewModel's own members are
     * not touched by this method.
     */
    private MenuViewModel injectMenuViewModel(MenuViewModel instance) {
      BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      BaseViewModel_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      return instance;
    }
  }
}
