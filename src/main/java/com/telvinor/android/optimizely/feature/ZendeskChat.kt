/*
 * Country-targeted zendesk_chat toggle that also carries the chat_configuration_params variable.
 */
package com.telvinor.android.optimizely.feature

class ZendeskChat(
    val countryCode: String
) : Feature<String>(
    featureKey = "zendesk_chat",
    variableKey = "chat_configuration_params",
    attributes = mutableMapOf("country" to countryCode)
)
