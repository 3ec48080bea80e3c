/*
 * Maps the CDN answer to the domain model, cleaning both name lists alike.
 */
package com.telvinor.android.repositories.additivesallergens

import javax.inject.Inject

class AdditivesAllergensMapper @Inject constructor() {
    /** Blank and repeated names are left out. */
    fun mapToDomain(result: AdditivesAllergensResult) = AdditivesAllergens(
        allergens = result.allergens.clean(),
        additives = result.additives.clean()
    )

    /**
     * Trims before de-duplicating, so [" Egg", "Egg", ""] becomes ["Egg"], in first-seen order.
     */
    private fun List<String>.clean() = map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}
