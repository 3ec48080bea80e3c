package com.telvinor.android

import android.app.Application
import android.content.ContextWrapper
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.di.components.AppComponent
import com.telvinor.android.di.components.DaggerAppComponent
import com.telvinor.android.di.components.FeatureComponent
import com.telvinor.android.di.components.OrderFlowComponent
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.optimizely.FeatureSourceInitializer
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow
import javax.inject.Inject
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.requests.XMLRequestHelper
import kotlinx.coroutines.runBlocking

/**
 * The order flow's side of the app: a Context over the one Application (which is a [Dataset]),
 * holding the order flow's Dagger graph. [start] builds it once, when the Application starts;
 * the order-flow screens reach their components through the static accessors.
 */
class TakeawayApplication private constructor(
    private val application: Application,
    private val takeawayConfiguration: TakeawayConfiguration
) : ContextWrapper(application) {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var selectedLocationRepository: SelectedLocationRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var clientIdsRepository: ClientIdsRepository

    @Inject
    lateinit var featureSourceInitializer: FeatureSourceInitializer

    @Inject
    lateinit var getOrderMode: GetOrderMode

    @Inject
    lateinit var setOrderModeAndOrderFlow: SetOrderModeAndOrderFlow

    @Inject
    lateinit var trackingManager: TrackingManager

    lateinit var appComponent: AppComponent
        private set

    fun getSystemVersion(): String = takeawayConfiguration.systemVersion

    /** The current order mode, read where Java screens need it at once. */
    val orderMode: OrderMode
        get() = runBlocking { getOrderMode.execute().value }

    /** The older web service's request helper, made and injected once. */
    val requestHelper: XMLRequestHelper by lazy {
        XMLRequestHelper(this, takeawayConfiguration).also { orderFlow?.inject(it) }
    }

    companion object {
        private var instance: TakeawayApplication? = null
        private var orderFlow: OrderFlowComponent? = null
        private var feature: FeatureComponent? = null

        /**
         * Builds the order flow's graph over [application], which must be the app's [Dataset].
         * A second call for the same application keeps its graph.
         */
        @JvmStatic
        @Synchronized
        fun start(application: Application, takeawayConfiguration: TakeawayConfiguration): TakeawayApplication {
            instance?.takeIf { it.application === application }?.let { return it }
            val app = TakeawayApplication(application, takeawayConfiguration)
            app.appComponent = DaggerAppComponent.builder()
                .dataset(application as Dataset)
                .application(app)
                .takeawayConfiguration(takeawayConfiguration)
                .build()
            app.appComponent.inject(app)
            app.featureSourceInitializer.initialize(application)
            orderFlow = app.appComponent.orderFlowComponentBuilder().build()
            feature = app.appComponent.featureComponentBuilder().build()
            instance = app
            return app
        }

        @JvmStatic
        fun getInstance(): TakeawayApplication =
            instance ?: throw IllegalStateException("TakeawayApplication.start has not run")

        val orderFlowComponent: OrderFlowComponent?
            @JvmName("orderFlowComponentOrNull") get() = orderFlow

        val featureComponent: FeatureComponent?
            @JvmName("featureComponentOrNull") get() = feature

        @JvmStatic
        fun getOrderFlowComponent(): OrderFlowComponent? = orderFlow

        @JvmStatic
        fun getFeatureComponent(): FeatureComponent? = feature
    }
}
