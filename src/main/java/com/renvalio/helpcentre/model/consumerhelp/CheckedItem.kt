/*
 * Parcelable, Gson-named checked entry with optional context text and optional nested sub-items,
 * so entries can form a tree of any depth.
 */
package com.renvalio.helpcentre.model.consumerhelp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckedItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("additionalContext")
    val additionalContext: String? = null,
    @SerializedName("subItems")
    val subItems: List<CheckedItem>? = null
) : Parcelable
