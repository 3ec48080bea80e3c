/*
 * The JSON for one menu item's details, read by Gson through capitalised keys: its id, name,
 * optional description, its variations and optional initial product information.
 */
package dto

import com.google.gson.annotations.SerializedName
import com.renvalio.menu.network.model.InitialProductInformation

/** One item's details (see MenuManifest.itemDetailsUrl): its variations and product information. */
data class MenuItemDetails(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Description") val description: String?,
    @SerializedName("Variations") val variations: List<Variation>,
    @SerializedName("InitialProductInformation") val initialProductInformation: InitialProductInformation?,
) {
    /**
     * One orderable variation of the item, with its own id, name and price.
     */
    data class Variation(
        @SerializedName("Id") val id: String,
        @SerializedName("Name") val name: String,
        @SerializedName("Price") val price: Double,
    )
}
