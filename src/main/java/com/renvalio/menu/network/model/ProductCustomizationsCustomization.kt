/*
 * Describes one customization entry for kotlinx.serialization; id, type and customerNotes are
 * private yet remain part of the serialized form and of equality, while callers read only
 * validationStatus and variation directly.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
class ProductCustomizationsCustomization(
    private val id: String,
    private val type: String,
    val validationStatus: ValidationStatus,
    private val customerNotes: String?,
    val variation: ProductCustomizationsVariation,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCustomizationsCustomization) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (validationStatus != other.validationStatus) return false
        if (customerNotes != other.customerNotes) return false
        if (variation != other.variation) return false

        return true
    }

    /**
     * Combines all five fields with multiplier 31, using 0 for absent notes so the hash stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + validationStatus.hashCode()
        result = 31 * result + (customerNotes?.hashCode() ?: 0)
        result = 31 * result + variation.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductCustomizationsCustomization(id=$id, type=$type, validationStatus=$validationStatus, customerNotes=$customerNotes, variation=$variation)"
    }
}
