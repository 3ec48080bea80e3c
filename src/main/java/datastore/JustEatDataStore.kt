package datastore

import android.app.Application

/**
 * The app's data store, built over the given wrapper.
 */
class JustEatDataStore(
    private val application: Application,
    private val dataStoreWrapper: DataStoreWrapper,
)
