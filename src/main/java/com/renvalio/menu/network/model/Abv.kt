/*
 * Alcohol by volume as a value and a unit, read by Gson from "Value" and "Unit", and parcelable.
 */
package com.renvalio.menu.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Abv(
    @SerializedName("Value")
    val value: Double,
    @SerializedName("Unit")
    val unit: String,
) : Parcelable
