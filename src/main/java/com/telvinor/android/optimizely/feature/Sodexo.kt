/*
 * Country-targeted sodexo toggle that also carries the is_chained variable.
 */
package com.telvinor.android.optimizely.feature

class Sodexo(val countryCode: String) : Feature<String>(
    featureKey = "sodexo",
    variableKey = "is_chained",
    attributes = mutableMapOf("country" to countryCode)
)
