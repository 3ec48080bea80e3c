package com.telvinor.android.repositories.menu

import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.datasources.MenuResponse
import com.telvinor.android.repositories.service.RequestResponse

/** A restaurant's menu card, from the CDN or, when [useCache] allows, the one loaded last for the same request. */
interface MenuRepository {
    suspend fun get(parameters: MenuParameters, useCache: Boolean = false): RequestResponse<MenuResponse>
}
