package dto

import com.google.gson.annotations.SerializedName

/**
 * What differs from the manifest for one area and order time: the items offline then (with the time, HH:mm, each
 * comes on sale later that day, by item id) and whether the restaurant is open then.
 */
data class MenuOverrideResponse(
    @SerializedName("OfflineItemIds") val offlineItemIds: List<String>,
    @SerializedName("AvailableFrom") val availableFrom: Map<String, String>?,
    @SerializedName("IsOpen") val isOpen: Boolean?,
)
