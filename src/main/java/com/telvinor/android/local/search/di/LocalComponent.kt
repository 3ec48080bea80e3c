/*
 * Dagger component made through its no-argument factory, combining the preferences and local data
 * source modules.
 */
package com.telvinor.android.local.search.di

import dagger.Component

@Component(
    modules = [
        PreferencesModule::class,
        LocalDataSourcesModule::class,
    ],
)
internal interface LocalComponent {
    @Component.Factory
    interface Factory {
        fun create(): LocalComponent
    }
}
