package authentication

import com.google.gson.annotations.SerializedName

/** Reply of the token endpoint. */
data class AccessTokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
    @SerializedName("token_type") val tokenType: String?,
)
