/*
 * Declares a suspending fetch of menu rules for the given parameters and cache policy.
 */
package com.telvinor.android.domain.menurules.repository

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel

interface MenuRulesRepository {

    /**
     * Java callers see throws Throwable, and failures reach callers as exceptions rather than as a
     * result value.
     */
    @Throws(Throwable::class)
    suspend fun getMenuRules(
        parameters: MenuRulesRequestParameters,
        cachePolicy: CachePolicy
    ): MenuRulesDomainModel
}
