/*
 * Reads a dine-in badge-click flag and sets it; no method here clears it.
 */
package com.telvinor.android.domain.dinein.repository

interface UserFlagRepository {

    fun hasClickedDineInBadge(): Boolean
    fun setClickedDineInBadge()
}
