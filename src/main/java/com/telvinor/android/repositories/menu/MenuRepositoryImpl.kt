package com.telvinor.android.repositories.menu

import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource
import com.telvinor.android.repositories.menu.datasources.MenuResponse
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/**
 * Keeps each menu loaded in this run by its request, and answers from it (304) when the caller
 * allows the cache; a failed request keeps what was loaded before. The graph hands in the app's
 * database, which holds no menu table.
 */
class MenuRepositoryImpl @Inject constructor(
    private val remoteDataSource: MenuRemoteDataSource,
    @Suppress("unused") private val database: ApplicationDatabase
) : MenuRepository {
    private val menus = HashMap<MenuParameters, MenuResponse>()

    override suspend fun get(parameters: MenuParameters, useCache: Boolean): RequestResponse<MenuResponse> {
        if (useCache) synchronized(menus) { menus[parameters] }?.let { return RequestResponse(304, it) }
        val result = remoteDataSource.request(parameters)
        result.successBody?.takeIf { result.isSuccessful }?.let { synchronized(menus) { menus[parameters] = it } }
        return result
    }
}
