/*
 * Builds and holds the app's dependency graph: one root component that wires application-wide
 * providers once, and two kinds of child component, one for order-flow screens and one for feature
 * screens, that each wire their own providers on top of the root's. A caller starts at builder(),
 * supplies the application, configuration and dataset, and calls build. The resulting root hands
 * out repositories through its accessors and creates child components through
 * orderFlowComponentBuilder() and featureComponentBuilder(). Each child keeps the root in an
 * appComponent field and reads shared providers straight from it, while bindings the child
 * declares itself are cached per child instance. Screens are filled by inject methods that call
 * member injectors one field at a time, and view models reach screens through a
 * ViewModelInjectionFactory built over a class-to-provider map.
 */
package com.telvinor.android.di.components;

import android.app.backup.BackupManager;

import androidx.lifecycle.ViewModel;

import com.adjust.sdk.AdjustInstance;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tagmanager.TagManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvinor.android.Dataset;
import com.telvinor.android.LegacyTools;
import com.telvinor.android.LegacyTools_MembersInjector;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.TakeawayApplication_MembersInjector;
import com.telvinor.android.activity.BaseActivity_MembersInjector;
import com.telvinor.android.activity.ContactFormActivity;
import com.telvinor.android.activity.ContactFormActivity_MembersInjector;
import com.telvinor.android.activity.DeepLinkHandlerActivity;
import com.telvinor.android.activity.DeepLinkHandlerActivity_MembersInjector;
import com.telvinor.android.activity.FinishPaymentActivity;
import com.telvinor.android.activity.FinishPaymentActivity_MembersInjector;
import com.telvinor.android.activity.LegalInfoActivity;
import com.telvinor.android.activity.LegalInfoActivity_MembersInjector;
import com.telvinor.android.activity.LoyaltyPointsActivity;
import com.telvinor.android.activity.LoyaltyPointsActivity_MembersInjector;
import com.telvinor.android.activity.MenuCardActivity;
import com.telvinor.android.activity.MenuCardActivity_MembersInjector;
import com.telvinor.android.activity.ReservePaymentActivity;
import com.telvinor.android.activity.RestaurantListActivity;
import com.telvinor.android.activity.RestaurantListActivity_MembersInjector;
import com.telvinor.android.activity.Splash;
import com.telvinor.android.activity.Splash_MembersInjector;
import com.telvinor.android.activity.TakeawayActivity_MembersInjector;
import com.telvinor.android.activity.basket.BasketActivity;
import com.telvinor.android.activity.basket.BasketActivity_MembersInjector;
import com.telvinor.android.activity.basket.BasketViewModel;
import com.telvinor.android.activity.basket.BasketViewModel_Factory;
import com.telvinor.android.activity.basket.SwitchOrderModeActivity;
import com.telvinor.android.activity.basket.note.NoteActivity;
import com.telvinor.android.activity.content.AddressSearchFragment;
import com.telvinor.android.activity.content.AddressSearchFragment_MembersInjector;
import com.telvinor.android.activity.content.AnalyticsReferralConverter;
import com.telvinor.android.activity.content.AnalyticsReferralConverter_Factory;
import com.telvinor.android.activity.content.AnalyticsTakeawayPayReferenceNumberMapper;
import com.telvinor.android.activity.content.AnalyticsVoucherTypeMapper;
import com.telvinor.android.activity.content.CheckoutOverviewFragment;
import com.telvinor.android.activity.content.CheckoutOverviewFragment_MembersInjector;
import com.telvinor.android.activity.content.CuisinePopupListFragment;
import com.telvinor.android.activity.content.CuisinePopupListFragment_MembersInjector;
import com.telvinor.android.activity.content.MenuCardContent;
import com.telvinor.android.activity.content.MenuCardContent_MembersInjector;
import com.telvinor.android.activity.content.RestaurantFilterFragment;
import com.telvinor.android.activity.content.RestaurantFilterFragment_MembersInjector;
import com.telvinor.android.activity.content.RestaurantListContent;
import com.telvinor.android.activity.content.RestaurantListContent_MembersInjector;
import com.telvinor.android.activity.content.RestaurantListSearchFragment;
import com.telvinor.android.activity.content.RestaurantListSearchFragment_MembersInjector;
import com.telvinor.android.activity.content.TakeawayContent_MembersInjector;
import com.telvinor.android.activity.content.UiOrderModeMapper;
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment;
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment_MembersInjector;
import com.telvinor.android.activity.content.aboutrestaurant.discounts.RestaurantDiscountsFragment;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment_MembersInjector;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoViewModel;
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoViewModel_Factory;
import com.telvinor.android.activity.content.aboutrestaurant.reviews.RestaurantReviewsFragment;
import com.telvinor.android.activity.content.aboutrestaurant.reviews.RestaurantReviewsFragment_MembersInjector;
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
import com.telvinor.android.activity.content.favorite.FavoriteActivity;
import com.telvinor.android.activity.content.favorite.FavoriteActivity_MembersInjector;
import com.telvinor.android.activity.content.inbox.InboxHelper_Factory;
import com.telvinor.android.activity.content.inbox.InboxMessageDetailFragment;
import com.telvinor.android.activity.content.inbox.InboxMessageDetailFragment_MembersInjector;
import com.telvinor.android.activity.content.inbox.InboxMessageListFragment;
import com.telvinor.android.activity.content.inbox.InboxMessageListFragment_MembersInjector;
import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel;
import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel_Factory;
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource;
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource_Factory;
import com.telvinor.android.activity.content.inbox.usecase.DeleteAllMessages;
import com.telvinor.android.activity.content.inbox.usecase.DeleteAllMessages_Factory;
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage;
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage_Factory;
import com.telvinor.android.activity.content.inbox.usecase.GetInboxMessages;
import com.telvinor.android.activity.content.inbox.usecase.GetInboxMessages_Factory;
import com.telvinor.android.activity.content.inbox.usecase.MarkAllMessagesRead;
import com.telvinor.android.activity.content.inbox.usecase.MarkAllMessagesRead_Factory;
import com.telvinor.android.activity.content.inbox.usecase.MarkMessageRead;
import com.telvinor.android.activity.content.inbox.usecase.MarkMessageRead_Factory;
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment;
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment_MembersInjector;
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel;
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel_Factory;
import com.telvinor.android.activity.dialog.CountrySelectDialog;
import com.telvinor.android.activity.dialog.CountrySelectDialog_MembersInjector;
import com.telvinor.android.activity.dialog.FinishPaymentDialog;
import com.telvinor.android.activity.dialog.FinishPaymentDialog_MembersInjector;
import com.telvinor.android.activity.dialog.LoyaltyShopWebViewDialog;
import com.telvinor.android.activity.dialog.LoyaltyShopWebViewDialog_MembersInjector;
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl;
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl_MembersInjector;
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
import com.telvinor.android.activity.orderdetails.AgeVerificationFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl;
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl;
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl;
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl;
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.revamp.RevampedTipDriverInfoFragmentImpl;
import com.telvinor.android.activity.orderdetails.revamp.RevampedTipDriverInfoFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl;
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl_MembersInjector;
import com.telvinor.android.activity.personalinformation.PersonalInformationActivity;
import com.telvinor.android.activity.personalinformation.PersonalInformationActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.CreateAccountActivity;
import com.telvinor.android.activity.sidebar.CreateAccountActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.DebugSettingsActivity;
import com.telvinor.android.activity.sidebar.DebugSettingsActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.DeeplinkTestActivity;
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity;
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LocalFeatureToggleActivity;
import com.telvinor.android.activity.sidebar.LocalFeatureToggleActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginActivity;
import com.telvinor.android.activity.sidebar.LoginActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginVerificationActivity;
import com.telvinor.android.activity.sidebar.LoginVerificationActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginVerificationFragment;
import com.telvinor.android.activity.sidebar.LoginVerificationFragment_MembersInjector;
import com.telvinor.android.activity.sidebar.LoginVerificationViewModel;
import com.telvinor.android.activity.sidebar.LoginVerificationViewModel_Factory;
import com.telvinor.android.activity.sidebar.RedesignedSidebar;
import com.telvinor.android.activity.sidebar.RedesignedSidebar_MembersInjector;
import com.telvinor.android.activity.sidebar.VerifyAccountActivity;
import com.telvinor.android.activity.sidebar.VerifyAccountActivity_MembersInjector;
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper;
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper_Factory;
import com.telvinor.android.activity.sidebar.login.LoginViewModel;
import com.telvinor.android.activity.sidebar.login.LoginViewModel_Factory;
import com.telvinor.android.activity.sidebar.login.SocialLoginFragment;
import com.telvinor.android.activity.sidebar.login.SocialLoginFragment_MembersInjector;
import com.telvinor.android.activity.sidebar.login.SocialLoginViewModel;
import com.telvinor.android.activity.sidebar.login.SocialLoginViewModel_Factory;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordFragment;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordFragment_MembersInjector;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordViewModel;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordViewModel_Factory;
import com.telvinor.android.activity.success.SuccessPageActivityImpl;
import com.telvinor.android.activity.success.SuccessPageActivityImpl_MembersInjector;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel_Factory;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.ageverification.AgeVerificationViewModel_Factory;
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper_Factory;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper_Factory;
import com.telvinor.android.analytics.AnalyticsFormErrorTypeMapper_Factory;
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper_Factory;
import com.telvinor.android.analytics.AnalyticsParams;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper_Factory;
import com.telvinor.android.analytics.AnalyticsProxy;
import com.telvinor.android.analytics.AnalyticsProxy_Factory;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.analytics.TrackingManagerImpl;
import com.telvinor.android.analytics.TrackingManagerImpl_Factory;
import com.telvinor.android.analytics.adjust.AdjustParams;
import com.telvinor.android.analytics.adjust.AdjustTracker;
import com.telvinor.android.analytics.adjust.AdjustTrackerImpl;
import com.telvinor.android.analytics.adjust.AdjustTrackerImpl_Factory;
import com.telvinor.android.analytics.facebook.FacebookTracker;
import com.telvinor.android.analytics.facebook.FacebookTrackerImpl;
import com.telvinor.android.analytics.facebook.FacebookTrackerImpl_Factory;
import com.telvinor.android.analytics.google.FirebaseAnalyticsParams;
import com.telvinor.android.analytics.google.FirebaseTracker;
import com.telvinor.android.analytics.google.FirebaseTrackerImpl;
import com.telvinor.android.analytics.google.FirebaseTrackerImpl_Factory;
import com.telvinor.android.analytics.google.GoogleAnalyticsParams;
import com.telvinor.android.analytics.google.GoogleTracker;
import com.telvinor.android.analytics.google.GoogleTrackerImpl;
import com.telvinor.android.analytics.google.GoogleTrackerImpl_Factory;
import com.telvinor.android.analytics.google.tagmanager.GTMContainer;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerService;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerServiceImpl;
import com.telvinor.android.analytics.google.tagmanager.GTMContainerServiceImpl_Factory;
import com.telvinor.android.analytics.google.tagmanager.GTMContainer_Factory;
import com.telvinor.android.analytics.leanplum.LeanplumTracker;
import com.telvinor.android.analytics.leanplum.LeanplumTrackerImpl;
import com.telvinor.android.analytics.leanplum.LeanplumTrackerImpl_Factory;
import com.telvinor.android.analytics.optimizely.OptimizelySource;
import com.telvinor.android.analytics.optimizely.OptimizelySource_Factory;
import com.telvinor.android.analytics.params.converter.AdjustAnalyticsMapper_Factory;
import com.telvinor.android.analytics.params.converter.AnalyticsMapper;
import com.telvinor.android.analytics.params.converter.FirebaseAnalyticsMapper_Factory;
import com.telvinor.android.analytics.params.converter.GoogleAnalyticsMapper_Factory;
import com.telvinor.android.analytics.params.converter.LeanplumAnalyticsMapper_Factory;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel_Factory;
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper;
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper_Factory;
import com.telvinor.android.checkout.dinein.CheckoutDineInFragment;
import com.telvinor.android.checkout.dinein.CheckoutDineInFragment_MembersInjector;
import com.telvinor.android.checkout.dinein.CheckoutDineInViewModel;
import com.telvinor.android.checkout.dinein.CheckoutDineInViewModel_Factory;
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInViewModel;
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInViewModel_Factory;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel_Factory;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel_Factory;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsFragment_MembersInjector;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel_Factory;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.common.testing.LockableIdlingResource;
import com.telvinor.android.common.tools.AccessibilityUtils;
import com.telvinor.android.common.tools.AccessibilityUtils_Factory;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.allowance.AllowanceViewModel;
import com.telvinor.android.core.allowance.AllowanceViewModel_Factory;
import com.telvinor.android.core.allowance.mapper.AllowanceOverviewUiMapper_Factory;
import com.telvinor.android.core.authentication.AuthenticateSocialUser;
import com.telvinor.android.core.authentication.AuthenticateSocialUser_Factory;
import com.telvinor.android.core.authentication.AuthenticateUser;
import com.telvinor.android.core.authentication.AuthenticateUser_Factory;
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SetDeliveryNote;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SetDeliveryNote_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.NewsletterSubscriptionMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SetNewsletterSubscription_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator_Factory;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription_Factory;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode_Factory;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState_Factory;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm_Factory;
import com.telvinor.android.core.checkout.form.usecase.SetNewsletterOptInState;
import com.telvinor.android.core.checkout.form.usecase.SetNewsletterOptInState_Factory;
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm;
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm_Factory;
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm;
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm_Factory;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder_Factory;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime_Factory;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket_Factory;
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime;
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime_Factory;
import com.telvinor.android.core.checkout.overview.GetPrefillAddress;
import com.telvinor.android.core.checkout.overview.GetPrefillAddress_Factory;
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout;
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout_Factory;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen_Factory;
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout;
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout_Factory;
import com.telvinor.android.core.country.ChangeCountry;
import com.telvinor.android.core.country.ChangeCountry_Factory;
import com.telvinor.android.core.country.SortCountries;
import com.telvinor.android.core.country.SortCountries_Factory;
import com.telvinor.android.core.createaccount.CreateAccountViewModel;
import com.telvinor.android.core.createaccount.CreateAccountViewModel_Factory;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.dinein.GetDineInMaxDistance_Factory;
import com.telvinor.android.core.dinein.SaveDineInOrder;
import com.telvinor.android.core.dinein.SaveDineInOrder_Factory;
import com.telvinor.android.core.favorite.FavoriteViewModel;
import com.telvinor.android.core.favorite.FavoriteViewModel_Factory;
import com.telvinor.android.core.legal.LegalViewModel;
import com.telvinor.android.core.legal.LegalViewModel_Factory;
import com.telvinor.android.core.legal.usecase.GetLegalInfo;
import com.telvinor.android.core.legal.usecase.GetLegalInfo_Factory;
import com.telvinor.android.core.location.AddressSearchViewModel;
import com.telvinor.android.core.location.AddressSearchViewModel_Factory;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.location.GetSelectedLocation_Factory;
import com.telvinor.android.core.loyaltypoints.LoyaltyPointsViewModel;
import com.telvinor.android.core.loyaltypoints.LoyaltyPointsViewModel_Factory;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails_Factory;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal_Factory;
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank;
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank_Factory;
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank;
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank_Factory;
import com.telvinor.android.core.personalinformation.PersonalInformationViewModel;
import com.telvinor.android.core.personalinformation.PersonalInformationViewModel_Factory;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion_Factory;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.core.promotions.usecase.GetPromotions_Factory;
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion;
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion_Factory;
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails;
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails_Factory;
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel;
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel_Factory;
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList;
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList_Factory;
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel;
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel_Factory;
import com.telvinor.android.core.sidebar.DebugSettingsViewModel;
import com.telvinor.android.core.sidebar.DebugSettingsViewModel_Factory;
import com.telvinor.android.core.sidebar.SidebarViewModel;
import com.telvinor.android.core.sidebar.SidebarViewModel_Factory;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo_Factory;
import com.telvinor.android.core.splash.SplashViewModel;
import com.telvinor.android.core.splash.SplashViewModel_Factory;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData_Factory;
import com.telvinor.android.core.support.usecase.GetZendeskCredentials;
import com.telvinor.android.core.support.usecase.GetZendeskCredentials_Factory;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.core.time.GetServerTime_Factory;
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper_Factory;
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodMapper_Factory;
import com.telvinor.android.core.tipping.usecase.GetCurrency;
import com.telvinor.android.core.tipping.usecase.GetCurrency_Factory;
import com.telvinor.android.core.tipping.usecase.GetTipAmount;
import com.telvinor.android.core.tipping.usecase.GetTipAmount_Factory;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy;
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability;
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus;
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus_Factory;
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages;
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages_Factory;
import com.telvinor.android.core.verifyaccount.VerifyAccountViewModel;
import com.telvinor.android.core.verifyaccount.VerifyAccountViewModel_Factory;
import com.telvinor.android.database.LegacyFavoriteRepositoryImpl;
import com.telvinor.android.database.MigrationFavorite;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideAdjustInstanceFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideAppEventsLoggerFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideFirebaseInstanceFactory;
import com.telvinor.android.di.modules.analytics.TrackingManagerModule_Companion_ProvideTagManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_BindAnalyticsScreenNameManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideAnalyticsTitleManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideBackupManagerFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideCheckoutFormModeMemoryDataSourceFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideCoroutineContextProviderFactory;
import com.telvinor.android.di.modules.app.ApplicationModule_Companion_ProvideLeanplumHelperFactory;
import com.telvinor.android.di.modules.app.NotificationModule_Companion_ProvideNotificationHelperFactory;
import com.telvinor.android.di.modules.app.PaymentModule_Companion_ProvidePrefsPaymentFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvideOrderDataDaoFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesApplicationDatabaseFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesCacheDatabaseFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesDineInOrderDaoFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesFavoriteDatabaseFactory;
import com.telvinor.android.di.modules.app.StorageModule_Companion_ProvidesLocationHistoryDatabaseFactory;
import com.telvinor.android.di.modules.app.UserModule_Companion_ProvideRemoteUserInfoDataSourceFactory;
import com.telvinor.android.di.modules.features.AuthenticationModule_Companion_ProvideFacebookCallbackManagerFactory;
import com.telvinor.android.di.modules.features.AuthenticationModule_Companion_ProvideFacebookLoginManagerFactory;
import com.telvinor.android.di.modules.features.AuthenticationModule_Companion_ProvideGoogleSignInClientFactory;
import com.telvinor.android.di.modules.features.orderhistory.OrderHistoryModule_Companion_ProvideOrderDetailLocalDataSourceFactory;
import com.telvinor.android.di.modules.features.orderhistory.OrderHistoryModule_Companion_ProvidesOrderDetailsRemoteDataSourceFactory;
import com.telvinor.android.di.modules.location.GoogleMapsModule_Companion_ProvideGoogleAPIKeyFallbackFactory;
import com.telvinor.android.di.modules.location.GoogleMapsModule_Companion_ProvideGooglePlacesDataSourceFactory;
import com.telvinor.android.di.modules.location.GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory;
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule;
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule_ProvideAddressFormatterFactory;
import com.telvinor.android.di.modules.orderflow.ContactFormModule_Companion_ProvideDeliveryNoteLocalDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.MenuModule_Companion_ProvideMenuRulesServiceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideHygieneRatingServiceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideMenuHeaderUrlLocalDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideRestaurantListMemoryDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideRestaurantListRemoteDataSourceFactory;
import com.telvinor.android.di.modules.orderflow.RestaurantModule_Companion_ProvideRestaurantRemoteDataSourceFactory;
import com.telvinor.android.di.modules.testing.AppTestingModule;
import com.telvinor.android.di.modules.testing.AppTestingModule_ProvideRestaurantListResourceFactory;
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.constants.DomainConstants_Factory;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.dinein.repository.UserFlagRepository;
import com.telvinor.android.domain.featureurls.repository.FeatureUrlsRepository;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest;
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest_Factory;
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository;
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.domain.restaurantlist.usecase.FreeDeliveryABTest;
import com.telvinor.android.domain.restaurantlist.usecase.FreeDeliveryABTest_Factory;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.domain.user.repository.UserFullNameRepository;
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource_Factory;
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource;
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource_Factory;
import com.telvinor.android.map.MapViewModel;
import com.telvinor.android.map.MapViewModel_Factory;
import com.telvinor.android.mapper.DineInDetailsMapper_Factory;
import com.telvinor.android.menu.MenuViewModel;
import com.telvinor.android.menu.MenuViewModel_Factory;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper_Factory;
import com.telvinor.android.notification.FirebaseCloudMessagingService;
import com.telvinor.android.notification.FirebaseCloudMessagingService_MembersInjector;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.optimizely.experiment.ExperimentDataSource_Factory;
import com.telvinor.android.optimizely.experiment.RemoteExperimentManager;
import com.telvinor.android.optimizely.experiment.RemoteExperimentManager_Factory;
import com.telvinor.android.optimizely.feature.FeatureAccessedMemoryDataSource_Factory;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.feature.RemoteFeatureManager;
import com.telvinor.android.optimizely.feature.RemoteFeatureManager_Factory;
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption;
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption_Factory;
import com.telvinor.android.optimizely.usecase.GetHandlingTimeRestrictedDineInProductsEnabled;
import com.telvinor.android.optimizely.usecase.GetHandlingTimeRestrictedDineInProductsEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsBackPressEnabled;
import com.telvinor.android.optimizely.usecase.IsBackPressEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsDishSearchEnabled;
import com.telvinor.android.optimizely.usecase.IsDishSearchEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled;
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsMinimumDeliveryCostFromEnabled;
import com.telvinor.android.optimizely.usecase.IsMinimumDeliveryCostFromEnabled_Factory;
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled;
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled_Factory;
import com.telvinor.android.orderdetails.OrderDetailsProductMapper;
import com.telvinor.android.orderdetails.OrderDetailsProductMapper_Factory;
import com.telvinor.android.orderdetails.OrderDetailsViewModel;
import com.telvinor.android.orderdetails.OrderDetailsViewModel_Factory;
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper;
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper_Factory;
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper_Factory;
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsViewModel;
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsViewModel_Factory;
import com.telvinor.android.ordernumber.OrderNumberViewModel;
import com.telvinor.android.ordernumber.OrderNumberViewModel_Factory;
import com.telvinor.android.promotions.PromotionsViewModel;
import com.telvinor.android.promotions.PromotionsViewModel_Factory;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.promotions.mapper.CampaignUiMapper_Factory;
import com.telvinor.android.receipt.ReceiptViewModel;
import com.telvinor.android.receipt.ReceiptViewModel_Factory;
import com.telvinor.android.receipt.presentation.ReceiptUiMapper_Factory;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensDataSource;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensDataSource_Factory;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensMapper_Factory;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepository;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepositoryImpl;
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepositoryImpl_Factory;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource;
import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource_Factory;
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewMapper_Factory;
import com.telvinor.android.repositories.allowance.result.AllowanceRemoteRepository;
import com.telvinor.android.repositories.allowance.result.AllowanceRemoteRepository_Factory;
import com.telvinor.android.repositories.allowance.result.AllowanceRepository;
import com.telvinor.android.repositories.authentication.AuthenticationRepositoryImpl;
import com.telvinor.android.repositories.authentication.AuthenticationRepositoryImpl_Factory;
import com.telvinor.android.repositories.authentication.datasource.AuthenticationDataSource;
import com.telvinor.android.repositories.authentication.datasource.AuthenticationDataSource_Factory;
import com.telvinor.android.repositories.authentication.mapper.UserLoginMapper_Factory;
import com.telvinor.android.repositories.basket.BasketDataSource_Factory;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.basket.BasketRepositoryImpl;
import com.telvinor.android.repositories.basket.BasketRepositoryImpl_Factory;
import com.telvinor.android.repositories.bff.api.v1.services.HygieneRatingService;
import com.telvinor.android.repositories.bff.api.v1.services.MenuRulesService;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteLocalDataSource;
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteMemoryDataSource_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository_Factory;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl_Factory;
import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository_Factory;
import com.telvinor.android.repositories.checkout.ordertime.datasource.CheckoutOrderTimeLocalDataSource;
import com.telvinor.android.repositories.checkout.ordertime.datasource.CheckoutOrderTimeLocalDataSource_Factory;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository;
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository_Factory;
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource;
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource_Factory;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository_Factory;
import com.telvinor.android.repositories.config.ConfigRemoteDataSource;
import com.telvinor.android.repositories.config.ConfigRemoteDataSource_Factory;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.ConfigRepositoryImpl;
import com.telvinor.android.repositories.config.ConfigRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.LegalUrlsLocalDataSource_Factory;
import com.telvinor.android.repositories.config.LegalUrlsRemoteDataSource;
import com.telvinor.android.repositories.config.LegalUrlsRemoteDataSource_Factory;
import com.telvinor.android.repositories.config.LegalUrlsRepositoryImpl;
import com.telvinor.android.repositories.config.LegalUrlsRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl_Factory;
import com.telvinor.android.repositories.config.mapper.CountryMapper_Factory;
import com.telvinor.android.repositories.config.mapper.LanguageMapper_Factory;
import com.telvinor.android.repositories.database.ApplicationDatabase;
import com.telvinor.android.repositories.database.TakeawayDatabase;
import com.telvinor.android.repositories.database.favorite.FavoriteDatabase;
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryDatabase;
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource;
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource_Factory;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository_Factory;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepositoryImpl;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepositoryImpl_Factory;
import com.telvinor.android.repositories.dinein.dao.DineInOrderDao;
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource;
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource_Factory;
import com.telvinor.android.repositories.dinein.mapper.DineInOrderMapper_Factory;
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper_Factory;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl_Factory;
import com.telvinor.android.repositories.dinein.repository.UserFlagsRepositoryImpl_Factory;
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl;
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl_Factory;
import com.telvinor.android.repositories.featureurls.FeatureUrlsDataSource;
import com.telvinor.android.repositories.featureurls.FeatureUrlsDataSource_Factory;
import com.telvinor.android.repositories.featureurls.FeatureUrlsRepositoryImpl;
import com.telvinor.android.repositories.featureurls.FeatureUrlsRepositoryImpl_Factory;
import com.telvinor.android.repositories.generic.KeyValueDataSource;
import com.telvinor.android.repositories.generic.ValueDataSource;
import com.telvinor.android.repositories.generic.ValueMemoryDataSource;
import com.telvinor.android.repositories.googleplaces.GeocodeRepository;
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl_Factory;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepository;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepositoryImpl_Factory;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepository;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepositoryImpl_Factory;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepositoryImpl;
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepositoryImpl_Factory;
import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource;
import com.telvinor.android.repositories.googleplaces.sources.ReverseGeocodeDataSource;
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository;
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository_Factory;
import com.telvinor.android.repositories.hygienerating.datasource.HygieneRatingRemoteDataSource;
import com.telvinor.android.repositories.hygienerating.datasource.HygieneRatingRemoteDataSource_Factory;
import com.telvinor.android.repositories.idealbanks.IdealBanksRemoteDataSource;
import com.telvinor.android.repositories.idealbanks.IdealBanksRemoteDataSource_Factory;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepositoryImpl;
import com.telvinor.android.repositories.idealbanks.IdealBanksRepositoryImpl_Factory;
import com.telvinor.android.repositories.impressum.ImpressumDataSource;
import com.telvinor.android.repositories.impressum.ImpressumDataSource_Factory;
import com.telvinor.android.repositories.impressum.ImpressumRepository;
import com.telvinor.android.repositories.impressum.ImpressumRepositoryImpl;
import com.telvinor.android.repositories.impressum.ImpressumRepositoryImpl_Factory;
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource;
import com.telvinor.android.repositories.leanplum.InboxRepository;
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl;
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl_Factory;
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepositoryImpl;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepositoryImpl_Factory;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl;
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl_Factory;
import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource;
import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource_Factory;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.menu.MenuRepositoryImpl;
import com.telvinor.android.repositories.menu.MenuRepositoryImpl_Factory;
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource;
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource_Factory;
import com.telvinor.android.repositories.menu.model.fallback.MenuLegacyConverter_Factory;
import com.telvinor.android.repositories.menurules.MenuRulesMapper_Factory;
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl;
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl_Factory;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesMemoryDataSource_Factory;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource;
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource_Factory;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterOptInLocalDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterOptInLocalDataSource_Factory;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionLocalDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionLocalDataSource_Factory;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource_Factory;
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository_Factory;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepository;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepositoryImpl;
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepositoryImpl_Factory;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl;
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl_Factory;
import com.telvinor.android.repositories.order.dao.OrderDataDao;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSource;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl;
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl_Factory;
import com.telvinor.android.repositories.order.model.OrderDataMapper_Factory;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl_Factory;
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource;
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource;
import com.telvinor.android.repositories.orderflowtimeout.OrderFlowTimeoutDataSource_Factory;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl;
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl_Factory;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepository;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepositoryImpl;
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepositoryImpl_Factory;
import com.telvinor.android.repositories.orderhistory.mapper.OrderHistoryDataDomainMapper;
import com.telvinor.android.repositories.orderhistory.mapper.OrderHistoryDataDomainMapper_Factory;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl_Factory;
import com.telvinor.android.repositories.payment.PaymentRepository;
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl;
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl_Factory;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankDataSource;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource;
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource_Factory;
import com.telvinor.android.repositories.payment.mapper.GooglePayJSONMapper_Factory;
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource;
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource_Factory;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository_Factory;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl_Factory;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource_Factory;
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValuePrefsDataSource_Factory;
import com.telvinor.android.repositories.reorder.ReorderDataRepositoryImpl;
import com.telvinor.android.repositories.reorder.ReorderDataRepositoryImpl_Factory;
import com.telvinor.android.repositories.reorder.datasource.ReorderDataMemoryDataSource_Factory;
import com.telvinor.android.repositories.reorder.model.ReorderData;
import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository;
import com.telvinor.android.repositories.restaurant.RestaurantListRepository;
import com.telvinor.android.repositories.restaurant.RestaurantListRepositoryImpl;
import com.telvinor.android.repositories.restaurant.RestaurantListRepositoryImpl_Factory;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl;
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl_Factory;
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListLocalDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource_Factory;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.RestaurantDataCheckoutLegacyConverter_Factory;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.FreeDeliveryFromConverter_Factory;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListItemLegacyConverter;
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListItemLegacyConverter_Factory;
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource;
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource_Factory;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl_Factory;
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper;
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper_Factory;
import com.telvinor.android.repositories.service.google.GoogleRequestHelper;
import com.telvinor.android.repositories.service.google.GoogleRequestHelper_Factory;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;
import com.telvinor.android.repositories.shared.request.RequestHelper;
import com.telvinor.android.repositories.shared.request.RequestHelper_Factory;
import com.telvinor.android.repositories.sharedprefs.Prefs;
import com.telvinor.android.repositories.time.ClientTimeProvider_Factory;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl;
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl_Factory;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepository;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepositoryImpl;
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepositoryImpl_Factory;
import com.telvinor.android.repositories.tipping.RemoteTippingPaymentDataSource;
import com.telvinor.android.repositories.tipping.RemoteTippingPaymentDataSource_Factory;
import com.telvinor.android.repositories.tipping.TippingPaymentRepository;
import com.telvinor.android.repositories.tipping.TippingPaymentRepositoryImpl;
import com.telvinor.android.repositories.tipping.TippingPaymentRepositoryImpl_Factory;
import com.telvinor.android.repositories.tipping.TippingRepository_Factory;
import com.telvinor.android.repositories.tipping.Tipping_Factory;
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentDataSource;
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentDataSource_Factory;
import com.telvinor.android.repositories.tipping.mapper.TippingPlacePaymentMapper_Factory;
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusDataSource;
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusDataSource_Factory;
import com.telvinor.android.repositories.tipping.paymentstatus.mapper.TippingPaymentStatusMapper_Factory;
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepository;
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepositoryImpl;
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepositoryImpl_Factory;
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository;
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository_Factory;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantMemoryDataSource;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantMemoryDataSource_Factory;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository_Factory;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl;
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl_Factory;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.user.UserRepositoryImpl;
import com.telvinor.android.repositories.user.UserRepositoryImpl_Factory;
import com.telvinor.android.repositories.userinfo.UserInfoRepository;
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl;
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl_Factory;
import com.telvinor.android.repositories.userinfo.datasources.UserInfoRemoteDataSource;
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper_Factory;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.repositories.userlocation.UserLocationProvider_Factory;
import com.telvinor.android.repositories.userregistration.UserRegistrationRepositoryImpl;
import com.telvinor.android.repositories.userregistration.UserRegistrationRepositoryImpl_Factory;
import com.telvinor.android.repositories.userregistration.datasource.UserRegistrationDataSource;
import com.telvinor.android.repositories.userregistration.datasource.UserRegistrationDataSource_Factory;
import com.telvinor.android.repositories.userregistration.mapper.UserRegistrationMapper_Factory;
import com.telvinor.android.repositories.verifyaccount.ResendVerificationEmailRepositoryImpl;
import com.telvinor.android.repositories.verifyaccount.ResendVerificationEmailRepositoryImpl_Factory;
import com.telvinor.android.repositories.verifyaccount.datasource.ResendVerificationEmailDataSource;
import com.telvinor.android.repositories.verifyaccount.datasource.ResendVerificationEmailDataSource_Factory;
import com.telvinor.android.repositories.verifyaccount.mapper.ResendVerificationEmailMapper_Factory;
import com.telvinor.android.requests.XMLRequestHelper;
import com.telvinor.android.requests.XMLRequestHelper_MembersInjector;
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter_Factory;
import com.telvinor.android.tipping.TipDriverViewModel;
import com.telvinor.android.tipping.TipDriverViewModel_Factory;
import com.telvinor.android.tipping.revamp.RevampedTipDriverInfoViewModel;
import com.telvinor.android.tipping.revamp.RevampedTipDriverInfoViewModel_Factory;
import com.telvinor.android.tipping.revamp.RevampedTipDriverViewModel;
import com.telvinor.android.tipping.revamp.RevampedTipDriverViewModel_Factory;
import com.telvinor.android.tipping.revamp.presentation.TipDriverInfoUiMapper_Factory;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.usecase.AddProductToBasket_Factory;
import com.telvinor.android.usecase.ClearBaskets;
import com.telvinor.android.usecase.ClearBaskets_Factory;
import com.telvinor.android.usecase.ClearCurrentOrder;
import com.telvinor.android.usecase.ClearCurrentOrder_Factory;
import com.telvinor.android.usecase.ClearOrderDetails;
import com.telvinor.android.usecase.ClearOrderDetails_Factory;
import com.telvinor.android.usecase.ClearReorderData;
import com.telvinor.android.usecase.ClearReorderData_Factory;
import com.telvinor.android.usecase.GetAdditivesAllergens;
import com.telvinor.android.usecase.GetAdditivesAllergens_Factory;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket_Factory;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder_Factory;
import com.telvinor.android.usecase.GetAllowance;
import com.telvinor.android.usecase.GetAllowance_Factory;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetBasket_Factory;
import com.telvinor.android.usecase.GetCurrentOrder;
import com.telvinor.android.usecase.GetCurrentOrder_Factory;
import com.telvinor.android.usecase.GetDineInOrderDetails;
import com.telvinor.android.usecase.GetDineInOrderDetails_Factory;
import com.telvinor.android.usecase.GetFeatureUrls;
import com.telvinor.android.usecase.GetFeatureUrls_Factory;
import com.telvinor.android.usecase.GetGoogleGeocode;
import com.telvinor.android.usecase.GetGoogleGeocode_Factory;
import com.telvinor.android.usecase.GetHygieneRating;
import com.telvinor.android.usecase.GetHygieneRating_Factory;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetImpressum_Factory;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuAndRestaurant_Factory;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetMenuRules_Factory;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderFlow_Factory;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetOrderMode_Factory;
import com.telvinor.android.usecase.GetReorderData;
import com.telvinor.android.usecase.GetReorderData_Factory;
import com.telvinor.android.usecase.GetReverseGeocodeResult;
import com.telvinor.android.usecase.GetReverseGeocodeResult_Factory;
import com.telvinor.android.usecase.GetUserAddresses;
import com.telvinor.android.usecase.GetUserAddresses_Factory;
import com.telvinor.android.usecase.GetUserInfo;
import com.telvinor.android.usecase.GetUserInfo_Factory;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.IsLoggedIn_Factory;
import com.telvinor.android.usecase.IsProductAgeRestricted;
import com.telvinor.android.usecase.IsProductAgeRestricted_Factory;
import com.telvinor.android.usecase.Logout;
import com.telvinor.android.usecase.Logout_Factory;
import com.telvinor.android.usecase.PlaceTipPayment;
import com.telvinor.android.usecase.PlaceTipPayment_Factory;
import com.telvinor.android.usecase.RegisterUser;
import com.telvinor.android.usecase.RegisterUser_Factory;
import com.telvinor.android.usecase.ReloadInbox;
import com.telvinor.android.usecase.ReloadInbox_Factory;
import com.telvinor.android.usecase.ResendVerificationEmail;
import com.telvinor.android.usecase.ResendVerificationEmail_Factory;
import com.telvinor.android.usecase.SetBasket;
import com.telvinor.android.usecase.SetBasket_Factory;
import com.telvinor.android.usecase.SetCurrentOrder;
import com.telvinor.android.usecase.SetCurrentOrder_Factory;
import com.telvinor.android.usecase.SetDineInBadgeClicked;
import com.telvinor.android.usecase.SetDineInBadgeClicked_Factory;
import com.telvinor.android.usecase.SetDineInOrderDetails;
import com.telvinor.android.usecase.SetDineInOrderDetails_Factory;
import com.telvinor.android.usecase.SetOrderMode;
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow;
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow_Factory;
import com.telvinor.android.usecase.SetOrderMode_Factory;
import com.telvinor.android.usecase.SetReorderData;
import com.telvinor.android.usecase.SetReorderData_Factory;
import com.telvinor.android.usecase.ShouldShowDineInBadge;
import com.telvinor.android.usecase.ShouldShowDineInBadge_Factory;
import com.telvinor.android.usecase.UpdateLeanplumUserId;
import com.telvinor.android.usecase.UpdateLeanplumUserId_Factory;
import com.telvinor.android.util.SystemClock_Factory;
import com.telvinor.orderhistory.HistoryOrderMapper_Factory;
import com.telvinor.orderhistory.OrderHistoryViewModel;
import com.telvinor.orderhistory.OrderHistoryViewModel_Factory;
import com.telvinor.support.ContactSupportFragment;
import com.telvinor.support.ContactSupportFragment_MembersInjector;
import com.telvinor.support.ContactSupportViewModel;
import com.telvinor.support.ContactSupportViewModel_Factory;
import com.telvinor.support.mapper.CustomerSupportUiMapper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.HashMap;
import java.util.Map;

