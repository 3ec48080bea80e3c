package com.telvinor.android.di.components;

import com.telvinor.android.Dataset;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.content.CuisinePopupListFragment;
import com.telvinor.android.activity.content.CuisinePopupListFragment_MembersInjector;
import com.telvinor.android.activity.content.aboutrestaurant.discounts.RestaurantDiscountsFragment;
import com.telvinor.android.activity.content.allowance.AllowanceOverviewActivity;
import com.telvinor.android.activity.content.allowance.AllowanceOverviewActivity_MembersInjector;
import com.telvinor.android.activity.content.checkout.CheckoutFormDetailsFragmentImpl;
import com.telvinor.android.activity.content.checkout.DeliveryAddressFragmentImpl;
import com.telvinor.android.activity.content.checkout.DeliveryAddressFragmentImpl_MembersInjector;
import com.telvinor.android.activity.content.checkout.NewsletterOptInFragmentImpl;
import com.telvinor.android.activity.content.checkout.NewsletterOptInFragmentImpl_MembersInjector;
import com.telvinor.android.activity.content.checkout.PersonalDetailsFragmentImpl;
import com.telvinor.android.activity.content.checkout.PersonalDetailsFragmentImpl_MembersInjector;
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl;
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl_MembersInjector;
import com.telvinor.android.activity.content.inbox.InboxMessageDetailFragment;
import com.telvinor.android.activity.content.inbox.InboxMessageDetailFragment_MembersInjector;
import com.telvinor.android.activity.dialog.FinishPaymentDialog;
import com.telvinor.android.activity.dialog.FinishPaymentDialog_MembersInjector;
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl;
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl;
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl;
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.revamp.RevampedTipDriverInfoFragmentImpl;
import com.telvinor.android.activity.orderdetails.revamp.RevampedTipDriverInfoFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl;
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl_MembersInjector;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsFragment_MembersInjector;
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule;
import com.telvinor.android.di.modules.testing.AppTestingModule;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;
import com.telvinor.android.requests.XMLRequestHelper;
import com.telvinor.android.requests.XMLRequestHelper_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Generated dependency graph for the app: the order-flow subcomponent, the
 * subcomponent builders and the app component builder, which inject fields
 * and wire the application-level objects together.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Self-reference handed to every builder and subcomponent, so they all resolve bindings from
  // this one graph.
  private final DaggerAppComponent appComponent = this;

  // The three instances below come from the builder and stay fixed for the life of the component.
  private final TakeawayApplication application;

  private final TakeawayConfiguration takeawayConfiguration;

  private final Dataset dataset;

  // Holds only the parent graph. Each build() call returns a new, independent subcomponent over
  // the same parent.
  private static final class OrderFlowComponentBuilder implements OrderFlowComponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderFlowComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderFlowComponent build() {
      // A fresh testing module is created per subcomponent. Nothing in this class reads it after
      // the constructor.
      return new OrderFlowComponentImpl(appComponent, new AppTestingModule());
    }
  }

  // Each inject method sets the fields named by its injector and returns the same instance it was
  // given, so callers can chain.
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    private final DaggerAppComponent appComponent;

    private FinishPaymentDialog injectFinishPaymentDialog(FinishPaymentDialog instance) {
      // The provider fields are raw types, so each result is cast. Whether get() returns a shared
      // or a fresh object depends on how that provider was built, not on this call.
      FinishPaymentDialog_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      return instance;
    }

    private InboxMessageDetailFragment injectInboxMessageDetailFragment(
        InboxMessageDetailFragment instance) {
      InboxMessageDetailFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // The factory is obtained through a fresh call for each injection rather than a stored
      // field.
      InboxMessageDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private XMLRequestHelper injectXMLRequestHelper(XMLRequestHelper instance) {
      XMLRequestHelper_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      return instance;
    }

    private CuisinePopupListFragment injectCuisinePopupListFragment(CuisinePopupListFragment instance) {
      CuisinePopupListFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      CuisinePopupListFragment_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      CuisinePopupListFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // The mapper is created with new here, so every injected fragment gets its own mapper, never
      // a shared one.
      CuisinePopupListFragment_MembersInjector.injectAnalyticsSearchQueryMapper(instance, new AnalyticsSearchQueryMapper());
      return instance;
    }

    private AdditivesAllergensFragmentImpl injectAdditivesAllergensFragmentImpl(
        AdditivesAllergensFragmentImpl instance) {
      AdditivesAllergensFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private DeliveryAddressFragmentImpl injectDeliveryAddressFragmentImpl(
        DeliveryAddressFragmentImpl instance) {
      DeliveryAddressFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private PersonalDetailsFragmentImpl injectPersonalDetailsFragmentImpl(
        PersonalDetailsFragmentImpl instance) {
      PersonalDetailsFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private CheckoutFormDetailsFragmentImpl injectCheckoutFormDetailsFragmentImpl(
        CheckoutFormDetailsFragmentImpl instance) {
      CheckoutFormDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private NewsletterOptInFragmentImpl injectNewsletterOptInFragmentImpl(
        NewsletterOptInFragmentImpl instance) {
      NewsletterOptInFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private PromotionOptInFragmentImpl injectPromotionOptInFragmentImpl(
        PromotionOptInFragmentImpl instance) {
      PromotionOptInFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private OrderNumberActivityImpl injectOrderNumberActivityImpl(OrderNumberActivityImpl instance) {
      OrderNumberActivityImpl_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private AllowanceOverviewActivity injectAllowanceOverviewActivity(
        AllowanceOverviewActivity instance) {
      AllowanceOverviewActivity_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      AllowanceOverviewActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      AllowanceOverviewActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    private com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl injectAgeVerificationFragmentImpl(
        com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl instance) {
      com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private OrderHistoryActivityImpl injectOrderHistoryActivityImpl(
        OrderHistoryActivityImpl instance) {
      OrderHistoryActivityImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      OrderHistoryActivityImpl_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      return instance;
    }

    private RevampedOrderDetailsActivityImpl injectRevampedOrderDetailsActivityImpl(
        RevampedOrderDetailsActivityImpl instance) {
      RevampedOrderDetailsActivityImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      // The Dataset is passed straight from the field, so every injected activity receives the
      // exact object given to the app builder.
      RevampedOrderDetailsActivityImpl_MembersInjector.injectDataset(instance, appComponent.dataset);
      RevampedOrderDetailsActivityImpl_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      return instance;
    }

    private TipDriverFragmentImpl injectTipDriverFragmentImpl(TipDriverFragmentImpl instance) {
      TipDriverFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private RevampedTipDriverInfoFragmentImpl injectRevampedTipDriverInfoFragmentImpl(
        RevampedTipDriverInfoFragmentImpl instance) {
      RevampedTipDriverInfoFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private ReceiptFragmentImpl injectReceiptFragmentImpl(ReceiptFragmentImpl instance) {
      ReceiptFragmentImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private OrderFlowComponentImpl(DaggerAppComponent appComponent, AppTestingModule appTestingModule) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RestaurantDiscountsFragment restaurantDiscountsFragment) {
    }
  }

  // Like the order-flow builder, this carries no state of its own. Each build() call yields a new
  // component bound to the same parent.
  private static final class FeatureComponentBuilder implements FeatureComponent.Builder {
    private final DaggerAppComponent appComponent;

    private FeatureComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureComponent build() {
      return new FeatureComponentImpl(appComponent);
    }
  }

  // Each setter rejects null at once with a NullPointerException, so a missing value never reaches
  // build() as null. Setters may be called in any order. Calling one twice keeps the last value.
  private static final class Builder implements AppComponent.Builder {
    private TakeawayApplication application;

    private TakeawayConfiguration takeawayConfiguration;

    private Dataset dataset;

    @Override
    public Builder application(TakeawayApplication application) {
      // Returns this, so the three setters can be chained before build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder takeawayConfiguration(TakeawayConfiguration takeawayConfiguration) {
      this.takeawayConfiguration = Preconditions.checkNotNull(takeawayConfiguration);
      return this;
    }

    @Override
    public Builder dataset(Dataset dataset) {
      this.dataset = Preconditions.checkNotNull(dataset);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each check throws IllegalStateException naming the type if its setter was never called.
      // All three values must be set before a component can exist.
      Preconditions.checkBuilderRequirement(application, TakeawayApplication.class);
      Preconditions.checkBuilderRequirement(takeawayConfiguration, TakeawayConfiguration.class);
      Preconditions.checkBuilderRequirement(dataset, Dataset.class);
      // A new address-formatting module is made on every build, so repeated build() calls on one
      // builder give separate graphs that share only the three supplied instances.
      return new DaggerAppComponent(new AddressFormattingModule(), application, takeawayConfiguration, dataset);
    }
  }
}
