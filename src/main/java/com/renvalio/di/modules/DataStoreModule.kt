/*
 * Supplies the app's data store, built from the Application and a wrapper that the graph provides.
 */
package com.renvalio.di.modules

import android.app.Application
import datastore.DataStoreWrapper
import datastore.JustEatDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DataStoreModule {

    /**
     * There is no scope annotation, so each request constructs a new store around the injected
     * wrapper.
     */
    @Provides
    fun providesRenvaLioDataStore(
        application: Application,
        dataStoreWrapper: DataStoreWrapper
    ): JustEatDataStore = JustEatDataStore(
        application = application,
        dataStoreWrapper = dataStoreWrapper
    )
}
