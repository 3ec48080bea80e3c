/*
 * Registers feature-screen ViewModels in a Dagger multibound map. Each abstract method binds a
 * concrete ViewModel as a ViewModel entry, keyed by the class named in its @ViewModelKey. Whatever
 * reads that map can then get any of these ViewModels by class, and Dagger supplies their
 * constructor dependencies. The fifteen bindings here sit alongside whatever ViewModelModule
 * contributes.
 */
package com.telvinor.android.di.modules.features

import androidx.lifecycle.ViewModel

import com.telvinor.android.activity.sidebar.LoginVerificationViewModel
import com.telvinor.android.activity.sidebar.login.LoginViewModel
import com.telvinor.android.activity.sidebar.login.SocialLoginViewModel
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordViewModel
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.checkout.dinein.CheckoutDineInViewModel
import com.telvinor.android.core.legal.LegalViewModel
import com.telvinor.android.core.loyaltypoints.LoyaltyPointsViewModel
import com.telvinor.android.core.personalinformation.PersonalInformationViewModel
import com.telvinor.android.core.sidebar.DebugSettingsViewModel
import com.telvinor.android.di.keys.ViewModelKey
import com.telvinor.android.di.modules.viewmodel.ViewModelModule
import com.telvinor.android.map.MapViewModel
import com.telvinor.android.orderdetails.OrderDetailsViewModel
import com.telvinor.android.ordernumber.OrderNumberViewModel
import com.telvinor.android.promotions.PromotionsViewModel
import com.telvinor.support.ContactSupportViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FeatureViewModelModule : ViewModelModule() {

    @Binds
    @IntoMap
    @ViewModelKey(ReenterPasswordViewModel::class)
    abstract fun bindReenterPasswordViewModel(viewModel: ReenterPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DebugSettingsViewModel::class)
    abstract fun bindDebugSettingsViewModel(viewModel: DebugSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderDetailsViewModel::class)
    abstract fun bindOldOrderDetailsViewModel(viewModel: OrderDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderNumberViewModel::class)
    abstract fun bindOrderNumberViewModel(viewModel: OrderNumberViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CheckoutDineInViewModel::class)
    abstract fun bindDineInCheckoutViewModel(viewModel: CheckoutDineInViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AgeVerificationViewModel::class)
    abstract fun bindAgeVerificationViewModel(viewModel: AgeVerificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapViewModel::class)
    abstract fun bindMapViewModel(viewModel: MapViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LegalViewModel::class)
    abstract fun bindLegalViewModel(viewModel: LegalViewModel): ViewModel

    /**
     * ContactSupportViewModel comes from a different package root from the rest. Map registration
     * depends only on the key class, not on its package.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ContactSupportViewModel::class)
    abstract fun bindContactSupportViewModel(viewModel: ContactSupportViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PromotionsViewModel::class)
    abstract fun bindPromotionsViewModel(viewModel: PromotionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoyaltyPointsViewModel::class)
    abstract fun bindLoyaltyPointsViewModel(viewModel: LoyaltyPointsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PersonalInformationViewModel::class)
    abstract fun bindPersonalInformationViewModel(viewModel: PersonalInformationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SocialLoginViewModel::class)
    abstract fun bindSocialLoginViewModel(viewModel: SocialLoginViewModel): ViewModel

    /**
     * Removing any method here removes that ViewModel from the map, and a lookup by its class then
     * finds no entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginVerificationViewModel::class)
    abstract fun bindVerificationViewModel(viewModel: LoginVerificationViewModel): ViewModel
}