import dagger.internal.Provider;

/**
 * Generated app component: holds the provider fields for each binding, stores the constructor
 * arguments, and builds the repositories and use cases on demand.
 *
 * Builds the object graph once in initialize and hands out the stored providers. A DoubleCheck
 * wrapper creates its instance under a lock on the first get() and then keeps that one instance
 * for the component's lifetime. A SingleCheck wrapper also caches, but concurrent first calls may
 * each build an instance before one is kept. A provider stored without a wrapper calls through to
 * its factory on every get().
 *
 * Root component of the object graph. Each accessor below hands out whatever its provider yields,
 * so whether callers share one instance depends on how that provider is built, not on the
 * accessor.
 *
 * Root component. Bindings reached through appComponent live here; the nested feature component
 * stores references to them and never copies them.
 *
 * Provides the AppComponent graph. Being final, it cannot be subclassed to swap bindings; a
 * different graph means a different AppComponent implementation.
 *
 * The raw Provider casts in the view-model map below are what need "rawtypes" and "unchecked".
 * Removing this annotation only brings those warnings back; it changes no behaviour.
 *
 * Root component. It holds the application-wide providers that the nested order-flow component
 * reads through its appComponent reference.
 *
 * Generated dependency injection component. The order flow subcomponent holds the
 * member-injection helpers for the order flow screens, which populate fragments,
 * activities and view models with their repositories and analytics collaborators.
 *
 * Screens get their dependencies here by explicit setter calls, one per field, rather than by
 * reflection. A field added to a screen stays null until a matching call is added to that screen's
 * inject method.
 *
 * Generated dependency graph for the app: the order-flow subcomponent, the
 * subcomponent builders and the app component builder, which inject fields
 * and wire the application-level objects together.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Created by Builder.build with its no-argument constructor, and never read by the root's own
  // initialize. Both child components pass it to
  // AddressFormattingModule_ProvideAddressFormatterFactory, so each child builds its own
  // SingleCheck-cached AddressFormatter from this one module object.
  private final AddressFormattingModule addressFormattingModule;

  /**
   * The application instance bound into the graph. legacyFavoriteRepositoryImpl() passes it
   * straight to its constructor.
   */
  // The three instances below come from the builder and stay fixed for the life of the component.
  private final TakeawayApplication application;

  // The configuration given to the builder, which takeawayConfigurationProvider also wraps.
  // requestHelper() passes this field directly, and FeatureComponentImpl hands it to
  // DebugSettingsActivity, so both paths get the very object the builder received rather than one
  // fetched through a provider.
  private final TakeawayConfiguration takeawayConfiguration;

  // The dataset given to the builder. Child components inject this reference directly into the
  // success page, menu card search, restaurant filter, restaurant bottom sheet, checkout overview,
  // contact form and revamped order details screens. initialize also wraps the same object inline
  // for the notification helper factory.
  private final Dataset dataset;

  /**
   * A reference to this same instance, kept under the component's own type.
   *
   * Self-reference passed to every subcomponent builder, so child components reach the providers
   * held here rather than creating their own copies.
   *
   * Lets code refer to this instance through a named field rather than bare this.
   *
   * Nested components keep this reference to reach the app-wide providers. The parent's bindings
   * are shared with every child rather than copied.
   *
   * Nested component implementations keep this reference to reach the app-level bindings and
   * configuration through one object, so every subcomponent built from this instance shares the
   * same app graph.
   *
   * OrderFlowComponentImpl reads the application-wide providers, such as configuration, tracking,
   * databases and request helpers, through this reference.
   *
   * Self-reference, so code that reaches shared providers through an appComponent field resolves
   * to this instance.
   *
   * Nested components keep this reference to reach root-level providers such as
   * bindConfigRepositoryProvider and provideCoroutineContextProvider.
   *
   * Self-reference so code in this class and in nested components reads shared providers through
   * one field name, appComponent.
   *
   * The nested subcomponent is static, so it reaches root-level providers and fields through this
   * explicit self-reference instead of an implicit outer-instance pointer.
   *
   * Held as a field so nested components can reach the shared providers through the same
   * reference name this class uses for itself.
   */
  // Self reference kept in the same form as the one in OrderFlowComponentImpl. It always points at
  // this instance.
  // Self-reference handed to every builder and subcomponent, so they all resolve bindings from
  // this one graph.
  private final DaggerAppComponent appComponent = this;

  // Wraps the application with InstanceFactory, so each get() returns the object the builder
  // received. Call sites pass it through a raw (Provider) cast where a factory parameter has a
  // different generic type. The databases, trackers, language repository, user location, payment
  // prefs, Google sign-in client and several child factories all capture it.
  private Provider<TakeawayApplication> applicationProvider;

  // InstanceFactory over the builder's configuration. The Fastly request helper, request helper,
  // country repository, tracking manager, Google request helper and the menu rules and hygiene
  // rating service factories capture it when they are created.
  private Provider<TakeawayConfiguration> takeawayConfigurationProvider;

  // Unwrapped factory, so each get() builds a new SetOrderModeAndOrderFlow over the one
  // DoubleCheck-cached order mode repository. The order flow component's restaurant list view
  // model captures this field, while injectTakeawayApplication uses setOrderModeAndOrderFlow() and
  // does not call this provider.
  private Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider;

  // DoubleCheck-cached, so one OrderModeAndOrderFlowRepositoryImpl exists per root component.
  // provideOrderModeAndOrderFlowRepository and the order mode, order flow, order time, restaurant
  // open, form description and country change use cases in both child components read this field
  // directly, so they all work against that one object.
  private Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryImplProvider;

  // DoubleCheck-cached memory source. Each CheckoutFormModeRepository, whether built by a child's
  // unwrapped factory or by checkoutFormModeRepository(), is a new object wrapping this single
  // source, so new repository instances still reach the same source.
  private Provider<CheckoutFormModeMemoryDataSource> provideCheckoutFormModeMemoryDataSourceProvider;

  // DoubleCheck-cached language repository built from the application and a new LanguageMapper.
  // The request helper factory, requestHelper(), the config repository, hygiene rating, postcode
  // checks, tipping, loyalty points, the splash view model and the restaurant reviews screen all
  // read it, and provideLanguageRepository returns it as the domain LanguageRepository.
  private Provider<LanguageRepositoryImpl> languageRepositoryImplProvider;

  // Unwrapped factory: each get() builds a new RequestHelper over the same configuration and the
  // cached language repository. Remote sources for legal URLs, user info, registration,
  // verification email, authentication, newsletter, loyalty, feature URLs, order details,
  // allowance, iDEAL banks, reverse geocoding, restaurant lists, order history and tipping all
  // capture it.
  private Provider<RequestHelper> requestHelperProvider;

  // Unwrapped, and read only by authenticationRepositoryImplProvider. authenticationDataSource()
  // builds the same type without going through this field.
  private Provider<AuthenticationDataSource> authenticationDataSourceProvider;

  // DoubleCheck-cached, so SocialLoginFragment and every AuthenticationRepositoryImpl, whether
  // built from the provider or from authenticationRepositoryImpl(), receive the same sign-in
  // client.
  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  // Unwrapped factory: each get() builds a new AuthenticationRepositoryImpl over a new data source
  // and the shared sign-in client. Child components pass it raw to their AuthenticateUser,
  // AuthenticateSocialUser and Logout factories, so each of those use cases gets its own
  // repository object.
  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;

  // Cache database typed as TakeawayDatabase. The country repository here and the restaurant,
  // impressum and additives-allergens repositories in the child components capture this one
  // provider.
  private Provider<TakeawayDatabase> providesCacheDatabaseProvider;

  // DoubleCheck-cached dine-in DAO taken from the application database provider, which must be
  // assigned first. Each child's DineInLocalDataSource factory captures it, so dine-in sources in
  // different child components share this DAO.
  private Provider<DineInOrderDao> providesDineInOrderDaoProvider;

  // DoubleCheck-cached over a factory with no inputs. The dine-in order details use cases in both
  // children, GetOrderDetails and CheckoutOverviewFragment all read it, through raw casts or a
  // cast to DineInOrderDetailsRepository, so all of them share one object.
  private Provider<DineInOrderDetailsRepositoryImpl> dineInOrderDetailsRepositoryImplProvider;

  // DoubleCheck-cached. trackingRestaurantRepositoryProvider and trackingRestaurantRepository()
  // both build new repositories, but every one of them wraps this single memory source.
  private Provider<TrackingRestaurantMemoryDataSource> trackingRestaurantMemoryDataSourceProvider;

  // Unwrapped factory read only by the tracking manager factory, so each TrackingManagerImpl built
  // gets a new TrackingRestaurantRepository over the shared memory source.
  private Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider;

  // DoubleCheck-cached. The tracking address repository, selectedLocationRepositoryImplProvider
  // and selectedLocationRepositoryImpl() all wrap this one source, so tracking and screens read
  // the selected location from the same object.
  private Provider<SelectedLocationLocalDataSource> selectedLocationLocalDataSourceProvider;

  // Unwrapped factory. It is read only through bindSelectedLocationRepositoryProvider, which
  // caches the first result.
  private Provider<SelectedLocationRepositoryImpl> selectedLocationRepositoryImplProvider;

  // Unwrapped factory over the application, the SingleCheck Adjust instance and the Adjust mapper.
  // Only bindAdjustTrackerProvider reads it, and that wrapper caches the result.
  private Provider<AdjustTrackerImpl> adjustTrackerImplProvider;

  // Unwrapped factory: each get() builds a new AnalyticsProxy over the four SingleCheck trackers
  // (Adjust, Google, Firebase and Leanplum), so proxies differ while the trackers behind them are
  // shared. Only the tracking manager factory captures it.
  private Provider<AnalyticsProxy> analyticsProxyProvider;

  // Unwrapped factory that also creates a new BasketDataSource for each get(). It is read only
  // through the DoubleCheck bindBasketRepositoryProvider, so one repository and one data source
  // are built per root component.
  private Provider<BasketRepositoryImpl> basketRepositoryImplProvider;

  // SingleCheck wrapper that caches the Adjust tracker handed to the analytics proxy.
  private Provider<AdjustTracker> bindAdjustTrackerProvider;

  // SingleCheck over trackingManagerImplProvider, returned by provideAnalyticsRepository.
  // bindTrackingManagerProvider is a second SingleCheck over the same unwrapped factory, so each
  // wrapper caches its own TrackingManagerImpl and the two do not hand out the same object.
  private Provider<AnalyticsRepository> bindAnalyticsRepositoryProvider;

  // DoubleCheck-cached screen name manager. Nearly every view model factory in both children and
  // many screens capture or read it, so they all share one instance.
  private Provider<AnalyticsScreenNameManager> bindAnalyticsScreenNameManagerProvider;

  // DoubleCheck-cached basket repository. GetBasket, SetBasket, AddProductToBasket, ClearBaskets,
  // the age restriction, unavailable-product and order details use cases, and several screens read
  // it, so the menu's AddProductToBasket and the checkout overview fragment work against one
  // repository.
  private Provider<BasketRepository> bindBasketRepositoryProvider;

  // DoubleCheck-cached over ClientIdsRepositoryImpl, which is built from the config repository and
  // the backup manager; both must be assigned before it.
  private Provider<ClientIdsRepository> bindClientIdsRepositoryProvider;

  // DoubleCheck over ConfigRepositoryImpl, which is built from the language and country
  // repositories. It is the provider captured most often across both children, appearing in almost
  // every view model and use case factory.
  private Provider<ConfigRepository> bindConfigRepositoryProvider;

  // SingleCheck over legalUrlsRepositoryImplProvider, returned by provideLegalUrlsRepository. Each
  // child wraps the same unwrapped factory in its own SingleCheck, so the object this accessor
  // returns is not the one a child's GetLegalInfo receives.
  private Provider<LegalUrlsRepository> bindDomainLegalUrlsRepositoryProvider;

  // SingleCheck over the Facebook tracker, which is built from the SingleCheck AppEventsLogger;
  // only the tracking manager factory captures it.
  private Provider<FacebookTracker> bindFacebookTrackerProvider;

  // Maps AnalyticsParams to FirebaseAnalyticsParams; SingleCheck-cached and captured only by the
  // Firebase tracker factory.
  private Provider<AnalyticsMapper<AnalyticsParams, FirebaseAnalyticsParams>> bindFirebaseAnalyticsMapperProvider;

  // SingleCheck over FirebaseTrackerImpl, which takes the application, the FirebaseAnalytics
  // instance and the Firebase mapper.
  private Provider<FirebaseTracker> bindFirebaseTrackerProvider;

  // SingleCheck over GTMContainerServiceImpl, built from the SingleCheck TagManager and an
  // unwrapped GTMContainer factory; only the Google tracker captures it.
  private Provider<GTMContainerService> bindGTMContainerServiceProvider;

  // Maps AnalyticsParams to GoogleAnalyticsParams; SingleCheck-cached for the Google tracker.
  private Provider<AnalyticsMapper<AnalyticsParams, GoogleAnalyticsParams>> bindGoogleAnalyticsMapperProvider;

  // SingleCheck over GoogleTrackerImpl, which needs the container service and the Google mapper
  // assigned before it.
  private Provider<GoogleTracker> bindGoogleTrackerProvider;

  // Maps AnalyticsParams to a HashMap of String to Object for the Leanplum tracker;
  // SingleCheck-cached.
  private Provider<AnalyticsMapper<AnalyticsParams, HashMap<String, Object>>> bindLeanplumAnalyticsMapperProvider;

  // SingleCheck over LeanplumTrackerImpl, the last of the four trackers the analytics proxy takes.
  private Provider<LeanplumTracker> bindLeanplumTrackerProvider;

  // DoubleCheck-cached memory source for ReorderData. Each order flow component wraps it in a new
  // ReorderDataRepositoryImpl, so a fresh order flow component gets a new repository but the same
  // underlying source.
  private Provider<ValueMemoryDataSource<ReorderData>> bindReorderDataMemoryDataSourceProvider;

  // DoubleCheck over the unwrapped SelectedLocationRepositoryImpl factory. The application,
  // screens and child use cases read it; ContactFormActivity instead receives a new repository
  // from selectedLocationRepositoryImpl(), which still wraps the same local source.
  private Provider<SelectedLocationRepository> bindSelectedLocationRepositoryProvider;

  // DoubleCheck over ServerTimeRepositoryImpl, which is built on a new ClientTimeProvider. The
  // Fastly request helper factory captures it, so it must be assigned before that helper.
  private Provider<ServerTimeRepository> bindServerTimeRepositoryProvider;

  // SingleCheck over trackingManagerImplProvider, injected into the application and into most
  // screens and view model factories. It caches its own instance, separate from the one in
  // bindAnalyticsRepositoryProvider.
  private Provider<TrackingManager> bindTrackingManagerProvider;

  // DoubleCheck over UserFlagsRepositoryImpl, which takes no inputs; the dine-in badge use cases
  // in the order flow component read it.
  private Provider<UserFlagRepository> bindUserFlagRepositoryProvider;

  // DoubleCheck over userRepositoryImplProvider, returned by provideUserFullNameRepository.
  // bindUserRepositoryProvider wraps the same unwrapped factory in its own DoubleCheck, so the two
  // providers each cache a separate UserRepositoryImpl.
  private Provider<UserFullNameRepository> bindUserFullNameRepositoryProvider;

  // DoubleCheck over UserInfoRepositoryImpl, built from the DoubleCheck remote user info source.
  private Provider<UserInfoRepository> bindUserInfoRepositoryProvider;

  // DoubleCheck over UserRepositoryImpl, built with the coroutine context provider. This is the
  // user repository the application, the screens and the child use cases receive.
  private Provider<UserRepository> bindUserRepositoryProvider;

  // Maps AnalyticsParams to AdjustParams; SingleCheck-cached for the Adjust tracker.
  private Provider<AnalyticsMapper<AnalyticsParams, AdjustParams>> bindsAdjustAnalyticsMapperProvider;

  // DoubleCheck-cached. Each child wraps it in its own SingleCheck CheckoutOrderTimeRepository, so
  // repositories in different child components share this source.
  private Provider<CheckoutOrderTimeLocalDataSource> checkoutOrderTimeLocalDataSourceProvider;

  // Unwrapped factory read only through the DoubleCheck bindClientIdsRepositoryProvider.
  private Provider<ClientIdsRepositoryImpl> clientIdsRepositoryImplProvider;

  // Unwrapped factory over the Fastly request helper, captured only by the country repository
  // factory.
  private Provider<ConfigRemoteDataSource> configRemoteDataSourceProvider;

  // Unwrapped factory read only through bindConfigRepositoryProvider.
  private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  // DoubleCheck-cached. provideCountryRepository returns it as the domain CountryRepository, and
  // getDeliveryAddress() casts the same object to repositories.config.country.CountryRepository,
  // so one instance serves both types. Most child factories take it through a raw (Provider) cast.
  private Provider<CountryRepositoryImpl> countryRepositoryImplProvider;

  // DoubleCheck-cached. Every DeepLinkRepository, whether from deepLinkRepository() in either
  // child or from the order flow component's deepLinkRepositoryProvider, wraps this single source.
  private Provider<DeepLinkDataSource> deepLinkDataSourceProvider;

  // DoubleCheck-cached in-memory half of the dismissed promotions store. Each child pairs it with
  // its own SingleCheck persistent half, so the memory half is shared across child components
  // while the persistent wrapper is not.
  private Provider<DismissedPromotionsKeyValueMemoryDataSource> dismissedPromotionsKeyValueMemoryDataSourceProvider;

  // Unwrapped factory over the AppEventsLogger, read only by bindFacebookTrackerProvider.
  private Provider<FacebookTrackerImpl> facebookTrackerImplProvider;

  // Unwrapped: each get() builds a new FastlyRequestHelper from the configuration and the server
  // time repository. The config, restaurant, menu, impressum, additives-allergens and remote
  // tipping sources capture it.
  private Provider<FastlyRequestHelper> fastlyRequestHelperProvider;

  // Unwrapped factory over the DoubleCheck favorite database. favoriteRepositoryImpl() builds the
  // same type without this field; both paths create new repositories over one database.
  private Provider<FavoriteRepositoryImpl> favoriteRepositoryImplProvider;

  // DoubleCheck-cached memory half of the local feature flags. Each child builds its own
  // SingleCheck FeatureFlagClient from this source plus a new FeatureFlagDiskSource factory.
  private Provider<FeatureFlagMemorySource> featureFlagMemorySourceProvider;

  // Unwrapped factory read only through bindFirebaseTrackerProvider.
  private Provider<FirebaseTrackerImpl> firebaseTrackerImplProvider;

  // Unwrapped GTMContainer factory over the application; the container service factory captures
  // it.
  private Provider<GTMContainer> gTMContainerProvider;

  // Unwrapped factory read only through bindGTMContainerServiceProvider.
  private Provider<GTMContainerServiceImpl> gTMContainerServiceImplProvider;

  // SingleCheck over GetOrderMode. It is injected into the application and captured directly by
  // view model and use case factories in both children, which build no GetOrderMode of their own.
  private Provider<GetOrderMode> getOrderModeProvider;

  // Unwrapped factory read only through bindGoogleTrackerProvider.
  private Provider<GoogleTrackerImpl> googleTrackerImplProvider;

  // Unwrapped factory read only through bindLeanplumTrackerProvider.
  private Provider<LeanplumTrackerImpl> leanplumTrackerImplProvider;

  // Unwrapped factory over the request helper provider, captured by the legal URLs repository
  // factory.
  private Provider<LegalUrlsRemoteDataSource> legalUrlsRemoteDataSourceProvider;

  // Unwrapped factory built from the remote source and a new LegalUrlsLocalDataSource. The root
  // and each child wrap it in separate SingleCheck providers, and each wrapper caches its own
  // instance.
  private Provider<LegalUrlsRepositoryImpl> legalUrlsRepositoryImplProvider;

  // DoubleCheck-cached; each NewsletterOptInRepository built in the children wraps this one
  // source.
  private Provider<NewsletterOptInLocalDataSource> newsletterOptInLocalDataSourceProvider;

  // DoubleCheck-cached; each child's newsletter subscription repository pairs it with its own
  // remote source.
  private Provider<NewsletterSubscriptionLocalDataSource> newsletterSubscriptionLocalDataSourceProvider;

  // DoubleCheck-cached. It is injected into the application as the feature source initializer and
  // passed raw to the RemoteFeatureManager and RemoteExperimentManager factories, so all three
  // receive the same object.
  private Provider<OptimizelySource> optimizelySourceProvider;

  // DoubleCheck-cached. The tracking address repository, the order flow component's prefill
  // address repositories and prefillAddressRepository() all wrap this single source.
  private Provider<PrefillAddressLocalDataSource> prefillAddressLocalDataSourceProvider;

  // SingleCheck over the Adjust SDK instance supplied by the tracking module.
  private Provider<AdjustInstance> provideAdjustInstanceProvider;

  // DoubleCheck-cached title manager, captured by the tracking manager, the feature and experiment
  // managers and almost every view model factory.
  private Provider<AnalyticsTitleManager> provideAnalyticsTitleManagerProvider;

  // SingleCheck over the Facebook AppEventsLogger, built from the application.
  private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

  // DoubleCheck-cached BackupManager built from the application; only the client IDs repository
  // captures it.
  private Provider<BackupManager> provideBackupManagerProvider;

  // DoubleCheck-cached coroutine context provider. The user repository, the order history
  // repository, MigrationFavorite and most view model factories take it.
  private Provider<CoroutineContextProvider> provideCoroutineContextProvider;

  // DoubleCheck-cached Facebook CallbackManager, injected into SocialLoginFragment.
  private Provider<CallbackManager> provideFacebookCallbackManagerProvider;

  // SingleCheck over the FirebaseAnalytics instance built from the application.
  private Provider<FirebaseAnalytics> provideFirebaseInstanceProvider;

  // DoubleCheck-cached. Every inbox repository built in the children, and the login, social login
  // and create account screens, receive this helper.
  private Provider<LeanplumHelper> provideLeanplumHelperProvider;

  // DoubleCheck-cached, built from an InstanceFactory over the dataset. Base activities, the
  // messaging service and the success page and revamped order details screens read it.
  private Provider<NotificationHelper> provideNotificationHelperProvider;

  // DoubleCheck-cached DAO taken from the application database; each child's
  // OrdersLocalDataSourceImpl factory captures it.
  private Provider<OrderDataDao> provideOrderDataDaoProvider;

  // DoubleCheck-cached Prefs.Payment built from the application; the order flow component's
  // recently used iDEAL bank source captures it.
  private Provider<Prefs.Payment> providePrefsPaymentProvider;

  // DoubleCheck-cached remote user info source, built from the request helper provider and a new
  // UserAddressMapper.
  private Provider<UserInfoRemoteDataSource> provideRemoteUserInfoDataSourceProvider;

  // SingleCheck over the TagManager built from the application.
  private Provider<TagManager> provideTagManagerProvider;

  // DoubleCheck-cached application database. It must be assigned before the order data DAO and
  // dine-in DAO here, and before the delivery note, delivery address and menu repository providers
  // in the children, all of which capture it.
  private Provider<ApplicationDatabase> providesApplicationDatabaseProvider;

  // DoubleCheck-cached favorite database, shared by every FavoriteRepositoryImpl from either the
  // provider or favoriteRepositoryImpl().
  private Provider<FavoriteDatabase> providesFavoriteDatabaseProvider;

  // DoubleCheck-cached location history database; each order flow component's
  // LocationHistoryRepositoryImpl wraps it.
  private Provider<LocationHistoryDatabase> providesLocationHistoryDatabaseProvider;

  // Unwrapped: each get() builds a new RemoteExperimentManager over the shared Optimizely source,
  // a new ExperimentDataSource, the tracking manager and the title manager. The free delivery and
  // saved-on-top A/B test factories capture it.
  private Provider<RemoteExperimentManager> remoteExperimentManagerProvider;

  // Unwrapped; each get() builds a new data source over the request helper provider.
  private Provider<ResendVerificationEmailDataSource> resendVerificationEmailDataSourceProvider;

  // Unwrapped factory passed raw to the order flow component's ResendVerificationEmail factory.
  private Provider<ResendVerificationEmailRepositoryImpl> resendVerificationEmailRepositoryImplProvider;

  // DoubleCheck-cached; every RestaurantRepositoryImpl in either child captures this one source.
  private Provider<RestaurantLocalDataSource> restaurantLocalDataSourceProvider;

  // Unwrapped factory over a new ClientTimeProvider, read only through
  // bindServerTimeRepositoryProvider.
  private Provider<ServerTimeRepositoryImpl> serverTimeRepositoryImplProvider;

  // Unwrapped factory over the prefill address and selected location sources, captured by the
  // tracking manager factory.
  private Provider<TrackingAddressRepository> trackingAddressRepositoryProvider;

  // Unwrapped factory with nine inputs. Two SingleCheck wrappers read it,
  // bindAnalyticsRepositoryProvider and bindTrackingManagerProvider.
  private Provider<TrackingManagerImpl> trackingManagerImplProvider;

  // Unwrapped factory read only through bindUserInfoRepositoryProvider.
  private Provider<UserInfoRepositoryImpl> userInfoRepositoryImplProvider;

  // DoubleCheck-cached user location provider built from the application; the restaurant list,
  // order details, revamped order details and address search view models take it.
  private Provider<UserLocationProvider> userLocationProvider;

  // Unwrapped factory over the request helper provider.
  private Provider<UserRegistrationDataSource> userRegistrationDataSourceProvider;

  // Unwrapped factory; the order flow component's RegisterUser factory captures it.
  private Provider<UserRegistrationRepositoryImpl> userRegistrationRepositoryImplProvider;

  // Unwrapped factory. bindUserRepositoryProvider and bindUserFullNameRepositoryProvider each wrap
  // it in a DoubleCheck of their own.
  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  private DaggerAppComponent(AddressFormattingModule addressFormattingModuleParam,
      TakeawayApplication applicationParam, TakeawayConfiguration takeawayConfigurationParam,
      Dataset datasetParam) {
    // All four fields are stored before initialize runs. initialize uses only its parameters, but
    // the helper methods and the child components read these fields later.
    this.addressFormattingModule = addressFormattingModuleParam;
    this.application = applicationParam;
    this.takeawayConfiguration = takeawayConfigurationParam;
    this.dataset = datasetParam;

    // Assigns every provider field. The constructor is private and only Builder.build calls it, so
    // no caller can reach a component whose providers are still null.
    initialize(addressFormattingModuleParam, applicationParam, takeawayConfigurationParam, datasetParam);

  }

  // Returns a new Builder on each call; application, takeawayConfiguration and dataset must each
  // be set on it before build.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new SetOrderModeAndOrderFlow on each call over the DoubleCheck-cached order mode
  // repository; only injectTakeawayApplication calls it.
  private SetOrderModeAndOrderFlow setOrderModeAndOrderFlow() {
    return new SetOrderModeAndOrderFlow(orderModeAndOrderFlowRepositoryImplProvider.get());
  }

  // Builds a new FavoriteRepositoryImpl on each call over the DoubleCheck favorite database. Child
  // components call it for MigrationFavorite and for the favorite repository fields of several
  // activities and fragments, so each screen gets its own repository object over the same
  // database.
  private FavoriteRepositoryImpl favoriteRepositoryImpl() {
    return new FavoriteRepositoryImpl(providesFavoriteDatabaseProvider.get());
  }

  // Builds a new LegacyFavoriteRepositoryImpl from the application on each call; only
  // MigrationFavorite receives it.
  private LegacyFavoriteRepositoryImpl legacyFavoriteRepositoryImpl() {
    return new LegacyFavoriteRepositoryImpl(application);
  }

  // Builds a new RequestHelper from the configuration field and the cached language repository,
  // the same inputs requestHelperProvider uses. Only authenticationDataSource() calls it.
  private RequestHelper requestHelper() {
    return new RequestHelper(takeawayConfiguration, languageRepositoryImplProvider.get());
  }

  // Returns a new AuthenticationDataSource over a new RequestHelper on each call.
  private AuthenticationDataSource authenticationDataSource() {
    return new AuthenticationDataSource(requestHelper());
  }

  // Builds a new AuthenticationRepositoryImpl on each call from a new data source, the DoubleCheck
  // Google sign-in client, and a Facebook login manager obtained by a direct static call on the
  // module factory rather than through a provider. The order flow component's logout() calls this.
  private AuthenticationRepositoryImpl authenticationRepositoryImpl() {
    return new AuthenticationRepositoryImpl(authenticationDataSource(), provideGoogleSignInClientProvider.get(), AuthenticationModule_Companion_ProvideFacebookLoginManagerFactory.provideFacebookLoginManager());
  }

  // Returns a new TrackingRestaurantRepository over the shared memory source on each call;
  // injectRestaurantListActivity uses it.
  private TrackingRestaurantRepository trackingRestaurantRepository() {
    return new TrackingRestaurantRepository(trackingRestaurantMemoryDataSourceProvider.get());
  }

  // Returns a new SelectedLocationRepositoryImpl over the shared local source on each call; only
  // ContactFormActivity's injection uses it in place of the DoubleCheck binding.
  private SelectedLocationRepositoryImpl selectedLocationRepositoryImpl() {
    return new SelectedLocationRepositoryImpl(selectedLocationLocalDataSourceProvider.get());
  }

  // Wires the analytics, repository, data source and storage providers of the component.
  private void initialize(AddressFormattingModule addressFormattingModuleParam,
      final TakeawayApplication applicationParam,
      final TakeawayConfiguration takeawayConfigurationParam, final Dataset datasetParam) {
    // Assigned first: the Fastly helper, the country repository and many later factories capture
    // this provider when they are created, and a factory created before the assignment would hold
    // null instead.
    this.takeawayConfigurationProvider = InstanceFactory.create(takeawayConfigurationParam);
    // The server time repository comes before the Fastly helper, which needs it, and is built on a
    // new ClientTimeProvider factory.
    this.serverTimeRepositoryImplProvider = ServerTimeRepositoryImpl_Factory.create(ClientTimeProvider_Factory.create());
    // DoubleCheck here means every FastlyRequestHelper and every other consumer reads one server
    // time repository.
    this.bindServerTimeRepositoryProvider = DoubleCheck.provider((Provider) serverTimeRepositoryImplProvider);
    // Unwrapped, so each remote source that calls get() on it gets a new helper over the same
    // configuration and server time repository.
    this.fastlyRequestHelperProvider = FastlyRequestHelper_Factory.create(takeawayConfigurationProvider, bindServerTimeRepositoryProvider);
    // The country repository two lines down captures this config remote source.
    this.configRemoteDataSourceProvider = ConfigRemoteDataSource_Factory.create(fastlyRequestHelperProvider);
    // The application is wrapped here, just before the cache database factory, the first provider
    // that needs it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Like the application, location history and favorite databases further down, the cache
    // database is DoubleCheck-cached, so every consumer shares one instance.
    this.providesCacheDatabaseProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesCacheDatabaseFactory.create(applicationProvider));
    // The country repository needs the config remote source, the cache database, the configuration
    // and a new CountryMapper, all assigned above. DoubleCheck makes it one instance for the root.
    this.countryRepositoryImplProvider = DoubleCheck.provider(CountryRepositoryImpl_Factory.create(configRemoteDataSourceProvider, providesCacheDatabaseProvider, takeawayConfigurationProvider, CountryMapper_Factory.create()));
    // The Adjust instance, mapper and tracker follow in that order; each is SingleCheck-cached so
    // the proxy built later sees one tracker.
    this.provideAdjustInstanceProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideAdjustInstanceFactory.create());
    this.bindsAdjustAnalyticsMapperProvider = SingleCheck.provider((Provider) AdjustAnalyticsMapper_Factory.create());
    // Captures the application, the Adjust instance and the mapper from the two lines above.
    this.adjustTrackerImplProvider = AdjustTrackerImpl_Factory.create((Provider) applicationProvider, provideAdjustInstanceProvider, bindsAdjustAnalyticsMapperProvider);
    this.bindAdjustTrackerProvider = SingleCheck.provider((Provider) adjustTrackerImplProvider);
    // The TagManager must exist before the container service built two lines below.
    this.provideTagManagerProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideTagManagerFactory.create((Provider) applicationProvider));
    this.gTMContainerProvider = GTMContainer_Factory.create((Provider) applicationProvider);
    // Combines the cached TagManager with the unwrapped container factory from the line above.
    this.gTMContainerServiceImplProvider = GTMContainerServiceImpl_Factory.create(provideTagManagerProvider, gTMContainerProvider);
    this.bindGTMContainerServiceProvider = SingleCheck.provider((Provider) gTMContainerServiceImplProvider);
    this.bindGoogleAnalyticsMapperProvider = SingleCheck.provider((Provider) GoogleAnalyticsMapper_Factory.create());
    // The Google tracker needs the container service and mapper assigned on the two lines above.
    this.googleTrackerImplProvider = GoogleTrackerImpl_Factory.create((Provider) applicationProvider, bindGTMContainerServiceProvider, bindGoogleAnalyticsMapperProvider);
    this.bindGoogleTrackerProvider = SingleCheck.provider((Provider) googleTrackerImplProvider);
    // The Firebase instance and mapper come before the Firebase tracker on the next lines.
    this.provideFirebaseInstanceProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideFirebaseInstanceFactory.create((Provider) applicationProvider));
    this.bindFirebaseAnalyticsMapperProvider = SingleCheck.provider((Provider) FirebaseAnalyticsMapper_Factory.create());
    this.firebaseTrackerImplProvider = FirebaseTrackerImpl_Factory.create((Provider) applicationProvider, provideFirebaseInstanceProvider, bindFirebaseAnalyticsMapperProvider);
    this.bindFirebaseTrackerProvider = SingleCheck.provider((Provider) firebaseTrackerImplProvider);
    this.bindLeanplumAnalyticsMapperProvider = SingleCheck.provider((Provider) LeanplumAnalyticsMapper_Factory.create());
    // The Leanplum tracker takes only the application and its mapper.
    this.leanplumTrackerImplProvider = LeanplumTrackerImpl_Factory.create((Provider) applicationProvider, bindLeanplumAnalyticsMapperProvider);
    this.bindLeanplumTrackerProvider = SingleCheck.provider((Provider) leanplumTrackerImplProvider);
    // The analytics proxy needs all four SingleCheck trackers assigned above; it stays unwrapped,
    // so each tracking manager build gets a new proxy.
    this.analyticsProxyProvider = AnalyticsProxy_Factory.create(bindAdjustTrackerProvider, bindGoogleTrackerProvider, bindFirebaseTrackerProvider, bindLeanplumTrackerProvider);
    this.provideAppEventsLoggerProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideAppEventsLoggerFactory.create((Provider) applicationProvider));
    // The Facebook tracker sits outside the proxy and goes to the tracking manager on its own.
    this.facebookTrackerImplProvider = FacebookTrackerImpl_Factory.create(provideAppEventsLoggerProvider);
    this.bindFacebookTrackerProvider = SingleCheck.provider((Provider) facebookTrackerImplProvider);
    // The coroutine context provider must precede the user repository on the next line, which
    // captures it.
    this.provideCoroutineContextProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideCoroutineContextProviderFactory.create());
    this.userRepositoryImplProvider = UserRepositoryImpl_Factory.create(provideCoroutineContextProvider);
    // First of two DoubleCheck wrappers over the same user repository factory; the second is at
    // bindUserFullNameRepositoryProvider below.
    this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
    // The language repository must precede both the config repository on the next line and the
    // request helper further down.
    this.languageRepositoryImplProvider = DoubleCheck.provider(LanguageRepositoryImpl_Factory.create((Provider) applicationProvider, LanguageMapper_Factory.create()));
    // The config repository needs the language and country repositories, both assigned above.
    this.configRepositoryImplProvider = ConfigRepositoryImpl_Factory.create(languageRepositoryImplProvider, (Provider) countryRepositoryImplProvider);
    this.bindConfigRepositoryProvider = DoubleCheck.provider((Provider) configRepositoryImplProvider);
    this.provideBackupManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideBackupManagerFactory.create((Provider) applicationProvider));
    // Client IDs need the config repository and the backup manager from the two lines above.
    this.clientIdsRepositoryImplProvider = ClientIdsRepositoryImpl_Factory.create(bindConfigRepositoryProvider, provideBackupManagerProvider);
    this.bindClientIdsRepositoryProvider = DoubleCheck.provider((Provider) clientIdsRepositoryImplProvider);
    this.prefillAddressLocalDataSourceProvider = DoubleCheck.provider(PrefillAddressLocalDataSource_Factory.create());
    this.selectedLocationLocalDataSourceProvider = DoubleCheck.provider(SelectedLocationLocalDataSource_Factory.create());
    // The tracking address repository combines the prefill address and selected location sources
    // assigned just above.
    this.trackingAddressRepositoryProvider = TrackingAddressRepository_Factory.create(prefillAddressLocalDataSourceProvider, selectedLocationLocalDataSourceProvider);
    this.trackingRestaurantMemoryDataSourceProvider = DoubleCheck.provider(TrackingRestaurantMemoryDataSource_Factory.create());
    this.trackingRestaurantRepositoryProvider = TrackingRestaurantRepository_Factory.create(trackingRestaurantMemoryDataSourceProvider);
    this.provideAnalyticsTitleManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideAnalyticsTitleManagerFactory.create());
    // The tracking manager takes nine inputs, all assigned above; reordering any of them below
    // this line would leave a null inside the factory.
    this.trackingManagerImplProvider = TrackingManagerImpl_Factory.create(analyticsProxyProvider, bindFacebookTrackerProvider, takeawayConfigurationProvider, (Provider) countryRepositoryImplProvider, bindUserRepositoryProvider, bindClientIdsRepositoryProvider, trackingAddressRepositoryProvider, trackingRestaurantRepositoryProvider, provideAnalyticsTitleManagerProvider);
    // This SingleCheck and bindTrackingManagerProvider further down each wrap the same unwrapped
    // factory.
    this.bindAnalyticsRepositoryProvider = SingleCheck.provider((Provider) trackingManagerImplProvider);
    // The order mode repository gets a new OrderModeMapper factory and is DoubleCheck-cached for
    // the root.
    this.orderModeAndOrderFlowRepositoryImplProvider = DoubleCheck.provider(OrderModeAndOrderFlowRepositoryImpl_Factory.create(OrderModeMapper_Factory.create()));
    this.selectedLocationRepositoryImplProvider = SelectedLocationRepositoryImpl_Factory.create(selectedLocationLocalDataSourceProvider);
    // The selected location binding must come after its source two lines above.
    this.bindSelectedLocationRepositoryProvider = DoubleCheck.provider((Provider) selectedLocationRepositoryImplProvider);
    // Second DoubleCheck over the same user repository factory, so it caches its own
    // UserRepositoryImpl.
    this.bindUserFullNameRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
    // The request helper comes after the language repository; the legal URLs, user info,
    // registration, verification and authentication sources below all capture it.
    this.requestHelperProvider = RequestHelper_Factory.create(takeawayConfigurationProvider, (Provider) languageRepositoryImplProvider);
    this.legalUrlsRemoteDataSourceProvider = LegalUrlsRemoteDataSource_Factory.create(requestHelperProvider);
    // Pairs the remote source from the line above with a new local source factory.
    this.legalUrlsRepositoryImplProvider = LegalUrlsRepositoryImpl_Factory.create(legalUrlsRemoteDataSourceProvider, LegalUrlsLocalDataSource_Factory.create());
    this.bindDomainLegalUrlsRepositoryProvider = SingleCheck.provider((Provider) legalUrlsRepositoryImplProvider);
    this.optimizelySourceProvider = DoubleCheck.provider(OptimizelySource_Factory.create((Provider) applicationProvider));
    // GetOrderMode needs the order mode repository assigned at the start of this block of
    // order-mode bindings.
    this.getOrderModeProvider = SingleCheck.provider(GetOrderMode_Factory.create(orderModeAndOrderFlowRepositoryImplProvider));
    this.bindTrackingManagerProvider = SingleCheck.provider((Provider) trackingManagerImplProvider);
    // The dataset is wrapped inline here, so this factory is the only root provider that holds it.
    this.provideNotificationHelperProvider = DoubleCheck.provider(NotificationModule_Companion_ProvideNotificationHelperFactory.create(InstanceFactory.create(datasetParam)));
    this.providesApplicationDatabaseProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesApplicationDatabaseFactory.create((Provider) applicationProvider));
    // The order data DAO reads the application database assigned on the line above.
    this.provideOrderDataDaoProvider = DoubleCheck.provider(StorageModule_Companion_ProvideOrderDataDaoFactory.create(providesApplicationDatabaseProvider));
    this.providesLocationHistoryDatabaseProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesLocationHistoryDatabaseFactory.create((Provider) applicationProvider));
    this.bindAnalyticsScreenNameManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_BindAnalyticsScreenNameManagerFactory.create());
    this.providesFavoriteDatabaseProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesFavoriteDatabaseFactory.create((Provider) applicationProvider));
    // Unwrapped favorite repository factory over the database assigned on the line above.
    this.favoriteRepositoryImplProvider = FavoriteRepositoryImpl_Factory.create(providesFavoriteDatabaseProvider);
    this.featureFlagMemorySourceProvider = DoubleCheck.provider(FeatureFlagMemorySource_Factory.create());
    this.userLocationProvider = DoubleCheck.provider(UserLocationProvider_Factory.create((Provider) applicationProvider));
    // Unwrapped; the order mode repository it needs is assigned above.
    this.setOrderModeAndOrderFlowProvider = SetOrderModeAndOrderFlow_Factory.create(orderModeAndOrderFlowRepositoryImplProvider);
    this.provideLeanplumHelperProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideLeanplumHelperFactory.create());
    // The basket data source factory is created inline and captured by the repository factory.
    this.basketRepositoryImplProvider = BasketRepositoryImpl_Factory.create(BasketDataSource_Factory.create());
    this.bindBasketRepositoryProvider = DoubleCheck.provider((Provider) basketRepositoryImplProvider);
    this.bindUserFlagRepositoryProvider = DoubleCheck.provider((Provider) UserFlagsRepositoryImpl_Factory.create());
    // The experiment manager needs the Optimizely source, tracking manager and title manager, all
    // assigned above.
    this.remoteExperimentManagerProvider = RemoteExperimentManager_Factory.create((Provider) optimizelySourceProvider, ExperimentDataSource_Factory.create(), bindTrackingManagerProvider, provideAnalyticsTitleManagerProvider);
    this.checkoutOrderTimeLocalDataSourceProvider = DoubleCheck.provider(CheckoutOrderTimeLocalDataSource_Factory.create());
    this.restaurantLocalDataSourceProvider = DoubleCheck.provider(RestaurantLocalDataSource_Factory.create());
    // The remote user info source needs the request helper assigned above, plus a new
    // UserAddressMapper.
    this.provideRemoteUserInfoDataSourceProvider = DoubleCheck.provider(UserModule_Companion_ProvideRemoteUserInfoDataSourceFactory.create(requestHelperProvider, UserAddressMapper_Factory.create()));
    this.userInfoRepositoryImplProvider = UserInfoRepositoryImpl_Factory.create(provideRemoteUserInfoDataSourceProvider);
    this.bindUserInfoRepositoryProvider = DoubleCheck.provider((Provider) userInfoRepositoryImplProvider);
    this.newsletterSubscriptionLocalDataSourceProvider = DoubleCheck.provider(NewsletterSubscriptionLocalDataSource_Factory.create());
    this.newsletterOptInLocalDataSourceProvider = DoubleCheck.provider(NewsletterOptInLocalDataSource_Factory.create());
    this.provideCheckoutFormModeMemoryDataSourceProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideCheckoutFormModeMemoryDataSourceFactory.create());
    this.dineInOrderDetailsRepositoryImplProvider = DoubleCheck.provider(DineInOrderDetailsRepositoryImpl_Factory.create());
    // The dine-in DAO reads the application database assigned above.
    this.providesDineInOrderDaoProvider = DoubleCheck.provider(StorageModule_Companion_ProvidesDineInOrderDaoFactory.create(providesApplicationDatabaseProvider));
    this.deepLinkDataSourceProvider = DoubleCheck.provider(DeepLinkDataSource_Factory.create());
    this.userRegistrationDataSourceProvider = UserRegistrationDataSource_Factory.create(requestHelperProvider);
    // The registration repository wraps the registration source from the line above.
    this.userRegistrationRepositoryImplProvider = UserRegistrationRepositoryImpl_Factory.create(userRegistrationDataSourceProvider);
    this.resendVerificationEmailDataSourceProvider = ResendVerificationEmailDataSource_Factory.create(requestHelperProvider);
    // The verification email repository wraps the source from the line above.
    this.resendVerificationEmailRepositoryImplProvider = ResendVerificationEmailRepositoryImpl_Factory.create(resendVerificationEmailDataSourceProvider);
    this.dismissedPromotionsKeyValueMemoryDataSourceProvider = DoubleCheck.provider(DismissedPromotionsKeyValueMemoryDataSource_Factory.create());
    this.bindReorderDataMemoryDataSourceProvider = DoubleCheck.provider((Provider) ReorderDataMemoryDataSource_Factory.create());
    this.providePrefsPaymentProvider = DoubleCheck.provider(PaymentModule_Companion_ProvidePrefsPaymentFactory.create((Provider) applicationProvider));
    // The Google sign-in client must precede the authentication repository two lines down.
    this.provideGoogleSignInClientProvider = DoubleCheck.provider(AuthenticationModule_Companion_ProvideGoogleSignInClientFactory.create((Provider) applicationProvider));
    this.authenticationDataSourceProvider = AuthenticationDataSource_Factory.create(requestHelperProvider);
    // The Facebook login manager factory is created inline here, while
    // authenticationRepositoryImpl() calls its static method directly.
    this.authenticationRepositoryImplProvider = AuthenticationRepositoryImpl_Factory.create(authenticationDataSourceProvider, provideGoogleSignInClientProvider, AuthenticationModule_Companion_ProvideFacebookLoginManagerFactory.create());
    this.provideFacebookCallbackManagerProvider = DoubleCheck.provider(AuthenticationModule_Companion_ProvideFacebookCallbackManagerFactory.create());
  }

  // Returns the DoubleCheck-cached CountryRepositoryImpl, so repeated calls give one object.
  @Override
  public CountryRepository provideCountryRepository() {
    return countryRepositoryImplProvider.get();
  }

  // Returns the tracking manager cached by bindAnalyticsRepositoryProvider's own SingleCheck,
  // typed as AnalyticsRepository.
  @Override
  public AnalyticsRepository provideAnalyticsRepository() {
    return bindAnalyticsRepositoryProvider.get();
  }

  // Returns the DoubleCheck-cached repository, the same object the child use cases read.
  @Override
  public OrderModeAndOrderFlowRepository provideOrderModeAndOrderFlowRepository() {
    return orderModeAndOrderFlowRepositoryImplProvider.get();
  }

  // Returns the DoubleCheck language repository that the request helpers are built with.
  @Override
  public LanguageRepository provideLanguageRepository() {
    return languageRepositoryImplProvider.get();
  }

  // Returns the DoubleCheck selected location repository that the application and the screens also
  // receive.
  @Override
  public SelectedLocationRepository provideSelectedLocationRepository() {
    return bindSelectedLocationRepositoryProvider.get();
  }

  // Returns the UserRepositoryImpl cached by this provider's DoubleCheck, which is not the object
  // bindUserRepositoryProvider caches.
  @Override
  public UserFullNameRepository provideUserFullNameRepository() {
    return bindUserFullNameRepositoryProvider.get();
  }

  // Returns the root's own SingleCheck legal URLs repository.
  @Override
  public LegalUrlsRepository provideLegalUrlsRepository() {
    return bindDomainLegalUrlsRepositoryProvider.get();
  }

  // Each call returns a new builder holding this root. Each build on it creates a separate
  // OrderFlowComponentImpl with its own cached repositories and use cases, while providers read
  // through appComponent stay shared.
  @Override
  public OrderFlowComponent.Builder orderFlowComponentBuilder() {
    return new OrderFlowComponentBuilder(appComponent);
  }

  // Each call returns a new builder holding this root; each build creates a separate
  // FeatureComponentImpl with its own SingleCheck caches.
  @Override
  public FeatureComponent.Builder featureComponentBuilder() {
    return new FeatureComponentBuilder(appComponent);
  }

  // Only the application is injected from the root; screens go through a child component.
  @Override
  public void inject(TakeawayApplication application) {
    injectTakeawayApplication(application);
  }

  // Sets eight fields on the application in place. Each get() here builds its cached binding if
  // nothing has asked for it yet, so this call can be what first creates the config, selected
  // location, user and client IDs repositories, the Optimizely source and the tracking manager.
  private TakeawayApplication injectTakeawayApplication(TakeawayApplication instance) {
    TakeawayApplication_MembersInjector.injectConfigRepository(
        instance, bindConfigRepositoryProvider.get());
    TakeawayApplication_MembersInjector.injectSelectedLocationRepository(
        instance, bindSelectedLocationRepositoryProvider.get());
    TakeawayApplication_MembersInjector.injectUserRepository(
        instance, bindUserRepositoryProvider.get());
    TakeawayApplication_MembersInjector.injectClientIdsRepository(
        instance, bindClientIdsRepositoryProvider.get());
    TakeawayApplication_MembersInjector.injectFeatureSourceInitializer(
        instance, optimizelySourceProvider.get());
    // GetOrderMode comes from the root's SingleCheck, the same use case the child view models
    // capture.
    TakeawayApplication_MembersInjector.injectGetOrderMode(instance, getOrderModeProvider.get());
    // A new SetOrderModeAndOrderFlow from the helper method, not from
    // setOrderModeAndOrderFlowProvider.
    TakeawayApplication_MembersInjector.injectSetOrderModeAndOrderFlow(
        instance, setOrderModeAndOrderFlow());
    TakeawayApplication_MembersInjector.injectTrackingManager(
        instance, bindTrackingManagerProvider.get());
    // Returns the same instance it was given.
    return instance;
  }

  /**
   * Static nested class, so it has no implicit link to an enclosing DaggerAppComponent. Anything
   * it needs from the app-level graph has to be handed to it explicitly. Fields named bind… are
   * typed by an interface, and the matching …Impl fields are typed by the concrete class of the
   * same name.
   *
   * Being a static nested class, it holds no implicit reference to the enclosing instance. Every
   * app-level provider it uses is read through appComponent. Each instance has its own set of
   * SingleCheck wrappers, so "one instance" below means one per FeatureComponentImpl.
   *
   * Holds the providers that only this component needs and injects the listed screens and
   * services. Every other dependency is read from the enclosing appComponent's providers.
   *
   * A static nested class has no implicit reference to an enclosing instance, so the owning app
   * component is held in an explicit field. Every appComponent access below goes through that
   * field, and it must be set before any inject method runs.
   */
