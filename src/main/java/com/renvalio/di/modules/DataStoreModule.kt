package com.renvalio.di.modules

import android.app.Application
import datastore.DataStoreWrapper
import datastore.JustEatDataStore

class DataStoreModule {

    /**
     * Each call builds a new JustEatDataStore from the given wrapper.
     */
    fun providesRenvaLioDataStore(
        application: Application,
        dataStoreWrapper: DataStoreWrapper
    ) = JustEatDataStore(
        application = application,
        dataStoreWrapper = dataStoreWrapper
    )
}
