/*
 * Builds PromotionsViewModel objects on request from eleven injected providers. A call to get()
 * first pulls eight dependencies and passes them to the view model's constructor through
 * newInstance. It then pulls three analytics objects and sets them on the finished instance
 * through BaseViewModel_MembersInjector. The providers are held for the factory's lifetime and
 * asked again on every get(), so whether two view models share a dependency depends on how each
 * provider is bound.
 */
package com.telvinor.android.promotions;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Because Dagger's Factory extends javax.inject.Provider, this class can be passed anywhere a
 * Provider of the view model is expected.
 */
public final class PromotionsViewModel_Factory implements Factory<PromotionsViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetPromotions> getPromotionsProvider;

  private final Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

  private final Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

  private final Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

  private final Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider;

  private final Provider<CampaignUiMapper> campaignUiMapperProvider;

  /**
   * This and the next two providers are not constructor arguments; get() uses them only after the
   * instance exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs; this parameter order and the one in create must stay in step.
   */
  public PromotionsViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetPromotions> getPromotionsProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider,
      Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider,
      Provider<CampaignUiMapper> campaignUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getPromotionsProvider = getPromotionsProvider;
    this.getNewsletterSubscriptionProvider = getNewsletterSubscriptionProvider;
    this.getNewsletterOptInStateProvider = getNewsletterOptInStateProvider;
    this.getHasDismissedPromotionProvider = getHasDismissedPromotionProvider;
    this.setHasDismissedPromotionProvider = setHasDismissedPromotionProvider;
    this.campaignUiMapperProvider = campaignUiMapperProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PromotionsViewModel get() {
    // Arguments are evaluated left to right, so each of the eight providers is asked once per call
    // in this order. Their positions must match the PromotionsViewModel constructor; the eight
    // types are distinct, so a swap fails to compile.
    PromotionsViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get(), getPromotionsProvider.get(), getNewsletterSubscriptionProvider.get(), getNewsletterOptInStateProvider.get(), getHasDismissedPromotionProvider.get(), setHasDismissedPromotionProvider.get(), campaignUiMapperProvider.get());
    // Member injection happens only after construction, so the view model's constructor cannot
    // rely on these three analytics fields having been set by this factory.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the public constructor; it builds a new factory on every call
   * rather than sharing one.
   */
  public static PromotionsViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetPromotions> getPromotionsProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider,
      Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider,
      Provider<CampaignUiMapper> campaignUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new PromotionsViewModel_Factory(configRepositoryProvider, dispatchersProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getHasDismissedPromotionProvider, setHasDismissedPromotionProvider, campaignUiMapperProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Constructs the view model from its constructor dependencies only. A caller using this directly
   * must set the three analytics members itself, as get() does.
   */
  public static PromotionsViewModel newInstance(ConfigRepository configRepository,
      CoroutineContextProvider dispatchers, GetPromotions getPromotions,
      GetNewsletterSubscription getNewsletterSubscription,
      GetNewsletterOptInState getNewsletterOptInState,
      GetHasDismissedPromotion getHasDismissedPromotion,
      SetHasDismissedPromotion setHasDismissedPromotion, CampaignUiMapper campaignUiMapper) {
    return new PromotionsViewModel(configRepository, dispatchers, getPromotions, getNewsletterSubscription, getNewsletterOptInState, getHasDismissedPromotion, setHasDismissedPromotion, campaignUiMapper);
  }
}
