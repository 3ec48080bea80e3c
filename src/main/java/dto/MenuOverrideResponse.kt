package dto

import com.google.gson.annotations.SerializedName

/** What differs from the manifest for one area and order time: the items offline then. */
data class MenuOverrideResponse(
    @SerializedName("OfflineItemIds") val offlineItemIds: List<String>,
)
