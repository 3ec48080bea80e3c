package com.renvalio.reorder

import appconfig.CountryCode
import com.renvalio.app.R
import com.renvalio.menu.repository.BasketRepository
import com.renvalio.ordersapi.data.remote.model.ServiceTypeResponse
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import javax.inject.Inject
import reordermodel.MenuNavigation
import reordermodel.ReorderNavigation
import reordermodel.ReorderParams
import reordermodel.ReorderState
import requests.BasketProduct

/**
 * Rebuilds a past order: reads it from the orders service and makes a new basket of its items at
 * its restaurant, for the same service type. An order that cannot be placed again (the service
 * says so, the restaurant is offline or no item is left) leads to its details instead.
 */
class Reorder @Inject constructor(
    private val orderService: OrderOrchestratorService,
    private val basketRepository: BasketRepository,
    private val countryCode: CountryCode,
) {
    suspend operator fun invoke(params: ReorderParams): ReorderState = runCatching {
        val orderId = params.orderId ?: return ReorderState.Failed(R.string.reorder_error)
        val order = orderService.getOrderDetails(countryCode.name.lowercase(), orderId).body()
            ?: return ReorderState.Failed(R.string.reorder_error)
        val restaurant = order.restaurantInfo
        val seoName = restaurant.seoName ?: params.restaurantSeoName ?: return ReorderState.Failed(R.string.reorder_error)
        val products = order.basketInfo.items.orEmpty().mapNotNull { it.productId }
            .groupingBy { it }.eachCount().map { (productId, quantity) -> BasketProduct(productId, quantity) }
        if (!order.information.canReorder || restaurant.isOffline || products.isEmpty()) {
            return ReorderState.Done(ReorderNavigation.OrderDetails(orderId))
        }
        val serviceType = if (order.information.serviceType == ServiceTypeResponse.COLLECTION) "collection" else "delivery"
        basketRepository.createBasket(seoName, serviceType, products).getOrThrow()
        ReorderState.Done(MenuNavigation(restaurant.id ?: params.restaurantId, seoName, restaurant.displayName))
    }.getOrElse { ReorderState.Failed(R.string.reorder_error) }
}
