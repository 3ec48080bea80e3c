/*
 * Always reports the same fixed full name for the user.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.user.repository.UserFullNameRepository

object FakeUserFullNameRepository : UserFullNameRepository {
    override fun getFullName(): String = "Demo User"
}