private static final class FeatureComponentImpl implements FeatureComponent {
    /**
     * Unwrapped factory over the application; only the reenter password view model captures it.
     */
    private Provider<AccessibilityUtils> accessibilityUtilsProvider;

    /**
     * Unwrapped: each get() builds a new AgeVerificationViewModel. It is assigned in initialize2,
     * after initialize has run.
     */
    private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

    /**
     * Unwrapped: a new AuthenticateSocialUser per get(), over a new authentication repository from
     * the root's unwrapped factory.
     */
    private Provider<AuthenticateSocialUser> authenticateSocialUserProvider;

    /**
     * Unwrapped and captured by the login, login verification and reenter password view models, so
     * each of those view models gets its own AuthenticateUser.
     */
    private Provider<AuthenticateUser> authenticateUserProvider;

    /**
     * SingleCheck over OrdersLocalDataSourceImpl, assigned inside the nested expression that
     * builds the orders repository.
     */
    private Provider<OrdersLocalDataSource> bindCurrentOrdersLocalDataSourceProvider;

    /**
     * SingleCheck-cached per FeatureComponentImpl. setCurrentOrder() wraps whatever it returns, so
     * every SetCurrentOrder built by this component shares one repository.
     */
    private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;

    /**
     * SingleCheck over DeliveryNoteRepositoryImpl. ClearCompletedOrderData and Logout both capture
     * it, so they act on the same repository.
     */
    private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;

