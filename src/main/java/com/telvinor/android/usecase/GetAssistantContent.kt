/*
 * Fetches assistant content for an order. The request combines the selected language's ISO code,
 * the user's full name and the order number and restaurant id from the parameters. The language
 * and the name are read before the content request is made. A null reply becomes Result.Error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository
import com.telvinor.android.domain.support.assistant.repositories.parameters.AssistantDomainParameters
import com.telvinor.android.domain.user.repository.UserFullNameRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class GetAssistantContent @Inject constructor(
    private val assistantRepository: AssistantRepository,
    private val languageRepository: LanguageRepository,
    private val userRepository: UserFullNameRepository,
) : ResultUseCase<GetAssistantContent.Parameters, AssistantDomainModel>() {

    override suspend fun execute(params: Parameters): Result<AssistantDomainModel> {
        val languageIsoCode = languageRepository.getSelectedLanguage().isoCode
        val fullName = userRepository.getFullName()
        // The arguments are passed by position, so their order must match
        // AssistantDomainParameters' constructor: full name, order number, restaurant id, language
        // code.
        val assistantContent = assistantRepository.getAssistantContent(
            params = AssistantDomainParameters(
                fullName,
                params.orderNumber,
                params.restaurantId,
                languageIsoCode,
            ),
        )

        // Null content is the only case this method turns into an error.
        return assistantContent?.let { Result.Success(it) }
            ?: Result.Error(message = "Could not fetch content")
    }

    data class Parameters(val orderNumber: String, val restaurantId: String)
}
