package nu

import com.google.gson.annotations.SerializedName

/** Reply of the identity token endpoint. */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
)
