package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.datasources.MenuResponse
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * A restaurant's menu with the restaurant's data (kept by the restaurant repository), its categories
 * opened or closed by the server's time in the current country. A failed request is an error with
 * its [RequestError]; [useCache] lets both come from what this run loaded already.
 */
class GetMenuAndRestaurant @Inject constructor(
    private val menuRepository: MenuRepository,
    private val restaurantRepository: RestaurantRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val configRepository: ConfigRepository
) : ResultUseCase<MenuParameters, MenuResponse>() {

    override suspend fun execute(params: MenuParameters): Result<MenuResponse> = execute(params, false)

    suspend fun execute(params: MenuParameters, useCache: Boolean): Result<MenuResponse> {
        val menuResponse = menuRepository.get(params, useCache)
        val menu = menuResponse.successBody?.menu ?: return Result.Error(menuResponse.error())
        val restaurantResponse = restaurantRepository.get(
            RestaurantParameters(params.restaurantId, params.language),
            CachePolicy(if (useCache) CachePolicy.Type.ALWAYS else CachePolicy.Type.REFRESH)
        )
        val restaurant = restaurantResponse.successBody?.restaurant ?: return Result.Error(restaurantResponse.error())
        menu.validateCategoriesOrderTime(serverTimeRepository.getServerTime(configRepository.country))
        return Result.Success(MenuResponse(menu, restaurant))
    }

    private fun RequestResponse<*>.error() = requestError ?: RequestError(statusCode)
}
