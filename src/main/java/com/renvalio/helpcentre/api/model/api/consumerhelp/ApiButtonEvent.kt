/*
 * Holds an optional category, action, label and value for a button, for use with
 * kotlinx.serialization. Every field defaults to null, so any of the four may be absent.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

@Serializable
public class ApiButtonEvent(
    private val category: String? = null,
    private val action: String? = null,
    private val label: String? = null,
    private val value: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiButtonEvent) return false

        if (category != other.category) return false
        if (action != other.action) return false
        if (label != other.label) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Each null field contributes 0, so the hash stays consistent with equals, which treats two
     * nulls as equal.
     */
    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiButtonEvent(category=$category, action=$action, label=$label, value=$value)"
    }
}
