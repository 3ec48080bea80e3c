/*
 * Runs the init network call inside a cold flow, so nothing is sent until the flow is collected.
 * On success it registers the font files, marks the SDK initialised and emits one event carrying
 * the client timeout. On any failure it only records the failed status, so the flow completes
 * without emitting.
 */
package com.raltetia.roktsdk

import initialization.InitEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.InitRequest
import network.RoktApi
import platform.FontFamilyStore
import sdkconfig.PartnerAppData
import sdkconfig.RoktSdkConfig
import sdkconfig.SdkStatus

/**
 * Sends the init request. The SDK counts as initialised only when it succeeds; a failure is kept
 * in the status and nothing is emitted.
 */
internal class InitRequestHandler @Inject constructor(
    private val api: RoktApi,
    private val partnerAppData: PartnerAppData,
    private val roktSdkConfig: RoktSdkConfig,
    private val fontFamilyStore: FontFamilyStore,
) {
    fun init(fontPostScriptNames: Set<String>, fontFilePathMap: Map<String, String>): Flow<InitEvent> = flow {
        // runCatching also catches CancellationException, so a cancelled collection is recorded as
        // a failed init.
        val result = runCatching {
            api.init(
                InitRequest(partnerAppData.roktTagId, partnerAppData.packageName, partnerAppData.appVersion,
                    partnerAppData.frameworkType, fontPostScriptNames.toList())
            )
        }
        if (result.isSuccess) {
            fontFamilyStore.addFontFiles(fontFilePathMap)
            roktSdkConfig.status = SdkStatus.INITIALZED
            emit(InitEvent(result.getOrThrow().clientTimeoutMilliseconds))
        } else {
            roktSdkConfig.status = SdkStatus.INIT_FAILED
        }
    }
}
