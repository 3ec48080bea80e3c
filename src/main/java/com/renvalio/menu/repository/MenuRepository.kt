/*
 * Turns the menu services' responses into display models and id lists. getMenu reads the manifest
 * by SEO name, then its items, then an override that gives the offline items, opening state and
 * later availability. It joins them into one DisplayMenu that keeps the manifest's category order.
 * getItemDetails and getVariationIds read the manifest again to find the item details URL. The
 * other methods make one request each. Every call passes the tenant derived from the country code.
 */
package com.renvalio.menu.repository

import appconfig.CountryCode
import com.renvalio.menu.model.DisplayCaloriesAndServings
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayCategoryItemOfferMessage
import com.renvalio.menu.model.DisplayCategoryOfferMessage
import com.renvalio.menu.model.DisplayDeliveryFeeBand
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.DisplayMenu
import com.renvalio.menu.model.QuantityRestrictionState
import com.renvalio.menu.network.api.MenuSearchService
import com.renvalio.menu.network.api.MenuService
import com.renvalio.menu.network.api.OfferNotificationsService
import com.renvalio.menu.network.api.RecommendationsService
import com.renvalio.menu.network.model.DishesBody
import com.renvalio.menu.network.model.DishesOrderRequestDetails
import com.renvalio.menu.productinfo.network.api.ProductInfoService
import com.renvalio.menu.productinfo.network.model.ProductInfo
import com.renvalio.restaurantinfo.model.DisplayColophon
import com.renvalio.utilities.text.TextResource
import dto.MenuItemDetails
import environment.Environment
import java.time.Instant
import java.util.Locale
import javax.inject.Inject
import menustate.RatingsData
import stampcards.StampCardDetails
import time.TimeProvider

