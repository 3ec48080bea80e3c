/*
 * Wraps a list of search items under the JSON key "products" for Gson and kotlinx.serialization,
 * with equality and hashing passed on to the list.
 */
package com.renvalio.menu.network.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
class MenuSearchBody(@SerializedName("products") private val products: List<MenuSearchItem>) {
    fun getProducts() = products

    /**
     * Equal only when both lists hold equal items in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuSearchBody) return false

        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        return products.hashCode()
    }

    override fun toString(): String {
        return "MenuSearchBody(products=$products)"
    }
}
