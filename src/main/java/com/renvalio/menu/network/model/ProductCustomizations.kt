/*
 * Wraps an optional list of customizations for kotlinx.serialization; a missing key decodes to
 * null through the default, and equality compares list contents element by element.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
class ProductCustomizations(
    val customizations: List<ProductCustomizationsCustomization>? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCustomizations) return false

        if (customizations != other.customizations) return false

        return true
    }

    override fun hashCode(): Int {
        return customizations?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ProductCustomizations(customizations=$customizations)"
    }
}
