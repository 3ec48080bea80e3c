/*
 * Declares the child graph of AppComponent that fills @Inject members across ordering screens:
 * splash, restaurant list and filters, menu card, basket, checkout forms, payment, order details,
 * inbox, favorites and account screens. A caller gets the builder from
 * AppComponent.orderFlowComponentBuilder(), builds it, and hands each object to the inject
 * overload matching its declared type. The ten modules listed here supply view-model, restaurant,
 * menu, maps, location-history, promotion and tipping bindings. These are layered over every
 * binding of the parent graph, whose @Singleton objects and builder-bound instances are shared
 * with it.
 */
package com.telvinor.android.di.components

import com.telvinor.android.LegacyTools
import com.telvinor.android.activity.ContactFormActivity
import com.telvinor.android.activity.FinishPaymentActivity
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.ReservePaymentActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.Splash
import com.telvinor.android.activity.basket.BasketActivity
import com.telvinor.android.activity.basket.SwitchOrderModeActivity
import com.telvinor.android.activity.basket.note.NoteActivity
import com.telvinor.android.activity.content.AddressSearchFragment
import com.telvinor.android.activity.content.CheckoutOverviewFragment
import com.telvinor.android.activity.content.CuisinePopupListFragment
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.activity.content.RestaurantFilterFragment
import com.telvinor.android.activity.content.RestaurantListContent
import com.telvinor.android.activity.content.RestaurantListSearchFragment
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment
import com.telvinor.android.activity.content.aboutrestaurant.discounts.RestaurantDiscountsFragment
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment
import com.telvinor.android.activity.content.aboutrestaurant.reviews.RestaurantReviewsFragment
import com.telvinor.android.activity.content.allowance.AllowanceOverviewActivity
import com.telvinor.android.activity.content.checkout.CheckoutFormDetailsFragmentImpl
import com.telvinor.android.activity.content.checkout.DeliveryAddressFragmentImpl
import com.telvinor.android.activity.content.checkout.NewsletterOptInFragmentImpl
import com.telvinor.android.activity.content.checkout.PersonalDetailsFragmentImpl
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl
import com.telvinor.android.activity.content.favorite.FavoriteActivity
import com.telvinor.android.activity.content.inbox.InboxMessageDetailFragment
import com.telvinor.android.activity.content.inbox.InboxMessageListFragment
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.activity.dialog.CountrySelectDialog
import com.telvinor.android.activity.dialog.FinishPaymentDialog
import com.telvinor.android.activity.dialog.LoyaltyShopWebViewDialog
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl
import com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl
import com.telvinor.android.activity.orderdetails.revamp.RevampedTipDriverInfoFragmentImpl
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl
import com.telvinor.android.activity.sidebar.CreateAccountActivity
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity
import com.telvinor.android.activity.sidebar.LoginActivity
import com.telvinor.android.activity.sidebar.RedesignedSidebar
import com.telvinor.android.activity.sidebar.VerifyAccountActivity
import com.telvinor.android.di.modules.features.TippingModule
import com.telvinor.android.di.modules.location.GoogleMapsModule
import com.telvinor.android.di.modules.location.LocationHistoryModule
import com.telvinor.android.di.modules.orderflow.ImpressumModule
import com.telvinor.android.di.modules.orderflow.MenuModule
import com.telvinor.android.di.modules.orderflow.PromotionModule
import com.telvinor.android.di.modules.orderflow.RestaurantModule
import com.telvinor.android.di.modules.orderflow.SidebarModule
import com.telvinor.android.di.modules.orderflow.ViewModelModule
import com.telvinor.android.di.modules.testing.AppTestingModule
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.requests.XMLRequestHelper

import dagger.Subcomponent

/**
 * Module order here does not affect resolution. SidebarModule is also installed on AppComponent,
 * so the parent's instance of it is reused. AppTestingModule is installed with no condition, so
 * its bindings are present in every build of this graph. RestaurantModule, MenuModule,
 * PromotionModule and SidebarModule also appear on FeatureComponent, but each sibling graph
 * resolves them on its own.
 */
@Subcomponent(
    modules = [
        ViewModelModule::class,
        RestaurantModule::class,
        MenuModule::class,
        ImpressumModule::class,
        SidebarModule::class,
        GoogleMapsModule::class,
        LocationHistoryModule::class,
        AppTestingModule::class,
        PromotionModule::class,
        TippingModule::class
    ]
)
interface OrderFlowComponent {

