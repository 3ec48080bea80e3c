package com.garsatia.core

import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.Fingerprint
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.Payload
import com.garsatia.core.util.LogUtils

/** Told when the fingerprint payload is built; a failure is handled as an SDK error. */
internal class FingerprintPayloadHandler(
    private val sdk: GarsatiaSDK,
    private val callback: GarsatiaRequestCallback?
) : GarsatiaCallback<Payload> {
    override fun success(result: Payload?) {
        LogUtils.log("Fingerprint payload created for " + result?.deviceId)
    }

    override fun failure(error: GarsatiaError) = sdk.handleError(error, callback)
}

/** Puts the generated fingerprint into the payload and sends it to the fingerprint endpoint. */
internal class FingerprintGenerateHandler(
    private val payload: Payload,
    private val sdk: GarsatiaSDK,
    private val callback: GarsatiaRequestCallback?
) : GarsatiaCallback<Fingerprint> {
    override fun success(result: Fingerprint?) {
        payload.device = result
        sdk.eventTracker.sendFingerprint(payload, callback)
    }

    override fun failure(error: GarsatiaError) = sdk.handleError(error, callback)
}