    /**
     * SingleCheck over DineInLocalDataSource, built on the root's dine-in DAO.
     */
    private Provider<DineInDataSource> bindDineInDataSourceProvider;

    /**
     * SingleCheck over DineInOrderRepositoryImpl; Logout captures it.
     */
    private Provider<DineInOrderRepository> bindDineInRepositoryProvider;

    /**
     * SingleCheck over RemoteFeatureManager. GetDineInMaxDistance, IsAgeVerificationEnabled,
     * GetZendeskCredentials and GetPromotions all capture it and share one instance per component.
     */
    private Provider<FeatureManager> bindFeatureManagerProvider;

    private Provider<FeatureUrlsRepository> bindFeatureUrlsRepositoryProvider;

    /**
     * Typed by the LegalUrlsRepository in the repositories.config package, a different type from
     * the domain LegalUrlsRepository that the root's accessor returns; the fully qualified name
     * keeps the two apart.
     */
    private Provider<com.telvinor.android.repositories.config.LegalUrlsRepository>
        bindLegalUrlsRepositoryProvider;

    /**
     * SingleCheck over LoyaltyPointsRepositoryImpl; ClearCompletedOrderData and
     * GetLoyaltyPointsInfo share it.
     */
    private Provider<LoyaltyPointsRepository> bindLoyaltyPointsRepositoryProvider;

    /**
     * SingleCheck over MenuRepositoryImpl, built inline where GetMenuAndRestaurant is created.
     */
    private Provider<MenuRepository> bindMenuRepositoryProvider;

    /**
     * SingleCheck over MenuRulesRepositoryImpl; both age restriction use cases read this one
     * instance.
     */
    private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;

    /**
     * SingleCheck over the newsletter subscription repository; GetNewsletterSubscription captures
     * it.
     */
    private Provider<NewsletterSubscriptionRepository>
        bindNewsletterSubscriptionRepositoryProvider;

    /**
     * SingleCheck over OrderDetailsRepositoryImpl; tipping availability, age restrictions for
     * orders and the order details view model share it.
     */
    private Provider<OrderDetailsRepository> bindOrderDetailsRepositoryProvider;

    /**
     * Order flow timeout is held as a single Long value, not a keyed entry.
     *
     * A single Long value source consumed only by the order flow timeout repository; the raw cast
     * at its assignment is what lets a concrete provider sit behind this generic type.
     */
    private Provider<ValueDataSource<Long>> bindOrderFlowTimeoutDataSourceProvider;

    /**
     * SingleCheck over OrderFlowTimeoutRepositoryImpl; only ClearCompletedOrderData captures it.
     */
    private Provider<OrderFlowTimeoutRepository> bindOrderFlowTimeoutRepositoryProvider;

    /**
     * String-keyed Boolean store. The name marks it as persistent, unlike the in-memory sources
     * around it.
     *
     * Persistent half of the dismissed-promotions store; the in-memory half comes from
     * appComponent.
     */
    private Provider<KeyValueDataSource<String, Boolean>>
        bindPersistentStringBooleanDataSourceProvider;

    /**
     * SingleCheck over DismissedPromotionsRepositoryImpl. Logout and both promotion-dismissed use
     * cases capture it, so the flag set by one is the one the others see.
     */
    private Provider<DismissedPromotionsRepository> bindPromotionsRepositoryProvider;

    /**
     * SingleCheck over this component's RestaurantRepositoryImpl, separate from the one an order
     * flow component caches.
     */
    private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

    /**
     * SingleCheck over TakeawayInboxDataSource, built from the application.
     */
    private Provider<ITakeawayInboxDataSource> bindTakeawayInboxDataSourceProvider;

    /**
     * Unwrapped mapper over the application; the promotions view model captures it.
     */
    private Provider<CampaignUiMapper> campaignUiMapperProvider;

    /**
     * Unwrapped: each get() builds a new CheckoutDineInViewModel.
     */
    private Provider<CheckoutDineInViewModel> checkoutDineInViewModelProvider;

    /**
     * Unwrapped: each get() builds a new CheckoutFormModeRepository over the root's single memory
     * source.
     */
    private Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

    /**
     * SingleCheck over the root's DoubleCheck order time source; ClearCompletedOrderData and
     * Logout share it.
     */
    private Provider<CheckoutOrderTimeRepository> checkoutOrderTimeRepositoryProvider;

    /**
     * Unwrapped; takes seven repositories, all cached in this component or the root.
     */
    private Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

    private Provider<ContactSupportViewModel> contactSupportViewModelProvider;

    /**
     * Unwrapped factory captured once by the SingleCheck bindCurrentOrdersRepositoryProvider.
     */
    private Provider<CurrentOrdersRepositoryImpl> currentOrdersRepositoryImplProvider;

    private Provider<DebugSettingsViewModel> debugSettingsViewModelProvider;

    /**
     * Unwrapped: each get() builds a new local source over the root's application database.
     */
    private Provider<DeliveryAddressLocalDataSource> deliveryAddressLocalDataSourceProvider;

    /**
     * Unwrapped mapper over this component's SingleCheck address formatter.
     */
    private Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;

    /**
     * Unwrapped: each get() builds a new DeliveryAddressRepository over a new local source.
     */
    private Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

    private Provider<DeliveryNoteRepositoryImpl> deliveryNoteRepositoryImplProvider;

    private Provider<DineInLocalDataSource> dineInLocalDataSourceProvider;

    private Provider<DineInOrderRepositoryImpl> dineInOrderRepositoryImplProvider;

    private Provider<DismissedPromotionsRepositoryImpl> dismissedPromotionsRepositoryImplProvider;

    /**
     * SingleCheck over DomainConstants; GetDineInMaxDistance captures it.
     */
    private Provider<DomainConstants> domainConstantsProvider;

    /**
     * Unwrapped disk source over the application, assigned in initialize2.
     */
    private Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider;

    private Provider<FeatureUrlsDataSource> featureUrlsDataSourceProvider;

    private Provider<FeatureUrlsRepositoryImpl> featureUrlsRepositoryImplProvider;

    private Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;

    private Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider;

    private Provider<GetBasket> getBasketProvider;

    private Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

    private Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider;

    private Provider<GetFeatureUrls> getFeatureUrlsProvider;

    private Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

    private Provider<GetLegalInfo> getLegalInfoProvider;

    private Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider;

    private Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

    private Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

    private Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

    private Provider<GetOrderFlow> getOrderFlowProvider;

    private Provider<GetPersonalDetails> getPersonalDetailsProvider;

    private Provider<GetPromotions> getPromotionsProvider;

    private Provider<GetSubTotal> getSubTotalProvider;

    private Provider<GetTippingAvailability> getTippingAvailabilityProvider;

    private Provider<GetUserAddresses> getUserAddressesProvider;

    private Provider<GetZendeskCredentials> getZendeskCredentialsProvider;

    /**
     * Unwrapped factory read only through provideOrderHistoryRepositoryProvider.
     */
    private Provider<InboxRepositoryImpl> inboxRepositoryImplProvider;

    private Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

    private Provider<IsLoggedIn> isLoggedInProvider;

    private Provider<LegalViewModel> legalViewModelProvider;

    private Provider<LoginVerificationViewModel> loginVerificationViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<Logout> logoutProvider;

    private Provider<LoyaltyPointsRemoteDataSource> loyaltyPointsRemoteDataSourceProvider;

    private Provider<LoyaltyPointsRepositoryImpl> loyaltyPointsRepositoryImplProvider;

    private Provider<LoyaltyPointsViewModel> loyaltyPointsViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    /**
     * Unwrapped menu remote source over the Fastly helper, the checkout legacy converter and the
     * menu legacy converter.
     */
    private Provider<MenuRemoteDataSource> menuRemoteDataSourceProvider;

    private Provider<MenuRepositoryImpl> menuRepositoryImplProvider;

    private Provider<MenuRulesRemoteDataSource> menuRulesRemoteDataSourceProvider;

    private Provider<MenuRulesRepositoryImpl> menuRulesRepositoryImplProvider;

    /**
     * Unwrapped opt-in repository over the root's cached local source.
     */
    private Provider<NewsletterOptInRepository> newsletterOptInRepositoryProvider;

    private Provider<NewsletterSubscriptionRemoteDataSource>
        newsletterSubscriptionRemoteDataSourceProvider;

    private Provider<NewsletterSubscriptionRepositoryImpl>
        newsletterSubscriptionRepositoryImplProvider;

    private Provider<OrderDetailsRepositoryImpl> orderDetailsRepositoryImplProvider;

    private Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    private Provider<OrderFlowTimeoutRepositoryImpl> orderFlowTimeoutRepositoryImplProvider;

    private Provider<OrderNumberViewModel> orderNumberViewModelProvider;

    private Provider<OrdersLocalDataSourceImpl> ordersLocalDataSourceImplProvider;

    /**
     * Unwrapped: each get() builds a new repository over a new PersonalDetailsLocalDataSource.
     */
    private Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider;

    private Provider<PersonalInformationViewModel> personalInformationViewModelProvider;

    private final DaggerAppComponent appComponent;

    /**
     * SingleCheck FeatureFlagClient over the root's memory source and this component's disk
     * source; only LocalFeatureToggleActivity reads it.
     */
    private Provider<FeatureFlagClient> provideFeatureFlagClientProvider;

    private Provider<PromotionsViewModel> promotionsViewModelProvider;

    /**
     * SingleCheck address formatter from the root's module object; the delivery address mapper
     * captures it.
     */
    private Provider<AddressFormatter> provideAddressFormatterProvider;

    private Provider<DeliveryNoteLocalDataSource> provideDeliveryNoteLocalDataSourceProvider;

    private Provider<MenuHeaderUrlLocalDataSource> provideMenuHeaderUrlLocalDataSourceProvider;

    private Provider<MenuRulesService> provideMenuRulesServiceProvider;

    private Provider<OrderDetailsLocalDataSource> provideOrderDetailLocalDataSourceProvider;

    /**
     * Holds the SingleCheck inbox repository built over this component's inbox source and the
     * root's Leanplum helper; Logout captures it.
     */
    private Provider<InboxRepository> provideOrderHistoryRepositoryProvider;

    private Provider<RestaurantRemoteDataSource> provideRestaurantRemoteDataSourceProvider;

    private Provider<OrderDetailsRemoteDataSource> providesOrderDetailsRemoteDataSourceProvider;

    /**
     * Unwrapped RemoteFeatureManager factory, read only through bindFeatureManagerProvider.
     */
    private Provider<RemoteFeatureManager> remoteFeatureManagerProvider;

    private Provider<RestaurantRepositoryImpl> restaurantRepositoryImplProvider;

    private Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider;

    private Provider<SetOrderMode> setOrderModeProvider;

    /**
     * Unwrapped factory read only through bindTakeawayInboxDataSourceProvider.
     */
    private Provider<TakeawayInboxDataSource> takeawayInboxDataSourceProvider;

    private Provider<SocialLoginViewModel> socialLoginViewModelProvider;

    private Provider<SetDineInOrderDetails> setDineInOrderDetailsProvider;

    private Provider<ReenterPasswordViewModel> reenterPasswordViewModelProvider;

    private FeatureComponentImpl(DaggerAppComponent appComponent) {
      // Set before initialize because nearly every factory there reads the root's provider fields
      // through it.
      this.appComponent = appComponent;
      // initialize2 reads getLoyaltyPointsInfoProvider, which initialize assigns, so the two calls
      // must stay in this order.
      initialize();
      initialize2();
    }

