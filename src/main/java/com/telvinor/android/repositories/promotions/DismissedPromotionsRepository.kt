/*
 * Records and queries promotion dismissals by id, with persist choosing durable or temporary
 * storage.
 */
package com.telvinor.android.repositories.promotions

interface DismissedPromotionsRepository {
    suspend fun setPromotionDismissed(id: String, persist: Boolean)
    suspend fun getPromotionDismissed(id: String): Boolean
    suspend fun clearAll()
}
