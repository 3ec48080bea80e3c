/*
 * Declares a Retrofit call that posts assistant parameters as the request body to contact-reasons,
 * resolved against the caller's base URL, and returns the parsed assistant content.
 */
package com.telvinor.android.bff.assistant.service

import com.telvinor.android.bff.assistant.datasource.parameters.AssistantApiParameters
import com.telvinor.android.bff.assistant.model.AssistantApiModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * A service designed to make api calls regarding assistant feature
 */
interface AssistantContentService {

    /**
     * The language travels in the accept-language header. As a suspend call returning the model
     * directly, a non-2xx reply surfaces as an exception, not as a value.
     */
    @POST("contact-reasons")
    suspend fun post(
        @Header("accept-language") languageIso: String,
        @Body params: AssistantApiParameters
    ): AssistantApiModel
}
