package com.telvinor.android.repositories.tipping.model

/** Who hands a tip to the courier: the restaurant shares it out, or it goes to the courier directly. */
enum class TipDistributionPolicy {
    DISTRIBUTED_BY_RESTAURANT,
    DIRECTLY_TO_COURIER
}
