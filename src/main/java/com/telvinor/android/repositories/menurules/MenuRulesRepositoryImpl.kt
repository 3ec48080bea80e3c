package com.telvinor.android.repositories.menurules

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.menurules.datasource.MenuRulesMemoryDataSource
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource
import javax.inject.Inject

/**
 * ALWAYS answers from the rules loaded in this run, EXPIRES while they are younger than the
 * policy's time; CLEAR forgets them; the others, and no rules kept, ask the BFF and keep its answer.
 */
class MenuRulesRepositoryImpl @Inject constructor(
    private val remoteDataSource: MenuRulesRemoteDataSource,
    private val memoryDataSource: MenuRulesMemoryDataSource,
    private val mapper: MenuRulesMapper
) : MenuRulesRepository {

    override suspend fun getMenuRules(parameters: MenuRulesRequestParameters, cachePolicy: CachePolicy): MenuRulesDomainModel {
        val kept = memoryDataSource.get(parameters)
        when (cachePolicy.type) {
            CachePolicy.Type.ALWAYS, null -> kept?.let { return it.second }
            CachePolicy.Type.EXPIRES -> kept?.takeIf { it.first + cachePolicy.expires >= System.currentTimeMillis() }?.let { return it.second }
            CachePolicy.Type.CLEAR -> memoryDataSource.remove(parameters)
            else -> Unit
        }
        return mapper.map(remoteDataSource.get(parameters)).also { memoryDataSource.set(parameters, it) }
    }
}
