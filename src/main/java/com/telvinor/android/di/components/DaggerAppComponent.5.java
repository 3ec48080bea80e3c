package com.telvinor.android.di.components;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telvinor.android.activity.BaseActivity_MembersInjector;
import com.telvinor.android.activity.DeepLinkHandlerActivity;
import com.telvinor.android.activity.LegalInfoActivity;
import com.telvinor.android.activity.LegalInfoActivity_MembersInjector;
import com.telvinor.android.activity.LoyaltyPointsActivity;
import com.telvinor.android.activity.base.TakeawayActivity_MembersInjector;
import com.telvinor.android.activity.content.AnalyticsReferralConverter;
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl;
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl_MembersInjector;
import com.telvinor.android.activity.fragment.PromotionModalBottomSheetFragmentImpl;
import com.telvinor.android.activity.fragment.PromotionModalBottomSheetFragmentImpl_MembersInjector;
import com.telvinor.android.activity.fragment.PromotionModalDialogFragmentImpl;
import com.telvinor.android.activity.fragment.PromotionModalDialogFragmentImpl_MembersInjector;
import com.telvinor.android.activity.map.MapActivityImpl;
import com.telvinor.android.activity.map.MapActivityImpl_MembersInjector;
import com.telvinor.android.activity.map.MapFragmentImpl;
import com.telvinor.android.activity.map.MapFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.AgeVerificationFragmentImpl;
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl;
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl;
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl;
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl_MembersInjector;
import com.telvinor.android.activity.personalinformation.PersonalInformationActivity;
import com.telvinor.android.activity.personalinformation.PersonalInformationActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.DebugSettingsActivity;
import com.telvinor.android.activity.sidebar.DeeplinkTestActivity;
import com.telvinor.android.activity.sidebar.LocalFeatureToggleActivity;
import com.telvinor.android.activity.sidebar.LocalFeatureToggleActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginActivity;
import com.telvinor.android.activity.sidebar.LoginActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginVerificationActivity;
import com.telvinor.android.activity.sidebar.LoginVerificationFragment;
import com.telvinor.android.activity.sidebar.LoginVerificationFragment_MembersInjector;
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper;
import com.telvinor.android.activity.sidebar.login.SocialLoginFragment;
import com.telvinor.android.activity.sidebar.login.SocialLoginFragment_MembersInjector;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordFragment;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordFragment_MembersInjector;
import com.telvinor.android.activity.success.SuccessPageActivityImpl;
import com.telvinor.android.activity.success.SuccessPageActivityImpl_MembersInjector;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.ageverification.AgeVerificationViewModel_Factory;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.checkout.dinein.CheckoutDineInFragment;
import com.telvinor.android.checkout.dinein.CheckoutDineInFragment_MembersInjector;
import com.telvinor.android.core.loyaltypoints.LoyaltyPointsViewModel;
import com.telvinor.android.core.loyaltypoints.LoyaltyPointsViewModel_Factory;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory;
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource_Factory;
import com.telvinor.android.notification.FirebaseCloudMessagingService;
import com.telvinor.android.notification.FirebaseCloudMessagingService_MembersInjector;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.support.ContactSupportFragment;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Nested components keep this reference to reach the app-wide providers. The parent's bindings
   * are shared with every child rather than copied.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Holds the providers that only this component needs and injects the listed screens and
   * services. Every other dependency is read from the enclosing appComponent's providers.
   */
  private static final class FeatureComponentImpl implements FeatureComponent {
    private final DaggerAppComponent appComponent;

    private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

    private Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider;

    private Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider;

    private Provider<LoyaltyPointsViewModel> loyaltyPointsViewModelProvider;

    private Provider<FeatureFlagClient> provideFeatureFlagClientProvider;

    private void initialize2() {
      // The view model factories receive providers, not instances, so each dependency is resolved
      // when a view model is created rather than now.
      this.loyaltyPointsViewModelProvider = LoyaltyPointsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, getLoyaltyPointsInfoProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.ageVerificationViewModelProvider = AgeVerificationViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.featureFlagDiskSourceProvider = FeatureFlagDiskSource_Factory.create(appComponent.applicationProvider);
      // The SingleCheck wrapper keeps the first FeatureFlagClient it builds and returns it on
      // every later get() call for the life of this component. The disk source it receives is
      // therefore created once per client, even though its own provider is not wrapped.
      this.provideFeatureFlagClientProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory.create(appComponent.featureFlagMemorySourceProvider, featureFlagDiskSourceProvider));
    }

    /**
     * Java picks the overload by the declared type at the call site. An instance passed under a
     * supertype reference only gets that supertype's members set, if a matching overload exists at
     * all.
     */
    @Override
    public void inject(LegalInfoActivity legalInfoActivity) {
      injectLegalInfoActivity(legalInfoActivity);
    }

    @Override
    public void inject(PersonalInformationActivity personalInformationActivity) {
      injectPersonalInformationActivity(personalInformationActivity);
    }

    @Override
    public void inject(OrderDetailsActivityImpl activity) {
      injectOrderDetailsActivityImpl(activity);
    }

    @Override
    public void inject(SuccessPageActivityImpl activity) {
      injectSuccessPageActivityImpl(activity);
    }

    @Override
    public void inject(MapActivityImpl activity) {
      injectMapActivityImpl(activity);
    }

    @Override
    public void inject(MapFragmentImpl fragment) {
      injectMapFragmentImpl(fragment);
    }

    @Override
    public void inject(FirebaseCloudMessagingService service) {
      injectFirebaseCloudMessagingService(service);
    }

    @Override
    public void inject(LoginVerificationFragment loginVerificationFragment) {
      injectLoginVerificationFragment(loginVerificationFragment);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(CheckoutDineInFragment checkoutDineInFragment) {
      injectCheckoutDineInFragment(checkoutDineInFragment);
    }

    @Override
    public void inject(SocialLoginFragment socialLoginFragment) {
      injectSocialLoginFragment(socialLoginFragment);
    }

    @Override
    public void inject(ReenterPasswordFragment reenterPasswordFragment) {
      injectReenterPasswordFragment(reenterPasswordFragment);
    }

    @Override
    public void inject(TipDriverInfoFragmentImpl tipDriverInfoFragment) {
      injectTipDriverInfoFragmentImpl(tipDriverInfoFragment);
    }

    @Override
    public void inject(PromotionBannerFragmentImpl promotionBannerFragment) {
      injectPromotionBannerFragmentImpl(promotionBannerFragment);
    }

    @Override
    public void inject(
        PromotionModalDialogFragmentImpl promotionModalDialogFragmentImpl) {
      injectPromotionModalDialogFragmentImpl(promotionModalDialogFragmentImpl);
    }

    @Override
    public void inject(
        PromotionModalBottomSheetFragmentImpl promotionModalBottomSheetFragmentImpl) {
      injectPromotionModalBottomSheetFragmentImpl(promotionModalBottomSheetFragmentImpl);
    }

    @Override
    public void inject(LocalFeatureToggleActivity activity) {
      injectLocalFeatureToggleActivity(activity);
    }

    @Override
    public void inject(ContactSupportFragment supportFragment) {
      injectContactSupportFragment(supportFragment);
    }

    @Override
    public void inject(OrderNumberActivityImpl orderNumberActivityImpl) {
      injectOrderNumberActivityImpl(orderNumberActivityImpl);
    }

    @Override
    public void inject(DebugSettingsActivity activity) {
      injectDebugSettingsActivity(activity);
    }

    @Override
    public void inject(LoyaltyPointsActivity loyaltyPointsActivity) {
      injectLoyaltyPointsActivity(loyaltyPointsActivity);
    }

    @Override
    public void inject(LoginVerificationActivity loginVerificationActivity) {
      injectLoginVerificationActivity(loginVerificationActivity);
    }

    @Override
    public void inject(DeeplinkTestActivity activity) {
      injectDeeplinkTestActivity(activity);
    }

    @Override
    public void inject(DeepLinkHandlerActivity activity) {
      injectDeepLinkHandlerActivity(activity);
    }

    @Override
    public void inject(AgeVerificationFragmentImpl ageVerificationFragmentImpl) {
      injectAgeVerificationFragmentImpl(ageVerificationFragmentImpl);
    }

    /**
     * The inherited member is set through the superclass injector before the members
     * LegalInfoActivity declares itself.
     */
    private LegalInfoActivity injectLegalInfoActivity(LegalInfoActivity instance) {
      TakeawayActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      // Each get() resolves the dependency at injection time. The activity keeps that reference,
      // so it does not see a different instance the provider might return later.
      LegalInfoActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      LegalInfoActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      // viewModelInjectionFactory() is called again for every injection rather than read from a
      // stored field.
      LegalInfoActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private PersonalInformationActivity injectPersonalInformationActivity(
        PersonalInformationActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      // setCurrentOrder() is called again for each injection, just like the view model factory.
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      PersonalInformationActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      PersonalInformationActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    private OrderDetailsActivityImpl injectOrderDetailsActivityImpl(
        OrderDetailsActivityImpl instance) {
      // This screen receives only its view model factory. Everything else it uses has to come
      // through view models built by that factory.
      OrderDetailsActivityImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private SuccessPageActivityImpl injectSuccessPageActivityImpl(SuccessPageActivityImpl instance) {
      SuccessPageActivityImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      // The dataset is passed as a plain field, not through a provider. Every success page
      // therefore receives the same object that appComponent holds at injection time.
      SuccessPageActivityImpl_MembersInjector.injectDataset(instance, appComponent.dataset);
      SuccessPageActivityImpl_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      return instance;
    }

    private MapActivityImpl injectMapActivityImpl(MapActivityImpl instance) {
      MapActivityImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private MapFragmentImpl injectMapFragmentImpl(MapFragmentImpl instance) {
      MapFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private FirebaseCloudMessagingService injectFirebaseCloudMessagingService(
        FirebaseCloudMessagingService instance) {
      FirebaseCloudMessagingService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      FirebaseCloudMessagingService_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      return instance;
    }

    private LoginVerificationFragment injectLoginVerificationFragment(
        LoginVerificationFragment instance) {
      LoginVerificationFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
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
      // A new mapper is constructed for every LoginActivity, so mappers are never shared between
      // screens.
      LoginActivity_MembersInjector.injectLoginTypeMapper(instance, new AnalyticsLoginTypeMapper());
      return instance;
    }

    private CheckoutDineInFragment injectCheckoutDineInFragment(CheckoutDineInFragment instance) {
      CheckoutDineInFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private SocialLoginFragment injectSocialLoginFragment(SocialLoginFragment instance) {
      // Both sign-in dependencies come from appComponent's providers, so their lifetime follows
      // the app component, not this fragment.
      SocialLoginFragment_MembersInjector.injectGoogleSignInClient(instance, (GoogleSignInClient) appComponent.provideGoogleSignInClientProvider.get());
      SocialLoginFragment_MembersInjector.injectFacebookCallbackManager(instance, (CallbackManager) appComponent.provideFacebookCallbackManagerProvider.get());
      SocialLoginFragment_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      SocialLoginFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      SocialLoginFragment_MembersInjector.injectLeanplumHelper(instance, (LeanplumHelper) appComponent.provideLeanplumHelperProvider.get());
      SocialLoginFragment_MembersInjector.injectLoginTypeMapper(instance, new AnalyticsLoginTypeMapper());
      SocialLoginFragment_MembersInjector.injectAnalyticsReferralConverter(instance, new AnalyticsReferralConverter());
      SocialLoginFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private ReenterPasswordFragment injectReenterPasswordFragment(ReenterPasswordFragment instance) {
      ReenterPasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private TipDriverInfoFragmentImpl injectTipDriverInfoFragmentImpl(
        TipDriverInfoFragmentImpl instance) {
      TipDriverInfoFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private PromotionBannerFragmentImpl injectPromotionBannerFragmentImpl(
        PromotionBannerFragmentImpl instance) {
      PromotionBannerFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private PromotionModalDialogFragmentImpl injectPromotionModalDialogFragmentImpl(
        PromotionModalDialogFragmentImpl instance) {
      PromotionModalDialogFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private PromotionModalBottomSheetFragmentImpl injectPromotionModalBottomSheetFragmentImpl(
        PromotionModalBottomSheetFragmentImpl instance) {
      PromotionModalBottomSheetFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private LocalFeatureToggleActivity injectLocalFeatureToggleActivity(
        LocalFeatureToggleActivity instance) {
      LocalFeatureToggleActivity_MembersInjector.injectFeatureFlagClient(instance, provideFeatureFlagClientProvider.get());
      return instance;
    }
  }
}
