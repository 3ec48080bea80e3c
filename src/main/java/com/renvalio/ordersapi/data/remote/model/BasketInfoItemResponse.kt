package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * An item in the basket.
 *
 * @property productId The product identifier for the item.
 * @property participantId The participant identifier for the item.
 * @property name The name for the item.
 * @property description A description of the item.
 * @property synonym The synonym of the item.
 * @property unitPrice The unit price of the item.
 * @property combinedPrice The combined price of the item.
 * @property parts A possibly `null` list of parts of the item.
 * @property requiredAccessories A possibly `null` list of required accessories of the item.
 * @property optionalAccessories A possibly `null` list of optional accessories of the item.
 * @property discounts A possibly `null` list of discounts of the item.
 * @property bulkDiscounts A possibly `null` list of bulk discounts of the item.
 * @property restrictions A possibly `null` list of restrictions of the item.
 */
@Serializable
public class BasketInfoItemResponse(
    public val productId: String? = null,
    public val participantId: String? = null,
    public val name: String? = null,
    public val description: String? = null,
    public val synonym: String? = null,
    public val unitPrice: Double,
    public val combinedPrice: Double,
    public val parts: List<MealPartResponse>? = null,
    public val requiredAccessories: List<MealAccessoryResponse>? = null,
    public val optionalAccessories: List<MealAccessoryResponse>? = null,
    public val discounts: List<DiscountItemResponse>? = null,
    public val bulkDiscounts: List<BulkDiscountItemResponse>? = null,
    public val restrictions: List<BasketInfoItemRestrictionResponse>? = null,
) {
    /**
     * Equality is by value over every property, so two responses decoded from the same payload
     * compare equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketInfoItemResponse) return false

        // Prices use compareTo rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode and keeps equals consistent with hashCode. Lists compare by
        // content and order.
        return productId == other.productId &&
            participantId == other.participantId &&
            name == other.name &&
            description == other.description &&
            synonym == other.synonym &&
            unitPrice.compareTo(other.unitPrice) == 0 &&
            combinedPrice.compareTo(other.combinedPrice) == 0 &&
            parts == other.parts &&
            requiredAccessories == other.requiredAccessories &&
            optionalAccessories == other.optionalAccessories &&
            discounts == other.discounts &&
            bulkDiscounts == other.bulkDiscounts &&
            restrictions == other.restrictions
    }

    override fun hashCode(): Int {
        // A null property hashes to 0 through the nullable hashCode extension, so absent fields
        // still contribute.
        var result = productId.hashCode()
        // Multiplying by 31 may overflow Int; the wrap-around is harmless here. Any property added
        // to equals must also be added here.
        result = 31 * result + participantId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + synonym.hashCode()
        result = 31 * result + unitPrice.hashCode()
        result = 31 * result + combinedPrice.hashCode()
        result = 31 * result + parts.hashCode()
        result = 31 * result + requiredAccessories.hashCode()
        result = 31 * result + optionalAccessories.hashCode()
        result = 31 * result + discounts.hashCode()
        result = 31 * result + bulkDiscounts.hashCode()
        result = 31 * result + restrictions.hashCode()
        return result
    }

    /**
     * Every property is printed, including the nested lists, so the output grows with the item's
     * parts, accessories and discounts.
     */
    public override fun toString(): String {
        return "BasketInfoItemResponse(" +
            "productId=$productId, " +
            "participantId=$participantId, " +
            "name=$name, " +
            "description=$description, " +
            "synonym=$synonym, " +
            "unitPrice=$unitPrice, " +
            "combinedPrice=$combinedPrice, " +
            "parts=$parts, " +
            "requiredAccessories=$requiredAccessories, " +
            "optionalAccessories=$optionalAccessories, " +
            "discounts=$discounts, " +
            "bulkDiscounts=$bulkDiscounts, " +
            "restrictions=$restrictions" +
            ")"
    }
}
