package com.telvinor.android.di.components;

import com.telvinor.android.LegacyTools;
import com.telvinor.android.LegacyTools_MembersInjector;
import com.telvinor.android.activity.BaseActivity_MembersInjector;
import com.telvinor.android.activity.ContactFormActivity;
import com.telvinor.android.activity.ContactFormActivity_MembersInjector;
import com.telvinor.android.activity.FinishPaymentActivity;
import com.telvinor.android.activity.FinishPaymentActivity_MembersInjector;
import com.telvinor.android.activity.ReservePaymentActivity;
import com.telvinor.android.activity.TakeawayActivity_MembersInjector;
import com.telvinor.android.activity.content.AnalyticsTakeawayPayReferenceNumberMapper;
import com.telvinor.android.activity.content.AnalyticsVoucherTypeMapper;
import com.telvinor.android.activity.content.aboutrestaurant.reviews.RestaurantReviewsFragment;
import com.telvinor.android.activity.content.aboutrestaurant.reviews.RestaurantReviewsFragment_MembersInjector;
import com.telvinor.android.activity.content.inbox.InboxMessageListFragment;
import com.telvinor.android.activity.content.inbox.InboxMessageListFragment_MembersInjector;
import com.telvinor.android.activity.dialog.CountrySelectDialog;
import com.telvinor.android.activity.dialog.CountrySelectDialog_MembersInjector;
import com.telvinor.android.activity.dialog.LoyaltyShopWebViewDialog;
import com.telvinor.android.activity.dialog.LoyaltyShopWebViewDialog_MembersInjector;
import com.telvinor.android.activity.sidebar.CreateAccountActivity;
import com.telvinor.android.activity.sidebar.CreateAccountActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity;
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginActivity;
import com.telvinor.android.activity.sidebar.LoginActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.VerifyAccountActivity;
import com.telvinor.android.activity.sidebar.VerifyAccountActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.orderdetails.OrderDetailsProductMapper;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper;
import com.telvinor.android.repositories.restaurant.RestaurantListRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import javax.inject.Provider;

