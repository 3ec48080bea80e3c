/*
 * Declares the application-wide Dagger graph: one singleton-scoped component built from the listed
 * modules plus three objects handed in through its builder. The generated builder takes the
 * dataset, application and configuration, and build() creates the graph. The two builder accessors
 * then create feature and order-flow subcomponents that see every binding held here, including
 * those three objects.
 */
package com.telvinor.android.di.components

import com.telvinor.android.Dataset
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.di.modules.analytics.TrackingManagerModule
import com.telvinor.android.di.modules.app.ApplicationModule
import com.telvinor.android.di.modules.app.ConfigModule
import com.telvinor.android.di.modules.app.FavoriteModule
import com.telvinor.android.di.modules.app.InboxModule
import com.telvinor.android.di.modules.app.NetworkModule
import com.telvinor.android.di.modules.app.NotificationModule
import com.telvinor.android.di.modules.app.PaymentModule
import com.telvinor.android.di.modules.app.SelectedLocationModule
import com.telvinor.android.di.modules.app.StorageModule
import com.telvinor.android.di.modules.app.UserLocationModule
import com.telvinor.android.di.modules.app.UserModule
import com.telvinor.android.di.modules.features.AllowanceModule
import com.telvinor.android.di.modules.features.AuthenticationModule
import com.telvinor.android.di.modules.features.legal.LegalModule
import com.telvinor.android.di.modules.features.orderhistory.OrderHistoryModule
import com.telvinor.android.di.modules.orderflow.AddressFormattingModule
import com.telvinor.android.di.modules.orderflow.BasketModule
import com.telvinor.android.di.modules.orderflow.ContactFormModule
import com.telvinor.android.di.modules.orderflow.OrderModule
import com.telvinor.android.di.modules.orderflow.SidebarModule
import com.telvinor.android.di.outer.OuterDependencies
import com.telvinor.android.repositories.dinein.di.DineInModule
import com.telvinor.android.repositories.dinein.di.UserFlagsModule
import com.telvinor.android.repositories.dinein.repository.di.OrderModeModule
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        StorageModule::class,
        NotificationModule::class,
        ApplicationModule::class,
        PaymentModule::class,
        UserFlagsModule::class,
        UserModule::class,
        ConfigModule::class,
        FavoriteModule::class,
        AllowanceModule::class,
        InboxModule::class,
        UserLocationModule::class,
        LegalModule::class,
        DineInModule::class,
        AuthenticationModule::class,
        AddressFormattingModule::class,
        BasketModule::class,
        OrderHistoryModule::class,
        TrackingManagerModule::class,
        ContactFormModule::class,
        SidebarModule::class,
        OrderModule::class,
        OrderModeModule::class,
        SelectedLocationModule::class
    ]
)
/**
 * Extending OuterDependencies means the generated class must satisfy, from the bindings here,
 * whatever provision methods that interface declares.
 */
interface AppComponent : OuterDependencies {

    fun inject(app: TakeawayApplication)

    /**
     * Each call returns a new builder, and each build() on it yields a separate subcomponent over
     * this same parent.
     */
    fun orderFlowComponentBuilder(): OrderFlowComponent.Builder

    fun featureComponentBuilder(): FeatureComponent.Builder

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun dataset(dataset: Dataset): Builder

        @BindsInstance
        fun application(application: TakeawayApplication): Builder

        @BindsInstance
        fun takeawayConfiguration(takeawayConfiguration: TakeawayConfiguration): Builder

        fun build(): AppComponent
    }
}
