/*
 * Dagger graph for one placement screen, built on the application-wide provider plus values bound
 * at creation: partner data, plugin id, execute id and an optional host lifecycle. Its module
 * provides the view model factory, which assembles the placement view model from the provider's
 * repositories and these values. A static composition local whose default is null passes the
 * component to composables below.
 */
package com.raltetia.roktsdk.di

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import com.raltetia.roktsdk.ExecuteLifeCycleObserver
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.di.application.AppProvider
import com.raltetia.roktsdk.ui.RoktViewModel
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import di.ViewModelFactory
import javax.inject.Named

/** One placement screen's graph: the execute's partner data and plugin over the application's. */
@Component(dependencies = [AppProvider::class], modules = [RoktSdkModule::class])
internal interface RoktSdkComponent {
    val viewModelFactory: ViewModelFactory
    /**
     * Exposes the bound partner data as given, without the executeId copy made for the view model.
     */
    val partnerInfo: PartnerDataInfo

    @Component.Factory
    interface Factory {
        fun create(
            appProvider: AppProvider,
            @BindsInstance partnerDataInfo: PartnerDataInfo,
            @BindsInstance @Named("pluginId") pluginId: String,
            @BindsInstance @Named("executeId") executeId: String,
            @BindsInstance executeLifecycle: Lifecycle?,
        ): RoktSdkComponent
    }
}

@Module
internal object RoktSdkModule {
    @Provides
    fun viewModelFactory(
        appProvider: AppProvider,
        partnerDataInfo: PartnerDataInfo,
        @Named("pluginId") pluginId: String,
        @Named("executeId") executeId: String,
    ): ViewModelFactory = object : RoktViewModel.Factory {
        override fun create(savedStateHandle: SavedStateHandle): RoktViewModel {
            // The execute's id travels beside the partner data, which is built without it.
            val partnerInfo = partnerDataInfo.copy(executeId = executeId)
            // The event callback is read from the execute's state bag at creation time and is null
            // if no bag is stored under executeId. Each creation also builds a new
            // ExecuteLifeCycleObserver.
            return RoktViewModel(
                appProvider.roktLayoutRepository,
                appProvider.eventRepository,
                appProvider.roktSignalTimeOnSiteRepository,
                appProvider.roktDiagnosticRepository,
                appProvider.timingsRepository,
                appProvider.roktSdkConfig,
                appProvider.deviceConfigurationProvider,
                appProvider.applicationStateRepository,
                partnerInfo,
                pluginId,
                appProvider.fontFamilyStore,
                appProvider.applicationStateRepository.getExecuteStateBag(executeId)?.roktEventCallback,
                appProvider.lifeCycleObserver,
                ExecuteLifeCycleObserver(appProvider.applicationStateRepository, partnerInfo),
                savedStateHandle,
            )
        }
    }
}

/**
 * Defaults to null, so composables outside a provider get no component; because it is static,
 * changing it recomposes everything below.
 */
internal val LocalSdkProvider = staticCompositionLocalOf<RoktSdkComponent?> { null }