/**
 * Screens get their dependencies here by explicit setter calls, one per field, rather than by
 * reflection. A field added to a screen stays null until a matching call is added to that screen's
 * inject method.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Held as a field so nested components can reach the shared providers through the same
     * reference name this class uses for itself.
     */
    private final DaggerAppComponent appComponent = this;

    /**
     * Injects dependencies into contact, account, login, payment and dialog screens.
     */
    private static final class OrderFlowComponentImpl implements OrderFlowComponent {
        /**
         * Owned by this component, not by appComponent. Two OrderFlowComponentImpl instances each
         * hold their own provider.
         */
        private Provider<RestaurantListRepository> bindRestaurantListRepositoryProvider;

        private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

        private final DaggerAppComponent appComponent;

        /**
         * The BaseActivity fields are set first, then the ContactFormActivity fields. Each call
         * writes a different field, so the order only matters if an injector method does more than
         * assign. A field added to BaseActivity has to be added to every method here that calls
         * BaseActivity_MembersInjector.
         */
        private ContactFormActivity injectContactFormActivity(ContactFormActivity instance) {
            // The cast narrows the provider's result to the parameter type. A binding of the wrong
            // type fails here with ClassCastException, when the screen is injected rather than at
            // startup.
            BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
            BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
            ContactFormActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
            ContactFormActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
            ContactFormActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
            ContactFormActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            // The ClientIdsRepository provider is queried a second time for this field. Whether
            // both fields get the same object depends on how that binding is scoped in
            // appComponent.
            ContactFormActivity_MembersInjector.injectClientIdsRepositoryRef(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            // The mappers are created with new on every injection, so each screen instance gets
            // its own mapper and none are shared.
            ContactFormActivity_MembersInjector.injectAnalyticsPaymentMethodMapper(instance, new AnalyticsPaymentMethodMapper());
            ContactFormActivity_MembersInjector.injectAnalyticsVoucherTypeMapper(instance, new AnalyticsVoucherTypeMapper());
            ContactFormActivity_MembersInjector.injectAnalyticsTakeawayPayReferenceNumberMapper(instance, new AnalyticsTakeawayPayReferenceNumberMapper());
            ContactFormActivity_MembersInjector.injectRestaurantListRepository(instance, bindRestaurantListRepositoryProvider.get());
            ContactFormActivity_MembersInjector.injectSelectedLocationRepository(instance, appComponent.selectedLocationRepositoryImpl());
            // Read straight from the field, not through a provider, so every screen sees the value
            // appComponent holds at the moment of injection.
            ContactFormActivity_MembersInjector.injectDataset(instance, appComponent.dataset);
            ContactFormActivity_MembersInjector.injectPrefillAddressRepository(instance, prefillAddressRepository());
            ContactFormActivity_MembersInjector.injectLoginTypeMapper(instance, new AnalyticsLoginTypeMapper());
            ContactFormActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
            ContactFormActivity_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
            ContactFormActivity_MembersInjector.injectOrderDetailsProductMapper(instance, new OrderDetailsProductMapper());
            // Returns the same object it was given, with its fields filled in, so a call can be
            // used as an expression.
            return instance;
        }

        private RestaurantReviewsFragment injectRestaurantReviewsFragment(
                RestaurantReviewsFragment instance) {
            // The fully qualified name is kept as written. Any binding typed as LanguageRepository
            // must resolve to this package.
            RestaurantReviewsFragment_MembersInjector.injectLanguageRepository(instance, (com.telvinor.android.repositories.config.language.LanguageRepository) appComponent.languageRepositoryImplProvider.get());
            return instance;
        }

        private CountrySelectDialog injectCountrySelectDialog(CountrySelectDialog instance) {
            CountrySelectDialog_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            CountrySelectDialog_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            CountrySelectDialog_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            CountrySelectDialog_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            return instance;
        }

        /**
         * LegacyTools is injected like a screen even though it is not an activity. Its logout
         * field gets its own logout() result, separate from the one each payment activity
         * receives.
         */
        private LegacyTools injectLegacyTools(LegacyTools instance) {
            LegacyTools_MembersInjector.injectLanguageRepository(instance, (com.telvinor.android.repositories.config.language.LanguageRepository) appComponent.languageRepositoryImplProvider.get());
            LegacyTools_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            LegacyTools_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            LegacyTools_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            LegacyTools_MembersInjector.injectLogout(instance, logout());
            return instance;
        }

        private InboxMessageListFragment injectInboxMessageListFragment(
                InboxMessageListFragment instance) {
            InboxMessageListFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
            return instance;
        }

        /**
         * Only the ForgotPasswordActivity fields are set. No BaseActivity_MembersInjector call
         * runs for this type.
         */
        private ForgotPasswordActivity injectForgotPasswordActivity(
                ForgotPasswordActivity instance) {
            ForgotPasswordActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            ForgotPasswordActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            ForgotPasswordActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
            return instance;
        }

        /**
         * Gets the BaseActivity fields plus its own. The TakeawayActivity fields are not set for
         * this type.
         */
        private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity instance) {
            BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
            BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
            CreateAccountActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            CreateAccountActivity_MembersInjector.injectLeanplumHelper(instance, (LeanplumHelper) appComponent.provideLeanplumHelperProvider.get());
            CreateAccountActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
            CreateAccountActivity_MembersInjector.injectLoginTypeMapper(instance, new AnalyticsLoginTypeMapper());
            CreateAccountActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
            return instance;
        }

        private LoginActivity injectLoginActivity(LoginActivity instance) {
            BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
            BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
            LoginActivity_MembersInjector.injectLeanplumHelper(instance, (LeanplumHelper) appComponent.provideLeanplumHelperProvider.get());
            LoginActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            LoginActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
            LoginActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
            LoginActivity_MembersInjector.injectLoginTypeMapper(instance, new AnalyticsLoginTypeMapper());
            return instance;
        }

        private VerifyAccountActivity injectVerifyAccountActivity(VerifyAccountActivity instance) {
            BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
            BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
            VerifyAccountActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
            return instance;
        }

        /**
         * Injected in three layers, BaseActivity, then TakeawayActivity, then the type itself. A
         * field added to any of these classes must be wired in each method that covers that layer.
         */
        private ReservePaymentActivity injectReservePaymentActivity(
                ReservePaymentActivity instance) {
            BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
            BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
            TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
            TakeawayActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
            // Receives UserRepository a second time, after the BaseActivity call above. The two
            // fields hold one object only if the binding returns a shared instance.
            TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
            // reloadInbox() and logout() are called on each injection, so each activity gets
            // whatever those methods return on that call.
            TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInbox());
            TakeawayActivity_MembersInjector.injectLogout(instance, logout());
            return instance;
        }

        /**
         * Gets every BaseActivity and TakeawayActivity field, then its own fields. Some of its own
         * fields repeat types already injected above.
         */
        private FinishPaymentActivity injectFinishPaymentActivity(FinishPaymentActivity instance) {
            BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
            BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
            BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
            TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
            TakeawayActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
            TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
            TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
            TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInbox());
            TakeawayActivity_MembersInjector.injectLogout(instance, logout());
            FinishPaymentActivity_MembersInjector.injectRestaurantRepository(instance, bindRestaurantRepositoryProvider.get());
            // setCurrentOrder() is called a second time for the subclass's own field. The
            // BaseActivity field and this field come from separate calls and need not be the same
            // object.
            FinishPaymentActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
            FinishPaymentActivity_MembersInjector.injectGetDeliveryAddress(instance, getDeliveryAddress());
            FinishPaymentActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
            FinishPaymentActivity_MembersInjector.injectSaveDineInOrder(instance, saveDineInOrder());
            FinishPaymentActivity_MembersInjector.injectAnalyticsPaymentMethodMapper(instance, new AnalyticsPaymentMethodMapper());
            // AnalyticsTitleManager and TrackingManager are fetched again for the subclass fields.
            // Changing one of these bindings affects both layers.
            FinishPaymentActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
            FinishPaymentActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
            return instance;
        }

        /**
         * Only the config repository is set. The dialog's other fields, if it has any, stay as the
         * dialog leaves them.
         */
        private LoyaltyShopWebViewDialog injectLoyaltyShopWebViewDialog(
                LoyaltyShopWebViewDialog instance) {
            LoyaltyShopWebViewDialog_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
            return instance;
        }
    }
}
