package com.telvinor.android.repositories.additivesallergens

/** What a product contains that a customer may need to avoid. */
data class AdditivesAllergens(val allergens: List<String>, val additives: List<String>)
