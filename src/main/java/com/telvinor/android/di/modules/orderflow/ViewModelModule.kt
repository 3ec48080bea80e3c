/*
 * Registers a set of ViewModels with Dagger so that each one can be looked up by its class. Every
 * abstract method pairs @Binds with @IntoMap and a @ViewModelKey. That adds the concrete ViewModel
 * to one multibound map, with values typed as ViewModel and keys taken from the annotated class.
 * Dagger generates the map, so no code in this module runs at runtime. The class extends the
 * ViewModelModule from the viewmodel package, and refers to it by its full name because the two
 * simple names clash.
 */
package com.telvinor.android.di.modules.orderflow

import androidx.lifecycle.ViewModel

import com.telvinor.android.activity.basket.BasketViewModel
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoViewModel
import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel
import com.telvinor.android.activity.sidebar.login.LoginViewModel
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInViewModel
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel
import com.telvinor.android.core.allowance.AllowanceViewModel
import com.telvinor.android.core.createaccount.CreateAccountViewModel
import com.telvinor.android.core.favorite.FavoriteViewModel
import com.telvinor.android.core.location.AddressSearchViewModel
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel
import com.telvinor.android.core.sidebar.SidebarViewModel
import com.telvinor.android.core.splash.SplashViewModel
import com.telvinor.android.core.verifyaccount.VerifyAccountViewModel
import com.telvinor.android.di.keys.ViewModelKey
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsViewModel
import com.telvinor.android.promotions.PromotionsViewModel
import com.telvinor.android.receipt.ReceiptViewModel
import com.telvinor.android.tipping.TipDriverViewModel
import com.telvinor.android.tipping.revamp.RevampedTipDriverInfoViewModel
import com.telvinor.android.tipping.revamp.RevampedTipDriverViewModel
import com.telvinor.orderhistory.OrderHistoryViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ViewModelModule : com.telvinor.android.di.modules.viewmodel.ViewModelModule() {

    @Binds
    @IntoMap
    @ViewModelKey(BasketViewModel::class)
    abstract fun bindBasketViewModel(viewModel: BasketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeliveryAddressViewModel::class)
    abstract fun bindDeliveryAddressViewModel(viewModel: DeliveryAddressViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PersonalDetailsViewModel::class)
    abstract fun bindPersonalDetailsViewModel(viewModel: PersonalDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsletterOptInViewModel::class)
    abstract fun bindNewsletterOptInViewModel(viewModel: NewsletterOptInViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CheckoutFormDetailsViewModel::class)
    abstract fun bindCheckoutFormDetailsViewModel(viewModel: CheckoutFormDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CheckoutOverviewViewModel::class)
    abstract fun bindCheckoutViewModel(overviewViewModel: CheckoutOverviewViewModel): ViewModel

    /**
     * The key is RevampedOrderDetailsViewModel itself, so callers must request that exact class to
     * reach this entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RevampedOrderDetailsViewModel::class)
    abstract fun bindOrderDetailsViewModel(viewModel: RevampedOrderDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PromotionsViewModel::class)
    abstract fun bindPromotionsViewModel(viewModel: PromotionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreateAccountViewModel::class)
    abstract fun bindCreateAccountViewModel(viewModel: CreateAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VerifyAccountViewModel::class)
    abstract fun bindVerifyAccountViewModel(viewModel: VerifyAccountViewModel): ViewModel

    /**
     * As with the checkout binding, the entry is keyed by RestaurantListViewModel whatever the
     * method is called.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RestaurantListViewModel::class)
    abstract fun bindRestaurantFilterViewModel(viewModel: RestaurantListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RestaurantInfoViewModel::class)
    abstract fun bindRestaurantInfoViewModel(viewModel: RestaurantInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SidebarViewModel::class)
    abstract fun bindSidebarViewModel(viewModel: SidebarViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderHistoryViewModel::class)
    abstract fun bindOrderHistoryViewModel(viewModel: OrderHistoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReceiptViewModel::class)
    abstract fun bindReceiptViewModel(viewModel: ReceiptViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteViewModel::class)
    abstract fun bindFavoriteViewModel(viewModel: FavoriteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AgeVerificationViewModel::class)
    abstract fun bindAgeVerificationViewModel(viewModel: AgeVerificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddressSearchViewModel::class)
    abstract fun bindAddressSearchViewModel(viewModel: AddressSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    /**
     * TipDriverViewModel and the two revamped tipping ViewModels below use three distinct keys.
     * Each screen can request its own type, and the three entries sit side by side in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TipDriverViewModel::class)
    abstract fun bindTipDriverViewModel(viewModel: TipDriverViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RevampedTipDriverViewModel::class)
    abstract fun bindRevampedTipDriverViewModel(viewModel: RevampedTipDriverViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RevampedTipDriverInfoViewModel::class)
    abstract fun bindRevampedTipDriverInfoViewModel(viewModel: RevampedTipDriverInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RestaurantsSearchViewModel::class)
    abstract fun bindRestaurantsSearchViewModel(viewModel: RestaurantsSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MenuViewModel::class)
    abstract fun bindMenuViewModel(viewModel: MenuViewModel): ViewModel

    /**
     * The key here is AdditivesAllergensViewModel, which the method name does not reflect.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AdditivesAllergensViewModel::class)
    abstract fun bindFoodInformationViewModel(viewModel: AdditivesAllergensViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MenucardSearchViewModel::class)
    abstract fun bindMenucardSearchViewModel(viewModel: MenucardSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AllowanceViewModel::class)
    abstract fun bindAllowanceViewModel(viewModel: AllowanceViewModel): ViewModel

    /**
     * To add a ViewModel, copy this three-annotation pattern with a key not used elsewhere in the
     * map. Dagger reports a repeated key as a duplicate map entry at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InboxViewModel::class)
    abstract fun bindInboxViewModel(viewModel: InboxViewModel): ViewModel
}