    // Providers are created in dependency order: each one captures the providers it needs at creation time.
    private void initialize() {
      // Builds the orders chain inside out: an unwrapped OrdersLocalDataSourceImpl factory over
      // the root's DAO and a new OrderDataMapper, cached by SingleCheck, then the repository
      // factory over it, cached again. Each intermediate provider is also stored in its own field
      // as the expression runs.
      this.bindCurrentOrdersRepositoryProvider = SingleCheck.provider((Provider) (currentOrdersRepositoryImplProvider = CurrentOrdersRepositoryImpl_Factory.create(bindCurrentOrdersLocalDataSourceProvider = SingleCheck.provider((Provider) (ordersLocalDataSourceImplProvider = OrdersLocalDataSourceImpl_Factory.create(appComponent.provideOrderDataDaoProvider, OrderDataMapper_Factory.create()))))));
      // A SingleCheck of this component's own around the root's unwrapped legal URLs factory, so
      // this component's repository is separate from the root's and from any order flow
      // component's.
      this.bindLegalUrlsRepositoryProvider = SingleCheck.provider((Provider) appComponent.legalUrlsRepositoryImplProvider);
      this.getLegalInfoProvider = GetLegalInfo_Factory.create(appComponent.bindConfigRepositoryProvider, bindLegalUrlsRepositoryProvider);
      // Every view model provider in this component is unwrapped, so each get() builds a new view
      // model; sharing happens only through the cached providers passed in.
      this.legalViewModelProvider = LegalViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getLegalInfoProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Assigned here because both the personal information view model on the next line and the
      // subscription repository near the end of initialize capture it.
      this.newsletterSubscriptionRemoteDataSourceProvider = NewsletterSubscriptionRemoteDataSource_Factory.create(appComponent.requestHelperProvider);
      this.personalInformationViewModelProvider = PersonalInformationViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider, newsletterSubscriptionRemoteDataSourceProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.providesOrderDetailsRemoteDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvidesOrderDetailsRemoteDataSourceFactory.create(appComponent.requestHelperProvider));
      this.provideOrderDetailLocalDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvideOrderDetailLocalDataSourceFactory.create());
      // Order details repository over the SingleCheck remote and local sources from the two lines
      // above; the raw cast passes the local source where the factory expects a different generic
      // type.
      this.bindOrderDetailsRepositoryProvider = SingleCheck.provider((Provider) (orderDetailsRepositoryImplProvider = OrderDetailsRepositoryImpl_Factory.create(providesOrderDetailsRemoteDataSourceProvider, (Provider) provideOrderDetailLocalDataSourceProvider)));
      this.provideRestaurantRemoteDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantRemoteDataSourceFactory.create(appComponent.fastlyRequestHelperProvider));
      this.provideMenuHeaderUrlLocalDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideMenuHeaderUrlLocalDataSourceFactory.create());
      // The restaurant repository combines this component's remote and menu header sources with
      // the root's cache database and restaurant local source.
      this.bindRestaurantRepositoryProvider = SingleCheck.provider((Provider) (restaurantRepositoryImplProvider = RestaurantRepositoryImpl_Factory.create(provideRestaurantRemoteDataSourceProvider, appComponent.providesCacheDatabaseProvider, provideMenuHeaderUrlLocalDataSourceProvider, appComponent.restaurantLocalDataSourceProvider)));
      // Tipping availability needs the order details and restaurant repositories assigned just
      // above; Tipping_Factory.create() is called inline.
      this.getTippingAvailabilityProvider = GetTippingAvailability_Factory.create(bindOrderDetailsRepositoryProvider, appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider, bindRestaurantRepositoryProvider, appComponent.orderModeAndOrderFlowRepositoryImplProvider, Tipping_Factory.create());
      this.getSubTotalProvider = GetSubTotal_Factory.create(Tipping_Factory.create());
      // The feature manager must precede the dine-in distance and age verification use cases on
      // the next lines.
      this.bindFeatureManagerProvider = SingleCheck.provider((Provider) (remoteFeatureManagerProvider = RemoteFeatureManager_Factory.create((Provider) appComponent.optimizelySourceProvider, FeatureAccessedMemoryDataSource_Factory.create(), appComponent.bindTrackingManagerProvider, appComponent.provideAnalyticsTitleManagerProvider)));
      this.domainConstantsProvider = SingleCheck.provider(DomainConstants_Factory.create());
      this.getDineInMaxDistanceProvider = GetDineInMaxDistance_Factory.create(bindFeatureManagerProvider, appComponent.bindConfigRepositoryProvider, domainConstantsProvider);
      this.isAgeVerificationEnabledProvider = IsAgeVerificationEnabled_Factory.create(appComponent.bindConfigRepositoryProvider, bindFeatureManagerProvider);
      // Builds the menu repository inline, over a menu remote source and the root's application
      // database, storing each piece in its field; GetMenuAndRestaurant then pairs it with the
      // restaurant repository, server time and config.
      this.getMenuAndRestaurantProvider = GetMenuAndRestaurant_Factory.create(bindMenuRepositoryProvider = SingleCheck.provider((Provider) (menuRepositoryImplProvider = MenuRepositoryImpl_Factory.create(menuRemoteDataSourceProvider = MenuRemoteDataSource_Factory.create(appComponent.fastlyRequestHelperProvider, RestaurantDataCheckoutLegacyConverter_Factory.create(), MenuLegacyConverter_Factory.create()), appComponent.providesApplicationDatabaseProvider))), bindRestaurantRepositoryProvider, appComponent.bindServerTimeRepositoryProvider, appComponent.bindConfigRepositoryProvider);
      this.getBasketProvider = GetBasket_Factory.create(appComponent.bindBasketRepositoryProvider);
      // Builds the menu rules service, remote source, repository and its SingleCheck inline and
      // stores each in its field. The next line reads the stored bindMenuRulesRepositoryProvider,
      // so both age restriction use cases share one repository.
      this.getAgeRestrictionsForOrderProvider = GetAgeRestrictionsForOrder_Factory.create(bindMenuRulesRepositoryProvider = SingleCheck.provider((Provider) (menuRulesRepositoryImplProvider = MenuRulesRepositoryImpl_Factory.create(menuRulesRemoteDataSourceProvider = MenuRulesRemoteDataSource_Factory.create(provideMenuRulesServiceProvider = SingleCheck.provider(MenuModule_Companion_ProvideMenuRulesServiceFactory.create((Provider) appComponent.applicationProvider, appComponent.takeawayConfigurationProvider))), MenuRulesMemoryDataSource_Factory.create(), MenuRulesMapper_Factory.create()))), bindOrderDetailsRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider);
      this.getAgeRestrictionsForBasketProvider = GetAgeRestrictionsForBasket_Factory.create(bindMenuRulesRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider, appComponent.bindBasketRepositoryProvider);
      // Unwrapped form mode repository; ClearCompletedOrderData, AuthenticateUser,
      // AuthenticateSocialUser and Logout capture it.
      this.checkoutFormModeRepositoryProvider = CheckoutFormModeRepository_Factory.create(appComponent.provideCheckoutFormModeMemoryDataSourceProvider);
      this.provideDeliveryNoteLocalDataSourceProvider = SingleCheck.provider(ContactFormModule_Companion_ProvideDeliveryNoteLocalDataSourceFactory.create(appComponent.providesApplicationDatabaseProvider));
      // The delivery note repository pairs a new memory source factory with the SingleCheck local
      // source from the line above.
      this.bindDeliveryNoteRepositoryProvider = SingleCheck.provider((Provider) (deliveryNoteRepositoryImplProvider = DeliveryNoteRepositoryImpl_Factory.create(DeliveryNoteMemoryDataSource_Factory.create(), provideDeliveryNoteLocalDataSourceProvider)));
      // Loyalty remote source and repository are built inline and cached per component.
      this.bindLoyaltyPointsRepositoryProvider = SingleCheck.provider((Provider) (loyaltyPointsRepositoryImplProvider = LoyaltyPointsRepositoryImpl_Factory.create(loyaltyPointsRemoteDataSourceProvider = LoyaltyPointsRemoteDataSource_Factory.create(appComponent.requestHelperProvider))));
      this.checkoutOrderTimeRepositoryProvider = SingleCheck.provider(CheckoutOrderTimeRepository_Factory.create(appComponent.checkoutOrderTimeLocalDataSourceProvider));
      // The timeout source and repository are each SingleCheck-cached.
      this.bindOrderFlowTimeoutRepositoryProvider = SingleCheck.provider((Provider) (orderFlowTimeoutRepositoryImplProvider = OrderFlowTimeoutRepositoryImpl_Factory.create(bindOrderFlowTimeoutDataSourceProvider = SingleCheck.provider((Provider) OrderFlowTimeoutDataSource_Factory.create()))));
      // ClearCompletedOrderData captures seven providers, all assigned on the lines above; moving
      // it earlier would capture nulls.
      this.clearCompletedOrderDataProvider = ClearCompletedOrderData_Factory.create(checkoutFormModeRepositoryProvider, appComponent.bindSelectedLocationRepositoryProvider, bindDeliveryNoteRepositoryProvider, bindLoyaltyPointsRepositoryProvider, checkoutOrderTimeRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider, bindOrderFlowTimeoutRepositoryProvider);
      this.getUserAddressesProvider = GetUserAddresses_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindUserInfoRepositoryProvider);
      this.isLoggedInProvider = IsLoggedIn_Factory.create(appComponent.bindUserRepositoryProvider);
      // The order details view model takes 27 providers and factories; every one must already be
      // assigned, which is why this line follows the menu, age restriction, clear and address use
      // cases.
      this.orderDetailsViewModelProvider = OrderDetailsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, bindOrderDetailsRepositoryProvider, appComponent.bindServerTimeRepositoryProvider, appComponent.bindBasketRepositoryProvider, getTippingAvailabilityProvider, appComponent.provideCoroutineContextProvider, getSubTotalProvider, appComponent.userLocationProvider, getDineInMaxDistanceProvider, isAgeVerificationEnabledProvider, getMenuAndRestaurantProvider, getBasketProvider, appComponent.getOrderModeProvider, getAgeRestrictionsForOrderProvider, getAgeRestrictionsForBasketProvider, clearCompletedOrderDataProvider, getUserAddressesProvider, isLoggedInProvider, ConsentRequiredUiMapper_Factory.create(), OrderDetailsProductMapper_Factory.create(), AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(), appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.orderNumberViewModelProvider = OrderNumberViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.mapViewModelProvider = MapViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Stores the new local source factory in its field while building the unwrapped repository
      // over it.
      this.deliveryAddressRepositoryProvider = DeliveryAddressRepository_Factory.create(deliveryAddressLocalDataSourceProvider = DeliveryAddressLocalDataSource_Factory.create(appComponent.providesApplicationDatabaseProvider));
      // The address formatter comes from the root's module, cached per component, and feeds the
      // delivery address mapper.
      this.deliveryAddressMapperProvider = DeliveryAddressMapper_Factory.create(provideAddressFormatterProvider = SingleCheck.provider(AddressFormattingModule_ProvideAddressFormatterFactory.create(appComponent.addressFormattingModule)));
      this.personalDetailsRepositoryProvider = PersonalDetailsRepository_Factory.create(PersonalDetailsLocalDataSource_Factory.create());
      // AuthenticateUser needs the delivery address repository and mapper and the personal details
      // repository assigned on the three lines above.
      this.authenticateUserProvider = AuthenticateUser_Factory.create((Provider) appComponent.authenticationRepositoryImplProvider, appComponent.bindClientIdsRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider, appComponent.bindUserRepositoryProvider, appComponent.bindUserInfoRepositoryProvider, deliveryAddressRepositoryProvider, deliveryAddressMapperProvider, checkoutFormModeRepositoryProvider, personalDetailsRepositoryProvider, UserLoginMapper_Factory.create(), UserAddressMapper_Factory.create());
      this.loginVerificationViewModelProvider = LoginVerificationViewModel_Factory.create(SystemClock_Factory.create(), authenticateUserProvider, appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, authenticateUserProvider, AnalyticsLoginTypeMapper_Factory.create(), AnalyticsReferralConverter_Factory.create(), appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // The set and get dine-in details use cases are each SingleCheck-cached over the root's
      // shared repository.
      this.setDineInOrderDetailsProvider = SingleCheck.provider(SetDineInOrderDetails_Factory.create((Provider) appComponent.dineInOrderDetailsRepositoryImplProvider, DineInDetailsMapper_Factory.create()));
      this.getDineInOrderDetailsProvider = SingleCheck.provider(GetDineInOrderDetails_Factory.create((Provider) appComponent.dineInOrderDetailsRepositoryImplProvider, DineInDetailsMapper_Factory.create()));
      this.getOrderFlowProvider = SingleCheck.provider(GetOrderFlow_Factory.create(appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      // SetOrderMode is cached per component and captured by the dine-in checkout view model on
      // the next line.
      this.setOrderModeProvider = SingleCheck.provider(SetOrderMode_Factory.create(appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      this.checkoutDineInViewModelProvider = CheckoutDineInViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, setDineInOrderDetailsProvider, getDineInOrderDetailsProvider, getOrderFlowProvider, appComponent.getOrderModeProvider, AnalyticsDeliveryTypeMapper_Factory.create(), setOrderModeProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Same inputs as AuthenticateUser in a different order, with the two mappers placed earlier.
      this.authenticateSocialUserProvider = AuthenticateSocialUser_Factory.create((Provider) appComponent.authenticationRepositoryImplProvider, appComponent.bindClientIdsRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider, appComponent.bindUserRepositoryProvider, UserLoginMapper_Factory.create(), UserAddressMapper_Factory.create(), appComponent.bindUserInfoRepositoryProvider, deliveryAddressRepositoryProvider, deliveryAddressMapperProvider, checkoutFormModeRepositoryProvider, personalDetailsRepositoryProvider);
      // Builds the dine-in source and repository inline over the root's DAO, each cached with
      // SingleCheck.
      this.bindDineInRepositoryProvider = SingleCheck.provider((Provider) (dineInOrderRepositoryImplProvider = DineInOrderRepositoryImpl_Factory.create(bindDineInDataSourceProvider = SingleCheck.provider((Provider) (dineInLocalDataSourceProvider = DineInLocalDataSource_Factory.create(appComponent.providesDineInOrderDaoProvider))), DineInOrderMapper_Factory.create())));
      // Builds the inbox source and repository inline and stores the repository in
      // provideOrderHistoryRepositoryProvider.
      this.provideOrderHistoryRepositoryProvider = SingleCheck.provider((Provider) (inboxRepositoryImplProvider = InboxRepositoryImpl_Factory.create(bindTakeawayInboxDataSourceProvider = SingleCheck.provider((Provider) (takeawayInboxDataSourceProvider = TakeawayInboxDataSource_Factory.create((Provider) appComponent.applicationProvider))), appComponent.provideLeanplumHelperProvider)));
      this.bindPersistentStringBooleanDataSourceProvider = SingleCheck.provider((Provider) DismissedPromotionsKeyValuePrefsDataSource_Factory.create());
      // The dismissed promotions repository pairs the root's memory source with the persistent
      // source from the line above.
      this.bindPromotionsRepositoryProvider = SingleCheck.provider((Provider) (dismissedPromotionsRepositoryImplProvider = DismissedPromotionsRepositoryImpl_Factory.create((Provider) appComponent.dismissedPromotionsKeyValueMemoryDataSourceProvider, bindPersistentStringBooleanDataSourceProvider)));
      // Logout captures ten providers, including the dine-in, inbox and promotion repositories
      // built on the lines just above.
      this.logoutProvider = Logout_Factory.create(appComponent.bindUserRepositoryProvider, (Provider) appComponent.authenticationRepositoryImplProvider, bindDineInRepositoryProvider, provideOrderHistoryRepositoryProvider, personalDetailsRepositoryProvider, bindDeliveryNoteRepositoryProvider, checkoutFormModeRepositoryProvider, checkoutOrderTimeRepositoryProvider, deliveryAddressRepositoryProvider, bindPromotionsRepositoryProvider);
      this.socialLoginViewModelProvider = SocialLoginViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, authenticateSocialUserProvider, logoutProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.accessibilityUtilsProvider = AccessibilityUtils_Factory.create(appComponent.applicationProvider);
      // The reenter password view model takes both AuthenticateUser and Logout.
      this.reenterPasswordViewModelProvider = ReenterPasswordViewModel_Factory.create(authenticateUserProvider, logoutProvider, accessibilityUtilsProvider, appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.getZendeskCredentialsProvider = GetZendeskCredentials_Factory.create(appComponent.bindConfigRepositoryProvider, bindFeatureManagerProvider);
      this.getPersonalDetailsProvider = GetPersonalDetails_Factory.create(personalDetailsRepositoryProvider, PersonalDetailsMapper_Factory.create(), appComponent.bindUserRepositoryProvider);
      // The contact support view model pairs Zendesk credentials with personal details and a new
      // CustomerSupportUiMapper.
      this.contactSupportViewModelProvider = ContactSupportViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, getZendeskCredentialsProvider, getPersonalDetailsProvider, CustomerSupportUiMapper_Factory.create(), appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.getPromotionsProvider = GetPromotions_Factory.create(appComponent.bindConfigRepositoryProvider, bindFeatureManagerProvider);
      // Builds the subscription repository inline from the remote source assigned earlier and the
      // root's local source.
      this.getNewsletterSubscriptionProvider = GetNewsletterSubscription_Factory.create(bindNewsletterSubscriptionRepositoryProvider = SingleCheck.provider((Provider) (newsletterSubscriptionRepositoryImplProvider = NewsletterSubscriptionRepositoryImpl_Factory.create(newsletterSubscriptionRemoteDataSourceProvider, appComponent.newsletterSubscriptionLocalDataSourceProvider))), appComponent.bindUserRepositoryProvider, appComponent.bindConfigRepositoryProvider, NewsletterSubscriptionMapper_Factory.create());
      this.getNewsletterOptInStateProvider = GetNewsletterOptInState_Factory.create(newsletterOptInRepositoryProvider = NewsletterOptInRepository_Factory.create(appComponent.newsletterOptInLocalDataSourceProvider));
      this.getHasDismissedPromotionProvider = GetHasDismissedPromotion_Factory.create(bindPromotionsRepositoryProvider);
      this.setHasDismissedPromotionProvider = SetHasDismissedPromotion_Factory.create(bindPromotionsRepositoryProvider);
      this.campaignUiMapperProvider = CampaignUiMapper_Factory.create(appComponent.applicationProvider);
      // The promotions view model needs the promotion, newsletter and dismissed-promotion use
      // cases from the lines above.
      this.promotionsViewModelProvider = PromotionsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getHasDismissedPromotionProvider, setHasDismissedPromotionProvider, campaignUiMapperProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Builds the feature URLs source and repository inline; only the debug settings view model
      // uses the resulting use case.
      this.getFeatureUrlsProvider = GetFeatureUrls_Factory.create(bindFeatureUrlsRepositoryProvider = SingleCheck.provider((Provider) (featureUrlsRepositoryImplProvider = FeatureUrlsRepositoryImpl_Factory.create(featureUrlsDataSourceProvider = FeatureUrlsDataSource_Factory.create(appComponent.requestHelperProvider)))));
      this.debugSettingsViewModelProvider = DebugSettingsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getFeatureUrlsProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Read by the loyalty points view model in initialize2.
      this.getLoyaltyPointsInfoProvider = GetLoyaltyPointsInfo_Factory.create(appComponent.bindConfigRepositoryProvider, (Provider) appComponent.languageRepositoryImplProvider, bindLoyaltyPointsRepositoryProvider, appComponent.bindUserRepositoryProvider);
    }

    private void initialize2() {
      // Uses getLoyaltyPointsInfoProvider assigned at the end of initialize.
      this.loyaltyPointsViewModelProvider = LoyaltyPointsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, getLoyaltyPointsInfoProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.ageVerificationViewModelProvider = AgeVerificationViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.featureFlagDiskSourceProvider = FeatureFlagDiskSource_Factory.create((Provider) appComponent.applicationProvider);
      // The client combines the root's shared memory source with the disk source from the line
      // above.
      this.provideFeatureFlagClientProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory.create(appComponent.featureFlagMemorySourceProvider, featureFlagDiskSourceProvider));
    }

    /**
     * Each public inject overload only forwards to its private helper, which fills the instance in
     * place; the returned reference is dropped.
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
     * Sets the current-order use case, the tracking and title managers and a fresh view model
     * factory.
     */
    private LegalInfoActivity injectLegalInfoActivity(LegalInfoActivity instance) {
      // This injector is the one in the activity.base package; it receives a new SetCurrentOrder
      // over this component's cached orders repository.
      com.telvinor.android.activity.base.TakeawayActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      LegalInfoActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      LegalInfoActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      // viewModelInjectionFactory() builds a new map and factory on each call, so each screen
      // receives its own factory object over the same providers.
      LegalInfoActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private PersonalInformationActivity injectPersonalInformationActivity(
        PersonalInformationActivity instance) {
      // The five BaseActivity fields come first, then the screen's own factory and screen name
      // manager.
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      PersonalInformationActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      PersonalInformationActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    private OrderDetailsActivityImpl injectOrderDetailsActivityImpl(
        OrderDetailsActivityImpl instance) {
      // Only the view model factory is injected; the order details view model is built later from
      // the map.
      OrderDetailsActivityImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private SuccessPageActivityImpl injectSuccessPageActivityImpl(SuccessPageActivityImpl instance) {
      SuccessPageActivityImpl_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      // Receives the dataset field directly, not through a provider.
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
      // The messaging service gets the shared notification helper and a new SetCurrentOrder.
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
      // Sets the five BaseActivity fields, then the login screen's own helpers.
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      LoginActivity_MembersInjector.injectLeanplumHelper(instance, (LeanplumHelper) appComponent.provideLeanplumHelperProvider.get());
      LoginActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      LoginActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      LoginActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      // A new AnalyticsLoginTypeMapper built with new; no provider caches it.
      LoginActivity_MembersInjector.injectLoginTypeMapper(instance, new AnalyticsLoginTypeMapper());
      return instance;
    }

    private CheckoutDineInFragment injectCheckoutDineInFragment(CheckoutDineInFragment instance) {
      CheckoutDineInFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private SocialLoginFragment injectSocialLoginFragment(SocialLoginFragment instance) {
      // The sign-in client and Facebook callback manager come from the root's DoubleCheck
      // providers, so every social login screen shares them.
      SocialLoginFragment_MembersInjector.injectGoogleSignInClient(instance, (GoogleSignInClient) appComponent.provideGoogleSignInClientProvider.get());
      SocialLoginFragment_MembersInjector.injectFacebookCallbackManager(instance, (CallbackManager) appComponent.provideFacebookCallbackManagerProvider.get());
      SocialLoginFragment_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      SocialLoginFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      SocialLoginFragment_MembersInjector.injectLeanplumHelper(instance, (LeanplumHelper) appComponent.provideLeanplumHelperProvider.get());
      // The login type mapper and referral converter are new objects for each injection.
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
      // Uses this component's SingleCheck feature flag client.
      LocalFeatureToggleActivity_MembersInjector.injectFeatureFlagClient(instance, provideFeatureFlagClientProvider.get());
      return instance;
    }

    private AgeVerificationFragmentImpl injectAgeVerificationFragmentImpl(
        AgeVerificationFragmentImpl instance) {
      AgeVerificationFragmentImpl_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private ContactSupportFragment injectContactSupportFragment(ContactSupportFragment instance) {
      ContactSupportFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private DebugSettingsActivity injectDebugSettingsActivity(DebugSettingsActivity instance) {
      DebugSettingsActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      // Receives the configuration field directly.
      DebugSettingsActivity_MembersInjector.injectTakeawayConfiguration(instance, appComponent.takeawayConfiguration);
      return instance;
    }

    private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(DeepLinkHandlerActivity instance) {
      // A new DeepLinkRepository over the root's shared deep link source.
      DeepLinkHandlerActivity_MembersInjector.injectDeepLinkRepository(instance, deepLinkRepository());
      DeepLinkHandlerActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      return instance;
    }

    private DeeplinkTestActivity injectDeeplinkTestActivity(DeeplinkTestActivity instance) {
      // the tester's deep links come from the app's own tester (DeeplinkTestActivity opens it)
      return instance;
    }

    private LoginVerificationActivity injectLoginVerificationActivity(
        LoginVerificationActivity instance) {
      // Only tracking and screen name managers; no view model factory is injected here.
      LoginVerificationActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      LoginVerificationActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    private LoyaltyPointsActivity injectLoyaltyPointsActivity(LoyaltyPointsActivity instance) {
      LoyaltyPointsActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private OrderNumberActivityImpl injectOrderNumberActivityImpl(OrderNumberActivityImpl instance) {
      OrderNumberActivityImpl_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    /**
     * Builds a new SetCurrentOrder on each call over this component's SingleCheck orders
     * repository.
     */
    private SetCurrentOrder setCurrentOrder() {
      return new SetCurrentOrder(bindCurrentOrdersRepositoryProvider.get());
    }

    /**
     * Maps each of the 15 view model classes this component serves to its unwrapped provider, so
     * each lookup that calls get() builds a new view model.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The 15 passed to newMapBuilder matches the 15 put calls; each (Provider) cast lets a
      // provider of a specific view model stand in for Provider<ViewModel>.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(15).put(ReenterPasswordViewModel.class, (Provider) reenterPasswordViewModelProvider).put(DebugSettingsViewModel.class, (Provider) debugSettingsViewModelProvider).put(OrderDetailsViewModel.class, (Provider) orderDetailsViewModelProvider).put(OrderNumberViewModel.class, (Provider) orderNumberViewModelProvider).put(CheckoutDineInViewModel.class, (Provider) checkoutDineInViewModelProvider).put(AgeVerificationViewModel.class, (Provider) ageVerificationViewModelProvider).put(MapViewModel.class, (Provider) mapViewModelProvider).put(LegalViewModel.class, (Provider) legalViewModelProvider).put(ContactSupportViewModel.class, (Provider) contactSupportViewModelProvider).put(PromotionsViewModel.class, (Provider) promotionsViewModelProvider).put(LoyaltyPointsViewModel.class, (Provider) loyaltyPointsViewModelProvider).put(PersonalInformationViewModel.class, (Provider) personalInformationViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SocialLoginViewModel.class, (Provider) socialLoginViewModelProvider).put(LoginVerificationViewModel.class, (Provider) loginVerificationViewModelProvider).build();
    }

    /**
     * The raw Map cast hands the map to the factory constructor whatever generic type it declares;
     * a new factory and map are built on each call.
     */
    private ViewModelInjectionFactory viewModelInjectionFactory() {
      return new ViewModelInjectionFactory((java.util.Map) mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Builds a new DeepLinkRepository on each call over the root's single deep link source.
     */
    private DeepLinkRepository deepLinkRepository() {
      return new DeepLinkRepository((DeepLinkDataSource) appComponent.deepLinkDataSourceProvider.get());
    }
}

  /**
   * Every provider field here is non-final with no initializer, so each one is null until it is
   * assigned. A get() call on a field that has not been assigned yet throws a
   * NullPointerException. Providers that depend on other providers must therefore be assigned
   * after them.
   *
   * Wires the providers used by the order, menu, restaurant and checkout screens.
   *
   * Holds the providers for the order flow screens. SingleCheck wrappers cache per instance of
   * this class, so a new OrderFlowComponentImpl starts with fresh repositories and use cases,
   * while the providers read through appComponent stay shared.
   *
   * Child component for the order flow. Providers wrapped in SingleCheck live as long as one
   * instance of this component and are not shared with other instances.
   *
   * Each inject method fills the given instance in place and returns that same object. Nothing is
   * copied, so the caller's reference is the one that was populated.
   *
   * Injects dependencies into contact, account, login, payment and dialog screens.
   */
  // Holds the provider fields for the dependencies that the order flow needs.
  // Order-flow scope built on top of the app component. Anything held by the parent is read
  // through the appComponent field, never copied into this class. That includes the coroutine
  // context provider, the database, and the user, country and location repositories.
  // Forwards each inject overload to the matching member injector.
  // Each inject method sets the fields named by its injector and returns the same instance it was
  // given, so callers can chain.
private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    /**
     * SingleCheck over PaymentRepositoryImpl. GetRecentlyUsedIDealBank and
     * SaveRecentlyUsedIDealBank both capture it, so reads and writes go through one repository per
     * component.
     */
    private Provider<PaymentRepository> bindPaymentRepositoryProvider;

    /**
     * SingleCheck over TippingPaymentRepositoryImpl, built on the remote tipping source;
     * GetTippingPaymentMethods captures it.
     */
    private Provider<TippingPaymentRepository> bindTippingPaymentRepositoryProvider;

    /**
     * SingleCheck over this component's RestaurantRepositoryImpl. The menu, checkout, tipping and
     * postcode use cases and FinishPaymentActivity all receive this one instance, which is
     * separate from the one a FeatureComponentImpl caches.
     */
    private Provider<RestaurantRepository> bindRestaurantRepositoryProvider;

    /**
     * Unwrapped: each get() builds a new DeliveryAddressLocalDataSource over the root's
     * application database.
     */
    private Provider<DeliveryAddressLocalDataSource> deliveryAddressLocalDataSourceProvider;

    /**
     * SingleCheck over OrdersLocalDataSourceImpl, set inside the expression that builds the orders
     * repository.
     */
    private Provider<OrdersLocalDataSource> bindCurrentOrdersLocalDataSourceProvider;

    /**
     * Unwrapped factory captured once by the SingleCheck below, so one CurrentOrdersRepositoryImpl
     * is built per component.
     */
    private Provider<CurrentOrdersRepositoryImpl> currentOrdersRepositoryImplProvider;

    /**
     * Shared by setCurrentOrder(), setCurrentOrderProvider, GetCurrentOrder, ClearCurrentOrder and
     * GetOrderDetails, so they all act on one repository per component.
     */
    private Provider<CurrentOrdersRepository> bindCurrentOrdersRepositoryProvider;

    /**
     * SingleCheck over the place tipping payment repository; PlaceTipPayment captures it.
     */
    private Provider<PlaceTippingPaymentRepository> bindPlaceTippingPaymentRepositoryProvider;

    /**
     * SingleCheck over the tipping payment status repository; GetTippingPaymentStatus captures it.
     */
    private Provider<TippingPaymentStatusRepository> bindTippingPaymentStatusRepositoryProvider;

    /**
     * SingleCheck over RestaurantListRepositoryImpl; GetRestaurantList and ContactFormActivity
     * receive this instance.
     */
    private Provider<RestaurantListRepository> bindRestaurantListRepositoryProvider;

    /**
     * Unwrapped: each get() builds a new CheckoutFormModeRepository over the root's one memory
     * source. It is assigned in initialize2, and AuthenticateUser, SaveDeliveryAddress,
     * PrefillCheckoutForm and ClearCompletedOrderData capture it afterward.
     */
    private Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

    /**
     * Unwrapped disk source over the application, captured by the feature flag client factory.
     */
    private Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider;

    /**
     * SingleCheck over RemoteFeatureManager. The restaurant list, dish search, back press, minimum
     * delivery cost, age verification, Sodexo, geocoding, promotions, dine-in distance and order
     * history use cases all share it.
     */
    private Provider<FeatureManager> bindFeatureManagerProvider;

    private Provider<GetCurrency> getCurrencyProvider;

    /**
     * Unwrapped factory over the orders repository; the revamped order details view model captures
     * it.
     */
    private Provider<GetCurrentOrder> getCurrentOrderProvider;

    private Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;

    /**
     * Unwrapped factory over the shared Google Places source, read only through
     * bindGeocodeRepositoryProvider.
     */
    private Provider<GeocodeRepositoryImpl> geocodeRepositoryImplProvider;

    /**
     * SingleCheck geocode repository shared by GetGoogleGeocode and the address search view model.
     */
    private Provider<GeocodeRepository> bindGeocodeRepositoryProvider;

    /**
     * Unwrapped: each get() builds a new DeliveryAddressRepository over a new local source. Many
     * checkout use cases capture it, and each receives its own repository over the same database.
     */
    private Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

    /**
     * Unwrapped: each get() builds a new DeliveryAddressValidator from new street, postcode and
     * city validators.
     */
    private Provider<DeliveryAddressValidator> deliveryAddressValidatorProvider;

    /**
     * Unwrapped delivery address view model factory with seventeen inputs.
     */
    private Provider<DeliveryAddressViewModel> deliveryAddressViewModelProvider;

    private Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;

    /**
     * Unwrapped ClearBaskets over the root's basket repository.
     */
    private Provider<ClearBaskets> clearBasketsProvider;

    /**
     * SingleCheck over OrderFlowTimeoutRepositoryImpl, assigned in initialize3; only
     * ClearCompletedOrderData captures it.
     */
    private Provider<OrderFlowTimeoutRepository> bindOrderFlowTimeoutRepositoryProvider;

    private Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider;

    /**
     * Unwrapped ChangeCountry over the country, selected location and order mode repositories; the
     * sidebar and address search view models both capture it.
     */
    private Provider<ChangeCountry> changeCountryProvider;

    /**
     * Unwrapped GetDeliveryAddress for the checkout overview view model; getDeliveryAddress()
     * builds the same type directly for FinishPaymentActivity.
     */
    private Provider<GetDeliveryAddress> getDeliveryAddressProvider;

    private Provider<GetDeliveryDetails> getDeliveryDetailsProvider;

    private Provider<GetDeliveryNote> getDeliveryNoteProvider;

    /**
     * Unwrapped GetAllowance built with a new AllowanceOverviewMapper and the SingleCheck
     * allowance repository.
     */
    private Provider<GetAllowance> getAllowanceProvider;

    /**
     * Unwrapped additives-allergens remote source over the Fastly helper.
     */
    private Provider<AdditivesAllergensDataSource> additivesAllergensDataSourceProvider;

    /**
     * Same split as the orders repository. The data source, the implementation and the interface
     * each have their own provider, so replacing one does not change what the others return.
     *
     * Fields named *ImplProvider hold raw factories, and the matching bind*Provider fields wrap
     * them in SingleCheck. Reading the bind field gives one shared instance per component; reading
     * the Impl field builds a new instance on every get().
     */
    private Provider<AdditivesAllergensRepositoryImpl> additivesAllergensRepositoryImplProvider;

    /**
     * SingleCheck wrapper that GetAdditivesAllergens captures.
     */
    private Provider<AdditivesAllergensRepository> bindAdditivesAllergensRepositoryProvider;

    private Provider<GetAdditivesAllergens> getAdditivesAllergensProvider;

    private Provider<ClearCurrentOrder> clearCurrentOrderProvider;

    private Provider<ClearOrderDetails> clearOrderDetailsProvider;

    private Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

    private Provider<ClearReorderData> clearReorderDataProvider;

    /**
     * Unwrapped; built from the basket repository, the menu rules repository and the country
     * repository.
     */
    private Provider<AddProductToBasket> addProductToBasketProvider;

    /**
     * Unwrapped; reads the server time, config, restaurant and order mode repositories.
     */
    private Provider<GetAvailableTimesForOrder> getAvailableTimesForOrderProvider;

    /**
     * Unwrapped checkout overview view model factory with the longest input list in this
     * component; it is assigned in initialize2 because several of its inputs are assigned there
     * first.
     */
    private Provider<CheckoutOverviewViewModel> checkoutOverviewViewModelProvider;

    /**
     * SingleCheck iDEAL banks repository over a remote source built on the request helper.
     */
    private Provider<IdealBanksRepository> bindIdealBanksRepositoryProvider;

    /**
     * Unwrapped GetCheckoutFormMode over the country, selected location and form mode
     * repositories.
     */
    private Provider<GetCheckoutFormMode> getCheckoutFormModeProvider;

    private Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

    private Provider<GetDineInOrderDetails> getDineInOrderDetailsProvider;

    /**
     * Unwrapped checkout form details view model factory.
     */
    private Provider<CheckoutFormDetailsViewModel> checkoutFormDetailsViewModelProvider;

    private Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider;

    /**
     * SingleCheck over ImpressumRepositoryImpl, which combines a Fastly-backed source with the
     * root's cache database.
     */
    private Provider<ImpressumRepository> bindImpressumRepositoryProvider;

    /**
     * SingleCheck over DineInOrderRepositoryImpl; SaveDineInOrder, saveDineInOrder(),
     * GetOrderDetails and logout() share it within this component.
     */
    private Provider<DineInOrderRepository> bindDineInRepositoryProvider;

    /**
     * SingleCheck over DeliveryNoteRepositoryImpl, which pairs a new memory source with the cached
     * local source.
     */
    private Provider<DeliveryNoteRepository> bindDeliveryNoteRepositoryProvider;

    /**
     * SingleCheck over the recently used iDEAL bank local source built on the root's payment
     * prefs.
     */
    private Provider<RecentlyUsedIDealBankDataSource> bindRecentlyUsedIDealDataSourceProvider;

    /**
     * SingleCheck over OrderDetailsRepositoryImpl, assigned near the end of initialize2 and
     * captured by the tipping and order use cases in initialize3.
     */
    private Provider<OrderDetailsRepository> bindOrderDetailsRepositoryProvider;

    /**
     * SingleCheck over OrderHistoryRepositoryImpl; only the order history view model captures it.
     */
    private Provider<OrderHistoryRepository> bindOrderHistoryRepositoryProvider;

    /**
     * Unwrapped GetBasket over the root's basket repository.
     */
    private Provider<GetBasket> getBasketProvider;

    private Provider<DismissedPromotionsRepositoryImpl> dismissedPromotionsRepositoryImplProvider;

    /**
     * SingleCheck dismissed promotions repository; logout() and both dismissed-promotion use cases
     * share it.
     */
    private Provider<DismissedPromotionsRepository> bindPromotionsRepositoryProvider;

    /**
     * SingleCheck over the root's order time source; GetSelectedOrderTime, SetSelectedOrderTime,
     * ClearCompletedOrderData and logout() share it.
     */
    private Provider<CheckoutOrderTimeRepository> checkoutOrderTimeRepositoryProvider;

    /**
     * SingleCheck reorder repository; the get, set and clear reorder use cases share it.
     */
    private Provider<ReorderDataRepository> bindReorderDataRepositoryProvider;

    private Provider<DeleteAllMessages> deleteAllMessagesProvider;

    private Provider<DeleteMessage> deleteMessageProvider;

    /**
     * Unwrapped A/B test over the root's unwrapped experiment manager factory.
     */
    private Provider<FreeDeliveryABTest> freeDeliveryABTestProvider;

    /**
     * SingleCheck DomainConstants, assigned in initialize and read by GetRestaurantList and, in
     * initialize3, by GetDineInMaxDistance.
     */
    private Provider<DomainConstants> domainConstantsProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    /**
     * Unwrapped and assigned in initialize2; each get() builds a new AuthenticateUser over a new
     * authentication repository.
     */
    private Provider<AuthenticateUser> authenticateUserProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    /**
     * SingleCheck inbox source built from the application.
     */
    private Provider<ITakeawayInboxDataSource> bindTakeawayInboxDataSourceProvider;

    /**
     * SingleCheck over DineInLocalDataSource; both the dine-in repository and the order history
     * repository capture it.
     */
    private Provider<DineInDataSource> bindDineInDataSourceProvider;

    private Provider<DineInLocalDataSource> dineInLocalDataSourceProvider;

    private Provider<DineInOrderRepositoryImpl> dineInOrderRepositoryImplProvider;

    /**
     * For Dagger the type arguments are part of the binding key. A KeyValueDataSource with any
     * other type arguments would need its own binding and would not be satisfied by this provider.
     *
     * Persistent store for dismissed promotion flags, keyed by string. It is fed into the
     * dismissed promotions repository below.
     */
    private Provider<KeyValueDataSource<String, Boolean>> bindPersistentStringBooleanDataSourceProvider;

    private Provider<ValueDataSource<Long>> bindOrderFlowTimeoutDataSourceProvider;

    /**
     * Unwrapped DeepLinkRepository factory over the root's shared source; the address search view
     * model captures it.
     */
    private Provider<DeepLinkRepository> deepLinkRepositoryProvider;

    private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

    private Provider<DeliveryNoteRepositoryImpl> deliveryNoteRepositoryImplProvider;

    private Provider<NewsletterSubscriptionRepository> bindNewsletterSubscriptionRepositoryProvider;

    /**
     * SingleCheck menu repository; RedesignedSidebar reads it directly, and menu, checkout, basket
     * and order use cases capture it.
     */
    private Provider<MenuRepository> bindMenuRepositoryProvider;

    /**
     * SingleCheck menu rules repository shared by the basket, menu rules and age restriction use
     * cases.
     */
    private Provider<MenuRulesRepository> bindMenuRulesRepositoryProvider;

    private Provider<AccessibilityUtils> accessibilityUtilsProvider;

    /**
     * Unwrapped favorite view model over the root's unwrapped favorite repository factory.
     */
    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    /**
     * Unwrapped basket view model factory with twenty inputs.
     */
    private Provider<BasketViewModel> basketViewModelProvider;

    private Provider<LoyaltyPointsRepository> bindLoyaltyPointsRepositoryProvider;

    /**
     * SingleCheck location history repository over the root's database; the splash, restaurant
     * list and address search view models share it.
     */
    private Provider<LocationHistoryRepository> bindLocationHistoryRepositoryProvider;

    /**
     * A SingleCheck of this component's own over the root's unwrapped legal URLs factory.
     */
    private Provider<com.telvinor.android.repositories.config.LegalUrlsRepository> bindLegalUrlsRepositoryProvider;

    private Provider<CampaignUiMapper> campaignUiMapperProvider;

    /**
     * SingleCheck autocomplete repository over the shared Google Places source.
     */
    private Provider<GoogleAutocompleteRepository> bindGoogleAutocompleteRepositoryProvider;

    /**
     * SingleCheck place details repository over the shared Google Places source.
     */
    private Provider<GoogleDetailsRepository> bindGoogleDetailsRepositoryProvider;

    /**
     * SingleCheck reverse geocode repository; GetReverseGeocodeResult and the address search view
     * model share it.
     */
    private Provider<ReverseGeocodeRepository> bindReverseGeocodeRepositoryProvider;

    /**
     * Unwrapped address search view model factory with twenty-one inputs.
     */
    private Provider<AddressSearchViewModel> addressSearchViewModelProvider;

    private Provider<AllowanceRemoteRepository> allowanceRemoteRepositoryProvider;

    /**
     * SingleCheck over AllowanceRemoteRepository; GetAllowance captures it.
     */
    private Provider<AllowanceRepository> bindAllowanceRepositoryProvider;

    private Provider<AllowanceDataSource> allowanceDataSourceProvider;

    private Provider<AllowanceViewModel> allowanceViewModelProvider;

    private Provider<AdditivesAllergensViewModel> additivesAllergensViewModelProvider;

    private Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider;

    private Provider<OrderHistoryViewModel> orderHistoryViewModelProvider;

    private Provider<ReceiptViewModel> receiptViewModelProvider;

    private Provider<PromotionsViewModel> promotionsViewModelProvider;

    /**
     * SingleCheck String from the Maps module, built from the application; reverse geocode, Google
     * geocode and address search all take it.
     */
    private Provider<String> provideGoogleAPIKeyFallbackProvider;

    /**
     * LockableIdlingResource comes from the common.testing package. The restaurant-list flow
     * holds a reference to it in every build, not only in tests.
     *
     * Held as a field and read only by injectRestaurantListActivity. Each get() is a separate
     * request, so any sharing of the idling resource is decided by this provider, not by the
     * caller.
     */
    private Provider<LockableIdlingResource> provideRestaurantListResourceProvider;

    /**
     * SingleCheck restaurant list remote source over the request helper and the list item
     * converter.
     */
    private Provider<RestaurantListRemoteDataSource> provideRestaurantListRemoteDataSourceProvider;

    /**
     * SingleCheck in-memory restaurant list source.
     */
    private Provider<RestaurantListLocalDataSource> provideRestaurantListMemoryDataSourceProvider;

    /**
     * SingleCheck FeatureFlagClient over the root's memory source and this component's disk source
     * factory; GetRestaurantList, the restaurant list view model and RedesignedSidebar share it.
     */
    private Provider<FeatureFlagClient> provideFeatureFlagClientProvider;

    /**
     * Unwrapped RemoteFeatureManager factory, read only through bindFeatureManagerProvider.
     */
    private Provider<RemoteFeatureManager> remoteFeatureManagerProvider;

    /**
     * SingleCheck restaurant remote source over the Fastly helper, created inline where the
     * restaurant repository is built.
     */
    private Provider<RestaurantRemoteDataSource> provideRestaurantRemoteDataSourceProvider;

    /**
     * SingleCheck; both the restaurant list repository and the restaurant repository capture it,
     * so they share one menu header URL source per component.
     */
    private Provider<MenuHeaderUrlLocalDataSource> provideMenuHeaderUrlLocalDataSourceProvider;

    /**
     * SingleCheck Google Places source built on a Google request helper; the reverse geocode,
     * geocode, autocomplete and details repositories all share it.
     */
    private Provider<GooglePlacesDataSource> provideGooglePlacesDataSourceProvider;

    /**
     * Unwrapped reverse geocode source over the request helper; the reverse geocode repository
     * captures it once.
     */
    private Provider<ReverseGeocodeDataSource> provideReverseGeocodeDatasourceProvider;

    private Provider<IdealBanksRemoteDataSource> idealBanksRemoteDataSourceProvider;

    private Provider<IdealBanksRepositoryImpl> idealBanksRepositoryImplProvider;

    private Provider<RecentlyUsedIDealBankLocalDataSource> recentlyUsedIDealBankLocalDataSourceProvider;

    /**
     * Unwrapped PlaceTipPayment; both tip driver view models capture it.
     */
    private Provider<PlaceTipPayment> placeTipPaymentProvider;

    private Provider<OrderDetailsLocalDataSource> provideOrderDetailLocalDataSourceProvider;

    private Provider<OrderDetailsRemoteDataSource> providesOrderDetailsRemoteDataSourceProvider;

    private Provider<OrderHistoryRepositoryImpl> orderHistoryRepositoryImplProvider;

    private Provider<InboxRepositoryImpl> inboxRepositoryImplProvider;

    /**
     * Holds the SingleCheck inbox repository. ReloadInbox, reloadInbox(), UpdateLeanplumUserId,
     * the five inbox message use cases, the restaurant list view model and logout() all read it.
     */
    private Provider<InboxRepository> provideOrderHistoryRepositoryProvider;

    /**
     * Unwrapped ReloadInbox factory; reloadInbox() builds the same type directly for screens.
     */
    private Provider<ReloadInbox> reloadInboxProvider;

    /**
     * Unwrapped inbox view model over five message use cases that share one inbox repository.
     */
    private Provider<InboxViewModel> inboxViewModelProvider;

    private Provider<GetInboxMessages> getInboxMessagesProvider;

    private Provider<MarkMessageRead> markMessageReadProvider;

    private Provider<MarkAllMessagesRead> markAllMessagesReadProvider;

    /**
     * Unwrapped mapper over the address formatter, captured by the order history repository.
     */
    private Provider<OrderHistoryDataDomainMapper> orderHistoryDataDomainMapperProvider;

    private Provider<OrdersLocalDataSourceImpl> ordersLocalDataSourceImplProvider;

    private Provider<OrderDetailsRepositoryImpl> orderDetailsRepositoryImplProvider;

    private Provider<GetOrderDetails> getOrderDetailsProvider;

    /**
     * Unwrapped GetReorderData over the SingleCheck reorder repository.
     */
    private Provider<GetReorderData> getReorderDataProvider;

    private Provider<IsMinimumDeliveryCostFromEnabled> isMinimumDeliveryCostFromEnabledProvider;

    private Provider<IsSodexoChainedEnabled> isSodexoChainedEnabledProvider;

    private Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

    private Provider<IsDishSearchEnabled> isDishSearchEnabledProvider;

    private Provider<IsBackPressEnabled> isBackPressEnabledProvider;

    private Provider<GetHandlingTimeRestrictedDineInProductsEnabled> getHandlingTimeRestrictedDineInProductsEnabledProvider;

    private Provider<GetGeocodingEmptyResultsHandlerOption> getGeocodingEmptyResultsHandlerOptionProvider;

    private Provider<IsGeocodingApiEnabled> isGeocodingApiEnabledProvider;

    /**
     * Unwrapped GetMenuAndRestaurant; the menu, revamped order details and receipt view models
     * capture it.
     */
    private Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

    /**
     * Unwrapped GetRestaurantList with nine inputs; the restaurant list view model captures it.
     */
    private Provider<GetRestaurantList> getRestaurantListProvider;

    private Provider<GetMenuRules> getMenuRulesProvider;

    /**
     * Unwrapped GetSelectedLocation over the root's selected location repository.
     */
    private Provider<GetSelectedLocation> getSelectedLocationProvider;

    private Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider;

    private Provider<IsValidStreetNameAndHouseNumber> isValidStreetNameAndHouseNumberProvider;

    private Provider<IsValidPostcode> isValidPostcodeProvider;

    private Provider<IsValidCity> isValidCityProvider;

    private Provider<IsValidEmailAddress> isValidEmailAddressProvider;

    private Provider<IsValidPhoneNumber> isValidPhoneNumberProvider;

    private Provider<IsValidFullName> isValidFullNameProvider;

    /**
     * Unwrapped validator built from new name, email and phone validators.
     */
    private Provider<PersonalDetailsValidator> personalDetailsValidatorProvider;

    private Provider<LoyaltyPointsRemoteDataSource> loyaltyPointsRemoteDataSourceProvider;

    private Provider<LoyaltyPointsRepositoryImpl> loyaltyPointsRepositoryImplProvider;

    private Provider<LocationHistoryRepositoryImpl> locationHistoryRepositoryImplProvider;

    private Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider;

    private Provider<GetPromotions> getPromotionsProvider;

    private Provider<ImpressumDataSource> impressumDataSourceProvider;

    private Provider<ImpressumRepositoryImpl> impressumRepositoryImplProvider;

    private Provider<GetImpressum> getImpressumProvider;

    private Provider<GetLegalInfo> getLegalInfoProvider;

    private Provider<MenuRemoteDataSource> menuRemoteDataSourceProvider;

    private Provider<MenuRepositoryImpl> menuRepositoryImplProvider;

    private Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider;

    /**
     * SingleCheck GetSelectedOrderTime; the checkout overview and basket view models share it.
     */
    private Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider;

    /**
     * Unwrapped place tipping repository factory over the tipping place payment source.
     */
    private Provider<PlaceTippingPaymentRepositoryImpl> placeTippingPaymentRepositoryImplProvider;

    private Provider<GetTippingPercentages> getTippingPercentagesProvider;

    private Provider<GetTipAmount> getTipAmountProvider;

    private Provider<GetTipDistributionPolicy> getTipDistributionPolicyProvider;

    private Provider<RemoteTippingPaymentDataSource> remoteTippingPaymentDataSourceProvider;

    /**
     * Unwrapped; combines the country repository, the tipping payment repository and a new method
     * mapper.
     */
    private Provider<GetTippingPaymentMethods> getTippingPaymentMethodsProvider;

    private Provider<GetOrderFlow> getOrderFlowProvider;

    /**
     * Unwrapped IsLoggedIn over the root's user repository.
     */
    private Provider<IsLoggedIn> isLoggedInProvider;

    private Provider<IsRestaurantOpen> isRestaurantOpenProvider;

    private Provider<GetPersonalDetails> getPersonalDetailsProvider;

    private Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

    private Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

    private Provider<NewsletterSubscriptionRemoteDataSource> newsletterSubscriptionRemoteDataSourceProvider;

    private Provider<NewsletterSubscriptionRepositoryImpl> newsletterSubscriptionRepositoryImplProvider;

    private Provider<GetUserInfo> getUserInfoProvider;

    private Provider<RegisterUser> registerUserProvider;

    /**
     * SingleCheck formatter from the root's module. It is assigned early in initialize because the
     * delivery address, user address, order details and order history mappers and several view
     * models capture it.
     */
    private Provider<AddressFormatter> provideAddressFormatterProvider;

    /**
     * SingleCheck delivery note local source over the root's application database.
     */
    private Provider<DeliveryNoteLocalDataSource> provideDeliveryNoteLocalDataSourceProvider;

    /**
     * Unwrapped PrefillCheckoutForm with thirteen inputs.
     */
    private Provider<PrefillCheckoutForm> prefillCheckoutFormProvider;

    private Provider<GetUserAddresses> getUserAddressesProvider;

    private Provider<GetServerTime> getServerTimeProvider;

    /**
     * Unwrapped: each get() builds a new PrefillAddressRepository over the root's one prefill
     * source.
     */
    private Provider<PrefillAddressRepository> prefillAddressRepositoryProvider;

    private Provider<GetPrefillAddress> getPrefillAddressProvider;

    /**
     * Unwrapped; compares the selected location against the restaurant, country and language
     * repositories.
     */
    private Provider<HasPostcodeChangedOnCheckout> hasPostcodeChangedOnCheckoutProvider;

    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<OrderFlowTimeoutRepositoryImpl> orderFlowTimeoutRepositoryImplProvider;

    private Provider<GetRecentlyUsedIDealBank> getRecentlyUsedIDealBankProvider;

    private Provider<GetSubTotal> getSubTotalProvider;

    private Provider<GoogleDetailsRepositoryImpl> googleDetailsRepositoryImplProvider;

    /**
     * Unwrapped GetGoogleGeocode over the geocode repository and the API key fallback.
     */
    private Provider<GetGoogleGeocode> getGoogleGeocodeProvider;

    private Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider;

    private Provider<GetTippingPaymentStatus> getTippingPaymentStatusProvider;

    private Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

    /**
     * Unwrapped: each get() builds a new repository over a new PersonalDetailsLocalDataSource.
     */
    private Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider;

    private Provider<PersonalDetailsViewModel> personalDetailsViewModelProvider;

    private Provider<NewsletterOptInRepository> newsletterOptInRepositoryProvider;

    private Provider<NewsletterOptInViewModel> newsletterOptInViewModelProvider;

    /**
     * SingleCheck hygiene rating service built from the application and the configuration.
     */
    private Provider<HygieneRatingService> provideHygieneRatingServiceProvider;

    private Provider<HygieneRatingRemoteDataSource> hygieneRatingRemoteDataSourceProvider;

    private Provider<HygieneRatingRepository> hygieneRatingRepositoryProvider;

    private Provider<GoogleAutocompleteRepositoryImpl> googleAutocompleteRepositoryImplProvider;

    private Provider<GetHygieneRating> getHygieneRatingProvider;

    private Provider<MenuViewModel> menuViewModelProvider;

    /**
     * Unwrapped Google request helper over the configuration, created inline for the Places
     * source.
     */
    private Provider<GoogleRequestHelper> googleRequestHelperProvider;

    private Provider<MenuRulesRemoteDataSource> menuRulesRemoteDataSourceProvider;

    private Provider<MenuRulesService> provideMenuRulesServiceProvider;

    private Provider<MenuRulesRepositoryImpl> menuRulesRepositoryImplProvider;

    private Provider<MenucardSearchViewModel> menucardSearchViewModelProvider;

    private final OrderFlowComponentImpl orderFlowComponentImpl = this;

    /**
     * The parent component whose providers feed the factories below. initialize dereferences it
     * throughout, so it must be set before initialize runs.
     *
     * Parent component. Every application-wide binding used below is read from its provider
     * fields, so the repositories are obtained there rather than built here.
     *
     * Every repository and analytics dependency below is read from this root component at the
     * moment of injection.
     */
    private final DaggerAppComponent appComponent;

    /**
     * Unwrapped SetCurrentOrder factory for the order history view model; setCurrentOrder() builds
     * the same type directly for screens.
     */
    private Provider<SetCurrentOrder> setCurrentOrderProvider;

    /**
     * Unwrapped SetBasket over the root's basket repository.
     */
    private Provider<SetBasket> setBasketProvider;

    private Provider<SetReorderData> setReorderDataProvider;

    private Provider<SetOrderMode> setOrderModeProvider;

    private Provider<UpdateSelectedLocationOnCheckout> updateSelectedLocationOnCheckoutProvider;

    private Provider<SetDeliveryNote> setDeliveryNoteProvider;

    private Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider;

    private Provider<SaveRecentlyUsedIDealBank> saveRecentlyUsedIDealBankProvider;

    private Provider<SaveDeliveryAddress> saveDeliveryAddressProvider;

    private Provider<ValidateDeliveryAddressForm> validateDeliveryAddressFormProvider;

    private Provider<ValidatePersonalDetailsForm> validatePersonalDetailsFormProvider;

    private Provider<SavePersonalDetails> savePersonalDetailsProvider;

    /**
     * Unwrapped A/B test over the root's unwrapped experiment manager factory.
     */
    private Provider<SavedOnTopABTest> savedOnTopABTestProvider;

    /**
     * SingleCheck SetSelectedOrderTime sharing the cached order time repository with
     * GetSelectedOrderTime.
     */
    private Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider;

    /**
     * Unwrapped SaveDineInOrder over the SingleCheck dine-in repository.
     */
    private Provider<SaveDineInOrder> saveDineInOrderProvider;

    private Provider<ShouldShowDineInBadge> shouldShowDineInBadgeProvider;

    private Provider<SetDineInBadgeClicked> setDineInBadgeClickedProvider;

    /**
     * Unwrapped use case over the root's verification email repository factory and a new mapper.
     */
    private Provider<ResendVerificationEmail> resendVerificationEmailProvider;

    /**
     * Unwrapped UpdateLeanplumUserId over the shared inbox repository.
     */
    private Provider<UpdateLeanplumUserId> updateLeanplumUserIdProvider;

    private Provider<ReverseGeocodeRepositoryImpl> reverseGeocodeRepositoryImplProvider;

    private Provider<UserAddressUIMapper> userAddressUIMapperProvider;

    private Provider<TippingPlacePaymentDataSource> tippingPlacePaymentDataSourceProvider;

    private Provider<RestaurantRepositoryImpl> restaurantRepositoryImplProvider;

    private Provider<TippingPaymentRepositoryImpl> tippingPaymentRepositoryImplProvider;

    private Provider<TippingPaymentStatusDataSource> tippingPaymentStatusDataSourceProvider;

    /**
     * Unwrapped SortCountries over the config repository.
     */
    private Provider<SortCountries> sortCountriesProvider;

    /**
     * Unwrapped factory read only through bindReorderDataRepositoryProvider.
     */
    private Provider<ReorderDataRepositoryImpl> reorderDataRepositoryImplProvider;

    private Provider<TakeawayInboxDataSource> takeawayInboxDataSourceProvider;

    private Provider<SetNewsletterOptInState> setNewsletterOptInStateProvider;

    private Provider<SetNewsletterSubscription> setNewsletterSubscriptionProvider;

    private Provider<TippingPaymentStatusRepositoryImpl> tippingPaymentStatusRepositoryImplProvider;

    /**
     * Unwrapped factory read only through bindRestaurantListRepositoryProvider.
     */
    private Provider<RestaurantListRepositoryImpl> restaurantListRepositoryImplProvider;

    /**
     * Unwrapped converter built with a new FreeDeliveryFromConverter factory.
     */
    private Provider<RestaurantListItemLegacyConverter> restaurantListItemLegacyConverterProvider;

    /**
     * Unwrapped splash view model factory; a new SplashViewModel per get().
     */
    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<RestaurantsSearchViewModel> restaurantsSearchViewModelProvider;

    /**
     * Unwrapped restaurant list view model factory with twenty-seven inputs.
     */
    private Provider<RestaurantListViewModel> restaurantListViewModelProvider;

    private Provider<RestaurantInfoViewModel> restaurantInfoViewModelProvider;

    private Provider<SidebarViewModel> sidebarViewModelProvider;

    private Provider<VerifyAccountViewModel> verifyAccountViewModelProvider;

    private Provider<RevampedOrderDetailsViewModel> revampedOrderDetailsViewModelProvider;

    private Provider<TipDriverViewModel> tipDriverViewModelProvider;

    private Provider<RevampedTipDriverViewModel> revampedTipDriverViewModelProvider;

    private Provider<RevampedTipDriverInfoViewModel> revampedTipDriverInfoViewModelProvider;

    private OrderFlowComponentImpl(DaggerAppComponent appComponent, AppTestingModule appTestingModuleParam) {
      // Set first because all three initialize steps read the root's providers through it.
      this.appComponent = appComponent;
      // The three steps run in this order because later ones read fields the earlier ones assign:
      // initialize2 uses the restaurant, delivery address, feature manager and inbox providers
      // from initialize, and initialize3 uses the dine-in source, order details, loyalty, form
      // mode and current order providers from initialize2.
      initialize(appTestingModuleParam);
      initialize2(appTestingModuleParam);
      initialize3(appTestingModuleParam);
    }

    private SetCurrentOrder setCurrentOrder() {
      // Builds a new SetCurrentOrder on each call over this component's SingleCheck orders
      // repository.
      return new SetCurrentOrder(bindCurrentOrdersRepositoryProvider.get());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The 29 passed to newMapBuilder matches the 29 put calls. Keep the two in step when adding
      // or removing a view model. Each (Provider) cast is needed because Java generics are
      // invariant, so Provider<SplashViewModel> is not a Provider<ViewModel>. A class left out of
      // this map has no entry for the factory to find.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(29).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(RestaurantsSearchViewModel.class, (Provider) restaurantsSearchViewModelProvider).put(RestaurantListViewModel.class, (Provider) restaurantListViewModelProvider).put(MenuViewModel.class, (Provider) menuViewModelProvider).put(RestaurantInfoViewModel.class, (Provider) restaurantInfoViewModelProvider).put(AdditivesAllergensViewModel.class, (Provider) additivesAllergensViewModelProvider).put(MenucardSearchViewModel.class, (Provider) menucardSearchViewModelProvider).put(CheckoutOverviewViewModel.class, (Provider) checkoutOverviewViewModelProvider).put(SidebarViewModel.class, (Provider) sidebarViewModelProvider).put(AddressSearchViewModel.class, (Provider) addressSearchViewModelProvider).put(BasketViewModel.class, (Provider) basketViewModelProvider).put(CreateAccountViewModel.class, (Provider) createAccountViewModelProvider).put(VerifyAccountViewModel.class, (Provider) verifyAccountViewModelProvider).put(FavoriteViewModel.class, (Provider) favoriteViewModelProvider).put(InboxViewModel.class, (Provider) inboxViewModelProvider).put(DeliveryAddressViewModel.class, (Provider) deliveryAddressViewModelProvider).put(PersonalDetailsViewModel.class, (Provider) personalDetailsViewModelProvider).put(CheckoutFormDetailsViewModel.class, (Provider) checkoutFormDetailsViewModelProvider).put(NewsletterOptInViewModel.class, (Provider) newsletterOptInViewModelProvider).put(AllowanceViewModel.class, (Provider) allowanceViewModelProvider).put(PromotionsViewModel.class, (Provider) promotionsViewModelProvider).put(RevampedOrderDetailsViewModel.class, (Provider) revampedOrderDetailsViewModelProvider).put(OrderHistoryViewModel.class, (Provider) orderHistoryViewModelProvider).put(TipDriverViewModel.class, (Provider) tipDriverViewModelProvider).put(RevampedTipDriverViewModel.class, (Provider) revampedTipDriverViewModelProvider).put(RevampedTipDriverInfoViewModel.class, (Provider) revampedTipDriverInfoViewModelProvider).put(ReceiptViewModel.class, (Provider) receiptViewModelProvider).put(AgeVerificationViewModel.class, (Provider) ageVerificationViewModelProvider).build();
    }

    private ViewModelInjectionFactory viewModelInjectionFactory() {
      return new ViewModelInjectionFactory((java.util.Map) mapOfClassOfAndProviderOfViewModel());
    }

    private MigrationFavorite migrationFavorite() {
      // Builds a new MigrationFavorite on each call, from the root's coroutine context provider
      // plus a new FavoriteRepositoryImpl and a new LegacyFavoriteRepositoryImpl.
      return new MigrationFavorite((CoroutineContextProvider) appComponent.provideCoroutineContextProvider.get(), appComponent.favoriteRepositoryImpl(), appComponent.legacyFavoriteRepositoryImpl());
    }

    private DeepLinkRepository deepLinkRepository() {
      // Builds a new DeepLinkRepository on each call over the root's one deep link source.
      return new DeepLinkRepository((DeepLinkDataSource) appComponent.deepLinkDataSourceProvider.get());
    }

    private ReloadInbox reloadInbox() {
      // A new ReloadInbox over this component's SingleCheck inbox repository.
      return new ReloadInbox(provideOrderHistoryRepositoryProvider.get());
    }

    private PersonalDetailsRepository personalDetailsRepository() {
      // A new repository over a new local source on each call, matching what
      // personalDetailsRepositoryProvider builds.
      return new PersonalDetailsRepository(new PersonalDetailsLocalDataSource());
    }

    private CheckoutFormModeRepository checkoutFormModeRepository() {
      // A new form mode repository over the root's single memory source.
      return new CheckoutFormModeRepository((CheckoutFormModeMemoryDataSource) appComponent.provideCheckoutFormModeMemoryDataSourceProvider.get());
    }

    private DeliveryAddressLocalDataSource deliveryAddressLocalDataSource() {
      // A new local source over the root's DoubleCheck application database.
      return new DeliveryAddressLocalDataSource((ApplicationDatabase) appComponent.providesApplicationDatabaseProvider.get());
    }

    private DeliveryAddressRepository deliveryAddressRepository() {
      // A new repository over a new local source on each call.
      return new DeliveryAddressRepository(deliveryAddressLocalDataSource());
    }

    private Logout logout() {
      // Builds a new Logout on each call. The user, dine-in, inbox, delivery note, order time and
      // promotion repositories are cached ones, while the authentication, personal details, form
      // mode and delivery address repositories are new objects each time.
      return new Logout((UserRepository) appComponent.bindUserRepositoryProvider.get(), appComponent.authenticationRepositoryImpl(), bindDineInRepositoryProvider.get(), provideOrderHistoryRepositoryProvider.get(), personalDetailsRepository(), bindDeliveryNoteRepositoryProvider.get(), checkoutFormModeRepository(), checkoutOrderTimeRepositoryProvider.get(), deliveryAddressRepository(), bindPromotionsRepositoryProvider.get());
    }

    private PrefillAddressRepository prefillAddressRepository() {
      // A new PrefillAddressRepository over the root's shared prefill source.
      return new PrefillAddressRepository((PrefillAddressLocalDataSource) appComponent.prefillAddressLocalDataSourceProvider.get());
    }

    private DeliveryAddressMapper deliveryAddressMapper() {
      // A new mapper over this component's cached address formatter.
      return new DeliveryAddressMapper(provideAddressFormatterProvider.get());
    }

    private GetDeliveryAddress getDeliveryAddress() {
      // Builds a new GetDeliveryAddress with a new delivery address repository and mapper, the
      // selected location repository, and the country repository cast to the
      // repositories.config.country type.
      return new GetDeliveryAddress(deliveryAddressRepository(), (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get(), (com.telvinor.android.repositories.config.country.CountryRepository) appComponent.countryRepositoryImplProvider.get(), deliveryAddressMapper());
    }

    private SaveDineInOrder saveDineInOrder() {
      // A new SaveDineInOrder over the SingleCheck dine-in repository.
      return new SaveDineInOrder(bindDineInRepositoryProvider.get());
    }

    private void initialize(final AppTestingModule appTestingModuleParam) {
      // Same orders chain as in FeatureComponentImpl, but with this component's own SingleCheck
      // wrappers, so the two components cache separate repositories over the root's one DAO.
      bindCurrentOrdersRepositoryProvider = SingleCheck.provider((Provider) (currentOrdersRepositoryImplProvider = CurrentOrdersRepositoryImpl_Factory.create(bindCurrentOrdersLocalDataSourceProvider = SingleCheck.provider((Provider) (ordersLocalDataSourceImplProvider = OrdersLocalDataSourceImpl_Factory.create(appComponent.provideOrderDataDaoProvider,
          OrderDataMapper_Factory.create()))))));
      // Location history is SingleCheck-cached over the root's database and captured by the splash
      // view model on the next lines.
      bindLocationHistoryRepositoryProvider = SingleCheck.provider((Provider) (locationHistoryRepositoryImplProvider = LocationHistoryRepositoryImpl_Factory.create(appComponent.providesLocationHistoryDatabaseProvider)));
      // GetOrderFlow is cached per component; the splash, restaurant list, menu, checkout, basket
      // and newsletter view models capture it.
      getOrderFlowProvider = SingleCheck.provider(GetOrderFlow_Factory.create(appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      splashViewModelProvider = SplashViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          (Provider) appComponent.languageRepositoryImplProvider, bindLocationHistoryRepositoryProvider,
          appComponent.provideCoroutineContextProvider, AnalyticsDeliveryTypeMapper_Factory.create(),
          appComponent.getOrderModeProvider, getOrderFlowProvider,
          appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider,
          appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider);
      restaurantsSearchViewModelProvider = RestaurantsSearchViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Unwrapped converter; the restaurant list remote source on the next line captures it.
      restaurantListItemLegacyConverterProvider = RestaurantListItemLegacyConverter_Factory.create(FreeDeliveryFromConverter_Factory.create());
      provideRestaurantListRemoteDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantListRemoteDataSourceFactory.create(appComponent.requestHelperProvider,
          restaurantListItemLegacyConverterProvider));
      provideRestaurantListMemoryDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantListMemoryDataSourceFactory.create());
      // The raw local variable aliases the field it assigns, so the list repository on the next
      // line and the restaurant repository further down both receive the same SingleCheck source.
      Provider menuHeaderUrlProvider = provideMenuHeaderUrlLocalDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideMenuHeaderUrlLocalDataSourceFactory.create());
      // The list repository takes the remote, memory and menu header sources from the three lines
      // above.
      bindRestaurantListRepositoryProvider = SingleCheck.provider((Provider) (restaurantListRepositoryImplProvider = RestaurantListRepositoryImpl_Factory.create(provideRestaurantListRemoteDataSourceProvider,
          provideRestaurantListMemoryDataSourceProvider, menuHeaderUrlProvider)));
      // Unwrapped prefill repository; GetRestaurantList, PrefillCheckoutForm, GetPrefillAddress
      // and the address search view model capture it.
      prefillAddressRepositoryProvider = PrefillAddressRepository_Factory.create(appComponent.prefillAddressLocalDataSourceProvider);
      featureFlagDiskSourceProvider = FeatureFlagDiskSource_Factory.create((Provider) appComponent.applicationProvider);
      // The feature flag client pairs the root's memory source with the disk source factory from
      // the line above.
      provideFeatureFlagClientProvider = SingleCheck.provider(TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory.create(appComponent.featureFlagMemorySourceProvider,
          featureFlagDiskSourceProvider));
      // Builds the feature manager inline and stores the raw factory in its field.
      bindFeatureManagerProvider = SingleCheck.provider((Provider) (remoteFeatureManagerProvider = RemoteFeatureManager_Factory.create((Provider) appComponent.optimizelySourceProvider,
          FeatureAccessedMemoryDataSource_Factory.create(), appComponent.bindTrackingManagerProvider,
          appComponent.provideAnalyticsTitleManagerProvider)));
      domainConstantsProvider = SingleCheck.provider(DomainConstants_Factory.create());
      // GetRestaurantList needs the list repository, the prefill repository, the feature flag
      // client, the feature manager and the domain constants, all assigned above.
      getRestaurantListProvider = GetRestaurantList_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindRestaurantListRepositoryProvider, (Provider) appComponent.favoriteRepositoryImplProvider,
          appComponent.bindSelectedLocationRepositoryProvider, prefillAddressRepositoryProvider,
          provideFeatureFlagClientProvider, bindFeatureManagerProvider, appComponent.userLocationProvider,
          domainConstantsProvider);
      // The formatter is assigned here, ahead of every mapper and view model that captures it.
      provideAddressFormatterProvider = SingleCheck.provider(AddressFormattingModule_ProvideAddressFormatterFactory.create(appComponent.addressFormattingModule));
      getSelectedLocationProvider = GetSelectedLocation_Factory.create(appComponent.bindSelectedLocationRepositoryProvider);
      // The Google request helper is built inline from the configuration and stored in its field;
      // the Places source built on it is cached per component.
      provideGooglePlacesDataSourceProvider = SingleCheck.provider(GoogleMapsModule_Companion_ProvideGooglePlacesDataSourceFactory.create(googleRequestHelperProvider = GoogleRequestHelper_Factory.create(appComponent.takeawayConfigurationProvider)));
      // The cast keeps the concrete factory type for the next line; it holds because create
      // returns that class.
      GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory reverseGeocodeDatasourceFactory = (GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory) (provideReverseGeocodeDatasourceProvider = GoogleMapsModule_Companion_ProvideReverseGeocodeDatasourceFactory.create(appComponent.requestHelperProvider));
      // The reverse geocode repository takes the cached Places source and the unwrapped reverse
      // geocode source.
      bindReverseGeocodeRepositoryProvider = SingleCheck.provider((Provider) (reverseGeocodeRepositoryImplProvider = ReverseGeocodeRepositoryImpl_Factory.create(provideGooglePlacesDataSourceProvider,
          reverseGeocodeDatasourceFactory)));
      provideGoogleAPIKeyFallbackProvider = SingleCheck.provider(GoogleMapsModule_Companion_ProvideGoogleAPIKeyFallbackFactory.create(appComponent.applicationProvider));
      // GetReverseGeocodeResult needs the repository and API key fallback from the lines above.
      getReverseGeocodeResultProvider = GetReverseGeocodeResult_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindReverseGeocodeRepositoryProvider, provideGoogleAPIKeyFallbackProvider);
      // Builds the inbox source and repository inline and stores the repository in
      // provideOrderHistoryRepositoryProvider, which later lines in all three steps read.
      reloadInboxProvider = ReloadInbox_Factory.create(provideOrderHistoryRepositoryProvider = SingleCheck.provider((Provider) (inboxRepositoryImplProvider = InboxRepositoryImpl_Factory.create(bindTakeawayInboxDataSourceProvider = SingleCheck.provider((Provider) (takeawayInboxDataSourceProvider = TakeawayInboxDataSource_Factory.create((Provider) appComponent.applicationProvider))),
          appComponent.provideLeanplumHelperProvider))));
      // Both dine-in badge use cases read the root's user flag repository.
      setDineInBadgeClickedProvider = SetDineInBadgeClicked_Factory.create(appComponent.bindUserFlagRepositoryProvider);
      shouldShowDineInBadgeProvider = ShouldShowDineInBadge_Factory.create(appComponent.bindUserFlagRepositoryProvider);
      isDishSearchEnabledProvider = IsDishSearchEnabled_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindFeatureManagerProvider);
      // The A/B test receives the root's unwrapped experiment manager factory through a raw cast.
      freeDeliveryABTestProvider = FreeDeliveryABTest_Factory.create((Provider) appComponent.remoteExperimentManagerProvider);
      isBackPressEnabledProvider = IsBackPressEnabled_Factory.create(bindFeatureManagerProvider);
      accessibilityUtilsProvider = AccessibilityUtils_Factory.create(appComponent.applicationProvider);
      isMinimumDeliveryCostFromEnabledProvider = IsMinimumDeliveryCostFromEnabled_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindFeatureManagerProvider);
      // The restaurant list view model takes twenty-seven inputs, every one assigned above or in
      // the root.
      restaurantListViewModelProvider = RestaurantListViewModel_Factory.create(appComponent.provideCoroutineContextProvider,
          appComponent.bindConfigRepositoryProvider, bindLocationHistoryRepositoryProvider,
          (Provider) appComponent.favoriteRepositoryImplProvider, getRestaurantListProvider,
          provideAddressFormatterProvider, getSelectedLocationProvider, bindFeatureManagerProvider,
          appComponent.setOrderModeAndOrderFlowProvider, getOrderFlowProvider,
          getReverseGeocodeResultProvider, provideOrderHistoryRepositoryProvider, reloadInboxProvider,
          AnalyticsDeliveryTypeMapper_Factory.create(), appComponent.bindBasketRepositoryProvider,
          AnalyticsListScrollDepthMapper_Factory.create(), setDineInBadgeClickedProvider,
          shouldShowDineInBadgeProvider, isDishSearchEnabledProvider, freeDeliveryABTestProvider,
          isBackPressEnabledProvider, provideFeatureFlagClientProvider, accessibilityUtilsProvider,
          isMinimumDeliveryCostFromEnabledProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Builds the impressum source and repository inline and caches the repository per component.
      getImpressumProvider = GetImpressum_Factory.create(bindImpressumRepositoryProvider = SingleCheck.provider((Provider) (impressumRepositoryImplProvider = ImpressumRepositoryImpl_Factory.create(impressumDataSourceProvider = ImpressumDataSource_Factory.create(appComponent.fastlyRequestHelperProvider),
          appComponent.providesCacheDatabaseProvider))));
      // Builds the menu remote source and repository inline over the Fastly helper and the root's
      // application database.
      bindMenuRepositoryProvider = SingleCheck.provider((Provider) (menuRepositoryImplProvider = MenuRepositoryImpl_Factory.create(menuRemoteDataSourceProvider = MenuRemoteDataSource_Factory.create(appComponent.fastlyRequestHelperProvider,
          RestaurantDataCheckoutLegacyConverter_Factory.create(), MenuLegacyConverter_Factory.create()),
          appComponent.providesApplicationDatabaseProvider)));
      // The raw local variable aliases the field; the restaurant repository reuses the menu header
      // source assigned earlier, so it is shared with the list repository.
      Provider restaurantRepositoryProvider = bindRestaurantRepositoryProvider = SingleCheck.provider((Provider) (restaurantRepositoryImplProvider = RestaurantRepositoryImpl_Factory.create(provideRestaurantRemoteDataSourceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideRestaurantRemoteDataSourceFactory.create(appComponent.fastlyRequestHelperProvider)),
          appComponent.providesCacheDatabaseProvider, provideMenuHeaderUrlLocalDataSourceProvider,
          appComponent.restaurantLocalDataSourceProvider)));
      // GetMenuAndRestaurant combines the menu and restaurant repositories with server time and
      // config.
      getMenuAndRestaurantProvider = GetMenuAndRestaurant_Factory.create(bindMenuRepositoryProvider, restaurantRepositoryProvider,
          appComponent.bindServerTimeRepositoryProvider, appComponent.bindConfigRepositoryProvider);
      getServerTimeProvider = GetServerTime_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.bindServerTimeRepositoryProvider);
      getBasketProvider = GetBasket_Factory.create(appComponent.bindBasketRepositoryProvider);
      // IsRestaurantOpen needs the restaurant repository assigned just above.
      isRestaurantOpenProvider = IsRestaurantOpen_Factory.create(appComponent.bindServerTimeRepositoryProvider,
          appComponent.bindConfigRepositoryProvider, bindRestaurantRepositoryProvider,
          appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // Builds the menu rules service, remote source and repository inline, caching the service
      // and repository per component.
      bindMenuRulesRepositoryProvider = SingleCheck.provider((Provider) (menuRulesRepositoryImplProvider = MenuRulesRepositoryImpl_Factory.create(menuRulesRemoteDataSourceProvider = MenuRulesRemoteDataSource_Factory.create(provideMenuRulesServiceProvider = SingleCheck.provider(MenuModule_Companion_ProvideMenuRulesServiceFactory.create((Provider) appComponent.applicationProvider,
          appComponent.takeawayConfigurationProvider))), MenuRulesMemoryDataSource_Factory.create(),
          MenuRulesMapper_Factory.create())));
      // AddProductToBasket reads the menu rules repository from the line above.
      addProductToBasketProvider = AddProductToBasket_Factory.create(appComponent.bindBasketRepositoryProvider,
          bindMenuRulesRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider);
      getMenuRulesProvider = GetMenuRules_Factory.create(bindMenuRulesRepositoryProvider,
          (Provider) appComponent.countryRepositoryImplProvider);
      isAgeVerificationEnabledProvider = IsAgeVerificationEnabled_Factory.create(appComponent.bindConfigRepositoryProvider,
          bindFeatureManagerProvider);
      isProductAgeRestrictedProvider = IsProductAgeRestricted_Factory.create(bindMenuRulesRepositoryProvider,
          (Provider) appComponent.countryRepositoryImplProvider);
      // The menu view model takes twenty-two inputs, including the impressum, menu, restaurant,
      // basket and menu rules use cases assigned above.
      menuViewModelProvider = MenuViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          getImpressumProvider, getMenuAndRestaurantProvider, bindRestaurantRepositoryProvider,
          getServerTimeProvider, getOrderFlowProvider, appComponent.getOrderModeProvider, getBasketProvider,
          isRestaurantOpenProvider, getSelectedLocationProvider, addProductToBasketProvider,
          getMenuRulesProvider, isAgeVerificationEnabledProvider, ImpressumUiMapper_Factory.create(),
          ConsentRequiredUiMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(),
          AnalyticsListScrollDepthMapper_Factory.create(), isProductAgeRestrictedProvider,
          appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      getDeliveryDetailsProvider = GetDeliveryDetails_Factory.create(bindRestaurantRepositoryProvider,
          appComponent.bindSelectedLocationRepositoryProvider, (Provider) appComponent.languageRepositoryImplProvider);
      // Builds the hygiene rating service and remote source inline; only the repository factory
      // stays unwrapped.
      hygieneRatingRepositoryProvider = HygieneRatingRepository_Factory.create(hygieneRatingRemoteDataSourceProvider = HygieneRatingRemoteDataSource_Factory.create(provideHygieneRatingServiceProvider = SingleCheck.provider(RestaurantModule_Companion_ProvideHygieneRatingServiceFactory.create((Provider) appComponent.applicationProvider,
          appComponent.takeawayConfigurationProvider))));
      getHygieneRatingProvider = GetHygieneRating_Factory.create((Provider) appComponent.countryRepositoryImplProvider,
          (Provider) appComponent.languageRepositoryImplProvider, bindRestaurantRepositoryProvider,
          hygieneRatingRepositoryProvider);
      // The restaurant info view model combines impressum, delivery details and hygiene rating.
      restaurantInfoViewModelProvider = RestaurantInfoViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, getImpressumProvider, getDeliveryDetailsProvider,
          getHygieneRatingProvider, ImpressumUiMapper_Factory.create(),
          appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Builds the additives-allergens source and repository inline over the Fastly helper and the
      // cache database.
      getAdditivesAllergensProvider = GetAdditivesAllergens_Factory.create(bindAdditivesAllergensRepositoryProvider = SingleCheck.provider((Provider) (additivesAllergensRepositoryImplProvider = AdditivesAllergensRepositoryImpl_Factory.create(additivesAllergensDataSourceProvider = AdditivesAllergensDataSource_Factory.create(appComponent.fastlyRequestHelperProvider),
          appComponent.providesCacheDatabaseProvider, AdditivesAllergensMapper_Factory.create()))));
      additivesAllergensViewModelProvider = AdditivesAllergensViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, getAdditivesAllergensProvider,
          appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      menucardSearchViewModelProvider = MenucardSearchViewModel_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider,
          appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      getUserInfoProvider = GetUserInfo_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.bindUserRepositoryProvider, appComponent.bindUserInfoRepositoryProvider);
      // Builds the iDEAL banks source and repository inline.
      bindIdealBanksRepositoryProvider = SingleCheck.provider((Provider) (idealBanksRepositoryImplProvider = IdealBanksRepositoryImpl_Factory.create(idealBanksRemoteDataSourceProvider = IdealBanksRemoteDataSource_Factory.create(appComponent.requestHelperProvider))));
      getAvailableTimesForOrderProvider = GetAvailableTimesForOrder_Factory.create(appComponent.bindServerTimeRepositoryProvider,
          appComponent.bindConfigRepositoryProvider, bindRestaurantRepositoryProvider,
          appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      getUnavailableProductsForBasketProvider = GetUnavailableProductsForBasket_Factory.create(appComponent.bindServerTimeRepositoryProvider,
          appComponent.bindConfigRepositoryProvider, bindRestaurantRepositoryProvider,
          appComponent.bindBasketRepositoryProvider, appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // The order time repository is created inline here and stored in its field;
      // SetSelectedOrderTime on the next line reuses it, so both use cases share one repository.
      getSelectedOrderTimeProvider = SingleCheck.provider(GetSelectedOrderTime_Factory.create(checkoutOrderTimeRepositoryProvider = SingleCheck.provider(CheckoutOrderTimeRepository_Factory.create(appComponent.checkoutOrderTimeLocalDataSourceProvider)),
          appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      setSelectedOrderTimeProvider = SingleCheck.provider(SetSelectedOrderTime_Factory.create(checkoutOrderTimeRepositoryProvider));
      // Stores the unwrapped personal details repository factory in its field while building
      // GetPersonalDetails.
      getPersonalDetailsProvider = GetPersonalDetails_Factory.create(personalDetailsRepositoryProvider = PersonalDetailsRepository_Factory.create(PersonalDetailsLocalDataSource_Factory.create()),
          PersonalDetailsMapper_Factory.create(), appComponent.bindUserRepositoryProvider);
      // Stores the unwrapped local source factory in its field while building the unwrapped
      // delivery address repository.
      deliveryAddressRepositoryProvider = DeliveryAddressRepository_Factory.create(deliveryAddressLocalDataSourceProvider = DeliveryAddressLocalDataSource_Factory.create(appComponent.providesApplicationDatabaseProvider));
      // The mapper reuses the formatter assigned earlier in this step.
      deliveryAddressMapperProvider = DeliveryAddressMapper_Factory.create(provideAddressFormatterProvider);
      getDeliveryAddressProvider = GetDeliveryAddress_Factory.create(deliveryAddressRepositoryProvider,
          appComponent.bindSelectedLocationRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider,
          deliveryAddressMapperProvider);
      // The validator is built from new street, postcode and city validator factories.
      deliveryAddressValidatorProvider = DeliveryAddressValidator_Factory.create(StreetNameAndHouseNumberValidator_Factory.create(),
          PostcodeValidator_Factory.create(), CityValidator_Factory.create());
      // Validating the delivery form needs the restaurant repository, delivery address repository,
      // mapper and validator, all assigned above.
      validateDeliveryAddressFormProvider = ValidateDeliveryAddressForm_Factory.create(appComponent.bindConfigRepositoryProvider,
          appComponent.bindSelectedLocationRepositoryProvider, bindRestaurantRepositoryProvider,
          deliveryAddressRepositoryProvider, deliveryAddressMapperProvider, deliveryAddressValidatorProvider,
          appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // The personal details validator is built from new name, email and phone validator
      // factories.
      personalDetailsValidatorProvider = PersonalDetailsValidator_Factory.create(FullNameValidator_Factory.create(),
          EmailAddressValidator_Factory.create(), PhoneNumberValidator_Factory.create());
      validatePersonalDetailsFormProvider = ValidatePersonalDetailsForm_Factory.create(personalDetailsRepositoryProvider,
          PersonalDetailsMapper_Factory.create(), personalDetailsValidatorProvider);
      // The form description draws on both the delivery address and personal details repositories.
      getCheckoutFormDescriptionProvider = GetCheckoutFormDescription_Factory.create((Provider) appComponent.countryRepositoryImplProvider,
          deliveryAddressRepositoryProvider, appComponent.bindSelectedLocationRepositoryProvider,
          deliveryAddressMapperProvider, personalDetailsRepositoryProvider,
          PersonalDetailsMapper_Factory.create(), appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // Updating the selected location on checkout reads the delivery address repository assigned
      // above.
      updateSelectedLocationOnCheckoutProvider = UpdateSelectedLocationOnCheckout_Factory.create(appComponent.bindSelectedLocationRepositoryProvider,
          deliveryAddressRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider);
    }

    private void initialize2(final AppTestingModule appTestingModuleParam) {
      // Reads bindRestaurantRepositoryProvider, which initialize assigned.
      this.hasPostcodeChangedOnCheckoutProvider = HasPostcodeChangedOnCheckout_Factory.create(this.appComponent.bindSelectedLocationRepositoryProvider, this.bindRestaurantRepositoryProvider, (Provider) this.appComponent.countryRepositoryImplProvider, (Provider) this.appComponent.languageRepositoryImplProvider);
      // Builds the newsletter remote source and repository inline; the promotions view model later
      // in this step captures the resulting use case.
      this.getNewsletterSubscriptionProvider = GetNewsletterSubscription_Factory.create(this.bindNewsletterSubscriptionRepositoryProvider = SingleCheck.provider((Provider) (this.newsletterSubscriptionRepositoryImplProvider = NewsletterSubscriptionRepositoryImpl_Factory.create(this.newsletterSubscriptionRemoteDataSourceProvider = NewsletterSubscriptionRemoteDataSource_Factory.create(this.appComponent.requestHelperProvider), this.appComponent.newsletterSubscriptionLocalDataSourceProvider))), this.appComponent.bindUserRepositoryProvider, this.appComponent.bindConfigRepositoryProvider, NewsletterSubscriptionMapper_Factory.create());
      this.getNewsletterOptInStateProvider = GetNewsletterOptInState_Factory.create(this.newsletterOptInRepositoryProvider = NewsletterOptInRepository_Factory.create(this.appComponent.newsletterOptInLocalDataSourceProvider));
      this.getPrefillAddressProvider = GetPrefillAddress_Factory.create(this.prefillAddressRepositoryProvider);
      this.setOrderModeProvider = SingleCheck.provider(SetOrderMode_Factory.create(this.appComponent.orderModeAndOrderFlowRepositoryImplProvider));
      // The delivery note local source is cached per component over the root's application
      // database.
      this.provideDeliveryNoteLocalDataSourceProvider = SingleCheck.provider(ContactFormModule_Companion_ProvideDeliveryNoteLocalDataSourceFactory.create(this.appComponent.providesApplicationDatabaseProvider));
      // The delivery note repository pairs a new memory source factory with the cached local
      // source.
      this.bindDeliveryNoteRepositoryProvider = SingleCheck.provider((Provider) (this.deliveryNoteRepositoryImplProvider = DeliveryNoteRepositoryImpl_Factory.create(DeliveryNoteMemoryDataSource_Factory.create(), this.provideDeliveryNoteLocalDataSourceProvider)));
      this.getDeliveryNoteProvider = GetDeliveryNote_Factory.create((Provider) this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.bindDeliveryNoteRepositoryProvider);
      // Must precede PrefillCheckoutForm and AuthenticateUser below, which capture it.
      this.checkoutFormModeRepositoryProvider = CheckoutFormModeRepository_Factory.create(this.appComponent.provideCheckoutFormModeMemoryDataSourceProvider);
      // PrefillCheckoutForm takes thirteen inputs, including the delivery address and personal
      // details providers from initialize.
      this.prefillCheckoutFormProvider = PrefillCheckoutForm_Factory.create(this.deliveryAddressRepositoryProvider, this.personalDetailsRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.prefillAddressRepositoryProvider, (Provider) this.appComponent.countryRepositoryImplProvider, this.appComponent.bindUserInfoRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.checkoutFormModeRepositoryProvider, this.deliveryAddressMapperProvider, PersonalDetailsMapper_Factory.create(), this.deliveryAddressValidatorProvider, this.personalDetailsValidatorProvider, this.appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      this.getDineInOrderDetailsProvider = SingleCheck.provider(GetDineInOrderDetails_Factory.create((Provider) this.appComponent.dineInOrderDetailsRepositoryImplProvider, DineInDetailsMapper_Factory.create()));
      // Reads the inbox repository provider assigned in initialize.
      this.updateLeanplumUserIdProvider = UpdateLeanplumUserId_Factory.create(this.provideOrderHistoryRepositoryProvider);
      this.isSodexoChainedEnabledProvider = IsSodexoChainedEnabled_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
      this.getAgeRestrictionsForBasketProvider = GetAgeRestrictionsForBasket_Factory.create(this.bindMenuRulesRepositoryProvider, (Provider) this.appComponent.countryRepositoryImplProvider, this.appComponent.bindBasketRepositoryProvider);
      this.isGeocodingApiEnabledProvider = IsGeocodingApiEnabled_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
      // The geocode repository shares the Places source with the reverse geocode repository.
      this.bindGeocodeRepositoryProvider = SingleCheck.provider((Provider) (this.geocodeRepositoryImplProvider = GeocodeRepositoryImpl_Factory.create(this.provideGooglePlacesDataSourceProvider)));
      this.getGoogleGeocodeProvider = GetGoogleGeocode_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindGeocodeRepositoryProvider, this.provideGoogleAPIKeyFallbackProvider);
      this.setCurrentOrderProvider = SetCurrentOrder_Factory.create(this.bindCurrentOrdersRepositoryProvider);
      // Builds the dine-in source and repository inline and caches each; initialize3's order
      // history repository reads the stored source.
      this.saveDineInOrderProvider = SaveDineInOrder_Factory.create(this.bindDineInRepositoryProvider = SingleCheck.provider((Provider) (this.dineInOrderRepositoryImplProvider = DineInOrderRepositoryImpl_Factory.create(this.bindDineInDataSourceProvider = SingleCheck.provider((Provider) (this.dineInLocalDataSourceProvider = DineInLocalDataSource_Factory.create(this.appComponent.providesDineInOrderDaoProvider))), DineInOrderMapper_Factory.create()))));
      this.getGeocodingEmptyResultsHandlerOptionProvider = GetGeocodingEmptyResultsHandlerOption_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
      // The checkout overview view model takes forty-five inputs; every use case it lists is
      // assigned earlier in this step or in initialize.
      this.checkoutOverviewViewModelProvider = CheckoutOverviewViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindMenuRepositoryProvider, this.getUserInfoProvider, this.bindRestaurantRepositoryProvider, this.bindIdealBanksRepositoryProvider, this.getServerTimeProvider, TakeawayPayAllowanceModelMapper_Factory.create(), this.getAvailableTimesForOrderProvider, this.getUnavailableProductsForBasketProvider, this.getSelectedOrderTimeProvider, this.setSelectedOrderTimeProvider, this.getPersonalDetailsProvider, this.getDeliveryAddressProvider, this.isRestaurantOpenProvider, this.validateDeliveryAddressFormProvider, this.validatePersonalDetailsFormProvider, this.getCheckoutFormDescriptionProvider, this.updateSelectedLocationOnCheckoutProvider, this.hasPostcodeChangedOnCheckoutProvider, this.getNewsletterSubscriptionProvider, this.getNewsletterOptInStateProvider, this.getPrefillAddressProvider, this.getSelectedLocationProvider, this.appComponent.getOrderModeProvider, this.getOrderFlowProvider, this.setOrderModeProvider, this.getDeliveryNoteProvider, this.prefillCheckoutFormProvider, this.getDineInOrderDetailsProvider, this.getBasketProvider, this.updateLeanplumUserIdProvider, this.isSodexoChainedEnabledProvider, this.isAgeVerificationEnabledProvider, this.getAgeRestrictionsForBasketProvider, this.isGeocodingApiEnabledProvider, this.getGoogleGeocodeProvider, this.setCurrentOrderProvider, this.saveDineInOrderProvider, this.getGeocodingEmptyResultsHandlerOptionProvider, AnalyticsDeliveryTypeMapper_Factory.create(), AnalyticsFormErrorTypeMapper_Factory.create(), this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      // Builds the loyalty source and repository inline; ClearCompletedOrderData in initialize3
      // captures the repository.
      this.bindLoyaltyPointsRepositoryProvider = SingleCheck.provider((Provider) (this.loyaltyPointsRepositoryImplProvider = LoyaltyPointsRepositoryImpl_Factory.create(this.loyaltyPointsRemoteDataSourceProvider = LoyaltyPointsRemoteDataSource_Factory.create(this.appComponent.requestHelperProvider))));
      this.getLoyaltyPointsInfoProvider = GetLoyaltyPointsInfo_Factory.create(this.appComponent.bindConfigRepositoryProvider, (Provider) this.appComponent.languageRepositoryImplProvider, this.bindLoyaltyPointsRepositoryProvider, this.appComponent.bindUserRepositoryProvider);
      this.changeCountryProvider = ChangeCountry_Factory.create((Provider) this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.appComponent.orderModeAndOrderFlowRepositoryImplProvider);
      // A SingleCheck of this component's own around the root's unwrapped legal URLs factory.
      this.bindLegalUrlsRepositoryProvider = SingleCheck.provider((Provider) this.appComponent.legalUrlsRepositoryImplProvider);
      this.getLegalInfoProvider = GetLegalInfo_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindLegalUrlsRepositoryProvider);
      this.sortCountriesProvider = SortCountries_Factory.create(this.appComponent.bindConfigRepositoryProvider);
      // The sidebar view model needs the loyalty, country, user info and legal use cases from the
      // lines above.
      this.sidebarViewModelProvider = SidebarViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getLoyaltyPointsInfoProvider, this.appComponent.bindUserRepositoryProvider, this.changeCountryProvider, this.getUserInfoProvider, this.getLegalInfoProvider, TakeawayPayAllowanceModelMapper_Factory.create(), this.sortCountriesProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      // The autocomplete repository shares the Places source with the geocode repositories.
      this.bindGoogleAutocompleteRepositoryProvider = SingleCheck.provider((Provider) (this.googleAutocompleteRepositoryImplProvider = GoogleAutocompleteRepositoryImpl_Factory.create(this.provideGooglePlacesDataSourceProvider)));
      this.deepLinkRepositoryProvider = DeepLinkRepository_Factory.create(this.appComponent.deepLinkDataSourceProvider);
      this.bindGoogleDetailsRepositoryProvider = SingleCheck.provider((Provider) (this.googleDetailsRepositoryImplProvider = GoogleDetailsRepositoryImpl_Factory.create(this.provideGooglePlacesDataSourceProvider)));
      this.getUserAddressesProvider = GetUserAddresses_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.appComponent.bindUserInfoRepositoryProvider);
      this.savedOnTopABTestProvider = SavedOnTopABTest_Factory.create((Provider) this.appComponent.remoteExperimentManagerProvider);
      // The address search view model takes twenty-one inputs, including every Google repository
      // built above.
      this.addressSearchViewModelProvider = AddressSearchViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindLocationHistoryRepositoryProvider, this.bindGoogleAutocompleteRepositoryProvider, this.deepLinkRepositoryProvider, this.bindGoogleDetailsRepositoryProvider, this.bindGeocodeRepositoryProvider, this.getUserAddressesProvider, this.appComponent.userLocationProvider, this.bindReverseGeocodeRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.prefillAddressRepositoryProvider, (Provider) this.appComponent.countryRepositoryImplProvider, this.changeCountryProvider, this.provideGoogleAPIKeyFallbackProvider, this.provideAddressFormatterProvider, this.savedOnTopABTestProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider, this.appComponent.bindClientIdsRepositoryProvider);
      this.getHandlingTimeRestrictedDineInProductsEnabledProvider = GetHandlingTimeRestrictedDineInProductsEnabled_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider, this.appComponent.getOrderModeProvider);
      this.setBasketProvider = SetBasket_Factory.create(this.appComponent.bindBasketRepositoryProvider);
      // The basket view model takes twenty inputs, including the basket, order time and menu rules
      // use cases.
      this.basketViewModelProvider = BasketViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.bindMenuRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.appComponent.bindServerTimeRepositoryProvider, AnalyticsDeliveryTypeMapper_Factory.create(), this.getOrderFlowProvider, this.appComponent.getOrderModeProvider, this.setOrderModeProvider, this.getUnavailableProductsForBasketProvider, this.getSelectedOrderTimeProvider, this.getServerTimeProvider, this.getMenuRulesProvider, this.getHandlingTimeRestrictedDineInProductsEnabledProvider, this.setBasketProvider, this.isAgeVerificationEnabledProvider, this.isProductAgeRestrictedProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      this.setNewsletterSubscriptionProvider = SetNewsletterSubscription_Factory.create(this.bindNewsletterSubscriptionRepositoryProvider, this.appComponent.bindUserRepositoryProvider, this.appComponent.bindConfigRepositoryProvider, NewsletterSubscriptionMapper_Factory.create());
      // RegisterUser reads the root's unwrapped registration repository factory.
      this.registerUserProvider = RegisterUser_Factory.create(this.appComponent.userRegistrationRepositoryImplProvider, this.appComponent.bindConfigRepositoryProvider, UserRegistrationMapper_Factory.create());
      this.createAccountViewModelProvider = CreateAccountViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.setNewsletterSubscriptionProvider, this.getLegalInfoProvider, this.registerUserProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      // the create account screen signs the new account in as the login screen does
      this.authenticateUserProvider = AuthenticateUser_Factory.create((Provider) appComponent.authenticationRepositoryImplProvider, appComponent.bindClientIdsRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider, appComponent.bindUserRepositoryProvider, appComponent.bindUserInfoRepositoryProvider, deliveryAddressRepositoryProvider, deliveryAddressMapperProvider, checkoutFormModeRepositoryProvider, personalDetailsRepositoryProvider, UserLoginMapper_Factory.create(), UserAddressMapper_Factory.create());
      // The login view model captures the AuthenticateUser assigned on the line above.
      this.loginViewModelProvider = LoginViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, authenticateUserProvider, AnalyticsLoginTypeMapper_Factory.create(), AnalyticsReferralConverter_Factory.create(), appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.resendVerificationEmailProvider = ResendVerificationEmail_Factory.create((Provider) this.appComponent.resendVerificationEmailRepositoryImplProvider, this.appComponent.bindConfigRepositoryProvider, ResendVerificationEmailMapper_Factory.create());
      // The verify account view model takes the verification email use case from the line above.
      this.verifyAccountViewModelProvider = VerifyAccountViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.resendVerificationEmailProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      this.favoriteViewModelProvider = FavoriteViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.favoriteRepositoryImplProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      // All five inbox message use cases share the SingleCheck inbox repository.
      this.getInboxMessagesProvider = GetInboxMessages_Factory.create(this.provideOrderHistoryRepositoryProvider);
      this.markMessageReadProvider = MarkMessageRead_Factory.create(this.provideOrderHistoryRepositoryProvider);
      this.deleteMessageProvider = DeleteMessage_Factory.create(this.provideOrderHistoryRepositoryProvider);
      this.deleteAllMessagesProvider = DeleteAllMessages_Factory.create(this.provideOrderHistoryRepositoryProvider);
      this.markAllMessagesReadProvider = MarkAllMessagesRead_Factory.create(this.provideOrderHistoryRepositoryProvider);
      this.inboxViewModelProvider = InboxViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.getInboxMessagesProvider, this.markMessageReadProvider, this.deleteMessageProvider, this.deleteAllMessagesProvider, this.markAllMessagesReadProvider, InboxHelper_Factory.create(), this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      // SaveDeliveryAddress takes a new PostcodeValidator factory alongside the delivery address
      // repository and mapper.
      this.saveDeliveryAddressProvider = SaveDeliveryAddress_Factory.create(this.deliveryAddressRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.checkoutFormModeRepositoryProvider, (Provider) this.appComponent.countryRepositoryImplProvider, PostcodeValidator_Factory.create(), this.deliveryAddressMapperProvider);
      this.isLoggedInProvider = IsLoggedIn_Factory.create(this.appComponent.bindUserRepositoryProvider);
      this.isValidStreetNameAndHouseNumberProvider = IsValidStreetNameAndHouseNumber_Factory.create((Provider) this.appComponent.countryRepositoryImplProvider, StreetNameAndHouseNumberValidator_Factory.create());
      // Postcode checks read the country, language, restaurant and selected location repositories.
      this.isValidPostcodeProvider = IsValidPostcode_Factory.create((Provider) this.appComponent.countryRepositoryImplProvider, (Provider) this.appComponent.languageRepositoryImplProvider, this.bindRestaurantRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, PostcodeValidator_Factory.create());
      this.isValidCityProvider = IsValidCity_Factory.create(CityValidator_Factory.create());
      this.userAddressUIMapperProvider = UserAddressUIMapper_Factory.create(this.provideAddressFormatterProvider);
      this.setDeliveryNoteProvider = SetDeliveryNote_Factory.create((Provider) this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.bindDeliveryNoteRepositoryProvider);
      this.getCheckoutFormModeProvider = GetCheckoutFormMode_Factory.create((Provider) this.appComponent.countryRepositoryImplProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.checkoutFormModeRepositoryProvider);
      // The delivery address view model needs the get, save, validation, note and form mode use
      // cases from the lines above.
      this.deliveryAddressViewModelProvider = DeliveryAddressViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getDeliveryAddressProvider, this.saveDeliveryAddressProvider, this.getUserAddressesProvider, this.isLoggedInProvider, this.isValidStreetNameAndHouseNumberProvider, this.isValidPostcodeProvider, this.isValidCityProvider, this.provideAddressFormatterProvider, this.userAddressUIMapperProvider, this.getDeliveryNoteProvider, this.setDeliveryNoteProvider, this.getCheckoutFormModeProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      this.savePersonalDetailsProvider = SavePersonalDetails_Factory.create(this.personalDetailsRepositoryProvider, PersonalDetailsMapper_Factory.create());
      this.isValidFullNameProvider = IsValidFullName_Factory.create(FullNameValidator_Factory.create());
      this.isValidEmailAddressProvider = IsValidEmailAddress_Factory.create(EmailAddressValidator_Factory.create());
      this.isValidPhoneNumberProvider = IsValidPhoneNumber_Factory.create(PhoneNumberValidator_Factory.create());
      // The personal details view model needs the get, save and three validation use cases from
      // the lines above.
      this.personalDetailsViewModelProvider = PersonalDetailsViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getPersonalDetailsProvider, this.savePersonalDetailsProvider, this.isValidFullNameProvider, this.isValidEmailAddressProvider, this.isValidPhoneNumberProvider, this.isLoggedInProvider, this.getCheckoutFormModeProvider, this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      this.checkoutFormDetailsViewModelProvider = CheckoutFormDetailsViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.isLoggedInProvider, this.appComponent.getOrderModeProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      this.setNewsletterOptInStateProvider = SetNewsletterOptInState_Factory.create(this.newsletterOptInRepositoryProvider);
      this.newsletterOptInViewModelProvider = NewsletterOptInViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.getNewsletterSubscriptionProvider, this.getNewsletterOptInStateProvider, this.setNewsletterOptInStateProvider, this.appComponent.getOrderModeProvider, this.getOrderFlowProvider, AnalyticsDeliveryTypeMapper_Factory.create(), this.appComponent.provideCoroutineContextProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      // Builds the allowance source and repository inline and caches the repository.
      this.getAllowanceProvider = GetAllowance_Factory.create(this.bindAllowanceRepositoryProvider = SingleCheck.provider((Provider) (this.allowanceRemoteRepositoryProvider = AllowanceRemoteRepository_Factory.create(this.allowanceDataSourceProvider = AllowanceDataSource_Factory.create(this.appComponent.requestHelperProvider)))), this.appComponent.bindUserRepositoryProvider, this.appComponent.bindClientIdsRepositoryProvider, (Provider) this.appComponent.countryRepositoryImplProvider, AllowanceOverviewMapper_Factory.create());
      this.allowanceViewModelProvider = AllowanceViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, AllowanceOverviewUiMapper_Factory.create(), this.getAllowanceProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      this.getPromotionsProvider = GetPromotions_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.bindFeatureManagerProvider);
      this.bindPersistentStringBooleanDataSourceProvider = SingleCheck.provider((Provider) DismissedPromotionsKeyValuePrefsDataSource_Factory.create());
      // Builds the dismissed promotions repository inline over the root's memory half and the
      // persistent half from the line above.
      this.getHasDismissedPromotionProvider = GetHasDismissedPromotion_Factory.create(this.bindPromotionsRepositoryProvider = SingleCheck.provider((Provider) (this.dismissedPromotionsRepositoryImplProvider = DismissedPromotionsRepositoryImpl_Factory.create((Provider) this.appComponent.dismissedPromotionsKeyValueMemoryDataSourceProvider, this.bindPersistentStringBooleanDataSourceProvider))));
      this.setHasDismissedPromotionProvider = SetHasDismissedPromotion_Factory.create(this.bindPromotionsRepositoryProvider);
      this.campaignUiMapperProvider = CampaignUiMapper_Factory.create(this.appComponent.applicationProvider);
      // The promotions view model needs the promotion, newsletter and dismissed-promotion use
      // cases assigned above.
      this.promotionsViewModelProvider = PromotionsViewModel_Factory.create(this.appComponent.bindConfigRepositoryProvider, this.appComponent.provideCoroutineContextProvider, this.getPromotionsProvider, this.getNewsletterSubscriptionProvider, this.getNewsletterOptInStateProvider, this.getHasDismissedPromotionProvider, this.setHasDismissedPromotionProvider, this.campaignUiMapperProvider, this.appComponent.provideAnalyticsTitleManagerProvider, this.appComponent.bindAnalyticsScreenNameManagerProvider, this.appComponent.bindTrackingManagerProvider);
      this.getCurrentOrderProvider = GetCurrentOrder_Factory.create(this.bindCurrentOrdersRepositoryProvider);
      this.providesOrderDetailsRemoteDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvidesOrderDetailsRemoteDataSourceFactory.create(this.appComponent.requestHelperProvider));
      // The raw local variable aliases the local source so the repository factory on the next line
      // can take it without a generic mismatch.
      Provider provider = this.provideOrderDetailLocalDataSourceProvider = SingleCheck.provider(OrderHistoryModule_Companion_ProvideOrderDetailLocalDataSourceFactory.create());
      // The order details repository is assigned here; initialize3 reads it for tipping, order
      // history and age restrictions.
      this.bindOrderDetailsRepositoryProvider = SingleCheck.provider((Provider) (this.orderDetailsRepositoryImplProvider = OrderDetailsRepositoryImpl_Factory.create(this.providesOrderDetailsRemoteDataSourceProvider, provider)));
      // GetOrderDetails takes fifteen repositories, cached in this component or the root.
      this.getOrderDetailsProvider = GetOrderDetails_Factory.create(this.appComponent.bindBasketRepositoryProvider, this.appComponent.bindClientIdsRepositoryProvider, this.appComponent.bindConfigRepositoryProvider, (Provider) this.appComponent.countryRepositoryImplProvider, this.bindCurrentOrdersRepositoryProvider, this.bindDeliveryNoteRepositoryProvider, (Provider) this.appComponent.dineInOrderDetailsRepositoryImplProvider, this.bindDineInRepositoryProvider, this.bindMenuRepositoryProvider, this.bindOrderDetailsRepositoryProvider, this.appComponent.orderModeAndOrderFlowRepositoryImplProvider, this.bindRestaurantRepositoryProvider, this.appComponent.bindSelectedLocationRepositoryProvider, this.appComponent.bindServerTimeRepositoryProvider, this.appComponent.bindUserRepositoryProvider);
      this.clearCurrentOrderProvider = ClearCurrentOrder_Factory.create(this.bindCurrentOrdersRepositoryProvider);
    }

    private void initialize3(final AppTestingModule appTestingModule) {
      // The reorder repository wraps the root's shared memory source and is cached per component
      // on the next line.
      this.reorderDataRepositoryImplProvider = ReorderDataRepositoryImpl_Factory.create(appComponent.bindReorderDataMemoryDataSourceProvider);
      this.bindReorderDataRepositoryProvider = SingleCheck.provider((Provider) reorderDataRepositoryImplProvider);
      this.getReorderDataProvider = GetReorderData_Factory.create(bindReorderDataRepositoryProvider);
      this.setReorderDataProvider = SetReorderData_Factory.create(bindReorderDataRepositoryProvider);
      this.clearReorderDataProvider = ClearReorderData_Factory.create(bindReorderDataRepositoryProvider);
      // Reads the feature manager and domain constants assigned in initialize.
      this.getDineInMaxDistanceProvider = GetDineInMaxDistance_Factory.create(bindFeatureManagerProvider, appComponent.bindConfigRepositoryProvider, domainConstantsProvider);
      this.clearBasketsProvider = ClearBaskets_Factory.create(appComponent.bindBasketRepositoryProvider);
      // The timeout source and repository are each cached per component.
      this.bindOrderFlowTimeoutDataSourceProvider = SingleCheck.provider((Provider) OrderFlowTimeoutDataSource_Factory.create());
      this.orderFlowTimeoutRepositoryImplProvider = OrderFlowTimeoutRepositoryImpl_Factory.create(bindOrderFlowTimeoutDataSourceProvider);
      this.bindOrderFlowTimeoutRepositoryProvider = SingleCheck.provider((Provider) orderFlowTimeoutRepositoryImplProvider);
      // ClearCompletedOrderData needs the loyalty repository from initialize2 and the timeout
      // repository from the line above.
      this.clearCompletedOrderDataProvider = ClearCompletedOrderData_Factory.create(checkoutFormModeRepositoryProvider, appComponent.bindSelectedLocationRepositoryProvider, bindDeliveryNoteRepositoryProvider, bindLoyaltyPointsRepositoryProvider, checkoutOrderTimeRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider, bindOrderFlowTimeoutRepositoryProvider);
      this.getAgeRestrictionsForOrderProvider = GetAgeRestrictionsForOrder_Factory.create(bindMenuRulesRepositoryProvider, bindOrderDetailsRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, (Provider) appComponent.countryRepositoryImplProvider);
      this.orderDetailsUiMapperProvider = OrderDetailsUiMapper_Factory.create(provideAddressFormatterProvider);
      // The revamped order details view model takes twenty-six inputs from all three steps.
      this.revampedOrderDetailsViewModelProvider = RevampedOrderDetailsViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getCurrentOrderProvider, getOrderDetailsProvider, clearCurrentOrderProvider, getReorderDataProvider, setReorderDataProvider, clearReorderDataProvider, appComponent.userLocationProvider, getDineInMaxDistanceProvider, getMenuAndRestaurantProvider, getBasketProvider, clearBasketsProvider, clearCompletedOrderDataProvider, getAgeRestrictionsForOrderProvider, getAgeRestrictionsForBasketProvider, isAgeVerificationEnabledProvider, getUserAddressesProvider, isLoggedInProvider, ConsentRequiredUiMapper_Factory.create(), AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(), orderDetailsUiMapperProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.orderHistoryDataDomainMapperProvider = OrderHistoryDataDomainMapper_Factory.create(provideAddressFormatterProvider);
      // The order history repository reads the dine-in source cached in initialize2.
      this.orderHistoryRepositoryImplProvider = OrderHistoryRepositoryImpl_Factory.create(appComponent.provideCoroutineContextProvider, appComponent.requestHelperProvider, bindDineInDataSourceProvider, orderHistoryDataDomainMapperProvider);
      this.bindOrderHistoryRepositoryProvider = SingleCheck.provider((Provider) orderHistoryRepositoryImplProvider);
      this.orderHistoryViewModelProvider = OrderHistoryViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider, bindOrderHistoryRepositoryProvider, bindFeatureManagerProvider, setCurrentOrderProvider, setReorderDataProvider, clearReorderDataProvider, HistoryOrderMapper_Factory.create(), AnalyticsDeliveryTypeMapper_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Tipping percentages come from a new TippingRepository factory.
      this.getTippingPercentagesProvider = GetTippingPercentages_Factory.create(TippingRepository_Factory.create());
      this.getTipAmountProvider = GetTipAmount_Factory.create(Tipping_Factory.create());
      this.tippingPlacePaymentDataSourceProvider = TippingPlacePaymentDataSource_Factory.create(appComponent.requestHelperProvider);
      this.placeTippingPaymentRepositoryImplProvider = PlaceTippingPaymentRepositoryImpl_Factory.create(tippingPlacePaymentDataSourceProvider);
      this.bindPlaceTippingPaymentRepositoryProvider = SingleCheck.provider((Provider) placeTippingPaymentRepositoryImplProvider);
      // PlaceTipPayment combines the place tipping repository with user, client IDs, country and
      // two mappers.
      this.placeTipPaymentProvider = PlaceTipPayment_Factory.create(bindPlaceTippingPaymentRepositoryProvider, appComponent.bindUserRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider, TippingPlacePaymentMapper_Factory.create(), GooglePayJSONMapper_Factory.create());
      this.clearOrderDetailsProvider = ClearOrderDetails_Factory.create(bindOrderDetailsRepositoryProvider, appComponent.bindConfigRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.bindUserRepositoryProvider);
      this.remoteTippingPaymentDataSourceProvider = RemoteTippingPaymentDataSource_Factory.create(appComponent.fastlyRequestHelperProvider);
      this.tippingPaymentRepositoryImplProvider = TippingPaymentRepositoryImpl_Factory.create(remoteTippingPaymentDataSourceProvider);
      this.bindTippingPaymentRepositoryProvider = SingleCheck.provider((Provider) tippingPaymentRepositoryImplProvider);
      this.getTippingPaymentMethodsProvider = GetTippingPaymentMethods_Factory.create(appComponent.countryRepositoryImplProvider, bindTippingPaymentRepositoryProvider, TippingPaymentMethodMapper_Factory.create());
      this.getCurrencyProvider = GetCurrency_Factory.create(appComponent.bindConfigRepositoryProvider);
      this.tippingPaymentStatusDataSourceProvider = TippingPaymentStatusDataSource_Factory.create(appComponent.requestHelperProvider);
      this.tippingPaymentStatusRepositoryImplProvider = TippingPaymentStatusRepositoryImpl_Factory.create(tippingPaymentStatusDataSourceProvider);
      this.bindTippingPaymentStatusRepositoryProvider = SingleCheck.provider((Provider) tippingPaymentStatusRepositoryImplProvider);
      this.getTippingPaymentStatusProvider = GetTippingPaymentStatus_Factory.create(bindTippingPaymentStatusRepositoryProvider, TippingPaymentStatusMapper_Factory.create());
      // The iDEAL bank local source reads the root's payment prefs.
      this.recentlyUsedIDealBankLocalDataSourceProvider = RecentlyUsedIDealBankLocalDataSource_Factory.create(appComponent.providePrefsPaymentProvider);
      this.bindRecentlyUsedIDealDataSourceProvider = SingleCheck.provider((Provider) recentlyUsedIDealBankLocalDataSourceProvider);
      this.paymentRepositoryImplProvider = PaymentRepositoryImpl_Factory.create(bindRecentlyUsedIDealDataSourceProvider);
      this.bindPaymentRepositoryProvider = SingleCheck.provider((Provider) paymentRepositoryImplProvider);
      this.getRecentlyUsedIDealBankProvider = GetRecentlyUsedIDealBank_Factory.create(bindPaymentRepositoryProvider);
      this.saveRecentlyUsedIDealBankProvider = SaveRecentlyUsedIDealBank_Factory.create(bindPaymentRepositoryProvider);
      // The tip distribution policy is cached per component and shared by both tip driver view
      // models.
      this.getTipDistributionPolicyProvider = SingleCheck.provider(GetTipDistributionPolicy_Factory.create(appComponent.languageRepositoryImplProvider, bindRestaurantRepositoryProvider, appComponent.bindUserRepositoryProvider, bindOrderDetailsRepositoryProvider, appComponent.bindClientIdsRepositoryProvider, appComponent.countryRepositoryImplProvider));
      this.tipDriverViewModelProvider = TipDriverViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getTippingPercentagesProvider, getTipAmountProvider, placeTipPaymentProvider, clearOrderDetailsProvider, getTippingPaymentMethodsProvider, ReadableTippingPaymentsMapper_Factory.create(), getCurrencyProvider, getTippingPaymentStatusProvider, getRecentlyUsedIDealBankProvider, saveRecentlyUsedIDealBankProvider, getTipDistributionPolicyProvider, AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsTippingStatusConverter_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.getSubTotalProvider = GetSubTotal_Factory.create(Tipping_Factory.create());
      this.revampedTipDriverViewModelProvider = RevampedTipDriverViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getTippingPercentagesProvider, getTippingPaymentMethodsProvider, getTippingPaymentStatusProvider, getRecentlyUsedIDealBankProvider, getTipDistributionPolicyProvider, getTipAmountProvider, getOrderDetailsProvider, getSubTotalProvider, placeTipPaymentProvider, TippingUiModelMapper_Factory.create(), ReadableTippingPaymentsMapper_Factory.create(), AnalyticsPaymentMethodMapper_Factory.create(), AnalyticsTippingStatusConverter_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.revampedTipDriverInfoViewModelProvider = RevampedTipDriverInfoViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, TipDriverInfoUiMapper_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.receiptViewModelProvider = ReceiptViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, getOrderDetailsProvider, getMenuAndRestaurantProvider, ReceiptUiMapper_Factory.create(), appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      this.ageVerificationViewModelProvider = AgeVerificationViewModel_Factory.create(appComponent.bindConfigRepositoryProvider, appComponent.provideCoroutineContextProvider, appComponent.provideAnalyticsTitleManagerProvider, appComponent.bindAnalyticsScreenNameManagerProvider, appComponent.bindTrackingManagerProvider);
      // Assigned last; it is built from the AppTestingModule the builder created and read only by
      // injectRestaurantListActivity.
      this.provideRestaurantListResourceProvider = SingleCheck.provider(AppTestingModule_ProvideRestaurantListResourceFactory.create(appTestingModule));
    }

    /**
     * Each public inject overload forwards to its private helper, which fills the instance in
     * place.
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

    /**
     * Sets only the three base view model fields on an existing MenuViewModel.
     */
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

    /**
     * LoginActivity can also be injected through FeatureComponentImpl; this path uses this
     * component's view model map and providers.
     */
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

    /**
     * This AgeVerificationFragmentImpl is the one in the activity.fragment package, not the
     * orderdetails one that FeatureComponentImpl injects.
     */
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

    private Splash injectSplash(Splash instance) {
      // The five BaseActivity fields come first, then the splash screen's factory and helpers.
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      Splash_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      // A new MigrationFavorite, built with new favorite and legacy favorite repositories.
      Splash_MembersInjector.injectMigrationFavorite(instance, migrationFavorite());
      Splash_MembersInjector.injectDeepLinkRepository(instance, deepLinkRepository());
      return instance;
    }

    private RestaurantListActivity injectRestaurantListActivity(RestaurantListActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      // Takeaway activity fields follow the base ones; the mapper is a new object per injection.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      // A new FavoriteRepositoryImpl over the shared favorite database.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
      // A new ReloadInbox over this component's cached inbox repository.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInbox());
      // A new Logout, whose uncached repositories are also new objects.
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectLogout(instance, logout());
      RestaurantListActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantListActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      // A new PrefillAddressRepository over the root's shared source.
      RestaurantListActivity_MembersInjector.injectPrefillAddressRepository(instance, prefillAddressRepository());
      // A new TrackingRestaurantRepository over the root's shared memory source.
      RestaurantListActivity_MembersInjector.injectTrackingRestaurantRepository(instance, appComponent.trackingRestaurantRepository());
      RestaurantListActivity_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      RestaurantListActivity_MembersInjector.injectDeepLinkRepository(instance, deepLinkRepository());
      // The idling resource comes from this component's SingleCheck, so every list activity
      // injected by this component gets the same one.
      RestaurantListActivity_MembersInjector.injectRestartIdlingResource(instance, provideRestaurantListResourceProvider.get());
      return instance;
    }

    private RestaurantListContent injectRestaurantListContent(RestaurantListContent instance) {
      TakeawayContent_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      TakeawayContent_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      // This call and the next each build their own factory, so the base content field and the
      // list content field hold different factory objects over the same map contents.
      TakeawayContent_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      RestaurantListContent_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantListContent_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      RestaurantListContent_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      RestaurantListContent_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      RestaurantListContent_MembersInjector.injectAnalyticsSearchQueryMapper(instance, new AnalyticsSearchQueryMapper());
      RestaurantListContent_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      RestaurantListContent_MembersInjector.injectUiOrderModeMapper(instance, new UiOrderModeMapper());
      return instance;
    }

    private AddressSearchFragment injectAddressSearchFragment(AddressSearchFragment instance) {
      AddressSearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private RestaurantListSearchFragment injectRestaurantListSearchFragment(
        RestaurantListSearchFragment instance) {
      RestaurantListSearchFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantListSearchFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      // A new FavoriteRepositoryImpl for the search fragment.
      RestaurantListSearchFragment_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
      return instance;
    }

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

    private RestaurantBottomSheetFragment injectRestaurantBottomSheetFragment(RestaurantBottomSheetFragment instance) {
      RestaurantBottomSheetFragment_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      RestaurantBottomSheetFragment_MembersInjector.injectDataset(instance, appComponent.dataset);
      return instance;
    }

    private BasketActivity injectBasketActivity(BasketActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      BasketActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      BasketActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      BasketActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      BasketActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // The basket repository is the root's single DoubleCheck instance.
      BasketActivity_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      BasketActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      return instance;
    }

    private NoteActivity injectNoteActivity(NoteActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      return instance;
    }

    private SwitchOrderModeActivity injectSwitchOrderModeActivity(SwitchOrderModeActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      return instance;
    }

    private RestaurantInfoFragment injectRestaurantInfoFragment(RestaurantInfoFragment instance) {
      RestaurantInfoFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      RestaurantInfoFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      return instance;
    }

    private CheckoutOverviewFragment injectCheckoutOverviewFragment(CheckoutOverviewFragment instance) {
      CheckoutOverviewFragment_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      CheckoutOverviewFragment_MembersInjector.injectConfigRepositoryRef(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectDataset(instance, appComponent.dataset);
      CheckoutOverviewFragment_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      CheckoutOverviewFragment_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      CheckoutOverviewFragment_MembersInjector.injectAnalyticsPaymentMethodMapper(instance, new AnalyticsPaymentMethodMapper());
      CheckoutOverviewFragment_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      // The dine-in details repository is cast from the root's concrete provider to its interface.
      CheckoutOverviewFragment_MembersInjector.injectDineInOrderDetailsRepository(instance, (DineInOrderDetailsRepository) appComponent.dineInOrderDetailsRepositoryImplProvider.get());
      return instance;
    }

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
      // Uses this component's SingleCheck menu repository.
      RedesignedSidebar_MembersInjector.injectMenuRepository(instance, bindMenuRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      RedesignedSidebar_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      RedesignedSidebar_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      RedesignedSidebar_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // Uses this component's SingleCheck feature flag client.
      RedesignedSidebar_MembersInjector.injectFeatureFlagClient(instance, provideFeatureFlagClientProvider.get());
      return instance;
    }

    private MenuCardContent injectMenuCardContent(MenuCardContent instance) {
      TakeawayContent_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      TakeawayContent_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      // As with the restaurant list content, this call and the one at the end build two separate
      // factories.
      TakeawayContent_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      MenuCardContent_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      MenuCardContent_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      MenuCardContent_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      MenuCardContent_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private MenuCardActivity injectMenuCardActivity(MenuCardActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInbox());
      com.telvinor.android.activity.TakeawayActivity_MembersInjector.injectLogout(instance, logout());
      MenuCardActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      MenuCardActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      MenuCardActivity_MembersInjector.injectSelectedLocationRepository(instance, (SelectedLocationRepository) appComponent.bindSelectedLocationRepositoryProvider.get());
      MenuCardActivity_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      MenuCardActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

    private MenuViewModel injectMenuViewModel(MenuViewModel instance) {
      // Only the base analytics fields are set here.
      BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      BaseViewModel_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      return instance;
    }

    private ContactFormActivity injectContactFormActivity(ContactFormActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      ContactFormActivity_MembersInjector.injectFactory(instance, viewModelInjectionFactory());
      ContactFormActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      ContactFormActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      ContactFormActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // The client IDs repository is injected twice, once into the base field and once here; both
      // come from the same DoubleCheck provider, so both fields hold one object.
      ContactFormActivity_MembersInjector.injectClientIdsRepositoryRef(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      ContactFormActivity_MembersInjector.injectAnalyticsPaymentMethodMapper(instance, new AnalyticsPaymentMethodMapper());
      ContactFormActivity_MembersInjector.injectAnalyticsVoucherTypeMapper(instance, new AnalyticsVoucherTypeMapper());
      ContactFormActivity_MembersInjector.injectAnalyticsTakeawayPayReferenceNumberMapper(instance, new AnalyticsTakeawayPayReferenceNumberMapper());
      // Uses this component's SingleCheck restaurant list repository.
      ContactFormActivity_MembersInjector.injectRestaurantListRepository(instance, bindRestaurantListRepositoryProvider.get());
      // A new SelectedLocationRepositoryImpl over the shared local source, not the DoubleCheck
      // binding the base field received.
      ContactFormActivity_MembersInjector.injectSelectedLocationRepository(instance, appComponent.selectedLocationRepositoryImpl());
      ContactFormActivity_MembersInjector.injectDataset(instance, appComponent.dataset);
      ContactFormActivity_MembersInjector.injectPrefillAddressRepository(instance, prefillAddressRepository());
      ContactFormActivity_MembersInjector.injectLoginTypeMapper(instance, new AnalyticsLoginTypeMapper());
      ContactFormActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      ContactFormActivity_MembersInjector.injectBasketRepository(instance, (BasketRepository) appComponent.bindBasketRepositoryProvider.get());
      ContactFormActivity_MembersInjector.injectOrderDetailsProductMapper(instance, new OrderDetailsProductMapper());
      return instance;
    }

    private RestaurantReviewsFragment injectRestaurantReviewsFragment(
        RestaurantReviewsFragment instance) {
      // The language repository is cast to the repositories.config.language type; it is the same
      // object provideLanguageRepository returns as the domain type.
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

    private LegacyTools injectLegacyTools(LegacyTools instance) {
      LegacyTools_MembersInjector.injectLanguageRepository(instance, (com.telvinor.android.repositories.config.language.LanguageRepository) appComponent.languageRepositoryImplProvider.get());
      LegacyTools_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      LegacyTools_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      LegacyTools_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      // A new Logout for the legacy tools.
      LegacyTools_MembersInjector.injectLogout(instance, logout());
      return instance;
    }

    private InboxMessageListFragment injectInboxMessageListFragment(
        InboxMessageListFragment instance) {
      InboxMessageListFragment_MembersInjector.injectViewModelFactory(instance, viewModelInjectionFactory());
      return instance;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(
        ForgotPasswordActivity instance) {
      ForgotPasswordActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      ForgotPasswordActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      ForgotPasswordActivity_MembersInjector.injectAnalyticsScreenNameManager(instance, (AnalyticsScreenNameManager) appComponent.bindAnalyticsScreenNameManagerProvider.get());
      return instance;
    }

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

    private ReservePaymentActivity injectReservePaymentActivity(
        ReservePaymentActivity instance) {
      BaseActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      BaseActivity_MembersInjector.injectUserRepository(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      BaseActivity_MembersInjector.injectClientIdsRepository(instance, (ClientIdsRepository) appComponent.bindClientIdsRepositoryProvider.get());
      BaseActivity_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) appComponent.provideNotificationHelperProvider.get());
      BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      // The unqualified injector is the imported one from the activity package, the same one the
      // list and menu card activities call by full name.
      TakeawayActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      TakeawayActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      TakeawayActivity_MembersInjector.injectDeliveryTypeMapper(instance, new AnalyticsDeliveryTypeMapper());
      TakeawayActivity_MembersInjector.injectUserRepositoryRef(instance, (UserRepository) appComponent.bindUserRepositoryProvider.get());
      TakeawayActivity_MembersInjector.injectFavoriteRepository(instance, appComponent.favoriteRepositoryImpl());
      TakeawayActivity_MembersInjector.injectReloadInbox(instance, reloadInbox());
      TakeawayActivity_MembersInjector.injectLogout(instance, logout());
      return instance;
    }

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
      // Uses this component's SingleCheck restaurant repository.
      FinishPaymentActivity_MembersInjector.injectRestaurantRepository(instance, bindRestaurantRepositoryProvider.get());
      // A second SetCurrentOrder, separate from the base field's, over the same cached orders
      // repository.
      FinishPaymentActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrder());
      // A new GetDeliveryAddress from the helper method.
      FinishPaymentActivity_MembersInjector.injectGetDeliveryAddress(instance, getDeliveryAddress());
      FinishPaymentActivity_MembersInjector.injectServerTimeRepository(instance, (ServerTimeRepository) appComponent.bindServerTimeRepositoryProvider.get());
      // A new SaveDineInOrder over the cached dine-in repository.
      FinishPaymentActivity_MembersInjector.injectSaveDineInOrder(instance, saveDineInOrder());
      FinishPaymentActivity_MembersInjector.injectAnalyticsPaymentMethodMapper(instance, new AnalyticsPaymentMethodMapper());
      FinishPaymentActivity_MembersInjector.injectAnalyticsTitleManager(instance, (AnalyticsTitleManager) appComponent.provideAnalyticsTitleManagerProvider.get());
      FinishPaymentActivity_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
      return instance;
    }

    private LoyaltyShopWebViewDialog injectLoyaltyShopWebViewDialog(
        LoyaltyShopWebViewDialog instance) {
      LoyaltyShopWebViewDialog_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      return instance;
    }

    private FinishPaymentDialog injectFinishPaymentDialog(FinishPaymentDialog instance) {
      FinishPaymentDialog_MembersInjector.injectConfigRepository(instance, (ConfigRepository) appComponent.bindConfigRepositoryProvider.get());
      return instance;
    }

    private InboxMessageDetailFragment injectInboxMessageDetailFragment(
        InboxMessageDetailFragment instance) {
      InboxMessageDetailFragment_MembersInjector.injectTrackingManager(instance, (TrackingManager) appComponent.bindTrackingManagerProvider.get());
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

    @Override
    public void inject(RestaurantDiscountsFragment restaurantDiscountsFragment) {
    }
}

  // Holds only the root, so one builder can build any number of order flow components.
  private static final class OrderFlowComponentBuilder implements OrderFlowComponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderFlowComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderFlowComponent build() {
      // Each build creates a new AppTestingModule and a new component, so the idling resource
      // provider and every SingleCheck binding start empty.
      return new OrderFlowComponentImpl(appComponent, new AppTestingModule());
    }
}

  // Holds only the root, so one builder can build any number of feature components.
  private static final class FeatureComponentBuilder implements FeatureComponent.Builder {
    private final DaggerAppComponent appComponent;

    private FeatureComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureComponent build() {
      // Each build creates a new component with empty SingleCheck caches.
      return new FeatureComponentImpl(appComponent);
    }
}

  // Collects the three required instances; the setters reject null immediately and build rejects
  // any that were never set.
  private static final class Builder implements AppComponent.Builder {
    private TakeawayApplication application;

    private TakeawayConfiguration takeawayConfiguration;

    private Dataset dataset;

    @Override
    public Builder application(TakeawayApplication application) {
      // checkNotNull throws NullPointerException on null, so a null application fails here rather
      // than later inside a factory.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder takeawayConfiguration(TakeawayConfiguration takeawayConfiguration) {
      // Same null check for the configuration.
      this.takeawayConfiguration = Preconditions.checkNotNull(takeawayConfiguration);
      return this;
    }

    @Override
    public Builder dataset(Dataset dataset) {
      // Same null check for the dataset.
      this.dataset = Preconditions.checkNotNull(dataset);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a setter was
      // never called; the checks run in this order, so a builder missing all three reports the
      // application first.
      Preconditions.checkBuilderRequirement(application, TakeawayApplication.class);
      Preconditions.checkBuilderRequirement(takeawayConfiguration, TakeawayConfiguration.class);
      Preconditions.checkBuilderRequirement(dataset, Dataset.class);
      // AddressFormattingModule is the only module built here, with its no-argument constructor;
      // callers cannot supply their own.
      return new DaggerAppComponent(new AddressFormattingModule(), application, takeawayConfiguration, dataset);
    }
}
}
