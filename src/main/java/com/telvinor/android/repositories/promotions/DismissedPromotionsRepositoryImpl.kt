/*
 * Writes each dismissal to one of two injected key-value sources, chosen by the persist flag. An
 * id counts as dismissed if either source holds true for it, and clearAll empties both.
 */
package com.telvinor.android.repositories.promotions

import com.telvinor.android.repositories.generic.KeyValueDataSource
import javax.inject.Inject
import javax.inject.Named

class DismissedPromotionsRepositoryImpl @Inject constructor(
    @Named("dismissedPromotionsEphemeralDataSource")
    private val ephemeralDataSource: KeyValueDataSource<String, Boolean>,
    @Named("dismissedPromotionsPersistentDataSource")
    private val persistentDataSource: KeyValueDataSource<String, Boolean>
) :
    DismissedPromotionsRepository {

    override suspend fun setPromotionDismissed(id: String, persist: Boolean) {
        if (persist) {
            persistentDataSource[id] = true
        } else {
            ephemeralDataSource[id] = true
        }
    }

    override suspend fun getPromotionDismissed(id: String): Boolean {
        // Elvis binds tighter than ||, so a missing entry counts as false, and the ephemeral
        // source is read only when the persistent one is not true.
        return persistentDataSource[id] ?: false || ephemeralDataSource[id] ?: false
    }

    override suspend fun clearAll() {
        persistentDataSource.clear()
        ephemeralDataSource.clear()
    }
}
