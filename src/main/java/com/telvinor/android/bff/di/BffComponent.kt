/*
 * A Dagger component that exposes the assistant and search remote data sources. It wires them from
 * the config and data-source modules, using an Android Context supplied when the component is
 * created.
 */
package com.telvinor.android.bff.di

import android.content.Context
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        BffConfigModule::class,
        BffDatasourcesModule::class
    ]
)
interface BffComponent {

    fun assistantRemoteDataSource(): AssistantRemoteDataSource
    fun searchRemoteDataSource(): SearchRemoteDataSource

    @Component.Factory
    interface Factory {
        /**
         * The context is bound as an instance, so providers such as provideHttpClientFactory can
         * inject it.
         */
        fun create(@BindsInstance context: Context): BffComponent
    }

    companion object {

        var component: BffComponent? = null

        fun getInstance(context: Context): BffComponent {
            // Builds the component on the first call and reuses it afterwards, so the context
            // passed in later calls is ignored.
            if (component == null) {
                component = DaggerBffComponent.factory().create(context)
            }
            return component!!
        }
    }
}
