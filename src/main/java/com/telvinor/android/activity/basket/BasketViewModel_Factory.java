/*
 * Builds BasketViewModel instances for Dagger. The constructor stores twenty providers, and each
 * get() call asks seventeen of them for a value to pass to the view-model constructor, then
 * injects the remaining three analytics and tracking dependencies into base view-model fields.
 * create wraps the same twenty providers in a new factory, while newInstance performs constructor
 * injection alone, so code that calls newInstance directly must set those three fields itself.
 */
package com.telvinor.android.activity.basket;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.optimizely.usecase.GetHandlingTimeRestrictedDineInProductsEnabled;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.IsProductAgeRestricted;
import com.telvinor.android.usecase.SetBasket;
import com.telvinor.android.usecase.SetOrderMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
    /**
     * Providers are stored unresolved; nothing is fetched until get(), so each view model receives
     * whatever the providers return at that moment.
     */
    private final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Supplies the coroutine context passed as the view model's dispatchers argument.
     */
    private final Provider<CoroutineContextProvider> dispatchersProvider;

    private final Provider<MenuRepository> menuRepositoryProvider;

    private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

    private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

    /**
     * Passed on as deliveryTypeMapper, the sixth constructor argument.
     */
    private final Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider;

    private final Provider<GetOrderFlow> getOrderFlowProvider;

    private final Provider<GetOrderMode> getOrderModeProvider;

    private final Provider<SetOrderMode> setOrderModeProvider;

    private final Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider;

    private final Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider;

    private final Provider<GetServerTime> getServerTimeProvider;

    private final Provider<GetMenuRules> getMenuRulesProvider;

    /**
     * Holds the GetHandlingTimeRestrictedDineInProductsEnabled provider; its value is passed as
     * the getRestrictedItemHandlingEnabled argument.
     */
    private final Provider<GetHandlingTimeRestrictedDineInProductsEnabled> getRestrictedItemHandlingEnabledProvider;

    private final Provider<SetBasket> setBasketProvider;

    private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

    private final Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider;

    /**
     * This provider and the next two are not constructor arguments; get() uses them only for
     * member injection after the view model exists.
     */
    private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

    private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

    private final Provider<TrackingManager> trackingManagerProvider;

    /**
     * Parameter order matches the field order and create(); all twenty provider types are
     * distinct, so a swapped argument fails to compile instead of wiring the wrong dependency.
     */
    public BasketViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider, Provider<CoroutineContextProvider> dispatchersProvider, Provider<MenuRepository> menuRepositoryProvider, Provider<SelectedLocationRepository> selectedLocationRepositoryProvider, Provider<ServerTimeRepository> serverTimeRepositoryProvider, Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider, Provider<GetOrderFlow> getOrderFlowProvider, Provider<GetOrderMode> getOrderModeProvider, Provider<SetOrderMode> setOrderModeProvider, Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider, Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider, Provider<GetServerTime> getServerTimeProvider, Provider<GetMenuRules> getMenuRulesProvider, Provider<GetHandlingTimeRestrictedDineInProductsEnabled> getRestrictedItemHandlingEnabledProvider, Provider<SetBasket> setBasketProvider, Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider, Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider, Provider<AnalyticsTitleManager> analyticsTitleManagerProvider, Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider, Provider<TrackingManager> trackingManagerProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.menuRepositoryProvider = menuRepositoryProvider;
        this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
        this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
        this.deliveryTypeMapperProvider = deliveryTypeMapperProvider;
        this.getOrderFlowProvider = getOrderFlowProvider;
        this.getOrderModeProvider = getOrderModeProvider;
        this.setOrderModeProvider = setOrderModeProvider;
        this.getUnavailableProductsForBasketProvider = getUnavailableProductsForBasketProvider;
        this.getSelectedOrderTimeProvider = getSelectedOrderTimeProvider;
        this.getServerTimeProvider = getServerTimeProvider;
        this.getMenuRulesProvider = getMenuRulesProvider;
        this.getRestrictedItemHandlingEnabledProvider = getRestrictedItemHandlingEnabledProvider;
        this.setBasketProvider = setBasketProvider;
        this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
        this.isProductAgeRestrictedProvider = isProductAgeRestrictedProvider;
        this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
        this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    @Override
    public BasketViewModel get() {
        // Arguments follow newInstance's parameter order, and the three analytics and tracking
        // providers are left out of this call.
        BasketViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get(), menuRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), serverTimeRepositoryProvider.get(), deliveryTypeMapperProvider.get(), getOrderFlowProvider.get(), getOrderModeProvider.get(), setOrderModeProvider.get(), getUnavailableProductsForBasketProvider.get(), getSelectedOrderTimeProvider.get(), getServerTimeProvider.get(), getMenuRulesProvider.get(), getRestrictedItemHandlingEnabledProvider.get(), setBasketProvider.get(), isAgeVerificationEnabledProvider.get(), isProductAgeRestrictedProvider.get());
        // Member injection runs after construction, so the BasketViewModel constructor cannot rely
        // on the title manager, screen-name manager or tracking manager being set yet.
        BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
        BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
        BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // The returned instance has all twenty dependencies in place, seventeen through its
        // constructor and three through BaseViewModel_MembersInjector.
        return instance;
    }

    /**
     * Static entry point that only forwards to the constructor; no provider is queried until get()
     * runs.
     */
    public static BasketViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider, Provider<CoroutineContextProvider> dispatchersProvider, Provider<MenuRepository> menuRepositoryProvider, Provider<SelectedLocationRepository> selectedLocationRepositoryProvider, Provider<ServerTimeRepository> serverTimeRepositoryProvider, Provider<AnalyticsDeliveryTypeMapper> deliveryTypeMapperProvider, Provider<GetOrderFlow> getOrderFlowProvider, Provider<GetOrderMode> getOrderModeProvider, Provider<SetOrderMode> setOrderModeProvider, Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider, Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider, Provider<GetServerTime> getServerTimeProvider, Provider<GetMenuRules> getMenuRulesProvider, Provider<GetHandlingTimeRestrictedDineInProductsEnabled> getRestrictedItemHandlingEnabledProvider, Provider<SetBasket> setBasketProvider, Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider, Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider, Provider<AnalyticsTitleManager> analyticsTitleManagerProvider, Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider, Provider<TrackingManager> trackingManagerProvider) {
        return new BasketViewModel_Factory(configRepositoryProvider, dispatchersProvider, menuRepositoryProvider, selectedLocationRepositoryProvider, serverTimeRepositoryProvider, deliveryTypeMapperProvider, getOrderFlowProvider, getOrderModeProvider, setOrderModeProvider, getUnavailableProductsForBasketProvider, getSelectedOrderTimeProvider, getServerTimeProvider, getMenuRulesProvider, getRestrictedItemHandlingEnabledProvider, setBasketProvider, isAgeVerificationEnabledProvider, isProductAgeRestrictedProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
    }

    /**
     * Builds the view model from already-resolved dependencies in the same seventeen-argument
     * order get() uses, and skips member injection entirely.
     */
    public static BasketViewModel newInstance(ConfigRepository configRepository, CoroutineContextProvider dispatchers, MenuRepository menuRepository, SelectedLocationRepository selectedLocationRepository, ServerTimeRepository serverTimeRepository, AnalyticsDeliveryTypeMapper deliveryTypeMapper, GetOrderFlow getOrderFlow, GetOrderMode getOrderMode, SetOrderMode setOrderMode, GetUnavailableProductsForBasket getUnavailableProductsForBasket, GetSelectedOrderTime getSelectedOrderTime, GetServerTime getServerTime, GetMenuRules getMenuRules, GetHandlingTimeRestrictedDineInProductsEnabled getRestrictedItemHandlingEnabled, SetBasket setBasket, IsAgeVerificationEnabled isAgeVerificationEnabled, IsProductAgeRestricted isProductAgeRestricted) {
        return new BasketViewModel(configRepository, dispatchers, menuRepository, selectedLocationRepository, serverTimeRepository, deliveryTypeMapper, getOrderFlow, getOrderMode, setOrderMode, getUnavailableProductsForBasket, getSelectedOrderTime, getServerTime, getMenuRules, getRestrictedItemHandlingEnabled, setBasket, isAgeVerificationEnabled, isProductAgeRestricted);
    }
}
