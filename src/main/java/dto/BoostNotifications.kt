package dto

import com.google.gson.annotations.SerializedName

/** The consumer offers running at the asked restaurants, with the menu items each covers. */
data class BoostNotifications(
    @SerializedName("notifications") val notifications: List<Notification>,
) {
    data class Notification(
        @SerializedName("restaurantId") val restaurantId: String,
        @SerializedName("message") val message: String,
        @SerializedName("offerMenuItems") val offerMenuItems: List<String>?,
    )
}
