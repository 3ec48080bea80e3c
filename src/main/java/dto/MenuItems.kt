package dto

import com.google.gson.annotations.SerializedName
import com.renvalio.menu.network.model.ImageSource

/** The items of a menu (see MenuManifest.itemsUrl); categories name them by id. */
data class MenuItems(
    @SerializedName("Items") val items: List<Item>,
) {
    data class Item(
        @SerializedName("Id") val id: String,
        @SerializedName("Name") val name: String,
        @SerializedName("Description") val description: String?,
        @SerializedName("Price") val price: Double,
        @SerializedName("Images") val images: List<ImageSource>?,
    )
}