    @Subcomponent.Builder
    interface Builder {
        /**
         * build() takes no arguments, so a new instance can be created whenever the parent exists.
         * Each build gives an independent graph that shares only the parent's state.
         */
        fun build(): OrderFlowComponent
    }

    fun inject(tools: LegacyTools)
    fun inject(activity: ContactFormActivity)
    fun inject(activity: MenuCardActivity)
    fun inject(basketActivity: BasketActivity)
    fun inject(noteActivity: NoteActivity)
    fun inject(activity: AllowanceOverviewActivity)
    fun inject(dialog: CountrySelectDialog)
    fun inject(activity: FavoriteActivity)
    fun inject(activity: ReservePaymentActivity)
    fun inject(fragment: AdditivesAllergensFragmentImpl)
    fun inject(restaurantListActivity: RestaurantListActivity)
    fun inject(splash: Splash)
    fun inject(activity: FinishPaymentActivity)
    fun inject(dialog: FinishPaymentDialog)
    /**
     * This AgeVerificationFragmentImpl lives in activity.fragment and is a different class from
     * the orderdetails one injected by FeatureComponent. The overloads stay distinct because their
     * parameter types differ.
     */
    fun inject(ageVerificationFragmentImpl: AgeVerificationFragmentImpl)
    /**
     * FeatureComponent declares an overload for this same class. The instance therefore gets the
     * bindings of whichever subcomponent the caller used, and a binding added to only one of them
     * is absent on the other path.
     */
    fun inject(orderNumberActivityImpl: OrderNumberActivityImpl)
    fun inject(switchOrderModeActivity: SwitchOrderModeActivity)
    /**
     * The revamped order-details screen and its tip fragment are injected here. The non-revamped
     * OrderDetailsActivityImpl and TipDriverInfoFragmentImpl go through FeatureComponent, whose
     * FeatureViewModelModule replaces this graph's ViewModelModule.
     */
    fun inject(activity: RevampedOrderDetailsActivityImpl)
    fun inject(tipDriverInfoFragment: RevampedTipDriverInfoFragmentImpl)
    fun inject(activity: OrderHistoryActivityImpl)
    fun inject(tipDriverFragment: TipDriverFragmentImpl)
    fun inject(fragment: InboxMessageListFragment)
    fun inject(fragment: InboxMessageDetailFragment)
    fun inject(receiptFragmentImpl: ReceiptFragmentImpl)
    fun inject(addressSearchFragment: AddressSearchFragment)
    fun inject(restaurantFilterFragment: RestaurantFilterFragment)
    fun inject(activity: VerifyAccountActivity)
    fun inject(restaurantListContent: RestaurantListContent)
    fun inject(cuisinePopupListFragment: CuisinePopupListFragment)
    fun inject(content: MenuCardContent)
    fun inject(checkoutOverviewFragment: CheckoutOverviewFragment)
    fun inject(fragment: RestaurantInfoFragment)
    fun inject(fragment: RestaurantReviewsFragment)
    fun inject(fragment: RestaurantDiscountsFragment)
    fun inject(fragment: RestaurantBottomSheetFragment)
    fun inject(personalDetailsFragmentImpl: PersonalDetailsFragmentImpl)
    fun inject(deliveryAddressFragmentImpl: DeliveryAddressFragmentImpl)
    fun inject(restaurantListSearchFragment: RestaurantListSearchFragment)
    fun inject(menucardSearchFragment: MenucardSearchFragment)
    fun inject(checkoutFormDetailsFragmentImpl: CheckoutFormDetailsFragmentImpl)
    fun inject(promotionOptInFragmentImpl: PromotionOptInFragmentImpl)
    fun inject(newsletterOptInFragmentImpl: NewsletterOptInFragmentImpl)
    fun inject(loyaltyShopWebViewDialog: LoyaltyShopWebViewDialog)
    fun inject(activity: CreateAccountActivity)
    /**
     * LoginActivity is also listed on FeatureComponent, so the same rule about which subcomponent
     * supplies its bindings applies here.
     */
    fun inject(loginActivity: LoginActivity)
    fun inject(forgotPasswordActivity: ForgotPasswordActivity)
    fun inject(menuViewModel: MenuViewModel)
    /**
     * XMLRequestHelper gets its dependencies from the order-flow graph, so it has none until an
     * OrderFlowComponent has been built and this call made.
     */
    fun inject(requestHelper: XMLRequestHelper)
    fun inject(redesignedSidebar: RedesignedSidebar)
}
