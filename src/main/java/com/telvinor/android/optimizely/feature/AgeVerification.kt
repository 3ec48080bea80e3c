/*
 * Country-targeted toggle for age_verification_prompt, with no variable.
 */
package com.telvinor.android.optimizely.feature

class AgeVerification(
    val countryCode: String
) : Feature<String>(
    featureKey = "age_verification_prompt",
    attributes = mutableMapOf("country" to countryCode)
)
