/*
 * Sends diagnostics to the API. sendDiagnosticEvent reports a code and call stack at error level
 * by default, with no extra data. postDiagnostic reports a type and message at a given level, with
 * optional extra data.
 */
package repository

import diagnostics.DiagnosticCode
import diagnostics.DiagnosticLevel
import diagnostics.DiagnosticType
import javax.inject.Inject
import javax.inject.Singleton
import network.DiagnosticRequest
import network.RoktApi

@Singleton
class RoktDiagnosticRepository @Inject constructor(private val api: RoktApi) {
    suspend fun sendDiagnosticEvent(
        eventCode: DiagnosticCode,
        callStack: String,
        sessionId: String? = null,
        level: DiagnosticLevel = DiagnosticLevel.ERROR,
    ) {
        // Both methods fill the same DiagnosticRequest, using enum names as the code and level
        // strings.
        api.diagnostics(DiagnosticRequest(eventCode.name, level.name, callStack, sessionId, emptyMap()))
    }

    suspend fun postDiagnostic(
        type: DiagnosticType,
        message: String,
        level: DiagnosticLevel,
        sessionId: String? = null,
        extraData: Map<String, String> = emptyMap(),
    ) {
        api.diagnostics(DiagnosticRequest(type.name, level.name, message, sessionId, extraData))
    }
}
