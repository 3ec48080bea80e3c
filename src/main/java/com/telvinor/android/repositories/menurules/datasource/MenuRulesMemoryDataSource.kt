/*
 * Keeps rules for each request together with the time they were stored. The repository compares
 * that time when the policy is EXPIRES and removes the entry when it is CLEAR.
 */
package com.telvinor.android.repositories.menurules.datasource

import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import javax.inject.Inject

/** The menu rules loaded in this run, by request, with the time each was loaded. */
class MenuRulesMemoryDataSource @Inject constructor() {
    /**
     * Entries are keyed by parameter equality, so equal requests share one entry.
     */
    private val entries = HashMap<MenuRulesRequestParameters, Pair<Long, MenuRulesDomainModel>>()

    /**
     * Every method locks this instance, so calls from different threads never touch the map at
     * once.
     */
    @Synchronized
    fun get(parameters: MenuRulesRequestParameters): Pair<Long, MenuRulesDomainModel>? = entries[parameters]

    @Synchronized
    fun set(parameters: MenuRulesRequestParameters, rules: MenuRulesDomainModel) {
        // A later set for the same parameters replaces both the rules and the stored time.
        entries[parameters] = System.currentTimeMillis() to rules
    }

    @Synchronized
    fun remove(parameters: MenuRulesRequestParameters) {
        // Removing a key that is absent does nothing.
        entries.remove(parameters)
    }
}
