package com.renvalio.user.preferences.api

import com.renvalio.user.preferences.api.model.CommunicationPreferenceResponse
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The channels (email, push, sms) the consumer of a tenant is subscribed to for one type of message.
 */
internal interface CommunicationPreferencesService {
    @GET("consumer/{tenant}/communication-preferences/{type}")
    suspend fun getPreference(@Path("tenant") tenant: String, @Path("type") type: String): CommunicationPreferenceResponse

    @PUT("consumer/{tenant}/communication-preferences/{type}")
    suspend fun updatePreference(
        @Path("tenant") tenant: String,
        @Path("type") type: String,
        @Body body: CommunicationPreferenceRequest,
    ): CommunicationPreferenceResponse
}

@Serializable
internal data class CommunicationPreferenceRequest(val subscribedChannels: List<String>)
