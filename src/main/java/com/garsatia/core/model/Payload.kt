package com.garsatia.core.model

/**
 * What is sent for one event or fingerprint: the SDK version and the ids it belongs to.
 */
class Payload(
    val libVer: String,
    val deviceId: String?,
    val customerId: String?,
    val tempCustomerId: String?
) {
    var eventType: String? = null
    var eventData: EventData? = null
    var orderId: String? = null
    var eventMeta: EventMeta? = null
    var device: Fingerprint? = null
}
