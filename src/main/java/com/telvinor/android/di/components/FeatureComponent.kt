/*
 * Declares a child graph of AppComponent that fills @Inject members of login, promotion, map,
 * order-detail, debug and messaging-service classes. A caller obtains its builder from
 * AppComponent.featureComponentBuilder(), calls build(), and passes each object to the matching
 * inject overload. The object's injected fields stay unset until that call. Bindings come from the
 * six modules listed here plus everything the parent graph holds, including its @Singleton objects
 * and the three instances bound on the parent's builder.
 */
package com.telvinor.android.di.components

import com.telvinor.android.activity.DeepLinkHandlerActivity
import com.telvinor.android.activity.LegalInfoActivity
import com.telvinor.android.activity.LoyaltyPointsActivity
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalBottomSheetFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalDialogFragmentImpl
import com.telvinor.android.activity.map.MapActivityImpl
import com.telvinor.android.activity.map.MapFragmentImpl
import com.telvinor.android.activity.orderdetails.AgeVerificationFragmentImpl
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl
import com.telvinor.android.activity.personalinformation.PersonalInformationActivity
import com.telvinor.android.activity.sidebar.DebugSettingsActivity
import com.telvinor.android.activity.sidebar.DeeplinkTestActivity
import com.telvinor.android.activity.sidebar.LocalFeatureToggleActivity
import com.telvinor.android.activity.sidebar.LoginActivity
import com.telvinor.android.activity.sidebar.LoginVerificationActivity
import com.telvinor.android.activity.sidebar.LoginVerificationFragment
import com.telvinor.android.activity.sidebar.login.SocialLoginFragment
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordFragment
import com.telvinor.android.activity.success.SuccessPageActivityImpl
import com.telvinor.android.checkout.dinein.CheckoutDineInFragment
import com.telvinor.android.di.modules.analytics.TrackingManagerModule
import com.telvinor.android.di.modules.features.FeatureViewModelModule
import com.telvinor.android.di.modules.orderflow.MenuModule
import com.telvinor.android.di.modules.orderflow.PromotionModule
import com.telvinor.android.di.modules.orderflow.RestaurantModule
import com.telvinor.android.di.modules.orderflow.SidebarModule
import com.telvinor.android.notification.FirebaseCloudMessagingService
import com.telvinor.support.ContactSupportFragment

import dagger.Subcomponent

/**
 * TrackingManagerModule and SidebarModule are also installed on AppComponent, and Dagger reuses
 * the parent's instance of a repeated module rather than creating a second copy. RestaurantModule,
 * PromotionModule and MenuModule also appear on OrderFlowComponent, but sibling subcomponents
 * share nothing beyond what the parent provides.
 */
@Subcomponent(
    modules = [
        TrackingManagerModule::class,
        FeatureViewModelModule::class,
        RestaurantModule::class,
        PromotionModule::class,
        MenuModule::class,
        SidebarModule::class
    ]
)
interface FeatureComponent {

    @Subcomponent.Builder
    interface Builder {
        /**
         * No setters are declared, since this graph needs no input beyond what its parent already
         * binds.
         */
        fun build(): FeatureComponent
    }

    fun inject(supportFragment: ContactSupportFragment)
    fun inject(activity: PersonalInformationActivity)
    fun inject(loyaltyPointsActivity: LoyaltyPointsActivity)
    fun inject(fragment: MapFragmentImpl)
    fun inject(activity: MapActivityImpl)
    fun inject(ageVerificationFragmentImpl: AgeVerificationFragmentImpl)
    fun inject(tipDriverInfoFragment: TipDriverInfoFragmentImpl)
    fun inject(activity: OrderDetailsActivityImpl)
    fun inject(legalInfoActivity: LegalInfoActivity)
    fun inject(activity: SuccessPageActivityImpl)
    /**
     * OrderNumberActivityImpl also has an overload on OrderFlowComponent, so an instance receives
     * the bindings of whichever subcomponent the caller built.
     */
    fun inject(orderNumberActivityImpl: OrderNumberActivityImpl)
    fun inject(fragment: PromotionBannerFragmentImpl)
    fun inject(to: PromotionModalDialogFragmentImpl)
    fun inject(deepLinkHandlerActivity: DeepLinkHandlerActivity)
    fun inject(fragmentImpl: CheckoutDineInFragment)
    fun inject(fragment: PromotionModalBottomSheetFragmentImpl)
    /**
     * A service is injected the same way as the screens, and its injected fields are usable only
     * after this call.
     */
    fun inject(firebaseCloudMessagingService: FirebaseCloudMessagingService)
    fun inject(localFeatureToggleActivity: LocalFeatureToggleActivity)
    fun inject(debugSettingsActivity: DebugSettingsActivity)
    fun inject(deeplinkTestActivity: DeeplinkTestActivity)
    /**
     * The same LoginActivity class is also listed on OrderFlowComponent, so a binding added to
     * only one of the two graphs is missing on the other path.
     */
    fun inject(loginActivity: LoginActivity)
    fun inject(loginVerificationActivity: LoginVerificationActivity)
    fun inject(loginVerificationFragment: LoginVerificationFragment)
    fun inject(socialLoginFragment: SocialLoginFragment)
    fun inject(fragment: ReenterPasswordFragment)
}
