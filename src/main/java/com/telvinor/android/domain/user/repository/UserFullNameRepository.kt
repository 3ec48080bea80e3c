package com.telvinor.android.domain.user.repository

/**
 * Abstraction to get user display name
 */
interface UserFullNameRepository {
    /**
     * Display name of the current user; never null by signature.
     */
    fun getFullName(): String
}
