package com.raltetia.roktsdk.di.application

import android.content.Context
import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.DeviceConfigurationProvider
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktInternalImplementation
import coredi.ModuleProvider
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import networkdi.NetworkModuleProvider
import platform.FontFamilyStore
import platform.LifeCycleObserver
import repository.EventRepository
import repository.RoktDiagnosticRepository
import repository.RoktLayoutRepository
import repository.RoktSignalTimeOnSiteRepository
import repository.TimingsRepository
import sdkconfig.RoktSdkConfig

/** What the SDK's screens take from the application-wide component. */
internal interface AppProvider {
    val context: Context
    val applicationStateRepository: ApplicationStateRepository
    val roktSdkConfig: RoktSdkConfig
    val fontFamilyStore: FontFamilyStore
    val roktLayoutRepository: RoktLayoutRepository
    val eventRepository: EventRepository
    val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository
    val roktDiagnosticRepository: RoktDiagnosticRepository
    val timingsRepository: TimingsRepository
    val deviceConfigurationProvider: DeviceConfigurationProvider
    val lifeCycleObserver: LifeCycleObserver
}

@Module
internal object SdkConfigModule {
    @Provides
    @Singleton
    fun roktSdkConfig() = RoktSdkConfig()
}

@Singleton
@Component(dependencies = [ModuleProvider::class, NetworkModuleProvider::class], modules = [SdkConfigModule::class])
internal interface ApplicationComponent : AppProvider {
    fun inject(implementation: RoktInternalImplementation)

    @Component.Factory
    interface Factory {
        fun create(
            appModule: ModuleProvider,
            networkModule: NetworkModuleProvider,
            @BindsInstance eventListeners: MutableMap<String, @JvmSuppressWildcards RoktEventListener>,
        ): ApplicationComponent
    }
}

internal val LocalAppProvider = androidx.compose.runtime.staticCompositionLocalOf<AppProvider?> { null }