/** Reads menus, searches them, reads product information and the restaurant's offers from the menu services. */
class MenuRepository @Inject constructor(
    private val menuService: MenuService,
    private val menuSearchService: MenuSearchService,
    private val productInfoService: ProductInfoService,
    private val recommendationsService: RecommendationsService,
    private val offerNotificationsService: OfferNotificationsService,
    private val environment: Environment,
    private val countryCode: CountryCode,
    private val timeProvider: TimeProvider = TimeProvider(),
) {
    /**
     * The country code's enum name in lower case, passed as the tenant to the services.
     */
    private val tenant get() = countryCode.name.lowercase()

    /** The manifest by SEO name, then its items; each category lists the items it names. */
    suspend fun getMenu(restaurantSeoName: String): DisplayMenu {
        // The time the menu is read for, as an ISO-8601 instant from timeProvider. The same value
        // goes to the manifest, items and override requests.
        val asOf = Instant.ofEpochMilli(timeProvider.now()).toString()
        // The manifest gives the items URL, the categories with their item ids, and the restaurant
        // fields used below.
        val manifest = menuService.getMenuManifest("${environment.baseUrl()}menus/$restaurantSeoName/manifest", asOf).await()
        // Items are keyed by id so categories can look them up; if two items share an id, the last
        // one is kept.
        val items = menuService.getMenuItems(manifest.itemsUrl, asOf).items.associateBy { it.id }
        // The items the restaurant does not sell at this time (outside their hours) are offline; a closed restaurant is not open.
        val dynamic = runCatching { menuService.getMenuOverride(tenant, manifest.restaurantId, "", "", asOf).await().body() }.getOrNull()
        // If the override request fails or returns no body, no item is offline, the restaurant
        // counts as open and availableFrom is empty.
        val offline = dynamic?.offlineItemIds.orEmpty()
        // Maps each item id to its first category. LinkedHashMap keeps first-seen order, which
        // becomes the order of the items list.
        val categoryOf = LinkedHashMap<String, String>()
        // putIfAbsent keeps only the first category: an item listed in category A and then in B is
        // filed under A.
        manifest.categories.forEach { category -> category.itemIds.forEach { categoryOf.putIfAbsent(it, category.id) } }
        // Ids that a category names but the items response lacks are dropped here.
        val displayItems = categoryOf.mapNotNull { (itemId, categoryId) ->
            val item = items[itemId] ?: return@mapNotNull null
            // Only the manifest's fields are filled. Basket state, labels, variations and offers
            // start empty or at their defaults, and the offline flag comes from the override.
            DisplayItem.ProductItem.ShopItem.ListItem(
                id = item.id, name = item.name, price = item.price, basketQuantity = 0, basketProductIds = emptyList(),
                sortOrder = 0, categoryId = categoryId, isOffline = item.id in offline, priceBeforeDiscount = null,
                category = manifest.categories.first { it.id == categoryId }.name, description = item.description,
                labels = emptyList(), isComplex = false, variations = emptyList(), images = item.images.orEmpty(),
                caloriesAndServings = DisplayCaloriesAndServings(), offerMessage = DisplayCategoryItemOfferMessage.None,
                initialProductInformation = null, quantityRestrictionState = QuantityRestrictionState.NotRestricted,
                hasVariablePrice = false
            )
        }
        // Unlike the items list, each category keeps every id it names that exists, so an item in
        // two categories is counted in both.
        val categories = manifest.categories.map { category ->
            val present = category.itemIds.filter { it in items }
            // For ids "a", "b" and a missing "c", the category shows the names of a and b joined
            // by ", ", a count of 2 and the ids [a, b].
            DisplayCategory(
                category.id, TextResource.simpleText(category.name), false,
                present.joinToString(", ") { items.getValue(it).name }, false, false, present.size, present,
                category.description.orEmpty(), DisplayCategoryOfferMessage.None, category.images.orEmpty(), emptySet(), emptyList()
            )
        }
        // Fee bands become DisplayDeliveryFees only when the list is non-empty, and stamp cards
        // start at 0 stamps. isOpen is false only when the override says so, so a missing override
        // counts as open.
        return DisplayMenu(
            manifest.restaurantId, manifest.restaurantName, restaurantSeoName, categories, "", "", displayItems,
            manifest.rating?.let { RatingsData(manifest.restaurantId, manifest.restaurantName, it.count, it.average) },
            manifest.deliveryFeeBands?.takeIf { it.isNotEmpty() }
                ?.let { bands -> DisplayDeliveryFees(bands.map { DisplayDeliveryFeeBand(it.minimumOrderValue, it.maximumOrderValue, it.fee) }, false, false) },
            manifest.isGroupOrderingEnabled,
            manifest.stampCard?.let { StampCardDetails(manifest.restaurantName, 0, it.stampsRequired, it.rewardValue) },
            manifest.colophon?.let { DisplayColophon(it.companyName, it.address, it.registrationNumber, null) },
            manifest.colophon?.websiteUrl, manifest.colophon?.url, manifest.reportUrl,
            hasDeliveryServiceFee = manifest.hasDeliveryServiceFee, hasCollectionServiceFee = manifest.hasCollectionServiceFee,
            isOpen = dynamic?.isOpen != false, availableFrom = dynamic?.availableFrom.orEmpty(),
        )
    }

    /** The message of the first offer running at the restaurant (the landing page's banner), or null. */
    suspend fun getOfferMessage(restaurantId: String): String? =
        offerNotificationsService.offerNotifications(tenant, listOf(restaurantId), Locale.getDefault().toLanguageTag())
            .notifications.firstOrNull { it.restaurantId == restaurantId }?.message

    /** The ids of the restaurant's items that match every word of [query], in the service's order. */
    suspend fun search(restaurantId: String, query: String): List<String> {
        val response = menuSearchService.getMenuItemsByQuery(tenant, restaurantId, Locale.getDefault().toLanguageTag(), query)
        // An unsuccessful response has no body, which gives an empty list.
        return response.body()?.getProducts()?.map { it.getId() }.orEmpty()
    }

    /** The variation ids of one item, read from its details. */
    suspend fun getVariationIds(restaurantSeoName: String, itemId: String): List<String> =
        getItemDetails(restaurantSeoName, itemId).variations.map { it.id }

    /** One item's details (its variations) from the menu's item details. */
    suspend fun getItemDetails(restaurantSeoName: String, itemId: String): MenuItemDetails {
        val asOf = Instant.now().toString()
        // The manifest is fetched again only for its item details URL, and the item id is appended
        // to that URL directly.
        val manifest = menuService.getMenuManifest("${environment.baseUrl()}menus/$restaurantSeoName/manifest", asOf).await()
        return menuService.getMenuItemDetails(manifest.itemDetailsUrl + itemId, asOf)
    }

    /** The ids of the restaurant's popular dishes for an order now, most popular first. */
    suspend fun getPopularDishIds(restaurantId: String, serviceType: String): List<String> {
        // The order is described by the local zoned time, as an ISO offset date-time, and the
        // English day name, such as "Monday".
        val now = java.time.ZonedDateTime.now()
        val details = DishesOrderRequestDetails(now.toOffsetDateTime().toString(), now.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH), serviceType)
        val response = recommendationsService.getDishItems(tenant, DishesBody(restaurantId, details))
        // Recommendations are flattened theme by theme in order, so a product recommended in two
        // themes appears twice.
        return response.body()?.themes.orEmpty().flatMap { theme -> theme.recommendations.map { it.productId } }
    }

    /**
     * A single request with no fallback; any failure of the service call reaches the caller.
     */
    suspend fun getProductInfo(restaurantId: String, productId: String): ProductInfo =
        productInfoService.getProductInfo(tenant, restaurantId, productId)

    /** The ids of the restaurant's items suggested for a basket of [productIds] (cross-sell). */
    suspend fun getCrossSellIds(restaurantId: String, productIds: List<String>): List<String> {
        // The restaurant id and the basket's product ids go in a dto.AddressError body.
        val response = recommendationsService.getCrossSellItems(tenant, dto.AddressError(restaurantId, productIds)).await()
        // A missing body, as on a failed response, gives no ids.
        return response.body()?.productIds.orEmpty()
    }
}
