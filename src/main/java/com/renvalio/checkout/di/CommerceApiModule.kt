/*
 * Supplies the commerce-side Retrofit service interfaces to the Hilt singleton graph. Each
 * provider takes the one Retrofit qualified by CommerceNetworkModule.CommerceRetrofit and asks it
 * for a proxy of one interface. All nine therefore share a base URL and JSON converter, and each
 * proxy is built once per application component.
 */
package com.renvalio.checkout.di

import com.renvalio.basketapi.network.api.BasketService
import com.renvalio.basketapi.network.api.RestaurantInfoService
import com.renvalio.checkout.api.service.CustomerDetailsService
import com.renvalio.checkout.api.service.PaymentService
import com.renvalio.consumer.api.service.IntlConsumerKongService
import com.renvalio.consumer.api.service.IntlConsumerService
import com.renvalio.jetpay.api.network.JetPayAccountService
import com.renvalio.jetpay.api.network.JetPayAllowanceService
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * The basket, checkout, payment, order, consumer and pay-account services, made from the app's Retrofit
 * (base URL environment.Environment.baseUrl(), kotlinx-serialization converter).
 */
@Module
@InstallIn(SingletonComponent::class)
object CommerceApiModule {
    /**
     * The qualifier must match the one on CommerceNetworkModule's provider; without it Dagger
     * would look for an unqualified Retrofit binding instead.
     */
    @Provides
    @Singleton
    fun basketService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): BasketService = retrofit.create(BasketService::class.java)

    /**
     * Retrofit.create only checks that the class is an interface; each method's annotations are
     * parsed on its first call, so a bad endpoint shows up then, not here.
     */
    @Provides
    @Singleton
    fun restaurantInfoService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): RestaurantInfoService = retrofit.create(RestaurantInfoService::class.java)

    @Provides
    @Singleton
    fun customerDetailsService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): CustomerDetailsService = retrofit.create(CustomerDetailsService::class.java)

    @Provides
    @Singleton
    fun paymentService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): PaymentService = retrofit.create(PaymentService::class.java)

    @Provides
    @Singleton
    fun orderOrchestratorService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): OrderOrchestratorService = retrofit.create(OrderOrchestratorService::class.java)

    @Provides
    @Singleton
    fun intlConsumerKongService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): IntlConsumerKongService = retrofit.create(IntlConsumerKongService::class.java)

    /**
     * IntlConsumerService and IntlConsumerKongService get the same Retrofit, so they cannot point
     * at different hosts.
     */
    @Provides
    @Singleton
    fun intlConsumerService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): IntlConsumerService = retrofit.create(IntlConsumerService::class.java)

    @Provides
    @Singleton
    fun jetPayAccountService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): JetPayAccountService = retrofit.create(JetPayAccountService::class.java)

    /**
     * A service that needs another host or converter needs its own qualified Retrofit rather than
     * this one.
     */
    @Provides
    @Singleton
    fun jetPayAllowanceService(@CommerceNetworkModule.CommerceRetrofit retrofit: Retrofit): JetPayAllowanceService = retrofit.create(JetPayAllowanceService::class.java)
}
