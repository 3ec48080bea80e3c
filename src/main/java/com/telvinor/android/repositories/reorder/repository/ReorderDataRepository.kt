package com.telvinor.android.repositories.reorder.repository

import com.telvinor.android.repositories.reorder.model.ReorderData

/** The order the user is placing again, or none. */
interface ReorderDataRepository {
    fun get(): ReorderData?

    fun set(reorderData: ReorderData)

    fun clear()
}
