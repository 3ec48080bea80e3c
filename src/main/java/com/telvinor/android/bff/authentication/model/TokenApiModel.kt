package com.telvinor.android.bff.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The tokens given back by a refresh
 */
class TokenApiModel(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String
)
