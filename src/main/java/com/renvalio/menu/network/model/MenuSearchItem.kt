/*
 * Wraps a single string id under the JSON key "id" for Gson and kotlinx.serialization. Equality,
 * hashing and toString all depend on that id alone.
 */
package com.renvalio.menu.network.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
class MenuSearchItem(@SerializedName("id") private val id: String) {
    fun getId() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuSearchItem) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "MenuSearchItem(id=$id)"
    }
}
