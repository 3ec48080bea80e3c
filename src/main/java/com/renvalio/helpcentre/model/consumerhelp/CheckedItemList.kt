/*
 * Wraps a private mutable list of checked items, empty by default, that is parcelled and
 * serialised under the key items.
 */
package com.renvalio.helpcentre.model.consumerhelp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckedItemList(
    @SerializedName("items")
    private val items: MutableList<CheckedItem> = mutableListOf()
) : Parcelable
