package su

import com.google.gson.annotations.SerializedName

/** Reply of the identity token endpoint for a client token. */
data class ClientTokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
)
