package dto

import com.google.gson.annotations.SerializedName
import com.renvalio.menu.network.model.ImageSource

/**
 * A restaurant's menu as of a moment: its categories (each naming the ids of its items) and where
 * the items and their details are read from (MenuService.getMenuItems / getMenuItemDetails).
 */
data class MenuManifest(
    @SerializedName("RestaurantId") val restaurantId: String,
    @SerializedName("RestaurantName") val restaurantName: String,
    @SerializedName("Categories") val categories: List<Category>,
    @SerializedName("ItemsUrl") val itemsUrl: String,
    @SerializedName("ItemDetailsUrl") val itemDetailsUrl: String,
) {
    data class Category(
        @SerializedName("Id") val id: String,
        @SerializedName("Name") val name: String,
        @SerializedName("Description") val description: String?,
        @SerializedName("ItemIds") val itemIds: List<String>,
        @SerializedName("Images") val images: List<ImageSource>?,
    )
}
