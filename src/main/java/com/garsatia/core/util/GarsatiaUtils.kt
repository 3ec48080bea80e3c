package com.garsatia.core.util

import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.model.Payload

object GarsatiaUtils {
    /** A new session id: 16 random bytes in hex, prefixed with the start time. */
    fun randomSession(): String =
        "${System.currentTimeMillis()}-" + ByteUtils.bytesToHexString(ByteUtils.getSomeBytes(16))

    /** Builds the payload for the given ids and hands it to the handler as well. */
    fun createPayload(
        version: String,
        deviceId: String?,
        customerId: String?,
        tempCustomerId: String?,
        handler: GarsatiaCallback<Payload>? = null
    ): Payload = Payload(version, deviceId, customerId, tempCustomerId).also { handler?.success(it) }
}
