package datastore

import javax.inject.Inject

/**
 * Wraps the data store library for JustEatDataStore.
 */
class DataStoreWrapper @Inject constructor()
